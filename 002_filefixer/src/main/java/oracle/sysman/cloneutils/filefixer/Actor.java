package oracle.sysman.cloneutils.filefixer;

import java.util.Vector;

/**
 * Decides what an Operation does to its files. Holds the commands of the operation, in script
 * order.
 */
abstract class Actor
{
    Vector commands = new Vector();

    boolean areCommands()
    {
        return commands.size() > 0;
    } /* areCommands */

    public String toString()
    {
        StringBuffer sb = new StringBuffer(getClass().getName());
        for (int i = 0; i < commands.size(); i++)
            sb.append("\n" + commands.elementAt(i));
        return sb.toString();
    } /* toString */
} /* class Actor */
