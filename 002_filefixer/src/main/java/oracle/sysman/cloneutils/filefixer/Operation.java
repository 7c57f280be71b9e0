package oracle.sysman.cloneutils.filefixer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import oracle.sysman.cloneutils.filefixer.oraxdk.FileDefTImpl;

/** 
 * This is the class that handles file operations. Each action contains the
 * absolute-paths of all the files that need modification either
 * its the backup file or the target file.
 * And also there is an actor associated with each Operation which decides what actor
 * to perform.
 */

class Operation
{
  /**
   * Instance of an Actor
   */
  Actor actor;
  /** File name, as given in the XML.
   */
  String fileName;
  /** Base file name, as given in the XML.
   */
  String baseFileName;
  /** Target file name, as given in the XML.
   */
  String targetFileName;
  /** Alter file name, as given in the XML.
   */
  String alterFileName;
  /** Reference file name, as given in the XML.
   */
  String referenceFileName;
  /** Temporary file name.
   */
  String tmpFileName;
  /** Extension for backup files.
   */
  String backupExtension;
  /** List of files.
   */
  List files;

  Operation()
  {
    fileName = null;
    baseFileName = null;
    targetFileName = null;
    alterFileName = null;
    referenceFileName = null;
    tmpFileName = null;
    actor = null;
    // Backups are looked up by base file name plus this extension. For "x.ora", the filter is
    // built from "x.ora.bak".
    backupExtension = ".bak";
    files = null;

  }

  /**
   * @return The actor
   */
  Actor getActor()
  {
    return actor;
  }

  /** Set the actor for the operation.
   * @param actor The actor.
   */
  void setActor(Actor actor)
  {
    this.actor = actor;
  }

  /**
   * Set the File name.
   * @param fname File name (absolute) to be set.
   */
  void setFileName(String fname)
  {
    fileName = fname;
  }

  /**
   * @return The file name as given in the XML.
   */
  String getFileName()
  {
    return fileName;
  }

  /**
   * Set the Base file name.
   * @param bfname File name (absolute) to be set.
   */
  void setBaseFileName(String bfname)
  {
    baseFileName = bfname;
  }

  /**
   * @return The base file name as given in the XML.
   */
  String getBaseFileName()
  {
    return baseFileName;
  }

  /**
   * Set the target file name.
   * @param tfname File name (absolute) to be set.
   */
  void setTargetFileName(String tfname)
  {
    targetFileName = tfname;
  }

  /**
   * @return The target file name as given in the XML.
   */
  String getTargetFileName()
  {
    return targetFileName;
  }

  /**
   * Set the alter file name. This is the file that is to be altered.
   * @param afname File name (absolute) to be set.
   */
  void setAlterFileName(String afname)
  {
    alterFileName = afname;
  }

  /**
   * @return The alter file name as given in the XML.
   */
  String getAlterFileName()
  {
    return alterFileName;
  }

  /**
   * Set the reference file name. This is the file that is used as a reference.
   * @param rfname File name (absolute) to be set.
   */
  void setReferenceFileName(String rfname)
  {
    referenceFileName = rfname;
  }

  /**
   * @return The reference file name as given in the XML.
   */
  String getReferenceFileName()
  {
    return referenceFileName;
  }


  /** Set the extension for backup files.
      @param ext The extension.
   */
  void setBackupExtension( String ext )
  {
    backupExtension = ext;
  }

  /** Get the extension for backup files.
      @return The extension.
  */
  String getBackupExtension()
  {
    return backupExtension;
  }        


  /** Set the list of files.
      @param fList The list of filenames.
   */
  void setFileList( List fList )
  {
    files = fList;
  }

  /** Get the list of files.
      @return The list of files.
   */
  List getFileList()
  {
    return files;
  }        



