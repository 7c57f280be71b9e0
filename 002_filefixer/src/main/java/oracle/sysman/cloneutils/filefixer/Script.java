/*
 * Reads an XML script through JAXB and turns each operation element into an Operation that pairs
 * file names with an actor: replacement, restoration, modification or alteration. The actor is
 * filled from the element's command list. scanner must run first, because check and play only walk
 * the operations Vector that it fills in script order. A replace_multi element is expanded into
 * one replacement operation per matching file under a directory, recursing into subdirectories on
 * request. In debug mode each parsed element is echoed as XML to the shared static output stream.
 */
package oracle.sysman.cloneutils.filefixer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.sysman.cloneutils.filefixer.oraxdk.AlterDefT;
import oracle.sysman.cloneutils.filefixer.oraxdk.AlterT;
import oracle.sysman.cloneutils.filefixer.oraxdk.ModifyDefT;
import oracle.sysman.cloneutils.filefixer.oraxdk.ModifyT;
import oracle.sysman.cloneutils.filefixer.oraxdk.OperationType;
import oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceDefT;
import oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceMultiT;
import oracle.sysman.cloneutils.filefixer.oraxdk.ReplaceT;
import oracle.sysman.cloneutils.filefixer.oraxdk.RestoreT;

class Script
{
	/**
	 * Static, so every Script instance shares it; the debug-mode XML echo of parsed elements is
	 * written here.
	 */
	static OutputStream output = System.out;
	/**
	 * Holds Operation objects in the order scanner creates them; check and play both walk it in
	 * that order.
	 */
	Vector operations = new Vector();
	
	/**
	 * Returns the instance's own Vector rather than a copy, so a caller's changes affect later
	 * check and play calls.
	 */
	Vector getOperations() {
		return operations;
	}
	
