/*
 * Maps a replaceT element in the FileFixer namespace to a file_name attribute and two child lists.
 * Child file elements go in node-vector slot 0, and replaceCommand elements go in slot 1.
 * populateNodeArray fills those slots from an existing element, getFile and getReplaceCommand read
 * them by the same indexes, and createJaxbNode wraps the children as FileDefTImpl and
 * ReplaceDefTImpl. The slot numbers must stay in step with the order of _File and _ReplaceCommand
 * in the _ReplaceT schema array returned by getSchemaObject.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ReplaceTImpl extends AnyOperationImpl implements ReplaceT
{
  public ReplaceTImpl( XMLDocument ownerDoc)
  {
        super("replaceT", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public ReplaceTImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public ReplaceTImpl( XMLElement node)
  {
        super(node);
  }
  public void setFileName( String f)
  {
        // Stored as an attribute with no namespace.
        String lexval = JaxbDatatypeConverter.printString(f);
        super.setJaxbAttr("file_name", "", lexval);
  }
  public String getFileName()
  {
        String lexval = super.getJaxbAttr("file_name", "");
        return JaxbDatatypeConverter.parseString(lexval);
  }
  public List getFile()
  {
        return (List) super.getList("file", "http://www.oracle.com/cfw/FileFixer", this, 0);
  }
  public List getReplaceCommand()
  {
        // Slot 1, not 0: slot 0 holds the file children.
        return (List) super.getList("replaceCommand", "http://www.oracle.com/cfw/FileFixer", this, 1);
  }
  public Object createJaxbNode( XMLNode node)
  {
        String name = node.getLocalName();
        String namespace = node.getNamespaceURI();
        // A null namespace is treated as empty so the equals checks below can run.
        if (namespace == null)
          namespace = "";
        if (name.equals("file") && namespace.equals( "http://www.oracle.com/cfw/FileFixer"))
        {
          FileDefTImpl obj = new FileDefTImpl( (XMLElement) node);
          return obj;
        }
        if (name.equals("replaceCommand") && namespace.equals( "http://www.oracle.com/cfw/FileFixer"))
        {
          ReplaceDefTImpl obj = new ReplaceDefTImpl( (XMLElement) node);
          return obj;
        }
        // Any other child gets no typed wrapper.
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
          // Nodes with no local name, such as text nodes, are skipped.
          if (name == null)
          {
            n = (XMLNode) n.getNextSibling();
            i++;
            continue;
          }
          if (namespace == null)
            namespace = "";
          // A single child matches at most one of these two tests, since file and replaceCommand
          // are different names.
          if (name != null && name.equals("file") && namespace.equals("http://www.oracle.com/cfw/FileFixer"))
            super.setNodeVectorValue( 0, n);
          if (name != null && name.equals("replaceCommand") && namespace.equals("http://www.oracle.com/cfw/FileFixer"))
            super.setNodeVectorValue( 1, n);
          n = (XMLNode) n.getNextSibling();
          i++;
        }
        // The parent class finishes populating once both slots are set.
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _File = new Object[]
        {
        };
  /*package-private*/ final static Object[] _ReplaceCommand = new Object[]
        {
        };
  /*package-private*/ final static Object[] _ReplaceT = new Object[]
        {
          _File, // 0
          _ReplaceCommand // 1
        };
  protected Object[] getSchemaObject()
  {
        return _ReplaceT;
  }
}
