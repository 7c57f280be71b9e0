/*
 * Maps a script element in the FileFixer namespace to a list of operation children.
 * populateNodeArray records each matching child in node-vector slot 0, and getOperation reads that
 * slot. createJaxbNode wraps each child as an OperationTypeImpl. Slot 0 is the position of
 * _Operation in the _ScriptType schema array, which getSchemaObject returns.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ScriptTypeImpl extends JaxbNode implements ScriptType
{
  public ScriptTypeImpl( XMLDocument ownerDoc)
  {
        super("script", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public ScriptTypeImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public ScriptTypeImpl( XMLElement node)
  {
        super(node);
  }
  public List getOperation()
  {
        // Index 0 must match the slot set in populateNodeArray.
        return (List) super.getList("operation", "http://www.oracle.com/cfw/FileFixer", this, 0);
  }
  public Object createJaxbNode( XMLNode node)
  {
        String name = node.getLocalName();
        String namespace = node.getNamespaceURI();
        // A null namespace becomes empty so the comparison below works for unqualified nodes.
        if (namespace == null)
          namespace = "";
        if (name.equals("operation") && namespace.equals( "http://www.oracle.com/cfw/FileFixer"))
        {
          OperationTypeImpl obj = new OperationTypeImpl( (XMLElement) node);
          return obj;
        }
        // Any child that is not a FileFixer operation element yields null.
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
          // Nodes without a local name are skipped.
          if (name == null)
          {
            n = (XMLNode) n.getNextSibling();
            i++;
            continue;
          }
          if (namespace == null)
            namespace = "";
          if (name != null && name.equals("operation") && namespace.equals("http://www.oracle.com/cfw/FileFixer"))
            super.setNodeVectorValue( 0, n);
          n = (XMLNode) n.getNextSibling();
          i++;
        }
        // The parent class completes population after the operation slot is filled.
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _Operation = new Object[]
        {
        };
  /*package-private*/ final static Object[] _ScriptType = new Object[]
        {
          _Operation // 0
        };
  protected Object[] getSchemaObject()
  {
        return _ScriptType;
  }
}
