package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SetRLimitNode.class)
    public static final class SetRLimitNodeFactory implements NodeFactory<TrufflePosixNodes.SetRLimitNode> {

        private static SetRLimitNodeFactory setRLimitNodeFactoryInstance;

        private SetRLimitNodeFactory() {
        }

        public Class<TrufflePosixNodes.SetRLimitNode> getNodeClass() {
            return TrufflePosixNodes.SetRLimitNode.class;
        }

        public List getExecutionSignature() {
            // Two children: the resource value and the pointer to the limit structure.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(RubyNode[].class)});
        }

        public TrufflePosixNodes.SetRLimitNode createNode(Object... arguments) {
            // A single null is accepted and passed through as a null array. The constructor
            // tolerates that.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.SetRLimitNode> getInstance() {
            // The single factory instance is created on the first call and returned on every later
            // one.
            if (setRLimitNodeFactoryInstance == null) {
                setRLimitNodeFactoryInstance = new TrufflePosixNodesFactory.SetRLimitNodeFactory();
            }
            return setRLimitNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetRLimitNode create(RubyNode[] arguments) {
            return new TrufflePosixNodesFactory.SetRLimitNodeFactory.SetRLimitNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetRLimitNode.class)
        public static final class SetRLimitNodeGen extends TrufflePosixNodes.SetRLimitNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private SetRLimitNodeGen(RubyNode[] arguments) {
                // A null or short argument array leaves the missing children null. A child that is
                // missing fails only when it is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has its specialization nodes pointing at the old root.
                // updateRoot points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetRLimitNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetRLimitNodeGen root;

                BaseNode_(SetRLimitNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetRLimitNodeGen) root;
                }

                /**
                 * The order must match the argument order of acceptAndExecute: first argument,
                 * then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Children are evaluated left to right, first argument then second. Each child
                    // runs once per call, so any side effects happen in that order.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // execute always yields the int from executeInt_, boxed, so this cast unboxes
                    // it.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards for the only specialization are an implicit integer first and a Ruby
                    // pointer second. If either fails, null is returned and no specialization is
                    // built for these values.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyPointer(arguments1Value_)) {
                                // Each new setrlimit specialization gets its own branch profile,
                                // so the error path is tracked per specialization node.
                                BranchProfile errorProfile1 = BranchProfile.create();
                                return SetrlimitNode_.create(root, arguments0Value, errorProfile1);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments0_(com.oracle.truffle.api.frame.Frame frameValue) {
                    // arguments0Type_ is a one-way profile: null (no run yet), then int.class, and
                    // once Object.class it never returns to int. It is read into a local so one
                    // call sees a single value.
                    java.lang.Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first call runs before any compiled code relies on the type
                            // profile. It drops back to the interpreter and invalidates, so
                            // compiled code never sees the profile unset.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = java.lang.Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = java.lang.Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        }
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A child that returns something other than an int widens the profile to
                        // Object for good. From then on this node always uses the generic execute
                        // and never executeInteger.
                        this.root.arguments0Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetRLimitNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetRLimitNodeGen root) {
                    // The uninitialized node takes the largest index so that it sorts after every
                    // real specialization in the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetRLimitNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetRLimitNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetRLimitNodeGen root) {
                    // The polymorphic node takes index 0, ahead of the specializations it chains
                    // to, which use index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // The polymorphic head evaluates the children once and then lets the chain
                    // pick the first node whose guards accept the values.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetRLimitNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setrlimit(int, DynamicObject, BranchProfile)", value = TrufflePosixNodes.SetRLimitNode.class)
            private static final class SetrlimitNode_ extends BaseNode_ {

                private final java.lang.Class<?> arguments0ImplicitType;
                private final BranchProfile errorProfile;

                SetrlimitNode_(SetRLimitNodeGen root, Object arguments0Value, BranchProfile errorProfile) {
                    super(root, 1);
                    // Records which implicit-integer source class the first value had. Later
                    // values of a different class fail the guard in executeInt_ and go to the next
                    // node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.errorProfile = errorProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetrlimitNode_ o = (TrufflePosixNodesFactory.SetRLimitNodeFactory.SetRLimitNodeGen.SetrlimitNode_) other;
                    // Two setrlimit specializations count as the same only when their
                    // implicit-integer source classes match. Without this, values of different
                    // source classes would be treated as one specialization.
                    return this.arguments0ImplicitType == o.arguments0ImplicitType;
                }

                @Override public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value;
                    try {
                        // With an int source class the child is asked directly for an int,
                        // avoiding boxing. Any other class goes through the profiled generic path
                        // and is converted.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value =  this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value_ = this.executeArguments0_(frameValue);
                            arguments0Value =  RubyTypesGen.expectImplicitInteger(arguments0Value_, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second child must still run when the first one comes back with a
                        // non-int value. Both arguments are then evaluated exactly once, in order,
                        // before the call is handed to the next node.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already evaluated, so its int value is passed on
                        // rather than running that child a second time.
                        return getNext().executeInt_(frameValue, arguments0Value, ex.getResult());
                    }
                    if (RubyGuards.isRubyPointer(arguments1Value_)) {
                        return this.root.setrlimit(arguments0Value, arguments1Value_, this.errorProfile);
                    } else {
                        // The receiver was a DynamicObject but not a Ruby pointer. The
                        // already-evaluated values are handed down the chain instead of being
                        // evaluated again.
                        return getNext().executeInt_(frameValue, arguments0Value, arguments1Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks both guards on boxed values. Values that fail them fall through to
                    // the next node in the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        if (arguments1Value instanceof DynamicObject) {
                            int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyPointer(arguments1Value_)) {
                                return this.root.setrlimit(arguments0Value_, arguments1Value_, this.errorProfile);
                            }
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetRLimitNodeGen root, Object arguments0Value, BranchProfile errorProfile) {
                    return new SetrlimitNode_(root, arguments0Value, errorProfile);
                }
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.SetRuidNode.class)
    public static final class SetRuidNodeFactory implements NodeFactory<TrufflePosixNodes.SetRuidNode> {

        private static SetRuidNodeFactory setRuidNodeFactoryInstance;

        private SetRuidNodeFactory() {
        }

        public Class<TrufflePosixNodes.SetRuidNode> getNodeClass() {
            return TrufflePosixNodes.SetRuidNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(RubyNode[].class)});
        }

        public TrufflePosixNodes.SetRuidNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.SetRuidNode> getInstance() {
            if (setRuidNodeFactoryInstance == null) {
                setRuidNodeFactoryInstance = new TrufflePosixNodesFactory.SetRuidNodeFactory();
            }
            return setRuidNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetRuidNode create(RubyNode[] arguments) {
            return new TrufflePosixNodesFactory.SetRuidNodeFactory.SetRuidNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetRuidNode.class)
        public static final class SetRuidNodeGen extends TrufflePosixNodes.SetRuidNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private SetRuidNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetRuidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetRuidNodeGen root;

                BaseNode_(SetRuidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetRuidNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    return this.executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    // The only specialization needs an implicit integer. Any other value returns
                    // null and no specialization is built.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return SetruidNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments0_(com.oracle.truffle.api.frame.Frame frameValue) {
                    java.lang.Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = java.lang.Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = java.lang.Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        }
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetRuidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetRuidNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetRuidNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetRuidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetRuidNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetRuidNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setruid(int)", value = TrufflePosixNodes.SetRuidNode.class)
            private static final class SetruidNode_ extends BaseNode_ {

                private final java.lang.Class<?> arguments0ImplicitType;

                SetruidNode_(SetRuidNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records the implicit-integer source class the same way as for setrlimit.
                    // isSame and the guard below depend on it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    SetruidNode_ o = (TrufflePosixNodesFactory.SetRuidNodeFactory.SetRuidNodeGen.SetruidNode_) other;
                    // Specializations differ only by the source class of the uid value.
                    return this.arguments0ImplicitType == o.arguments0ImplicitType;
                }

                @Override public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value;
                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value =  this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value_ = this.executeArguments0_(frameValue);
                            arguments0Value =  RubyTypesGen.expectImplicitInteger(arguments0Value_, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-int first argument is passed on as the boxed value already
                        // produced, not evaluated again.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.setruid(arguments0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // A boxed value of the recorded source class is converted and passed to
                    // setruid. Anything else goes to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.setruid(arguments0Value_);
                    } else {
                        return this.getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(SetRuidNodeGen root, Object arguments0Value) {
                    return new SetruidNode_(root, arguments0Value);
                }
            }
        }
    }
}
