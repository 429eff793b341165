package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * Factory for the sqrt node, which takes two child nodes: self and precision.
     */
    @GeneratedBy(BigDecimalNodes.SqrtNode.class)
    public static final class SqrtNodeFactory extends NodeFactoryBase<BigDecimalNodes.SqrtNode> {

        private static SqrtNodeFactory sqrtNodeFactoryInstance;

        private SqrtNodeFactory() {
            super(BigDecimalNodes.SqrtNode.class, new Class[] {RubyNode.class, RubyNode.class},
                            new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.SqrtNode createNode(Object... arguments) {
            // The argument array must hold exactly two entries, each a RubyNode or null. Anything
            // else is rejected, so a wrong argument count fails here and not when the node runs.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) &&
                            (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode)arguments[0], (RubyNode)arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared factory on first use and returns the same instance afterwards.
         */
        public static NodeFactory<BigDecimalNodes.SqrtNode> getInstance() {
            if (sqrtNodeFactoryInstance == null) {
                sqrtNodeFactoryInstance = new SqrtNodeFactory();
            }
            return sqrtNodeFactoryInstance;
        }

        /**
         * Builds a node directly from its two children, without the argument checks done in
         * createNode.
         */
        public static BigDecimalNodes.SqrtNode create(RubyNode self, RubyNode precision) {
            return new SqrtNodeGen(self, precision);
        }

        /**
         * A self-specializing node. Every execute call is passed to the current specialization_
         * chain, which starts uninitialized and is replaced as new argument types are seen.
         */
        @GeneratedBy(BigDecimalNodes.SqrtNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class SqrtNodeGen extends BigDecimalNodes.SqrtNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode precision_;
            /**
             * Profile of the precision child's result type: null before the first run, then
             * int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private SqrtNodeGen(RubyNode self, RubyNode precision) {
                this.self_ = self;
                this.precision_ = precision;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost reflects how far the chain has specialized, not anything about this wrapper
             * node.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSqrt(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                return specialization_.execute1(frameValue, selfValue, precisionValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            /**
             * Runs the full evaluation and discards the result, so both children and the chosen
             * specialization still run for their side effects.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * A plain copy would leave the specialization nodes pointing at the old root.
             * updateRoot points them at the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every specialization of one SqrtNodeGen. root points back at the
             * owning node so that any specialization can reach the children and the precision type
             * profile.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SqrtNodeGen root;

                BaseNode_(SqrtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the tree is copied, so that copied specializations read the children
                 * of the new root and not the original one.
                 */
                protected final void setRoot(Node root) {
                    this.root = (SqrtNodeGen) root;
                }

                /**
                 * Gives the framework the children in the same order as the execute_ parameters:
                 * self first, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.self_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object precisionValue) {
                    return this.execute_((VirtualFrame) frameValue, selfValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue);

                /**
                 * Entry for callers that already hold a DynamicObject self and an int precision.
                 * No children are executed.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    return this.execute_(frameValue, selfValue, precisionValue);
                }

                /**
                 * Evaluates self before precision. The specialized execute0 overrides keep this
                 * same order.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_1 = root.self_.execute(frameValue);
                    Object precisionValue_1 = executePrecision_(frameValue);
                    return this.execute_(frameValue, selfValue_1, precisionValue_1);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Picks a specialization for these argument values, tried in this order: negative
                 * precision, zero precision, a normal self with positive precision, and a
                 * non-normal self with positive precision. With an int precision, exactly one
                 * branch matches. It returns null when self is not a DynamicObject or the
                 * precision is not an implicit integer, so no specialization is added for that
                 * input.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object precisionValue) {
                    if (((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue)))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue);
                        // Negative and zero precision are checked before isNormal, so those two
                        // cases never depend on the kind of value self holds.
                        if ((precisionValue_ < 0)) {
                            return SqrtNegativePrecisionNode_.create(root, precisionValue);
                        } else if ((precisionValue_ == 0)) {
                            return SqrtZeroPrecisionNode_.create(root, precisionValue);
                        } else if (((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0))) {
                            return SqrtNode_.create(root, precisionValue);
                        } else if (((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0))) {
                            return SqrtSpecialNode_.create(root, precisionValue);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

                /**
                 * Returns the precision child's value and keeps a profile of its type in
                 * precisionType_. While the profile is null, the first value seen sets it: an
                 * Integer selects int.class, and anything else selects Object.class. Once it
                 * becomes Object.class it never goes back to int, so a site that ever sees a
                 * non-Integer precision always takes the generic execute path after that.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (precisionType_ == null) {
                            // Leaves compiled code before writing the CompilationFinal profile, so
                            // compiled code never runs with a stale precision type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        } else {
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * The end of the chain. Any call that reaches it runs uninitialized, which calls
             * createNext and rewrites the chain.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(SqrtNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Put at the head once more than one specialization is active. It only forwards to the
             * chain, and merge keeps new specializations in order through polymorphicMerge.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(SqrtNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sqrtNegativePrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNegativePrecisionNode_ extends BaseNode_ {

                /**
                 * The implicit source class of the precision value seen when this node was
                 * created. Values are accepted as an integer only when they convert from this same
                 * class.
                 */
                private final Class<?> precisionImplicitType;

                SqrtNegativePrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    // The index gives this specialization's place in the chain: 1 negative, 2
                    // zero, 3 normal sqrt, 4 special. Uninitialized uses Integer.MAX_VALUE and
                    // polymorphic uses 0, so both stay at the ends.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNegativePrecisionNode_) other).precisionImplicitType;
                }

                /**
                 * Fast path when this is the only specialization in use. Each child is executed
                 * exactly once. If a value does not fit the expected type, it is passed on to the
                 * next node in the chain as a boxed Object rather than being evaluated again.
                 */
                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // Uses the primitive executeInteger only when the value seen at
                        // specialization time was exactly an int. Other implicit integer sources
                        // go through the profiled generic path and are converted with
                        // expectImplicitInteger.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // The guard is checked again on every call. A value that no longer matches,
                    // for example a non-negative precision, falls through to the next node, which
                    // may add a new specialization.
                    if (precisionValue_ < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic entry with boxed arguments. Values that fail the type check or the guard
                 * are handed down the chain, ending at the uninitialized node, which specializes
                 * again.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ < 0) {
                            return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtNegativePrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrtZeroPrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtZeroPrecisionNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                /**
                 * Same layout as the negative-precision node. It handles only a precision of
                 * exactly 0.
                 */
                SqrtZeroPrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtZeroPrecisionNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if (precisionValue_ == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ == 0) {
                            return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtZeroPrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrt(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                /**
                 * Handles a positive precision when self passes isNormal. A precision of 0 or
                 * below never reaches root.sqrt through this node.
                 */
                SqrtNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // isNormal is evaluated again on each call, so the same node sends a self that
                    // has stopped being normal on down the chain.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                        return root.sqrt(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0)) {
                        return root.sqrt(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                            return root.sqrt(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrtSpecial(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                /**
                 * Handles a positive precision when self fails isNormal. This is the counterpart
                 * of SqrtNode_, and the two guards never overlap.
                 */
                SqrtSpecialNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                        return root.sqrtSpecial(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0)) {
                        return root.sqrtSpecial(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                            return root.sqrtSpecial(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtSpecialNode_(root, precisionValue);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        /**
         * The node's children are two RubyNodes, but createNode takes them as a single RubyNode[]
         * argument.
         */
        private CompareNodeFactory() {
            super(BigDecimalNodes.CompareNode.class, new Class[] {RubyNode.class, RubyNode.class},
                            new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            // A null array is accepted and leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static BigDecimalNodes.CompareNode create(RubyNode[] arguments) {
            return new CompareNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type profile for the second argument, in the same style as precisionType_ in
             * SqrtNodeGen.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Only the first two entries of the array are used. Missing entries, or a null array,
             * leave the matching child null, and extra entries are ignored.
             */
            private CompareNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Starts the compare node with an empty specialization chain. The first execution
                 * specializes it on the two argument values.
                 */
                UninitializedNode_(CompareNodeGen outer) {
                    super(outer, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen outer) {
                    return new UninitializedNode_(outer);
                }
            }
        }
    }

}
