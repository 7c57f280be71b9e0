/*
 * Maps a restoreT element in the FileFixer namespace to two unqualified string attributes,
 * extension and file_name. getExtension supplies a default when no value is present. The element
 * declares no child lists, so its schema array is empty and population is left to the parent
 * class.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class RestoreTImpl extends AnyOperationImpl implements RestoreT
{
  public RestoreTImpl( XMLDocument ownerDoc)
  {
        super("restoreT", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public RestoreTImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public RestoreTImpl( XMLElement node)
  {
        super(node);
  }
  public void setExtension( String e)
  {
        String lexval = JaxbDatatypeConverter.printString(e);
        super.setJaxbAttr("extension", "", lexval);
  }
  public String getExtension()
  {
        String lexval = super.getJaxbAttr("extension", "");
        // When the parsed value is null, ".bak" is returned, so callers of getExtension never
        // receive null.
        String value = JaxbDatatypeConverter.parseString(lexval);
        if (value == null)
          value = ".bak";
        return value;
  }
  public void setFileName( String f)
  {
        String lexval = JaxbDatatypeConverter.printString(f);
        super.setJaxbAttr("file_name", "", lexval);
  }
  public String getFileName()
  {
        String lexval = super.getJaxbAttr("file_name", "");
        return JaxbDatatypeConverter.parseString(lexval);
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
          if (name == null)
          {
            n = (XMLNode) n.getNextSibling();
            i++;
            continue;
          }
          if (namespace == null)
            namespace = "";
          n = (XMLNode) n.getNextSibling();
          i++;
        }
        // No child slots are declared for restoreT, so the parent does all remaining population.
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _RestoreT = new Object[]
        {
        };
  /**
   * Returns an empty schema array because restoreT has no child lists.
   */
  protected Object[] getSchemaObject()
  {
        return _RestoreT;
  }
}
