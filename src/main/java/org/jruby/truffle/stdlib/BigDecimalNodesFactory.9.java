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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.MultNode.class)
    public static final class MultNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultNode> {

        private static MultNodeFactory multNodeFactoryInstance;

        private MultNodeFactory() {
            super(BigDecimalNodes.MultNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.MultNode createNode(Object... arguments) {
            // Each argument has to be null or a RubyNode, and there have to be exactly three;
            // anything else is refused rather than cast, so a wrong call fails here and not later
            // inside create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultNode> getInstance() {
            // Lazy creation with no locking: two threads may each build a factory, but the
            // instances do not differ, so whichever one is kept does the same job.
            if (multNodeFactoryInstance == null) {
                multNodeFactoryInstance = new MultNodeFactory();
            }
            return multNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new MultNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.MultNode.class)
        public static final class MultNodeGen extends BigDecimalNodes.MultNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Child private BaseNode_ specialization_;

            private MultNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // Only b goes through castB before it is stored; a and precision are stored as
                // they were given.
                this.b_ = super.castB(b);
                this.precision_ = precision;
                // Every node starts uninitialized, and the first execute replaces this child with
                // a specialized chain built from the values actually seen.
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
                // A deep copy still has specialization nodes whose root field points at the old
                // node; updateRoot points them at the copy so that children are read from the
                // right tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected MultNodeGen root;

                /**
                 * The index orders the specializations inside a chain: 0 is polymorphic, 1 to 4
                 * are the mult variants, and Integer.MAX_VALUE keeps the uninitialized node last.
                 */
                BaseNode_(MultNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MultNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_, this.root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return execute_((VirtualFrame) frameValue, arg1Value, arg2Value, arg3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The operands are evaluated in a fixed order, a, then b, then precision, so
                    // side effects in the child nodes happen in source order on every path.
                    Object arg1Value = this.root.a_.execute(frameValue);
                    Object arg2Value = this.root.b_.execute(frameValue);
                    Object arg3Value = this.executePrecision_(frameValue);
                    return execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                /**
                 * No result-free fast path exists; the multiplication runs in full and its value
                 * is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b = (DynamicObject) arg2Value;
                            // Every specialization takes precision as an implicit integer; if it
                            // is not one, no specialization applies and null is returned, which
                            // leaves the choice of what to do next to the specialization
                            // machinery.
                            if (RubyTypesGen.isImplicitInteger(arg3Value)) {
                                // The four guards split on whether a is normal and whether b is a
                                // normal or a special BigDecimal, and they are tested in the same
                                // order as the indices 1 to 4. If b is neither normal nor special,
                                // nothing matches and null is returned.
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b)) {
                                    // The concrete precision value is passed in so the new node
                                    // can remember which implicit integer class it was built for.
                                    return MultNode_.create(this.root, arg3Value);
                                } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b)) {
                                    return MultNormalSpecialNode_.create(this.root, arg3Value);
                                } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b)) {
                                    return MultSpecialNormalNode_.create(this.root, arg3Value);
                                } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b)) {
                                    return MultSpecialNode_.create(this.root, arg3Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // On the first run, records whether the precision child yields an int.
                protected final Object executePrecision_(Frame frameValue) {
                    // The cached precision kind is read once into a local so one call sees a
                    // single decision; null means not yet probed, int.class means ask the child
                    // for a primitive int, Object.class means always take the boxed path.
                    Class<?> precisionType = root.precisionType_;
                    try {
                        if (precisionType == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (precisionType == null) {
                                // The first probe changes a compilation-final field, so any
                                // compiled code that assumed the old value has to be invalidated
                                // before the write.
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
                            }
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MultNodeGen root) {
                    // Integer.MAX_VALUE puts this node after every real specialization, so it is
                    // reached only when none of them accept the arguments, and it then triggers
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return uninitialized(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MultNodeGen root) {
                    // Index 0 places the polymorphic head ahead of all specializations once
                    // several of them are in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg1Value, arg2Value, arg3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    // This head does no checks of its own; it hands the call to the first
                    // specialization in the chain, and each one passes to getNext() if its guard
                    // fails.
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNode_ extends BaseNode_ {

                /**
                 * This records which implicit integer class the precision had when the node was
                 * built. Nodes of the same specialization that saw different precision classes are
                 * not merged, which is why isSame compares this field.
                 */
                private final Class<?> precisionImplicitType;

                MultNode_(MultNodeGen root, Object precision) {
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // a has already been evaluated and returned a non-DynamicObject result; b
                        // and precision still have to be run so the next node receives all three
                        // values.
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        // If precision was first seen as an int, executeInteger avoids boxing;
                        // otherwise the shared probe is used and the value is converted to int
                        // according to the recorded class.
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A precision of another type goes to the rest of the chain, which may add
                        // another specialization for it.
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // The types match, but the normal/special guard is tested again on every call,
                    // because the same types can carry either kind of value.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                        return this.root.mult(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            // The check uses the class recorded when the node was built, so a
                            // precision of another integer class falls through instead of being
                            // converted here.
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                                    return this.root.mult(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNormalSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNormalSpecialNode_(MultNodeGen root, Object precision) {
                    // Index 2: normal a with special b.
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultNormalSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // a must be normal and b special; any other combination goes to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                        return this.root.multNormalSpecial(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                                    return this.root.multNormalSpecial(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultNormalSpecialNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNormalNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNormalNode_(MultNodeGen root, Object precision) {
                    // Index 3: special a with normal b.
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultSpecialNormalNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // The negation of isNormal(a) decides whether a is treated as special, so a
                    // special a is whatever is not normal.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                        return this.root.multSpecialNormal(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                                    return this.root.multSpecialNormal(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultSpecialNormalNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNode_(MultNodeGen root, Object precision) {
                    // Index 4: a and b both special.
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // a must not be normal and b must be special; this is the last real
                    // specialization before the uninitialized tail.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                        return this.root.multSpecial(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                                    return this.root.multSpecial(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultSpecialNode_(root, precision);
                }
            }

        }
    }

}
