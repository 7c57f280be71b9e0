/*
 * Starts chgip through the start script on a fresh copy of the home for each test. Each test
 * checks the exit status, console output, rewritten files and their .bak copies, the tool log and
 * chgip0.log. The tests cover argument checks, silent and interactive mid runs, piped input that
 * runs out, a domain replace script, infra and idm modes, a mode that does not match the install
 * type, and the restore script.
 */
package oracle.chgip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** chgip started as a user starts it, on a copy of the assembled stand-in installation. */
class StartUpTest
{
    @TempDir
    Path tmp;

    /**
     * Recopied before every test by copyHome, so no test sees another test's file changes.
     */
    Home home;

    @BeforeEach
    void copyHome() throws Exception
    {
        home = new Home(tmp);
    }

    /**
     * The expected httpd.conf after a mid run: the new host in ServerName and the new IP in
     * Listen.
     */
    static final String HTTPD_CHANGED = "# Stand-in web server configuration\n"
        + "ServerName newhost.example.org\n"
        + "Listen 127.0.1.20:7777\n"
        + "<VirtualHost newhost:7777>\n"
        + "  ServerAdmin admin@example.org\n"
        + "</VirtualHost>\n";

    String res(String key)
    {
        return CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", key);
    }

    @Test
    void standAloneOptionsAndModeChecks() throws Exception
    {
        assertEquals(0, home.chgip("-version"));
        assertEquals(StartUp.VERSION, home.output.trim());
        assertEquals(0, home.chgip("-help"));
        assertTrue(home.output.startsWith("Usage:"), home.output);
        // An unknown option prints usage even after a valid mode.
        assertEquals(1, home.chgip("-mid", "-bogus"));
        assertTrue(home.output.startsWith("Usage:"), home.output);
        // -silent alone names no mode.
        assertEquals(1, home.chgip("-silent"));
        assertTrue(home.output.startsWith(res("MID_OR_INFRA_OR_IDM")), home.output);
        assertEquals(1, home.chgip("-mid", "-infra"));
        assertTrue(home.output.startsWith(res("MORE_THAN_ONE_MODE")), home.output);
        // Starts StartUp directly with the home's jars rather than through the start script, so no
        // ORACLE_HOME property is given and OH_NOT_SET is printed.
        String cp = home.dir + "/chgip/jlib/*:" + home.dir + "/xdk/lib/*:" + home.dir + "/lib/*";
        assertEquals(1, home.run(new ProcessBuilder(Home.java(), "-cp", cp, "oracle.chgip.StartUp", "-mid"),
                                 new String[0]));
        assertTrue(home.output.startsWith(res("OH_NOT_SET")), home.output);
    }

    @Test
    void midSilentChangesTheListedFilesAndRunsTheTools() throws Exception
    {
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        assertTrue(home.output.contains(res("CHGIP_END")), home.output);
        assertEquals(HTTPD_CHANGED, home.read("Apache/Apache/conf/httpd.conf"));
        // The unchanged original is kept beside the file with a .bak suffix.
        assertTrue(home.read("Apache/Apache/conf/httpd.conf.bak").contains("ServerName oldhost.example.com"));
        assertTrue(home.read("network/admin/tnsnames.ora").contains("HOST = newhost.example.org"));
        // The generated configtool.xml carries the new host as a parameter value.
        assertTrue(home.read("chgip/config/configtool.xml").contains("value=\"newhost.example.org\""));
        // One line per tool, in the order they ran, each with the arguments it received.
        assertEquals("StopProcesses\n"
            + "HTTPServer -oldhost oldhost.example.com -newhost newhost.example.org -port 7777\n"
            + "Instance -instance ias1.oldhost.example.com -newip 127.0.1.20\n"
            + "LocalDirectory\n", home.tools());
        assertTrue(home.read("chgip/log/chgip0.log").contains(res("COMPLETE_COMMAND")));
    }

    @Test
    @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void midInteractivePromptsWithDefaultsAndOffersReEnter() throws Exception
    {
        // new host: an invalid entry, re-enter, then accept the warning that it does not resolve;
        // old host: the default; new IP, accepting its warning; old IP.
        assertEquals(0, home.chgipAnswering(new String[] {"not a host", "r", "newhost.example.org", "y",
                                                          "", "127.0.1.20", "y", "127.0.1.10"}, "-mid"),
                     home.output);
        // The old-host prompt shows its default in parentheses before ">>", and the empty answer
        // takes it.
        assertTrue(home.output.contains("(oldhost.example.com)>>"), home.output);
        assertTrue(home.output.contains(res("RENTER_ABORT_CONTINUE")), home.output);
        assertTrue(home.output.contains(res("CHGIP_END")), home.output);
        assertEquals(HTTPD_CHANGED, home.read("Apache/Apache/conf/httpd.conf"));
    }

    @Test
    @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void midInteractiveTakesAnswersPipedAllAtOnce() throws Exception
    {
        // The same answers as an interactive run, read from a file that holds all of them before
        // the first prompt.
        assertEquals(0, home.chgipPiped("newhost.example.org\ny\n\n127.0.1.20\ny\n127.0.1.10\n", "-mid"),
                     home.output);
        assertEquals(HTTPD_CHANGED, home.read("Apache/Apache/conf/httpd.conf"));
    }

