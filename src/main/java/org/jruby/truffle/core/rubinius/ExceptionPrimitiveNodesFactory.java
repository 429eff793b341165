/*
 * Builds and runs the node for the exceptionErrnoError primitive, which takes two child nodes and
 * returns a DynamicObject. A shared NodeFactory creates ExceptionErrnoErrorPrimitiveNodeGen
 * instances from a RubyNode array. Each instance forwards its execute calls to a replaceable chain
 * of specialization nodes held in specialization_. The chain starts uninitialized, and on first
 * use createNext installs an entry that accepts a DynamicObject plus any value RubyTypesGen treats
 * as an implicit int. The second child's observed result type is cached on the root so that later
 * runs can ask that child for an int directly.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the single factory for the two-child errno-error primitive, and getFactories exposes it as
 * a list.
 */
@GeneratedBy(ExceptionPrimitiveNodes.class)
public final class ExceptionPrimitiveNodesFactory {

    /**
     * Returns an immutable one-element list holding the shared factory instance, so anything
     * registering primitives from this list sees exactly one node kind.
     */
    public static List<NodeFactory<ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode>>singletonList(ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
    public static final class ExceptionErrnoErrorPrimitiveNodeFactory extends NodeFactoryBase<ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode> {

        /**
         * Lazily created shared instance, which stays null until the first getInstance call.
         */
        private static ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory exceptionErrnoErrorPrimitiveNodeFactoryInstance;

        /**
         * Passes the library base class three things: the node class, the types of its two
         * evaluated children, and its one construction signature, which is a single RubyNode[].
         */
        private ExceptionErrnoErrorPrimitiveNodeFactory() {
            super(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyNode[].class}});
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode[]. A null array is allowed and
         * yields a node with both children null. Any other argument shape throws
         * IllegalArgumentException.
         */
        @Override
        public ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and hands back that same object on later calls.
         */
        public static NodeFactory<ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode> getInstance() {
            if (exceptionErrnoErrorPrimitiveNodeFactoryInstance == null) {
                exceptionErrnoErrorPrimitiveNodeFactoryInstance = new ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory();
            }
            return exceptionErrnoErrorPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds a fresh node from the child array, so each call gets its own independent
         * specialization chain.
         */
        public static ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode create(RubyNode[] arguments) {
            return new ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen(arguments);
        }

        /**
         * The executable node: it keeps the two children and delegates all execution to the
         * specialization_ chain, which rewrites itself as argument types are seen.
         */
        @GeneratedBy(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
        public static final class ExceptionErrnoErrorPrimitiveNodeGen extends ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode implements SpecializedNode {

            /**
             * First operand, expected to evaluate to a DynamicObject; it is null when the array
             * was null or empty.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second operand, converted to an int through RubyTypesGen's implicit-integer rules
             * before the primitive runs.
             */
            @Child private RubyNode arguments1_;

            /**
             * Observed result type of arguments1_. It is null before the first run and int.class
             * while the child has only produced Integer values. It becomes Object.class once
             * anything else is seen. Compiled code treats it as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Head of the specialization chain; it starts as UninitializedNode_ and is replaced as
             * the chain is rewritten.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Copies at most the first two array entries and ignores extra ones. For example, a
             * one-element array leaves arguments1_ null.
             */
            private ExceptionErrnoErrorPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null) && ((0) < arguments.length)) ? (arguments[0]) : (null));
                this.arguments1_ = (((arguments != null) && ((1) < arguments.length)) ? (arguments[1]) : (null));
                specialization_ = ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain head, so the reported cost changes as
             * specializations are installed.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * All three execute variants pass straight to the chain head, which evaluates the
             * children itself.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * updateRoot re-points the copied specialization nodes at the copied root through
             * setRoot. Without it, the copy would read its children and type cache from the
             * original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of the chain entries. It holds the back pointer to the root, evaluates
             * the children in order, and chooses which entry to create from the evaluated values.
             */
            @GeneratedBy(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back pointer used to reach the children and the shared arguments1Type_ cache;
                 * compiled code treats it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root;

                /**
                 * index is the node's rank in the chain: UninitializedNode_ passes
                 * Integer.MAX_VALUE, PolymorphicNode_ passes 0 and ExceptionErrnoErrorNode_ passes
                 * 1.
                 */
                BaseNode_(ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen) root;
                }

                /**
                 * Children in operand order, matching the order of the values passed to
                 * acceptAndExecute and executeDynamicObject_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry point for values that have already been evaluated. It only casts the frame
                 * and dispatches, so no child runs again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: evaluates the first child, then the second through the type cache,
                 * and only then dispatches. This keeps the operands evaluated left to right.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both children and the primitive still run.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * The cast matches because every entry's executeDynamicObject_ returns a
                 * DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses the chain entry for values that the current chain could not handle.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Example: a DynamicObject first operand with an Integer 2 as the second
                    // operand matches, and the new entry records the implicit class of 2. A first
                    // operand that is not a DynamicObject matches nothing.
                    if (((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.ExceptionErrnoErrorNode_.create(root, arguments1Value);
                    }
                    // null means no specialization accepts these values.
                    return null;
                }

                /**
                 * Supplies the head used when the chain holds more than one entry, for example two
                 * ExceptionErrnoErrorNode_ entries that differ in arguments1ImplicitType.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.PolymorphicNode_.create(root);
                }

                /**
                 * Next entry in the chain, which receives the values this entry does not accept.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child using the type cached on the root, so later runs ask
                 * for an int directly while only ints have been seen.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    // Read once into a local, so every branch tests the same value.
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute(((VirtualFrame) frameValue));
                                // Example: a result of 3 records int.class. A DynamicObject result
                                // records Object.class, and the generic branch is used from then
                                // on.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs in finally, so the cache is set even when the child throws;
                                // in that case Object.class is stored.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Starting chain entry; on any call it hands the values to the library's rewrite
             * logic, which builds the next entry through createNext.
             */
            @GeneratedBy(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class UninitializedNode_ extends ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    // uninitialized lets the library rewrite the chain using createNext and return
                    // the result for these values.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ create(
                                ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root) {
                    return new ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.UninitializedNode_(
                                    root);
                }
            }

