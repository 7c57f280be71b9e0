package oracle.sysman.cloneutils.filefixer.oraxdk;

/**
 *
 * AnyOperation: binding of the FileFixer script schema.
 *
 */
public interface AnyOperation {
    void setCluster(String cluster);

    String getCluster();
}
