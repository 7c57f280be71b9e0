/*
 * Parses the command line into the shared flag table and rejects a run with no mode or with more
 * than one mode. It then requires the ORACLE_HOME system property, loads chgip.config into the
 * string table and drives one Session through initialize and then doOperation. Both public static
 * tables are filled before the Session is created. Each outcome is mapped to an exit status, 0 or
 * 1, which main passes to System.exit.
 */
package oracle.chgip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Start of the change hostname/IP tool. Reads the mode options, checks ORACLE_HOME, takes the
 * settings of ORACLE_HOME/chgip/config/chgip.config (when present) and runs one Session.
 */
public final class StartUp
{
  /**
   * Maps a setting name to its String value, copied from chgip.config by loadConfig.
   */
  public static Hashtable m_hStringProperties = new Hashtable();
  /**
   * Maps a flag name to a Boolean. run seeds mid, infra, idm, silent and noconfig with FALSE, so
   * isSet always finds a value for them.
   */
  public static Hashtable m_hBoolProperties = new Hashtable();

  static final String VERSION = "1.0";

  private static final String RES = CHGIPConstants.RESOURCE_BUNDLE;

  public static void main(String[] args)
  {
    System.exit(run(args));
  }

  /**
   * @return the exit status: 0 when the change completed, 1 otherwise.
   */
  static int run(String[] args)
  {
    String usage = CHGIPResourceBundle.getString(RES, "USAGE", new String[] {"chgip", "version",
       "help", "mid", "silent", "infra", "idm"});
    String[] flags = {"mid", "infra", "idm", "silent", "noconfig"};
    for (int i = 0; i < flags.length; i++)
      m_hBoolProperties.put(flags[i], Boolean.FALSE);

    int modes = 0;
    for (int i = 0; i < args.length; i++)
    {
      // Options are matched case-insensitively, so -MID acts like -mid.
      String opt = args[i].toLowerCase();
      // -version and -help count only when given alone; "-mid -help" reaches the usage branch and
      // returns 1.
      if (args.length == 1 && opt.equals("-version"))
      {
        System.out.println(VERSION);
        return 0;
      }
      else if (args.length == 1 && opt.equals("-help"))
      {
        System.out.println(usage);
        return 0;
      }
      else if (opt.equals("-mid") || opt.equals("-infra") || opt.equals("-idm"))
      {
        // A repeated mode is counted once, so "-mid -mid" gives modes 1, while "-mid -infra" gives
        // 2 and is refused below.
        if (!isSet(opt.substring(1)))
          modes++;
        m_hBoolProperties.put(opt.substring(1), Boolean.TRUE);
      }
      else if (opt.equals("-silent"))
        m_hBoolProperties.put("silent", Boolean.TRUE);
      else
      {
        System.out.println(usage);
        return 1;
      }
    }
    if (modes == 0)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "MID_OR_INFRA_OR_IDM"));
      System.out.println(usage);
      return 1;
    }
    if (modes > 1)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "MORE_THAN_ONE_MODE"));
      return 1;
    }

    // A system property, not an environment variable; an empty value is treated like an unset one.
    String oh = System.getProperty(CHGIPConstants.ORACLE_HOME);
    if (oh == null || oh.length() == 0)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "OH_NOT_SET"));
      return 1;
    }

    System.out.println(CHGIPResourceBundle.getString(RES, "CHGIP_START"));
    System.out.println(CHGIPResourceBundle.getString(RES, "ORACLE_HOME", new String[] {oh}));
    try
    {
      loadConfig(oh + File.separator + CHGIPConstants.CHGIP_CONFIG);
      Session session = new Session();
      session.initialize();
      // noconfig can only come from chgip.config, and it turns off both of the last two
      // doOperation arguments together; a result of -1 means the operation failed.
      boolean config = !isSet("noconfig");
      if (session.doOperation(true, config, config) == -1)
      {
        System.out.println(CHGIPResourceBundle.getString(RES, "CHGIP_OP_FAILED"));
        return 1;
      }
      // An infra run ends with its own closing message.
      System.out.println(CHGIPResourceBundle.getString(RES, isSet("infra") ? "CHGIP_END_IP"
         : "CHGIP_END"));
      return 0;
    }
    catch (NoOpException e)
    {
      // A NoOpException message is printed as it stands; the other failures get a resource label
      // prefix. Every catch falls through to return 1.
      System.out.println(e.getMessage());
    }
    catch (InterfaceIOException e)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "INTERFACE_ERROR") + ": "
         + e.getMessage());
    }
    catch (SessionException e)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "SESSION_ERROR") + ": "
         + e.getMessage());
    }
    catch (MissingConfigurationError | IOException e)
    {
      System.out.println(CHGIPResourceBundle.getString(RES, "CONFIG_ERROR") + ": "
         + e.getMessage());
    }
    return 1;
  }

  private static boolean isSet(String flag)
  {
    // Unboxing a flag that run never seeded would throw NullPointerException.
    return ((Boolean) m_hBoolProperties.get(flag)).booleanValue();
  }

  /**
   * Every setting of the file becomes a string property (installType, propertiesFile,
   * configtoolTemplate, hostnameXml, runTools, ...); noconfig=true also sets the noconfig flag.
   */
  private static void loadConfig(String file) throws IOException
  {
    // A missing chgip.config is not an error; every setting keeps its default.
    if (!new File(file).exists())
      return;
    Properties config = new Properties();
    FileInputStream in = new FileInputStream(file);
    config.load(in);
    in.close();
    for (Enumeration e = config.propertyNames(); e.hasMoreElements();)
    {
      String name = (String) e.nextElement();
      m_hStringProperties.put(name, config.getProperty(name));
    }
    // Boolean.valueOf(null) is false, so a file with no noconfig line sets the flag to FALSE; only
    // "true", in any case, sets TRUE.
    m_hBoolProperties.put("noconfig", Boolean.valueOf(config.getProperty("noconfig")));
  }
}
