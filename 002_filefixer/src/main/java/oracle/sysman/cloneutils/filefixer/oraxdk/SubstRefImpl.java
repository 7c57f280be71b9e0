/*
 * Wraps a subst_ref element whose text content is an integer, exposed as BigInteger so that
 * integers of any size can be held. It has no attributes or child lists, which is why its schema
 * array is empty.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class SubstRefImpl extends JaxbNode implements SubstRef
{
  public SubstRefImpl( XMLDocument ownerDoc)
  {
        super("subst_ref", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public SubstRefImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public SubstRefImpl( XMLElement node)
  {
        super(node);
  }
  public void setValue( BigInteger j)
  {
        super.setJaxbBigIntegerValue(j);
  }
  public BigInteger getValue()
  {
        return super.getJaxbBigIntegerValue();
  }
  /*package-private*/ final static Object[] _SubstRef = new Object[]
        {
        };
  protected Object[] getSchemaObject()
  {
        return _SubstRef;
  }
}
