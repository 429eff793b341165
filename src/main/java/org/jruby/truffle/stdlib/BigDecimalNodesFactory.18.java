package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.GetIntegerConstantNode.class)
    public static final class GetIntegerConstantNodeGen extends BigDecimalNodes.GetIntegerConstantNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode name_;

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private GetIntegerConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            super(context, sourceSection);
            this.module_ = module;
            this.name_ = name;
        }

        /**
         * Only one specialization exists, so the cost is fixed at monomorphic rather than derived
         * from a chain.
         */
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public int executeGetIntegerConstant(VirtualFrame frame, DynamicObject moduleValue, String nameValue) {
            if (RubyGuards.isRubyModule(moduleValue)) {
                return doInteger(frame, moduleValue, nameValue);
            }
            throw unsupported(moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeInteger(frame);
        }

        @Override
        public void executeVoid(VirtualFrame frame) {
            executeInteger(frame);
        }

        /**
         * Evaluates module before name, keeping left-to-right order even on the failure paths.
         */
        @Override
        public int executeInteger(VirtualFrame frame) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object nameValue_  = this.name_.execute(frame);
                throw unsupported(ex.getResult(), nameValue_);
            }
            String nameValue_;
            try {
                nameValue_ = expectString(this.name_.execute(frame));
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            if (RubyGuards.isRubyModule(moduleValue_)) {
                return doInteger(frame, moduleValue_, nameValue_);
            }
            throw unsupported(moduleValue_, nameValue_);
        }

        /**
         * Builds the exception reported when no specialization matches. The first time this
         * happens the compiled code is invalidated, so later compilations see the flag and do not
         * assume this path is unreachable.
         */
        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            // The flag is compilation-final; it only ever goes from false to true, and the
            // invalidation is done before writing it so compiled code never holds a stale value.
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{
                    this.module_,
                    this.name_
                }, new Object[]{
                    moduleValue, nameValue});
        }

        /**
         * Narrows an evaluated child value to String; any other type, including null, is rethrown
         * as UnexpectedResultException carrying the original value.
         */
        private static String expectString(Object value) throws UnexpectedResultException {
            if (value instanceof String) {
                return (String) value;
            }
            throw new UnexpectedResultException(value);
        }

        public static BigDecimalNodes.GetIntegerConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new GetIntegerConstantNodeGen(context, sourceSection, module, name);
        }

    }
    /**
     * Reflective factory for SignNode; creation takes a context, a source section and an argument
     * array whose first element is the only child used.
     */
    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory extends NodeFactoryBase<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
            super(BigDecimalNodes.SignNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            // Each argument may be null but, if present, must have the declared type; any other
            // count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates a single shared factory. The null check is unsynchronized, so concurrent
         * first calls may build more than one instance.
         */
        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            if (signNodeFactoryInstance == null) {
                signNodeFactoryInstance = new SignNodeFactory();
            }
            return signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SignNodeGen(context, sourceSection, arguments);
        }

        /**
         * SignNode with a rewritable chain of specialization nodes; the root delegates every
         * execute call to the head of that chain.
         */
        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private SignNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only arguments[0] is kept; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return this.specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                return this.specialization_.executeInt(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After copying, the specialization nodes must point back at the new root rather than
             * the original one.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-pointer to the owning root, used to reach the argument child and the sign
                 * methods; setRoot reassigns it after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SignNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                            this.root.arguments0_
                        };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    return executeInt_((VirtualFrame) frame, argument);
                }

                public abstract int executeInt_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    Object argumentValue = this.root.arguments0_.execute(frame);
                    return executeInt_(frame, argumentValue);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                /**
                 * The generic path returns a boxed Integer, which is unboxed here.
                 */
                public int executeInt(VirtualFrame frame) {
                    return (int) execute(frame);
                }

                /**
                 * Chooses a specialization for a value that has not matched yet. The three guards
                 * cover every DynamicObject: normal and zero, normal and nonzero, or not normal.
                 * Only a non-DynamicObject gets null, meaning unsupported.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return SignNormalZeroNode_.create(this.root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return SignNormalNode_.create(this.root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                            return SignSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SignNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, after
                    // every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    // Specializes on this argument, rewriting the chain, and returns the result of
                    // that first execution.
                    return (int) uninitialized(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                 * specializations numbered 1 to 3.
                 */
                PolymorphicNode_(SignNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argument) {
                    // A new specialization is merged into the existing chain instead of replacing
                    // it, so values seen earlier keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argument));
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    Object argumentValue = this.root.arguments0_.execute(frame);
                    return getNext().executeInt_(frame, argumentValue);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Fast path for a normal BigDecimal equal to zero. If the guard fails, the value is
             * passed down the chain rather than rejected.
             */
            @GeneratedBy(methodName = "signNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Asks the child for a DynamicObject directly to avoid boxing; any other result
                 * type falls through to the next node with the value it produced.
                 */
                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                        return this.root.signNormalZero(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return this.root.signNormalZero(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }

            }
            /**
             * Fast path for a normal BigDecimal that is not zero; the guard is the exact
             * complement of the zero case among normal values.
             */
            @GeneratedBy(methodName = "signNormal(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                SignNormalNode_(SignNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                        return this.root.signNormal(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return this.root.signNormal(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalNode_(root);
                }

            }
            /**
             * Fast path for any value that is not normal, whatever isNormal counts as special;
             * zero is not tested here.
             */
            @GeneratedBy(methodName = "signSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                        return this.root.signSpecial(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                            return this.root.signSpecial(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }

            }
        }

    }
}
