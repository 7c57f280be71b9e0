/*
 * Stand-in for the maker's XML parser node type (oracle.xml.parser.v2), which cannot be had.
 * Only what the generated bindings call: every node they walk is cast to this type.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

public interface XMLNode extends Node
{
}
