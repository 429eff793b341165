package org.jruby.truffle.extra;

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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SetUidNode.class)
    public static final class SetUidNodeFactory implements NodeFactory<TrufflePosixNodes.SetUidNode> {

        private static SetUidNodeFactory setUidNodeFactoryInstance;

        private SetUidNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.SetUidNode> getNodeClass() {
            return TrufflePosixNodes.SetUidNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // One child operand, the uid.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SetUidNode createNode(Object... arguments) {
            // Exactly one argument is accepted: the children array, or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.SetUidNode> getInstance() {
            if (setUidNodeFactoryInstance == null) {
                setUidNodeFactoryInstance = new SetUidNodeFactory();
            }
            return setUidNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetUidNode create(RubyNode[] arguments) {
            return new SetUidNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetUidNode.class)
        public static final class SetUidNodeGen extends TrufflePosixNodes.SetUidNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class arguments0Type_;

            @Node.Child private BaseNode_ specialization_;

            private SetUidNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child unset. Executing the node in that state
                // would fail when the child is read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows whichever specialization currently heads the chain.
                return this.specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain is pointed at the new root, so copies do
                // not read children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetUidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetUidNodeGen root;

                BaseNode_(SetUidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SetUidNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The generic path boxes its result. This cast relies on every specialization
                    // returning an int.
                    return (Integer) execute(frameValue);
                }

                /**
                 * Only values that RubyTypesGen accepts as implicit integers get a setuid
                 * specialization. Returning null means no specialization applies to this value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return SetuidNode_.create(this.root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates the first child using a per-node type profile held in arguments0Type_.
                 * A null profile means the child has not run yet; int.class means every value so
                 * far was an Integer, so the unboxed executeInteger path is used; Object.class
                 * means the generic path is used from now on.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first run changes a compilation-final field, so any compiled
                            // code that assumed the old profile is dropped here before the profile
                            // is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetUidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetUidNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // after every real specialization (index 1) and behind the polymorphic head
                    // (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Specializes on the actual value and runs the result. The cast assumes the
                    // chosen specialization yields an Integer.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetUidNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.SetUidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetUidNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once more than one specialization exists, this node stays as the head and
                    // new entries are merged into the chain behind it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Evaluates the children once here and then walks the chain with the values,
                 * instead of letting each entry evaluate the children again.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetUidNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "setuid(int)", value = TrufflePosixNodes.SetUidNode.class)
            private static final class SetuidNode_ extends BaseNode_ {

                private final Class arguments0ImplicitType;

                SetuidNode_(SetUidNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records which class the first seen value had, so later values are converted
                    // the same way and others fall through to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Two setuid specializations count as the same only if they accept the same
                 * implicit source type. A value that converts to int from a different class
                 * therefore gets its own entry in the chain rather than reusing this one.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((SetuidNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // With an int implicit type the child can be asked for an unboxed int
                        // directly. Any other type goes through the profiled path and is then
                        // converted.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.setuid(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value of a different implicit type from the one recorded is not converted
                    // here. It is passed on to the next node in the chain.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.setuid(arguments0Value_);
                    } else {
                        return this.getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(SetUidNodeGen root, Object arguments0Value) {
                    return new SetuidNode_(root, arguments0Value);
                }

            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.SetSidNode.class)
    public static final class SetSidNodeFactory implements NodeFactory<TrufflePosixNodes.SetSidNode> {

        private static SetSidNodeFactory setSidNodeFactoryInstance;

        private SetSidNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.SetSidNode> getNodeClass() {
            return TrufflePosixNodes.SetSidNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SetSidNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.SetSidNode> getInstance() {
            if (setSidNodeFactoryInstance == null) {
                setSidNodeFactoryInstance = new SetSidNodeFactory();
            }
            return setSidNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetSidNode create(RubyNode[] arguments) {
            return new SetSidNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetSidNode.class)
        public static final class SetSidNodeGen extends TrufflePosixNodes.SetSidNode {

            /**
             * setsid takes no operands, so the supplied children are ignored. The empty execution
             * signature reflects this.
             */
            private SetSidNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // There is only one way to run this node, so it always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return setsid();
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.FlockNode.class)
    public static final class FlockNodeFactory implements NodeFactory<TrufflePosixNodes.FlockNode> {

        private static FlockNodeFactory flockNodeFactoryInstance;

        private FlockNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.FlockNode> getNodeClass() {
            return TrufflePosixNodes.FlockNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // Two child operands, passed to flock in this order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.FlockNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.FlockNode> getInstance() {
            if (flockNodeFactoryInstance == null) {
                flockNodeFactoryInstance = new FlockNodeFactory();
            }
            return flockNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FlockNode create(RubyNode[] arguments) {
            return new FlockNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.FlockNode.class)
        public static final class FlockNodeGen extends TrufflePosixNodes.FlockNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class arguments0Type_;

            @CompilerDirectives.CompilationFinal private Class arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private FlockNodeGen(RubyNode[] arguments) {
                // Missing entries in a short or null array leave the corresponding child unset.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows whichever specialization currently heads the chain.
                return this.specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain is pointed at the new root, so copies do
                // not read children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.FlockNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FlockNodeGen root;

                BaseNode_(FlockNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (FlockNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_,this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The generic path boxes its result. This cast relies on every specialization
                    // returning an int.
                    return (Integer) execute(frameValue);
                }

                /**
                 * A flock specialization is created only when both arguments are implicit
                 * integers. If either one is not, null is returned and no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return FlockNode_.create(this.root, arguments0Value, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Same profiling scheme as the first argument, kept separately, so one argument
                 * falling back to Object does not slow the other.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.FlockNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FlockNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specializes on the actual pair of values and runs the result. The cast
                    // assumes an Integer comes back.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(FlockNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.FlockNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FlockNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Both children are evaluated in order before the chain is walked, so each runs
                 * once per call.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(FlockNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "flock(int, int)", value = TrufflePosixNodes.FlockNode.class)
            private static final class FlockNode_ extends BaseNode_ {

                private final Class arguments0ImplicitType;
                private final Class arguments1ImplicitType;

                /**
                 * The implicit type of each argument is fixed from the values that caused this
                 * specialization to be created.
                 */
                FlockNode_(FlockNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Both recorded implicit types must match, so for example an int first argument
                 * paired with another integer-convertible second type forms a separate entry.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((FlockNode_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((FlockNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument has already been unboxed to an int. It is passed on
                        // boxed together with the unexpected second value, so neither child is
                        // executed again.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.flock(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must match their recorded implicit types. Otherwise the pair
                    // goes to the next node unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.flock(arguments0Value_, arguments1Value_);
                    } else {
                        return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(FlockNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new FlockNode_(root, arguments0Value, arguments1Value);
                }

            }

        }
    }

}
