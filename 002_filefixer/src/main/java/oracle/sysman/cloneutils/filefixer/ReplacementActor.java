package oracle.sysman.cloneutils.filefixer;

/**
 * Replaces, line by line, the valueRef group of each command's pattern by its new value; with an
 * old value, only where the group equals it.
 */
class ReplacementActor extends Actor
{
    void addCommand(int valueRef, String pattern, String newValue)
    {
        addCommand(valueRef, pattern, null, newValue);
    } /* addCommand */

    void addCommand(int valueRef, String pattern, String oldValue, String newValue)
    {
        Command command = new Command();
        command.setValueRef(valueRef);
        command.setPattern(pattern);
        command.setOldValueExplicit(oldValue);
        command.setNewValueExplicit(newValue);
        commands.addElement(command);
    } /* addCommand */

    /**
     * Applies every command in turn, each to the result of the one before.
     * @return the rewritten line, or null when no command changed it.
     */
    String replace(String line)
    {
        String result = line;
        boolean replaced = false;
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            command.replace(command.getPatternRE(), result, command.getValueRef(),
                            command.getOldValue(), command.getNewValue(), res);
            if (res.length() > 0)
            {
                result = res.toString();
                replaced = true;
            }
        }
        return replaced ? result : null;
    } /* replace */
} /* class ReplacementActor */
