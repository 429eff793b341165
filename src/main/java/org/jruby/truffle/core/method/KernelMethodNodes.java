/*
 * Hand-written Kernel nodes for method, lambda and caller_locations. Each node keeps its children
 * in one array and reads them by index in execute: index 0 is self, and the indexes after it are
 * the arguments or the block in declared order. ArrayArgumentsFactory gives each node its class, a
 * child count and a constructor taking that array. The child count must cover every index that
 * node's execute reads.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.backtrace.Activation;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.RubyCallNode;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.core.module.ModuleOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Kernel methods that make the objects of this part: {@code method}, {@code lambda} and
 * {@code caller_locations}. The tree has no Kernel node factory, so these few nodes are written
 * by hand with a small factory each (see {@link #getFactories()}).
 */
@CoreClass("Kernel")
public abstract class KernelMethodNodes {

    /**
     * The counts give the execution signature length: method reads children 0 and 1 (self, name),
     * lambda reads child 1 (the block), and caller_locations reads children 1 and 2 (start,
     * length).
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubyNode>>asList(
                new ArrayArgumentsFactory<>(MethodNode.class, 2, MethodNode::new),
                new ArrayArgumentsFactory<>(LambdaNode.class, 2, LambdaNode::new),
                new ArrayArgumentsFactory<>(CallerLocationsNode.class, 3, CallerLocationsNode::new));
    }

    /** A node factory for a node made from its children as one array (self, arguments, block). */
    private static final class ArrayArgumentsFactory<T extends RubyNode> implements NodeFactory<T> {

        /**
         * The fields hold the node class reported by getNodeClass, the number of child nodes, and
         * the constructor called with the child array.
         */
        private final Class<T> nodeClass;
        private final int children;
        private final Function<RubyNode[], T> constructor;

        ArrayArgumentsFactory(Class<T> nodeClass, int children, Function<RubyNode[], T> constructor) {
            this.nodeClass = nodeClass;
            this.children = children;
            this.constructor = constructor;
        }

        @Override
        public T createNode(Object... arguments) {
            // The node signature declares one RubyNode[] parameter, so the child array is expected
            // as the first argument; any later arguments are ignored.
            return constructor.apply((RubyNode[]) arguments[0]);
        }

