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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.SetSockOptNode.class)
    public static final class SetSockOptNodeFactory implements NodeFactory<TrufflePosixNodes.SetSockOptNode> {

        private static SetSockOptNodeFactory setSockOptNodeFactoryInstance;

        private SetSockOptNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.SetSockOptNode> getNodeClass() {
            return TrufflePosixNodes.SetSockOptNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // This lists five child values, matching the five children read from the RubyNode[]
            // passed to create.
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class})});
        }

        @Override
        public TrufflePosixNodes.SetSockOptNode createNode(Object... arguments) {
            // A single null argument is allowed and produces a node whose children are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * create more than one factory. Each one is stateless and equivalent.
         */
        public static NodeFactory<TrufflePosixNodes.SetSockOptNode> getInstance() {
            if (setSockOptNodeFactoryInstance == null) {
                setSockOptNodeFactoryInstance = new SetSockOptNodeFactory();
            }
            return setSockOptNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetSockOptNode create(RubyNode[] arguments) {
            return new SetSockOptNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.SetSockOptNode.class)
        public static final class SetSockOptNodeGen extends TrufflePosixNodes.SetSockOptNode
                implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            /**
             * These per-child profiles are null until first use, then hold int.class or
             * Object.class. Once they fall back to Object.class they never return to int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @Node.Child private BaseNode_ specialization_;

            private SetSockOptNodeGen(RubyNode[] arguments) {
                super();
                // Missing or short argument arrays leave the extra children null. This is accepted
                // here, but executing a null child will fail with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // Every node begins uninitialized, and the first execution chooses a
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain's root fields must be pointed at the
                // copy. Otherwise the copy would read children and profiles from the original
                // node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.SetSockOptNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This field is compilation-final but can be replaced through setRoot when the
                 * tree is deep-copied. It must always point at the owning SetSockOptNodeGen,
                 * because the child nodes and type profiles are read through it.
                 */
                @CompilerDirectives.CompilationFinal protected SetSockOptNodeGen root;

                BaseNode_(SetSockOptNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetSockOptNodeGen) root;
                }

                /**
                 * The children are listed in argument order, which is the order the specialization
                 * machinery lines them up with the values passed to createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                /**
                 * Every specialization implements this entry. The values are already evaluated, so
                 * implementations must not execute the children again.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * The children are evaluated in order 0 to 4, and each one exactly once. Slot 3
                 * skips type profiling and always goes through plain execute.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.executeArguments2_((VirtualFrame) frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute((VirtualFrame) frameValue);
                    Object arguments4Value_ = this.executeArguments4_((VirtualFrame) frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast assumes every specialization yields an int, since each executeInt_
                    // declares int. A null result here would throw rather than convert.
                    return (int) execute(frameValue);
                }

                /**
                 * This builds the only specialization. It needs integers for slots 0, 1, 2 and 4
                 * and a DynamicObject that passes RubyGuards.isRubyPointer in slot 3. Returning
                 * null means no specialization fits these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value) && arguments3Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if (RubyGuards.isRubyPointer(arguments3Value_)) {
                            return SetsockoptNode_.create(this.root, arguments0Value, arguments1Value, arguments2Value, arguments4Value);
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

                protected final Object executeArguments0_(Frame frameValue) {
                    // The profile is read into a local once so that all checks in this call see
                    // the same state, even if a nested execution updates the field.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // A null type means this child has never run. The first run leaves
                        // compiled code, executes generically, and records int.class only if the
                        // value was a boxed Integer. The finally block records the type even when
                        // execute throws, so the profile never stays null after one attempt.
                        if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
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
                        }
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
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
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        }
                        return this.root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments4Type_ = _type;
                            }
                        }
                        return this.root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetSockOptNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetSockOptNodeGen root) {
                    // Integer.MAX_VALUE as the index places the uninitialized node last in the
                    // chain, after any real specialization, so it is reached only when none of
                    // them matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(SetSockOptNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetSockOptNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetSockOptNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, so it
                    // dispatches to the specializations that follow it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.executeArguments2_((VirtualFrame) frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute((VirtualFrame) frameValue);
                    Object arguments4Value_ = this.executeArguments4_((VirtualFrame) frameValue);
                    // Arguments are evaluated once here, and the chain after this node decides
                    // which specialization handles them.
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(SetSockOptNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setsockopt(int, int, int, DynamicObject, int)", value = TrufflePosixNodes.SetSockOptNode.class)
            private static final class SetsockoptNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments4ImplicitType;

                /**
                 * The implicit integer source class of each argument is captured at creation from
                 * the first values seen, and fast-path reads are then specialized to those
                 * classes. Slot 3 has no such field because it is a DynamicObject, not an integer
                 * conversion.
                 */
                SetsockoptNode_(SetSockOptNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two setsockopt specializations are the same only when each integer argument
                    // was converted from the same source class. That is why a change in source
                    // type produces a new node instead of reusing this one.
                    return super.isSame(other) && this.arguments0ImplicitType == ((SetsockoptNode_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((SetsockoptNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((SetsockoptNode_) other).arguments2ImplicitType && this.arguments4ImplicitType == ((SetsockoptNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_((VirtualFrame) frameValue);
                            arguments0Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        Object arguments2Value = this.executeArguments2_((VirtualFrame) frameValue);
                        Object arguments3Value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                        Object arguments4Value = this.executeArguments4_((VirtualFrame) frameValue);
                        return this.getNext().executeInt_(frameValue, (Object) (ex.getResult()), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_((VirtualFrame) frameValue);
                        Object arguments3Value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                        Object arguments4Value = this.executeArguments4_((VirtualFrame) frameValue);
                        return this.getNext().executeInt_(frameValue, (int) arguments0Value_, (Object) (ex.getResult()), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_((VirtualFrame) frameValue);
                            arguments2Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                        Object arguments4Value = this.executeArguments4_((VirtualFrame) frameValue);
                        return this.getNext().executeInt_(frameValue, (int) arguments0Value_, (int) arguments1Value_, (Object) (ex.getResult()), arguments3Value, arguments4Value);
                    }
                    // Slot 3 gets no type profile of its own; it is read with
                    // executeDynamicObject, and any other result sends the already-evaluated
                    // values to the next node in the chain instead of calling setsockopt.
                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = this.root.arguments3_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_((VirtualFrame) frameValue);
                        return this.getNext().executeInt_(frameValue, (int) arguments0Value_, (int) arguments1Value_, (int) arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_((VirtualFrame) frameValue);
                            arguments4Value_ = (int) RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, (int) arguments0Value_, (int) arguments1Value_, (int) arguments2Value_, arguments3Value_, (Object) (ex.getResult()));
                    }
                    // The pointer check runs only after all five children have been evaluated.
                    // This keeps evaluation order left to right even when the guard fails and the
                    // call falls through to the next node.
                    if (RubyGuards.isRubyPointer(arguments3Value_)) {
                        return this.root.setsockopt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    } else {
                        return this.getNext().executeInt_(frameValue, (int) arguments0Value_, (int) arguments1Value_, (int) arguments2Value_, arguments3Value_, (int) arguments4Value_);
                    }
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // This is the generic entry used when another node hands over boxed values.
                    // The guard must match the implicit-integer classes this node was created
                    // with, so a node built for one source type does not accept another.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && arguments3Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        if (RubyGuards.isRubyPointer(arguments3Value_)) {
                            return this.root.setsockopt(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(SetSockOptNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    return new SetsockoptNode_(root, arguments0Value, arguments1Value, arguments2Value, arguments4Value);
                }
            }
        }
    }
}
