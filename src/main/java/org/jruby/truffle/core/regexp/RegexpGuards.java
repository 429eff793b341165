package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.rope.CodeRange;

/** Guards of the Regexp nodes. */
public abstract class RegexpGuards {

    /** A Regexp made from a literal in the source (it cannot be initialized again). */
    public static boolean isRegexpLiteral(DynamicObject regexp) {
        // Literal status comes from the options flag that the literal node sets, not from how the
        // object was allocated.
        return Layouts.REGEXP.getOptions(regexp).isLiteral();
    }

    /** A Regexp that has a compiled pattern (allocate makes one without). */
    public static boolean isInitialized(DynamicObject regexp) {
        // A null regex is the one mark of an allocated but uninitialized Regexp.
        return Layouts.REGEXP.getRegex(regexp) != null;
    }

    /** A String whose bytes are valid in its encoding. */
    public static boolean isValidEncoding(DynamicObject string) {
        return Layouts.STRING.getRope(string).getCodeRange() != CodeRange.CR_BROKEN;
    }

}
