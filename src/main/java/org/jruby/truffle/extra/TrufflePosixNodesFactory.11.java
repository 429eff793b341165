package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

/**
 * Generated factories and specialization node generators for the POSIX nodes, which
 * dispatch among cached specializations based on the runtime types of their arguments.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    // Generated factory for SetenvNode; createNode(...) defers to create(RubyNode[])
    // below, which returns the dispatching node class.
    @GeneratedBy(TrufflePosixNodes.SetenvNode.class)
    public static final class SetenvNodeFactory implements NodeFactory<TrufflePosixNodes.SetenvNode> {

        private SetenvNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.SetenvNode> getNodeClass() {
            return TrufflePosixNodes.SetenvNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SetenvNode createNode(Object... arguments) {
            // Exactly one argument, either a RubyNode[] or null, is accepted. A null array is
            // allowed through to create, which leaves all children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SetenvNodeFactory setenvNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.SetenvNode> getInstance() {
            // Lazy creation is not synchronized, so racing threads may each build an instance.
            // Factories hold no state, so any of them serves.
            if (setenvNodeFactoryInstance == null) {
                setenvNodeFactoryInstance = new SetenvNodeFactory();
            }
            return setenvNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetenvNode create(RubyNode[] arguments) {
            return new SetenvNodeGen(arguments);
        }

        // Dispatching node that builds the specialization chain for setenv. It starts as
        // "uninitialized" and inserts typed specializations as call types are observed.
        @GeneratedBy(TrufflePosixNodes.SetenvNode.class)
        public static final class SetenvNodeGen extends TrufflePosixNodes.SetenvNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private SetenvNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null instead of throwing here.
                // The failure only shows later, when that child is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every new node starts unspecialized. The first execute installs a concrete
                // specialization.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization nodes must point their root at the copy,
                // not the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            // Base class for all specialization nodes; provides argument evaluation
            // and access to the next node in the chain.
            @GeneratedBy(TrufflePosixNodes.SetenvNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SetenvNodeGen root;

                BaseNode_(SetenvNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetenvNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result. This assumes every specialization of this node
                    // returns an Integer.
                    return (Integer) execute(frameValue);
                }

                // Decides which specialization applies to the observed argument values:
                // both Strings with an Integer third argument installs SetenvNode_.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The third argument must be an implicit integer, not only a boxed
                            // Integer. SetenvNode_ captures which implicit class it was, so a
                            // later value of a different implicit class does not match that node
                            // and builds a separate one.
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                // The String checks run after the type checks because isRubyString
                                // takes a DynamicObject. If any guard fails this returns null, and
                                // the caller gets no setenv specialization for these values.
                                if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                                    return SetenvNode_.create(root, arguments2Value);
                                }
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

                protected final Object executeArguments2_(Frame frameValue) {
                    // The child's value type is profiled once: null means unprofiled, int.class
                    // means the child has only produced Integer so far, Object.class means
                    // generic. Once Object.class is stored it never returns to int.class, so the
                    // profile only widens.
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        // First execution goes back to the interpreter and invalidates compiled
                        // code, because it writes arguments2Type_, which is compilation-final.
                        // Compiled code must not keep a folded value that is about to change.
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Profiled fetch of the child's value, recording whether its type stays
                            // stably "int" (implicit integer) or falls back to generic Object.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                    return _value;
                                }
                                _type = Object.class;
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                        return root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            // Initial (uninitialized) node: installed at creation time and fills in the
            // first concrete specialization on the first execution.
            @GeneratedBy(TrufflePosixNodes.SetenvNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetenvNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node ordered after
                    // every concrete specialization in the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized(...) specializes the chain for these values and then runs it.
                    // The result is cast to Integer because setenv specializations return int.
                    return (Integer) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetenvNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            // Polymorphic node: dispatches generically through the next node in the chain.
            @GeneratedBy(TrufflePosixNodes.SetenvNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetenvNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations it
                    // dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging in polymorphic state goes through polymorphicMerge, so a new
                    // specialization is added to the existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetenvNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            // The setenv(DynamicObject, DynamicObject, int) specialization itself. The cached
            // third-argument class lets the common int case call executeInteger() directly.
            @GeneratedBy(methodName = "setenv(DynamicObject, DynamicObject, int)", value = TrufflePosixNodes.SetenvNode.class)
            private static final class SetenvNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                SetenvNode_(SetenvNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Captures the implicit integer class of the value that created this node.
                    // Both the fast path and executeInt_ accept only values convertible from this
                    // class.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Two SetenvNode_ nodes are the same only when they also convert the third
                 * argument from the same implicit class. This lets a chain hold one node per
                 * source integer class without merging them.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SetenvNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the captured class is int itself, the child is asked for a
                        // primitive int directly, which avoids boxing. Any other implicit class
                        // goes through the profiled generic fetch and is then converted.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // ex.getResult() is the actual third value that failed the int
                        // expectation. Passing it on lets the next node or re-specialization see
                        // the real type.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return root.setenv(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return root.setenv(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetenvNodeGen root, Object arguments2Value) {
                    return new SetenvNode_(root, arguments2Value);
                }
            }
        }
    }

    // Generated factory for LchmodNode; same uninitialized/specialized/polymorphic
    // dispatch scheme as SetenvNode above, for the two-argument lchmod(String, int).
    @GeneratedBy(TrufflePosixNodes.LchmodNode.class)
    public static final class LchmodNodeFactory implements NodeFactory<TrufflePosixNodes.LchmodNode> {

        private LchmodNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.LchmodNode> getNodeClass() {
            return TrufflePosixNodes.LchmodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.LchmodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static LchmodNodeFactory lchmodNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.LchmodNode> getInstance() {
            if (lchmodNodeFactoryInstance == null) {
                lchmodNodeFactoryInstance = new LchmodNodeFactory();
            }
            return lchmodNodeFactoryInstance;
        }

        public static TrufflePosixNodes.LchmodNode create(RubyNode[] arguments) {
            return new LchmodNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.LchmodNode.class)
        public static final class LchmodNodeGen extends TrufflePosixNodes.LchmodNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private LchmodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public int executeInteger(VirtualFrame frameValue) {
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

            // Base class for the lchmod specialization nodes, mirroring BaseNode_ above.
            @GeneratedBy(TrufflePosixNodes.LchmodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected LchmodNodeGen root;

                BaseNode_(LchmodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LchmodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The mode must be an implicit integer and the path a Ruby String.
                        // Anything else yields no lchmod specialization.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return LchmodNode_.create(root, arguments1Value);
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // The same one-way profile as executeArguments2_ in setenv: null, then
                        // int.class or Object.class, and never back from Object.class to
                        // int.class.
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                    return _value;
                                }
                                _type = Object.class;
                                return _value;
                            } finally {
                                // Set in finally so that even a throwing first evaluation leaves
                                // the profile generic instead of unprofiled.
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-int result after int profiling widens the profile permanently. The
                        // value actually produced is still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            // Initial node for lchmod, analogous to SetenvNode's UninitializedNode_.
            @GeneratedBy(TrufflePosixNodes.LchmodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LchmodNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Integer) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LchmodNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            // Polymorphic node for lchmod, delegating to the next node in the chain.
            @GeneratedBy(TrufflePosixNodes.LchmodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LchmodNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LchmodNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            // The specialization for lchmod when the first argument is a Ruby String and the
            // second an Integer.
            @GeneratedBy(methodName = "lchmod(DynamicObject, int)", value = TrufflePosixNodes.LchmodNode.class)
            private static final class LchmodNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                LchmodNode_(LchmodNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality also requires the same captured implicit integer class for the mode
                    // argument.
                    return super.isSame(other) && arguments1ImplicitType == ((LchmodNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the captured class is int, the value is read as a primitive int.
                        // Other implicit classes are converted after a profiled fetch.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value that failed the int expectation is forwarded unchanged to the
                        // next node.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.lchmod(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry: this re-checks the types and the captured implicit class,
                    // then the String guard, and otherwise delegates down the chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.lchmod(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LchmodNodeGen root, Object arguments1Value) {
                    return new LchmodNode_(root, arguments1Value);
                }
            }
        }
    }
}
