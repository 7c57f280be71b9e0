/*
 * Runs chgip in mid mode on homes whose ias.properties set InfrastructureUse=true and point
 * OIDport at an in-memory LDAP directory. That directory is started once for the class from an
 * LDIF file. Each home gets a directory admin password line appended to chgip.properties. Each
 * test checks the exit status, chgip0.log, the tool log and the rewritten files. All tests share
 * one directory, so entries that one test adds remain for the tests after it.
 */
package oracle.chgip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import stub.oid.DirectoryServer;

/** A mid-tier home that uses an infrastructure, against the running directory stand-in. */
class InfraUseTest
{
    /**
     * Shared by every test; created in startDirectory and shut down in stopDirectory.
     */
    static InMemoryDirectoryServer directory;

    @TempDir
    Path tmp;

    @BeforeAll
    static void startDirectory() throws Exception
    {
        // Port 0 lets the server choose a free port, which home() reads back through
        // getListenPort.
        directory = DirectoryServer.start(0, "../stubs/oid/directory.ldif");
    }

    @AfterAll
    static void stopDirectory()
    {
        // The true argument also closes any client connections still open.
        directory.shutDown(true);
    }

    String res(String key)
    {
        return CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", key);
    }

    Home home(String installType, String oidPassword, String... more) throws Exception
    {
        Home home = new Home(tmp);
        // Two slots for the fixed settings, then the caller's extra settings copied in order after
        // them.
        String[] props = new String[more.length + 2];
        props[0] = "InfrastructureUse=true";
        props[1] = "OIDport=" + directory.getListenPort();
        System.arraycopy(more, 0, props, 2, more.length);
        home.iasProperties(installType, props);
        // The line is appended as given, so an empty string adds only a blank line and leaves the
        // home without a password.
        home.write("chgip/config/chgip.properties", home.read("chgip/config/chgip.properties") + oidPassword + "\n");
        return home;
    }

    @Test
    void connectStringsFromTheFilesAnObfuscatedPasswordAndTheOidCheckReachTheTools() throws Exception
    {
        // The encrypted value is stored as OIDObfPassword, and the InfraDirectory line must carry
        // exactly that value after -obfpwd.
        String obf = InterfaceManager.encrypt("welcome1");
        Home home = home("Core", "OIDObfPassword=" + obf, "OID.LaunchSuccess=false");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        assertTrue(home.read("chgip/log/chgip0.log").contains(res("OID_VALIDATION_SUCCESSFUL")));
        assertEquals("StopProcesses\n"
            + "HTTPServer -oldhost oldhost.example.com -newhost newhost.example.org -port 7777\n"
            + "Instance -instance ias1.oldhost.example.com -newip 127.0.1.20\n"
            + "InfraDirectory -connect cn=iasdb,cn=oraclecontext -db iasdb -gdb iasdb -oid localhost:"
            + directory.getListenPort() + " -user cn=orcladmin -obfpwd " + obf + "\n", home.tools());
        // uddi.sql must begin with four define lines: old host, new host, old IP and new IP.
        assertTrue(home.read("chgip/config/uddi.sql").startsWith("define oldhost=oldhost.example.com\n"
            + "define newhost=newhost.example.org\ndefine oldip=127.0.1.10\ndefine newip=127.0.1.20\n"));
        assertTrue(home.read("chgip/config/mod.ldif").endsWith("orcldasurlbase:http://newhost.example.org:7777/\n"));
    }

    @Test
    void connectStringsThatRunToTheEndOfTheirLinesAreRead() throws Exception
    {
        Home home = home("Core", "OIDPassword=welcome1", "OID.LaunchSuccess=false");
        // Both files now hold a connect string or service name that ends at the end of its line,
        // with no trailing space.
        home.write("Apache/modplsql/conf/dads.conf", "PlsqlDatabaseConnectString cn=iasdb,cn=oraclecontext\n");
        home.write("network/admin/tnsnames.ora", "IASDB = (DESCRIPTION = (CONNECT_DATA = (SERVICE_NAME = iasdb.example.com\n"
            + ")))\n");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        assertTrue(home.tools().contains("InfraDirectory -connect cn=iasdb,cn=oraclecontext -db iasdb -gdb iasdb "),
                   home.tools());
    }

