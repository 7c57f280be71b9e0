package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * ReplaceCommand: binding of the FileFixer script schema.
 *
 */
public interface ReplaceCommand extends ReplaceDefT, Element {
}
