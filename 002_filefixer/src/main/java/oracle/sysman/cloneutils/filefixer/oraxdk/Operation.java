package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * Operation: binding of the FileFixer script schema.
 *
 */
public interface Operation extends OperationType, Element {
}
