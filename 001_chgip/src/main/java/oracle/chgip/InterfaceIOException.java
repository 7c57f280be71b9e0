package oracle.chgip;

/**
 * Thrown when the user aborts or the console cannot be read.
 */
public class InterfaceIOException extends Exception
{
  public InterfaceIOException(String message)
  {
    super(message);
  }

  public InterfaceIOException(Throwable cause)
  {
    super(cause);
  }
}
