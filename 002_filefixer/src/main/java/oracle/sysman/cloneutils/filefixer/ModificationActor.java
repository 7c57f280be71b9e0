package oracle.sysman.cloneutils.filefixer;

/**
 * For each command, the old value is the valueRef group of the pattern in the base file's latest
 * backup, and the new value is the substRef group of subst in the base file now. A value that
 * changed becomes a strict replacement of old by new in the target file.
 */
class ModificationActor extends Actor
{
    void addCommand(int valueRef, String pattern, int substRef, String subst)
    {
        addSubstCommand(valueRef, pattern, substRef, subst);
    } /* addCommand */

    /** Offered each line of the latest backup; the last match wins. */
    void setOldValue(String line)
    {
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            String value = command.getValue(command.getPatternRE(), line, command.getValueRef());
            if (value != null)
                command.setOldValueExplicit(value);
        }
    } /* setOldValue */

    /** Offered each line of the base file now; the last match wins. */
    void setNewValue(String line)
    {
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            String value = command.getValue(command.getSubstRE(), line, command.getSubstRef());
            if (value != null)
                command.setNewValueExplicit(value);
        }
    } /* setNewValue */

    ReplacementActor createReplacementActor()
    {
        ReplacementActor replacementActor = new ReplacementActor();
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            if (command.getOldValue() != null && command.getNewValue() != null
                && !command.getOldValue().equals(command.getNewValue()))
            {
                replacementActor.addCommand(command.getValueRef(), command.getPattern(),
                                            command.getOldValue(), command.getNewValue());
                ((Command) replacementActor.commands.lastElement()).setGenerated();
            }
        }
        return replacementActor;
    } /* createReplacementActor */
} /* class ModificationActor */
