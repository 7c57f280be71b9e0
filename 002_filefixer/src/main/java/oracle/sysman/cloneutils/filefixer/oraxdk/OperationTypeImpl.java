/*
 * Binds the operation complex type with its five optional children, each unqualified and tied to a
 * fixed slot from 0 to 4. Setters store a JaxbNode at its slot. Getters build an empty Impl in
 * this node's owner document and pass it, with the same slot, to getElement. populateNodeArray
 * walks the direct children of a parsed node, records each recognized one at its slot, and then
 * lets the base class finish. The slot numbers in the setters, getters, scan and _OperationType
 * must stay in agreement.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class OperationTypeImpl extends JaxbNode implements OperationType
{
  public OperationTypeImpl( XMLDocument ownerDoc )
  {
    // This is the same default name OperationImpl uses, so both constructors produce an operation
    // element.
    super("operation","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public OperationTypeImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public OperationTypeImpl( XMLElement node  )
  {
    super( node );
  }


  public void setReplace( ReplaceT r)
  { 
    // The cast requires a JaxbNode subclass, such as the ReplaceTImpl made by ObjectFactory; any
    // other ReplaceT implementation fails with ClassCastException. These children use an empty
    // namespace, unlike the children in ReplaceDefTImpl.
    super.setElement  ( "replace", "", (JaxbNode) r, 0 );
  }
  public ReplaceT getReplace( )
  {
    // Each call builds a new ReplaceTImpl in this node's document, passes it to getElement with
    // slot 0, and casts the result back to ReplaceT.
    ReplaceTImpl obj = new ReplaceTImpl( this.getOwnerDocument() );
    return (ReplaceT) super.getElement( "replace", "", obj, 0 );
  }

  public void setReplaceMulti( ReplaceMultiT r)
  { 
    super.setElement  ( "replaceMulti", "", (JaxbNode) r, 1 );
  }
  public ReplaceMultiT getReplaceMulti( )
  {
    ReplaceMultiTImpl obj = new ReplaceMultiTImpl( this.getOwnerDocument() );
    return (ReplaceMultiT) super.getElement( "replaceMulti", "", obj, 1 );
  }

  public void setRestore( RestoreT r)
  { 
    super.setElement  ( "restore", "", (JaxbNode) r, 2 );
  }
  public RestoreT getRestore( )
  {
    RestoreTImpl obj = new RestoreTImpl( this.getOwnerDocument() );
    return (RestoreT) super.getElement( "restore", "", obj, 2 );
  }

  public void setModify( ModifyT m)
  { 
    super.setElement  ( "modify", "", (JaxbNode) m, 3 );
  }
  public ModifyT getModify( )
  {
    ModifyTImpl obj = new ModifyTImpl( this.getOwnerDocument() );
    return (ModifyT) super.getElement( "modify", "", obj, 3 );
  }

  public void setAlter( AlterT a)
  { 
    super.setElement  ( "alter", "", (JaxbNode) a, 4 );
  }
  public AlterT getAlter( )
  {
    AlterTImpl obj = new AlterTImpl( this.getOwnerDocument() );
    return (AlterT) super.getElement( "alter", "", obj, 4 );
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

        // Text and comment nodes report a null local name, so they are skipped without touching
        // any slot.
        if( name == null )
        {
          n = (XMLNode)n.getNextSibling();
          i++;
          continue;
        }

        // A missing namespace becomes the empty string, so the checks below can match unqualified
        // children, which is where these five children are defined.
        if( namespace == null )
          namespace = "";

          // A match overwrites its slot, so a repeated name keeps the last occurrence. For
          // example, two replace children leave slot 0 holding the second one.
          if(name != null && name.equals("replace")  && namespace.equals("") )
          {
            super.setNodeArrayValue( 0, n );
          }
        
          if(name != null && name.equals("replaceMulti")  && namespace.equals("") )
          {
            super.setNodeArrayValue( 1, n );
          }
        
          if(name != null && name.equals("restore")  && namespace.equals("") )
          {
            super.setNodeArrayValue( 2, n );
          }
        
          if(name != null && name.equals("modify")  && namespace.equals("") )
          {
            super.setNodeArrayValue( 3, n );
          }
        
          if(name != null && name.equals("alter")  && namespace.equals("") )
          {
            super.setNodeArrayValue( 4, n );
          }
        
        n = (XMLNode)n.getNextSibling();
        i++;
      }

      // The base class runs only after every recognized child has been placed in its slot.
      super.populateNodeArray( node );
  }

  // Schema REF object :
  //----------------------------------------------//
  final static Object[] _OperationType = 
         new Object[] {
  
                "replace",
  
                "replaceMulti",
  
                "restore",
  
                "modify",
  
                "alter"
         };
  /**
   * The order of the names matches the slot indexes 0 to 4 used by the accessors and the scan
   * above.
   */
  protected Object[] getSchemaObject()
  {
    return _OperationType;
  }
  //----------------------------------------------//
}
