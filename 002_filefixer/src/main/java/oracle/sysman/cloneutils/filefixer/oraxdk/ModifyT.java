package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.util.List;

/**
 *
 * ModifyT: binding of the FileFixer script schema.
 *
 */
public interface ModifyT extends AnyOperation {
    void setBaseFileName(String baseFileName);

    String getBaseFileName();

    void setTargetFileName(String targetFileName);

    String getTargetFileName();

    List getModifyCommand();
}
