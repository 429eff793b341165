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

// Generated node factories for the POSIX node specializations.
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetPriorityNode.class)
    public static final class GetPriorityNodeFactory implements NodeFactory<TrufflePosixNodes.GetPriorityNode> {

        private GetPriorityNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.GetPriorityNode> getNodeClass() {
            return TrufflePosixNodes.GetPriorityNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetPriorityNode createNode(Object... arguments) {
            // Exactly one argument is accepted, a RubyNode[] or null; a null array gives a node
            // whose children are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static GetPriorityNodeFactory getPriorityNodeFactoryInstance;

        /**
         * Lazy singleton without synchronization: concurrent first calls may each build a factory,
         * but they hold no state, so any one of them works.
         */
        public static NodeFactory<TrufflePosixNodes.GetPriorityNode> getInstance() {
            if (getPriorityNodeFactoryInstance == null) {
                getPriorityNodeFactoryInstance = new GetPriorityNodeFactory();
            }
            return getPriorityNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetPriorityNode create(RubyNode[] children) {
            return new GetPriorityNodeGen(children);
        }

        @GeneratedBy(TrufflePosixNodes.GetPriorityNode.class)
        public static final class GetPriorityNodeGen extends TrufflePosixNodes.GetPriorityNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;
        
            private GetPriorityNodeGen(RubyNode[] children) {
                // A missing or short children array leaves the matching child null, and executing
                // that child would then fail.
                this.arguments0_ = children != null && 0 < children.length ? children[0] : null;
                this.arguments1_ = children != null && 1 < children.length ? children[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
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
                // After a deep copy the specialization chain still points at the old root, so
                // updateRoot rebinds it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetPriorityNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
            
                @CompilerDirectives.CompilationFinal protected GetPriorityNodeGen root;
            
                BaseNode_(GetPriorityNodeGen root, int cost) {
                    super(cost);
                    this.root = root;
                }
            
                @Override
                protected final void setRoot(Node value){
                    // Called when a copy rebinds the chain; the value must be a GetPriorityNodeGen
                    // or the cast fails.
                    this.root = (GetPriorityNodeGen) value;
                }
            
                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are read from the root on each call, so this always reflects
                    // the current child nodes.
                    return new Node[] {
                        root.arguments0_, root.arguments1_};
                }
            
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
            
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
            
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }
            
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }
            
                public int executeInt(VirtualFrame frameValue) {
                    // The unboxing cast assumes execute yields an Integer; a null or any other
                    // value makes it throw.
                    return (Integer) this.execute(frameValue);
                }
            
                /**
                 * Decides which specialization to install for the given argument values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both arguments must be implicit integers for the int specialization; if
                    // either is not, null is returned and no specialization matches.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return GetpriorityNode_.create(root, arguments0Value, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    // The cached type in arguments0Type_ is read once into a local so the branch
                    // below sees one consistent value even if a slower path rewrites the field
                    // during this call.
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First execution: no type has been seen yet, so leave compiled code
                            // and invalidate it, because the field written below is
                            // CompilationFinal and compiled code must not keep the old null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer selects int.class; any other result,
                                // including null, fixes the child to the generic execute path from
                                // now on.
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widening from int.class to Object.class only goes one way; nothing here
                        // ever narrows it back.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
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

            @GeneratedBy(TrufflePosixNodes.GetPriorityNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(GetPriorityNodeGen root) {
                    // Integer.MAX_VALUE cost marks this as the state that has not chosen a
                    // specialization; the first call goes through uninitialized(), which builds
                    // the next node from createNext.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The result of uninitialized() is cast to int; the only specialization
                    // returns int from getpriority.
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetPriorityNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetPriorityNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(GetPriorityNodeGen root) {
                    // Cost 0 marks the polymorphic head that sits in front of a chain of
                    // specializations and only forwards to it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging through polymorphicMerge keeps earlier specializations in the chain
                    // instead of replacing them with the new one.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Arguments are evaluated once here and passed down the chain, so a
                    // specialization that rejects them must not evaluate the children again.
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetPriorityNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = TrufflePosixNodes.GetPriorityNode.class, methodName = "getpriority(int, int)")
            private static final class GetpriorityNode_ extends BaseNode_ {

                /**
                 * The implicit source class of each argument is fixed when the node is created, so
                 * values arriving later with a different implicit type fail the checks and go to
                 * the next node.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                GetpriorityNode_(GetPriorityNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other$) {
                    // Two nodes are the same only if their implicit types also match, so the chain
                    // may hold one node per pair of implicit types.
                    return super.isSame(other$) && arguments0ImplicitType == ((GetpriorityNode_) other$).arguments0ImplicitType && arguments1ImplicitType == ((GetpriorityNode_) other$).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the recorded type is plain int, the child is asked for an int
                        // directly with no boxing; other implicit types are read generically and
                        // converted.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already an unboxed int here; it is passed on with
                        // the unexpected second value, so neither child is executed twice.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.getpriority(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values given by a caller are checked against the implicit types recorded at
                    // creation, not against any integer type.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.getpriority(arguments0Value_, arguments1Value_);
                    }
                    // A mismatch goes on to the next node, which is where rewriting or the
                    // polymorphic path takes over.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetPriorityNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new GetpriorityNode_(root, arguments0Value, arguments1Value);
                }

            }
        }

    }

    @GeneratedBy(TrufflePosixNodes.SetgidNode.class)
    public static final class SetgidNodeFactory implements NodeFactory<TrufflePosixNodes.SetgidNode> {

        private SetgidNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.SetgidNode> getNodeClass() {
            return TrufflePosixNodes.SetgidNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.SetgidNode createNode(Object... arguments) {
            // Exactly one argument is accepted, a RubyNode[] or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SetgidNodeFactory setgidNodeFactoryInstance;

        /**
         * Unsynchronized lazy singleton; concurrent first calls may build extra factories, which
         * hold no state.
         */
        public static NodeFactory<TrufflePosixNodes.SetgidNode> getInstance() {
            if (setgidNodeFactoryInstance == null) {
                setgidNodeFactoryInstance = new SetgidNodeFactory();
            }
            return setgidNodeFactoryInstance;
        }

        public static TrufflePosixNodes.SetgidNode create(RubyNode[] children) {
            return new SetgidNodeGen(children);
        }

        @GeneratedBy(TrufflePosixNodes.SetgidNode.class)
        public static final class SetgidNodeGen extends TrufflePosixNodes.SetgidNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;
        
            private SetgidNodeGen(RubyNode[] children) {
                this.arguments0_ = children != null && 0 < children.length ? children[0] : null;
                // A null or empty children array leaves arguments0_ null.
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

            @GeneratedBy(TrufflePosixNodes.SetgidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
            
                @CompilerDirectives.CompilationFinal protected SetgidNodeGen root;
            
                BaseNode_(SetgidNodeGen root, int cost) {
                    super(cost);
                    this.root = root;
                }
            
                @Override
                protected final void setRoot(Node value){
                    this.root = (SetgidNodeGen) value;
                }
            
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }
            
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }
            
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);
            
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_);
                }
            
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }
            
                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) this.execute(frameValue);
                }
            
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // setgid(int) applies only to implicit integers; any other value gives null
                    // and no specialization.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return SetgidNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            
                /**
                 * Same caching as in GetPriorityNode: the first run fixes arguments0Type_ to
                 * int.class or Object.class, and an unexpected result widens it to Object.class
                 * for good.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Invalidation is needed because arguments0Type_ is CompilationFinal
                            // and changes here.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                _type = _value instanceof Integer ? int.class : Object.class;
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

            @GeneratedBy(TrufflePosixNodes.SetgidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(SetgidNodeGen root) {
                    // Maximum cost marks the state that has not specialized yet; its first call
                    // goes through uninitialized().
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetgidNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.SetgidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(SetgidNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps earlier specializations in the chain when a new one is added.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetgidNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = TrufflePosixNodes.SetgidNode.class, methodName = "setgid(int)")
            private static final class SetgidNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                SetgidNode_(SetgidNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The implicit integer class of the first value is fixed here; later values of
                    // another implicit type go to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other$) {
                    // Specializations that differ only in implicit type count as different.
                    return super.isSame(other$) && arguments0ImplicitType == ((SetgidNode_) other$).arguments0ImplicitType;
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
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value was not an int: hand the unexpected result to the next node
                        // without executing the child again.
                        return this.getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.setgid(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Input is checked against the implicit type recorded at creation, and a
                    // mismatch falls through to the next node.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.setgid(arguments0Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SetgidNodeGen root, Object arguments0Value) {
                    return new SetgidNode_(root, arguments0Value);
                }

            }
        }

    }
}
