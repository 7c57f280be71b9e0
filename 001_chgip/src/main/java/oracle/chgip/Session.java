/*
 * Drives a host name and IP address change across an installation directory by running external
 * processes. The constructor picks a session type and install type from StartUp's flags, and
 * initialize rejects mismatched modes and stores a default config tool template path in StartUp.
 * doOperation then works in order: it may validate the directory server, instantiate the config
 * tool script from its template, run pre-configuration tools, back up and rewrite listed files
 * through the file fixer, and run configuration tools. m_files carries paths read from list files
 * and is refilled by several methods, while m_lConfigToolCommands holds commands built by the two
 * loaders and consumed by runConfigTools. Every external run goes through execute, which maps an
 * exit status to 0, 1 or -1.
 */
package oracle.chgip;

import com.oracle.cfw.chgipconfigurer.ConfigList;
import com.oracle.cfw.chgipconfigurer.ConfigToolTypeImpl;
import com.oracle.cfw.chgipconfigurer.ParamTypeImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import oracle.ldap.util.OUILdap;

import org.apache.ecs.xml.XML;
import org.apache.ecs.xml.XMLDocument;

/**
 * Keeps per-run state in instance fields. execute, passwordCheck, passwordReplace and
 * isIgnorableError are static and use only the shared logger, StartUp's property tables and
 * constants, so they can be called without a Session.
 */
public final class Session
{
    /**
     * Chosen in the constructor for the session type. It supplies the install type, gatherInfo and
     * the launch-success lookups that decide which config tools run.
     */
    protected InterfaceManager m_InterfaceManager = null;
    /**
     * Ordered commands that runConfigTools executes. Both loaders clear it before filling it, so
     * when doOperation has both preConfig and runConfig set, the pre-configuration list is
     * replaced by the configuration list once the first has run. It stays null until a loader or
     * the runConfig branch creates it.
     */
    protected List m_lConfigToolCommands = null;
    protected static Logger m_logger = CHGIPLogManager.getLogger();
    /**
     * Absolute paths, each made by prefixing the home directory to an entry from a list file.
     * loadFiles only appends, so callers clear it first. In getOperation, element 0 becomes the
     * replace element's file_name and the rest become cfw:file children.
     */
    protected Vector m_files = null;
    /**
     * Compared with each tool entry's install type when loading commands and with the INFRA and
     * IDM types in initialize. In mid mode the presence of the OCS properties file forces the OCS
     * type and skips the interface manager's answer.
     */
    protected String m_InstallType = null;
    protected static boolean m_bInfraUsed = false;
    /**
     * Either MT_SESSION or INFRA_SESSION. The idm mode also uses MT_SESSION, so it is told apart
     * from mid only by the idm flag and by install type.
     */
    protected String m_sSessionType = null;

    /**
     * Reads the mid flag first and the idm flag only when mid is false, so mid wins when both are
     * set. Each flag read is cast to Boolean and unboxed, so StartUp.m_hBoolProperties must hold a
     * value for every flag that gets read. With neither flag set, an infra session is built.
     */
    public Session()
    {        
        if (((Boolean)StartUp.m_hBoolProperties.get("mid")).booleanValue())
        {
            m_sSessionType = CHGIPConstants.MT_SESSION;
            m_InterfaceManager = InterfaceManager.getInterfaceManager(m_sSessionType);
            // In mid mode the OCS properties file under the home directory decides the install
            // type, e.g. an existing file gives OCS_INSTALL_TYPE even if the interface manager
            // would report something else.
            String ocsProperties = getOracleHome() + File.separator + CHGIPConstants.OCS_PROPERTIES;
            File ocsPropFile = new File(ocsProperties);            
            if (ocsPropFile.exists()) 
                m_InstallType = CHGIPConstants.OCS_INSTALL_TYPE;
            else
                m_InstallType = m_InterfaceManager.getInstallType();
        }
        else if (((Boolean)StartUp.m_hBoolProperties.get("idm")).booleanValue())
        {
            m_sSessionType = CHGIPConstants.MT_SESSION;
            m_InterfaceManager = InterfaceManager.getInterfaceManager(m_sSessionType);
            m_InstallType = m_InterfaceManager.getInstallType();           
        }
        else 
        {
            m_sSessionType = CHGIPConstants.INFRA_SESSION;
            m_InterfaceManager = InterfaceManager.getInterfaceManager(m_sSessionType);
            m_InstallType = m_InterfaceManager.getInstallType();
        }
    }

