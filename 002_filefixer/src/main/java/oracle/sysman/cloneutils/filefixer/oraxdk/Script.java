package oracle.sysman.cloneutils.filefixer.oraxdk;

import javax.xml.bind.Element;

/**
 *
 * Script: binding of the FileFixer script schema.
 *
 */
public interface Script extends ScriptType, Element {
}
