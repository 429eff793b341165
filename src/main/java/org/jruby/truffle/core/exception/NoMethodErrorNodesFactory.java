/*
 * Builds the three NoMethodError nodes (allocate, read args, set args) from arrays of child
 * RubyNodes and connects each one to its method inherited from NoMethodErrorNodes. getFactories
 * hands out one lazily created factory per node. Each factory's createNode accepts a single
 * RubyNode[] and delegates to create, which constructs the concrete subclass. Each concrete node
 * evaluates its first child as a DynamicObject and passes it on to the inherited method. Any other
 * value becomes an UnsupportedSpecializationException, and the first such value also deoptimizes
 * compiled code.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(NoMethodErrorNodes.class)
public final class NoMethodErrorNodesFactory {

    /**
     * The list order is allocate, args, argsSet, so a caller registering these factories sees them
     * in that order.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays
                .<NodeFactory<? extends RubyNode>>asList(AllocateNodeFactory.getInstance(), ArgsNodeFactory.getInstance(), ArgsSetNodeFactory.getInstance());
    }

    @GeneratedBy(NoMethodErrorNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<NoMethodErrorNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<NoMethodErrorNodes.AllocateNode> getNodeClass() {
            return NoMethodErrorNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child value is passed at execution here, against two for ArgsSetNode, matching
            // the number of children each node reads.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor shape accepted is a single RubyNode[], which is what createNode
            // checks for.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public NoMethodErrorNodes.AllocateNode createNode(Object... arguments) {
            // A null array passes the cast and builds a node whose child is null. Passing a bare
            // RubyNode, or two arguments, throws. Example: createNode(new RubyNode[]{x}) succeeds,
            // while createNode(x) reaches the IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first getInstance call and returned unchanged on every later call.
         */
        private static NodeFactory<NoMethodErrorNodes.AllocateNode> allocateNodeFactoryInstance = null;

        public static NodeFactory<NoMethodErrorNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static NoMethodErrorNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(NoMethodErrorNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends NoMethodErrorNodes.AllocateNode {

            /**
             * Annotated as a child so Truffle adopts it into the node tree; it produces the
             * receiver passed to allocateNoMethodError.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * CompilationFinal lets compiled code treat the flag as a constant, so writing it
             * requires invalidating that code first, as unsupported does.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only element 0 is used; further elements are ignored, and a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                // There is a single fixed path with no further specializations, so the cost is
                // always reported as MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the child
                    // produces a non-DynamicObject, and the exception carries that value as its
                    // result.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // unsupported returns the exception rather than throwing it, so the throw here
                    // keeps the compiler aware that control ends.
                    throw unsupported(ex.getResult());
                }
                return allocateNoMethodError(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but the full execute still runs so the allocation and the
                // child's side effects happen.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first unsupported value deoptimizes and invalidates compiled code
                // before the flag is written; later ones skip straight to building the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The exception records this node, the child that produced the value, and the
                // offending value itself.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(NoMethodErrorNodes.ArgsNode.class)
    public static final class ArgsNodeFactory implements NodeFactory<NoMethodErrorNodes.ArgsNode> {

        private ArgsNodeFactory() {
        }

        @Override
        public Class<NoMethodErrorNodes.ArgsNode> getNodeClass() {
            return NoMethodErrorNodes.ArgsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public NoMethodErrorNodes.ArgsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static NodeFactory<NoMethodErrorNodes.ArgsNode> argsNodeFactoryInstance = null;

        public static NodeFactory<NoMethodErrorNodes.ArgsNode> getInstance() {
            if (argsNodeFactoryInstance == null) {
                argsNodeFactoryInstance = new ArgsNodeFactory();
            }
            return argsNodeFactoryInstance;
        }

        public static NoMethodErrorNodes.ArgsNode create(RubyNode[] arguments) {
            return new ArgsNodeGen(arguments);
        }

        @GeneratedBy(NoMethodErrorNodes.ArgsNode.class)
        public static final class ArgsNodeGen extends NoMethodErrorNodes.ArgsNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ArgsNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Same typed evaluation as AllocateNodeGen; the child's DynamicObject result
                    // is what args receives.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return args(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(NoMethodErrorNodes.ArgsSetNode.class)
    public static final class ArgsSetNodeFactory implements NodeFactory<NoMethodErrorNodes.ArgsSetNode> {

        private ArgsSetNodeFactory() {
        }

        @Override
        public Class<NoMethodErrorNodes.ArgsSetNode> getNodeClass() {
            return NoMethodErrorNodes.ArgsSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public NoMethodErrorNodes.ArgsSetNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static NodeFactory<NoMethodErrorNodes.ArgsSetNode> argsSetNodeFactoryInstance = null;

        public static NodeFactory<NoMethodErrorNodes.ArgsSetNode> getInstance() {
            if (argsSetNodeFactoryInstance == null) {
                argsSetNodeFactoryInstance = new ArgsSetNodeFactory();
            }
            return argsSetNodeFactoryInstance;
        }

        public static NoMethodErrorNodes.ArgsSetNode create(RubyNode[] arguments) {
            return new ArgsSetNodeGen(arguments);
        }

        @GeneratedBy(NoMethodErrorNodes.ArgsSetNode.class)
        public static final class ArgsSetNodeGen extends NoMethodErrorNodes.ArgsSetNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Element 0 feeds the object whose args are set and element 1 feeds the new value; a
             * one-element array leaves arguments1_ null.
             */
            private ArgsSetNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // On the failure path the second child is still evaluated, so its side effects
                    // occur just as on the normal path, and the exception can report both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The second child runs only after the first has produced a DynamicObject, and its
                // value is passed as a plain Object without a type check.
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return setArgs(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Both children and both values are reported, in the same order as the arguments
                // of setArgs.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }
}
