/*
 * Binds the replace definition type, which has a text value of its own plus four children in the
 * FileFixer namespace: pattern, value_ref, old_value and new_value at slots 0 to 3. Each child
 * setter converts its Java value to lexical form with JaxbDatatypeConverter and stores it through
 * setJaxbElement. The matching getter reads the lexical string back from the same slot and parses
 * it. populateNodeArray records the children of a parsed node at those same slots before calling
 * the base class, so slot numbers must agree across the accessors, the scan and _ReplaceDefT.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ReplaceDefTImpl extends JaxbNode implements ReplaceDefT
{
  public ReplaceDefTImpl( XMLDocument ownerDoc )
  {
    super("replaceDefT","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public ReplaceDefTImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public ReplaceDefTImpl( XMLElement node  )
  {
    super( node );
  }

  public void setValue(  String value  )
  {
    // This is the element's own text, kept apart from the four child elements handled below.
    super.setJaxbStringValue ( value);
  }


  public String getValue( )
  {
    String lx = super.getJaxbStringValue( );
    return lx;
  }


  public void setPattern( String p)
  { 
    // printString produces the lexical form stored at slot 0, and getPattern reverses it with
    // parseString.
    String lexval = JaxbDatatypeConverter.printString( p );
    super.setJaxbElement  ( "pattern", "http://www.oracle.com/cfw/FileFixer", lexval, 0);
  }

  public String getPattern( )
  {
    String lexval = super.getJaxbElement("pattern", "http://www.oracle.com/cfw/FileFixer", 0);
    String lx = JaxbDatatypeConverter.parseString( lexval );
    return (lx);
  }

  public void setValueRef( BigInteger v)
  { 
    // The BigInteger is stored as its lexical integer text at slot 1, and getValueRef turns it
    // back into a BigInteger with parseInteger.
    String lexval = JaxbDatatypeConverter.printInteger( v );
    super.setJaxbElement  ( "value_ref", "http://www.oracle.com/cfw/FileFixer", lexval, 1);
  }

  public BigInteger getValueRef( )
  {
    String lexval = super.getJaxbElement("value_ref", "http://www.oracle.com/cfw/FileFixer", 1);
    BigInteger lx = JaxbDatatypeConverter.parseInteger( lexval );
    return (lx);
  }

  public void setOldValue( String o)
  { 
    String lexval = JaxbDatatypeConverter.printString( o );
    super.setJaxbElement  ( "old_value", "http://www.oracle.com/cfw/FileFixer", lexval, 2);
  }

  public String getOldValue( )
  {
    String lexval = super.getJaxbElement("old_value", "http://www.oracle.com/cfw/FileFixer", 2);
    String lx = JaxbDatatypeConverter.parseString( lexval );
    return (lx);
  }

  public void setNewValue( String n)
  { 
    String lexval = JaxbDatatypeConverter.printString( n );
    super.setJaxbElement  ( "new_value", "http://www.oracle.com/cfw/FileFixer", lexval, 3);
  }

  public String getNewValue( )
  {
    String lexval = super.getJaxbElement("new_value", "http://www.oracle.com/cfw/FileFixer", 3);
    String lx = JaxbDatatypeConverter.parseString( lexval );
    return (lx);
  }


  public void populateNodeArray( XMLNode node )
  {

      String name, namespace;
      XMLNode n = (XMLNode)node.getFirstChild();
      int i = 0;

      while ( n != null  )
      {
        name = n.getLocalName();
        namespace = n.getNamespaceURI();

        if( name == null )
        {
          n = (XMLNode)n.getNextSibling();
          i++;
          continue;
        }

        if( namespace == null )
          namespace = "";

          // Children here must carry the FileFixer namespace, unlike in OperationTypeImpl. An
          // unqualified pattern child matches none of these checks and leaves its slot unset.
          if(name != null && name.equals("pattern") && (namespace.equals("http://www.oracle.com/cfw/FileFixer") ) )
          {
            super.setNodeArrayValue( 0, n );
          }
        
          if(name != null && name.equals("value_ref") && (namespace.equals("http://www.oracle.com/cfw/FileFixer") ) )
          {
            super.setNodeArrayValue( 1, n );
          }
        
          if(name != null && name.equals("old_value") && (namespace.equals("http://www.oracle.com/cfw/FileFixer") ) )
          {
            super.setNodeArrayValue( 2, n );
          }
        
          if(name != null && name.equals("new_value") && (namespace.equals("http://www.oracle.com/cfw/FileFixer") ) )
          {
            super.setNodeArrayValue( 3, n );
          }
        
        n = (XMLNode)n.getNextSibling();
        i++;
      }

      // Delegates only after the four slots have been filled from the parsed children.
      super.populateNodeArray( node );
  }

  // Schema REF object :
  //----------------------------------------------//
  final static Object[] _ReplaceDefT = 
         new Object[] {
  
                "pattern",
  
                "value_ref",
  
                "old_value",
  
                "new_value"
         };
  /**
   * The names are listed in slot order 0 to 3, the same order the accessors and the scan use.
   */
  protected Object[] getSchemaObject()
  {
    return _ReplaceDefT;
  }
  //----------------------------------------------//
}
