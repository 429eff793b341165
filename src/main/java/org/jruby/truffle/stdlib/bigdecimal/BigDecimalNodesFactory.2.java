package org.jruby.truffle.stdlib.bigdecimal;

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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory implements NodeFactory<BigDecimalNodes.AddNode> {

        private AddNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.AddNode> getNodeClass() {
            return BigDecimalNodes.AddNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // Exactly three arguments, each a RubyNode or null; anything else is rejected rather
            // than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created without synchronization; a race can build two factories, but they hold no
         * state and behave alike.
         */
        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new AddNodeFactory.AddNodeGen(a, b, precision);
        }

        private static AddNodeFactory addNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @Node.Child private BaseNode_ specialization_;

            private AddNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // b is passed through castB before being stored; a and precision are stored
                // unchanged.
                this.b_ = castB(b);
                this.precision_ = precision;
                // Every new node starts uninitialized and specializes on its first execution.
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
                // After a copy the specialization chain still points at the old root, so it is
                // pointed at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order must match the execute_ parameters: a, b, precision.
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object a, Object b, Object precision);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    // Precision goes through the type-caching reader, while a and b are executed
                    // generically.
                    Object precisionValue_ = this.executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for values that reached the uninitialized node;
                 * returning null means no specialization accepts them.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Both operands must be DynamicObjects and the precision must be accepted as
                    // an implicit integer, or neither specialization applies.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Both operands are normal BigDecimals: use the plain add path. This check
                        // runs first, so it wins over the special path.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return AddNode_.create(root, precisionValue);
                        }
                        // b is a BigDecimal but at least one side is not normal: use addSpecial. A
                        // b that is not a BigDecimal matches neither guard.
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return AddSpecialNode_.create(root, precisionValue);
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

                protected final Object executePrecision_(Frame frameValue) {
                    // The precision child's observed type is cached on the root and shared by
                    // every specialization; null means not yet observed.
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        // Once an int has been seen, the child is asked for a primitive int; any
                        // other result throws and drops the cache to Object below.
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // First execution: leave compiled code, because the cached type is
                            // about to change.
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
                                // Set in finally so the type is recorded even when the child
                                // throws; a throw leaves it as Object, so later runs take the
                                // generic path.
                                root.precisionType_ = _type;
                            }
                        } else {
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way; precisionType_ never goes back to int.class after
                        // this.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, so it
                    // is reached only when no installed specialization matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // Reaching here triggers respecialization with the values already evaluated,
                    // so the children are not run again.
                    return uninitialized(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of the concrete specializations,
                    // which have indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // The head does no work of its own; it hands the call to the first
                    // specialization in the chain.
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddNode_ extends BaseNode_ {

                /**
                 * Implicit source type of precision recorded when this node was created; values of
                 * another implicit type fall through to the next node.
                 */
                private final Class<?> precisionImplicitType;

                AddNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two add nodes are the same only if they convert precision from the same
                    // implicit type, so differing types get separate chain entries.
                    return super.isSame(other) && this.precisionImplicitType == ((AddNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    DynamicObject bValue_;
                    int precisionValue_;
                    try {
                        // Operands are evaluated in order a, b, precision. When one has an
                        // unexpected type, the others are still evaluated before falling through,
                        // so no child is skipped or run twice.
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    try {
                        // Fast path: an int precision is read unboxed; other implicit types go
                        // through the shared reader and are then converted.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Precision did not convert: pass the raw value on so later nodes or
                        // respecialization can deal with it.
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked again on every call because a normal value now does not
                    // mean a normal value next time.
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    // Generic entry used from the polymorphic chain; it checks types and guards
                    // itself and passes the call on if any check fails.
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.add(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddSpecialNode_(AddNodeGen root, Object precisionValue) {
                    // Index 2 puts addSpecial after add in the chain, matching the order in which
                    // createNext tests the guards.
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((AddSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    DynamicObject bValue_;
                    int precisionValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Same rule as createNext: b must be a BigDecimal and at least one operand
                    // must not be normal.
                    if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b, precision);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddSpecialNode_(root, precisionValue);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory implements NodeFactory<BigDecimalNodes.SubOpNode> {

        private SubOpNodeFactory() {}

        @Override
        public Class<BigDecimalNodes.SubOpNode> getNodeClass() {
            return BigDecimalNodes.SubOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Exactly two arguments, each a RubyNode or null; other arities or types are rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubOpNode create(RubyNode a, RubyNode b) {
            return new SubOpNodeFactory.SubOpNodeGen(a, b);
        }

        private static SubOpNodeFactory subOpNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private SubOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // As in the add node, only b is passed through castB.
                this.b_ = castB(b);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubOpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order must match the execute_ parameters: a, b.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object a, Object b);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Same choice as for add, but with no precision operand. The normal-operand guard
                 * is tested first, so subNormal is preferred.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return SubNormalNode_.create(root);
                        }
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return SubSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    return uninitialized(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "subNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    // Index 1 puts subNormal ahead of subSpecial in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        // The guard is checked on each call; if it fails the values go down the
                        // chain and may trigger respecialization.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.subNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                SubSpecialNode_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object a, Object b) {
                    if ((a instanceof DynamicObject) && (b instanceof DynamicObject)) {
                        DynamicObject aValue_ = (DynamicObject) a;
                        DynamicObject bValue_ = (DynamicObject) b;
                        // b must be a BigDecimal and at least one operand must not be normal;
                        // otherwise the call is passed on.
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.subSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, a, b);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubSpecialNode_(root);
                }
            }
        }
    }
}
