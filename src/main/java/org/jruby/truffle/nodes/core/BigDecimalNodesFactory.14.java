package org.jruby.truffle.nodes.core;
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
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory extends NodeFactoryBase<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
            // The signature arrays describe one RubyNode child and a single constructor taking
            // context, source section and argument nodes, and must agree with createNode's checks.
            super(BigDecimalNodes.SignNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            // Each argument must be null or of the declared type, and there must be exactly three
            // of them; anything else is rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            // The singleton is created lazily with no synchronization, so two threads racing here
            // may each build a factory; the instances are interchangeable because the constructor
            // holds no state beyond fixed signature data.
            if (signNodeFactoryInstance == null) {
                signNodeFactoryInstance = new SignNodeFactory();
            }
            return signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SignNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The child is supplied so the specialization machinery can re-evaluate it
                    // when rewriting; it must be the same node that execute reads.
                    return new Node[] { root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }


                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast relies on every specialization of this node returning an
                    // int.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Classification order matters: a normal zero must match here before the
                        // non-zero normal case, so the second branch repeats the isNormal test and
                        // negates isNormalZero to keep the three guards mutually exclusive.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalZeroNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalNode_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SignSpecialNode_.create(root);
                        }
                    }
                    // Anything that is not a RubyBasicObject matches no specialization; returning
                    // null lets the specialization machinery treat the value as unsupported.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SignNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, so it runs only after every installed specialization has declined the
                    // value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first call with a given kind of value lands here; uninitialized picks a
                    // specialization through createNext, installs it and returns its result, which
                    // is then unboxed to int.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SignNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specific specializations,
                    // so it heads the chain once more than one of them is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging keeps the existing chain and adds the new specialization instead of
                    // replacing it, so previously seen kinds of value keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The polymorphic node computes nothing itself; it evaluates the child once
                    // and hands the value to the chain below it.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "signNormalZero(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    // Indices 1, 2 and 3 fix the order of the sign specializations within the
                    // chain: normal zero, then normal non-zero, then special values.
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        // Asking the child for a RubyBasicObject directly avoids boxing on the
                        // fast path; an UnexpectedResultException carries the actual value for the
                        // slow path.
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the child produces something other than a RubyBasicObject, the
                        // boxed result is passed down the chain rather than failing, so a later
                        // specialization or the uninitialized node can still handle it.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormalZero(arguments0Value_);
                    }
                    // The value has the right type but fails this guard, so the remaining chain
                    // decides; each specialization only answers for inputs its own guard accepts.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The generic entry re-checks type and guard because it can receive any value
                    // passed down from a node earlier in the chain.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormalZero(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "signNormal(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                SignNormalNode_(SignNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // This guard has to stay the exact complement of the zero guard within normal
                    // values, otherwise a value could match two sign specializations or none.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormal(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "signSpecial(RubyBasicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Every value that is not normal goes to signSpecial, whether or not it is
                    // zero, so the three sign guards together cover all RubyBasicObject inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.signSpecial(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.signSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }
            }

            private SignNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first argument node is used. A null or empty array leaves the child
                // null, and executing the node would then fail when the child is evaluated.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node starts uninitialized and specializes on first execution, so a
                // node has no fast path until it has seen a value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost comes from the current specialization chain, so it changes as
                // the node rewrites itself.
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
            public int executeInteger(VirtualFrame frameValue) {
                // executeInteger on the node is routed to executeInt on the chain; the names
                // differ between RubyNode and the specialization base.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specializations pointing at the old
                // root; updateRoot re-links them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<BigDecimalNodes.ZeroNode> {

        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(BigDecimalNodes.ZeroNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ZeroNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static BigDecimalNodes.ZeroNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ZeroNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends BigDecimalNodes.ZeroNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }


                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The unboxing cast relies on every specialization of this node returning a
                    // boolean.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Unlike sign, zero needs only two cases: normal values go to zeroNormal
                        // and every other RubyBasicObject goes to zeroSpecial, so the guards cover
                        // all of them.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ZeroNormalNode_.create(root);
                        } else {
                            return ZeroSpecialNode_.create(root);
                        }
                    }
                    // Values that are not RubyBasicObject match neither zero specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // The maximum index keeps this node at the tail, behind every installed zero
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    // Index 0 puts the polymorphic node in front of both zero specializations once
                    // both are in use.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroNormal(RubyBasicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroNormalNode_ extends BaseNode_ {

                ZeroNormalNode_(ZeroNodeGen root) {
                    // Indices 1 and 2 order the normal case before the special case in the chain.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-RubyBasicObject result is handed on boxed so the rest of the chain
                        // can still decide.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroSpecial(RubyBasicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroSpecialNode_ extends BaseNode_ {

                ZeroSpecialNode_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Special values are exactly the ones that fail isNormal, making this guard
                    // the complement of zeroNormal's.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroSpecialNode_(root);
                }
            }

            private ZeroNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same child rule as the sign node: only the first argument is kept, and null or
                // an empty array leaves no child to evaluate.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-linking after copying keeps the copied zero specializations bound to the new
                // root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }
}
