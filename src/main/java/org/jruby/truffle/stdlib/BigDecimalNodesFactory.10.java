package org.jruby.truffle.stdlib;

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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.stdlib.BigDecimalNodes.DivNode;
import org.jruby.truffle.stdlib.BigDecimalNodes.DivOpNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.DivOpNode.class)
    public static final class DivOpNodeFactory extends NodeFactoryBase<DivOpNode> {

        private static DivOpNodeFactory divOpNodeFactoryInstance;

        private DivOpNodeFactory() {
            super(DivOpNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public DivOpNode createNode(Object... arguments) {
            // Nulls are accepted for either child, so a node can be built with an empty slot; any
            // other argument count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the singleton lazily without synchronization, so two threads that arrive at the
         * same time may each build a factory; both instances are equivalent.
         */
        public static NodeFactory<DivOpNode> getInstance() {
            if (divOpNodeFactoryInstance == null) {
                divOpNodeFactoryInstance = new DivOpNodeFactory();
            }
            return divOpNodeFactoryInstance;
        }

        public static DivOpNode create(RubyNode a, RubyNode b) {
            return new DivOpNodeGen(a, b);
        }

        @GeneratedBy(DivOpNode.class)
        public static final class DivOpNodeGen extends DivOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private DivOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b is passed through castB before it is stored, so b_ holds the value castB
                // returns and not always the node given.
                this.b_ = castB(b);
                // Every new node starts out uninitialized and specializes on its first execute.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still has specialization nodes whose root field points at the
                // old node; updateRoot repoints them at the copy so execute reads the copy's own
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DivOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root changes only when the tree is copied, which
                 * lets compiled code treat the field as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected DivOpNodeGen root;

                BaseNode_(DivOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivOpNodeGen) root;
                }

                /**
                 * Returns the children in the same order as the execute_ parameters.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * Both children are always evaluated, a before b, before a specialization is
                 * chosen, so side effects in the operands happen once per call and in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for an argument pair that no existing node accepts. The
                 * four guards split on whether a is normal and whether b is a normal or a special
                 * Ruby BigDecimal, so each DynamicObject pair falls into at most one case unless b
                 * is neither. Returning null means no specialization applies, for example when an
                 * operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecialNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormalNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecialNode_.create(root);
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

            @GeneratedBy(DivOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivOpNodeGen root) {
                    // Integer.MAX_VALUE as index keeps the uninitialized node last in the chain,
                    // after every real specialization, whose indexes run from 1 upward.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(DivOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivOpNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations; it only
                    // delegates to the chain that follows it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivNode_ extends BaseNode_ {

                DivNode_(DivOpNodeGen root) {
                    // Index 1 gives div precedence over the other specializations in the chain;
                    // the following nodes use 2, 3 and 4 in the order createNext tests them.
                    super(root, 1);
                }

                /**
                 * If the guard fails the call falls through to the next node in the chain, which
                 * ends in UninitializedNode_, so a new specialization may be added there.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNode_(root);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivNormalSpecialNode_ extends BaseNode_ {

                DivNormalSpecialNode_(DivOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNormalSpecialNode_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivSpecialNormalNode_ extends BaseNode_ {

                DivSpecialNormalNode_(DivOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivSpecialSpecialNode_ extends BaseNode_ {

                DivSpecialSpecialNode_(DivOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialSpecialNode_(root);
                }

            }

        }

    }
    @GeneratedBy(BigDecimalNodes.DivNode.class)
    public static final class DivNodeFactory extends NodeFactoryBase<DivNode> {

        private static DivNodeFactory divNodeFactoryInstance;

        private DivNodeFactory() {
            super(DivNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public DivNode createNode(Object... arguments) {
            // Accepts exactly three arguments, a, b and precision, each either null or a RubyNode.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)&& (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the singleton lazily without synchronization, so concurrent first calls may each
         * build an equivalent factory.
         */
        public static NodeFactory<DivNode> getInstance() {
            if (divNodeFactoryInstance == null) {
                divNodeFactoryInstance = new DivNodeFactory();
            }
            return divNodeFactoryInstance;
        }

        public static DivNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new DivNodeGen(a, b, precision);
        }

        @GeneratedBy(DivNode.class)
        public static final class DivNodeGen extends DivNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private DivNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // b is passed through castB before it is stored, as in DivOpNodeGen; a and
                // precision are stored unchanged.
                this.b_ = castB(b);
                this.precision_ = precision;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // As in DivOpNodeGen, the copy's specialization chain has to be repointed at the
                // copied root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DivNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DivNodeGen root;

                BaseNode_(DivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                /**
                 * Evaluates a, b, then precision, in that order, before dispatching; only the
                 * precision read uses the type cache.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the first argument tuple that no existing node
                 * accepts, trying the eight cases in a fixed order. Precision absent (NotProvided)
                 * is checked before an implicit integer in each of the four a/b classes, and the
                 * a/b classes go normal/normal, normal/special, special/normal, special/special.
                 * Returning null means no case matches; that includes either operand not being a
                 * DynamicObject and a precision that is neither NotProvided nor an implicit
                 * integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The guards mirror those in the matching node's execute_, so a node
                        // created here accepts the values that caused it to be created.
                        if (precisionValue instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return Div0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            // The precision value is passed in so the created node can record how
                            // the implicit integer must be converted for later calls.
                            return Div1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecial0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecial1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormal0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormal1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecial0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecial1Node_.create(root, precisionValue);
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
                 * Reads the precision child with a type cached in precisionType_: null means not
                 * yet observed, int.class means the last value was an Integer and executeInteger
                 * is tried, Object.class means the generic execute path. Once set to Object.class
                 * it is never set back, so the read stays generic from then on.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // The first read changes precisionType_, which is compilation-final,
                            // so compiled code that assumed the old value must be discarded before
                            // the field is written.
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

            @GeneratedBy(DivNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(DivNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles the no-precision call when both operands are normal; calls with an explicit
             * precision go to Div1Node_ instead.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = DivNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                Div0Node_(DivNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // NotProvided is checked here as well as in createNext, because a later call
                    // at this node may pass a precision and must then fall through to another
                    // specialization.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && precisionValue instanceof NotProvided) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div0Node_(root);
                }

            }

        }

    }
}
