/*
 * Stand-in for the maker's JAXB runtime node (oracle.xml.jaxb), the base of every generated *Impl
 * class. It wraps one DOM element; the subclasses' populateNodeArray records the element's children
 * in numbered slots (one node per array slot, several per vector slot), and the accessors below
 * read and write those slots, the attributes and the element's own text.
 */
package oracle.xml.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;

public abstract class JaxbNode
{
  XMLElement m_element;
  private XMLDocument m_ownerDoc;
  private final Map m_slots = new HashMap();

  public JaxbNode(String name, String namespace, XMLDocument ownerDoc)
  {
    m_ownerDoc = ownerDoc;
    m_element = (XMLElement) ownerDoc.createElementNS(ns(namespace), name);
  }

  public JaxbNode(XMLElement node)
  {
    bind(node);
  }

  private void bind(XMLElement node)
  {
    m_element = node;
    m_ownerDoc = (XMLDocument) node.getOwnerDocument();
    m_slots.clear();
    populateNodeArray(node);
  }

  /** "" stands for no namespace. */
  private static String ns(String namespace)
  {
    return (namespace == null || namespace.length() == 0) ? null : namespace;
  }

  private List slot(int index)
  {
    List nodes = (List) m_slots.get(Integer.valueOf(index));
    if (nodes == null)
    {
      nodes = new ArrayList();
      m_slots.put(Integer.valueOf(index), nodes);
    }
    return nodes;
  }

  public XMLDocument getOwnerDocument()
  {
    return m_ownerDoc;
  }

  /** Called once the subclass has filled its slots from the node's children. */
  public void populateNodeArray(XMLNode node)
  {
  }

  protected void setNodeArrayValue(int index, XMLNode node)
  {
    List nodes = slot(index);
    nodes.clear();
    nodes.add(node);
  }

  protected void setNodeVectorValue(int index, XMLNode node)
  {
    slot(index).add(node);
  }

  /** Wraps a child of a vector slot; null for a child the type does not know. */
  public Object createJaxbNode(XMLNode node)
  {
    return null;
  }

  /** The child in the slot, bound to the given empty wrapper, or null when the slot is empty. */
  protected Object getElement(String name, String namespace, JaxbNode obj, int index)
  {
    List nodes = slot(index);
    if (nodes.isEmpty())
      return null;
    obj.bind((XMLElement) nodes.get(0));
    return obj;
  }

  protected void setElement(String name, String namespace, JaxbNode obj, int index)
  {
    setChild(index, obj == null ? null : (XMLElement) m_ownerDoc.importNode(obj.m_element, true));
  }

  private void setChild(int index, XMLElement child)
  {
    List nodes = slot(index);
    Node old = nodes.isEmpty() ? null : (Node) nodes.get(0);
    if (child == null)
    {
      if (old != null)
        m_element.removeChild(old);
      nodes.clear();
      return;
    }
    if (old != null)
      m_element.replaceChild(child, old);
    else
      m_element.appendChild(child);
    setNodeArrayValue(index, child);
  }

  /** The children of a vector slot, each wrapped by parent.createJaxbNode. */
  protected List getList(String name, String namespace, JaxbNode parent, int index)
  {
    List list = new ArrayList();
    List nodes = slot(index);
    for (int i = 0; i < nodes.size(); i++)
      list.add(parent.createJaxbNode((XMLNode) nodes.get(i)));
    return list;
  }

  protected String getJaxbAttr(String name, String namespace)
  {
    if (!m_element.hasAttributeNS(ns(namespace), name))
      return null;
    return m_element.getAttributeNS(ns(namespace), name);
  }

  protected void setJaxbAttr(String name, String namespace, String value)
  {
    if (value == null)
      m_element.removeAttributeNS(ns(namespace), name);
    else
      m_element.setAttributeNS(ns(namespace), name, value);
  }

  /** The text of the child element in the slot, or null when the slot is empty. */
  protected String getJaxbElement(String name, String namespace, int index)
  {
    List nodes = slot(index);
    return nodes.isEmpty() ? null : ((Node) nodes.get(0)).getTextContent();
  }

  protected void setJaxbElement(String name, String namespace, String value, int index)
  {
    XMLElement child = null;
    if (value != null)
    {
      child = (XMLElement) m_ownerDoc.createElementNS(ns(namespace), name);
      child.appendChild(m_ownerDoc.createTextNode(value));
    }
    setChild(index, child);
  }

  /** The element's own text: its text children, without the text of child elements. */
  protected String getJaxbStringValue()
  {
    StringBuffer sb = null;
    for (Node n = m_element.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.TEXT_NODE)
      {
        if (sb == null)
          sb = new StringBuffer();
        sb.append(n.getNodeValue());
      }
    }
    return sb == null ? null : sb.toString();
  }

  protected void setJaxbStringValue(String value)
  {
    Node n = m_element.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE)
        m_element.removeChild(n);
      n = next;
    }
    if (value != null)
      m_element.appendChild(m_ownerDoc.createTextNode(value));
  }

  protected BigInteger getJaxbBigIntegerValue()
  {
    return JaxbDatatypeConverter.parseInteger(getJaxbStringValue());
  }

  protected void setJaxbBigIntegerValue(BigInteger value)
  {
    setJaxbStringValue(JaxbDatatypeConverter.printInteger(value));
  }

  /** The names of the type's child slots, in slot order. */
  protected abstract Object[] getSchemaObject();
}