    @Test
    @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void endOfInputAtAPendingQuestionStopsTheRun() throws Exception
    {
        String aborted = res("INTERFACE_ERROR") + ": " + res("ABORT");
        // an invalid host name, then abort, re-enter or continue?
        assertEquals(1, home.chgipPiped("not a host\n", "-mid"));
        assertTrue(home.output.contains(res("RENTER_ABORT_CONTINUE") + aborted), home.output);
        // an invalid IP, then abort or re-enter?
        assertEquals(1, home.chgipPiped("newhost.example.org\ny\n\n999.1.1.1\n", "-mid"));
        assertTrue(home.output.contains(res("RENTER_ABORT") + aborted), home.output);
        // a host name that does not resolve, then continue?
        assertEquals(1, home.chgipPiped("newhost.example.org\n", "-mid"));
        // For a host that does not resolve, the question, the NOT_VALID_HOST message and EXITING
        // are the last lines of output.
        assertTrue(home.output.endsWith(res("CONTINUE_QUES") + CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes",
            "NOT_VALID_HOST", new String[] {res("DEST_HOSTNAME_PROP")}) + res("EXITING") + "\n"), home.output);
        // All three runs use the same home, so the absence of a .bak shows that none of them fixed
        // a file.
        assertFalse(Files.exists(home.dir.resolve("Apache/Apache/conf/httpd.conf.bak")));
    }

    @Test
    void aPreparedDomainScriptRunsOnceAndTheIpPassStillRuns() throws Exception
    {
        // Replaces capture group 2 of the pattern in httpd.conf with the new value; domainXml
        // below points the run at this script.
        home.write("chgip/config/domain.xml", "<cfw:script xmlns:cfw=\"http://www.oracle.com/cfw/FileFixer\">"
            + "<cfw:operation><replace file_name=\"" + home.dir + "/Apache/Apache/conf/httpd.conf\">"
            + "<cfw:replaceCommand><cfw:pattern>(admin@)(example.com)</cfw:pattern><cfw:value_ref>2</cfw:value_ref>"
            + "<cfw:new_value>mail.example.org</cfw:new_value></cfw:replaceCommand></replace></cfw:operation></cfw:script>");
        home.write("chgip/config/chgip.config", "domainXml=" + home.dir + "/chgip/config/domain.xml\n");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        // The expected file holds both the domain change and the host and IP changes.
        assertEquals(HTTPD_CHANGED.replace("admin@", "admin@mail."), home.read("Apache/Apache/conf/httpd.conf"));
    }

    @Test
    void infraChangesOnlyTheIp() throws Exception
    {
        // In infra mode only the IP changes: ServerName keeps the old host, Listen gets the new
        // IP, and only the OID tool runs.
        home.iasProperties("Infrastructure");
        assertEquals(0, home.chgip("-infra", "-silent"), home.output);
        assertTrue(home.output.contains(res("CHGIP_END_IP")), home.output);
        String httpd = home.read("Apache/Apache/conf/httpd.conf");
        assertTrue(httpd.contains("ServerName oldhost.example.com\nListen 127.0.1.20:7777\n"), httpd);
        assertEquals("OID -oldip 127.0.1.10 -newip 127.0.1.20\n", home.tools());
    }

    @Test
    void aModeThatDoesNotMatchTheInstallTypeChangesNothing() throws Exception
    {
        // Both Infrastructure and Infrastructure_ID refuse -mid with WRONG_MODE, fixing no file
        // and running no tool.
        home.iasProperties("Infrastructure");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.output.contains(res("WRONG_MODE")), home.output);
        assertFalse(Files.exists(home.dir.resolve("Apache/Apache/conf/httpd.conf.bak")));
        home.iasProperties("Infrastructure_ID");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.output.contains(res("WRONG_MODE")), home.output);
        assertEquals("", home.tools());
    }

    @Test
    void idmRunsOnlyTheToolsOfComponentsLaunchedSuccessfully() throws Exception
    {
        // OID is recorded as launched and SSO is not; only the OID and DAS tools are expected to
        // run.
        home.iasProperties("Infrastructure_ID", "OID.LaunchSuccess=true", "SSO.LaunchSuccess=false");
        assertEquals(0, home.chgip("-idm", "-silent"), home.output);
        assertEquals("OID -newhost newhost.example.org\nDAS -newhost newhost.example.org\n", home.tools());
    }

    @Test
    void oldHostRunningAnUnlaunchedOidGetsTheRestoreScript() throws Exception
    {
        // OIDhost is the old host and OID is not recorded as launched.
        home.iasProperties("Core", "OIDhost=oldhost.example.com", "OID.LaunchSuccess=false");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        // restore.xml lists ldap.ora, and ldap.ora keeps the old host, while tnsnames.ora still
        // gets the new one.
        assertTrue(home.read("chgip/config/restore.xml").contains(home.dir + "/network/admin/ldap.ora"));
        assertTrue(home.read("network/admin/ldap.ora").contains("(oldhost.example.com:3060:3131)"));
        assertTrue(home.read("network/admin/tnsnames.ora").contains("HOST = newhost.example.org"));
    }
}
