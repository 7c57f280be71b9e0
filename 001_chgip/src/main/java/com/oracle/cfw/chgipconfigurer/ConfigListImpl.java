/*
 * Binds the configList root element to its configTool children. populateNodeArray walks the
 * element's direct children and records each configTool in the package namespace in slot 0.
 * createJaxbNode wraps such a child in a ConfigToolTypeImpl, and getConfigTool returns the list
 * kept in that slot.
 */
package com.oracle.cfw.chgipconfigurer;

import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Binds the configList element. configTool children are kept in slot 0.
 */
public class ConfigListImpl extends JaxbNode implements ConfigList
{
  public ConfigListImpl( XMLElement node)
  {
        super(node);
  }
  public List getConfigTool()
  {
        return super.getList("configTool", ObjectFactory.NAMESPACE, this, 0);
  }
  public Object createJaxbNode( XMLNode node)
  {
        // Both the local name and the namespace must match; a configTool in any other namespace
        // gets no binding, and null is returned.
        if (node.getLocalName().equals("configTool") && ObjectFactory.NAMESPACE.equals(node.getNamespaceURI()))
          return new ConfigToolTypeImpl( (XMLElement) node);
        return null;
  }
  public void populateNodeArray( XMLNode node)
  {
        // Only direct children are scanned, in document order, so the list keeps script order;
        // deeper elements are never looked at.
        for (XMLNode n = (XMLNode) node.getFirstChild(); n != null; n = (XMLNode) n.getNextSibling())
        {
          if ("configTool".equals(n.getLocalName()) && ObjectFactory.NAMESPACE.equals(n.getNamespaceURI()))
            super.setNodeVectorValue( 0, n);
        }
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _ConfigList = new Object[]
        {
          new Object[] {} // 0: configTool
        };
  protected Object[] getSchemaObject()
  {
        return _ConfigList;
  }
}
