package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The Ruby methods of SystemCallError: the errno, kept in the errno field of the SystemCallError
 * layout. The tree has no factory for them, so the nodes and their small factory are written by hand.
 */
@CoreClass("SystemCallError")
public abstract class SystemCallErrorNodes {

    /**
     * One factory per method. Each node's single child evaluates the receiver of the call.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubyNode>>asList(new SelfNodeFactory<>(AllocateNode.class, AllocateNode::new),
                new SelfNodeFactory<>(ErrnoNode.class, ErrnoNode::new));
    }

    /** The factory of a node whose one child is self, for the method installer. */
    private static final class SelfNodeFactory<T extends RubyNode> implements NodeFactory<T> {

        private final Class<T> nodeClass;
        private final Function<RubyNode, T> constructor;

        SelfNodeFactory(Class<T> nodeClass, Function<RubyNode, T> constructor) {
            this.nodeClass = nodeClass;
            this.constructor = constructor;
        }

        @Override
        public T createNode(Object... arguments) {
            // Only the first argument is used, and it must be a RubyNode, or the cast throws
            // ClassCastException.
            return constructor.apply((RubyNode) arguments[0]);
        }

        @Override
        public Class<T> getNodeClass() {
            return nodeClass;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single signature of one RubyNode child, matching the one-argument constructors.
            return Collections.<List<Class<?>>>singletonList(Collections.<Class<?>>singletonList(RubyNode.class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Collections.<Class<? extends Node>>singletonList(RubyNode.class);
        }

    }

    /** Exception's allocate makes the plain exception layout; these classes have the errno field too. */
    @CoreMethod(names = "allocate", constructor = true)
    public static class AllocateNode extends CoreMethodNode {

        @Child private RubyNode rubyClass;

        public AllocateNode(RubyNode rubyClass) {
            this.rubyClass = rubyClass;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Casts the evaluated receiver to DynamicObject unchecked. It starts from the same
            // values as Exception allocate, plus nil in the last slot.
            return Layouts.SYSTEM_CALL_ERROR.createSystemCallError(Layouts.CLASS.getInstanceFactory((DynamicObject) rubyClass.execute(frame)),
                    nil(), null, nil());
        }

    }

    @CoreMethod(names = "errno")
    public static class ErrnoNode extends CoreMethodNode {

        @Child private RubyNode self;

        public ErrnoNode(RubyNode self) {
            this.self = self;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Reads the errno slot of the receiver without converting it.
            return Layouts.SYSTEM_CALL_ERROR.getErrno((DynamicObject) self.execute(frame));
        }

    }

}
