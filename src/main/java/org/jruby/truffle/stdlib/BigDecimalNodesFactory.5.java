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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.AddOpNode.class)
    public static final class AddOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddOpNode> {

        private static AddOpNodeFactory addOpNodeFactoryInstance = null;

        private AddOpNodeFactory() {
            super(BigDecimalNodes.AddOpNode.class, new Class<?>[]{
                    RubyNode.class, RubyNode.class},
                    new Class<?>[][]{{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.AddOpNode createNode(Object... arguments) {
            // null is accepted for each child; the arguments are cast and passed on to create
            // without being checked further.
            if (arguments.length == 2 && ((arguments[0] == null || arguments[0] instanceof RubyNode)) && ((arguments[1] == null || arguments[1] instanceof RubyNode))) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AddOpNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads starting
            // together can each build their own factory; the instances do not differ.
            if (addOpNodeFactoryInstance == null) {
                addOpNodeFactoryInstance = new AddOpNodeFactory();
            }
            return addOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddOpNode create(RubyNode a, RubyNode b) {
            return new AddOpNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.AddOpNode.class)
        public static final class AddOpNodeGen extends BigDecimalNodes.AddOpNode implements SpecializedNode {

            @Child
            private RubyNode a_;

            @Child
            private RubyNode b_;

            @Child
            private BaseNode_ specialization_;

            private AddOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b is passed through castB before it is stored, while a is stored as given.
                this.b_ = castB(b);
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
                // After a deep copy, every specialization still refers to the old root; updateRoot
                // points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final, so it is changed only through setRoot when a copy is
                 * made.
                 */
                @CompilerDirectives.CompilationFinal
                protected AddOpNodeGen root;

                BaseNode_(AddOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddOpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the operand children are supplied here; specialization_ is not one of
                    // them.
                    return new Node[]{root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    // Specializations are tried in index order: add, which is 1, before
                    // addSpecial, which is 2. When neither guard holds, null is returned and no
                    // specialization is created.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // For add, a only needs to be normal, while b must also be a BigDecimal;
                        // addSpecial below checks isRubyBigDecimal on b alone.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return AddNode_.create(root);
                        }
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return AddSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddOpNodeGen root) {
                    // The uninitialized node uses the maximum index so it always sorts to the end
                    // of the chain, behind every specialization that has been created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddOpNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain, ahead of
                    // specializations 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // Merging goes through polymorphicMerge, so adding a second specialization
                    // turns the chain polymorphic and does not replace the first.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // The polymorphic node only dispatches; every guard check happens in the nodes
                    // after it.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddNode_ extends BaseNode_ {

                AddNode_(AddOpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Values that fail the type check are passed on unchanged, so the last node in
                    // the chain decides what happens to them.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, aValue, bValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddNode_(root);
                }

            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                AddSpecialNode_(AddOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, aValue, bValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance = null;

        private AddNodeFactory() {
            super(BigDecimalNodes.AddNode.class, new Class<?>[]{
                    RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class<?>[][]{{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // All three arguments must be null or a RubyNode; any other count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyNode)) && ((arguments[1] == null || arguments[1] instanceof RubyNode)) && ((arguments[2] == null || arguments[2] instanceof RubyNode))) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new AddNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @Child
            private RubyNode a_;

            @Child
            private RubyNode b_;

            @Child
            private RubyNode precision_;

            @CompilerDirectives.CompilationFinal
            private Class<?> precisionType_;

            @Child
            private BaseNode_ specialization_;

            private AddNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                // precision_ is stored as given, and precisionType_ stays null until the first
                // execution records what type it produced.
                this.a_ = a;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                /**
                 * The frame is cast to VirtualFrame, so the specialization machinery must only
                 * call this with a virtual frame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    // Precision goes through the type-caching executor, while a and b are always
                    // executed generically here; the order is a, then b, then precision.
                    Object precisionValue_ = this.executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Both specializations need two DynamicObject operands and an implicit integer
                    // precision; anything else returns null, and no specialization is created for
                    // the values.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue))) {
                        return null;
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    // The normal case is checked first, so when both guards could match, add is
                    // chosen over addSpecial.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return AddNode_.create(root, precisionValue);
                    }
                    // addSpecial takes any BigDecimal b when at least one of a or b is not normal;
                    // a non-BigDecimal b with a non-normal a matches neither case.
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return AddSpecialNode_.create(root, precisionValue);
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
                    // The cached precision type decides which execute method is used: int calls
                    // executeInteger directly, null means not yet observed, and anything else
                    // takes the generic path.
                    Class<?> precisionType0 = root.precisionType_;
                    try {
                        if (precisionType0 == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType0 == null) {
                            // The first execution runs in the interpreter and invalidates compiled
                            // code, because it writes the compilation-final precisionType_ field.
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
                        // A non-int result after int was cached switches to Object for good, and
                        // the already computed value is returned instead of evaluating precision a
                        // second time.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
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

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 1);
                    // The implicit integer class is captured from the first precision value seen
                    // and stays fixed for this node.
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only when they captured the same
                    // implicit integer class for precision, so each such class gets its own chain
                    // entry.
                    return super.isSame(other) && precisionImplicitType == ((AddNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // With the int type cached, precision is read as a primitive without
                        // boxing; any other implicit type goes through the shared executor and is
                        // converted with expectImplicitInteger.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked after all three children are evaluated, so a failing
                    // guard still passes fully computed values to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The implicit integer check is tied to the class captured at creation; a
                    // precision of another implicit type falls through to the next node.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddNode_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddSpecialNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((AddSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddSpecialNode_(root, precisionValue);
                }

            }
        }
    }

}