	/**
	 * Reads in an XML script file and convert it to the internal script format.
	 * @param schemaPackageName The name of the XML schema package
	 * @param scriptFileName The name of the XML script file
	 */
	void scanner(String schemaPackageName, String scriptFileName)
		throws FileNotFoundException,
			JAXBException 
	{
		// On a null or empty argument it only logs a debug line and returns, leaving operations
		// unchanged.
		if ( (schemaPackageName == null) || (schemaPackageName.length() == 0) || 
			 (scriptFileName == null) || (scriptFileName.length() == 0) ) {
			FileFixer.debugPrintln("Script.scanner(" + schemaPackageName + ", " + scriptFileName+ "): Invalid call");
			return;
		}

		// The schema package name serves as the JAXB context path; JAXBException and
		// FileNotFoundException propagate to the caller instead of being caught here.
		JAXBContext jc = JAXBContext.newInstance(schemaPackageName);
		Unmarshaller u = jc.createUnmarshaller();
		
		oracle.sysman.cloneutils.filefixer.oraxdk.Script xmlScript = 
			(oracle.sysman.cloneutils.filefixer.oraxdk.Script)
			u.unmarshal( new FileInputStream( scriptFileName ) );
		
		// A null result prints a message and returns without adding any operations.
		if (xmlScript == null) {
			System.out.println(Messages.scriptScanner_1);
			return;
		}
		
		// The marshaller exists only in debug mode; every m.marshal call below, including those in
		// the helper methods, sits behind an isDebugB test, so a null m is never used.
		Marshaller m = null;
		if (FileFixer.isDebugB) {
			m = jc.createMarshaller();
		}
		
		if (FileFixer.isDebugB) {
			m.marshal(xmlScript, output);
		}
		
		//
		// Process the operation elements one by one
		//
		Operation operation = null;
		List xmlOperation = xmlScript.getOperation();
		Iterator xmlOperations = xmlOperation.iterator();
		// Each element is tested for all five kinds in a fixed order: replace, replace_multi,
		// restore, modify, alter. One element carrying several children yields several operations.
		// Each kind has its own try block, so an exception in one, such as a null reference
		// unboxed by intValue, is printed while the remaining kinds and elements still run.
		while (xmlOperations.hasNext()) {
			OperationType operationType = (OperationType) xmlOperations.next();
			FileFixer.debugPrintln("Operation = " + operationType.getClass().getName() + " => " + operationType);
			
			ReplaceT replaceT = null;
			try {
				//
				// Operation is the "replace" element
				//
				replaceT = operationType.getReplace();
				if (replaceT != null) {
					if (FileFixer.isDebugB) {
						System.out.println("Replace = " + replaceT.getClass().getName() + " => " + replaceT);
						m.marshal(replaceT, output);
						System.out.println("file_name = "+replaceT.getFileName());
					}
					// The operation is added only after all of its commands are built, so an
					// exception part way through leaves no half-built operation in the list.
					operation = new Operation();
					operation.setFileName(replaceT.getFileName());
					operation.setFileList(replaceT.getFile());
					
					ReplacementActor replacementActor = new ReplacementActor();
					List replaceDef = replaceT.getReplaceCommand();
					Iterator replaceDefs = replaceDef.iterator();
					while (replaceDefs.hasNext()) {
						ReplaceDefT replaceDefT = (ReplaceDefT) replaceDefs.next();
						if (FileFixer.isDebugB) {
							System.out.println("ReplaceDefT = " + replaceDefT.getClass().getName() + " => " + replaceDefT);
							m.marshal(replaceDefT, output);
							System.out.println("Pattern = "+replaceDefT.getPattern());
							System.out.println("Ref = "+replaceDefT.getValueRef());
							System.out.println("New Value = "+replaceDefT.getNewValue());
						}
						String oldValue = replaceDefT.getOldValue(); 
						// A non-empty old_value selects the four-argument addCommand. A null or
						// empty one, for example "", falls back to the three-argument form without
						// an old value.
						if (oldValue != null && oldValue.length() > 0) {
							replacementActor.addCommand(replaceDefT.getValueRef().intValue(), replaceDefT.getPattern(), 
									oldValue, replaceDefT.getNewValue());
						}
						else {
							replacementActor.addCommand(replaceDefT.getValueRef().intValue(), replaceDefT.getPattern(), 
										replaceDefT.getNewValue());
						}
					}
					operation.setActor(replacementActor);
					operations.addElement(operation);				
				}
			}
			catch(Exception e) {
				if (FileFixer.isDebugB) {
					e.printStackTrace();
				}
				else {
					System.out.println(e);
				}
			}
						
			//
			// Operation is the "replace_multi" element
			//
			ReplaceMultiT replaceMultiT = null;
			try {
				replaceMultiT = operationType.getReplaceMulti();
				if (replaceMultiT != null) {
					if (FileFixer.isDebugB) {
						System.out.println("Replace = " + replaceMultiT.getClass().getName() + " => " + replaceMultiT);
						m.marshal(replaceMultiT, output);
						System.out.println("dir_name = "+replaceMultiT.getDirName());
						System.out.println("dir_recurse = "+replaceMultiT.getDirRecurse());
						System.out.println("file_filter = "+replaceMultiT.getFileFilter());
					}
					// The instance's operations Vector is passed in, so the expanded per-file
					// operations are appended in place, right after any earlier operations.
					saveReplaceMultiOperations(replaceMultiT.getDirName(), replaceMultiT.getDirRecurse(), replaceMultiT.getFileFilter(),
							replaceMultiT.getReplaceCommand(), m, operations);					
				}
			}
			catch(Exception e) {
				if (FileFixer.isDebugB) {
					e.printStackTrace();
				}
				else {
					System.out.println(e);
				}
			}
			
			//
			// Operation is the "restore" element
			//
			RestoreT restoreT = null;
			try {
				restoreT = operationType.getRestore();
				if (restoreT != null) {
					if (FileFixer.isDebugB) {
						System.out.println("Restore = " + restoreT.getClass().getName() + " => " + restoreT);
						m.marshal(restoreT, output);
						System.out.println("file_name = "+restoreT.getFileName());
						System.out.println("extension = "+restoreT.getExtension());
					}
					operation = new Operation();
					operation.setFileName(restoreT.getFileName());
					
					// The backup extension is set only when the element supplies one; otherwise
					// Operation keeps whatever it holds by default.
					if (restoreT.getExtension() != null) {
						operation.setBackupExtension(restoreT.getExtension());
					}
					
					RestorationActor restorationActor = new RestorationActor();
					operation.setActor(restorationActor);
					operations.addElement(operation);				
				}
			}
			catch(Exception e) {
				if (FileFixer.isDebugB) {
					e.printStackTrace();
				}
				else {
					System.out.println(e);
				}
			}
			
			//
			// Operation is the "modify" element
			//
			ModifyT modifyT = null;
			try {
				modifyT = operationType.getModify();
				if (modifyT != null) {
					if (FileFixer.isDebugB) {
						System.out.println("Modify = " + modifyT.getClass().getName() + " => " + modifyT);
						m.marshal(modifyT, output);
						System.out.println("base_file_name = "+modifyT.getBaseFileName());
						System.out.println("target_file_name = "+modifyT.getTargetFileName());
					}
					operation = new Operation();
					operation.setBaseFileName(modifyT.getBaseFileName());
					operation.setTargetFileName(modifyT.getTargetFileName());
					
					ModificationActor modificationActor = new ModificationActor();
					List modifyDef = modifyT.getModifyCommand();
					Iterator modifyDefs = modifyDef.iterator();
					while (modifyDefs.hasNext()) {
						ModifyDefT modifyDefT = (ModifyDefT) modifyDefs.next();
						if (FileFixer.isDebugB) {
							System.out.println("ModifyDefT = " + modifyDefT.getClass().getName() + " => " + modifyDefT);
							m.marshal(modifyDefT, output);
							System.out.println("Value Ref = "+modifyDefT.getValueRef());
							System.out.println("Pattern = "+modifyDefT.getPattern());
							System.out.println("Subst Ref = "+modifyDefT.getSubstRef());
							System.out.println("Subst = "+modifyDefT.getSubst());
						}
						// Modify commands take value reference, pattern, substitution reference
						// and substitution, in that order; alter commands below use a different
						// order for the same kinds of values.
						modificationActor.addCommand(modifyDefT.getValueRef().intValue(), modifyDefT.getPattern(), 
								modifyDefT.getSubstRef().intValue(), modifyDefT.getSubst());
					}
					operation.setActor(modificationActor);
					operations.addElement(operation);				
				}
			}
			catch(Exception e) {
				if (FileFixer.isDebugB) {
					e.printStackTrace();
				}
				else {
					System.out.println(e);
				}
			}

			//
			// Operation is the "alter" element
			//
			AlterT alterT = null;
			try {
				alterT = operationType.getAlter();
				if (alterT != null) {
					if (FileFixer.isDebugB) {
						System.out.println("Alter = " + alterT.getClass().getName() + " => " + alterT);
						m.marshal(alterT, output);
						System.out.println("alter_file_name = "+alterT.getAlterFileName());
						System.out.println("reference_file_name = "+alterT.getReferenceFileName());
					}
					operation = new Operation();
					operation.setAlterFileName(alterT.getAlterFileName());
					operation.setReferenceFileName(alterT.getReferenceFileName());
					
					AlterationActor alterationActor = new AlterationActor();
					List alterDef = alterT.getAlterCommand();
					Iterator alterDefs = alterDef.iterator();
					while (alterDefs.hasNext()) {
						AlterDefT alterDefT = (AlterDefT) alterDefs.next();
						if (FileFixer.isDebugB) {
							System.out.println("AlterDefT = " + alterDefT.getClass().getName() + " => " + alterDefT);
							m.marshal(alterDefT, output);
							System.out.println("Pattern = "+alterDefT.getPattern());
							System.out.println("Value Ref = "+alterDefT.getValueRef());
							System.out.println("Subst = "+alterDefT.getSubst());
							System.out.println("Subst Ref = "+alterDefT.getSubstRef());
						}
						alterationActor.addCommand(alterDefT.getPattern(), alterDefT.getValueRef().intValue(), 
								alterDefT.getSubst(), alterDefT.getSubstRef().intValue());
					}
					operation.setActor(alterationActor);
					operations.addElement(operation);				
				}
			}
			catch(Exception e) {
				if (FileFixer.isDebugB) {
					e.printStackTrace();
				}
				else {
					System.out.println(e);
				}
			}
		}
		return;
	}

