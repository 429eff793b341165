/*
 * Builds and runs the Truffle node for the native-function type-size primitive. A single shared
 * NodeFactory creates NativeFunctionTypeSizePrimitiveNodeGen, which keeps only the first node of
 * its argument array as its child. The node passes every execute call to a chain of specialization
 * nodes that starts with UninitializedNode_. On first use, createNext adds either TypeSizeNode_,
 * which converts the value to int and calls typeSize, or Fallback0Node_, which calls fallback. The
 * root also records in arguments0Type_ whether its child has so far returned only Integer values,
 * so later runs can ask the child for an unboxed int.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.core.rubinius.NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(NativeFunctionPrimitiveNodes.class)
public final class NativeFunctionPrimitiveNodesFactory {

    /**
     * The list has one element because this is the only node factory in the class.
     */
    public static List<NodeFactory<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode>> getFactories() {
        return Collections.singletonList(NativeFunctionTypeSizePrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
    public static final class NativeFunctionTypeSizePrimitiveNodeFactory implements NodeFactory<NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode> {

        private NativeFunctionTypeSizePrimitiveNodeFactory() {
        }

        @Override
        public Class<NativeFunctionTypeSizePrimitiveNode> getNodeClass() {
            return NativeFunctionTypeSizePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode in the execution signature, matching the single child the node
            // evaluates.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One way to construct the node is advertised: a single RubyNode array.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public NativeFunctionTypeSizePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode array. Null is allowed
            // because the constructor treats a null array as having no child; any other shape
            // throws IllegalArgumentException.
            if(arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Shared instance, created on the first getInstance call and reused after that.
         */
        private static NativeFunctionTypeSizePrimitiveNodeFactory nativeFunctionTypeSizePrimitiveNodeFactoryInstance;

        public static NodeFactory<NativeFunctionTypeSizePrimitiveNode> getInstance() {
            if(nativeFunctionTypeSizePrimitiveNodeFactoryInstance == null) {
                nativeFunctionTypeSizePrimitiveNodeFactoryInstance = new NativeFunctionTypeSizePrimitiveNodeFactory();
            }
            return nativeFunctionTypeSizePrimitiveNodeFactoryInstance;
        }

        // Factory method
        public static NativeFunctionTypeSizePrimitiveNode create(RubyNode[] arguments) {
            return new NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
        public static final class NativeFunctionTypeSizePrimitiveNodeGen extends NativeFunctionTypeSizePrimitiveNode implements SpecializedNode {
            /**
             * Only element 0 of the argument array is kept and later elements are ignored; it is
             * null when the array is null or empty.
             */
            @Child private RubyNode arguments0_;
            /**
             * Null means the child has not run yet, int.class means it has so far returned Integer
             * so executeInteger is used, and Object.class means generic execution. As
             * CompilationFinal it is treated as a constant by compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the specialization chain; every execute variant below forwards to it, and it
             * is replaced as the node specializes.
             */
            @Child private NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ specialization_;

            private NativeFunctionTypeSizePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;

                // Every new node starts unspecialized, so the first execution picks the
                // specialization from the first value it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public final NodeCost getCost() {
                // Cost reflects the current chain state rather than a fixed value.
                return specialization_.getNodeCost();
            }

            @Override
            public final Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public final void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public final long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Throws UnexpectedResultException, carrying the boxed result, when the active
                // specialization does not produce a Long.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public final SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public final Node deepCopy() {
                // After copying, updateRoot resets the root field of each copied specialization
                // node through setRoot, so the copy does not keep pointing at the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Long, or throws with the value attached so callers can recover it through
             * getResult; an Integer 4, for example, is not a Long and throws.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if(value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference that lets every specialization reach the shared child, the
                 * recorded child type, and typeSize or fallback.
                 */
                @CompilerDirectives.CompilationFinal protected NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root;

                /**
                 * The index orders this node among the specializations: polymorphic 0,
                 * TypeSizeNode_ 1, Fallback0Node_ 2, uninitialized Integer.MAX_VALUE.
                 */
                BaseNode_(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by updateRoot after deepCopy to rebind this node to the copied root.
                 */
                protected final void setRoot(Node root) {
                    this.root = (NativeFunctionTypeSizePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the single child so the specialization machinery can report it.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point for a value that is already evaluated, so the child is not run a
                    // second time.
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * The child is evaluated once here, and that same value is passed to execute_ so
                 * every specialization in the chain sees it.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Runs for side effects only; the result is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Goes through the boxed execute and then requires a Long.
                    return expectLong(execute(frameValue));
                }

                /**
                 * Chooses the specialization to add for a value: an Integer such as 3 passes the
                 * implicit-integer check and gets TypeSizeNode_, while a non-integer value gets
                 * Fallback0Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if(RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return TypeSizeNode_.create(root, arguments0Value);
                    } else {
                        return Fallback0Node_.create(root);
                    }
                }

                /**
                 * Used when more than one specialization is active; PolymorphicNode_ then heads
                 * the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the child according to what it has returned before. On the first run
                 * the type is null: it executes generically and records int.class for an Integer,
                 * otherwise Object.class. Later runs with int.class call executeInteger, and if
                 * that ever fails the record drops to Object.class for good and the boxed value is
                 * returned.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if(arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if(arguments0Type_ == null) {
                            // The recorded type is about to change, so compiled code that assumed
                            // the old value is discarded first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if(_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // In a finally block so a type is recorded even when the child
                                // throws; in that case it stays Object.class.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int despite its history, so
                        // it is treated as generic from now on.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private final static class UninitializedNode_ extends NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Gives the value to the inherited uninitialized logic, which adds a
                    // specialization chosen through createNext and runs it.
                    return uninitialized(frameValue, arguments0Value);
                }

                static NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private final static class PolymorphicNode_ extends NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging a new specialization while polymorphic keeps the chain in
                    // polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own and forwards to the first real specialization
                    // after it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "typeSize(int)", value = NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private final static class TypeSizeNode_ extends NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ {

                /**
                 * Concrete class of the value that first passed the implicit-integer check; later
                 * values are handled here only if they convert from that same class.
                 */
                private final Class<?> arguments0ImplicitType;

                TypeSizeNode_(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // TypeSizeNode_ instances built for different source classes count as
                    // different, so each one gets its own place in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((TypeSizeNode_)other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Goes through the long path; a non-long result comes back inside the
                    // exception and is returned boxed.
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;
                    try {
                        // When the recorded class is int, the child is asked directly for an
                        // unboxed int. Otherwise the value is evaluated through the shared
                        // type-tracking path and then converted.
                        if(arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value did not fit, so it is passed to the next specialization, which
                        // may be Fallback0Node_ or the uninitialized node that adds one. Its
                        // result must still be a Long, or it is thrown on.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // typeSize receives the converted int, and its result is returned as a long.
                    return root.typeSize(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // For a value that is already evaluated: it is converted only if it matches
                    // the recorded class; otherwise it is passed down the chain.
                    if(RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.typeSize(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root, Object arguments0Value) {
                    return new TypeSizeNode_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "fallback(Object)", value = NativeFunctionPrimitiveNodes.NativeFunctionTypeSizePrimitiveNode.class)
            private final static class Fallback0Node_ extends BaseNode_ {

                Fallback0Node_(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    // Index 2 places the fallback after TypeSizeNode_.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Receives any value that the integer specialization did not accept,
                    // unchanged.
                    return root.fallback(arguments0Value);
                }

                static NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen.BaseNode_ create(NativeFunctionTypeSizePrimitiveNodeFactory.NativeFunctionTypeSizePrimitiveNodeGen root) {
                    return new Fallback0Node_(root);
                }
            }
        }
    }
}
