/*
 * Extends AnyOperation with String-valued dirName, fileFilter and dirRecurse properties, plus an
 * untyped List returned by getReplaceCommand.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

public interface ReplaceMultiT extends oracle.sysman.cloneutils.filefixer.oraxdk.AnyOperation
{

  public void setDirRecurse( String dirRecurse);
  public String getDirRecurse( );
  public void setFileFilter( String fileFilter);
  public String getFileFilter( );
  public void setDirName( String dirName);
  public String getDirName( );

  public List getReplaceCommand(  );

  

}
