/*
 * Typed view of a replaceT element: a file_name attribute plus file and replaceCommand child
 * lists.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

public interface ReplaceT extends AnyOperation
{
  public void setFileName( String f);
  public String getFileName();
  public List getFile();
  public List getReplaceCommand();
}
