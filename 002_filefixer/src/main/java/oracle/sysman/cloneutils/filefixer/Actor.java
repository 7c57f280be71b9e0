package oracle.sysman.cloneutils.filefixer;

import java.util.Vector;

/**
 * Decides what an Operation does to its files. Holds the commands of the operation, in script
 * order.
 */
abstract class Actor
{
    Vector commands = new Vector();

    /**
     * Adds a command whose pattern and valueRef locate the value to change, and whose subst and
     * substRef locate the value found elsewhere.
     */
    void addSubstCommand(int valueRef, String pattern, int substRef, String subst)
    {
        Command command = new Command();
        command.setValueRef(valueRef);
        command.setPattern(pattern);
        command.setSubstRef(substRef);
        command.setSubst(subst);
        commands.addElement(command);
    } /* addSubstCommand */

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
