package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * Pattern: binding of the FileFixer script schema.
 *
 */
public interface Pattern extends Element {
    void setValue(String value);

    String getValue();
}
