/*
 * Stand-in for the maker's XML parser document (oracle.xml.parser.v2): a Xerces DOM document whose
 * elements and text nodes are XMLElement and XMLNode, as the generated bindings cast them.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class XMLDocument extends DocumentImpl
{
  public XMLDocument()
  {
    super();
  }

  public Element createElementNS(String namespaceURI, String qualifiedName)
  {
    return new XMLElement(this, namespaceURI, qualifiedName);
  }

  public Text createTextNode(String data)
  {
    return new XMLText(this, data);
  }
}
