package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * Subst: binding of the FileFixer script schema.
 *
 */
public interface Subst extends Element {
    void setValue(String value);

    String getValue();
}
