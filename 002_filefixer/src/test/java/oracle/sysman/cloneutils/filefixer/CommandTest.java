/*
 * Pins down Command's rules. replace rewrites one group in every match, literally, and only where
 * the group equals a given old value; it leaves its buffer empty otherwise. getValue reads the
 * group from the last match that has it.
 */
package oracle.sysman.cloneutils.filefixer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The matching and replacing rules that every FileFixer operation rests on. */
class CommandTest
{
    /**
     * JUnit makes a new instance for each test method by default, so these two start fresh in each
     * test.
     */
    final Command command = new Command();
    final StringBuffer res = new StringBuffer();

    @Test
    void withTwoGroupsOnlyTheChosenGroupIsReplacedInEveryMatch()
    {
        assertEquals("a", command.replace(Pattern.compile("(a)(b)"), "abxab", 1, null, "Z", res));
        assertEquals("ZbxZb", res.toString());
    }

    @Test
    void withOneGroupOnlyTheGroupIsReplacedLiterallyWhereItMatchesTheTestValue()
    {
        // The backslash and $1 come out as written, so no regex replacement syntax applies;
        // h=other stays because its group is not old.
        command.replace(Pattern.compile("h=(\\w+)"), "x h=other h=old y", 1, "old", "C:\\new$1", res);
        assertEquals("x h=other h=C:\\new$1 y", res.toString());
    }

    @Test
    void aTestValueThatDiffersLeavesTheLineAlone()
    {
        command.replace(Pattern.compile("(h=)(\\w+)"), "h=other", 2, "old", "new", res);
        assertEquals("", res.toString());
        // The buffer is reused here without clearing, so these exact results show that replace
        // empties it first.
        command.replace(Pattern.compile("(h=)(\\w+)"), "h=other h=old", 2, "old", "new", res);
        assertEquals("h=other h=new", res.toString());
        command.replace(Pattern.compile("(h=)(\\w+)"), "h=old h=other", 2, "old", "new", res);
        assertEquals("h=new h=other", res.toString());
    }

    @Test
    void noMatchOrAGroupBeyondThePatternGivesNull()
    {
        assertNull(command.replace(Pattern.compile("(h=)(\\w+)"), "none", 2, null, "new", res));
        assertEquals("", res.toString());
        assertNull(command.getValue(Pattern.compile("(h=)"), "h=", 2));
        assertEquals("last", command.getValue(Pattern.compile("(h=)(\\w+)"), "h=first h=last", 2));
        // h=5 h= gives two matches; the second has no group 2, so the value comes from the first.
        assertEquals("5", command.getValue(Pattern.compile("(h=)(\\d+)?"), "h=5 h=", 2));
    }

    @Test
    void replacementActorReturnsNullForAnUnchangedLine()
    {
        ReplacementActor actor = new ReplacementActor();
        actor.addCommand(2, "(h=)(\\w+)", "old", "new");
        assertNull(actor.replace("h=other"));
        assertEquals("h=new", actor.replace("h=old"));
    }
}
