package oracle.chgip;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

import oracle.security.misc.Checksum;

public abstract class InterfaceManager {
    
    private static InterfaceManager m_interfaceManager = null;
    protected String m_InstallType = null;
    protected static Logger m_logger = CHGIPLogManager.getLogger();
    protected static DirContext m_dirCtx = null;
    private static Misc m_miscObfuscator = null;
    
    protected String m_sSessionType = null;
    
    protected InterfaceManager(String sessType) {
        m_InstallType = findInstallType(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES);
        m_sSessionType = sessType;
    }
	
    public static InterfaceManager getInterfaceManager(String sessType){
        if (m_interfaceManager == null) {
            InterfaceManager.createInterfaceManager(sessType);
        }	
        return m_interfaceManager;
    }
	
    protected static void createInterfaceManager(String sessType) {
        boolean silent = ((Boolean)StartUp.m_hBoolProperties.get("silent")).booleanValue();
        if (silent) {
            m_interfaceManager = new SilentInterfaceManager(sessType);
        }
        else {
            m_interfaceManager = new InteractiveInterfaceManager(sessType);
        }
    }
	
    public String getInstallType(){
        return m_InstallType;
    }
	
    // Series of defaults to show to the user if the interface is interactive
	
    // Install type defaults to Core if it is neither a property nor found in the file
    protected String findInstallType(String file) {
        String installType = (String)StartUp.m_hStringProperties.get("installType");
        if ((installType == null) && (file != null)) {
            installType = getParam(file, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "INSTALL_TYPE_PROP"));
        }
        if (installType == null) {
            String [] args = new String[2];
            args[0] = Session.getOracleHome()+ File.separator +CHGIPConstants.CHGIP_CONFIG;
            args[1] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "INSTALL_TYPE_PROP");
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PARAM_NOT_FOUND", args)));
            installType = CHGIPConstants.DEF_INSTALL_TYPE;
        }
        return installType;
    }
	
    public static String getNewHostnameDefault() {
        String fqdnHint = null;
        try {
            InetAddress localInetAddress = InetAddress.getLocalHost();
            fqdnHint = localInetAddress.getCanonicalHostName();
        } catch (UnknownHostException e) {
            m_logger.log(Level.INFO,
                         (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CANNOT_DETERMINE_DEFAULT", new String[] {"destination hostname"}))+e.getMessage());
            fqdnHint = "Unknown";
        }
        return fqdnHint;
    }
	
    public static String getOldHostnameDefault() {
        String def = getParam(Session.getOracleHome()+File.separator+CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "VIRTUAL_HOSTNAME_PROP")); 	
        if (def == null) {
            m_logger.log(Level.INFO,
                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CANNOT_DETERMINE_DEFAULT", new String[] {"source hostname"}));
            def = "Unknown";
        }
        return def;	
    }
	
    public static String getNewIPDefault() {
        String newHost = (String)StartUp.m_hStringProperties.get("newhost");
        String ip = null;
        InetAddress inet = null;

        if (newHost == null || newHost.length() == 0){
            // newhost property has not been gathered yet
            newHost = getNewHostnameDefault();
        }
        try {
        inet = InetAddress.getByName(newHost);
        ip  = inet.getHostAddress();
        } catch (UnknownHostException e) {
          m_logger.log(Level.INFO,
                         (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CANNOT_DETERMINE_DEFAULT", new String[] {"destination IP"}))+e.getMessage());
            ip = "Unknown";
        }

        return ip;
    }
	
    public static String getOldIPDefault() {
        String oldHost = (String)StartUp.m_hStringProperties.get("oldhost");
        String ip = null;
        InetAddress inet = null;
        if (oldHost == null || oldHost.length() == 0){
            // oldhost property has not been gathered yet
            oldHost = getOldHostnameDefault();
        }
        try {
            inet =  InetAddress.getByName(oldHost);
            ip = inet.getHostAddress();
        } catch (UnknownHostException e) {
            m_logger.log(Level.INFO,
                         (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CANNOT_DETERMINE_DEFAULT", new String[] {"source IP"}))+e.getMessage());
            ip = "Unknown";
        }
        return ip;
    }
	
    /**
     * <p> Performs IP validation.
     *
     * @param ip IP address to be tested.
     * @return valid <code>boolean</code>, true for IP okay, false for error
     */
    public static boolean isValidIP(String ip) {
        if (ip == null)
            return false;
        
        boolean ret = true;
        Pattern p = Pattern.compile("[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+");
        Matcher m = p.matcher(ip);
        if (m.matches()) {
            String [] array = ip.split("\\.", 4);
            for (int i=0; i < 4; i++) {
                // A double, so a digit string too long for an int is still just above 255.
                double d=Double.parseDouble(array[i]);
                if (d > 255) {
                    ret = false;	
                }
            }
        }
        else {
            ret = false;
        }
        return ret;
    }

    /**
     * <p> Performs hostname validation.
     *
     * @param hostname hostname to be tested.
     * @return valid <code>boolean</code>, true for hostname okay, false for error
     */
    public static boolean isValidHostname(String hostname) {
			
	if (hostname == null)
            return false;
			
        Pattern p = Pattern.compile("[a-zA-Z_0-9-]+\\.[.a-zA-Z_0-9-]+");
        Matcher m = p.matcher(hostname);
        return m.matches();
    }

    /**
     * <p> Checks whether the IP address given by the user is valid and
     *     resolves to a hostname that differs from the IP address itself.
     * 
     * @param ip IP address that user has entered
     * @return valid <code>boolean</code>, true if the IP address resolves
                     to a hostname, false otherwise
     */
    public static boolean isIPOfValidHost(String ip) {

        boolean valid = false ;
        String hostname = null;

        if (isValidIP(ip)) {
            try {
	            InetAddress inet = InetAddress.getByName(ip);
			    hostname = inet.getCanonicalHostName();
	        } catch (UnknownHostException uhe) {
				m_logger.log(Level.CONFIG, 
					     CHGIPResourceBundle.getString
					          ("oracle.chgip.CHGIPRes", 
						   "UNKNOWN_HOST",
						   new String[] {ip}), uhe);
			}
            if (hostname != null) {
                if (!(ip.equalsIgnoreCase(hostname))) {
                    valid = true;
                }
            }                                	               
         }
		 return valid;
    }

    /**
     * <p> Checks whether the hostname given by the user is valid and
     *     can be resolved.
     *
     * @param hostname hostname that user has entered
     * @return valid <code>boolean</code>, true if the hostname resolves,
                     false otherwise
     */
    public static boolean isHostNameOfValidHost(String hostname) {

        boolean valid = false ;
		InetAddress inet = null;

        if (isValidHostname(hostname)) {
            try {
                inet = InetAddress.getByName(hostname);
                } catch (UnknownHostException uhe) {
                        m_logger.log(Level.CONFIG,
                                             CHGIPResourceBundle.getString
                                                  ("oracle.chgip.CHGIPRes",
                                                   "UNKNOWN_HOST",
                                                   new String[] {hostname}), uhe);
                }
				if (inet != null)
					valid = true;
         }
         return valid;
    }

    /**
     * <p> Checks whether hostname points to same host as ip address.
     * @param hostname hostname that user has entered
     * @param ip ip address of the host, to be used to get associated hostname
     * @return valid <code>boolean</code>, true for hostname is an alias for
                     the ip address, false otherwise
     */
    public static boolean isHostNameMatchingIP(String hostname, String ip) {
		boolean match = false;
		if (hostname != null && ip != null && 
		    hostname.trim().length() != 0 && ip.trim().length() != 0) {
            try {
				match = (InetAddress.getByName(hostname).equals(InetAddress.getByName(ip.trim())));
			} catch (UnknownHostException uhe) {
				m_logger.log(Level.CONFIG, 
							 CHGIPResourceBundle.getString
								  ("oracle.chgip.CHGIPRes", 
								   "UNKNOWN_HOST",
								   new String[] {hostname}), uhe);
			}
		}
        return match;
    }

    // Utilities shared by various implementations
	
    /**
     * Extracts parameter value from file.
     * @param file <code>String</code> file path to search for parameter
     * @param param <code>String</code> parameter to search for
     * @return value <code>String</code> value for <code>param</code>, 
     *               or null if the file could not be read 
     *               or the parameter not found
     */
    public static String getParam(String file, String param) {
        String value = null;
        try {
            String line = null;
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            while ((line = in.readLine()) != null) {
                if (line.indexOf(param) != -1) {
                    int index = line.indexOf("=");
                    if (index != -1) {
                        value = line.substring(index+1,line.length());
                        value = value.trim();
                        if (value.length() == 0) {
                            value = null;
                        }
                    }
                }
            }
            in.close();
            fr.close();
        } catch (IOException io) {
            value = null;
            String [] args = new String [2];
            args [0] = param;
            args [1] = file;
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "ERROR_GETTING_PARAM", args))+io.getMessage());
        }
        return value;
    }
	
    /**
     * Extracts the connect string from a file.
     * If value not found, "Unknown" is returned
     * @param file <code>String</code> the path of the file to read
     * @return <code>String</code> For a line containing the connect string
     *         property, the text from "cn=" up to the next space or the end of
     *         the line; if the line
     *         has no "cn=" but contains the DB connect string property, the
     *         text following the connect string property.
     *         "Unknown" is returned if the connect string could not be
     *         determined.
     */
    public static String getConnectString(String file) {
        String value = "Unknown";
        try {
            String line = null;
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            while ((line = in.readLine()) != null) {
                if (line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP")) != -1) {
                    int index = line.indexOf("cn=", 
                                             line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP")));
                    if (index != -1) {
                        int end = line.indexOf(" ", index);
                        value = line.substring(index, end == -1 ? line.length() : end);
                        value = value.trim();
                        if (value.length() == 0) {
                            value = "Unknown";
                        }
                    }
                    else {
                        // no cn= on the line, take everything after the connect string property
                        if (line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "DB_CONNECT_STRING_PROP")) != -1) {
                            value = line.substring(line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP"))+CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP").length());
                            value = value.trim();
                            if (value.length() == 0) {
                            value = "Unknown";
                            }
                        }
                    }
                }
            }
            in.close();
            fr.close();
        } catch (IOException io) {
            String [] args = new String [2];
            args[0] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP");
            args[1] = file;
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "ERROR_GETTING_PARAM", args))+io.getMessage());
        }
        return value;
    }
	
    /**
     * Extracts parameter value from LDAP
     * If value not found, "Unknown" is returned
     * @param oidPort
     * @param oidHost
     * @param oidAdminPassword
     * @param gdb  gdb name
     * @return <code>String</code> A connect string value
     *         If no value could be found "Unknown" is returned
     */    
    public static String getConnectStringUsingLdapSearch(String oidPort, 
                                    String oidHost,  String oidAdminPassword, String gdb){
        String connectString = null;
        try {
            // Bind to the directory as cn=orcladmin on first use
            if (m_dirCtx == null) {
                Hashtable hashtable = new Hashtable();
                hashtable.put(Context.INITIAL_CONTEXT_FACTORY,
                                "com.sun.jndi.ldap.LdapCtxFactory");
                hashtable.put(Context.PROVIDER_URL,
                                "ldap://"+oidHost+":"+oidPort+"/");
                hashtable.put(Context.SECURITY_AUTHENTICATION, "simple");
                hashtable.put(Context.SECURITY_PRINCIPAL, "cn=orcladmin");
                hashtable.put(Context.SECURITY_CREDENTIALS, oidAdminPassword);
                m_dirCtx = new InitialDirContext(hashtable);
            }
            if (gdb.indexOf(".")!= -1){
                    gdb = gdb.substring(0,gdb.indexOf("."));
             }
            String dn = "cn="+Rdn.escapeValue(gdb)+", cn=oraclecontext";
            String reqAttr[] = { "orclnetdescstring" };
            Attributes attrs = m_dirCtx.getAttributes(dn,reqAttr);
            connectString = attrs.get("orclnetdescstring") == null ? null
                            : (String) attrs.get("orclnetdescstring").get();
            if (connectString == null) {
                connectString = "Unknown";
            }
        } catch (NamingException ne) {
                m_logger.log(Level.SEVERE,
                                ((CHGIPResourceBundle.getString
                                ("oracle.chgip.CHGIPRes",
                                "LDAP_FAILED",
                                new String[] {CHGIPResourceBundle.getString
                                ("oracle.chgip.CHGIPRes", "CONNECT_STR")}))));
                connectString = "Unknown";
        }
        return connectString;    	
    }
	
    /**
     * Extracts the DB connect string value from a file.
     * If value not found, "Unknown" is returned
     * @param file <code>String</code> the path of the file to read
     * @return <code>String</code> From the first line containing the DB
     *           connect string property, the text between the following "="
     *           and the next ")" or the end of the line, cut at its first ".".
     *           "Unknown" is returned if the value is empty or the file
     *           could not be read.
     */
    public static String getDBConnectString(String file) {
        String value = "Unknown";
        try {
            String line = null;
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            while ((line = in.readLine()) != null) {
                if (line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "DB_CONNECT_STRING_PROP")) != -1) {
                    int index = line.indexOf("=",
                                             line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "DB_CONNECT_STRING_PROP")));
                    if (index != -1) {
                        index +=1;
                        int end = line.indexOf(")", index);
                        value = line.substring(index, end == -1 ? line.length() : end)
                                    .trim();
                        if (value.length() == 0) {
                            value = "Unknown";
                        } else if (value.indexOf(".") != -1) {
                            value = value.substring(0,value.indexOf("."));
                        }
						break;
                    }
                }
            }
            in.close();
            fr.close();
        } catch (IOException io) {
            String [] args = new String [2];
            args[0] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                    "DB_CONNECT_STRING_PROP");
            args[1] = file;
            m_logger.log(Level.INFO,
                         (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "ERROR_GETTING_PARAM", args))+io.getMessage());
        }
        return value;
    }
	
    /**
     * Extracts the gdb name from a file.
     * If value not found, "Unknown" is returned
     * @param file <code>String</code> file path to search for parameter
     * @return <code>String</code> For a line containing the connect string
     *           property, the text between the following "=" and the next ",";
     *           otherwise, if the line contains the DB connect string property,
     *           the text after its "=" up to the first "." or ")".
     *           "Unknown" is returned if the gdb could not be determined.
     */
    public static String getGDB(String file) {
        String value = "Unknown";
        try {
	        String line = null;
            FileReader fr = new FileReader(file);
            BufferedReader in = new BufferedReader(fr);
            while ((line = in.readLine()) != null) {
                if (line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP")) != -1) {
	                int index = line.indexOf("=", 
	                                         line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP")));
                    if (index != -1 && line.indexOf(",", index+1) != -1) {
	                     value = line.substring(index+1,line.indexOf(",", index+1));
                         value = value.trim();
                         if (value.length() == 0) {
                             value = "Unknown";
                         }
                     }
					else {
                        // take the gdb from the DB connect string value
						if (line.indexOf(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
							"DB_CONNECT_STRING_PROP")) != -1) {
							value = line.replaceAll(".*"+CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "DB_CONNECT_STRING_PROP")+"\\s*=\\s*(.*)", "$1"); // get after =
							int indexAfterGDB = value.indexOf(".");
							if (indexAfterGDB == -1)
								indexAfterGDB = value.indexOf(")");
							if (indexAfterGDB != -1) {
								value = value.substring(0, indexAfterGDB);
							}
                            value = value.trim();
                            if (value.length() == 0) {
                                value = "Unknown";
                           }
						}
					}                    
                }
            }
            in.close();
            fr.close();
        } catch (IOException io) {
            String [] args = new String [2];
            args[0] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP");
            args[1] = file;
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "ERROR_GETTING_PARAM", args))+io.getMessage());
        }
        return value;
    }
	
    /**
     * Reads the launch success flag of a component from a file.
     * If the flag is not found, true is returned
     * @param file <code>String</code> file path to search for parameter
     * @param component <code>String</code> the component whose flag is read
     * @return <code>boolean</code> true if the flag is "true" or not found,
     *         false otherwise
     */
    protected boolean isComponentLaunchSuccess(String file, String component) {
        String found = getParam(file, component+"."+CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "LAUNCH_SUCCESS"));
        boolean ret=false;
        if (found == null) {
            ret = true;
            String [] args = new String[2];
            args[0] = component+"."+CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "LAUNCH_SUCCESS");
            args[1] = file;
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PARAM_NOT_FOUND", args)));
        }
        else if (found.equalsIgnoreCase("true")) {
            ret = true;
        }
        else if (found.equalsIgnoreCase("false")) {
            ret = false;
        }
        return ret;
    }
	
    public static String getHttpPort(String file) {
        String httpPort=getParam(file, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "HTTP_PORT_PROP"));
        if (httpPort == null) {
            String [] args = new String [2];
            args[0] = file;
            args[1] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP");
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PARAM_NOT_FOUND", args)));
            httpPort = "Unknown";
        }
        return httpPort;
    }
	 
    public static String getOCASSLPort(String file) {
        String ocaSslPort=getParam(file, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "OCA_SSL_PORT_PROP"));
        if (ocaSslPort == null) {
            String [] args = new String [2];
            args[0] = file;
            args[1] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CONNECT_STRING_PROP");
            m_logger.log(Level.INFO, 
                             (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PARAM_NOT_FOUND", args)));
            ocaSslPort = "Unknown";
        }
        return ocaSslPort;
    }
	
    public static String getInstanceName(String file){
        String instanceName=getParam(file, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "INSTANCE_NAME_PROP"));
        if (instanceName == null){
            String [] args = new String [2];
            args[0] = file;
            args[1] = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "INSTANCE_NAME_PROP");
            m_logger.log(Level.INFO, 
                         (CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PARAM_NOT_FOUND", args)));
            instanceName = "Unknown";
        }
        return instanceName;
		
    }

    public static boolean isInfraUsed(String file){
        String infraUse = getParam(file, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "INFRA_USE_PROP"));
        return infraUse != null && infraUse.equalsIgnoreCase("true");
    }
    /**
        * Performs ldap search, passing in oid port, oid host, ias admin password, 
        * reference name and tnsname to use
        * @return the applicable password, or "Unknown" if it could not be
        *         determined or the search failed
        */
    public static String ldapSearch(String oidPort, String oidHost, String oidAdminPassword, String refName, String gdb) {
       String pass = null;
       try {
            // Bind to the directory as cn=orcladmin on first use
            if (m_dirCtx == null) {
                Hashtable hashtable = new Hashtable();
                hashtable.put(Context.INITIAL_CONTEXT_FACTORY,
                                "com.sun.jndi.ldap.LdapCtxFactory");
                hashtable.put(Context.PROVIDER_URL,
                                "ldap://"+oidHost+":"+oidPort+"/");
                hashtable.put(Context.SECURITY_AUTHENTICATION, "simple");
                hashtable.put(Context.SECURITY_PRINCIPAL, "cn=orcladmin");
                hashtable.put(Context.SECURITY_CREDENTIALS, oidAdminPassword);

                m_dirCtx = new InitialDirContext(hashtable);
            }
            String dn = "orclresourcename="+Rdn.escapeValue(refName)+ 
                            ", orclreferencename="+Rdn.escapeValue(gdb)+
                            ",cn=ias infrastructure databases, cn=ias, cn=products, cn=oraclecontext";
            String reqAttr[] = { "orclpasswordattribute" };
            Attributes attrs = m_dirCtx.getAttributes(dn,reqAttr);
            pass = attrs.get("orclpasswordattribute") == null ? null
                   : (String) (attrs.get("orclpasswordattribute").get());
            if (pass == null)
                pass = "Unknown";
       } catch (NamingException ne) {
               m_logger.log(Level.SEVERE, 
                                ((CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                   "LDAP_FAILED",
                                                                   new String [] {CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "PASSWORD", new String [] {refName})}))));
               pass = "Unknown";
       }	
       return pass;
    }
	
    protected String getSYSPassword() {
        String pass = null;
        if (StartUp.m_hStringProperties.get("SYSPassword") != null) {
            pass = (String)StartUp.m_hStringProperties.get("SYSPassword");
        } else if (StartUp.m_hStringProperties.get("obfSYSPassword") != null) {
            pass = (String)StartUp.m_hStringProperties.get("obfSYSPassword");
            pass = decrypt(pass);
        }
        if (pass == null || pass.length() == 0) {
            pass = "Unknown";
        }
        return pass;
    }
	
    protected String getDSGPassword() {
        String pass = null;
        if (StartUp.m_hStringProperties.get("DSGatewayPassword") != null) {
            pass = (String)StartUp.m_hStringProperties.get("DSGatewayPassword");
        } else if (StartUp.m_hStringProperties.get("obfDSGatewayPassword") != null) {
            pass = (String)StartUp.m_hStringProperties.get("obfDSGatewayPassword");
            pass = decrypt(pass);
        }
        if (pass == null || pass.length() == 0) {
            pass = "Unknown";
        }
        return pass;
    }
	
	
	
    //
    // Generation of files for different components
    //
	
    protected void createUDDISql() {
	    try {	
            FileWriter fw = new FileWriter(Session.getOracleHome()+
                                         File.separator+
                                         CHGIPConstants.UDDI_SQL);	
            fw.write("define oldhost="+StartUp.m_hStringProperties.get("oldhost")+"\n"); 
            fw.write("define newhost="+StartUp.m_hStringProperties.get("newhost")+"\n"); 
            fw.write("define oldip="+StartUp.m_hStringProperties.get("oldip")+"\n");     
            fw.write("define newip="+StartUp.m_hStringProperties.get("newip")+"\n"); 
            fw.write("@"+Session.getOracleHome()+File.separator+CHGIPConstants.WURCHGIP_SQL+"\n");            
            fw.write("exit");
            fw.close();
        } catch (IOException io) {
            m_logger.log(Level.CONFIG, io.getMessage());
        }
    }
	
    protected void createModLdif() {
        try {	
            FileWriter fw = new FileWriter(Session.getOracleHome()+File.separator+CHGIPConstants.MOD_LDIF);	
            fw.write("dn:cn=OperationURLs,cn=DAS,cn=Products,cn=OracleContext"+"\n");
            fw.write("changetype:modify"+"\n");
            fw.write("replace:orcldasurlbase"+"\n");
            fw.write("orcldasurlbase:");
            fw.write("http://"+StartUp.m_hStringProperties.get("newhost"));
            fw.write(":"+StartUp.m_hStringProperties.get("httpPort")+"/"+"\n");
            fw.close();
        } catch (IOException io) {
            m_logger.log(Level.CONFIG, io.getMessage());
        }
    }

    // 
    // Calls implementation for subclasses which know what to gather.
    //
    protected void gatherInfo()
        throws InterfaceIOException, NoOpException {
        if (m_sSessionType.equalsIgnoreCase(CHGIPConstants.INFRA_SESSION)) {
            gatherInfraInfo();
        }
        else {
            gatherMTInfo();
        }
    }
	
    protected abstract void gatherMTInfo()
        throws InterfaceIOException, NoOpException;
	
    protected abstract void gatherInfraInfo()
        throws InterfaceIOException, NoOpException;

    private static final class Misc {
    
        private byte[] key = null;
    
        public Misc() {
            try {
                key=new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            } catch(Exception e) {}	
        }
        // Encrypt the input
        public String encrypt(String in) throws Exception{
            byte[] b_out = Checksum.MD5(in.getBytes(), key);
            return byteToHex(b_out);
        }

        public String decrypt(String hexIn) throws Exception{
            byte[] b_in = hexToByte(hexIn);
            byte[] b_out = Checksum.SHA(b_in, key);
            return new String(b_out);
        }

        private char[] HEX_DIGIT = {'0','1','2','3','4',
                                    '5','6','7','8','9',
                                    'a','b','c','d','e','f'
                                   };
	
        public String byteToHex(byte[] data) {
            if(data == null) return null; 
            int len = data.length;
            StringBuffer buf = new StringBuffer(len*2);
            for(int pos=0; pos<len; pos++) {
                buf.append(HEX_DIGIT[(data[pos] >>> 4) & 0x0f]);
                buf.append(HEX_DIGIT[data[pos] & 0x0f]);
            }
            return buf.toString();
        }
	
        public byte[] hexToByte(String str) {
            if(str == null) return new byte[0]; 
            int len = str.length();
            char[] hex = str.toCharArray();
            byte[] buf = new byte[len/2];
            for(int pos=0; pos<len/2; pos++) {
                buf[pos] = (byte)(((toData(hex[2*pos])<<4)&0xf0) | (toData(hex[2*pos+1])&0x0f));
            }
            return buf;
        }
	
        private byte toData(char c) {
            if('0'<=c && c<='9') 
                return (byte)(((byte)c - (byte)'0'));
            else if('a'<=c && c<='f') 
                return (byte)(((byte)c - (byte)'a') + 10);
            else if('A'<=c && c<='F') 
                return (byte)(((byte)c - (byte)'A') + 10);
            else
                return -1; 	
        }
    }	
    /**
     * Encrypts input string 
     * @param in text string to encrypt 
     *
     * @return text string of hex representation of encrypted string 
     *          "Unknown" if encryption failed 
     *
     */
    protected static String encrypt(String in) {
        if (m_miscObfuscator == null) {
            m_miscObfuscator = new Misc();
        }
        String ret = "Unknown";
        try {
            if (in != null) {
                ret = m_miscObfuscator.encrypt(in);
            }
        } catch (Exception e) {
            m_logger.log(Level.SEVERE,
                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                         "ENCRYPTION_FAILED"));
        }
        return ret;
    }
	
    /**
     * Decrypts input string 
     * @param in text string to decrypt
     *
     * @return text string of decrypted string 
     *          "Unknown" if decryption failed 
     *
     */
    protected static String decrypt(String in) {
        if (m_miscObfuscator == null) {
            m_miscObfuscator = new Misc();
        }		
        String ret = "Unknown";
                
        try {
            if (in != null) {
                ret = m_miscObfuscator.decrypt(in);
            }
        } catch (Exception e) {
            m_logger.log(Level.SEVERE,
                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                         "DECRYPTION_FAILED"));
        }
        return ret;
    }
	
}
