/*
 * Maps a replaceMultiT element in the FileFixer namespace to typed accessors. It has three
 * unqualified string attributes, dir_recurse, file_filter and dir_name, and a list of
 * replaceCommand child elements. Attribute values pass through JaxbDatatypeConverter on both write
 * and read. When an existing element is wrapped, populateNodeArray records its replaceCommand
 * children in node-vector slot 0. That is the slot getReplaceCommand reads and the only entry of
 * the schema array that getSchemaObject returns, and createJaxbNode wraps each such child as a
 * ReplaceDefTImpl.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ReplaceMultiTImpl extends AnyOperationImpl implements ReplaceMultiT
{
  /**
   * Creates a new element named replaceMultiT in the FileFixer namespace, owned by ownerDoc.
   */
  public ReplaceMultiTImpl( XMLDocument ownerDoc)
  {
        super("replaceMultiT", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public ReplaceMultiTImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  /**
   * Wraps an already parsed element rather than creating a new one.
   */
  public ReplaceMultiTImpl( XMLElement node)
  {
        super(node);
  }
  public void setDirRecurse( String d)
  {
        // The empty namespace argument makes dir_recurse an unqualified attribute, as for
        // file_filter and dir_name below.
        String lexval = JaxbDatatypeConverter.printString(d);
        super.setJaxbAttr("dir_recurse", "", lexval);
  }
  public String getDirRecurse()
  {
        String lexval = super.getJaxbAttr("dir_recurse", "");
        return JaxbDatatypeConverter.parseString(lexval);
  }
  public void setFileFilter( String f)
  {
        String lexval = JaxbDatatypeConverter.printString(f);
        super.setJaxbAttr("file_filter", "", lexval);
  }
  public String getFileFilter()
  {
        String lexval = super.getJaxbAttr("file_filter", "");
        return JaxbDatatypeConverter.parseString(lexval);
  }
  public void setDirName( String d)
  {
        String lexval = JaxbDatatypeConverter.printString(d);
        super.setJaxbAttr("dir_name", "", lexval);
  }
  public String getDirName()
  {
        String lexval = super.getJaxbAttr("dir_name", "");
        return JaxbDatatypeConverter.parseString(lexval);
  }
  public List getReplaceCommand()
  {
        // Index 0 must match the slot filled in populateNodeArray and the position of
        // _ReplaceCommand in _ReplaceMultiT.
        return (List) super.getList("replaceCommand", "http://www.oracle.com/cfw/FileFixer", this, 0);
  }
  public Object createJaxbNode( XMLNode node)
  {
        String name = node.getLocalName();
        String namespace = node.getNamespaceURI();
        // A node without a namespace reports null here; mapping it to the empty string lets the
        // namespace equals check below return false instead of throwing.
        if (namespace == null)
          namespace = "";
        if (name.equals("replaceCommand") && namespace.equals( "http://www.oracle.com/cfw/FileFixer"))
        {
          ReplaceDefTImpl obj = new ReplaceDefTImpl( (XMLElement) node);
          return obj;
        }
        // Children other than FileFixer replaceCommand elements get no typed wrapper.
        return null;
  }
  public void populateNodeArray( XMLNode node)
  {
        XMLNode n = (XMLNode) node.getFirstChild();
        int i = 0;
        String name;
        String namespace;
        while (n != null)
        {
          name = n.getLocalName();
          namespace = n.getNamespaceURI();
          // Nodes without a local name, such as text between elements, are passed over.
          if (name == null)
          {
            n = (XMLNode) n.getNextSibling();
            i++;
            continue;
          }
          if (namespace == null)
            namespace = "";
          if (name != null && name.equals("replaceCommand") && namespace.equals("http://www.oracle.com/cfw/FileFixer"))
            super.setNodeVectorValue( 0, n);
          n = (XMLNode) n.getNextSibling();
          i++;
        }
        // The parent class completes population after this class has filled its own slot.
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _ReplaceCommand = new Object[]
        {
        };
  /*package-private*/ final static Object[] _ReplaceMultiT = new Object[]
        {
          _ReplaceCommand // 0
        };
  protected Object[] getSchemaObject()
  {
        return _ReplaceMultiT;
  }
}
