/*
 * Stand-in for the maker's installer LDAP utility (oracle.ldap.util.OUILdap), which cannot be had.
 * Only the bind check chgip makes: a simple LDAP bind over JNDI.
 */
package oracle.ldap.util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class OUILdap
{
  /**
   * @param operation 8, the bind check
   * @param params host, port, bind DN, password, and one unused value
   * @return {"0"} when the bind succeeds; otherwise a non-zero code and the error text
   */
  public static String[] runLdapQuery(int operation, String[] params)
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, "ldap://" + params[0] + ":" + params[1] + "/");
    env.put(Context.SECURITY_AUTHENTICATION, "simple");
    env.put(Context.SECURITY_PRINCIPAL, params[2]);
    env.put(Context.SECURITY_CREDENTIALS, params[3] == null ? "" : params[3]);
    try
    {
      new InitialDirContext(env).close();
      return new String[] {"0"};
    }
    catch (NamingException e)
    {
      return new String[] {"1", String.valueOf(e.getMessage())};
    }
  }
}
