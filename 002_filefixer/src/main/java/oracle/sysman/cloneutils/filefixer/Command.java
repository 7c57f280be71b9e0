/*
 * Holds one substitution rule: patternRE with group valueRef locates an old value, substRE with
 * group substRef locates a value, and newValue is the replacement text. replace does the work: it
 * walks the matches of a pattern over a string, returns the chosen group's text and, when given
 * newValue and a buffer, writes the rewritten string. setPattern or setSubst must run before
 * setOldValue or setValue, which pass the stored pattern to getValue. isStrictReplacement reports
 * whether the group index, pattern, old value and new value are all present.
 */
package oracle.sysman.cloneutils.filefixer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Command
{
    /**
     * -1 marks a group index as unset; toString omits it then, and isStrictReplacement treats a -1
     * valueRef as not strict.
     */
    int valueRef = -1;
    int substRef = -1;

    /**
     * value comes from substRE and substRef, oldValue from patternRE and valueRef; newValue is
     * only ever set explicitly.
     */
    String value;
    String oldValue;
    String newValue;

    Pattern patternRE;
    Pattern substRE;

    /**
     * Only read back through isGenerated, which toString uses to add the word "generated".
     */
    boolean isGeneratedB = false;

    void setGenerated()
    {
        setGenerated(true);
    } /* setGenerated */

    void setGenerated(boolean b)
    {
        isGeneratedB = b;
    } /* setGenerated */

    boolean isGenerated()
    {
        return isGeneratedB;
    } /* isGenerated */

    boolean isStrictReplacement()
    {
        return valueRef != -1 && patternRE != null && oldValue != null && newValue != null;
    } /* isStrictReplacement */
    
    void setValueRef(int valueRef)
    {
        this.valueRef = valueRef;
    } /* setValueRef */

    int getValueRef()
    {
        return valueRef;
    } /* getValueRef */

    void setSubstRef(int substRef)
    {
        this.substRef = substRef;
    } /* setSubstRef */

    int getSubstRef()
    {
        return substRef;
    } /* getSubstRef */

    void setNewValueExplicit(String v)
    {
        newValue = v;
    } /* setNewValueExplicit */

    String getNewValue()
    {
        return newValue;
    } /* getNewValue */

    void setOldValue(String src)
    {
        // With no test value, replace updates the result on every match where the group takes
        // part, so the last one wins: pattern "port=(\\d+)", group 1, on "port=1 port=2" gives
        // "2".
        oldValue = getValue(patternRE, src, valueRef);
    } /* setOldValue */

    void setOldValueExplicit(String v)
    {
        oldValue = v;
    } /* setOldValueExplicit */

    String getOldValue()
    {
        return oldValue;
    } /* getOldValue */

    void setValue(String src)
    {
        value = getValue(substRE, src, substRef);
    } /* setValue */

    void setValueExplicit(String v)
    {
        value =  v;
    } /* setValueExplicit */

    String getValue()
    {
        return value;
    } /* getValue */

    void setPattern(String pattern)
    {
        // A null argument keeps the previous pattern; invalid syntax throws PatternSyntaxException
        // from Pattern.compile.
        if (pattern != null)
            patternRE = Pattern.compile(pattern);
    } /* setPattern */

    String getPattern()
    {
        return (patternRE != null? patternRE.pattern(): null);
    } /* getPattern */
    
    Pattern getPatternRE()
    {
        return patternRE;
    } /* getPatternRE */
    
    void setSubst(String subst)
    {
        if (subst != null)
            substRE = Pattern.compile(subst);
    } /* setSubst */

    String getSubst()
    {
        return (substRE != null? substRE.pattern(): null);
    } /* getSubst */

    Pattern getSubstRE()
    {
        return substRE;
    } /* getSubstRE */

    /**
     * Returns the text of group groupIndex from the last match examined. It returns null for a
     * null pattern, a null src, a negative index, or no match. A group index above groupCount(),
     * or a group that took no part in the match, skips that match. With newValue and res given,
     * the rewritten text goes into res.
     */
    String replace(Pattern regexp, String src, int groupIndex, String testValue, String newValue, StringBuffer res)
    {
        if (regexp == null || src == null || groupIndex < 0)
        {
            FileFixer.debugPrintln("Command.replace(" + regexp + ", " + src + ", " + groupIndex + ", " + testValue + ", " + newValue + ", " + res + "): Invalid call");
            return null;
        }

        String curValue  = null;

        Matcher matcher = regexp.matcher(src);
        boolean matchFound;

        // Clearing first means an empty res after the call shows that nothing was rewritten; the
        // recursive call below relies on this.
        if (res != null)
            res.setLength(0);
            
        for (matchFound = matcher.find(); matchFound;)
        {
            int groups = matcher.groupCount();
            
            // start(groupIndex) would throw for an index above groupCount(), and it returns -1
            // when the group did not take part in this match.
            if (groupIndex <= groups && matcher.start(groupIndex) != -1)
            {
                FileFixer.debugPrintln("Command.replace: Group(" + groupIndex + ") pattern=" + regexp.pattern() + " on " + src + " is " + matcher.group(groupIndex));
                    
                // curValue is set before the test-value check, so a skipped match still leaves its
                // text as the value to return.
                curValue = src.substring(matcher.start(groupIndex), matcher.end(groupIndex));
            
                if (testValue != null &&
                    !testValue.equals(curValue))
                {
                    FileFixer.debugPrintln("Command.replace: current value=\"" + curValue + "\" does not match test value \"" + testValue + "\"");
                    matchFound = matcher.find();
                    continue;
                }

                FileFixer.debugPrintln("Command.replace: current value=\"" + curValue + "\" does match test value \"" + testValue + "\"");

                // With two or more groups, only the first qualifying match is rewritten here and
                // the rest of src is passed to a recursive call. Example: "(a)(b)", group 1,
                // newValue "Z", src "xab ab" gives "xZ" plus the recursive result "b Zb", so "xZb
                // Zb".
                if (groups > 1 && newValue != null && res != null && curValue.length() > 0)
                {
                    res.setLength(0);
                    
                    res.append(src.substring(0, matcher.start(groupIndex)));
                    res.append(newValue);
                    
                    String remaining = src.substring(matcher.end(groupIndex));
                    // The matcher is reused on the remainder only to test whether any match
                    // follows before recursing.
                    matcher.reset(remaining);
                    
                    // Further matches in the rest of the string are handled recursively; when
                    // none of them is replaced, the rest is kept as it is.
                    if (remaining.length() > 0 && matcher.find())
                    {
                        StringBuffer resSub = new StringBuffer();
                        resSub.setLength(0);
                    
                        replace(regexp, remaining, groupIndex, testValue, newValue, resSub);
                        res.append(resSub.length() > 0 ? resSub.toString() : remaining);
                    }
                    else
                        res.append(remaining);
                    
                    // The whole string has been written to res, so scanning stops.
                    break;
                }
                else if (newValue != null && res != null && curValue.length() > 0)
                {
                    // Every match keeps its text but the group's span, which becomes newValue,
                    // taken literally, where the group is not empty and passes testValue.
                    String resString = matcher.replaceAll(r -> Matcher.quoteReplacement(
                        r.start(groupIndex) == r.end(groupIndex)
                        || (testValue != null && !testValue.equals(r.group(groupIndex))) ? r.group()
                        : src.substring(r.start(), r.start(groupIndex)) + newValue
                          + src.substring(r.end(groupIndex), r.end())));
                    // replaceAll rescans src from its start, so every match is rewritten and the
                    // loop ends here. Pattern "v=(\\d)", group 1, newValue "9" turns "v=1 v=2"
                    // into "v=9 v=9", and the returned value is "1".
                    res.append(resString);
                    break;
                }
            }

            matchFound = matcher.find();
        }

        if (FileFixer.isDebugB)
            if (newValue != null && res != null)
                System.out.println("Command.replace: res=\"" + res + "\", returning old value=\"" + curValue + "\"");
            else
                System.out.println("Command.replace: res = null, returning value=\"" + curValue + "\"");

        // null when no match had the group taking part; otherwise the group text of the match
        // where scanning stopped.
        return curValue;
    } /* replace */

    /**
     * regexp must not be null here, since the debug text calls regexp.pattern() before replace
     * checks its arguments.
     */
    String getValue(Pattern regexp, String src, int groupIndex)
    {
        FileFixer.debugPrintln("Command.getValue(" + regexp.pattern() + ", " + src + ", " + groupIndex + "): entrance");
        return replace(regexp, src, groupIndex, null, null, null);
    } /* getValue */

    /**
     * With no newValue the scan runs through every match, so the result is the last examined group
     * text, matching testValue or not.
     */
    String getValue(Pattern regexp, String src, int groupIndex, String testValue)
    {
        FileFixer.debugPrintln("Command.getValue(" + regexp.pattern() + ", " + src + ", " + groupIndex + ", " + testValue + "): entrance");

        return replace(regexp, src, groupIndex, testValue, null, null);
    } /* getValue */

    /**
     * Only the parts that are set are listed, each as " name = value".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Command:");

        if (isGenerated())
            sb.append(" generated");
        if (isStrictReplacement())
            sb.append(" strict");
        if (getValueRef() > -1)
            sb.append(" valueRef = " + getValueRef());
        if (getOldValue() != null)
            sb.append(" oldValue = " + getOldValue());
        if (getNewValue() != null)
            sb.append(" newValue = " + getNewValue());
        if (getPattern() != null)
            sb.append(" pattern = " + getPattern());
        if (getSubstRef() > -1)
            sb.append(" substRef = " + getSubstRef());
        if (getSubst() != null)
            sb.append(" subst = " + getSubst());

        return sb.toString();
    } /* toString */
}
