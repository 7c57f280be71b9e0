/*
 * Stand-in for the maker's XML parser element (oracle.xml.parser.v2): a Xerces namespace-aware
 * element that is also an XMLNode.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.ElementNSImpl;

public class XMLElement extends ElementNSImpl implements XMLNode
{
  XMLElement(XMLDocument ownerDoc, String namespaceURI, String qualifiedName)
  {
    super(ownerDoc, namespaceURI, qualifiedName);
  }
}
