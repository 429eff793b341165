package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.language.RubyNode;

/**
 * The one value that several values stand for (as {@code yield} or {@code next} give them): nil
 * for none, the value for one, a new Array of them for more.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class SingleValueCastNode extends RubyNode {

    public abstract Object executeSingleValue(VirtualFrame frame, Object[] args);

    /**
     * The guards split on length: 0 gives nil, 1 gives the value itself, and more gives an Array.
     */
    @Specialization(guards = "noArguments(args)")
    protected Object castNil(Object[] args) {
        return nil();
    }

    @Specialization(guards = "singleArgument(args)")
    protected Object castSingle(Object[] args) {
        return args[0];
    }

    @Specialization(guards = { "!noArguments(args)", "!singleArgument(args)" })
    protected Object castMany(Object[] args) {
        // Cloned so that the new Array gets its own storage apart from the argument array.
        // Yielding 1, 2 gives [1, 2] with length 2.
        return createArray(args.clone(), args.length);
    }

    protected boolean noArguments(Object[] args) {
        return args.length == 0;
    }

    protected boolean singleArgument(Object[] args) {
        return args.length == 1;
    }

}
