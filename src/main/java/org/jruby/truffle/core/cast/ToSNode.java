/*
 * Produces the String that string interpolation embeds. A String is returned unchanged, and any
 * other value is sent to_s. The first non-String specialization assumes to_s answers a String.
 * When it does not, the exception it throws makes the DSL move to toSFallback, which sends to_s
 * again. toSFallback then falls back to the "#<ClassName>" form built from the value's logical
 * class.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * The string of a value as string interpolation makes it: Strings as they are, other objects
 * through {@code to_s}; when {@code to_s} does not answer a String, the default Kernel#to_s form.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToSNode extends RubyNode {

    /**
     * A call on self, so a private to_s is also found.
     */
    @Child private CallDispatchHeadNode callToSNode = CallDispatchHeadNode.createMethodCallOnSelf();

    @Specialization(guards = "isRubyString(string)")
    public DynamicObject toS(DynamicObject string) {
        return string;
    }

    /**
     * rewriteOn means the first non-String answer throws UnexpectedResultException. The DSL then
     * drops this specialization and re-runs the value through toSFallback, so to_s is sent a
     * second time for that value.
     */
    @Specialization(guards = "!isRubyString(object)", rewriteOn = com.oracle.truffle.api.nodes.UnexpectedResultException.class)
    public DynamicObject toS(VirtualFrame frame, Object object) throws com.oracle.truffle.api.nodes.UnexpectedResultException {
        final Object value = callToSNode.call(frame, object, "to_s", null);
        if (RubyGuards.isRubyString(value)) {
            return (DynamicObject) value;
        }
        throw new com.oracle.truffle.api.nodes.UnexpectedResultException(value);
    }

    @Specialization(guards = "!isRubyString(object)")
    public DynamicObject toSFallback(VirtualFrame frame, Object object) {
        final Object value = callToSNode.call(frame, object, "to_s", null);
        if (RubyGuards.isRubyString(value)) {
            return (DynamicObject) value;
        }
        // For an object of class Foo whose to_s answers nil, the result is the new String
        // "#<Foo>".
        return createString(defaultToS(object));
    }

    @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
    private String defaultToS(Object object) {
        final DynamicObject logicalClass = coreLibrary().getLogicalClass(object);
        return "#<" + org.jruby.truffle.Layouts.MODULE.getFields(logicalClass).getName() + ">";
    }

}
