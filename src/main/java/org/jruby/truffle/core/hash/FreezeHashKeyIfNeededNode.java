package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyGuards;

/**
 * A string used as a hash key is stored as a frozen copy (unless it is frozen already, or the hash
 * compares keys by identity), so that changing the caller's string does not change the key.
 * Other keys pass through.
 */
@NodeChildren({
        @NodeChild("key"),
        @NodeChild("compareByIdentity")
})
public abstract class FreezeHashKeyIfNeededNode extends org.jruby.truffle.language.RubyNode {

    public static FreezeHashKeyIfNeededNode create() {
        // The children are null; values arrive only through executeFreezeIfNeeded.
        return FreezeHashKeyIfNeededNodeGen.create(null, null);
    }

    public abstract Object executeFreezeIfNeeded(VirtualFrame frame, Object key, boolean compareByIdentity);

    @Specialization(guards = { "isRubyString(string)", "isFrozen(string)" })
    public Object alreadyFrozen(DynamicObject string, boolean compareByIdentity) {
        return string;
    }

    @Specialization(guards = { "isRubyString(string)", "!isFrozen(string)", "!compareByIdentity" })
    public Object dupAndFreeze(VirtualFrame frame, DynamicObject string, boolean compareByIdentity) {
        // The copy keeps the string's logical class and rope, and is created frozen (the last
        // argument).
        final DynamicObject logicalClass = Layouts.BASIC_OBJECT.getLogicalClass(string);
        return Layouts.STRING.createString(Layouts.CLASS.getInstanceFactory(logicalClass), Layouts.STRING.getRope(string), true);
    }

    // With compare-by-identity the key must stay the very object passed in, so it is neither
    // copied nor frozen.
    @Specialization(guards = { "isRubyString(string)", "!isFrozen(string)", "compareByIdentity" })
    public Object compareByIdentity(VirtualFrame frame, DynamicObject string, boolean compareByIdentity) {
        return string;
    }

    @Specialization(guards = "!isRubyString(value)")
    public Object passThrough(Object value, boolean compareByIdentity) {
        return value;
    }

    protected boolean isFrozen(Object object) {
        // Checks the type itself, so it returns false for any non-string.
        return RubyGuards.isRubyString(object) && Layouts.STRING.getFrozen((DynamicObject) object);
    }

}
