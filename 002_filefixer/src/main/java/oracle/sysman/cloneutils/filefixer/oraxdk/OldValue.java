package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * OldValue: binding of the FileFixer script schema.
 *
 */
public interface OldValue extends Element {
    void setValue(String value);

    String getValue();
}
