/*
 * Typed view of a restoreT element: extension and file_name string attributes.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

public interface RestoreT extends AnyOperation
{
  public void setExtension( String e);
  public String getExtension();
  public void setFileName( String f);
  public String getFileName();
}
