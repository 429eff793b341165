/*
 * Provides Kernel#format and sprintf as one core method node with a hand-written factory. The node
 * evaluates the format and the rest arguments, coerces the format to a String through to_str when
 * needed, compiles it with PrintfCompiler and calls the target with the argument array. The first
 * format seen is kept with a direct call to its compiled target; any other format is compiled
 * afresh on each call and called indirectly.
 */
package org.jruby.truffle.core.format.printf;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.core.module.ModuleOperations;

import java.util.Collections;
import java.util.List;

/**
 * {@code Kernel#format} / {@code Kernel#sprintf}: the format string compiled by
 * {@link PrintfCompiler} and called with the arguments. The tree has no Kernel node factory, so
 * this node and its small factory are written by hand.
 */
@CoreClass("Kernel")
public abstract class PrintfNodes {

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        // The single factory this class registers.
        return Collections.<NodeFactory<? extends RubyNode>>singletonList(new SprintfNodeFactory());
    }

    private static final class SprintfNodeFactory implements NodeFactory<SprintfNode> {

        @Override
        public SprintfNode createNode(Object... arguments) {
            // arguments[0] holds the children array: self, the format and the rest array.
            return new SprintfNode((RubyNode[]) arguments[0]);
        }

        @Override
        public Class<SprintfNode> getNodeClass() {
            return SprintfNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.<List<Class<?>>>singletonList(Collections.<Class<?>>singletonList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Three RubyNode children, matching that array.
            return Collections.<Class<? extends Node>>nCopies(3, RubyNode.class);
        }

    }

    /** {@code format(format_string, *arguments)}: children self, the format, the rest of the arguments. */
    @CoreMethod(names = { "format", "sprintf" }, isModuleFunction = true, required = 1, rest = true)
    public static class SprintfNode extends CoreMethodNode {

        @Children private final RubyNode[] arguments;

        // The first format this node ran; set once and never replaced, with cachedCallNode calling
        // its compiled target.
        @CompilationFinal private Rope cachedFormat;
        @Child private DirectCallNode cachedCallNode;
        // Created on the first call whose format differs from cachedFormat.
        @Child private IndirectCallNode uncachedCallNode;
        // Created lazily, only when a format is not already a String.
        @Child private CallDispatchHeadNode toStrNode;

        public SprintfNode(RubyNode[] arguments) {
            this.arguments = arguments;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // arguments[0], self, is not evaluated.
            final Object formatValue = arguments[1].execute(frame);
            // The rest argument arrives as an Object[] and is passed whole as the only argument of
            // the format target.
            final Object[] values = (Object[]) arguments[2].execute(frame);
            final Rope format = StringOperations.rope(toStr(frame, formatValue));

            // First call: compile and cache this format, invalidating compiled code because the
            // tree changes.
            if (cachedFormat == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                cachedFormat = format;
                cachedCallNode = insert(DirectCallNode.create(compile(format)));
            }
            // Hits only for a rope equal to the cached one; e.g. format("%d", 1) then format("%s",
            // 1) sends the second call down the indirect path.
            if (cachedFormat.equals(format)) {
                return cachedCallNode.call(frame, new Object[]{ values });
            }
            if (uncachedCallNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                uncachedCallNode = insert(IndirectCallNode.create());
            }
            // Other formats have no cache, so each such call compiles again.
            return uncachedCallNode.call(frame, compile(format), new Object[]{ values });
        }

        @TruffleBoundary
        private CallTarget compile(Rope format) {
            return new PrintfCompiler(getContext(), this).compile(format.getBytes(), format.getEncoding());
        }

        private DynamicObject toStr(VirtualFrame frame, Object value) {
            // A String is used as it is; otherwise to_str is called if the class defines it, and a
            // non-String result or a missing to_str raises a TypeError for no implicit conversion
            // into String.
            if (RubyGuards.isRubyString(value)) {
                return (DynamicObject) value;
            }
            if (respondToToStr(value)) {
                if (toStrNode == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    toStrNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
                }
                final Object result = toStrNode.call(frame, value, "to_str", null);
                if (RubyGuards.isRubyString(result)) {
                    return (DynamicObject) result;
                }
            }
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(value, "String", this));
        }

        @TruffleBoundary
        private boolean respondToToStr(Object value) {
            // Looks up to_str on the value's metaclass; a null lookup means no such method.
            final InternalMethod method = ModuleOperations.lookupMethod(coreLibrary().getMetaClass(value), "to_str");
            return method != null;
        }

    }

}
