package oracle.chgip;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up CHGIP messages by bundle name and key, filling {n} placeholders from the arguments.
 */
public final class CHGIPResourceBundle
{
  public static String getString(String bundle, String key)
  {
    return ResourceBundle.getBundle(bundle).getString(key);
  }

  public static String getString(String bundle, String key, String[] args)
  {
    return MessageFormat.format(getString(bundle, key), (Object[]) args);
  }
}
