/*
 * Stand-in for the maker's XML parser text node (oracle.xml.parser.v2): a Xerces text node that is
 * also an XMLNode, so the bindings can walk past text between elements.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.TextImpl;

class XMLText extends TextImpl implements XMLNode
{
  XMLText(XMLDocument ownerDoc, String data)
  {
    super(ownerDoc, data);
  }
}