	/**
	 * Performs a check on each operation. Returns the list of problems found, if any.
	 */
	StringBuffer check() {
		// An empty buffer means no problems. With no operations it carries a single message;
		// otherwise it gets a block for each failing operation, made of two newlines, the
		// operation's text and then its problems.
		StringBuffer sb = new StringBuffer();
		
		if (operations.size() == 0) {
			sb.append(Messages.scriptCheck_1);
		}
		else {
			Enumeration e = operations.elements();
			while (e.hasMoreElements()) {
				Operation operation = (Operation) e.nextElement();
				StringBuffer opSb = operation.check();
				if (opSb.length() > 0) {
					sb.append("\n\n" + operation);
					sb.append(opSb);
				}
			}
		}
		return sb;
	}

	/**
	 * Performs the operations contained in this script.
	 */
	void play() {
		Enumeration e = operations.elements();
		while (e.hasMoreElements()) {
			Operation operation = (Operation) e.nextElement();
			// A failed operation prints a message but does not stop the loop; the verbose
			// completion line is printed after every operation, whether it failed or not.
			if (!(operation.perform())) {
				System.out.println(operation + Messages.scriptPlay_1);
			}
			FileFixer.verbosePrintln(operation + Messages.scriptPlay_2);
		}
	}
	
	/**
	 * Depth-first walk of dirName that appends one replacement operation per accepted file.
	 * File.listFiles does not promise any order, so operations from one directory may come in any
	 * sequence. A path that is missing or not a directory prints a message and adds nothing.
	 */
	private static final void saveReplaceMultiOperations(String dirName, String dirRecurse, String fileFilter, List replaceDef, Marshaller m, Vector operations)
			throws JAXBException  {
		Operation operation = null;
		File fDir = new File(dirName);
		if (fDir.exists() && fDir.isDirectory()) {
			// Accepts subdirectories and files ending with the filter suffix
			FilenameFilter fnf = new FilenameFilter() {
					// A null filter makes endsWith throw NullPointerException for the first plain
					// file; the replace_multi catch in scanner then reports it.
					public boolean accept(File dir, String s) {
                        if( s == null ) {
                                return false;
                        }
						// Directories pass the filter whatever their name, so that recursion can
						// reach them; they are skipped later unless dirRecurse is "true".
						if( new File( dir, s ).isDirectory() ) {
							return true;
						}
						// Plain suffix match: with a filter of ".xml", "a.xml" is accepted and
						// "a.txt" is rejected.
						return (s.endsWith(fileFilter));
					}
				};
				File[] fSub = fDir.listFiles(fnf);
				for (int i = 0; i < fSub.length; i++) {
					File f = fSub[i];
					// An entry can disappear between the listing and this test, so it is reported
					// and skipped.
					if (!f.exists()) {
						System.out.println("Found non-existent file " + f);
					}
					else if (f.isFile()) {
						// No file list is passed, so each generated operation names only this one
						// file.
						operation = createReplaceOperation(f.getPath(), null, replaceDef, m);
						operations.addElement(operation);
					}
					else if ("true".equals(dirRecurse)) {
						saveReplaceMultiOperations(f.getPath(), dirRecurse, 
								fileFilter, replaceDef, m, operations);
						
					}
				}
		}
		else {
			System.out.println("Doing directory-level file replacement with an invalid path " + dirName);
		}
	}
	
