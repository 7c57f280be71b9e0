/*
 * Keeps the tool's user-facing text in static fields: the usage text, the option spellings that
 * FileFixer compares against arguments, and message strings for script and operation checks. Every
 * message starts with a newline, so each appears on its own line.
 */
package oracle.sysman.cloneutils.filefixer;

class Messages
{
    /**
     * Printed on every command-line error in FileFixer: no arguments, an unknown token, a missing
     * target or a missing package.
     */
    static String fileFixerMain_1 = "\n Usage: java oracle.sysman.cloneutils.filefixer.FileFixer [-verbose] [-debug ] [-instantiateOnly] [-templateScript <template_script_file_name>]"+
    								" [-package oracle.sysman.cloneutils.filefixer.oraxdk] <target_script_file_name>";
    /**
     * parseCmdLine matches arguments against these three strings with equalsIgnoreCase, so editing
     * them changes the options the tool accepts.
     */
    static String fileFixerMain_2 = "-verbose";
    static String fileFixerMain_3 = "-debug";
    /**
     * main prints this on standard error, followed by the text Script.check returns, when that
     * text is not empty.
     */
    static String fileFixerMain_4 = "\n Script Diagnostics";
    static String fileFixerMain_5 = "-instantiateOnly";

    /**
     * scriptPlay_1 and scriptPlay_2 end with a newline as well, unlike the other messages.
     */
    static String scriptCheck_1 = "\n Warning: no operations";
    static String scriptScanner_1 = "\n Error: unable to unmarshall";
    static String scriptPlay_2 = "\n Info: performed successfully\n";
    static String scriptPlay_1 = "\n Error: failed\n";

    static String operationCheck_1 = "\n Warning: no operations";

    /**
     * The operation check messages end with a space, so a name appended right after one stays
     * apart from the label.
     */
    static String operationCreateTmpFileCheck_1 = "\n Error: unspecified or empty file_name ";
    static String operationCreateTmpFileCheck_2 = "\n Error: tmp file created on a basis of the file_name is not writable ";
    static String operationCreateTmpFileCheck_3 = "\n Error: tmp file created on a basis of the file_name cannot be deleted ";
    static String operationCreateTmpFileCheck_4 = "\n Error: tmp file cannot be created on a basis of the file_name ";

    static String operationLatestBackupCheck_1 = "\n Error: unspecified or empty base_file_name ";
    static String operationLatestBackupCheck_2 = "\n Error: base_file_name is not readable ";
    static String operationLatestBackupCheck_3 = "\n Error: parent of the base_file_name is not readable ";
    static String operationLatestBackupCheck_4 = "\n Error: there are no backup files corresponding to the base_file_name ";
    static String operationLatestBackupCheck_5 = "\n Warning: base_file_name does not exist ";

    static String operationReplaceCheck_1 = "\n Error: unspecified or empty file_name ";
    static String operationReplaceCheck_2 = "\n Warning: file_name is not readable ";
    static String operationReplaceCheck_3 = "\n Warning: file_name is not writable ";
    static String operationReplaceCheck_4 = "\n Warning: file_name does not exist ";

    static String operationRestoreCheck_1 = "\n Error: unspecified or empty file_name ";
    static String operationRestoreCheck_2 = "\n Error: file_name is not writable ";

    static String operationModifyCheck_1 = "\n Error: unspecified or empty base_file_name ";
    static String operationModifyCheck_2 = "\n Error: base_file_name is not readable ";
    static String operationModifyCheck_3 = "\n Error: unspecified or empty target_file_name ";
    static String operationModifyCheck_4 = "\n Error: target_file_name is not readable ";
    static String operationModify_1 = "\n Warning: there are no commands to execute ";

    static String operationAlterCheck_1 = "\n Error: unspecified or empty reference_file_name ";
    static String operationAlterCheck_2 = "\n Error: reference_file_name is not readable ";
    static String operationAlterCheck_3 = "\n Warning: reference_file_name does not exist ";

    /**
     * The same text as operationModify_1, kept as a separate field for the alter operation.
     */
    static String operationAlter_1 = "\n Warning: there are no commands to execute ";
} /* class Messages */
