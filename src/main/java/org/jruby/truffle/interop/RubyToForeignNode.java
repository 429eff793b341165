/*
 * Converts a Ruby value for handing to another language through two specializations whose guards
 * are complementary. Ruby Strings and Symbols become Java strings through a cached
 * NameToJavaStringNode, and every other value, nil and numbers included, is returned unchanged.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyNode;

/**
 * A Ruby value going to another language: a Ruby String or Symbol becomes a Java string, anything
 * else goes as it is.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class RubyToForeignNode extends RubyNode {

    public static RubyToForeignNode create() {
        // The null child means callers use executeConvert rather than evaluating a child.
        return RubyToForeignNodeGen.create(null);
    }

    public abstract Object executeConvert(VirtualFrame frame, Object value);

    @Specialization(guards = "isRubySymbol(value) || isRubyString(value)")
    public String convert(VirtualFrame frame, DynamicObject value,
                          @Cached("create()") NameToJavaStringNode toJavaStringNode) {
        return toJavaStringNode.executeToJavaString(frame, value);
    }

    /**
     * These guards are the negation of the first specialization's, so exactly one applies to any
     * value.
     */
    @Specialization(guards = { "!isRubyString(value)", "!isRubySymbol(value)" })
    public Object convert(Object value) {
        return value;
    }

}
