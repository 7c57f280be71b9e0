/*
 * Accepts names that match in full a regular expression built from a base pattern plus an optional
 * dot-and-digits suffix. The constructor calls setBase, so the initial model is replaced before
 * accept can run.
 */
package oracle.sysman.cloneutils.filefixer;

import java.io.File;
import java.io.FilenameFilter;

class BackupFilenameFilter implements FilenameFilter
{
    String model = ".+\\.bak(\\.clone)?(\\.\\d+)??$";

    void setBase(String base)
    {
        // base is used as a regex, not as literal text: base "a\\.txt" accepts "a.txt" and
        // "a.txt.2" but not "a.txt.x".
        model = base + "(\\.\\d+)??$";
    } /* setBase */

    public boolean accept(File dir, String name)
    {
        if (name.matches(model))
            return true;
        else
            return false;
    } /* accept */

    public String getModel()
    {
        return model;
    }

    BackupFilenameFilter(String base)
    {
        setBase(base);
        FileFixer.debugPrintln("BackupFilenameFilter: model is \"" + model + "\"");
    } /* BackupFilenameFilter */
} /* class BackupFilenameFilter */