        @Override
        public Class<T> getNodeClass() {
            return nodeClass;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Collections.<List<Class<?>>>singletonList(Collections.<Class<?>>singletonList(RubyNode[].class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Every child is declared as a RubyNode, one per child.
            return Collections.<Class<? extends Node>>nCopies(children, RubyNode.class);
        }

    }

    /**
     * The base of the hand-written nodes, holding the children as one adopted array.
     */
    private abstract static class ArrayArgumentsNode extends CoreMethodNode {

        @Children private final RubyNode[] arguments;

        ArrayArgumentsNode(RubyNode[] arguments) {
            this.arguments = arguments;
        }

        /**
         * The child is executed again on every call, so each argument should be read once per
         * execute, in the order its evaluation needs.
         */
        protected Object argument(VirtualFrame frame, int n) {
            return arguments[n].execute(frame);
        }

    }

    /** {@code obj.method(:name)}: a Method object of the method {@code obj} would call (private ones too). */
    @CoreMethod(names = "method", required = 1)
    public static class MethodNode extends ArrayArgumentsNode {

        public MethodNode(RubyNode[] arguments) {
            super(arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return method(argument(frame, 0), argument(frame, 1));
        }

        @TruffleBoundary
        private DynamicObject method(Object self, Object name) {
            final String methodName;
            // A Symbol or a String gives the method name; any other object raises TypeError.
            if (RubyGuards.isRubySymbol(name)) {
                methodName = Layouts.SYMBOL.getString((DynamicObject) name);
            } else if (RubyGuards.isRubyString(name)) {
                methodName = StringOperations.getString((DynamicObject) name);
            } else {
                throw new RaiseException(coreExceptions().typeError(name + " is not a symbol nor a string", this));
            }
            // The lookup starts at self's metaclass, so singleton methods are found before the
            // methods of the class.
            final InternalMethod method = ModuleOperations.lookupMethod(coreLibrary().getMetaClass(self), methodName);
            if (method == null) {
                // The error names the logical class, not the singleton class, so the message shows
                // the object's ordinary class name.
                final DynamicObject logicalClass = coreLibrary().getLogicalClass(self);
                throw new RaiseException(coreExceptions().nameError(String.format("undefined method `%s' for class `%s'",
                        methodName, Layouts.MODULE.getFields(logicalClass).getName()), self, methodName, this));
            }
            return MethodNodes.createMethod(getContext(), self, method);
        }

    }

    /**
     * {@code lambda { ... }}: the block as a lambda (a block that is already a lambda stays one); a
     * proc passed as {@code &proc} is given back as it is.
     */
    @CoreMethod(names = "lambda", needsBlock = true)
    public static class LambdaNode extends ArrayArgumentsNode {

        public LambdaNode(RubyNode[] arguments) {
            super(arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Child 1 is the block, which is NotProvided when the call had none.
            final Object block = argument(frame, 1);
            if (block == NotProvided.INSTANCE) {
                throw new RaiseException(coreExceptions().argumentError("tried to create Proc object without a block", this));
            }
            final DynamicObject proc = (DynamicObject) block;
            // A proc that is already a lambda, or one passed with &, comes back as the same
            // object.
            if (Layouts.PROC.getType(proc) == ProcNodes.Type.LAMBDA || callerPassedProc()) {
                return proc;
            }
            // The new lambda shares the block's method info, declaration frame, self and block. It
            // uses the lambda call target in both call-target slots.
            return ProcOperations.createRubyProc(getContext(), ProcNodes.Type.LAMBDA, Layouts.PROC.getSharedMethodInfo(proc),
                    Layouts.PROC.getCallTargetForLambdas(proc), Layouts.PROC.getCallTargetForLambdas(proc),
                    Layouts.PROC.getDeclarationFrame(proc), Layouts.PROC.getMethod(proc), Layouts.PROC.getSelf(proc),
                    Layouts.PROC.getBlock(proc), Layouts.PROC.getFrameOnStackMarker(proc));
        }

        @TruffleBoundary
        private static boolean callerPassedProc() {
            // The search walks up from the caller frame's call node to the first enclosing
            // RubyCallNode. A missing caller or no such ancestor counts as no &proc, so the block
            // is converted.
            final FrameInstance caller = Truffle.getRuntime().getCallerFrame();
            Node node = caller == null ? null : caller.getCallNode();
            while (node != null && !(node instanceof RubyCallNode)) {
                node = node.getParent();
            }
            return node != null && ((RubyCallNode) node).isBlockPass();
        }

    }

    /**
     * {@code caller_locations(start = 1, length = nil)}: the backtrace of the calling method as
     * Thread::Backtrace::Location objects, leaving out the first {@code start} lines (0 is the
     * line calling caller_locations).
     */
    @CoreMethod(names = "caller_locations", optional = 2, lowerFixnumParameters = { 0, 1 })
    public static class CallerLocationsNode extends ArrayArgumentsNode {

        public CallerLocationsNode(RubyNode[] arguments) {
            super(arguments);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return callerLocations(argument(frame, 1), argument(frame, 2));
        }

        @TruffleBoundary
        private Object callerLocations(Object start, Object length) {
            // start defaults to 1, which skips the line that calls caller_locations and begins
            // with its caller.
            final int omit = start == NotProvided.INSTANCE ? 1 : toInt(start);
            if (omit < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative level (" + omit + ")", this));
            }
            // An omitted or nil length means no limit.
            final int limit = length == NotProvided.INSTANCE || length == nil() ? Integer.MAX_VALUE : toInt(length);
            if (limit < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative size (" + limit + ")", this));
            }
            final List<Activation> activations = getContext().getBacktraceFormatter().getBacktrace(this).getActivations();
            final List<Object> locations = new ArrayList<>();
            // activation 0 is caller_locations itself
            for (int n = 1 + omit; n < activations.size() && locations.size() < limit; n++) {
                if (activations.get(n).getCallSite() != null) {
                    locations.add(Layouts.THREAD_BACKTRACE_LOCATION.createThreadBacktraceLocation(
                            Layouts.CLASS.getInstanceFactory(coreLibrary().getThreadBacktraceLocationClass()), activations.get(n)));
                }
            }
            // Only a start past the end gives nil. With three activations, start 3 gives nil
            // because 4 > 3, while start 2 gives an empty array.
            if (omit + 1 > activations.size()) {
                return nil();
            }
            return createArray(locations.toArray());
        }

        private int toInt(Object value) {
            // Any value that is not a Java Integer at this point, such as a Float, raises
            // TypeError.
            if (value instanceof Integer) {
                return (int) value;
            }
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(value, "Integer", this));
        }

    }

}
