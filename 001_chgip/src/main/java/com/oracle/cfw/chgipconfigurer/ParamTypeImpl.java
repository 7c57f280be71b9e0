package com.oracle.cfw.chgipconfigurer;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLElement;

/**
 * Binds a parameter element: a name and a value, both attributes with no namespace, appended to
 * the tool's command as " name value".
 */
public class ParamTypeImpl extends JaxbNode
{
  public ParamTypeImpl( XMLElement node)
  {
        super(node);
  }
  public String getName()
  {
        return JaxbDatatypeConverter.parseString(super.getJaxbAttr("name", ""));
  }
  public String getValue()
  {
        return JaxbDatatypeConverter.parseString(super.getJaxbAttr("value", ""));
  }
  /*package-private*/ final static Object[] _ParamType = new Object[]
        {
        };
  protected Object[] getSchemaObject()
  {
        return _ParamType;
  }
}
