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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.SelectNode.class)
    public static final class SelectNodeFactory implements NodeFactory<ArrayNodes.SelectNode> {

        private SelectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.SelectNode> getNodeClass() {
            return ArrayNodes.SelectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.SelectNode createNode(Object... arguments) {
            // The single argument has to be a RubyNode[] or null. A null array makes both children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SelectNodeFactory selectNodeFactoryInstance;

        /**
         * The factory is created lazily without any locking, so two threads calling this at the
         * same time may each build an instance. Both instances behave the same.
         */
        public static NodeFactory<ArrayNodes.SelectNode> getInstance() {
            if (selectNodeFactoryInstance == null) {
                selectNodeFactoryInstance = new SelectNodeFactory();
            }
            return selectNodeFactoryInstance;
        }

        public static ArrayNodes.SelectNode create(RubyNode[] arguments) {
            return new SelectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.SelectNode.class)
        public static final class SelectNodeGen extends ArrayNodes.SelectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private SelectNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null. Only the first two
                // entries are used, and any others are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the new root. Otherwise
                // they would go on reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SelectNodeGen root;

                BaseNode_(SelectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SelectNodeGen)root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here must match the order of the execute_ parameters, because the
                    // DSL matches these children to the values by position.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                @SuppressWarnings("unused")
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are run in order, first then second, before the chain is entered,
                 * so their side effects always happen in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Select needs both of its values to be DynamicObjects. The strategy is taken
                    // from the first one, and the case is only built when that strategy matches
                    // it.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        if (strategy1.matches(arguments0Value_)) {
                            ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create();
                            SpecializationNode s = SelectOtherNode_.create(root, strategy1, arrayBuilder1);
                            // As in the shift chain, at most 25 strategy cases are kept. After
                            // that this returns null, so no new case is added for these values.
                            if (countSame(s) < 25) {
                                return s;
                            }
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

            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SelectNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain, so any values no
                    // case takes end up here and trigger specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {

                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SelectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SelectNodeGen root) {
                    // Index 0 places this node at the head of the chain once specialization goes
                    // polymorphic. It only hands calls on to the cases behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Any case added after going polymorphic is merged into the chain behind this
                    // head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root) {

                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "selectOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.SelectNode.class)
            private static final class SelectOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                @Node.Child private ArrayBuilderNode arrayBuilder;

                SelectOtherNode_(SelectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    super(root, 1);
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (strategy.matches(arguments0Value_)) {
                            return root.selectOther(frameValue, arguments0Value_, arguments1Value_, strategy, arrayBuilder);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SelectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {

                    return new SelectOtherNode_(root, strategy, arrayBuilder);
                }

            }
        }

    }

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory implements NodeFactory<ArrayNodes.ShiftNode> {

        private ShiftNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.ShiftNode> getNodeClass() {
            return ArrayNodes.ShiftNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ArrayNodes.ShiftNode createNode(Object... arguments) {
            // Each of the two arguments may be a RubyNode or null, and anything else is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        /**
         * The factory is created lazily without any locking, so two threads calling this at the
         * same time may each build an instance. Both instances behave the same.
         */
        public static NodeFactory<ArrayNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static ArrayNodes.ShiftNode create(RubyNode array, RubyNode n) {
            return new ShiftNodeGen(array, n);
        }

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        @SuppressFBWarnings({"SA_LOCAL_SELF_COMPARISON"})
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode n_;
            // This records what the n child has yielded. It is null until the first call, then
            // either int.class or Object.class, and it only ever moves toward Object.
            @CompilerDirectives.CompilationFinal private Class<?> nType_;

            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyNode array, RubyNode n) {
                this.array_ = array;
                this.n_ = n;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeShift(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                return specialization_.execute1(frameValue, arrayValue, nValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the new root. Otherwise
                // they would go on reading the children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ShiftNodeGen)root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order here must match the order of the execute_ parameters: the array
                    // first, then n.
                    return new Node[] {root.array_, root.n_};
                }

                @Override
                @SuppressWarnings("unused")
                public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object nValue) {
                    return this.execute_((VirtualFrame) frameValue, arrayValue, nValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue);

                /**
                 * This is the path for callers who already have the array and n values, so neither
                 * child runs here.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    return this.execute_(frameValue, arrayValue, nValue);
                }

                /**
                 * The array child runs before n. Then n is read through executeN_ so that its type
                 * profile is used.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arrayValue_ = root.array_.execute(frameValue);
                    Object nValue_ = this.executeN_(frameValue);
                    return this.execute_(frameValue, arrayValue_, nValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute0(frameValue);
                }

                /**
                 * The order of these checks sets which case a call falls into. An empty array with
                 * no n is caught before the strategy case, and for an int n the checks go
                 * negative, then zero, then positive with an empty array, then positive with a
                 * non-empty array. Returning null means no case applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (nValue instanceof NotProvided) {
                            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                                return ShiftEmptyNode_.create(root);
                            }
                            ArrayStrategy strategy2 = ArrayStrategy.of(arrayValue_);
                            if (strategy2.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                                SpecializationNode s = ShiftOtherNode_.create(root, strategy2);
                                // New strategy-keyed cases are only added while fewer than 25 of
                                // the same kind are in the chain, which caps the chain length when
                                // many array strategies are seen.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // An implicit integer is turned into an int here only to pick the case.
                        // The original nValue is what gets passed to each case node.
                        if (RubyTypesGen.isImplicitInteger(nValue)) {
                            int nValue_ = RubyTypesGen.asImplicitInteger(nValue);
                            if (nValue_ < 0) {
                                return ShiftNegativeNode_.create(root, nValue);
                            }
                            if (nValue_ == 0) {
                                return ShiftZeroNode_.create(root, nValue);
                            }
                            if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                                return ShiftManyEmptyNode_.create(root, nValue);
                            }
                            ArrayStrategy strategy6 = ArrayStrategy.of(arrayValue_);
                            // minProfile6 is a fresh profile owned by this one case node, so the
                            // count it records is not shared with other strategies.
                            if (nValue_ > 0 && strategy6.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                                ConditionProfile minProfile6 = ConditionProfile.createBinaryProfile();
                                SpecializationNode s = ShiftManyNode_.create(root, nValue, strategy6, minProfile6);
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                        // This catch-all only applies when n was given and is neither an Integer
                        // nor a Long, so NotProvided and integer-like values never reach it.
                        if (RubyGuards.wasProvided(nValue) && (!(RubyGuards.isInteger(nValue))) && (!(RubyGuards.isLong(nValue)))) {
                            return ShiftNToIntNode_.create(root);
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

                // Executes the n child, remembering on first use whether it yields an int so later calls can ask for one directly.
                protected final Object executeN_(Frame frameValue) {
                    Class<?> nType_ = root.nType_;
                    try {
                        // Once n has yielded an Integer, it is read through executeInteger, which
                        // skips boxing; if it later yields something else, the
                        // UnexpectedResultException handler below drops back to the generic path
                        // for good.
                        if (nType_ == int.class) {
                            return root.n_.executeInteger((VirtualFrame) frameValue);
                        } else if (nType_ == null) {
                                // The first call must leave compiled code, because it writes the
                                // CompilationFinal field nType_, and compiled code that had folded
                                // the old value has to be invalidated.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // This is preset to Object before n runs, so if n throws, the
                                // finally block still stores Object and no later call will try the
                                // int-only path.
                                nType_ = Object.class;
                                try {

                                    Object result = root.n_.execute((VirtualFrame) frameValue);

                                    if (result instanceof Integer) {
                                        nType_ = int.class;
                                    } else {
                                        nType_ = Object.class;
                                    }

                                    return result;
                                } finally {
                                    // This is written in finally so nType_ is never left null
                                    // after the first call, whether n returns or throws.
                                    root.nType_ = nType_;
                                }

                        } else {
                            return root.n_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once n returns a non-int through executeInteger, the int fast path is
                        // given up for good, and the value n actually produced is still returned.
                        root.nType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain, where values
                    // that no case handles cause a new case to be built.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    return uninitialized(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShiftNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object nValue) {

                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, nValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftEmpty(DynamicObject, NotProvided)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                /**
                 * This is the entry point used by executeShift, where the array is already known
                 * to be a DynamicObject. Only n and the emptiness guard are checked before falling
                 * through to the next case.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (nValue instanceof NotProvided) {
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftEmpty(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    // The generic entry has to test the type of both values, because it gets them
                    // from the children as plain Objects.
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftEmpty(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {

                    return new ShiftEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "shiftOther(DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                ShiftOtherNode_(ShiftNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (nValue instanceof NotProvided) {
                        NotProvided nValue_ = (NotProvided) nValue;
                        // The non-empty guard is checked again on every call. An array that has
                        // become empty since this case was made falls through to the next case,
                        // not to shiftOther.
                        if (strategy.matches(arrayValue) && !(ArrayGuards.isEmptyArray(arrayValue))) {
                            return root.shiftOther(arrayValue, nValue_, strategy);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && nValue instanceof NotProvided) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        NotProvided nValue_ = (NotProvided) nValue;
                        if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                            return root.shiftOther(arrayValue_, nValue_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, ArrayStrategy strategy) {

                    return new ShiftOtherNode_(root, strategy);
                }

            }
        }

    }

}
