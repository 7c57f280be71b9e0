package oracle.chgip;

/**
 * Unchecked: a configuration file that the run needs is missing.
 */
public class MissingConfigurationError extends RuntimeException
{
  public MissingConfigurationError(String message)
  {
    super(message);
  }
}
