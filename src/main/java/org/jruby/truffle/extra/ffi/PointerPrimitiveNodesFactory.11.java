package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerWriteStringPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerGetAtOffsetPrimitiveNode> {

        @GeneratedBy(PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerGetAtOffsetPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;


            @GeneratedBy(methodName = "getAtOffsetPointer(DynamicObject, int, int)", value = PointerGetAtOffsetPrimitiveNode.class)
            private static final class GetAtOffsetPointerNode_ extends BaseNode_ {

                /**
                 * These fields pin down the boxed types seen for the second and third arguments
                 * when this node was created. isSame compares them, so only nodes with matching
                 * types are treated as duplicates.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                GetAtOffsetPointerNode_(PointerGetAtOffsetPrimitiveNodeGen root,
                        Object arguments1Value, Object arguments2Value) {
                    super(root, 10);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other$) {
                    return super.isSame(other$)
                        && arguments1ImplicitType == ((GetAtOffsetPointerNode_) other$).arguments1ImplicitType
                        && arguments2ImplicitType == ((GetAtOffsetPointerNode_) other$).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The typed path can throw when the next node returns something other than a
                    // DynamicObject. That result is still valid as a plain Object, so it is
                    // returned as it is.
                    try {
                        return executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Same evaluation order as the write-string node. Each child is evaluated once,
                 * and on a type mismatch the values seen so far, plus the remaining children
                 * evaluated generically, go to the next node.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value));
                    }
                    int arguments1Value_;
                    try {
                        // An implicit type of int reads the value unboxed. Any other recorded type
                        // reads it boxed and then converts it. If the conversion fails, the next
                        // node takes over.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value));
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult()));
                    }
                    // The third argument must equal 13 for this specialization to apply. Any other
                    // value is handed to the next node in the chain, so changing the constant here
                    // also means changing the matching check in execute_.
                    if (arguments2Value_ == 13) {
                        return root.getAtOffsetPointer(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return PointerGetAtOffsetPrimitiveNodeGen.expectDynamicObject(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (arguments2Value_ == 13) {
                            return root.getAtOffsetPointer(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Creates the specialization node and records the implicit types of the second and
                 * third arguments from the given values.
                 */
                static BaseNode_ create(PointerGetAtOffsetPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new GetAtOffsetPointerNode_(root, arguments1Value, arguments2Value);
                }

            }
        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerWriteStringPrimitiveNode.class)
    public static final class PointerWriteStringPrimitiveNodeFactory implements NodeFactory<PointerWriteStringPrimitiveNode> {

        private PointerWriteStringPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerWriteStringPrimitiveNode> getNodeClass() {
            return PointerWriteStringPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                RubyNode.class,
                RubyNode.class,
                RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        @Override
        public PointerWriteStringPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. Anything
            // else is rejected before the node is built.
            if (!(arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        /**
         * The factory instance is created lazily on first use. No synchronization is done here, so
         * concurrent first calls may each create an instance, but all of them are equivalent.
         */
        public static NodeFactory<PointerWriteStringPrimitiveNode> getInstance() {
            if (pointerWriteStringPrimitiveNodeFactoryInstance == null) {
                pointerWriteStringPrimitiveNodeFactoryInstance = new PointerWriteStringPrimitiveNodeFactory();
            }
            return pointerWriteStringPrimitiveNodeFactoryInstance;
        }

        public static PointerWriteStringPrimitiveNode create(RubyNode[] arguments) {
            return new PointerWriteStringPrimitiveNodeGen(arguments);
        }

        private static PointerWriteStringPrimitiveNodeFactory pointerWriteStringPrimitiveNodeFactoryInstance = null;

        @GeneratedBy(PointerPrimitiveNodes.PointerWriteStringPrimitiveNode.class)
        public static final class PointerWriteStringPrimitiveNodeGen extends PointerWriteStringPrimitiveNode implements SpecializedNode {

            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * This cache is shared by every specialization node under this root. It is
             * compilation-final, so any write to it must invalidate the compiled code first.
             */
            private @CompilerDirectives.CompilationFinal Class<?> arguments2Type_;

            /**
             * Missing or short argument arrays leave the matching children null. The chain always
             * starts with an uninitialized node, which specializes on the first call.
             */
            private PointerWriteStringPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute((VirtualFrame) frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid((VirtualFrame) frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject((VirtualFrame) frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After a deep copy, the specialization nodes would still point at the old root.
             * updateRoot points them at the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal PointerWriteStringPrimitiveNodeGen root;

                BaseNode_(PointerWriteStringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a specialization node is moved under a new root, for example after a
                 * copy.
                 */
                protected final void setRoot(Node root) {
                    this.root = (PointerWriteStringPrimitiveNodeGen) root;
                }

                /**
                 * These are the three argument children, in evaluation order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path. Every argument is evaluated boxed, except the third, which goes
                 * through the cached type. The values are then dispatched along the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_((VirtualFrame) frameValue);
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute((VirtualFrame) frameValue);
                }

                /**
                 * This cast assumes that every node in the chain produces a DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute((VirtualFrame) frameValue);
                }

                /**
                 * Decides which specialization to add for the observed values. A specialization is
                 * added only when the first two arguments are DynamicObjects, the third converts
                 * implicitly to an int, and the second is a Ruby string. Otherwise this returns
                 * null and the chain has no match for these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return AddressNode_.create(root, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the third argument, using the shared type cache in root.arguments2Type_. A
                 * null cache means nothing has been observed yet. int.class means every value so
                 * far was an Integer, so the unboxed executeInteger path is used. Object.class
                 * means the generic execute path is used from then on.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            // Filling the cache changes a compilation-final field, so compiled
                            // code that assumed the old state has to be dropped before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // If executeInteger returns a non-int value, the cache is widened to
                        // Object.class for good and the boxed result is returned. This widening
                        // never goes back to int.class.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerWriteStringPrimitiveNodeGen root) {
                    // Its index is Integer.MAX_VALUE so that it stays last in the chain, after
                    // every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * The first time it runs, or when no specialization matches, it builds or rewrites
                 * the chain for these values and then runs it.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) uninitialized((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Used once more than one specialization is active. It does no work itself and just
             * forwards to the next node in the chain.
             */
            @GeneratedBy(PointerWriteStringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(PointerWriteStringPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Merges a new specialization into the polymorphic chain.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode other$, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(other$, super.merge(other$, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "address(DynamicObject, DynamicObject, int)", value = PointerWriteStringPrimitiveNode.class)
            private static final class AddressNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                AddressNode_(PointerWriteStringPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Records which boxed type the third argument had when this node was created.
                    // Later values are accepted only if they convert implicitly from that same
                    // type.
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Two AddressNode_ instances count as the same only if they also agree on the
                 * third argument's implicit type. This lets nodes for different integer source
                 * types live side by side in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other$) {
                    return super.isSame(other$)
                        && arguments2ImplicitType == ((AddressNode_) other$).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject((VirtualFrame) frameValue);
                }

                /**
                 * Fast path. Each argument is evaluated in order, and as narrow a type as possible
                 * is requested. If one evaluation yields an unexpected type, the arguments that
                 * are still unevaluated are evaluated generically. All values then go to the next
                 * node, so each child runs exactly once per call.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_((VirtualFrame) frameValue);
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the recorded implicit type is int, executeInteger skips boxing.
                        // Otherwise the value is read generically and converted with the recorded
                        // type. If that conversion fails, the value falls through to the next
                        // node.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string check runs only after all three arguments have been evaluated. If
                    // it fails, the same values go to the next node and are not evaluated again.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.address(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Slow path for values that are already evaluated. It repeats the type checks and
                 * the string check that the fast path makes. Anything that fails is forwarded
                 * unchanged to the next node.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.address(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Creates the specialization node and records the implicit type of the third
                 * argument from the given value.
                 */
                static BaseNode_ create(PointerWriteStringPrimitiveNodeGen root, Object arguments2Value) {
                    return new AddressNode_(root, arguments2Value);
                }

            }
        }
    }
}
