package oracle.chgip;

/**
 * Thrown when the run must stop before anything is changed, for example a mode that does not
 * match the install type.
 */
public class NoOpException extends Exception
{
  public NoOpException(String message)
  {
    super(message);
  }
}
