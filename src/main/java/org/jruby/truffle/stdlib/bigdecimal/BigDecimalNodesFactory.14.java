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
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory implements NodeFactory<BigDecimalNodes.NanNode> {

        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.NanNode> getNodeClass() {
            return BigDecimalNodes.NanNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Only a single RubyNode[] (or null) is accepted, matching the one signature listed in
            // getNodeSignatures.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton without synchronization. Two threads racing here may each build
         * a factory, which is harmless because the factory holds no state.
         */
        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (NanNodeFactory.nanNodeFactoryInstance == null) {
                NanNodeFactory.nanNodeFactoryInstance = new NanNodeFactory();
            }
            return NanNodeFactory.nanNodeFactoryInstance;
        }

        public static BigDecimalNodes.NanNode create(RubyNode[] arguments) {
            return new BigDecimalNodesFactory.NanNodeFactory.NanNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private NanNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null, and every execute path
                // dereferences it at once, so callers must pass at least one child node.
                this.arguments0_ = (((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null));
                this.specialization_ = BigDecimalNodesFactory.NanNodeFactory.NanNodeGen.UninitializedNode_.create(this);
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
                // After copying, the specialization nodes still point at the old root; updateRoot
                // rebinds them through setRoot to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant; setRoot only
                 * changes it while the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected NanNodeGen root;

                BaseNode_(NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NanNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children supplied to the DSL runtime are read from the root, so they
                    // reflect the current child after a rewrite.
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                    // The cast unboxes the generic result. It holds only while every
                    // specialization returns a boolean.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The normal/special split decides which specialization is installed; a
                        // later value of the other kind falls through getNext() and adds the other
                        // specialization to the chain.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NanNormalNode_.create(root);
                        } else {
                            return NanSpecialNode_.create(root);
                        }
                    } else {
                        // Anything that is not a DynamicObject gets no specialization, so the
                        // Truffle DSL runtime handles the value as unsupported rather than calling
                        // nanNormal or nanSpecial.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NanNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, after every concrete specialization (index 1 to 3) and the
                    // polymorphic head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NanNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations; it only
                    // forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain, then lets polymorphicMerge
                    // decide whether the chain stays polymorphic or must be rewritten.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once, then hands the value to the first specialization
                    // behind this node.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "nanNormal(DynamicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanNormalNode_ extends BaseNode_ {

                NanNormalNode_(NanNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is checked again on every call because the node stays installed
                    // for later values of a different kind.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "nanSpecial(DynamicObject)", value = BigDecimalNodes.NanNode.class)
            private static final class NanSpecialNode_ extends BaseNode_ {

                NanSpecialNode_(NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negation of the NanNormalNode_ guard, so exactly one of the two NaN
                    // specializations accepts any given DynamicObject.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory implements NodeFactory<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SignNode> getNodeClass() {
            return BigDecimalNodes.SignNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            if (BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance == null) {
                BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance = new SignNodeFactory();
            }
            return BigDecimalNodesFactory.SignNodeFactory.signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyNode[] arguments) {
            return new BigDecimalNodesFactory.SignNodeFactory.SignNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private SignNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null && 0 < arguments.length)) ? (arguments[0]) : (null));
                this.specialization_ = BigDecimalNodesFactory.SignNodeFactory.SignNodeGen.UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) {
                // executeInteger on the node delegates to executeInt on the chain, so typed
                // callers avoid boxing the sign.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SignNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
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
                    // Same unboxing as the boolean variant: every sign specialization returns an
                    // int, so the cast does not fail for supported values.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The three guards cover every DynamicObject: normal zero, normal non-zero
                        // and non-normal. Zero is tested before non-zero, so a normal zero never
                        // reaches signNormal.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return SignNormalZeroNode_.create(root);
                        } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            // Each installed SignNormalNode_ gets its own fresh profile, so branch
                            // counts for the sign test are not shared with other call sites or
                            // with later re-specializations.
                            ConditionProfile positiveProfile2 = ConditionProfile.createBinaryProfile();
                            return SignNormalNode_.create(root, positiveProfile2);
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SignSpecialNode_.create(root);
                        }
                    }
                    // The guards are exhaustive for DynamicObject, so this return is reached only
                    // for other types, which leaves the value unsupported.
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
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SignNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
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

            @GeneratedBy(methodName = "signNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Both conditions are needed: isNormalZero is tested only together with
                    // isNormal, so that a special value is never classified as zero.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormalZero(frameValue, arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormalZero(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "signNormal(VirtualFrame, DynamicObject, ConditionProfile)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                private final ConditionProfile positiveProfile;

                SignNormalNode_(SignNodeGen root, ConditionProfile positiveProfile) {
                    super(root, 2);
                    this.positiveProfile = positiveProfile;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A normal non-zero value goes to signNormal with the profile created when
                    // this node was installed.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.signNormal(frameValue, arguments0Value_, positiveProfile);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.signNormal(frameValue, arguments0Value_, positiveProfile);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root, ConditionProfile positiveProfile) {
                    return new SignNormalNode_(root, positiveProfile);
                }

            }

            @GeneratedBy(methodName = "signSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // Non-normal values take this path whatever their magnitude, so the zero test
                    // is not applied to them.
                    if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.signSpecial(frameValue, arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.signSpecial(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }

            }
        }
    }
}
