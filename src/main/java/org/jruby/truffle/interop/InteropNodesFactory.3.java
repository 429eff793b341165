package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<InteropNodes.SizeNode> {

        private SizeNodeFactory() {
        }

        @Override
        public Class<InteropNodes.SizeNode> getNodeClass() {
            return InteropNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated as a RubyNode.
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // One constructor form, taking an array of RubyNode arguments.
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public InteropNodes.SizeNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. A null
            // argument is passed through to create.
            if (arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SizeNodeFactory sizeNodeFactoryInstance;

        /**
         * The factory is built on the first request and reused after that.
         */
        public static NodeFactory<InteropNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static InteropNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.SizeNode.class)
        public static final class SizeNodeGen extends InteropNodes.SizeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private SizeNodeGen(RubyNode[] arguments) {
                // Only the first element is used as the child. Extra elements are ignored. A null
                // or empty array leaves the child null.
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
                // The child and the chosen case still run for their effects. Only the result is
                // dropped.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree would otherwise keep specialization nodes whose root still points
                // at the original node. They would then read the original's child and fields.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Changes only through setRoot while a tree is copied, so compiled code may treat
                 * it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the single child for the specialization machinery.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated exactly once per call, before dispatch on its result.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The first matching check wins. A value that is both a String and a
                    // TruffleObject therefore takes the String case.
                    if (arguments0Value instanceof String) {
                        return Size0Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // The interop node and branch profile are created once, when this case is
                        // installed. They are then shared by every later call that reaches this
                        // chain entry.
                        Node getSizeNode2 = root.createGetSizeNode();
                        BranchProfile exceptionProfile2 = BranchProfile.create();
                        return Size1Node_.create(root, getSizeNode2, exceptionProfile2);
                    }
                    // Null reports that no case applies to this value. There is no fallback for
                    // this node.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // The index orders entries in the chain. MAX_VALUE keeps this node as the
                    // tail, where unmatched values trigger further specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Index 0 places this node at the head of the chain once more than one case is
                    // active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // After the new case is merged, the chain is rewrapped so this node stays at
                    // its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no case of its own and forwards to the first real entry.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "size(String)", value = InteropNodes.SizeNode.class)
            private static final class Size0Node_ extends BaseNode_ {

                Size0Node_(SizeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The type is re-checked on every call. A value of another type falls through
                    // to the next entry and, at the tail, causes re-specialization.
                    if (arguments0Value instanceof String) {
                        String arguments0Value_ = (String) arguments0Value;
                        return root.size(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new Size0Node_(root);
                }
            }

            @GeneratedBy(methodName = "size(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.SizeNode.class)
            private static final class Size1Node_ extends BaseNode_ {

                @Child private Node getSizeNode;
                private final BranchProfile exceptionProfile;

                Size1Node_(SizeNodeGen root, Node getSizeNode, BranchProfile exceptionProfile) {
                    super(root, 2);
                    this.getSizeNode = getSizeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same guard as in createNext. A non-TruffleObject value moves on down the
                    // chain.
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.size(frameValue, arguments0Value_, getSizeNode, exceptionProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root, Node getSizeNode, BranchProfile exceptionProfile) {
                    return new Size1Node_(root, getSizeNode, exceptionProfile);
                }
            }
        }
    }

    @GeneratedBy(InteropNodes.BoxedNode.class)
    public static final class BoxedNodeFactory implements NodeFactory<InteropNodes.BoxedNode> {

        private BoxedNodeFactory() {
        }

        @Override
        public Class<InteropNodes.BoxedNode> getNodeClass() {
            return InteropNodes.BoxedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public InteropNodes.BoxedNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. A null
            // argument is passed through to create.
            if (arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static BoxedNodeFactory boxedNodeFactoryInstance;

        /**
         * The factory is built on the first request and reused after that.
         */
        public static NodeFactory<InteropNodes.BoxedNode> getInstance() {
            if (boxedNodeFactoryInstance == null) {
                boxedNodeFactoryInstance = new BoxedNodeFactory();
            }
            return boxedNodeFactoryInstance;
        }

        public static InteropNodes.BoxedNode create(RubyNode[] arguments) {
            return new BoxedNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.BoxedNode.class)
        public static final class BoxedNodeGen extends InteropNodes.BoxedNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            /**
             * Holds the cached type of the child's result for executeArguments0_. Null until the
             * first execution.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private BoxedNodeGen(RubyNode[] arguments) {
                // Only the first element is used as the child. A null or empty array leaves the
                // child null.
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Each expect helper returns the value in the requested type or throws with the
             * original value attached. That lets callers hand the value on down the chain.
             */
            private static CharSequence expectCharSequence(Object value) throws UnexpectedResultException {
                if (value instanceof CharSequence) {
                    return (CharSequence) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static byte expectByte(Object value) throws UnexpectedResultException {
                if (value instanceof Byte) {
                    return (byte) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static float expectFloat(Object value) throws UnexpectedResultException {
                if (value instanceof Float) {
                    return (float) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static short expectShort(Object value) throws UnexpectedResultException {
                if (value instanceof Short) {
                    return (short) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BoxedNodeGen root;

                BaseNode_(BoxedNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (BoxedNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Every case yields a boolean, which is boxed here for the generic entry
                    // point.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The cast cannot fail, because execute always returns the result of
                    // executeBoolean_.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Checks run from narrowest to broadest, and the first match wins. Booleans,
                    // bytes and shorts are claimed before the implicit integer, long and double
                    // checks can see them.
                    if (arguments0Value instanceof Boolean) {
                        return IsBoxed0Node_.create(root);
                    } else if (arguments0Value instanceof Byte) {
                        return IsBoxed1Node_.create(root);
                    } else if (arguments0Value instanceof Short) {
                        return IsBoxed2Node_.create(root);
                    } else if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        // The incoming value is passed in so the new entry can record which source
                        // class it converts from.
                        return IsBoxed3Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return IsBoxed4Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof Float) {
                        return IsBoxed5Node_.create(root);
                    } else if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return IsBoxed6Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof CharSequence) {
                        return IsBoxed7Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // The interop node and branch profile are created once, when the
                        // TruffleObject case is installed.
                        Node isBoxedNode9 = root.createIsBoxedNode();
                        BranchProfile exceptionProfile9 = BranchProfile.create();
                        return IsBoxed8Node_.create(root, isBoxedNode9, exceptionProfile9);
                    }
                    // Null lets the fallback node below take values that match none of the checks.
                    return null;
                }

                @Override
                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // Reads the child using the type recorded in arguments0Type_. Null means
                    // nothing has been seen yet. Boolean, double, int or long means the child is
                    // called through its typed execute method, which avoids boxing. Object means
                    // it is always called generically. The type only moves from null to a recorded
                    // type, and from any recorded type to Object.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                            return this.root.arguments0_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code is
                            // invalidated before it is first written. Otherwise compiled code
                            // would keep using the stale null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                // The first value is returned as the generic object. Only later
                                // calls use the typed path chosen here.
                                return _value;
                            } finally {
                                // This runs in a finally block, so a child that throws on its
                                // first run still leaves Object.class recorded. Profiling is
                                // therefore never retried.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed read failed, so the node falls back to generic reads for good.
                        // The value the child actually produced is carried by the exception and
                        // used unchanged. The child is not executed a second time.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BoxedNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Unboxes the result of specialization, which is always a Boolean for this
                    // node.
                    return (Boolean) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BoxedNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Reads the child once, then lets the first real entry dispatch on the value.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(boolean)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed0Node_ extends BaseNode_ {

                IsBoxed0Node_(BoxedNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    boolean arguments0Value_;
                    try {
                        // If the child produces something other than a boolean, the exception
                        // carries that value. It goes to the next entry without evaluating the
                        // child again.
                        arguments0Value_ = this.root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed0Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(byte)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed1Node_ extends BaseNode_ {

                IsBoxed1Node_(BoxedNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    byte arguments0Value_;
                    try {
                        // There is no typed byte read, so the child runs generically. expectByte
                        // turns a mismatch into the same fall-through path.
                        arguments0Value_ = expectByte(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Byte) {
                        byte arguments0Value_ = (byte) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed1Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(short)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed2Node_ extends BaseNode_ {

                IsBoxed2Node_(BoxedNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    short arguments0Value_;
                    try {
                        // There is no typed short read, so the child runs generically. expectShort
                        // turns a mismatch into the same fall-through path.
                        arguments0Value_ = expectShort(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Short) {
                        short arguments0Value_ = (short) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed2Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(int)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed3Node_ extends BaseNode_ {

                /**
                 * The class the integer value was first seen as. Later values must arrive as the
                 * same class to use this entry.
                 */
                private final Class<?> arguments0ImplicitType;

                IsBoxed3Node_(BoxedNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries for different source classes are kept as separate chain members
                    // instead of being merged.
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // A child that yields int directly is read with the typed method. Any
                        // other source class goes through the profiled read and is converted.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Both the implicit-integer check and the conversion use the recorded source
                    // class. A value convertible from a different class falls through.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed3Node_(root, arguments0Value);
                }
            }
        }
    }
}
