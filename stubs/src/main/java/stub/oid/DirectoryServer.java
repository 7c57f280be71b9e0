/*
 * Stand-in for the directory server (OID) that a mid-tier home uses: an in-memory LDAP server on
 * localhost, loaded from an LDIF file, with schema checking off so the directory's own attributes
 * (orclnetdescstring, orclpasswordattribute) can be stored. A bind as cn=orcladmin checks the
 * userPassword of that entry in the LDIF.
 *
 * Start: java -cp <stubs and unboundid jars> stub.oid.DirectoryServer <port> <ldif file>
 */
package stub.oid;

import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class DirectoryServer
{
  public static void main(String[] args) throws Exception
  {
    InMemoryDirectoryServer server = start(Integer.parseInt(args[0]), args[1]);
    System.out.println("Directory stand-in listening on localhost:" + server.getListenPort());
    Thread.currentThread().join();
  }

  /** Starts the server; port 0 takes a free one (see getListenPort). */
  public static InMemoryDirectoryServer start(int port, String ldifFile) throws Exception
  {
    InMemoryDirectoryServerConfig config =
        new InMemoryDirectoryServerConfig("cn=oraclecontext", "cn=orcladmin");
    config.setSchema(null);
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
        InetAddress.getLoopbackAddress(), port, null));
    InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
    server.importFromLDIF(true, ldifFile);
    server.startListening();
    return server;
  }
}
