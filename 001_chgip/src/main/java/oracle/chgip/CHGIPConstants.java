/*
 * Holds the fixed strings the change hostname/IP tool shares: file locations relative to
 * ORACLE_HOME, built with File.separator so they suit the running platform; command and class
 * names for external tools; a FileFixer classpath; bundle and session labels; install-type names;
 * and the password property names to fill in. CHGIPLogManager uses ORACLE_HOME as a system
 * property key, joins the home directory it names with LOG_DIR and LOG_PROPERTIES, and looks up
 * its messages under RESOURCE_BUNDLE.
 */
package oracle.chgip;

import java.io.File;

/**
 * Constants used in CHGIP
 */
public final class CHGIPConstants
{

  // path relative to ORACLE_HOME.
  public final static String CHGIP_CONFIG = "chgip" + File.separator + "config" + File.separator
     + "chgip.config";

  /**
   * On Unix this resolves to config/ias.properties, and on Windows to config\ias.properties,
   * because File.separator is read at class load.
   */
  public final static String IAS_PROPERTIES = "config" + File.separator + "ias.properties";

  public final static String OCS_PROPERTIES = "config" + File.separator + "ocs.properties";

  // paths relative to ORACLE_HOME.
  public final static String DADS_CONF = "Apache" + File.separator + "modplsql" + File.separator
     + "conf" + File.separator + "dads.conf";

  public final static String TNSNAMES_ORA = "network" + File.separator + "admin" + File.separator
     + "tnsnames.ora";

  // paths relative to ORACLE_HOME.
  public final static String PORTLIST_INI = "install" + File.separator + "portlist.ini";

  // relative to ORACLE_HOME.
  public final static String CHGIP_PROPERTIES = "chgip" + File.separator + "config"
     + File.separator + "chgip.properties";

  public final static String UDDI_SQL = "chgip" + File.separator + "config" + File.separator
     + "uddi.sql";

  public final static String WURCHGIP_SQL = "uddi" + File.separator + "admin" + File.separator
     + "wurchgip.sql";

  public final static String HOSTNAME_LST = "chgip" + File.separator + "config" + File.separator
     + "hostname.lst";

  public final static String HOSTNAME_SHORT_LST = "chgip" + File.separator + "config"
     + File.separator + "hostname_short.lst";

  public final static String DOMAINNAME_LST = "chgip" + File.separator + "config" + File.separator
     + "domainame.lst";

  public final static String IP_LST = "chgip" + File.separator + "config" + File.separator
     + "ip.lst";

  public final static String CONFIG_TOOL_XML = "chgip" + File.separator + "config" + File.separator
     + "configtool.xml";

  public final static String CONFIG_TOOL_XML_TMPL = "chgip" + File.separator + "config"
     + File.separator + "configtool.xml.tmpl";

  public final static String RESTORE_TOOL_XML = "chgip" + File.separator + "config" + File.separator
     + "restore.xml";

  public final static String RESTORE_TOOL_XML_TMPL = "chgip" + File.separator + "config"
     + File.separator + "restore.xml.tmpl";

  // paths relative to ORACLE_HOME.
  public final static String JAVA_COMMAND = "jdk" + File.separator + "bin" + File.separator + "java";

  /**
   * The numbered placeholders follow the ldapsearch flags: {0} is the port after -p, {1} the host
   * after -h, {2} the value after -w, {3} the resource name and {4} the reference name in the base
   * DN. The search is run at base scope and returns only orclpasswordattribute.
   */
  public final static String LDAP_SEARCH_COMMAND = "bin"
     + File.separator
     + "ldapsearch -p {0} -h {1} -D cn=orcladmin -w {2} -b orclresourcename={3}, orclreferencename="
     + "{4},cn=ias infrastructure databases, cn=ias, cn=products, cn=oraclecontext -s base "
     + "(objectclass=orclResourceDescriptor) orclpasswordattribute ";

  public final static String LDAP_BIND_COMMAND = "bin" + File.separator + "ldapbind";

  public final static String FILEFIXER_COMMAND = "oracle.sysman.cloneutils.filefixer.FileFixer";

  public final static String ORACLE_HOME = "ORACLE_HOME";

  /**
   * Joins five jar entries with File.pathSeparator, which is ':' on Unix and ';' on Windows. Each
   * entry begins with the text of ORACLE_HOME itself, followed by File.separator, rather than with
   * a resolved directory.
   */
  public final static String FF_CLASSPATH = ORACLE_HOME + File.separator + "chgip" + File.separator
     + "jlib" + File.separator + "chgipconfigurer.jar" + File.pathSeparator + ORACLE_HOME
     + File.separator + "xdk" + File.separator + "lib" + File.separator + "xml.jar"
     + File.pathSeparator + ORACLE_HOME + File.separator + "chgip" + File.separator + "jlib"
     + File.separator + "filefixer.jar" + File.pathSeparator + ORACLE_HOME + File.separator
     + "lib" + File.separator + "xmlparserv2.jar" + File.pathSeparator + ORACLE_HOME
     + File.separator + "lib" + File.separator + "xschema.jar";

  public final static String LOG_PROPERTIES = "chgip" + File.separator + "config" + File.separator
     + "chgip.log.properties";

  /**
   * CHGIPLogManager.checkLogPermission searches the FileHandler pattern for this exact text, after
   * turning '/' into File.separatorChar. A pattern that does not contain it is not trimmed before
   * the log directory path is put in front of it.
   */
  public final static String LOG_DIR = "chgip" + File.separator + "log";

  public final static String MOD_LDIF = "chgip" + File.separator + "config" + File.separator
     + "mod.ldif";

  public final static String COMPONENT_TYPE_OID = "OID";

  /**
   * Kept as separate tokens, not one string, so each element is a single argument; the last token
   * resolves to ias-component=OID.
   */
  public final static String[] OID_STARTUP_COMMAND_COMPONENTS = {"opmnctl", "startproc",
     "ias-component=" + COMPONENT_TYPE_OID};

  public final static String CONFIGTOOL_SCHEMA_PACKAGE_NAME = "com.oracle.cfw.chgipconfigurer";

  public final static String FF_SCHEMA_PACKAGE_NAME = "oracle.sysman.cloneutils.filefixer.oraxdk";

  /**
   * Must equal the fully qualified name of CHGIPRes, since ListResourceBundle classes are found by
   * their base name.
   */
  public final static String RESOURCE_BUNDLE = "oracle.chgip.CHGIPRes";

  public final static String MT_SESSION = "MT";

  public final static String INFRA_SESSION = "INFRA";

  /**
   * Has the same value as CORE_INSTALL_TYPE, so an install type that falls back to the default is
   * treated as "Core".
   */
  public final static String DEF_INSTALL_TYPE = "Core";

  public final static String CORE_INSTALL_TYPE = "Core";

  public final static String PW_INSTALL_TYPE = "Portals";

  public final static String BIF_INSTALL_TYPE = "BIServices";

  public final static String IDM_INSTALL_TYPE = "Infrastructure_ID";

  public final static String INFRA_INSTALL_TYPE = "Infrastructure";

  public final static String OCS_INSTALL_TYPE = "OCS";

  public final static String BUSINESS_INSTALL_TYPE = "Business";

  public final static String FR_INSTALL_TYPE = "FRServices";

  /**
   * Six names in three pairs, each plain name preceded by its "obf" counterpart. The trailing
   * comma adds no element.
   */
  public final static String[] PASSWORDS_TO_INSTANTIATE = {"obfSYSPassword", "SYSPassword",
     "obfDSGatewayPassword", "DSGatewayPassword", "obfOIDPassword", "OIDPassword", };
}
