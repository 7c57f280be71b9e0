package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * AlterCommand: binding of the FileFixer script schema.
 *
 */
public interface AlterCommand extends AlterDefT, Element {
}