  /**
   * Invokes specific check method depending on the instance of the actor.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>Invalid-call (no file name): not empty, it says so.
   * </ul>
   * @see #restoreCheck()
   * @see #modifyCheck()
   * @see #restore()
   * @see #modify(ModificationActor)
   */
  StringBuffer check()
  {
    if ( actor instanceof RestorationActor )
    {
      // An empty buffer means every check passed, and any text means at least one failed. The
      // replacement branch concatenates the results for fileName and every tracked file.
      return restoreCheck(); // check method for the restoration actor
    }
    else if ( actor instanceof ReplacementActor )
    {
      if (files != null)
      {
        StringBuffer ret = new StringBuffer();
        ret.append( replaceCheck( fileName ));
        for (int i =0; i<files.size(); i++)
        {
          FileDefTImpl file = (FileDefTImpl)files.get(i);
          ret.append( replaceCheck( file.getPath()));
        } 
        return ret;
      }
      else
          return replaceCheck(fileName);
    }
    else if ( actor instanceof ModificationActor )
    {
      return modifyCheck(); //check method for the modification actor
    }
    else if ( actor instanceof AlterationActor )
    {
      return alterCheck(); //check method for the alteration actor
    }
    else
    {
      StringBuffer sb = new StringBuffer();
      // An unknown or null actor always yields a non-empty buffer, so the check fails.
      sb.append(Messages.operationCheck_1);
      return sb;
    }
  }

  /**
   * Invokes specific perform method depending on the instance of the actor.
   * @return true if the operation was performed; false for an unknown actor
   *         or if an error occurred.
   * @see #restore()
   * @see #check()
   * @see #modify(ModificationActor)
   * @see #replace(ReplacementActor)
   */  
  boolean perform()
  {
    // Every exception ends as false. The stack trace is printed only in debug mode.
    try {
      if ( actor instanceof RestorationActor )
      {
        FileFixer.debugPrintln("About to perform restoration");
        restore(); // restores the file to last saved version
      }
      else if ( actor instanceof ReplacementActor )
      {
        FileFixer.debugPrintln("About to perform replacement");
        replace((ReplacementActor)actor); // will perform the action for ReplacementActor
      }
      else if ( actor instanceof ModificationActor )
      {
        FileFixer.debugPrintln("About to perform modification");
        modify((ModificationActor)actor); // will perform the action for ModificationActor
      }
      else if ( actor instanceof AlterationActor )
      {
        FileFixer.debugPrintln("About to perform alteration");
        alter((AlterationActor)actor); // will perform the action for AlterationActor
      }
      else
        return false; // no other actor is handled
    }
    catch(Exception e) {
      if(FileFixer.isDebugB) {
        e.printStackTrace();
      }
      return false; // any error occurred in the process
    }
    return true; // everything went fine
  }

  /**
   * Checks whether the temporary file can be created or not.
   * @param fn The file whose corresponding temporary file has to be tested.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>StringBuffer value is null: Invalid-call.
   * </ul>
   * @see #createTmpFile(String)
   */
  private StringBuffer createTmpFileCheck(String fn)
  {
    // Check valid-call
    if (fn == null || fn.length() == 0)
    {
      FileFixer.debugPrintln("Operation.createTmpFileCheck(" +  fn + "): Invalid call");
      return null;
    }
    FileFixer.debugPrintln("Operation.createTmpFileCheck(" +  fn + ")");
    StringBuffer sb = new StringBuffer();
    // Operation
    if (fn == null || fn.length() == 0) {
      sb.append(Messages.operationCreateTmpFileCheck_1 + fn);
      return sb;
    }
    fn = new File(fn).getName();
    FileFixer.debugPrintln("Operation.createTmpFileCheck: File (just its name) = " + fn);
    try {
      // The temp file goes in the current working directory, not beside the target, so that
      // directory must be writable. Only the last path component is used as the prefix, and
      // createTempFile rejects prefixes shorter than three characters; a short name like "ab"
      // throws, and the catch below reports it as a failure.
      File f = File.createTempFile(fn,null,new File("."));
      if (!f.canWrite())
      {
        sb.append( Messages.operationCreateTmpFileCheck_2 + f.getPath() + File.separator + f.getName() );
      }
      // Registered before the explicit delete so the probe file is still removed at JVM exit if
      // delete() fails.
      f.deleteOnExit();
      if (!f.delete())
      {
        sb.append( Messages.operationCreateTmpFileCheck_3 + f.getPath() + File.separator + f.getName() );
      }
    }
    catch (Exception e) {
      sb.append(Messages.operationCreateTmpFileCheck_4 + fn + " " + e);
      if(FileFixer.isDebugB) {
        e.printStackTrace();
      }
    }
    return sb;
  }

