/*
 * Binds the old_value element to a string value. The constructors either create a new element in a
 * given document or wrap a parsed XMLElement, and both accessors delegate to JaxbNode's
 * string-value methods.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class OldValueImpl extends JaxbNode implements OldValue
{
  public OldValueImpl( XMLDocument ownerDoc )
  {
    // The element name is fixed to old_value in the FileFixer namespace.
    super("old_value","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public OldValueImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public OldValueImpl( XMLElement node  )
  {
    super( node );
  }

  public void setValue(  String value  )
  {
    super.setJaxbStringValue ( value);
  }


  public String getValue( )
  {
    String lx = super.getJaxbStringValue( );
    return lx;
  }


  // Schema REF object :
  //----------------------------------------------//
  final static Object[] _OldValue = 
         new Object[] {
 





         };
  /**
   * The empty array names no child elements, unlike OperationTypeImpl, whose array lists its
   * children in slot order.
   */
  protected Object[] getSchemaObject()
  {
    return _OldValue;
  }
  //----------------------------------------------//
}
