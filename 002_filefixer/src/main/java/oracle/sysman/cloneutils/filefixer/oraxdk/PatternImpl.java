/*
 * Binds the pattern element to a string value. Instances are either created in a given document
 * under the default name and namespace or wrapped around a parsed XMLElement, and the value passes
 * through JaxbNode's string accessors.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class PatternImpl extends JaxbNode implements Pattern
{
  public PatternImpl( XMLDocument ownerDoc )
  {
    super("pattern","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public PatternImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public PatternImpl( XMLElement node  )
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
  final static Object[] _Pattern = 
         new Object[] {
 
      };
  /**
   * The array is empty because pattern declares no child elements, only its own text value.
   */
  protected Object[] getSchemaObject()
  {
    return _Pattern;
  }
  //----------------------------------------------//
}