  /**
   * Returns the <b>clean</b> temporary file corresponding to the given file.
   * @param fn The file whose corresponding temporary file has to be returned.
   * @return The return-value as a File value.
   * <ul>
   * <li> The temporary file corresponding to the given file, if
   *      the file could be created succesfully.
   * <li> null, otherwise.
   * </ul>
   * @see #createTmpFileCheck(String)
   */
  private File createTmpFile(String fn) throws IOException
  {
    // Check valid-call
    if (fn == null || fn.length() == 0)
    {
      FileFixer.debugPrintln("Operation.createTmpFile(" +  fn + "): Invalid call");
      return null;
    }
    // Operation
    fn = new File(fn).getName();
    FileFixer.debugPrintln("Operation.createTmpFile: File (just its name) = " + fn);
    File f = File.createTempFile(fn,null,new File("."));
    f.deleteOnExit();
    // Only the most recent temp file path is kept; each call overwrites it.
    tmpFileName = f.getPath();
    return f;
  } 

  /**
   * Checks whether the latest-backup-file can be retrieved for the given file or not.
   * @param fn The file whose latest-backup-file has to be tested.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>StringBuffer value is null: Invalid-call.
   * </ul>
   * @see #latestBackup(String)
   */
  private StringBuffer latestBackupCheck(String fn)
  {
    // Check valid-call
    if (fn == null || fn.length() == 0)
    {
      FileFixer.debugPrintln("Operation.latestBackupCheck(" +  fn + "): Invalid call");
      return null;
    }
    // Operation
    StringBuffer sb = new StringBuffer();
    if (fn == null || fn.length() == 0) {
      sb.append(Messages.operationLatestBackupCheck_1 + fn);
    }
    else {
      
      File baseFile = new File(fn).getAbsoluteFile(); // a bare name has a parent too
      if (!baseFile.exists())
      {
        // A missing base file only raises the global warning flag; nothing is appended, so the
        // check still passes.
        FileFixer.isWarningInOperationB = true;
        if( FileFixer.isDebugB) {
          try {
            System.err.println(Messages.operationLatestBackupCheck_5 + baseFile.getCanonicalPath());
          } catch ( IOException io) {
            io.printStackTrace();
          }
        }
      }
      else
        if (!baseFile.canRead()) {
          sb.append(Messages.operationLatestBackupCheck_2 + fn);
          return sb;
        }
                                                                                  
      File parentFile = baseFile.getParentFile();
      if (parentFile.exists()) {
        if (!parentFile.canRead()) {
          sb.append(Messages.operationLatestBackupCheck_3 + parentFile.getPath() + File.separator + parentFile.getName());
          return sb;
        }
        // listFiles returns null only when the parent is not a directory or cannot be listed. A
        // directory with no matching backups gives an empty array, which passes this check.
        File[] backupFiles = parentFile.listFiles(new BackupFilenameFilter( baseFile.getName()+backupExtension ));
        if (backupFiles == null) {
          sb.append(Messages.operationLatestBackupCheck_4 + fn);
        }  
      }
    }
    return sb;
  }

