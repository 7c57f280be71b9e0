package oracle.sysman.cloneutils.filefixer;

/**
 * For each command, the value is the substRef group of subst in the reference file; the valueRef
 * group of the pattern in the altered file becomes that value.
 */
class AlterationActor extends Actor
{
    void addCommand(String pattern, int valueRef, String subst, int substRef)
    {
        addSubstCommand(valueRef, pattern, substRef, subst);
    } /* addCommand */

    /** Offered each line of the reference file; the last match wins. */
    void setReferencedValue(String line)
    {
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            String value = command.getValue(command.getSubstRE(), line, command.getSubstRef());
            if (value != null)
                command.setValueExplicit(value);
        }
    } /* setReferencedValue */

    ReplacementActor createReplacementActor()
    {
        ReplacementActor replacementActor = new ReplacementActor();
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = (Command) commands.elementAt(i);
            if (command.getValue() != null)
            {
                replacementActor.addCommand(command.getValueRef(), command.getPattern(),
                                            command.getValue());
                ((Command) replacementActor.commands.lastElement()).setGenerated();
            }
        }
        return replacementActor;
    } /* createReplacementActor */
} /* class AlterationActor */
