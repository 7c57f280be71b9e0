/*
 * Runs FileFixer end to end in a separate JVM whose working directory is a fresh temporary folder.
 * Each test writes its input files and XML script there with write and fix, runs the tool, then
 * checks the exit code, the captured console output and the file contents. Relative names in
 * scripts therefore resolve inside that folder.
 */
package oracle.sysman.cloneutils.filefixer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs FileFixer as a process, as chgip does, on scripts and files written in a temporary folder. */
class FileFixerTest
{
    @TempDir
    Path dir;

    /**
     * Merged stdout and stderr of the latest run; set by run and checked by the diagnostics and
     * usage tests.
     */
    String output;

    int run(String... args) throws Exception
    {
        // Starts the same java executable and classpath as the test JVM, so FileFixer and the
        // script binding classes are found.
        List<String> cmd = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), FileFixer.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        // All output is read before waitFor, so a child that fills the pipe cannot block while the
        // test waits on it.
        output = new String(p.getInputStream().readAllBytes());
        return p.waitFor();
    }

    int fix(String operations, String... options) throws Exception
    {
        // Wraps the operations in a cfw:script root with the FileFixer namespace; the options come
        // first, then the binding package and script arguments.
        write("script.xml", "<cfw:script xmlns:cfw=\"http://www.oracle.com/cfw/FileFixer\">"
              + operations + "</cfw:script>");
        List<String> args = new ArrayList<>(Arrays.asList(options));
        args.addAll(Arrays.asList("-package", "oracle.sysman.cloneutils.filefixer.oraxdk",
                                  "-targetScript", "script.xml"));
        return run(args.toArray(new String[0]));
    }

    static String command(String kind, String... children)
    {
        // Children come as name and value pairs. For example, command("x", "a", "1") gives
        // <cfw:x><cfw:a>1</cfw:a></cfw:x>. Values go in unescaped, and an odd count throws.
        StringBuilder sb = new StringBuilder("<cfw:" + kind + ">");
        for (int i = 0; i < children.length; i += 2)
            sb.append("<cfw:" + children[i] + ">" + children[i + 1] + "</cfw:" + children[i] + ">");
        return sb.append("</cfw:" + kind + ">").toString();
    }

    void write(String name, String content) throws Exception
    {
        Path p = dir.resolve(name);
        // Creating the parent folders lets names such as d/sub/y.conf set up nested trees.
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    String abs(String name)
    {
        // Used where a script names a file by full path rather than relative to the working
        // directory.
        return dir.resolve(name).toString();
    }

    String read(String name) throws Exception
    {
        return Files.readString(dir.resolve(name));
    }

    @Test
    void instantiateOnlyFillsTheTemplate() throws Exception
    {
        write("t.xml", "<a host=\"%HOST%\" port=\"%PORT%\"/>\n");
        // Each name=value argument fills the template's %NAME% placeholder; only the first =
        // splits, so port=a=b yields a=b.
        assertEquals(0, run("-instantiateOnly", "-templateScript", "t.xml", "-targetScript", "s.xml",
                            "host=h.example.com", "port=a=b"));
        assertEquals("<a host=\"h.example.com\" port=\"a=b\"/>\n", read("s.xml"));
    }

    @Test
    void replaceChangesFileNameAndFileChildrenWhereOldValueMatches() throws Exception
    {
        write("a.conf", "host=old\nhost=other\n");
        write("b.conf", "x host=old\n");
        // Only the line whose group 2 equals old_value changes, both in the file_name file and in
        // its file child.
        assertEquals(0, fix("<cfw:operation><replace file_name=\"a.conf\"><cfw:file path=\"b.conf\"/>"
            + command("replaceCommand", "pattern", "(host=)(\\w+)", "value_ref", "2",
                      "old_value", "old", "new_value", "new")
            + "</replace></cfw:operation>"));
        assertEquals("host=new\nhost=other\n", read("a.conf"));
        assertEquals("x host=new\n", read("b.conf"));
    }

    @Test
    void replaceMultiRecursesAndFilters() throws Exception
    {
        write("d/x.conf", "host=old\n");
        write("d/x.txt", "host=old\n");
        write("d/sub/y.conf", "host=old\n");
        write("e/sub/z.conf", "host=old\n");
        String cmd = command("replaceCommand", "pattern", "(host=)(\\w+)", "value_ref", "2", "new_value", "new");
        assertEquals(0, fix("<cfw:operation><replaceMulti dir_name=\"d\" dir_recurse=\"true\" file_filter=\".conf\">"
            + cmd + "</replaceMulti></cfw:operation>"
            + "<cfw:operation><replaceMulti dir_name=\"e\" file_filter=\".conf\">"
            + cmd + "</replaceMulti></cfw:operation>"));
        assertEquals("host=new\n", read("d/x.conf"));
        assertEquals("host=new\n", read("d/sub/y.conf"));
        assertEquals("host=old\n", read("d/x.txt"));
        assertEquals("host=old\n", read("e/sub/z.conf"));
    }

    @Test
    void restoreTakesTheHighestNumberedBackup() throws Exception
    {
        write("f.conf", "now\n");
        write("f.conf.bak", "plain\n");
        write("f.conf.bak.2", "two\n");
        write("f.conf.bak.10", "ten\n");
        write("f.conf.orig", "orig\n");
        write("g.conf", "now\n");
        write("g.conf.orig", "orig\n");
        // Backups rank by number, not text, so .bak.10 beats .bak.2 and the plain .bak; .orig
        // counts only when named as the extension.
        assertEquals(0, fix("<cfw:operation><restore file_name=\"f.conf\"/></cfw:operation>"
            + "<cfw:operation><restore file_name=\"g.conf\" extension=\".orig\"/></cfw:operation>"));
        assertEquals("ten\n", read("f.conf"));
        assertEquals("orig\n", read("g.conf"));
    }

    @Test
    void restoreTimebasedTakesTheNewestBackup() throws Exception
    {
        write("f.conf", "now\n");
        write("f.conf.bak.9", "old\n");
        write("f.conf.bak", "newest\n");
        // Dating .bak.9 back makes the plain .bak, written just now, the newest, so -timebased
        // picks it over the numbered backup.
        dir.resolve("f.conf.bak.9").toFile().setLastModified(1000000000000L);
        assertEquals(0, fix("<cfw:operation><restore file_name=\"" + abs("f.conf") + "\"/></cfw:operation>", "-timebased"));
        assertEquals("newest\n", read("f.conf"));
    }

    @Test
    void modifyCarriesAChangedValueIntoTheTarget() throws Exception
    {
        write("base.conf.bak", "host=oldh\n");
        write("base.conf", "host=newh\n");
        write("target.conf", "url=http://oldh:80/\nurl=http://other:80/\n");
        assertEquals(0, fix("<cfw:operation><modify base_file_name=\"" + abs("base.conf")
            + "\" target_file_name=\"target.conf\">"
            + command("modifyCommand", "value_ref", "2", "pattern", "(host=|http://)(\\w+)",
                      "subst_ref", "2", "subst", "(host=)(\\w+)")
            + "</modify></cfw:operation>"));
        assertEquals("url=http://newh:80/\nurl=http://other:80/\n", read("target.conf"));
    }

    @Test
    void alterTakesTheValueFromTheReferenceFile() throws Exception
    {
        write("ref.conf", "# ports\nport=8080\n");
        write("alter.conf", "listen 80\n");
        // subst finds 8080 in the port=8080 line of ref.conf, and group 2 of the pattern, the 80
        // in listen 80, becomes 8080; the comment line matches neither expression.
        assertEquals(0, fix("<cfw:operation><alter alter_file_name=\"alter.conf\" reference_file_name=\"ref.conf\">"
            + command("alterCommand", "pattern", "(listen )(\\d+)", "value_ref", "2",
                      "subst", "(port=)(\\d+)", "subst_ref", "2")
            + "</alter></cfw:operation>"));
        assertEquals("listen 8080\n", read("alter.conf"));
    }

    @Test
    void missingFileWarnsWithExitOneAndTheRestIsDone() throws Exception
    {
        write("a.conf", "host=old\n");
        String cmd = command("replaceCommand", "pattern", "(host=)(\\w+)", "value_ref", "2", "new_value", "new");
        // A missing file is only a warning: the exit code is 1, and the second operation still
        // rewrites a.conf.
        assertEquals(1, fix("<cfw:operation><replace file_name=\"missing.conf\">" + cmd + "</replace></cfw:operation>"
            + "<cfw:operation><replace file_name=\"a.conf\">" + cmd + "</replace></cfw:operation>"));
        assertEquals("host=new\n", read("a.conf"));
    }

    @Test
    void emptyScriptOrMissingFileNamesPrintDiagnostics() throws Exception
    {
        assertNotEquals(0, fix(""));
        assertTrue(output.contains("Script Diagnostics"), output);
        // Both missing names are reported in one run ending with exit code 255, so checking does
        // not stop at the first error.
        assertEquals(255, fix("<cfw:operation><restore/></cfw:operation><cfw:operation><modify>"
            + command("modifyCommand", "value_ref", "2", "pattern", "(h=)(\\w+)", "subst_ref", "2", "subst", "(h=)(\\w+)")
            + "</modify></cfw:operation>"));
        assertTrue(output.contains("Error: unspecified or empty file_name null"), output);
        assertTrue(output.contains("Error: unspecified or empty base_file_name null"), output);
    }

    @Test
    void noOrUnknownArgumentsPrintTheUsage() throws Exception
    {
        assertNotEquals(0, run());
        assertTrue(output.contains("Usage:"), output);
        // An unknown option prints the usage even when a target script is given.
        assertNotEquals(0, run("-bogus", "-targetScript", "s.xml"));
        assertTrue(output.contains("Usage:"), output);
    }

    @Test
    void debugPrintsOperationsAndTheScriptAsXml() throws Exception
    {
        write("a.conf", "host=old\n");
        assertEquals(0, fix("<cfw:operation><replace file_name=\"a.conf\">"
            + command("replaceCommand", "pattern", "(host=)(\\w+)", "value_ref", "2", "new_value", "new")
            + "</replace></cfw:operation>", "-debug"));
        // With -debug the parsed script is echoed as XML and the operation is described with its
        // file_name.
        assertTrue(output.contains("<cfw:script"), output);
        assertTrue(output.contains("Operation: file_name = \"a.conf\""), output);
    }
}