	/**
	 * Builds a replacement operation the same way as the replace branch of scanner, choosing the
	 * three- or four-argument addCommand by old_value. It is called only from
	 * saveReplaceMultiOperations, always with a null fileList.
	 */
	private static final Operation createReplaceOperation(String fileName, List fileList, List replaceDef, Marshaller m)
			throws JAXBException {
		Operation operation = new Operation();
		operation.setFileName(fileName);
		// The file list is set only when one is given, leaving the Operation's own default in
		// place for a null argument.
		if (fileList != null) {
			operation.setFileList(fileList); 
		}
		ReplacementActor replacementActor = new ReplacementActor();
		Iterator replaceDefs = replaceDef.iterator();
		while (replaceDefs.hasNext()) {
			ReplaceDefT replaceDefT = (ReplaceDefT) replaceDefs.next();
			if (FileFixer.isDebugB) {
				System.out.println("ReplaceDefT = " + replaceDefT.getClass().getName() + " => " + replaceDefT);
				m.marshal(replaceDefT, output);
				System.out.println("Pattern = "+replaceDefT.getPattern());
				System.out.println("Ref = "+replaceDefT.getValueRef());
				System.out.println("New Value = "+replaceDefT.getNewValue());
			}
			String oldValue = replaceDefT.getOldValue(); 
			if (oldValue != null && oldValue.length() > 0) {
				replacementActor.addCommand(replaceDefT.getValueRef().intValue(), replaceDefT.getPattern(), 
						oldValue, replaceDefT.getNewValue());
			}
			else {
				replacementActor.addCommand(replaceDefT.getValueRef().intValue(), replaceDefT.getPattern(), 
						replaceDefT.getNewValue());
			}
		}
		operation.setActor(replacementActor);
		return operation;
	}
}