  /**
   * Returns the latest-backup-file for the given file.
   * @param fn The file whose latest-backup-file has to be returned.
   * @return The return-value as File value. 
   * <ul>
   * <li> The latest-backup-file, if
   * <li> the file-name is non-null and non-empty,and
   * <li> there is atleast one backup file in the parent of base-file.
   * <li>Else null, otherwise.
   * </ul>
   * @see #latestBackupCheck(String)
   */
  private File latestBackup(String fn)
  {
    // Check valid-call
    if (fn == null || fn.length() == 0)
    {
      FileFixer.debugPrintln("Operation.latestBackup(" +  fn + "): Invalid call");
      return null;
    }
    // Operation
    File baseFile = new File(fn).getAbsoluteFile();
    FileFixer.debugPrintln("latestBackup(): base file " + fn);
    File parentFile = baseFile.getParentFile();
    FileFixer.debugPrintln("latestBackup(): parent " + parentFile);
    BackupFilenameFilter backupFileFilter = new BackupFilenameFilter(baseFile.getName()+backupExtension);
    File[] backupFiles = parentFile.listFiles( backupFileFilter );
    // An existing parent with no matching backups gives an empty array, so the loops below do
    // nothing and null is returned.
    if (backupFiles == null) {
      FileFixer.debugPrintln("latestBackup(): no backups");
      return null;
    }
    int f;
    File latestBackupFile = null;

    if (FileFixer.isTimebasedB)
    {
    	/**
       * Resolve the latest-backup-file based on file timestamp
       */
      long latestModified = -1;
      // Starting below zero lets any real timestamp win. lastModified() returns 0 for a file that
      // vanished or could not be read, and such files are skipped. On equal timestamps the first
      // file listed wins, and listFiles gives no ordering.
      long lastModified = -1;
      for (f=0 ; f<backupFiles.length ; ++f)
      {
        lastModified = backupFiles[f].lastModified();
        FileFixer.debugPrintln("latestBackup(): candidate [" + f + "] " + backupFiles[f] +
          ", modified at " + lastModified );
        if (lastModified != 0)
          if (lastModified > latestModified)
          {
            latestBackupFile = backupFiles[f];
            latestModified = lastModified;
          }
      }
    }
    else
    {
    	/**
       * Resolve the latest-backup-file based on file sequence-numbers
       */
      long maxBackupNumber=0;
      long backupNumber=0;
      int i;
      
      // Group 1 of the filter's pattern holds the part of the name after the backup name. Only
      // names matching it are ranked.
      String backupNumberRegex = backupFileFilter.getModel();
      String backupNumberStr;
      for(i=0; i<backupFiles.length; i++) {
        // Regex match on the file-name, just to make sure we use the correct regex
        if( backupFiles[i].getName().matches(backupNumberRegex))
        {
          // Retrieve the number out of the file-name
          backupNumberStr = backupFiles[i].getName().replaceAll(backupNumberRegex,"$1");
          try {
            // A backup with no number suffix is chosen only while no numbered backup has been
            // seen. If several unnumbered backups appear first, the last one listed wins. Any
            // later number above zero replaces it.
            if ( backupNumberStr.trim().length() == 0 &&
                 maxBackupNumber == 0)
            {
              latestBackupFile = backupFiles[i];
            }
            else
            {
              // This keeps just the digits after the first dot. ".3" becomes "3" and ".12" becomes
              // "12". Text without a dot is left as is, and a non-numeric result throws
              // NumberFormatException below.
              backupNumberStr = backupNumberStr.replaceAll("\\..*?(\\d+)?.*?", "$1");
              backupNumber = Long.parseLong(backupNumberStr);
              // The comparison is strict, so a backup numbered 0 never wins. Among equal numbers
              // the first listed file is kept.
              if( backupNumber > maxBackupNumber ) {
                maxBackupNumber = backupNumber;
                latestBackupFile=backupFiles[i];
              }
             }
          } 
          catch (NumberFormatException nfe) {
            FileFixer.debugPrintln("latestBackup(): Caught NumberFormatException while parsing file-name: " + nfe.getMessage());
            // Continue as if nothing happened, the current file has not been
            // found to be the latest-backup
          }
        }
      }
    } 
    
    FileFixer.debugPrintln("latestBackup(): returning " + latestBackupFile);
    return latestBackupFile;
  } 

  /**
   * Checks whether the replace operation can be successful or not.
   * @param fn The file on which replace operation has to be tested.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>Invalid-call (no file name): not empty, it says so.
   * </ul>
   * @see #replace(ReplacementActor, String)
   * @see #createTmpFileCheck(String)
   */
  private StringBuffer replaceCheck(String fn)
  {
    StringBuffer sb = createTmpFileCheck(fn);
    // Check valid-call
    if (fn == null || fn.length() == 0) {
      FileFixer.debugPrintln("Operation.replaceCheck(" +  fn + "): Invalid call");
      sb = new StringBuffer(Messages.operationReplaceCheck_1 + fn);
      return sb;
    }
    // Check others
    File srcFile = new File(fn);
    if (!srcFile.exists())
    {
      FileFixer.isWarningInOperationB = true;
      if( FileFixer.isDebugB) {
        try {
          System.err.println(Messages.operationReplaceCheck_4 + srcFile.getCanonicalPath());
        } catch ( IOException io) {
          io.printStackTrace();
        }
      }
    }
    else 
    {
      if (!srcFile.canRead()) {
        sb.append(Messages.operationReplaceCheck_2 + fn);
      }

      if (!srcFile.canWrite()) {
        sb.append(Messages.operationReplaceCheck_3 + fn);
      }
    }
    return sb;
  }

