/*
 * Declares get and set pairs for the five child operations an operation can hold: replace,
 * replaceMulti, restore, modify and alter.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

public interface OperationType
{

  /**
   * OperationTypeImpl stores each pair at a fixed slot in declaration order, with replace at 0 and
   * alter at 4.
   */
  public void setReplace( oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceT replace );
  public oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceT getReplace( );

  public void setReplaceMulti( oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceMultiT replaceMulti );
  public oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceMultiT getReplaceMulti( );

  public void setRestore( oracle.sysman.cloneutils.filefixer.oraxdk.RestoreT restore );
  public oracle.sysman.cloneutils.filefixer.oraxdk.RestoreT getRestore( );

  public void setModify( oracle.sysman.cloneutils.filefixer.oraxdk.ModifyT modify );
  public oracle.sysman.cloneutils.filefixer.oraxdk.ModifyT getModify( );

  public void setAlter( oracle.sysman.cloneutils.filefixer.oraxdk.AlterT alter );
  public oracle.sysman.cloneutils.filefixer.oraxdk.AlterT getAlter( );
  

}
