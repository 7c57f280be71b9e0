/*
 * Represents the top-level script element in the FileFixer namespace. It adds only constructors to
 * ScriptTypeImpl, so its operation list comes from there.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ScriptImpl extends ScriptTypeImpl implements Script
{
  public ScriptImpl( XMLDocument ownerDoc)
  {
        super("script", "http://www.oracle.com/cfw/FileFixer", ownerDoc);
  }
  public ScriptImpl( String name, String namespace, XMLDocument ownerDoc)
  {
        super(name, namespace, ownerDoc);
  }
  public ScriptImpl( XMLElement node)
  {
        super(node);
  }
}
