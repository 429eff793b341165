package org.jruby.truffle.core.array;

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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.ZipNode.class)
    public static final class ZipNodeFactory implements NodeFactory<ArrayNodes.ZipNode> {

        @GeneratedBy(ArrayNodes.ZipNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ZipNodeGen extends ArrayNodes.ZipNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private ZipNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the remaining children null. execute calls all
                // four children, so a node built without four arguments can only be driven through
                // acceptAndExecute with values already computed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The reported cost follows whichever specialization state is currently installed.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still refers to the old root. updateRoot rebinds
                // it to the copy, so the copy does not dispatch into the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is fixed for compiled code. It changes only through setRoot, when a
                 * copy is rebound.
                 */
                @CompilerDirectives.CompilationFinal protected ZipNodeGen root;

                BaseNode_(ZipNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((ZipNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order here matches the order of the execution signature and of the
                    // parameters of execute_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The frame passed in here must be a VirtualFrame, or the cast fails.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The arguments are evaluated left to right, one after another, before
                    // dispatch. Any side effects in them therefore happen in this order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The void form still evaluates everything and runs the operation, but drops
                    // the result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Chooses the specialization to add for the given values. The checks run in
                    // order, and the first match wins. Null means no specialization accepts these
                    // values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[]) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (arguments3Value instanceof NotProvided) {
                            ArrayStrategy aStrategy1 = ArrayStrategy.of(arguments0Value_);
                            ArrayStrategy bStrategy1 = ArrayStrategy.of(arguments1Value_);
                            // The strategies are read from the current values and stored in the
                            // new node. Later calls reuse that node only while both arrays still
                            // match the same strategies.
                            if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy1.matches(arguments0Value_) && bStrategy1.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                                ArrayStrategy generalized1 = aStrategy1.generalizeNew(bStrategy1);
                                // Each specialized instance gets its own profile, so branch
                                // statistics are not shared between strategy pairs.
                                ConditionProfile bNotSmallerProfile1 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = ZipObjectIntegerFixnumNode_.create(root, aStrategy1, bStrategy1, generalized1, bNotSmallerProfile1);
                                // At most 24 strategy-specialized instances are kept in the chain.
                                // Beyond that, an array argument with no extra arguments matches
                                // neither check below, so without a block this returns null.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            // Reached for an array second argument when the strategy-specialized
                            // case failed its guards, is over its cap, or there are further
                            // arguments.
                            if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && (arguments2Value_.length > 0)) {
                                return ZipObjectObjectNotSingleObjectNode_.create(root);
                            }
                            if (!org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_)) {
                                return ZipObjectObjectNotArrayNode_.create(root);
                            }
                        }
                        // A block argument selects the block form whatever the other arguments
                        // are, as long as the first three have the expected types.
                        if (arguments3Value instanceof DynamicObject) {
                            return ZipBlockNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Every node in this chain extends BaseNode_, so this cast holds.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZipNodeGen root) {
                    // Integer.MAX_VALUE is the largest index, so this placeholder orders after
                    // every real specialization. Reaching it triggers specialization for the
                    // current values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.ZipNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZipNodeGen root) {
                    // Index 0 orders this node first. It only forwards to the rest of the chain,
                    // and merging through it keeps all existing specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Merging through this node keeps the chain polymorphic instead of replacing
                    // it with a single specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipObjectIntegerFixnum(DynamicObject, DynamicObject, Object[], NotProvided, ArrayStrategy, ArrayStrategy, ArrayStrategy, ConditionProfile)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectIntegerFixnumNode_ extends BaseNode_ {

                private final ArrayStrategy aStrategy;
                private final ArrayStrategy bStrategy;
                private final ArrayStrategy generalized;
                private final ConditionProfile bNotSmallerProfile;

                ZipObjectIntegerFixnumNode_(ZipNodeGen root, ArrayStrategy aStrategy, ArrayStrategy bStrategy, ArrayStrategy generalized, ConditionProfile bNotSmallerProfile) {
                    // Indices 1 to 4 give the specializations a fixed order relative to each other
                    // within the chain.
                    super(root, 1);
                    this.aStrategy = aStrategy;
                    this.bStrategy = bStrategy;
                    this.generalized = generalized;
                    this.bNotSmallerProfile = bNotSmallerProfile;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // These are the same guards as in execute_. Returning true lets an equivalent
                    // existing node be reused instead of adding another copy with the same
                    // strategies.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy.matches(arguments0Value_) && bStrategy.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && aStrategy.matches(arguments0Value_) && bStrategy.matches(arguments1Value_) && (arguments2Value_.length == 0)) {
                            return root.zipObjectIntegerFixnum(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, aStrategy, bStrategy, generalized, bNotSmallerProfile);
                        }
                    }
                    // Any value that fails the type checks or guards is passed down the chain. The
                    // uninitialized node at the end then specializes for it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root, ArrayStrategy aStrategy, ArrayStrategy bStrategy, ArrayStrategy generalized, ConditionProfile bNotSmallerProfile) {
                    return new ZipObjectIntegerFixnumNode_(root, aStrategy, bStrategy, generalized, bNotSmallerProfile);
                }

            }

            @GeneratedBy(methodName = "zipObjectObjectNotSingleObject(VirtualFrame, DynamicObject, DynamicObject, Object[], NotProvided)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotSingleObjectNode_ extends BaseNode_ {

                ZipObjectObjectNotSingleObjectNode_(ZipNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_) && (arguments2Value_.length > 0)) {
                            return root.zipObjectObjectNotSingleObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipObjectObjectNotSingleObjectNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipObjectObjectNotArray(VirtualFrame, DynamicObject, DynamicObject, Object[], NotProvided)", value = ArrayNodes.ZipNode.class)
            private static final class ZipObjectObjectNotArrayNode_ extends BaseNode_ {

                ZipObjectObjectNotArrayNode_(ZipNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!org.jruby.truffle.language.RubyGuards.isRubyArray(arguments1Value_)) {
                            return root.zipObjectObjectNotArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipObjectObjectNotArrayNode_(root);
                }

            }

            @GeneratedBy(methodName = "zipBlock(VirtualFrame, DynamicObject, DynamicObject, Object[], DynamicObject)", value = ArrayNodes.ZipNode.class)
            private static final class ZipBlockNode_ extends BaseNode_ {

                ZipBlockNode_(ZipNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return root.zipBlock(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // Values that fail the checks are passed down the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(ZipNodeGen root) {
                    return new ZipBlockNode_(root);
                }

            }

        }

        private static ZipNodeFactory zipNodeFactoryInstance;

        private ZipNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.ZipNode> getNodeClass() {
            return ArrayNodes.ZipNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children, evaluated in the order used by execute.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ArrayNodes.ZipNode createNode(Object... arguments) {
            // A null array is accepted and yields a node with no children. Any other argument
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.ZipNode> getInstance() {
            // The factory is created on first use and then reused.
            if (zipNodeFactoryInstance == null) {
                zipNodeFactoryInstance = new ZipNodeFactory();
            }
            return zipNodeFactoryInstance;
        }

        public static ArrayNodes.ZipNode create(RubyNode[] arguments) {
            return new ZipNodeGen(arguments);
        }

    }
}