    @Test
    void portalsTakesConnectStringAndPasswordsFromTheDirectory() throws Exception
    {
        Home home = home("Portals", "OIDPassword=welcome1");
        assertEquals(0, home.chgip("-mid", "-silent"), home.output);
        // For Portals, the connect descriptor and the SYS and gateway passwords are expected to
        // come from the directory entries.
        assertEquals("Portal -connect (DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=infra.example.com)(PORT=1521))"
            + "(CONNECT_DATA=(SERVICE_NAME=orcl.example.com))) -gdb orcl -syspwd uddiSysPw1 -oidpwd welcome1\n"
            + "UDDI -dsgpwd dsGatewayPw1\n", home.tools());
    }

    @Test
    void aWrongPasswordLeavesPasswordsUnknownAndTheirToolsAreRefused() throws Exception
    {
        // With a wrong password no tool runs at all; the log shows the refused Portal command with
        // each password masked as "*".
        Home home = home("Portals", "OIDPassword=wrong");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.output.contains(res("CHGIP_OP_FAILED")), home.output);
        assertEquals("", home.tools());
        String log = home.read("chgip/log/chgip0.log");
        assertTrue(log.contains("Cannot run command " + home.dir + "/bin/configtool Portal -connect "
                                + "cn=iasdb,cn=oraclecontext -gdb iasdb -syspwd * -oidpwd *"), log);
    }

    @Test
    void directoryEntriesWithoutTheAttributesLeaveThemUnknown() throws Exception
    {
        String ref = "orclreferencename=bare.example.com,cn=ias infrastructure databases,cn=ias,cn=products,cn=oraclecontext";
        // These entries lack the attributes the Portals run reads. InfrastructureDBCommonName
        // below points the home at them, and the run fails as it does with a wrong password.
        directory.add("dn: cn=bare,cn=oraclecontext", "objectClass: orclNetService", "cn: bare");
        directory.add("dn: " + ref, "objectClass: orclReferenceObject", "orclreferencename: bare.example.com");
        directory.add("dn: orclresourcename=UDDISYS," + ref, "objectClass: orclResourceDescriptor",
                      "orclresourcename: UDDISYS");
        Home home = home("Portals", "OIDPassword=welcome1", "InfrastructureDBCommonName=bare.example.com");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.output.contains(res("CHGIP_OP_FAILED")), home.output);
        String log = home.read("chgip/log/chgip0.log");
        assertTrue(log.contains("Cannot run command " + home.dir + "/bin/configtool Portal -connect "
                                + "cn=iasdb,cn=oraclecontext -gdb iasdb -syspwd * -oidpwd *"), log);
    }

    @Test
    @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void interactiveRunAsksForTheOidPasswordUntilOneIsGiven() throws Exception
    {
        // The empty password argument leaves chgip.properties with no password, so an interactive
        // run has to ask for it.
        Home home = home("Core", "", "OID.LaunchSuccess=false");
        // The piped input holds six answers and runs out at the password prompt, so this run ends
        // with the abort message.
        assertEquals(1, home.chgipPiped("newhost.example.org\ny\n\n127.0.1.20\ny\n127.0.1.10\n", "-mid"));
        assertTrue(home.output.endsWith(res("INTERFACE_ERROR") + ": " + res("ABORT") + "\n"), home.output);
        // Here the seventh answer is empty and is refused with PASSWORD_NOT_NULL; the eighth
        // answer is accepted.
        assertEquals(0, home.chgipAnswering(new String[] {"newhost.example.org", "y", "", "127.0.1.20", "y",
                                                          "127.0.1.10", "", "welcome1"}, "-mid"), home.output);
        String prompt = CHGIPResourceBundle.getString("oracle.chgip.CHGIPRes", "ENTER_PASSWORD",
                                                      new String[] {"OIDAdmin"});
        assertTrue(home.output.contains(prompt + res("PASSWORD_NOT_NULL") + "\n" + prompt), home.output);
        assertTrue(home.read("chgip/log/chgip0.log").contains(res("OID_VALIDATION_SUCCESSFUL")));
        assertTrue(home.tools().contains("InfraDirectory"), home.tools());
    }

    @Test
    void aFailedOidCheckStopsTheRunBeforeAnyFileIsTouched() throws Exception
    {
        Home home = home("Core", "OIDPassword=wrong", "OID.LaunchSuccess=false");
        assertEquals(1, home.chgip("-mid", "-silent"));
        assertTrue(home.read("chgip/log/chgip0.log").contains(res("OID_VALIDATION_FAILED")));
        // No httpd.conf.bak means no file was fixed before the failed check stopped the run.
        assertFalse(Files.exists(home.dir.resolve("Apache/Apache/conf/httpd.conf.bak")));
        assertEquals("", home.tools());
    }
}
