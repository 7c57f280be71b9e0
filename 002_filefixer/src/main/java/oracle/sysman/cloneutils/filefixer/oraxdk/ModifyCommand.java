package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * ModifyCommand: binding of the FileFixer script schema.
 *
 */
public interface ModifyCommand extends ModifyDefT, Element {
}
