package oracle.chgip;

/**
 * Wraps a failure of the session's file or script handling.
 */
public class SessionException extends Exception
{
  public SessionException(Throwable cause)
  {
    super(cause);
  }
}
