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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.ExponentNode.class)
    public static final class ExponentNodeFactory implements NodeFactory<BigDecimalNodes.ExponentNode> {

        private static ExponentNodeFactory exponentNodeFactoryInstance;

        private ExponentNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.ExponentNode> getNodeClass() {
            return BigDecimalNodes.ExponentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // There is a single construction signature: one RubyNode array holding the argument
            // children.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.ExponentNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. Any other
            // shape is rejected rather than adapted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The singleton is created lazily without synchronization. Concurrent first calls may
         * build more than one instance. The factory holds no state, so any of them behaves the
         * same.
         */
        public static NodeFactory<BigDecimalNodes.ExponentNode> getInstance() {
            if (exponentNodeFactoryInstance == null) {
                exponentNodeFactoryInstance = new ExponentNodeFactory();
            }
            return exponentNodeFactoryInstance;
        }

        public static BigDecimalNodes.ExponentNode create(RubyNode[] arguments) {
            return new ExponentNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ExponentNode.class)
        public static final class ExponentNodeGen extends BigDecimalNodes.ExponentNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ExponentNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the child null, and
                // executing such a node would then fail with a NullPointerException.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Each node starts uninitialized and picks a specialization from the first value
                // it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the tree is copied, the specialization chain still points at the old root.
                // updateRoot rebinds it, so the copy runs against its own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * This helper unboxes only an exact Integer. Any other value, including a Long, is
             * rethrown inside UnexpectedResultException so the caller can take the boxed result
             * instead.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return ((Integer) value).intValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * This helper unboxes only an exact Long. An Integer result is not widened and is
             * reported as unexpected.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return ((Long) value).longValue();
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final. It changes only through setRoot during a deep
                 * copy, so compiled code may treat it as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected ExponentNodeGen root;

                BaseNode_(ExponentNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExponentNodeGen) root;
                }

                /**
                 * This exposes the single argument child to the specialization framework, for
                 * example for rewrite and introspection.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Exactly one of the three guards below holds for any DynamicObject, so
                        // once the argument is a DynamicObject a specialization is always found.
                        // Anything else returns null, which tells the specialization machinery
                        // that no specialization applies.
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return ExponentNode_.create(root);
                        }
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return ExponentZeroNode_.create(root);
                        }
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return ExponentSpecialNode_.create(root);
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

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExponentNodeGen root) {
                    // 2147483647 is Integer.MAX_VALUE. This index sorts the uninitialized node
                    // after every real specialization, so it always stays at the end of the chain.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExponentNodeGen root) {
                    // Index 0 puts the polymorphic head before every specialization, whose indices
                    // start at 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The ordinary merge result is passed through polymorphicMerge. That way,
                    // adding a second specialization turns the chain into a polymorphic one
                    // instead of replacing the first specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic node only delegates. The actual dispatch happens in the
                    // chain of specializations linked through next.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponent(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentNode_ extends BaseNode_ {

                ExponentNode_(ExponentNodeGen root) {
                    super(root, 1);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced something other than a DynamicObject. The actual
                        // value is passed on through the generic path, so a later specialization
                        // or a rewrite can still handle it.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // The guard is checked again even on the typed path, because the chain may be
                    // polymorphic. A value that fails it falls through to the next node, which may
                    // be another specialization or the uninitialized node that rewrites the chain.
                    if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                        return root.exponent(arguments0Value_);
                    }
                    // The result of the next node is unboxed as a long. A value of another type
                    // raises UnexpectedResultException, which carries the value back to the caller
                    // for the generic path.
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return root.exponent(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponentZero(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentZeroNode_ extends BaseNode_ {

                ExponentZeroNode_(ExponentNodeGen root) {
                    super(root, 2);
                }

                /**
                 * The zero and special cases return int, so they override executeInt. The normal
                 * nonzero case overrides executeLong instead. A caller asking for the other
                 * primitive type goes through execute and the expect helpers.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                        return root.exponentZero(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return root.exponentZero(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "exponentSpecial(DynamicObject)", value = BigDecimalNodes.ExponentNode.class)
            private static final class ExponentSpecialNode_ extends BaseNode_ {

                ExponentSpecialNode_(ExponentNodeGen root) {
                    super(root, 3);
                }

                /**
                 * The guard here is the complement of isNormal, so NaN, infinities and other
                 * non-normal values all land in this node regardless of zero-ness.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return root.exponentSpecial(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.exponentSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AbsNode.class)
    public static final class AbsNodeFactory implements NodeFactory<BigDecimalNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance;

        private AbsNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.AbsNode> getNodeClass() {
            return BigDecimalNodes.AbsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.AbsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AbsNode> getInstance() {
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BigDecimalNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AbsNode.class)
        public static final class AbsNodeGen extends BigDecimalNodes.AbsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private AbsNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AbsNodeGen root;

                BaseNode_(AbsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AbsNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Normal values take the plain abs path. Every other DynamicObject falls
                        // to the special path, so a DynamicObject always gets a specialization
                        // here.
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return AbsNode_.create(root);
                        }
                        {
                            // Fresh profiles are created for each special specialization instance.
                            // That way, each branch for negative infinity, negative zero and
                            // positive infinity is recorded separately for this node only.
                            BranchProfile negInfProfile2 = BranchProfile.create();
                            BranchProfile negZeroProfile2 = BranchProfile.create();
                            BranchProfile posInfProfile2 = BranchProfile.create();
                            return AbsSpecialNode_.create(root, negInfProfile2, negZeroProfile2, posInfProfile2);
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

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AbsNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AbsNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "abs(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsNode_ extends BaseNode_ {

                AbsNode_(AbsNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.abs(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root) {
                    return new AbsNode_(root);
                }

            }

            @GeneratedBy(methodName = "absSpecial(VirtualFrame, DynamicObject, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsSpecialNode_ extends BaseNode_ {

                /**
                 * These profiles are owned by this node and passed unchanged to absSpecial on
                 * every call, which keeps the branch history across executions.
                 */
                private final BranchProfile negInfProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile posInfProfile;

                AbsSpecialNode_(AbsNodeGen root, BranchProfile negInfProfile, BranchProfile negZeroProfile, BranchProfile posInfProfile) {
                    super(root, 2);
                    this.negInfProfile = negInfProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.posInfProfile = posInfProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only non-normal values reach absSpecial. Normal values fall through to
                        // the next node in the chain.
                        if (!(BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return root.absSpecial(frameValue, arguments0Value_, negInfProfile, negZeroProfile, posInfProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(AbsNodeGen root, BranchProfile negInfProfile, BranchProfile negZeroProfile, BranchProfile posInfProfile) {
                    return new AbsSpecialNode_(root, negInfProfile, negZeroProfile, posInfProfile);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.RoundNode.class)
    public static final class RoundNodeFactory implements NodeFactory<BigDecimalNodes.RoundNode> {

        private static RoundNodeFactory roundNodeFactoryInstance;

        private RoundNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.RoundNode> getNodeClass() {
            return BigDecimalNodes.RoundNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Round takes three argument children, but only one RubyNode array is accepted at
            // construction. The node class receives that array as is.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.RoundNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.RoundNode> getInstance() {
            if (roundNodeFactoryInstance == null) {
                roundNodeFactoryInstance = new RoundNodeFactory();
            }
            return roundNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundNode create(RubyNode[] arguments) {
            return new RoundNodeGen(arguments);
        }
    }
}
