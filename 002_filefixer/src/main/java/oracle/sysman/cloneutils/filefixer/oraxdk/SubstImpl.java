/*
 * Wraps a subst element whose text content is read and written as a plain string through the
 * parent's string value accessors. It has no attributes or child lists, so its schema array is
 * empty.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class SubstImpl extends JaxbNode implements Subst
{
  public SubstImpl( XMLDocument ownerDoc)
  {
        super("subst", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public SubstImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public SubstImpl( XMLElement node)
  {
        super(node);
  }
  public void setValue( String j)
  {
        super.setJaxbStringValue(j);
  }
  public String getValue()
  {
        return super.getJaxbStringValue();
  }
  /*package-private*/ final static Object[] _Subst = new Object[]
        {
        };
  protected Object[] getSchemaObject()
  {
        return _Subst;
  }
}
