package oracle.chgip;

import java.io.File;
import java.util.logging.Level;

/**
 * @class. SilentInterfaceManager
 * @desc. This is the Silent implementation for the interface manager. This allows silent mode to be run for
 *         whomever needs it.
 */
public final class SilentInterfaceManager extends InterfaceManager  {
    // Constructors
    public SilentInterfaceManager(String sessType) {
        super(sessType);
    }
    
    /**
     * @method. gather gatherMTInfo.
     * @desc. this method gathers all the middle-tier information.
     * @return nothing
     * @exception NoOpException 
     */    
    protected void gatherMTInfo() throws NoOpException {
         // local vars
        boolean hostAndIPValid = true;
        // Values already in the shared properties win. A value fetched here is written back, so
        // later steps and gatherInfraInfo reuse it instead of asking again.
        String hostname = (String)StartUp.m_hStringProperties.get("newhost");
        if(hostname==null||hostname.length()==0) {
            hostname=retrieveHostname(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_HOSTNAME_PROP"),null);      
            StartUp.m_hStringProperties.put("newhost",hostname);
        }
                
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_HOSTNAME_PROP")+":"+hostname);        
        if(!isHostNameOfValidHost((String)StartUp.m_hStringProperties.get("newhost"))) {
            hostAndIPValid = false;
            m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_VALID_HOST",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_HOSTNAME_PROP")}));
        }
        
        hostname = (String)StartUp.m_hStringProperties.get("oldhost");
        if(hostname==null||hostname.length()==0) {
            hostname=retrieveHostname(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_HOSTNAME_PROP"),null);      
            StartUp.m_hStringProperties.put("oldhost",hostname);
        }
        
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_HOSTNAME_PROP")+":"+hostname);        
        String ip = (String)StartUp.m_hStringProperties.get("newip");
        
        if(ip==null||ip.length()==0) {
            ip = retrieveIP(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP"),null);      
            StartUp.m_hStringProperties.put("newip",ip);
        }
        
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP")+":"+ip);
        
        if(!isIPOfValidHost((String)StartUp.m_hStringProperties.get("newip")))
        {
            hostAndIPValid = false;
            m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_VALID_HOST",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP")}));
        }
        
        // The host-to-IP match is checked only when both checks above passed, so a single bad
        // value produces one warning, not two.
        if(hostAndIPValid && !isHostNameMatchingIP((String)StartUp.m_hStringProperties.get("newhost"),(String)StartUp.m_hStringProperties.get("newip"))) {
            m_logger.log(Level.WARNING, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_HOSTNAME_IP_NO_MATCH"));
        }
        
        ip = (String)StartUp.m_hStringProperties.get("oldip");
        
        if(ip==null||ip.length()==0) {
            ip = retrieveIP(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP"),null);      
            StartUp.m_hStringProperties.put("oldip",ip);
        }
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP")+":"+ip);
        
        // Identical source and destination only log a warning and do not stop the run.
        if(((String)StartUp.m_hStringProperties.get("oldip")).equals(StartUp.m_hStringProperties.get("newip"))&&
           ((String)StartUp.m_hStringProperties.get("oldhost")).equals(StartUp.m_hStringProperties.get("newhost")))
        {
            m_logger.log(Level.WARNING, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_DEST_IDENTICAL"));
        }
        
        // attempt to grab the Instance Name. 
        String instanceName = (String)StartUp.m_hStringProperties.get("instanceName");
        // Unlike host and IP, this value and the ports below are re-read only when absent. An
        // empty string already in the properties is kept.
        if(instanceName==null) {
            instanceName =  getInstanceName(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES);
            StartUp.m_hStringProperties.put("instanceName",instanceName);
        }
                        
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","INSTANCE_NAME_PROP")+":"+instanceName);
        
        // might not be guaranteed to being there. 
        String httpPort = (String)StartUp.m_hStringProperties.get("httpPort");
        if(httpPort==null) {
            httpPort = getHttpPort(Session.getOracleHome()+File.separator+CHGIPConstants.PORTLIST_INI);           
            StartUp.m_hStringProperties.put("httpPort", httpPort);
        }
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","HTTP_PORT_PROP")+":"+httpPort);
        
        // might not be there
        String ocaSslPort = (String)StartUp.m_hStringProperties.get("ocaSslPort");
        if(ocaSslPort==null) {
            ocaSslPort = getOCASSLPort(Session.getOracleHome()+File.separator+CHGIPConstants.PORTLIST_INI);
            StartUp.m_hStringProperties.put("ocaSslPort",ocaSslPort);
        }
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OCA_SSL_PORT_PROP")+":"+ocaSslPort);
        
        if(isInfraUsed(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES))
        {
            String connString = (String)StartUp.m_hStringProperties.get("connectString");
            // A connect string from the properties skips the file lookup. It is still stored back
            // below so the map always holds the value in use.
            if(connString==null) {
                connString = getConnectString(Session.getOracleHome()+File.separator+CHGIPConstants.DADS_CONF);           
            }
            
            StartUp.m_hStringProperties.put("connectString",connString);
            m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","CONNECT_STRING_PROP")+":"+connString);            
            
            String dbConnString = (String)StartUp.m_hStringProperties.get("DBConnectString");
            if(dbConnString==null) {
                dbConnString = getDBConnectString(Session.getOracleHome()+File.separator+CHGIPConstants.TNSNAMES_ORA);
            }
            
            StartUp.m_hStringProperties.put("DBConnectString",dbConnString);
            m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DB_CONNECT_STRING_PROP")+":"+dbConnString);
            
            String sysgdb = (String)StartUp.m_hStringProperties.get("gdb");
            if(sysgdb==null) {
                sysgdb = getGDB(Session.getOracleHome()+File.separator+CHGIPConstants.DADS_CONF);
            }
            
            StartUp.m_hStringProperties.put("gdb",sysgdb);
            m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","GDB_PROP")+":"+sysgdb);
            
            // if we have a problem, then it won't 'stop' us.          
            String sysPassword = getSYSPassword();
            String dsGatewayPassword = getDSGPassword();
            StartUp.m_hStringProperties.put("SYSPassword",sysPassword);
            StartUp.m_hStringProperties.put("DSGatewayPassword",dsGatewayPassword);
            
            // retrieve all the information which is necessary for the silent implementation.
            String oidPassword = null;
            // A plaintext OIDPassword already in the properties takes precedence over
            // obfOIDPassword.
            if(StartUp.m_hStringProperties.get("OIDPassword")!=null) {
                oidPassword = (String)StartUp.m_hStringProperties.get("OIDPassword");
            } else if(StartUp.m_hStringProperties.get("obfOIDPassword")!=null) {
                oidPassword = decrypt((String)StartUp.m_hStringProperties.get("obfOIDPassword"));
            } 
            
            // "Unknown" is the sentinel for a missing value and is compared case-insensitively, so
            // an "unknown" stored earlier also triggers a new lookup.
            if(oidPassword==null||oidPassword.length()==0||oidPassword.equalsIgnoreCase("Unknown")) {
                // try plaintext password
                oidPassword=retrievePassword(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OID_PASSWD_PROP"),null);
                if(oidPassword.equalsIgnoreCase("Unknown")) {
                    // couldn't get the plaintext password, thus try the obfuscated:
                    oidPassword=retrievePassword(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OBF_OID_PASSWD_PROP"),null);
                    // Only a value that was actually found is decrypted. "Unknown" is passed on as
                    // it is.
                    if(!oidPassword.equalsIgnoreCase("Unknown")) {
                        oidPassword = decrypt(oidPassword);
                    }
                }
            }
            
            StartUp.m_hStringProperties.put("OIDPassword",oidPassword);
            StartUp.m_hStringProperties.put("obfOIDPassword",encrypt(oidPassword));
            
            String oidPort = getParam(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OID_PORT_PROP"));
            String oidHost = getParam(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OID_HOST_PROP"));
            String gdb = getParam(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","GDB_PROP"));
            
            // Missing OID port, host or gdb is only logged. The null values are still passed on to
            // the LDAP calls below.
            if((oidPort==null)||(oidHost==null)||(gdb==null))
                m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","OID_INFO_NOT_FOUND"));
                      
            // The LDAP search is done only for Portals and Business install types. Other types
            // keep the connect string and gdb taken from the files.
            if(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE)||m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE)) {
                m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","LDAP_SEARCH_RETRIEVE",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","CONNECT_STRING_PROP")}));
                // then we can do an LDAP search
                String searchedConnString = getConnectStringUsingLdapSearch(oidPort,oidHost,oidPassword,gdb);
                m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","CONNECT_STRING_PROP")+":"+searchedConnString);
                                
                // The LDAP result replaces the file-derived connect string only when it is not
                // "Unknown" and contains the DB connect string key. Otherwise the earlier value
                // stays and is logged as a revert.
                if(!searchedConnString.equals("Unknown")&&searchedConnString.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DB_CONNECT_STRING_PROP"))!=-1) {
                    // then we have a valid string that we received from LDAP, and we can save it.
                    connString = searchedConnString.trim();                   
                    StartUp.m_hStringProperties.put("connectString",connString);
                    // we now want to grab and reset the GDB -- just do a replaceAll.
                    m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","LDAP_SEARCH_RETRIEVE",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","GDB_PROP")}));
                    // Greedy ".*" keeps only the text after the last "key = " on the line. For
                    // example, with key K, "(K = db1.world))" becomes "db1.world))", is cut at the
                    // first '.' to "db1", and ends as "Unknown" if nothing is left.
                    sysgdb = connString.replaceAll(".*"+
                                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DB_CONNECT_STRING_PROP")+"\\s*=\\s*(.*)",
                                    "$1");
                    // find the first '.' string or ')':
                    int indexAfterGDB = sysgdb.indexOf(".");
                    // A name with no domain part is cut at the first ')' instead. For example,
                    // "db1))" becomes "db1". If there is neither '.' nor ')', the whole remainder
                    // is kept.
                    if(indexAfterGDB==-1) indexAfterGDB = sysgdb.indexOf(")");
                    if(indexAfterGDB!=-1) sysgdb = sysgdb.substring(0,indexAfterGDB);
                    sysgdb = sysgdb.trim(); // just in case.
                    if(sysgdb.length()==0) 
                        sysgdb="Unknown";                     
                    
                    // and reset:
                    StartUp.m_hStringProperties.put("gdb",sysgdb);
                    m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","GDB_PROP")+":"+sysgdb);
                } else {// then we were a revert.
                    m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","REVERT_VALUE",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","CONNECT_STRING_PROP")})+":"+connString);
                }
               
            }

            // The LDAP fallback for the SYS password runs only with a known connect string and a
            // Portals or Business install. It uses the gdb read from the ias properties file, not
            // the one just derived from LDAP.
            if(!connString.equals("Unknown")&&sysPassword.equalsIgnoreCase("Unknown")&&(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE)||m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE))) {
                sysPassword=ldapSearch(oidPort,oidHost,oidPassword,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","UDDISYS_REF_NAME"),gdb);                
                StartUp.m_hStringProperties.put("SYSPassword",sysPassword);
            }

            if(!connString.equals("Unknown")&&dsGatewayPassword.equalsIgnoreCase("Unknown")&&(m_InstallType.equals(CHGIPConstants.PW_INSTALL_TYPE)||m_InstallType.equals(CHGIPConstants.BUSINESS_INSTALL_TYPE))) {
                dsGatewayPassword=ldapSearch(oidPort,oidHost,oidPassword,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DSGATEWAY_REF_NAME"),gdb);
                StartUp.m_hStringProperties.put("DSGatewayPassword",dsGatewayPassword);
            }    
            // now generate the modLdif and uddiSql scripts with the above info!
            createUDDISql();
            createModLdif();
        }
    }
    
    /**
     * @method. gather Infrastructure information
     * @desc. Method that gathers the information for the infrastructure case
     * @return. nothing
     * @throws. NoOpException
     */    
    protected void gatherInfraInfo() throws NoOpException {       
        String ip = (String)StartUp.m_hStringProperties.get("newip");
        
        if(ip==null||ip.length()==0) {
            ip = retrieveIP(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP"),null);      
            StartUp.m_hStringProperties.put("newip",ip);
        }
        
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP")+":"+ip);
        
        // Here an invalid IP is only logged, and no hostname checks are made.
        if(!isIPOfValidHost((String)StartUp.m_hStringProperties.get("newip")))
        {
            m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_VALID_HOST",new String[] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP")}));
        }

        // should have the valid IP addres (collected previously if we are doing the midtier case).        
        ip = (String)StartUp.m_hStringProperties.get("oldip");
        
        if(ip==null||ip.length()==0) {
            ip = retrieveIP(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP"),null);      
            StartUp.m_hStringProperties.put("oldip",ip);
        }
        
        m_logger.log(Level.INFO,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP")+":"+ip);
        
        // In the infrastructure case only the IPs are compared, and equality is just a warning.
        if(((String)StartUp.m_hStringProperties.get("oldip")).equals(StartUp.m_hStringProperties.get("newip")))
        {
            m_logger.log(Level.WARNING, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_DEST_IDENTICAL"));
        }
    }
    
    /**
     * @method. retrievePassword
     * @desc. method to retrieve a Password from the given properties file, falling back to the configured
     *        properties file and then the default one under the Oracle home.
     * @param type. The specific type we want. This is the Key-name, not the property name by the they keyname.
     * @param file. This is where we should check first for the type. This is a way for user to specify their
     *              own files.
     * @return. a string which contains the password (or Unknown).
     */
    String retrievePassword(String type,String file)
    {
        String propFile = file;
        String pass = null;
        // The file lookup order is: the given file, then the "propertiesFile" property, then the
        // default properties file under the Oracle home.
        if(propFile==null)
            propFile = (String)StartUp.m_hStringProperties.get("propertiesFile");           
        
        if(propFile==null||propFile.length()==0) {
            propFile = Session.getOracleHome()+File.separator+CHGIPConstants.CHGIP_PROPERTIES;
        }
        
        pass = getParam(propFile,type);
        
        // Missing or empty values become "Unknown" here, so callers never see null or an empty
        // password.
        if(pass==null||pass.length()==0)
        {
            m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_SPECIFIED",new String[]{type}));
            pass = "Unknown";
        }
        return pass;
    }

    
    private String getHostnameDefault(String which)
    {
        String def = "Unknown";
             
        // Any key other than the source hostname key, compared case-insensitively, is treated as
        // the destination.
        if(which.equalsIgnoreCase(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_HOSTNAME_PROP"))) {
            def = getOldHostnameDefault();
        } else // destination property retrieved.
            def = getNewHostnameDefault();
        
        return def;
    }
    
    /**
     * @method. retrieveHostname
     * @desc. method to retrieve the hostname we want. Except this will check the inputted file location before
     *        anything. This int he silent case allows a user who wants to determine their own properties file
     *        to do so. 
     * @param which. The specific type we want. This is the Key-name, not the property name by the they keyname.
     * @param file. This is where we should check first for the type. This is a way for user to specify their
     *              own files.
     * @return. a string which contains the hostname (or Unknown) of an indication of a missing value.
     */    
    protected String retrieveHostname(String which, String file) {
        String propFile = file;
        String def = null;
        
        if(propFile==null)
            propFile = (String)StartUp.m_hStringProperties.get("propertiesFile");           
        
        if(propFile==null||propFile.length()==0) {
            propFile = Session.getOracleHome()+File.separator+CHGIPConstants.CHGIP_PROPERTIES;
        }// otherwise, file is ok, we can get it's info from it.
        
        File fProp = new File(propFile);
        // A missing properties file gives "Unknown" without trying the defaults. Defaults are used
        // only when the file exists but lacks the key.
        if(fProp.exists()) {            
            if(which.equalsIgnoreCase(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_HOSTNAME_PROP")))
                def = getParam(propFile,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_HOSTNAME_PROP"));
            else
                def = getParam(propFile,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_HOSTNAME_PROP"));
        
            if(def==null||def.length()==0)
            {
                m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_SPECIFIED",new String[]{which}));
                m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","USING_DEFAULT",new String[]{which}));
                def = getHostnameDefault(which);
            }
        } else 
            def="Unknown";
        
        // An invalid hostname is only logged and is still returned to the caller.
        if(!isValidHostname(def))
            m_logger.log(Level.WARNING, "Invalid " +which+ " retrieved:"+def);
        
        return def;        
    }
    
    
    private String getIPDefault(String which)
    {
        String def = "Unknown";
        // Any key other than the source IP key, compared case-insensitively, is treated as the
        // destination.
        if(which.equalsIgnoreCase(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP"))) {
            def = getOldIPDefault();
        } else // destination property 
            def = getNewIPDefault();
        
        return def;
    }
    
    /**
     * @method. retrieveIP
     * @desc. method to retrieve the IP we want. Except this will check the inputted file location before
     *        anything. This in the silent case allows a user who wants to determine their own properties file
     *        to do so. 
     * @param which. The specific type we want. This is the Key-name, not the property name by the they keyname.
     * @param file. This is where we should check first for the type. This is a way for user to specify their
     *              own files.
     * @return. a string which contains the IP (or Unknown) of an indication of a missing value.
     */
    protected String retrieveIP(String which,String file)
    {
        String propFile = file;
        String def = null;
        
        if(propFile==null)
            propFile = (String)StartUp.m_hStringProperties.get("propertiesFile");           
        
        if(propFile==null||propFile.length()==0) {
            propFile = Session.getOracleHome()+File.separator+CHGIPConstants.CHGIP_PROPERTIES;
        }// otherwise, file in ok, we can get our info from it.

        File fProp = new File(propFile);
        // A missing properties file gives "Unknown" without trying the defaults. Defaults are used
        // only when the file exists but lacks the key.
        if(fProp.exists()) {
            if(which.equalsIgnoreCase(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP")))
                def = getParam(propFile,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","SRC_IP_PROP"));
            else
                def = getParam(propFile,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","DEST_IP_PROP"));
            
            if(def==null||def.length()==0)
            {
            
                m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","NOT_SPECIFIED",new String[]{which}));
                m_logger.log(Level.WARNING,CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes","USING_DEFAULT",new String[]{which}));
                def = getIPDefault(which);
            }  
        } else
            def="Unknown";
        
        // An invalid IP is only logged and is still returned to the caller.
        if(!isValidIP(def))
            m_logger.log(Level.WARNING, "Invalid " +which+ " retrieved:"+def);
                
        return def;        
    }    
}