    public void initialize()
            throws InterfaceIOException, NoOpException
    {  
        // Rejects any pairing of session and install type that does not fit, with the same
        // WRONG_MODE message in every case. For example, an INFRA install type with an MT session
        // (mid or idm mode) fails here, and a non-INFRA install type in infra mode fails in the
        // next branch.
        if (m_InstallType.equals(CHGIPConstants.INFRA_INSTALL_TYPE) && m_sSessionType.equals(CHGIPConstants.MT_SESSION))
            throw new NoOpException(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                "WRONG_MODE"));
        else if (!m_InstallType.equals(CHGIPConstants.INFRA_INSTALL_TYPE) && m_sSessionType.equals(CHGIPConstants.INFRA_SESSION))
            throw new NoOpException(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                    "WRONG_MODE"));     
        else if (((Boolean)StartUp.m_hBoolProperties.get("idm")).booleanValue()) 
        {          
           // With the idm flag set, only an IDM install type is accepted, even though the session
           // type is MT.
           if (!m_InstallType.equals(CHGIPConstants.IDM_INSTALL_TYPE))
                throw new NoOpException(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                    "WRONG_MODE"));                
        }
        else
        {   
           // Reached only when the idm flag is off, so an IDM install found in mid mode is
           // rejected, which forces IDM installs to be run with the idm flag.
           if (!((Boolean)StartUp.m_hBoolProperties.get("idm")).booleanValue() && m_InstallType.equals(CHGIPConstants.IDM_INSTALL_TYPE))                
                throw new NoOpException(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                    "WRONG_MODE"));
        }   
        // Checking mode comes first, so a wrong-mode run fails before any template lookup or
        // gatherInfo call.
        String configtoolTmplFile = (String)StartUp.m_hStringProperties.get(
                "configtoolTemplate");
        if (configtoolTmplFile == null || configtoolTmplFile.equals(""))
        {
          // When no template path was given, the default under the home directory is written back
          // into StartUp, because doOperation later reads configtoolTemplate from there for both
          // template instantiations.
          configtoolTmplFile = getOracleHome() + File.separator +
                        CHGIPConstants.CONFIG_TOOL_XML_TMPL;
          StartUp.m_hStringProperties.put(
                                  "configtoolTemplate", configtoolTmplFile);
        }
        
        // A missing template file is tolerated only when the noconfig flag is true. Otherwise
        // initialize fails before gatherInfo runs.
        if (!new File(configtoolTmplFile).exists() && !((Boolean)StartUp.m_hBoolProperties.get("noconfig")).booleanValue())
           throw new NoOpException(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                    "MISSING_FILE", new String[]{configtoolTmplFile}));
        
        m_InterfaceManager.gatherInfo();
    }

    public static String getOracleHome()
    {
        // Reads the system property named by CHGIPConstants.ORACLE_HOME and may return null when
        // it is unset. Every path in this class is built by appending File.separator and a name to
        // this value.
        return System.getProperty(CHGIPConstants.ORACLE_HOME);
    }

    /**
     * Returns 0 when everything succeeded and -1 when OID validation or any config tool run
     * failed. Otherwise it returns the last nonzero file fixer result, e.g. 1 when the file fixer
     * exited with its ignorable code. The steps run in this order: validation, template
     * instantiation, pre-config tools, backups and file fixes, config tools. A JAXB or IO error is
     * wrapped in SessionException.
     */
    public int doOperation(boolean fixFiles, boolean runConfig, boolean preConfig)
            throws SessionException, MissingConfigurationError
    {
        // Validation is needed only when the IAS properties report infrastructure use and the OID
        // component is not marked as launched successfully there. In every other case the
        // directory server is not contacted.
        if(InterfaceManager.isInfraUsed(getOracleHome() + File.separator + CHGIPConstants.IAS_PROPERTIES) &&
           !m_InterfaceManager.isComponentLaunchSuccess(getOracleHome() + File.separator + 
                CHGIPConstants.IAS_PROPERTIES, CHGIPConstants.COMPONENT_TYPE_OID))
        { 
            if ( !validateOID() )
            {
                m_logger.log(Level.SEVERE, CHGIPResourceBundle.getString(
                            "oracle.chgip.CHGIPRes", "OID_VALIDATION_FAILED"));
                // Returning here means no file is backed up or changed and no tool runs.
                return -1;
            }  
            else
            {
                m_logger.log(Level.INFO, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                            "OID_VALIDATION_SUCCESSFUL"));
            }
        }
        else
        {
            m_logger.log(Level.INFO, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                            "OID_VALIDATION_NOT_REQUIRED"));
        }
        
        int ret = 0;
        int ffRet = 0;
        
        String newHostname = (String)StartUp.m_hStringProperties.get("newhost");
        String oldHostname = (String)StartUp.m_hStringProperties.get("oldhost");
        String newIP = (String)StartUp.m_hStringProperties.get("newip");
        String oldIP = (String)StartUp.m_hStringProperties.get("oldip");
        // Read once here and used only to decide further down whether the restore tool script
        // runs.
        String imHostName = InterfaceManager.getParam(getOracleHome() + File.separator + CHGIPConstants.IAS_PROPERTIES,
                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "OID_HOST_PROP"));        
        if (runConfig || preConfig)
        {
            // Each entry is a name=value token handed to the template instantiation. A property
            // missing from StartUp shows up as the text null, because string concatenation turns a
            // null object into "null".
            String[] vars = new String[16];
            vars[0] = "old_hostname=" + oldHostname;
            vars[1] = "new_hostname=" + newHostname;
            vars[2] = "new_ip=" + newIP;
            vars[3] = "old_ip=" + oldIP;
            // The regex matches one backslash and the replacement writes two, so a path such as
            // C:\oh is passed on as C:\\oh. Paths without backslashes are unchanged.
            vars[4] = "oracle_home=" + getOracleHome().replaceAll("\\\\", "\\\\\\\\");
            vars[5] = "http_port=" +
                            StartUp.m_hStringProperties.get("httpPort");
            vars[6] = "instance_name=" +
                            StartUp.m_hStringProperties.get("instanceName");
            vars[7] = "connect_string=" +
                            StartUp.m_hStringProperties.get("connectString");
            vars[8] = "obf_oid_password=" +
                            StartUp.m_hStringProperties.get("obfOIDPassword");
            vars[9] = "gdb=" +
                            StartUp.m_hStringProperties.get("gdb");
            vars[10] = "userDN=" + "cn=orcladmin";
            vars[11] = "oid_hostname=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_HOST_PROP"));
            vars[12] = "oid_port=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_PORT_PROP"));
            vars[13] = "oid_ssl_port=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_SSL_PORT_PROP"));
            vars[14] = "oca_ssl_port=" +
               StartUp.m_hStringProperties.get("ocaSslPort");
            vars[15] = "db_connect_string=" +
               StartUp.m_hStringProperties.get("DBConnectString");
           
            // Writes CONFIG_TOOL_XML from the template with the values above substituted, so the
            // loader below reads the current names and addresses. The exit status of this run does
            // not change ret.
            runFileFixer((String)StartUp.m_hStringProperties.get("configtoolTemplate"),
                getOracleHome() + File.separator + CHGIPConstants.CONFIG_TOOL_XML, vars);
        }
        
        if (preConfig)
        {
            try
            {
                // Keeps only entries marked preConfig true for the current install type and
                // replaces the contents of m_lConfigToolCommands.
                loadPreConfigToolCommands(CHGIPConstants.CONFIGTOOL_SCHEMA_PACKAGE_NAME,
                    getOracleHome() + File.separator + CHGIPConstants.CONFIG_TOOL_XML);
            }
            catch (JAXBException je)
            {
                je.printStackTrace();
                throw new SessionException(je);
            }
            // A failure here sets ret to -1, and the later ret != -1 checks keep any file fixer
            // result from replacing it.
            if (m_lConfigToolCommands.size() > 0)
            {
                if (runConfigTools() == false)
                {
                    ret = -1;
                }
            }
        }
        
        if (fixFiles)
        {
            if (m_files == null)
            {
                m_files = new Vector();
            }

            try
            {
                // Copies every file named in all four list files to a .bak file before any
                // rewrite. It also refills m_files, which generateFileListXML then clears for each
                // list.
                createBackUpOfFiles();

                String xmlFile = null;

                // Host name, short name, superset and domain rewrites apply only to MT sessions.
                // The IP rewrite further down runs for both session types.
                if (m_sSessionType.equalsIgnoreCase(CHGIPConstants.MT_SESSION))
                {
                    // A user-supplied hostnameXml is used as is when the file exists. Otherwise a
                    // script is generated from HOSTNAME_LST. When that list names no files,
                    // generateFileListXML returns the list path itself and that path is passed on
                    // as the target script.
                    xmlFile = (String)StartUp.m_hStringProperties.get(
                                                    "hostnameXml");
                    if ((xmlFile == null) || (new File(xmlFile).exists() == false))
                    {
                        xmlFile = generateFileListXML(getOracleHome() + File.separator +
                                                      CHGIPConstants.HOSTNAME_LST,
                                                      oldHostname, newHostname);
                    }
                    ffRet = runFileFixer(xmlFile);
                    // Once ret is -1 it stays -1. Otherwise any nonzero fixer result replaces it.
                    // For example, results 1, then -1, then 0 leave ret at -1.
                    if (ret != -1 && ffRet != 0) ret = ffRet;

                    // Takes the first dot-separated label of each name, e.g. web1.example.com
                    // gives web1. A name without a dot is used whole.
                    String src = oldHostname.split("\\.")[0];
                    String dest = newHostname.split("\\.")[0];

                    xmlFile = (String)StartUp.m_hStringProperties.get(
                                                    "hostnameShortXml");
                    if ((xmlFile == null) || (new File(xmlFile).exists() == false))
                    {
                         xmlFile = generateFileListXML(getOracleHome() + File.separator +
                                                      CHGIPConstants.HOSTNAME_SHORT_LST,
                                                      src, dest);
                    }
                    ffRet = runFileFixer(xmlFile);
                    if (ret != -1 && ffRet != 0) ret = ffRet;

                    // Handles a new short name that contains the old one. For example, with src
                    // web and dest web2, the short-name pass turns an existing web2 into web22.
                    // This pass builds the pattern web22 from dest.replaceAll(src, dest) and maps
                    // it back to web2. It reuses HOSTNAME_SHORT_LST, and src is treated as a regex
                    // by replaceAll.
                    if (dest.indexOf(src) != -1)
                    {
                        xmlFile = (String)StartUp.m_hStringProperties.get(
                                                    "supersetCorrectionXml");
                        if ((xmlFile == null) || (new File(xmlFile).exists() == false))
                        {
                            xmlFile = generateFileListXML(getOracleHome() + File.separator +
                                                          CHGIPConstants.HOSTNAME_SHORT_LST,
                                                          dest.replaceAll(src, dest), dest);
                        }
                        ffRet = runFileFixer(xmlFile);
                        if (ret != -1 && ffRet != 0) ret = ffRet;
                    }
                    
                    src = null;
                    dest = null;

                    // The domain rewrite runs only when InterfaceManager.isValidHostname accepts
                    // both names. Each domain is everything after the first dot, e.g.
                    // web1.example.com gives example.com.
                    if ((InterfaceManager.isValidHostname(oldHostname) == true) &&
                        (InterfaceManager.isValidHostname(newHostname) == true))
                    {
                        src = oldHostname.split("\\.", 2)[1];
                        dest = newHostname.split("\\.", 2)[1];

                        xmlFile = (String)StartUp.m_hStringProperties.get(
                                                    "domainXml");
                        if ((xmlFile == null) || (new File(xmlFile).exists() == false))
                        {
                            xmlFile = generateFileListXML(getOracleHome() + File.separator +
                                                          CHGIPConstants.DOMAINNAME_LST,
                                                          src, dest);
                        }
                        ffRet = runFileFixer(xmlFile);
                        if (ret != -1 && ffRet != 0) ret = ffRet;
                    }
            
                    // The restore script runs only when the old host name equals, ignoring case,
                    // the OID host read from IAS properties and the OID component is not marked as
                    // launched successfully. The template is instantiated first with three
                    // variables, then the generated script is run, and only the second run's
                    // result counts toward ret.
                    if(oldHostname.equalsIgnoreCase(imHostName) && (!m_InterfaceManager.isComponentLaunchSuccess(getOracleHome() + File.separator + 
                       CHGIPConstants.IAS_PROPERTIES, CHGIPConstants.COMPONENT_TYPE_OID) ))
                    { 
                        String[] vars = new String[3];
                        vars[0] = "oracle_home=" + getOracleHome().replaceAll("\\\\", "\\\\\\\\");
                        vars[1] = "old_hostname=" + oldHostname;
                        vars[2] = "new_hostname=" + newHostname;
                        runFileFixer(getOracleHome() + File.separator + CHGIPConstants.RESTORE_TOOL_XML_TMPL, 
                            getOracleHome() + File.separator + CHGIPConstants.RESTORE_TOOL_XML, 
                            vars);
                        ffRet = runFileFixer(getOracleHome() + File.separator + CHGIPConstants.RESTORE_TOOL_XML);
                        if (ret != -1 && ffRet != 0) ret = ffRet;
                    }
                }

                xmlFile = (String)StartUp.m_hStringProperties.get(
                                            "ipXml");
                // Every session type gets the IP rewrite. A user-supplied ipXml that exists
                // replaces the generated script, and the pattern passes through the ([^.]) prefix
                // added by getOperation, so a match also needs a non-dot character before the old
                // address.
                if ((xmlFile == null) || (new File(xmlFile).exists() == false))
                {
                    // The lookahead keeps the character after the IP out of the replaced group.
                    xmlFile = generateFileListXML(getOracleHome() + File.separator +
                                                  CHGIPConstants.IP_LST,
                                                  oldIP + "(?=[^.])", newIP);
                }
                ffRet = runFileFixer(xmlFile);
                if (ret != -1 && ffRet != 0) ret = ffRet;
            }
            catch (IOException io)
            {
                // Only IO errors from backup or script generation are wrapped here. Failures of
                // the fixer processes themselves surface through ret.
                throw new SessionException(io);
            }
        }

        if (runConfig)
        {
            // Created here only so runConfigTools has a list even if the loader returns before
            // creating one. loadConfigToolCommands itself clears or creates it.
            if (m_lConfigToolCommands == null)
            {
                m_lConfigToolCommands = new Vector();
            }

            // The variables are rebuilt and the template instantiated again, so the config tool
            // script read below reflects the same property values as the pre-config pass.
            String[] vars = new String[16];
            vars[0] = "old_hostname=" + oldHostname;
            vars[1] = "new_hostname=" + newHostname;
            vars[2] = "new_ip=" + newIP;
            vars[3] = "old_ip=" + oldIP;
            vars[4] = "oracle_home=" + getOracleHome().replaceAll("\\\\", "\\\\\\\\");
            vars[5] = "http_port=" +
                            StartUp.m_hStringProperties.get("httpPort");
            vars[6] = "instance_name=" +
                            StartUp.m_hStringProperties.get("instanceName");
            vars[7] = "connect_string=" +
                            StartUp.m_hStringProperties.get("connectString");
            vars[8] = "obf_oid_password=" +
                            StartUp.m_hStringProperties.get("obfOIDPassword");
            vars[9] = "gdb=" +
                            StartUp.m_hStringProperties.get("gdb");
            vars[10] = "userDN=" + "cn=orcladmin";
            vars[11] = "oid_hostname=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_HOST_PROP"));
            vars[12] = "oid_port=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_PORT_PROP"));
            vars[13] = "oid_ssl_port=" + InterfaceManager.getParam(getOracleHome() + File.separator + 
                                    CHGIPConstants.IAS_PROPERTIES, CHGIPResourceBundle.getString(
                                    "oracle.chgip.CHGIPRes", "OID_SSL_PORT_PROP"));
            vars[14] = "oca_ssl_port=" +
               StartUp.m_hStringProperties.get("ocaSslPort");
            vars[15] = "db_connect_string=" +
               StartUp.m_hStringProperties.get("DBConnectString");
             
            runFileFixer((String)StartUp.m_hStringProperties.get("configtoolTemplate"),
                getOracleHome() + File.separator + CHGIPConstants.CONFIG_TOOL_XML, vars);
            
            try
            {
                // Loads only entries not marked preConfig true, after the runTools, launch-success
                // and infraUse filters, and replaces any pre-config commands left from earlier.
                loadConfigToolCommands(CHGIPConstants.CONFIGTOOL_SCHEMA_PACKAGE_NAME,
                    getOracleHome() + File.separator + CHGIPConstants.CONFIG_TOOL_XML);
            }
            catch (JAXBException je)
            {
                je.printStackTrace();
                throw new SessionException(je);
            }
            // An empty list skips runConfigTools and leaves ret unchanged.
            if (m_lConfigToolCommands.size() > 0)
            {
                if (runConfigTools() == false)
                {
                    ret = -1;
                }
            }
        }
        return ret;
    }

    /**
     * Builds five parameters for OUILdap.runLdapQuery: the OID host and port from IAS properties,
     * the cn=orcladmin DN, the OIDPassword property and an empty string. The first returned
     * element must parse to 0 for success, e.g. {"0"} gives true, while {"3", "msg"} gives false
     * and logs both values. A null or empty result, or a non-numeric first element, also gives
     * false.
     */
    protected boolean validateOID()
    {
        boolean result = true;

        String[] params = new String[5];
        params[0] = InterfaceManager.getParam(getOracleHome() + File.separator + CHGIPConstants.IAS_PROPERTIES,
                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "OID_HOST_PROP"));
        params[1] = InterfaceManager.getParam(getOracleHome() + File.separator + CHGIPConstants.IAS_PROPERTIES,
                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "OID_PORT_PROP"));
        params[2] = "cn=orcladmin";
        params[3] = (String)StartUp.m_hStringProperties.get("OIDPassword");
        params[4] = "";

        m_logger.log(Level.INFO,
                       CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "VALIDATING_OID"));
        String[] retVals = OUILdap.runLdapQuery(8, params);

        if (retVals != null && retVals.length > 0)
        {
            try
            {
                result = Integer.parseInt(retVals[0]) == 0;
            }
            catch (NumberFormatException e)
            {
                result = false;
            }

            if (!result)
            {
                m_logger.log(Level.INFO,
                   CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "EXIT_VALUE") +
                               retVals[0]);

                // The second element, when present, is logged at WARNING level as command output.
                if (retVals.length > 1)
                    m_logger.log(Level.WARNING,
                                 CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                               "OUTPUT_COMMAND") + retVals[1]);
            }
        }
        else
            result = false;

        return result;
    }

    public int getConfigToolListSize()
    {
        // m_lConfigToolCommands is null until a loader or the runConfig branch of doOperation has
        // run, so this must be called after one of them.
        return m_lConfigToolCommands.size();
    }

    /**
     * Builds one cfw:operation that applies a single case-insensitive replace to every path in
     * m_files. The pattern is (?i)([^.])(src), so the match needs a non-dot character before
     * srcPattern, e.g. src web1 gives (?i)([^.])(web1). value_ref carries 2, the number of the
     * group holding srcPattern. m_files must be non-empty, because the array below has size
     * m_files.size() - 1.
     */
    protected XML getOperation(String srcPattern, String replacePattern)
    {
        XML pattern = new XML("cfw:pattern")
                .addElement("value", "(?i)([^.])(" +
                                                  srcPattern + ")");
        XML value_ref = new XML("cfw:value_ref")
                .addElement("value", "2");
        XML newValue = new XML("cfw:new_value")
                .addElement("value", replacePattern);

        // With three paths, files gets two elements for paths 1 and 2, and path 0 goes into the
        // replace element's file_name attribute.
        XML[] files = new XML[m_files.size() - 1];
        
        int k = 0;

        for (int i = 1; i < m_files.size(); i++)
        {
            XML e = new XML("cfw:file").addXMLAttribute("path",
                                                                 (String)m_files.get(i));
            files[k++] = e;
        }

        XML replaceComm = new XML("cfw:replaceCommand")
                .addElement(pattern)
                .addElement(value_ref)
                .addElement(newValue);

        // Children are added in order: the file elements first and the replaceCommand last.
        XML replace = new XML("replace")
                .addXMLAttribute("file_name", (String)m_files.get(0));
        for (int j = 0; j < files.length; j++)
        {
            replace.addElement(files[j]);
        }
        replace.addElement(replaceComm);

        XML operation = new XML("cfw:operation").addElement(replace);
        // Pretty printing is set on each element after the tree is assembled, covering the
        // operation, replace, every file element and the three replaceCommand parts.
        operation.setPrettyPrint(true);
        replace.setPrettyPrint(true);
        for (int j = 0; j < files.length; j++)
        {
            files[j].setPrettyPrint(true);
        }
        replaceComm.setPrettyPrint(true);
        pattern.setPrettyPrint(true);
        value_ref.setPrettyPrint(true);
        newValue.setPrettyPrint(true);
        return operation;
    }

    /**
     * Clears m_files and loads the given list, so the backups taken by createBackUpOfFiles must
     * already exist, as doOperation arranges. When the list names no files, the list path itself
     * is returned and no XML is written. Otherwise it writes a UTF-8 cfw:script document with one
     * operation to the list path plus .xml, e.g. L becomes L.xml, replacing any earlier file of
     * that name, and returns that path.
     */
    protected String generateFileListXML(String fileList, String srcPattern,
                                        String replacePattern)
            throws IOException, MissingConfigurationError
    {
        if (m_files == null)
        {
            m_files = new Vector();
        }
        else
        {
            m_files.clear();
        }

        loadFiles(fileList);

        if (m_files.size() == 0)
        {
            return fileList;
        }

        XMLDocument document = new XMLDocument(1.0, false, "UTF-8");

        String fileListXML = fileList + ".xml";
        // The root element carries the schema location and the xsi and cfw namespace declarations
        // that the cfw-prefixed elements from getOperation need.
        XML xml = new XML("cfw:script")
                .addXMLAttribute("xsi:schemaLocation",
                                 "http://www.oracle.com/cfw/FileFixer\t" +
                                 "FileFixer.xsd")
                .addXMLAttribute("xmlns:xsi",
                                 "http://www.w3.org/2001/XMLSchema-instance")
                .addXMLAttribute("xmlns:cfw",
                                 "http://www.oracle.com/cfw/FileFixer");
        xml.setPrettyPrint(true);
        xml.addElement(getOperation(srcPattern, replacePattern));
        document.addElement(xml);
        // The stream is closed right after output, so the file is complete before the caller hands
        // its path to runFileFixer.
        FileOutputStream out = new FileOutputStream(fileListXML);
        document.output(out);
        out.close();
        m_logger.log(Level.INFO,
                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "FILE_CREATED", new String[] {fileListXML}));
        return fileListXML;
    }

    /**
     * Appends to m_files without clearing it, which lets createBackUpOfFiles gather four lists
     * into one. A missing list file becomes MissingConfigurationError. Each line is trimmed, blank
     * lines and lines starting with # are skipped, and the rest are taken as paths relative to the
     * home directory, e.g. " conf/a.xml " becomes home/conf/a.xml.
     */
    protected void loadFiles(String fileList)
            throws IOException, MissingConfigurationError
    {
        BufferedReader br = null;

        try
        {
            br = new BufferedReader(new FileReader(fileList));
        }
        catch (FileNotFoundException e)
        {
            throw new MissingConfigurationError(
                CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "MISSING_FILE", new String[] {fileList}));
        }

        while (br.ready())
        {
            String file = br.readLine();
            file = file.trim();
            
            if ( !file.startsWith("#") && file.length() != 0)
                m_files.add(getOracleHome() + File.separator + file);
        }
        br.close();
    }

    /**
     * Rebuilds m_lConfigToolCommands from the unmarshalled script. Empty or null arguments leave
     * the list empty, and a missing script becomes MissingConfigurationError. For each tool entry
     * the filters below run in order, and any one can skip the entry: runTools name, install type,
     * OCS or IDM launch success, launch-success-true and launch-success-false lists, infraUse, and
     * preConfig.
     */
    protected void loadConfigToolCommands(String schemaPackageName, String scriptFileName)
            throws JAXBException
    {
        if (m_lConfigToolCommands == null)
        {
            m_lConfigToolCommands = new Vector();
        }
        else
        {
            m_lConfigToolCommands.clear();
        }

        if ( ((schemaPackageName == null) || (scriptFileName == null)) ||
             ((schemaPackageName.length() == 0) || (scriptFileName.length() == 0)) )
            return;
        
        String cmd = null;
        // runTools is an optional comma list of tool names matched after trimming and ignoring
        // case. When the property is absent every tool passes this filter, e.g. "a, B" admits
        // tools named A and b.
        cmd = (String)StartUp.m_hStringProperties.get("runTools");
        String[] runTools = null;
        if (cmd != null)
        {
            runTools = cmd.split(",");
        }

        JAXBContext jc = JAXBContext.newInstance(schemaPackageName);
        Unmarshaller u = jc.createUnmarshaller();

        ConfigList confList = null;

        try
        {
            confList = (ConfigList)u.unmarshal(new FileInputStream(scriptFileName));
        }
        catch (FileNotFoundException e)
        {
            throw new MissingConfigurationError(e.getMessage());
        }

        if (confList == null)
            return;

        List tool = confList.getConfigTool();
        Iterator tools = tool.iterator();
        String command = null;
       
        // The index only counts entries. Each element is taken from the iterator, so both advance
        // together once per tool.
        for (int i = 0; i < tool.size(); i++)
        {
            ConfigToolTypeImpl myToolTypeImpl = (ConfigToolTypeImpl)tools.next();            
            boolean found = false;

            for (int j = 0; (cmd != null) && (j < runTools.length); j++)
            {
                if (runTools[j].trim().equalsIgnoreCase(myToolTypeImpl.getName()))
                {
                    found = true;
                    break;
                }
            }

            if ((found || (cmd == null)) &&
                (myToolTypeImpl.getInstallType().equalsIgnoreCase(m_InstallType)))
            {
                 
                // For OCS installs the tool's own name must be marked as launched successfully in
                // the OCS properties. For IDM installs the check uses the IAS properties. Other
                // install types skip this check.
                if (m_InstallType.equals(CHGIPConstants.OCS_INSTALL_TYPE))
                {
                    if(!this.m_InterfaceManager.isComponentLaunchSuccess(getOracleHome() + File.separator + 
                            CHGIPConstants.OCS_PROPERTIES, myToolTypeImpl.getName()))
                    {
                        m_logger.log(Level.CONFIG,
                        CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                "LAUNCHSUC_NOT_TRUE", new String[] {myToolTypeImpl.getName()}),
                                CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                "SKIP_CONFIGTOOL"));
                        continue;
                    }
                }
                else if (m_InstallType.equals(CHGIPConstants.IDM_INSTALL_TYPE))
                {   
                    if(!this.m_InterfaceManager.isComponentLaunchSuccess(getOracleHome() + File.separator + 
                            CHGIPConstants.IAS_PROPERTIES, myToolTypeImpl.getName()))
                    {
                        m_logger.log(Level.CONFIG,
                        CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                "LAUNCHSUC_NOT_TRUE", new String[] {myToolTypeImpl.getName()}),
                                CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                "SKIP_CONFIGTOOL"));
                        continue;
                    }                    
                }
                
                String launchSuccessTrueComponents = myToolTypeImpl.getLaunchSuccessTrue();
                String launchSuccessFalseComponents = myToolTypeImpl.getLaunchSuccessFalse();
                String launchSuccessFile = null;
                // A launch-success file is resolved only when the entry lists components to check.
                // A blank name falls back to OCS or IAS properties by the tool's install type, and
                // so does a named file missing under the home directory, after a warning. The
                // result is made absolute under the home directory.
                if(launchSuccessTrueComponents != null || launchSuccessFalseComponents != null)
                {
                   launchSuccessFile = myToolTypeImpl.getLaunchSuccessFile();
                  
                   if ( launchSuccessFile == null || launchSuccessFile.trim().equals(""))
                   {
                        if (myToolTypeImpl.getInstallType().equalsIgnoreCase(CHGIPConstants.OCS_INSTALL_TYPE) )
                            launchSuccessFile = CHGIPConstants.OCS_PROPERTIES;
                        else
                            launchSuccessFile = CHGIPConstants.IAS_PROPERTIES; 
                        
                   }else
                   {
                      launchSuccessFile = launchSuccessFile.trim();
                      File file = new File(getOracleHome() + File.separator + launchSuccessFile);
                      if( ! file.exists())
                      {
                         m_logger.log(Level.WARNING, 
                            CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                            "MISSING_FILE", new String[] {launchSuccessFile}));
                         if (myToolTypeImpl.getInstallType().equalsIgnoreCase(CHGIPConstants.OCS_INSTALL_TYPE) )
                         {
                             launchSuccessFile = CHGIPConstants.OCS_PROPERTIES;
                         }else
                         {
                             launchSuccessFile = CHGIPConstants.IAS_PROPERTIES; 
                         }
                         m_logger.log(Level.INFO, 
                                  CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                                  "USING_DEFAULT", new String[] {launchSuccessFile}));
                      }
                   }
                   launchSuccessFile = getOracleHome()+ File.separator + launchSuccessFile;
                }
                
                if (launchSuccessTrueComponents != null)
                {
                    // Every listed component must be marked as launched successfully, or the tool
                    // is skipped. Checking stops at the first failing one. Empty items from input
                    // such as "a,,b" or a trailing comma are ignored.
                    String[] components = launchSuccessTrueComponents.split(",");
                    boolean isAllComponentsLaunchSuccess = true;
                    
                    for(int k=0; k< components.length; k++)
                    {    
                        components[k] = components[k].trim();
                        if(!"".equals(components[k]) 
                                && !this.m_InterfaceManager.isComponentLaunchSuccess( 
                                                  launchSuccessFile, components[k]) )
                        {    
                            isAllComponentsLaunchSuccess = false;
                            m_logger.log(Level.CONFIG, 
                                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                                            "LAUNCHSUC_NOT_TRUE", new String[] {components[k]} ),
                                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                                            "SKIP_CONFIGTOOL"));
                            break;
                        }
                    }
                    if(!isAllComponentsLaunchSuccess)
                        continue;
                }
                
                if (launchSuccessFalseComponents != null)
                {     
                    // The reverse rule applies here: the tool is skipped as soon as any listed
                    // component is marked as launched successfully.
                    String[] components = launchSuccessFalseComponents.split(",");
                    boolean isAllComponentsLaunchFailed = true;
                    
                    for(int k=0; k< components.length; k++)
                    {    
                        components[k] = components[k].trim();
                        if(!"".equals(components[k]) 
                                && this.m_InterfaceManager.isComponentLaunchSuccess( 
                                                  launchSuccessFile, components[k]) )
                        {    
                            isAllComponentsLaunchFailed = false;
                            m_logger.log(Level.CONFIG, 
                                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                                            "LAUNCHSUC_NOT_FALSE", new String[] {components[k]} ),
                                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", 
                                            "SKIP_CONFIGTOOL"));
                            break;
                        }
                    }
                    if(!isAllComponentsLaunchFailed)
                        continue;
                }

                // An infraUse of false skips the tool when the IAS properties report
                // infrastructure use, and true skips it when they do not. Any other value, or
                // none, does not filter.
                if(myToolTypeImpl.getInfraUse() != null)
                {   
                   if(myToolTypeImpl.getInfraUse().equalsIgnoreCase("false") &&
                     InterfaceManager.isInfraUsed(getOracleHome() + File.separator + 
                                                          CHGIPConstants.IAS_PROPERTIES))
                     continue;                 
                   if(myToolTypeImpl.getInfraUse().equalsIgnoreCase("true") &&
                     !InterfaceManager.isInfraUsed(getOracleHome() + File.separator + 
                                                          CHGIPConstants.IAS_PROPERTIES))
                     continue;  
                }

                if (myToolTypeImpl.getPreConfig() == null || 
                    !(myToolTypeImpl.getPreConfig().equals("true")))
                {
                    // Parameters are appended in script order as name and value separated by
                    // spaces, e.g. command tool.sh with parameters (-a, 1) and (-b, 2) gives
                    // "tool.sh -a 1 -b 2".
                    command = myToolTypeImpl.getCommand();

                    List paramList = myToolTypeImpl.getParameter();
                    Iterator paramIterator = paramList.iterator();

                    while (paramIterator.hasNext())
                    {
                        ParamTypeImpl myParamTypeImpl = (ParamTypeImpl)paramIterator.next();
                        command = command + " " + myParamTypeImpl.getName() + " " +
                                  myParamTypeImpl.getValue();
                    }

                    // Only the masked form is logged. The placeholders stay in command and are
                    // filled in by execute.
                    String logCommand = passwordReplace(command);
                    m_logger.log(Level.INFO,
                                 CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                 "COMMAND_RETREIVED", new String[] {logCommand}));
                                                                   
                    ConfigToolCommand commandObj = new ConfigToolCommand(command);

                    String successMandatory = myToolTypeImpl.getSuccessMandatory();
                    if ( (successMandatory != null) &&
                         (successMandatory.trim().equalsIgnoreCase("true")) )
                    {
                        // Only the text true, trimmed and ignoring case, makes a command
                        // mandatory. Any other value leaves the default false.
                        commandObj.setSuccessMandatory(true);
                    }

                    String retryCountStr = myToolTypeImpl.getRetryCount();
                    if ( (retryCountStr != null) &&
                         (!retryCountStr.trim().equalsIgnoreCase("")) )
                    {
                        // An unparseable count is logged and leaves 0, which runConfigTools treats
                        // as no retries.
                        int retryCount = 0;
                        try
                        {
                            retryCount = Integer.parseInt(retryCountStr);
                        }
                        catch (NumberFormatException e)
                        {
                            m_logger.log(Level.CONFIG,
                                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                 "INVALID_NUMBER", new String[] {"RetryCount"}), e);
                        }
                        commandObj.setRetryCount(retryCount);
                    }

                    String retryTimeStr = myToolTypeImpl.getRetryWaitTime();
                    if ( (retryTimeStr != null) &&
                         (!retryTimeStr.trim().equalsIgnoreCase("")) )
                    {
                        // The wait is in milliseconds, as runConfigTools passes it to
                        // Thread.sleep. An unparseable value stays 0, and a 0 wait disables
                        // retries even when a count is set.
                        long retryTime = 0;
                        try
                        {
                            retryTime = Long.parseLong(retryTimeStr);
                        }
                        catch (NumberFormatException e)
                        {
                            m_logger.log(Level.CONFIG, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                 "INVALID_NUMBER", new String[] {"RetryWaitTime"}), e);
                        }
                        commandObj.setRetryWaitTime(retryTime);
                    }

                    m_lConfigToolCommands.add(commandObj);
                }
            }
        }
    }

    /**
     * Keeps only entries whose install type matches and whose preConfig is exactly true. It
     * applies none of the runTools, launch-success or infraUse filters that loadConfigToolCommands
     * uses. Commands are built the same way but get the ConfigToolCommand defaults: not mandatory,
     * no retries and no wait.
     */
    protected void loadPreConfigToolCommands(String schemaPackageName, String scriptFileName)
            throws JAXBException
    {
        if (m_lConfigToolCommands == null)
        {
            m_lConfigToolCommands = new Vector();
        }
        else
        {
            m_lConfigToolCommands.clear();
        }

        if ( ((schemaPackageName == null) || (scriptFileName == null)) ||
             ((schemaPackageName.length() == 0) || (scriptFileName.length() == 0)) )
            return;


        JAXBContext jc = JAXBContext.newInstance(schemaPackageName);
        Unmarshaller u = jc.createUnmarshaller();

        ConfigList confList = null;

        try
        {
            confList = (ConfigList)u.unmarshal(new FileInputStream(scriptFileName));
        }
        catch (FileNotFoundException e)
        {
            throw new MissingConfigurationError(e.getMessage());
        }
        
        if (confList == null)
            return;

        List tool = confList.getConfigTool();
        Iterator tools = tool.iterator();
        String command = null;
        

        for (int i = 0; i < tool.size(); i++)
        {
            ConfigToolTypeImpl myToolTypeImpl = (ConfigToolTypeImpl)tools.next();
            
            if (myToolTypeImpl.getInstallType().equalsIgnoreCase(m_InstallType))
            {
              
                if (myToolTypeImpl.getPreConfig() != null &&
                    myToolTypeImpl.getPreConfig().equals("true"))
                {
                    command = myToolTypeImpl.getCommand();

                    List paramList = myToolTypeImpl.getParameter();
                    Iterator paramIterator = paramList.iterator();

                    while (paramIterator.hasNext())
                    {
                        ParamTypeImpl myParamTypeImpl = (ParamTypeImpl)paramIterator.next();
                        command = command + " " + myParamTypeImpl.getName() + " " +
                                  myParamTypeImpl.getValue();
                    }

                    passwordReplace(command);
                    m_logger.log(Level.INFO, "COMMAND---" + command + "---");

                    ConfigToolCommand commandObj = new ConfigToolCommand(command);
                    m_lConfigToolCommands.add(commandObj);
                }
            }
        }
    }

    /**
     * Refills m_files from all four list files, and any missing list aborts with
     * MissingConfigurationError before a single backup is made. Each file is copied line by line
     * to its path plus .bak, e.g. home/conf/a.xml becomes home/conf/a.xml.bak, overwriting an
     * older backup. Line endings become the platform line separator written by println.
     */
    protected void createBackUpOfFiles()
            throws IOException, MissingConfigurationError
    {
        if (m_files == null)
        {
            m_files = new Vector();
        }
        else
        {
            m_files.clear();
        }

        loadFiles(getOracleHome() + File.separator + CHGIPConstants.HOSTNAME_LST);
        loadFiles(getOracleHome() + File.separator + CHGIPConstants.HOSTNAME_SHORT_LST);
        loadFiles(getOracleHome() + File.separator + CHGIPConstants.DOMAINNAME_LST);
        loadFiles(getOracleHome() + File.separator + CHGIPConstants.IP_LST);
        
        if ((m_files != null) && (m_files.size() > 0))
        {
            for (int i = 0; i < m_files.size(); i++)
            {
                try
                {
                    // A path listed in more than one list is copied again each time it appears,
                    // with the same result.
                    String fn = (String)m_files.get(i);
                    File orgFile = new File(fn);
                    File bakFile = new File(fn + ".bak");
                    BufferedReader in = new BufferedReader(new FileReader(orgFile));
                    PrintWriter out =
                        new PrintWriter(new BufferedWriter(new FileWriter(bakFile)));
                    String srcLine = in.readLine();
                    while (srcLine != null)
                    {
                        out.println(srcLine);
                        srcLine = in.readLine();
                    }
                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                }
                catch (IOException io)
                {  
                   // An IO error on one file skips only that file, so the remaining files are
                   // still backed up.
                   ;
                }
            }
        }
    }

    /**
     * Runs the commands in list order and returns false if any command failed without a successful
     * retry. A command counts as failed only when execute returns -1, so the ignorable result 1
     * counts as success. A failed command marked mandatory stops the loop, and the commands after
     * it are not run.
     */
    protected boolean runConfigTools()
    {
        Iterator commands = m_lConfigToolCommands.iterator();
        boolean ret = true;
        ConfigToolCommand myCommObj = null;
        String myComm = null;

        while (commands.hasNext())
        {
            myCommObj = (ConfigToolCommand)commands.next();
            myComm = myCommObj.getCommand();
            if (execute(myComm) == -1)
            {
                // oldRet keeps the result of earlier commands. If a retry succeeds, ret goes back
                // to it, so an earlier failure still yields false.
                boolean oldRet = ret;
                ret = false;
                
                int retryCount = myCommObj.getRetryCount();
                boolean retrySuccess = false;
                // Retries need both a count above 0 and a wait above 0. For example, count 3 with
                // wait 5000 means up to three further runs, each 5000 ms after the previous
                // failure, stopping at the first success.
                if (retryCount > 0)
                {
                    long waitTime = myCommObj.getRetryWaitTime();
                    if (waitTime > 0)
                    {
                        m_logger.log(Level.INFO, 
                                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                         "COMMAND_RETRY_WAIT"));
                        System.out.println(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                         "COMMAND_RETRY_WAIT"));

                        for (int i=0; i < retryCount; i++)
                        {
                            m_logger.log(Level.INFO, 
                                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                       "RETRY_DELAY",
                                                                       new String[] {String.valueOf(waitTime)}));
                            try
                            {
                                // An interrupted sleep is ignored and the retry runs at once.
                                Thread.sleep(waitTime);
                            }
                            catch (InterruptedException ie)
                            {
                                // ignore
                            }
                            retrySuccess = execute(myComm) != -1;
                            if (retrySuccess)
                            {
                                break;
                            }
                        }
                        if (retrySuccess == true)
                        {
                            ret = oldRet;
                            m_logger.log(Level.INFO, 
                                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                       "RETRY_SUCCESS"));
                            System.out.println(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                             "RETRY_SUCCESS"));
                        }
                        else
                        {
                            m_logger.log(Level.INFO, 
                                         CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                       "RETRY_FAILURE"));
                            System.out.println(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                                             "RETRY_FAILURE"));
                        }
                    }
                }
                
                // Reached after a failure with no successful retry, including when retries were
                // not configured. Only mandatory commands end the loop here.
                if (retrySuccess == false)
                {
                    if (myCommObj.isSuccessMandatory())
                    {
                        m_logger.log(Level.INFO,
                                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                     "MANDATORY_CMD_FAILED") +
                                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                     "EXITING"));
                        break;
                    }
                }
            }
        }

        return ret;

    }

    /**
     * Runs the file fixer on a script, e.g. one produced by generateFileListXML. The command is
     * the home directory's Java command, the file fixer classpath, the schema package, the target
     * script and -debug. The result is execute's: 0, 1 for the fixer's ignorable exit 1, or -1.
     */
    protected int runFileFixer(String targetScript)
    {
        String fixCommand = null;
        String oh = getOracleHome();
        // Replaces the ORACLE_HOME constant's text (as a regex) in FF_CLASSPATH with the home
        // path. Backslashes are escapes in a replaceAll replacement, so they are doubled first,
        // e.g. C:\oh is passed as C:\\oh and inserted as C:\oh.
        String cp = CHGIPConstants.FF_CLASSPATH.replaceAll(CHGIPConstants.ORACLE_HOME,
                                                           oh.replaceAll("\\\\", "\\\\\\\\"));
        // Runtime.exec(String) splits this string on whitespace, so the home path, classpath and
        // script path must not contain spaces.
        fixCommand =
                getOracleHome() + File.separator + CHGIPConstants.JAVA_COMMAND +
                " -cp " +
                cp +
                " " + CHGIPConstants.FILEFIXER_COMMAND +
                " -package " +
                CHGIPConstants.FF_SCHEMA_PACKAGE_NAME +
                " -targetScript " +
                targetScript + " -debug";

        return execute(fixCommand);
    }

    /**
     * Instantiates a template into the target script without applying it. The name=value tokens
     * are appended after spaces, e.g. {"a=1", "b=2"} gives "  a=1 b=2". Because exec splits on
     * whitespace, a value containing a space becomes separate arguments.
     */
    protected int runFileFixer(String templateScript, String targetScript, String[] vars)
    {
        String fixCommand = null;
        String varList = " ";

        for (int i = 0; i < vars.length; i++)
        {
            varList += " " + vars[i];
        }
        
        String oh = getOracleHome();
        String cp = CHGIPConstants.FF_CLASSPATH.replaceAll(CHGIPConstants.ORACLE_HOME,
                                                           oh.replaceAll("\\\\", "\\\\\\\\"));
        fixCommand =
                getOracleHome() + File.separator + CHGIPConstants.JAVA_COMMAND +
                " -cp " +
                cp +
                " " + CHGIPConstants.FILEFIXER_COMMAND + " " +
                " -instantiateOnly " +
                " -targetScript " +
                targetScript + " -templateScript " +
                templateScript + varList;

        return execute(fixCommand);
    }

    /**
     * Fills in password placeholders before a command runs. For each name in
     * PASSWORDS_TO_INSTANTIATE whose upper-case form appears in the command, every regex match of
     * that form is replaced by the StartUp property under the name. Matcher.quoteReplacement keeps
     * $ and \ in the value literal. A matching property whose value is Unknown, ignoring case,
     * makes the method return null so execute refuses the command.
     */
    protected static String passwordCheck(String command)
    {
        String com = command;

        for (int i = 0; i < CHGIPConstants.PASSWORDS_TO_INSTANTIATE.length; i++)
        {
            // The presence test looks at the original command, while replacements build up in com,
            // so several placeholders can be filled in one pass.
            if (command.indexOf(
                                                         CHGIPConstants.PASSWORDS_TO_INSTANTIATE[i].toUpperCase()) !=
                -1)
            {
                com =
                        com.replaceAll(CHGIPConstants.PASSWORDS_TO_INSTANTIATE[i].toUpperCase(),
                                       Matcher.quoteReplacement((String)StartUp.m_hStringProperties.get(
                                           CHGIPConstants.PASSWORDS_TO_INSTANTIATE[i])));
                if (((String)StartUp.m_hStringProperties.get(CHGIPConstants.
                                                                        PASSWORDS_TO_INSTANTIATE[i])).equalsIgnoreCase("Unknown"))
                {
                    return null;
                }
            }
        }

        return com;
    }

    /**
     * Produces the form used in log messages by replacing every upper-case placeholder from
     * PASSWORDS_TO_INSTANTIATE with a single asterisk. It runs on the command before
     * passwordCheck, so the logged text shows * where each placeholder was.
     */
    protected static String passwordReplace(String command)
    {
        String com = command;
        for (int i = 0; i < CHGIPConstants.PASSWORDS_TO_INSTANTIATE.length; i++)
        {
            if (command.indexOf(
                                                         CHGIPConstants.PASSWORDS_TO_INSTANTIATE[i].toUpperCase()) !=
                -1)
            {
                com = com.replaceAll(CHGIPConstants.PASSWORDS_TO_INSTANTIATE[i].toUpperCase(), "*");
            }
        }
        return com;
    }

    /**
     * Runs a command and maps its exit status to 0 for success, 1 for an exit that
     * isIgnorableError accepts, and -1 for any other exit, a refused command or an exception. The
     * finally block runs on every path where a process was started: it logs stdout at CONFIG and
     * stderr at WARNING when non-blank, then destroys the process.
     */
    protected static int execute(String command)
    {
        Process proc = null;
        StreamPipeThread sptOut = null;
        StreamPipeThread sptErr = null;
        StringWriter subOutWriter = new StringWriter();
        StringWriter subErrWriter = new StringWriter();

        String logCommand = passwordReplace(command);
           
        m_logger.log(Level.INFO, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                            "START_COMMAND", new String[] {logCommand}));
        
        Runtime rt = Runtime.getRuntime();
        try
        {
            // Placeholders are substituted only in the string handed to exec. The logged forms
            // keep them masked.
            String com = passwordCheck(command);
            if (com == null)
            {
                String errMsg =
                    CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                        "CANNOT_RUN_COMMAND", new String[] {logCommand});
                m_logger.log(Level.SEVERE, errMsg);
                return -1;
            }

            proc = rt.exec(com);

            if (proc != null)
            {
                // stdout and stderr are drained on separate threads while waitFor blocks, so the
                // child cannot stall on a full pipe. Both threads are joined after exit so that
                // all output is in the writers before the finally block logs it.
                sptOut = new StreamPipeThread(new InputStreamReader(proc.getInputStream()),
                                              subOutWriter);
                sptOut.start();
                sptErr = new StreamPipeThread(new InputStreamReader(proc.getErrorStream()),
                                              subErrWriter);
                sptErr.start();

                int exitValue = proc.waitFor();

                try
                {
                    sptOut.join();
                    sptErr.join();
                }
                catch (InterruptedException ie)
                {
                    //ignore
                }

                try
                {
                    subOutWriter.close();
                    subErrWriter.close();
                }
                catch (Exception e)
                {
                    ; //ignore
                }

                m_logger.log(Level.INFO,
                             CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                 "EXIT_VALUE") + exitValue);

                // A nonzero exit that isIgnorableError rejects does not return here. It falls
                // through to the ERROR_EXECUTING log and the -1 below.
                if (exitValue == 0)
                {
                    m_logger.log(Level.INFO, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                        "COMPLETE_COMMAND"));
                    return 0;
                }
                else if (isIgnorableError(com, exitValue))
                {
                    m_logger.log(Level.INFO,
                                 CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                 "IGNORE_EXIT_VALUE",
                                                 new String[] {String.valueOf(exitValue)}));
                    m_logger.log(Level.INFO, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                                        "COMPLETE_COMMAND"));
                    return 1;
                }
            }
        }
        catch (Exception ex)
        {
            m_logger.log(Level.SEVERE, ex.getMessage(), ex);
        }
        finally
        {
            if (proc != null)
            {
                String subOutStr = subOutWriter.toString();
                String subErrStr = subErrWriter.toString();

                if (subOutStr != null && !subOutStr.trim().equals(""))
                {
                    m_logger.log(Level.CONFIG, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "OUTPUT_COMMAND") + subOutStr);
                }

                if (subErrStr != null && !subErrStr.trim().equals(""))
                {
                    m_logger.log(Level.WARNING, CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "ERR_COMMAND") + subErrStr);
                }

                proc.destroy();
            }
        }
        // Logs the command as given, with placeholders not yet substituted.
        m_logger.log(Level.SEVERE,
                     CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
                                     "ERROR_EXECUTING", new String[] {command}));
        return -1;
    }

    /**
     * Returns true for a null command or an exit status of 0. Otherwise it returns true only for
     * exit status 1 from a command containing FILEFIXER_COMMAND. For example, the file fixer
     * exiting 1 is ignorable, but exiting 2, or another tool exiting 1, is not.
     */
    protected static boolean isIgnorableError(String command, int errorCode)
    {
        boolean ignore = false;
        if (( (command == null) || (errorCode == 0) ) == false)
        {
            if ((command.indexOf(CHGIPConstants.FILEFIXER_COMMAND) != -1) && (errorCode == 1))
            {
                ignore = true;
            }
        }
        else
        {
            ignore = true;
        }

        return ignore;
    }

    /**
    * Inner class that gives us a kind of struct for a ConfigTool's command.
    */
    private final class ConfigToolCommand
    {
        /**
         * Holds the full command line, placeholders included, since execute substitutes passwords
         * only when the command runs.
         */
        protected String command;
        /**
         * When true, a failure that retries do not recover ends runConfigTools' loop. It defaults
         * to false.
         */
        protected boolean successMandatory;
        /**
         * The number of extra runs after a failure. The default 0 means none.
         */
        protected int retryCount;
        /**
         * The wait before each retry, in milliseconds. A value of 0 disables retries altogether in
         * runConfigTools.
         */
        protected long retryWaitTime;

        public ConfigToolCommand(String c)
        {
            command = c;
        }

        public String getCommand()
        {
            return command;
        }

        public void setCommand(String c)
        {
            command = c;
        }

        public boolean isSuccessMandatory()
        {
            return successMandatory;
        }

        public void setSuccessMandatory(boolean s)
        {
            successMandatory = s;
        }

        public int getRetryCount()
        {
            return retryCount;
        }

        public void setRetryCount(int r)
        {
            retryCount = r;
        }

        public long getRetryWaitTime()
        {
            return retryWaitTime;
        }

        public void setRetryWaitTime(long t)
        {
            retryWaitTime = t;
        }
    }
}
