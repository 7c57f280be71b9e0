package com.oracle.cfw.chgipconfigurer;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Binds a configTool element: one tool of the config tool script. Its settings are attributes
 * with no namespace; its parameter children are kept in slot 0, in script order.
 */
public class ConfigToolTypeImpl extends JaxbNode
{
  public ConfigToolTypeImpl( XMLElement node)
  {
        super(node);
  }
  private String attr( String name)
  {
        return JaxbDatatypeConverter.parseString(super.getJaxbAttr(name, ""));
  }
  public String getName()
  {
        return attr("name");
  }
  public String getInstallType()
  {
        return attr("installType");
  }
  public String getCommand()
  {
        return attr("command");
  }
  /** "true" marks a tool that runs before any file is fixed. */
  public String getPreConfig()
  {
        return attr("preConfig");
  }
  /** "true": only on a home that uses an infrastructure; "false": only on one that does not. */
  public String getInfraUse()
  {
        return attr("infraUse");
  }
  /** "true": a failure of this tool stops the tools after it. */
  public String getSuccessMandatory()
  {
        return attr("successMandatory");
  }
  public String getRetryCount()
  {
        return attr("retryCount");
  }
  /** Milliseconds between retries. */
  public String getRetryWaitTime()
  {
        return attr("retryWaitTime");
  }
  /** Comma-separated components that must be recorded as launched successfully. */
  public String getLaunchSuccessTrue()
  {
        return attr("launchSuccessTrue");
  }
  /** Comma-separated components that must not be recorded as launched successfully. */
  public String getLaunchSuccessFalse()
  {
        return attr("launchSuccessFalse");
  }
  /** The file, relative to ORACLE_HOME, that records the launch results. */
  public String getLaunchSuccessFile()
  {
        return attr("launchSuccessFile");
  }
  public List getParameter()
  {
        return super.getList("parameter", ObjectFactory.NAMESPACE, this, 0);
  }
  public Object createJaxbNode( XMLNode node)
  {
        if (node.getLocalName().equals("parameter") && ObjectFactory.NAMESPACE.equals(node.getNamespaceURI()))
          return new ParamTypeImpl( (XMLElement) node);
        return null;
  }
  public void populateNodeArray( XMLNode node)
  {
        for (XMLNode n = (XMLNode) node.getFirstChild(); n != null; n = (XMLNode) n.getNextSibling())
        {
          if ("parameter".equals(n.getLocalName()) && ObjectFactory.NAMESPACE.equals(n.getNamespaceURI()))
            super.setNodeVectorValue( 0, n);
        }
        super.populateNodeArray( node);
  }
  /*package-private*/ final static Object[] _ConfigToolType = new Object[]
        {
          new Object[] {} // 0: parameter
        };
  protected Object[] getSchemaObject()
  {
        return _ConfigToolType;
  }
}
