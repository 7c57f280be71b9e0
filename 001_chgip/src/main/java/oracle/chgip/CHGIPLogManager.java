package oracle.chgip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The static block sets up java.util.logging once, when the class loads, from
 * ORACLE_HOME/chgip/config/chgip.log.properties. If the resulting log file cannot be written, it
 * falls back to the JVM's default logging configuration.
 */
public final class CHGIPLogManager
{
  private static Logger m_logger = null;

  static
  {
    // ORACLE_HOME is read as a JVM system property, not an environment variable.
    String dir = System.getProperty(CHGIPConstants.ORACLE_HOME) + File.separator + CHGIPConstants.LOG_DIR;
    File logdir = new File(dir);
    if (!logdir.exists())
    {
      // mkdir creates only the last level, so ORACLE_HOME/chgip must already exist.
      logdir.mkdir();
    }

    // Get the LogManager.
    LogManager manager = LogManager.getLogManager();
    // Read the configuration from the properties.
    // We use our own default configuration.
    FileInputStream iStream = null;
    String chgip_log_prop = System.getProperty(CHGIPConstants.ORACLE_HOME) + File.separator
       + CHGIPConstants.LOG_PROPERTIES;
    try
    {
      iStream = new FileInputStream(chgip_log_prop);
      // If opening or reading the file throws, the manager keeps its current configuration and
      // this block only prints a warning.
      manager.readConfiguration(iStream);

    }
    catch (Exception e)
    {
      System.err.println("Error initializing CHGIP log setting. " + "Default setting will be used");
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (iStream != null)
        {
          iStream.close();
        }
      }
      catch (Exception e)
      {
        // Ignore - we have done what we could
      }

    }

    // Create a Logger
    m_logger = Logger.getLogger("oracle.chgip");
    // Make the Logger visible to the log manager by naming it and then adding it.
    manager.addLogger(m_logger);
    // check if CHGIP has permissions to write to the log
    if (!checkLogPermission())
    {
      // initialize with default java logging properties
      try
      {
        // Runs before the reset below, so the pattern shown is still the one from
        // chgip.log.properties.
        System.err.println(CHGIPResourceBundle.getString(CHGIPConstants.RESOURCE_BUNDLE,
           "LOG_LOAD_ERROR", new String[]
           {manager.getProperty("java.util.logging.FileHandler.pattern")}));
        System.err.println(CHGIPResourceBundle.getString(CHGIPConstants.RESOURCE_BUNDLE,
           "REINIT_LOG"));
        // The no-argument form rereads the JVM's default logging configuration and replaces the
        // one loaded above.
        manager.readConfiguration();
      }
      catch (IOException i)
      {
        System.err.println(i.getLocalizedMessage());
      }
      
    }

  }

  /**
   * Check CHGIP can write to the log file
   */
  protected static boolean checkLogPermission()
  {
    // Returns true only if the log directory is writable, a FileHandler pattern is set, the
    // resolved file can be created or written, and a test log call throws nothing.
    LogManager manager = LogManager.getLogManager();
    boolean logFileCheck = true;
    File logDir = new File(System.getProperty(CHGIPConstants.ORACLE_HOME) + File.separator
       + CHGIPConstants.LOG_DIR);
    if (!logDir.canWrite())
    {
      logFileCheck = false;
    }
    else
    {
      String pattern = manager.getProperty("java.util.logging.FileHandler.pattern");
      if (pattern == null || pattern.length() == 0)
      {
        logFileCheck = false;
      }
      else
      {
        StringBuffer logFileBuf = new StringBuffer(pattern.replace('/', File.separatorChar));
        // Cuts everything up to and including "chgip/log/", then re-roots the rest under
        // ORACLE_HOME. For example, "%h/chgip/log/chgip%g.log" becomes "chgip%g.log", then
        // "chgip0.log", then ORACLE_HOME/chgip/log/chgip0.log. If LOG_DIR is absent, the whole
        // pattern is kept and prefixed.
        int logDirIndex = logFileBuf.indexOf(CHGIPConstants.LOG_DIR);
        if (logDirIndex != -1)
        {
          logFileBuf.delete(0, logDirIndex
             + (CHGIPConstants.LOG_DIR + File.separator).length());
        }
        // replace % with appropriate values
        int percentIndex = logFileBuf.indexOf("%");
        // Only %g and %u are resolved, both as generation/unique number 0. Other % sequences stay
        // and the scan moves one character past them.
        while (percentIndex != -1 && percentIndex < logFileBuf.length() - 1)
        {
          String replaceStr = null;
          char ch = logFileBuf.charAt(percentIndex + 1);
          switch (ch)
          {
            case 'g':
              // sequence number
              replaceStr = "0";
              break;
            case 'u':
              // unique number to resolve conflict
              replaceStr = "0";
              break;
            default:
              break;
          }

          if (replaceStr != null)
          {
            logFileBuf.replace(percentIndex, percentIndex + 2, replaceStr);
            // Moves the index past the inserted text so the next search starts after it.
            percentIndex += replaceStr.length();
          }
          else
          {
            // skip a '%' that is left as is
            percentIndex++;
          }
          percentIndex = logFileBuf.indexOf("%", percentIndex);

        }
        logFileBuf.insert(0, System.getProperty(CHGIPConstants.ORACLE_HOME) + File.separator
           + CHGIPConstants.LOG_DIR + File.separator);

        File logFile = new File(logFileBuf.toString());
        if (!logFile.exists())
        {
          try
          {
            // A probe file. The finally block deletes it, so a log file that did not exist before
            // the check does not exist after it.
            logFile.createNewFile();
            if (!logFile.canWrite())
            {
              logFileCheck = false;
            }
          }
          catch (IOException e)
          {
            logFileCheck = false;
          }

          finally
          {
            // delete the created file
            logFile.delete();
          }
        }
        else
        {
          if (!logFile.canWrite())
          {
            logFileCheck = false;
          }
        }

      }
    }

    // Print to file only if logFileCheck is true so far
    if (logFileCheck)
    {
      // Any Throwable from this first real write counts as an unusable log.
      try
      {

        // Trying to print to the file to find if there is a runtime exception while writing to the
        // file.
        // If there is an exception while writing we will use default java logging for the tool.

        m_logger.log(Level.INFO, CHGIPResourceBundle.getString(CHGIPConstants.RESOURCE_BUNDLE,
           "INIT_LOG"));

      }
      catch (Throwable t)
      {
        logFileCheck = false;
        System.err.println(t.getLocalizedMessage());
      }
    }
    return logFileCheck;

  }

  /**
   * Never null. The static block assigns it before any call can run.
   */
  public static Logger getLogger()
  {
    return m_logger;
  }
}