  /**
   * Replaces the file contents by replacing the matched pattern as per the
   * replacement-actor, on the file and on all files in the file list.
   * A file whose prerequisite checks fail is skipped.
   * @param replacementActor The replacement-actor that will perform the replace action on file.
   * @see #replace(ReplacementActor, String)
   * @see #replaceCheck(String)
   */
  void replace(ReplacementActor replacementActor)
      throws FileNotFoundException, IOException
      {
    StringBuffer sb = null;
    
    // Each file is checked on its own, and a file whose check reports anything is skipped without
    // a message. The remaining tracked files are still processed.
    sb = replaceCheck(fileName);
    // Check prereq
    if( sb.length() <= 0 ) {
      // perform operation
      replace(replacementActor, fileName);
    }
    
    // Now do replacement on the files being tracked
    if( files != null )
    {
      for( int i=0; i < files.size(); i++ )
      {
        FileDefTImpl file = (FileDefTImpl)files.get(i);
        
        sb = replaceCheck( file.getPath() );
        
        // Check prereq, then perform operation
        if( sb.length() <= 0 )
        {
          replace(replacementActor, file.getPath());
        }
      }
    }
      }

  /**
   * Replaces the file contents by replacing the matched pattern as per the
   * replacement-actor.
   * @param replacementActor The replacement-actor that will perform the replace action on file.
   * @param fn The file on which replace operation is to be performed.
   * @see #replace(ReplacementActor)
   * @see #replaceCheck(String)
   */
  private void replace(ReplacementActor replacementActor, String fn)
      throws FileNotFoundException, IOException
      {
    // Check valid-call
    if (replacementActor == null || fn == null || fn.length() == 0) {
      FileFixer.debugPrintln("Operation.replace(" +  replacementActor + ", " + fn + "): Invalid call");
      return;
    }

    // With no commands the file is left alone and no temp file is created.
    if (replacementActor.areCommands() == false) {
      FileFixer.verbosePrintln(Messages.operationModify_1);
      return;
    }

    // perform operation
    // Write the replaced lines to a temporary file, then copy it back over the original
    
    File tmpFile = createTmpFile(fn);
    File srcFile = new File(fn);
    if( !srcFile.exists() )
    {
      return;
    }
    
    // FileReader and FileWriter use the platform default charset. println writes the platform line
    // separator, so line endings are normalised, and a last line without a terminator gains one.
    BufferedReader in  = new BufferedReader(new FileReader(srcFile));
    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(tmpFile)));
    String srcLine = null, resLine = null;
    for (srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine()) {
      FileFixer.debugPrintln("Replacement: src = \"" + srcLine + "\"");
      resLine = replacementActor.replace(srcLine);
      // A null result from the actor means the line needs no change and is copied as read.
      if (resLine == null) {
        FileFixer.debugPrintln("Replacement: none");
        // Replacement not required
        out.println(srcLine);
      }
      else {
        FileFixer.debugPrintln("Replacement: res = \"" + resLine + "\"");
        out.println(resLine);
      }
    }

    // Copy the temporary file back over the original
    in.close(); in = null;
    out.flush();
    out.close(); out = null;
    in=new BufferedReader(new FileReader(tmpFile));
    out=new PrintWriter(new BufferedWriter(new FileWriter(fn)));
    for (srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine()) {
      FileFixer.debugPrintln("Replacement: copying \"" + srcLine + "\"");
      out.println(srcLine);
    }
    in.close(); in = null;
    out.flush();
    out.close(); out = null;
    // The result is ignored; the deleteOnExit registered in createTmpFile covers a failed delete.
    tmpFile.delete();
    return;
      }

  /**
   * Checks whether the restore operation can be successful or not.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>Invalid-call (no file name): not empty, it says so.
   * </ul>
   * @see #restore()
   * @see #latestBackupCheck(String)
   */
  private StringBuffer restoreCheck()
  {
    StringBuffer sb = latestBackupCheck(fileName);
    // Operation
    if (fileName == null || fileName.length() == 0) {
      sb = new StringBuffer(Messages.operationRestoreCheck_1 + fileName);
      return sb;
    }
    
    File targetFile = new File(fileName);
    if (targetFile.exists())
    {
      if (!targetFile.canWrite()) {
      sb.append(Messages.operationRestoreCheck_2 + fileName);
      }
    }
    return sb;
  }

  /**
   * Restores the file from latest backup file.
   * Returns without action if the prerequisite checks fail.
   * @see RestorationActor
   * @see #restoreCheck()
   */
  void restore()
      throws FileNotFoundException, IOException
      {
    // check for error conditions
    StringBuffer sb = null;
    
    sb = restoreCheck();
    // A failed check returns silently, so perform() still reports true.
    if (sb.length() > 0) return;
    
    File latestBackupFile = latestBackup(fileName);
    if (latestBackupFile == null) {
      FileFixer.debugPrintln("Restoration: no backups");
      return;
    }

    File targetFile = new File(fileName);
    // A missing target is not an error in restoreCheck, but restoration only overwrites an
    // existing target and never creates it.
    if (!targetFile.exists()) {
      FileFixer.debugPrintln("Restoration: no target");
      return;
    }

    FileFixer.debugPrintln("Restoration: from = \"" + latestBackupFile + "\"");
    FileFixer.debugPrintln("Restoration: to = \"" + targetFile + "\"");

    // The latest backup's lines replace the target's whole content, with the same charset and
    // line-ending behaviour as replace.
    BufferedReader in  = new BufferedReader(new FileReader(latestBackupFile));
    PrintWriter out=new PrintWriter(new BufferedWriter(new FileWriter(targetFile)));

    for (String srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine()) {
      FileFixer.debugPrintln("Restoration: src = \"" + srcLine + "\"");
      out.println(srcLine);
    }
    in.close(); in = null;
    out.flush();
    out.close(); out = null;
    return;
      }

  /**
   * Checks whether the modify operation can be successful or not.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>Invalid-call (no file name): not empty, it says so.
   * </ul>
   * @see #modify(ModificationActor)
   * @see #latestBackupCheck(String)
   */
  private StringBuffer modifyCheck()
  {
    StringBuffer sb = latestBackupCheck(baseFileName);
    // Check otherwise
    if (baseFileName == null || baseFileName.length() == 0) {
      sb = new StringBuffer(Messages.operationModifyCheck_1 + baseFileName);
    }
    else {
      File baseFile=new File(baseFileName);
      if (baseFile.exists())
        if ( !baseFile.canRead()) {
        sb.append(Messages.operationModifyCheck_2 + baseFileName);
        }
    }
    if (targetFileName == null || targetFileName.length() == 0) {
      sb.append(Messages.operationModifyCheck_3 + targetFileName);
    }
    else {
      File targetFile=new File(targetFileName);
      if (targetFile.exists()) {
        if ( !targetFile.canRead()) {
        sb.append(Messages.operationModifyCheck_4 + targetFileName);
        }
      }
    }
    // The target must also pass the replace checks, because the final step rewrites it in place.
    sb.append(replaceCheck(targetFileName));
    return sb;
  }

  /**
   * Modifies the file contents by replacing the matched pattern as per the
   * modification-actor.
   * @param modificationActor The modification-actor that will perform the modification on file.
   * @see ModificationActor
   * @see #modifyCheck()
   * @see #latestBackup(String)
   */
  void modify(ModificationActor modificationActor)
      throws FileNotFoundException, IOException
      {
    StringBuffer sb = null;
    
    sb = modifyCheck();
    // No need to do any modification in case of any error
    if (sb.length() > 0) return;
    
    if (modificationActor == null){
      FileFixer.debugPrintln("Operation.modify(" + modificationActor + "): Invalid call");
      return;
    }

    if (modificationActor.areCommands() == false) {
      FileFixer.verbosePrintln(Messages.operationModify_1);
      return;
    }
    
    // The old values come from the newest backup of the base file, and the new values come from
    // its current content. Without a backup there is nothing to compare, so nothing is changed.
    File latestBackupFile = latestBackup(baseFileName);
    if (latestBackupFile == null)
    {
      FileFixer.debugPrintln("Modification: no backups");
      return;
    }

    File baseFile=new File(baseFileName);
    if (!baseFile.exists()) {
      FileFixer.debugPrintln("Modification: no base file");
      return;
    }

    /**
     * Initialize the raw-components of modification-actor
     */
    // [1] Load old values
    FileFixer.debugPrintln("\nmodify(): Original actor\n" + modificationActor + "\n");
    String srcLine = null;
    BufferedReader in  = new BufferedReader(new FileReader(latestBackupFile));
    // Every line is offered to the actor in file order; the actor decides which lines it keeps.
    for (srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine())
    {
      modificationActor.setOldValue(srcLine);
    }
    in.close(); in = null;
    FileFixer.debugPrintln("\nmodify(): After setting old values\n" + modificationActor + "\n");
    // [2] Load new values
    in  = new BufferedReader(new FileReader(baseFile));
    for (srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine())
    {
      modificationActor.setNewValue(srcLine);
    }
    in.close(); in = null;
    FileFixer.debugPrintln("\nmodify(): After setting new values\n" + modificationActor + "\n");

    /* [3] 
     * Create the replacement-actor corresponding to the modification-actor.
     */
    ReplacementActor replacementActor = modificationActor.createReplacementActor();

    /**
     * Now let the utility-function do the substitution
     */
    replace(replacementActor, targetFileName);
      }

  /**
   * Checks whether the alter operation can be successful or not.
   * @return The return-code as a StringBuffer value.
   * <ul>
   * <li>Valid-return: if checks succeeds.
   * <li>StringBuffer value is not empty: if checks fails.
   *   <ul>
   *   <li>Else empty, otherwise.
   *   </ul>
   * <li>Invalid-call (no file name): not empty, it says so.
   * </ul>
   * @see #alter(AlterationActor)
   * @see #replaceCheck(String)
   */
  private StringBuffer alterCheck()
  {
    StringBuffer sb = replaceCheck(alterFileName);
    // Check otherwise
    if (referenceFileName == null || referenceFileName.length() == 0)
    {
      sb.append(Messages.operationAlterCheck_1 + referenceFileName);
    }
    else
    {
      File referenceFile = new File(referenceFileName);
      if (!referenceFile.exists())
      {
        // A missing reference file is only a warning here. alter() then returns without changing
        // anything.
        FileFixer.isWarningInOperationB = true;
        if( FileFixer.isDebugB)
        {
          try {
            System.err.println(Messages.operationAlterCheck_3 + referenceFile.getCanonicalPath());
          } catch ( IOException io) {
            io.printStackTrace();
          }
        }
      }
      else {
        if ( !referenceFile.canRead()) {
          sb.append(Messages.operationAlterCheck_2 + referenceFileName);
        }
      }
    }

    return sb;
  }

  /**
   * Modifies the file contents by replacing the matched pattern as per the
   * alter-actor.
   * @param alterationActor The alteration-actor that will perform the modification on file.
   * @see AlterationActor
   * @see #alterCheck()
   */
  void alter(AlterationActor alterationActor)
      throws FileNotFoundException, IOException
      {
    StringBuffer sb = null;

    sb = alterCheck();
    // No need to do any alteration in case of any error
    if (sb.length() > 0) return;

    if (alterationActor == null) {
      FileFixer.debugPrintln("Operation.alter(" + alterationActor + "): Invalid call");
      return;
    }

    if (alterationActor.areCommands() == false) {
      FileFixer.verbosePrintln(Messages.operationAlter_1);
      return;
    }
    
    File referenceFile = new File(referenceFileName);
    // This repeats the warning case of alterCheck as a silent no-op.
    if (!referenceFile.exists()) return;
  
    /**
     * Initialize the raw-components of alteration-actor
     */
    // [1] Load referenced values
    BufferedReader in = new BufferedReader(new FileReader(referenceFile));
    // Every line of the reference file is offered to the actor before the replacement actor is
    // built from it.
    for (String srcLine = in.readLine() ; srcLine != null ; srcLine = in.readLine())
    {
      alterationActor.setReferencedValue(srcLine);
    }
    in.close(); in = null;
    FileFixer.debugPrintln("\nalter(): After setting referenced values\n" + alterationActor + "\n");

    /* [2]
     * Create the replacement-actor corresponding to the alteration-actor.
     */
    ReplacementActor replacementActor = alterationActor.createReplacementActor();

    /**
     * Now let the utility-function do the substitution
     */
    replace(replacementActor, alterFileName);

  }

  /**
     * Returns the string representation of the operation
     * @return The return-value as a String value. 
     */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Operation: ");
    if( getActor() == null ) {
      sb.append(" no actor");
    }
    else {
      // A RestorationActor also falls into the else branch of the next test. Only the
      // ModificationActor test there appends more.
      if( actor instanceof RestorationActor ) {
        sb.append("file_name" + " = " + "\"" + fileName + "\"");
      }
      if( actor instanceof ReplacementActor ) {
        sb.append("file_name" + " = " + "\"" + fileName + "\"");
      } else {
        if( actor instanceof ModificationActor ) {
          sb.append("base_file_name" + " = " + "\"" + baseFileName + "\"" +
              " " + "target_file_name" + " = " + "\"" + targetFileName + "\"");
        }
      }
      sb.append("\n" + getActor());
    }

    return sb.toString();
  }
}
