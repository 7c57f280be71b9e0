package com.oracle.cfw.chgipconfigurer;

import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/** Binds the config tool script read by the JAXB context of this package.
  */
public class ObjectFactory
{
  final static String NAMESPACE = "http://www.oracle.com/cfw/ChgipConfigurer";

  /**
   * Only the root element, configList, is bound here; any other name returns null.
   */
  public Object unmarshal(Node node) throws UnmarshalException
  {
    try
    {
      if ("configList".equals(node.getLocalName()))
        return new ConfigListImpl( (XMLElement) node );
    }
    catch (Exception e)
    {
      throw new UnmarshalException(e.toString());
    }
    return null;
  }
}
