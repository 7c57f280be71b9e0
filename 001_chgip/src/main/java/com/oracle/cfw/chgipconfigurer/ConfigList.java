package com.oracle.cfw.chgipconfigurer;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Root of the config tool script (configtool.xml): its configTool children, in script order.
 */
public interface ConfigList extends Element
{
  public List getConfigTool();
}
