/*
 * Splits on NotProvided. A missing argument returns the fixed default string. Any provided value
 * goes to a child NameToJavaStringNode, so Symbols, Strings and objects with to_str are all
 * accepted.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

/**
 * A name as a Java string, or a default when the argument was not given.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class NameToJavaStringWithDefaultNode extends RubyNode {

    private final String defaultValue;

    /**
     * Built with no child of its own and driven through executeToJavaString with the value this
     * node has already evaluated.
     */
    @Child private NameToJavaStringNode toJavaStringNode = NameToJavaStringNode.create();

    public NameToJavaStringWithDefaultNode(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public abstract String executeString(VirtualFrame frame, Object value);

    @Specialization
    public String doDefault(VirtualFrame frame, NotProvided value) {
        return defaultValue;
    }

    /**
     * The guard keeps NotProvided out, so that marker never reaches the name conversion.
     */
    @Specialization(guards = "wasProvided(value)")
    public String doProvided(VirtualFrame frame, Object value) {
        return toJavaStringNode.executeToJavaString(frame, value);
    }

}
