/*
 * Gives access to the list of operation children of a script element.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

public interface ScriptType
{
  public List getOperation();
}