            /**
             * Head placed in front of the chain when the chain holds more than one entry; it does
             * no work of its own.
             */
            @GeneratedBy(ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class PolymorphicNode_ extends ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges a new entry into the existing chain instead of replacing the chain,
                 * keeping this node in front.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    return polymorphicMerge(newNode,
                                    super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    // Passes the values straight to the first real entry.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ create(
                                ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root) {
                    return new ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.PolymorphicNode_(
                                    root);
                }
            }

            /**
             * The one specialization: a DynamicObject plus an int obtained through RubyTypesGen's
             * implicit-integer conversion, handed to the root's exceptionErrnoError.
             */
            @GeneratedBy(methodName = "exceptionErrnoError(DynamicObject, int)", value = ExceptionPrimitiveNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class ExceptionErrnoErrorNode_ extends ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ {

                /**
                 * Class of the value that was first converted to int, fixed for each entry.
                 * RubyTypesGen uses it to accept and convert later values of that same class.
                 */
                private final Class<?> arguments1ImplicitType;

                ExceptionErrnoErrorNode_(ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two entries count as the same only if they also share the implicit class, so a
                 * value of another class adds a separate entry.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                                    && (arguments1ImplicitType == ((ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.ExceptionErrnoErrorNode_) other).arguments1ImplicitType);
                }

                /**
                 * Goes straight to the typed path, so each child is evaluated with a typed call.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // Typed call for the first child; a result that is not a DynamicObject arrives
                    // in the exception.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated before handing off, so the next
                        // entry gets both operands and neither child runs twice.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the implicit class is int itself, the child can be asked for an int
                        // directly. Otherwise the generic result is converted from its recorded
                        // class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both operands fit, so the primitive runs on the root node.
                    return this.root.exceptionErrnoError(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    // Applies the same guards to values that were already evaluated, converting
                    // the second one through the recorded implicit class.
                    if (((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.exceptionErrnoError(arguments0Value_, arguments1Value_);
                    }
                    // Values this entry rejects go down the chain, where a later entry or the
                    // uninitialized tail deals with them.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Records the implicit class of the value that triggered the creation of this
                 * entry.
                 */
                static ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.BaseNode_ create(
                                ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen root, Object arguments1Value) {
                    return new ExceptionPrimitiveNodesFactory.ExceptionErrnoErrorPrimitiveNodeFactory.ExceptionErrnoErrorPrimitiveNodeGen.ExceptionErrnoErrorNode_(
                                    root, arguments1Value);
                }
            }
        }
    }
}
