/*
 * Runs chgip as a process on a copied home and reads configtool.log to see which config tools ran
 * and with which arguments. The tests cover tool selection through runTools, retries and a
 * mandatory tool that fails. A last test calls Session's password substitution directly, against
 * values put in StartUp's static string table. That table lives for the whole JVM, so its entries
 * remain for later tests.
 */
package oracle.chgip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that decide which config tools run, how often, and with what passwords. */
class ConfigToolsTest
{
    @TempDir
    Path tmp;

    void tool(Home home, String name, String body) throws Exception
    {
        // The generated script appends its arguments to chgip/log/configtool.log, one line per
        // run, and then runs body, which decides the exit status.
        home.write("bin/" + name, "#!/bin/sh\necho \"$*\" >> \"$(dirname \"$0\")/../chgip/log/configtool.log\"\n" + body + "\n");
        home.dir.resolve("bin/" + name).toFile().setExecutable(true);
    }

    @Test
    void runToolsKeepsOnlyTheNamedToolsAndThePreConfigOnes() throws Exception
    {
        Home home = new Home(tmp);
        // The list has a space after its comma and a lowercase tool name; StopProcesses is
        // expected too, though it is not listed.
        home.write("chgip/config/chgip.config", "runTools=HTTPServer, localdirectory\n");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        assertEquals("StopProcesses\n"
            + "HTTPServer -oldhost oldhost.example.com -newhost newhost.example.org -port 7777\n"
            + "LocalDirectory\n", home.tools());
    }

    @Test
    void aRetryRescuesAToolAndAFailedMandatoryToolStopsTheRest() throws Exception
    {
        Home home = new Home(tmp);
        // The first call leaves a marker file and exits 2, and the next call succeeds, so a retry
        // turns the failure into a success.
        tool(home, "flaky", "[ -f \"$0.ran\" ] || { touch \"$0.ran\"; exit 2; }");
        tool(home, "failing", "exit 3");
        String tool = "<cfg:configTool installType=\"Core\" name=";
        home.write("chgip/config/tools.tmpl", "<cfg:configList xmlns:cfg=\"http://www.oracle.com/cfw/ChgipConfigurer\">"
            + tool + "\"Flaky\" retryCount=\"2\" retryWaitTime=\"10\" command=\"%ORACLE_HOME%/bin/flaky Flaky\"/>"
            + tool + "\"NoWait\" retryCount=\"2\" command=\"%ORACLE_HOME%/bin/failing NoWait\"/>"
            + tool + "\"Mandatory\" successMandatory=\"true\" command=\"%ORACLE_HOME%/bin/failing Mandatory\"/>"
            + tool + "\"After\" command=\"%ORACLE_HOME%/bin/configtool After\"/>"
            + "</cfg:configList>");
        home.write("chgip/config/chgip.config", "configtoolTemplate=" + home.dir.resolve("chgip/config/tools.tmpl") + "\n");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.output.contains(CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "CHGIP_OP_FAILED")),
                   home.output);
        // Flaky is logged twice: it fails, then passes on the retry. NoWait is logged once despite
        // its retryCount of 2. After never runs, because Mandatory failed with successMandatory
        // set.
        assertEquals("Flaky\nFlaky\nNoWait\nMandatory\n", home.tools());
    }

    @Test
    void passwordCheckFillsKnownPasswordsAndRefusesUnknownOnes()
    {
        System.setProperty("ORACLE_HOME", tmp.toString());
        new File(tmp.toFile(), "chgip").mkdir();
        StartUp.m_hStringProperties.put("SYSPassword", "s3cret");
        StartUp.m_hStringProperties.put("obfSYSPassword", "0a1b");
        StartUp.m_hStringProperties.put("DSGatewayPassword", "unknown");
        // Known placeholders are filled from the string table; passwordReplace masks each one with
        // "*" for display.
        assertEquals("tool -p s3cret -o 0a1b", Session.passwordCheck("tool -p SYSPASSWORD -o OBFSYSPASSWORD"));
        assertEquals("tool -p * -o *", Session.passwordReplace("tool -p SYSPASSWORD -o OBFSYSPASSWORD"));
        // DSGatewayPassword has the value "unknown", so the whole command is refused with null.
        assertNull(Session.passwordCheck("tool -p SYSPASSWORD -d DSGATEWAYPASSWORD"));
        StartUp.m_hStringProperties.put("SYSPassword", "pa$1\\w");
        // The "$" and the backslash are inserted literally and not treated as replacement syntax.
        assertEquals("tool -p pa$1\\w", Session.passwordCheck("tool -p SYSPASSWORD"));
    }
}
