/*
 * Represents the replaceCommand element: it inherits the text value and the pattern, value_ref,
 * old_value and new_value children from ReplaceDefTImpl and only changes the default element name.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ReplaceCommandImpl extends ReplaceDefTImpl implements ReplaceCommand
{
  public ReplaceCommandImpl( XMLDocument ownerDoc )
  {
    super("replaceCommand","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public ReplaceCommandImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public ReplaceCommandImpl( XMLElement node  )
  {
    super( node );
  }

}
