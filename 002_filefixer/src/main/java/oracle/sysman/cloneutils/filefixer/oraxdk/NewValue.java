package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * NewValue: binding of the FileFixer script schema.
 *
 */
public interface NewValue extends Element {
    void setValue(String value);

    String getValue();
}
