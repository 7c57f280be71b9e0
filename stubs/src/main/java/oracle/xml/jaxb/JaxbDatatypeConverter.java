/*
 * Stand-in for the maker's JAXB runtime datatype converter (oracle.xml.jaxb): lexical forms of the
 * two types the bindings use. Null in, null out.
 */
package oracle.xml.jaxb;

import java.math.BigInteger;

public class JaxbDatatypeConverter
{
  public static String printString(String value)
  {
    return value;
  }

  public static String parseString(String lexval)
  {
    return lexval;
  }

  public static String printInteger(BigInteger value)
  {
    return value == null ? null : value.toString();
  }

  public static BigInteger parseInteger(String lexval)
  {
    return lexval == null ? null : new BigInteger(lexval.trim());
  }
}
