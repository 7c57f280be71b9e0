/*
 * Represents the operation element itself: it inherits every child accessor and the child scan
 * from OperationTypeImpl and only sets the default element name and namespace.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class OperationImpl extends OperationTypeImpl implements Operation
{
  public OperationImpl( XMLDocument ownerDoc )
  {
    super("operation","http://www.oracle.com/cfw/FileFixer", ownerDoc  );
  }

  public OperationImpl( String name, String namespace, XMLDocument ownerDoc  )
  {
    super(name, namespace, ownerDoc  );
  }

  public OperationImpl( XMLElement node  )
  {
    super( node );
  }

}
