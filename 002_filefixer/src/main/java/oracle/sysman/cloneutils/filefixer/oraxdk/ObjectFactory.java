/*
 * Builds the FileFixer binding objects and maps them back from parsed XML. Every create method and
 * newInstance constructs an Impl class against one XMLDocument owned by the factory, so all
 * objects from one factory belong to the same document. The value overloads store their String or
 * BigInteger right after construction. unmarshal takes the other path: it wraps an existing parsed
 * element, chosen by its local name, instead of building a new one. Lookups that match nothing
 * return null, and construction failures come back as the JAXB checked exception of each entry
 * point.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/** Supports the creation of new instances of the FileFixer types
  */ 

public class ObjectFactory
{
  /** Create a new instance of  RestoreT
    *
    */
  public RestoreT createRestoreT()
  {
    // Passing the shared _ownerDocument makes the new element a node of that document, so it can
    // be attached to other elements built by this factory.
    RestoreT elem = new RestoreTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ModifyCommand
    *
    */
  public ModifyCommand createModifyCommand()
  {
    ModifyCommand elem = new ModifyCommandImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  File
    *
    */
  public File createFile()
  {
    File elem = new FileImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ReplaceCommand
    *
    */
  public ReplaceCommand createReplaceCommand()
  {
    ReplaceCommand elem = new ReplaceCommandImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  NewValue
    *
    * @param value: the NewValue string value
    */
  public NewValue createNewValue( String value)
  {
    NewValue elem = new NewValueImpl ( _ownerDocument );
    // The value is applied in a second step after construction, so this overload differs from the
    // no-argument one only by this setValue call.
    elem.setValue( value );
 
    return elem;
  }


  public NewValue createNewValue()
  {
    NewValue elem = new NewValueImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ReplaceMultiT
    *
    */
  public ReplaceMultiT createReplaceMultiT()
  {
    ReplaceMultiT elem = new ReplaceMultiTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  AlterT
    *
    */
  public AlterT createAlterT()
  {
    AlterT elem = new AlterTImpl ( _ownerDocument );
    return elem;
  }


  public Pattern createPattern( String value)
  {
    Pattern elem = new PatternImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public Pattern createPattern()
  {
    Pattern elem = new PatternImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ReplaceT
    *
    */
  public ReplaceT createReplaceT()
  {
    ReplaceT elem = new ReplaceTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  FileDefT
    *
    */
  public FileDefT createFileDefT()
  {
    FileDefT elem = new FileDefTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  AnyOperation
    *
    */
  public AnyOperation createAnyOperation()
  {
    AnyOperation elem = new AnyOperationImpl ( _ownerDocument );
    return elem;
  }


  public SubstRef createSubstRef( BigInteger value)
  {
    SubstRef elem = new SubstRefImpl ( _ownerDocument );
    // SubstRef, ValueRef and AlterDefT take a BigInteger rather than a String, and it is handed to
    // setValue as given.
    elem.setValue( value );
 
    return elem;
  }


  public SubstRef createSubstRef()
  {
    SubstRef elem = new SubstRefImpl ( _ownerDocument );
    return elem;
  }


  public ValueRef createValueRef( BigInteger value)
  {
    ValueRef elem = new ValueRefImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public ValueRef createValueRef()
  {
    ValueRef elem = new ValueRefImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ScriptType
    *
    */
  public ScriptType createScriptType()
  {
    ScriptType elem = new ScriptTypeImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  OperationType
    *
    */
  public OperationType createOperationType()
  {
    OperationType elem = new OperationTypeImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  Subst
    *
    * @param value: the Subst string value
    */
  public Subst createSubst( String value)
  {
    Subst elem = new SubstImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public Subst createSubst()
  {
    Subst elem = new SubstImpl ( _ownerDocument );
    return elem;
  }


  public AlterDefT createAlterDefT( BigInteger value)
  {
    AlterDefT elem = new AlterDefTImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public AlterDefT createAlterDefT()
  {
    AlterDefT elem = new AlterDefTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ModifyDefT
    *
    * @param value: the ModifyDefT string value
    */
  public ModifyDefT createModifyDefT( String value)
  {
    ModifyDefT elem = new ModifyDefTImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public ModifyDefT createModifyDefT()
  {
    ModifyDefT elem = new ModifyDefTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ReplaceDefT
    *
    * @param value: the ReplaceDefT string value
    */
  public ReplaceDefT createReplaceDefT( String value)
  {
    ReplaceDefT elem = new ReplaceDefTImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public ReplaceDefT createReplaceDefT()
  {
    ReplaceDefT elem = new ReplaceDefTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  Script
    *
    */
  public Script createScript()
  {
    Script elem = new ScriptImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  AlterCommand
    *
    */
  public AlterCommand createAlterCommand()
  {
    AlterCommand elem = new AlterCommandImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  ModifyT
    *
    */
  public ModifyT createModifyT()
  {
    ModifyT elem = new ModifyTImpl ( _ownerDocument );
    return elem;
  }


  /** Create a new instance of  Operation
    *
    */
  public Operation createOperation()
  {
    Operation elem = new OperationImpl ( _ownerDocument );
    return elem;
  }


  public OldValue createOldValue( String value)
  {
    OldValue elem = new OldValueImpl ( _ownerDocument );
    elem.setValue( value );
 
    return elem;
  }


  public OldValue createOldValue()
  {
    OldValue elem = new OldValueImpl ( _ownerDocument );
    return elem;
  }


  /**
   * Matches the fully qualified interface name against twelve fixed names in order and returns on
   * the first hit. For example, File.class gives a name ending in "oraxdk.File", so a FileImpl in
   * the shared document is returned. A class without an entry here, such as RestoreT, reaches the
   * final return null.
   */
  public Object newInstance(Class javaContentInterface) throws JAXBException
  {
    Object newInstance = null;
    String elemName = javaContentInterface.getName();

    try
    {
     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.ModifyCommand"))
     {
       newInstance  = new ModifyCommandImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.File"))
     {
       newInstance  = new FileImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceCommand"))
     {
       newInstance  = new ReplaceCommandImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.NewValue"))
     {
       newInstance  = new NewValueImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.Pattern"))
     {
       newInstance  = new PatternImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.SubstRef"))
     {
       newInstance  = new SubstRefImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.ValueRef"))
     {
       newInstance  = new ValueRefImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.Subst"))
     {
       newInstance  = new SubstImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.Script"))
     {
       newInstance  = new ScriptImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.AlterCommand"))
     {
       newInstance  = new AlterCommandImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.Operation"))
     {
       newInstance  = new OperationImpl(_ownerDocument);
       return (newInstance);
     }

     if(elemName.equals("oracle.sysman.cloneutils.filefixer.oraxdk.OldValue"))
     {
       newInstance  = new OldValueImpl(_ownerDocument);
       return (newInstance);
     }

    }
  catch (Exception e)
    {
      // Only the text of the original exception is carried over; the exception itself is not
      // attached as a cause.
      throw new JAXBException(e.toString());
    }
    // Reached only when no name matched, so callers must check for null.
    return null;
  }


  public Object getProperty(String name)
  {
    return null;
  }


  public void setProperty(String name, Object value)
  {
  }


  /**
   * Picks the implementation by local name alone and ignores the namespace, so a "file" element in
   * any namespace becomes a FileImpl. The wrapper is built on the given node, not on the factory's
   * document.
   */
  public Object unmarshal(Node node) throws UnmarshalException
  {
    // DOM gives a null local name for nodes created without namespace support. The first equals
    // call inside the try then throws NullPointerException, which leaves this method as an
    // UnmarshalException.
    String elemName = node.getLocalName();

    try
    {
     if(elemName.equals("modifyCommand"))
     {
       // The cast requires an XMLElement from this parser. A DOM node from another implementation
       // throws ClassCastException, and the catch below turns it into an UnmarshalException.
       ModifyCommand unode = new ModifyCommandImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("file"))
     {
       File unode = new FileImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("replaceCommand"))
     {
       ReplaceCommand unode = new ReplaceCommandImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("new_value"))
     {
       NewValue unode = new NewValueImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("pattern"))
     {
       Pattern unode = new PatternImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("subst_ref"))
     {
       SubstRef unode = new SubstRefImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("value_ref"))
     {
       ValueRef unode = new ValueRefImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("subst"))
     {
       Subst unode = new SubstImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("script"))
     {
       Script unode = new ScriptImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("alterCommand"))
     {
       AlterCommand unode = new AlterCommandImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("operation"))
     {
       Operation unode = new OperationImpl( (XMLElement) node );
       return (unode);
     }

     if(elemName.equals("old_value"))
     {
       OldValue unode = new OldValueImpl( (XMLElement) node );
       return (unode);
     }

    }
  catch (Exception e)
    {
      throw new UnmarshalException(e.toString());
    }
    // An unrecognized element name yields null instead of an exception.
    return null;
  }


  public Object getSchemaLocation() throws Exception
  {
    return new java.io.File("/ade_autofs/ade_linux/OUI_10.1.0.4.0_LINUX.rdd/050329/oui/filefixer/FileFixer.xsd").toURL();
  }



  /**
   * Created once per factory instance and shared by every object the factory constructs.
   */
  private XMLDocument _ownerDocument = new XMLDocument();
}
