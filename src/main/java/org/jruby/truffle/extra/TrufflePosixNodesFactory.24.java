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

    @GeneratedBy(TrufflePosixNodes.GetpgidNode.class)
    public static final class GetpgidNodeFactory implements NodeFactory<TrufflePosixNodes.GetpgidNode> {


        @Override
        public TrufflePosixNodes.GetpgidNode createNode(Object... arguments) {
            // Only a single RubyNode[] or a null is accepted, so createNode(nodes) must wrap the
            // array as one argument rather than spreading it. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TrufflePosixNodes.GetpgidNode> getNodeClass() {
            return TrufflePosixNodes.GetpgidNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists one RubyNode, the single operand whose value is passed
            // to getpgid.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * The shared factory is created on the first call and then reused. There is no locking, so
         * concurrent first calls may each build one, and any of them works the same way.
         */
        public static NodeFactory<TrufflePosixNodes.GetpgidNode> getInstance() {
            if (getpgidNodeFactoryInstance == null) {
                getpgidNodeFactoryInstance = new GetpgidNodeFactory();
            }
            return getpgidNodeFactoryInstance;
        }

        private GetpgidNodeFactory() {
        }

        private static GetpgidNodeFactory getpgidNodeFactoryInstance;

        /**
         * A null or empty array is allowed here. The node is then built with no argument child.
         */
        public static TrufflePosixNodes.GetpgidNode create(RubyNode[] arguments) {
            return new GetpgidNodeGen(arguments);
        }

        /**
         * The node keeps a chain of specialization nodes behind specialization_. Every execute
         * call is forwarded to the head of that chain, which is rewritten as new argument types
         * are seen.
         */
        @GeneratedBy(TrufflePosixNodes.GetpgidNode.class)
        public static final class GetpgidNodeGen extends TrufflePosixNodes.GetpgidNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * This records the type the argument child has produced so far. Null means it has not
             * run yet, int.class means every value so far was an Integer, and Object.class means a
             * boxed call is always used. It is compilation-final, so it is only changed after
             * invalidating compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private GetpgidNodeGen(RubyNode[] arguments) {
                // Only the first element is used. Any extra elements in the array are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized. The first execution picks a specialization from
                // the actual argument value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost is that of the current head of the chain, so it changes as the
             * chain is specialized.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)  {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After a copy, the specialization nodes would still point at the old root. updateRoot
             * re-links them to the copy via setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetpgidNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetpgidNodeGen root;

                BaseNode_(GetpgidNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node value) {
                    this.root = (GetpgidNodeGen) value;
                }

                /**
                 * This exposes the argument child so the specialization machinery can see the
                 * operand it evaluates.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        this.root.arguments0_
                    };
                }

                /**
                 * This re-runs the chosen specialization with a value that was already evaluated,
                 * so the argument child is not executed a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    return executeInt_((VirtualFrame) frameValue, argumentValue);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object argumentValue);

                public Object execute(VirtualFrame frameValue) {
                    Object argumentValue_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, argumentValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The int cast unboxes the value from execute. That value is always an int,
                 * because every executeInt_ returns int.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * A specialization is built only for values that convert implicitly to int, and
                 * the value's concrete class is fixed into it. For any other value, null means no
                 * specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object argumentValue) {
                    if (RubyTypesGen.isImplicitInteger(argumentValue)) {
                        return GetpgidNode_.create(root, argumentValue);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * This evaluates the argument child in the cheapest way the recorded type allows.
                 * It uses executeInteger when every value so far was an Integer, and the boxed
                 * execute otherwise.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> argumentType_ = this.root.arguments0Type_;
                    try {
                        if (argumentType_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (argumentType_ == null) {
                            // The first evaluation changes a compilation-final field, so compiled
                            // code that assumed the old state has to be discarded first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            // The finally block writes the type even when execute throws. In that
                            // case Object.class stays recorded, and later runs then use the boxed
                            // path.
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments0Type_ = type__;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        root.arguments0Type_ = Object.class;
                        return e.getResult();
                    }
                }
            }

            /**
             * This is the initial tail of the chain. Running it specializes the chain from the
             * given value and then executes the result.
             */
            @GeneratedBy(TrufflePosixNodes.GetpgidNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetpgidNodeGen root) {
                    // The largest index keeps this node ordered last, behind every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    return (int) uninitialized(frameValue, argumentValue);
                }

                static BaseNode_ create(GetpgidNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * This becomes the head once more than one specialization is present. It evaluates the
             * argument once and hands the value down the chain.
             */
            @GeneratedBy(TrufflePosixNodes.GetpgidNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetpgidNodeGen root) {
                    // Index 0 places this node ahead of all specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode node, Frame frameValue, Object argumentValue) {
                    return polymorphicMerge(node, super.merge(node, frameValue, argumentValue));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object argumentValue = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, argumentValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    return getNext().executeInt_(frameValue, argumentValue);
                }

                static BaseNode_ create(GetpgidNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * This specialization handles values that convert implicitly to int and calls getpgid
             * with the converted int.
             */
            @GeneratedBy(value = TrufflePosixNodes.GetpgidNode.class, methodName = "getpgid(int)")
            private static final class GetpgidNode_ extends BaseNode_ {

                /**
                 * This is the class of the first value seen, fixed when the node is built. Later
                 * values must have the same class to take this path.
                 */
                private final Class<?> arguments0ImplicitType;

                GetpgidNode_(GetpgidNodeGen root, Object argumentValue) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argumentValue);
                }

                /**
                 * Two instances only count as the same specialization when they were built for the
                 * same source class. A value of a different implicit class therefore gets its own
                 * entry.
                 */
                @Override
                public boolean isSame(SpecializationNode node) {
                    return super.isSame(node) && this.arguments0ImplicitType == ((GetpgidNode_) node).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int argumentValue_;
                    try {
                        // When the source class is int itself, executeInteger avoids boxing. Any
                        // other class goes through boxed evaluation and conversion.
                        if (arguments0ImplicitType == int.class) {
                            argumentValue_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object argumentValue__ = this.executeArguments0_(frameValue);
                            argumentValue_ = RubyTypesGen.expectImplicitInteger(argumentValue__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        return getNext().executeInt_(frameValue, e.getResult());
                    }
                    return this.root.getpgid(argumentValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    // The value is checked against the fixed source class, not just any implicit
                    // integer. A mismatch moves on down the chain.
                    if (RubyTypesGen.isImplicitInteger(argumentValue, arguments0ImplicitType)) {
                        int argumentValue_ = RubyTypesGen.asImplicitInteger(argumentValue, arguments0ImplicitType);
                        return this.root.getpgid(argumentValue_);
                    } else {
                        return getNext().executeInt_(frameValue, argumentValue);
                    }
                }

                static BaseNode_ create(GetpgidNodeGen root, Object argumentValue) {
                    return new GetpgidNode_(root, argumentValue);
                }

            }

        }
    }

    /**
     * This node takes no operand, so the execution signature below is empty.
     */
    @GeneratedBy(TrufflePosixNodes.GetpgrpNode.class)
    public static final class GetpgrpNodeFactory implements NodeFactory<TrufflePosixNodes.GetpgrpNode> {


        @Override
        public TrufflePosixNodes.GetpgrpNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TrufflePosixNodes.GetpgrpNode> getNodeClass() {
            return TrufflePosixNodes.GetpgrpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<TrufflePosixNodes.GetpgrpNode> getInstance() {
            if (getpgrpNodeFactoryInstance == null) {
                getpgrpNodeFactoryInstance = new GetpgrpNodeFactory();
            }
            return getpgrpNodeFactoryInstance;
        }

        private GetpgrpNodeFactory() {
        }

        private static GetpgrpNodeFactory getpgrpNodeFactoryInstance;

        public static TrufflePosixNodes.GetpgrpNode create(RubyNode[] arguments) {
            return new GetpgrpNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetpgrpNode.class)
        public static final class GetpgrpNodeGen extends TrufflePosixNodes.GetpgrpNode {

            /**
             * The arguments array is ignored entirely, and nothing is specialized here.
             */
            private GetpgrpNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The result is always an int from getpgrp, boxed for the Object entry point.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)  {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getpgrp();
            }
        }
    }

    /**
     * This factory has the same structure as the getpgid factory, but the int argument is passed
     * to isATTY.
     */
    @GeneratedBy(TrufflePosixNodes.IsATTYNode.class)
    public static final class IsATTYNodeFactory implements NodeFactory<TrufflePosixNodes.IsATTYNode> {


        @Override
        public TrufflePosixNodes.IsATTYNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TrufflePosixNodes.IsATTYNode> getNodeClass() {
            return TrufflePosixNodes.IsATTYNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<TrufflePosixNodes.IsATTYNode> getInstance() {
            if (isATTYNodeFactoryInstance == null) {
                isATTYNodeFactoryInstance = new IsATTYNodeFactory();
            }
            return isATTYNodeFactoryInstance;
        }

        private IsATTYNodeFactory() {
        }

        private static IsATTYNodeFactory isATTYNodeFactoryInstance;

        public static TrufflePosixNodes.IsATTYNode create(RubyNode[] arguments) {
            return new IsATTYNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.IsATTYNode.class)
        public static final class IsATTYNodeGen extends TrufflePosixNodes.IsATTYNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private IsATTYNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the argument child
                // unset.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)  {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.IsATTYNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsATTYNodeGen root;

                BaseNode_(IsATTYNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node value) {
                    this.root = (IsATTYNodeGen) value;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        this.root.arguments0_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object argumentValue) {
                    return executeInt_((VirtualFrame) frameValue, argumentValue);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object argumentValue);

                public Object execute(VirtualFrame frameValue) {
                    Object argumentValue_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, argumentValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object argumentValue) {
                    if (RubyTypesGen.isImplicitInteger(argumentValue)) {
                        return IsATTYNode_.create(root, argumentValue);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * This evaluates the argument child using the type recorded so far. The first run
                 * records int.class or Object.class, and a later non-int result falls back to
                 * Object.class for good.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> argumentType_ = this.root.arguments0Type_;
                    try {
                        if (argumentType_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (argumentType_ == null) {
                            // Compiled code that assumed the earlier state is invalidated before
                            // the compilation-final type field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((value instanceof Integer)) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments0Type_ = type__;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException e) {
                        root.arguments0Type_ = Object.class;
                        return e.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.IsATTYNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsATTYNodeGen root) {
                    // The largest index keeps the uninitialized node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    return (int) uninitialized(frameValue, argumentValue);
                }

                static BaseNode_ create(IsATTYNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.IsATTYNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsATTYNodeGen root) {
                    // Index 0 keeps the polymorphic dispatcher at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode node, Frame frameValue, Object argumentValue) {
                    return polymorphicMerge(node, super.merge(node, frameValue, argumentValue));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object argumentValue = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, argumentValue);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    return getNext().executeInt_(frameValue, argumentValue);
                }

                static BaseNode_ create(IsATTYNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = TrufflePosixNodes.IsATTYNode.class, methodName = "isATTY(int)")
            private static final class IsATTYNode_ extends BaseNode_ {

                /**
                 * This is the source class fixed from the first value. Only values of that class
                 * are converted here.
                 */
                private final Class<?> arguments0ImplicitType;

                IsATTYNode_(IsATTYNodeGen root, Object argumentValue) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argumentValue);
                }

                @Override
                public boolean isSame(SpecializationNode node) {
                    return super.isSame(node) && this.arguments0ImplicitType == ((IsATTYNode_) node).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int argumentValue_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            argumentValue_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object argumentValue__ = this.executeArguments0_(frameValue);
                            argumentValue_ = RubyTypesGen.expectImplicitInteger(argumentValue__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        return getNext().executeInt_(frameValue, e.getResult());
                    }
                    return this.root.isATTY(argumentValue_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object argumentValue) {
                    if (RubyTypesGen.isImplicitInteger(argumentValue, arguments0ImplicitType)) {
                        int argumentValue_ = RubyTypesGen.asImplicitInteger(argumentValue, arguments0ImplicitType);
                        return this.root.isATTY(argumentValue_);
                    } else {
                        return getNext().executeInt_(frameValue, argumentValue);
                    }
                }

                static BaseNode_ create(IsATTYNodeGen root, Object argumentValue) {
                    return new IsATTYNode_(root, argumentValue);
                }

            }

        }
    }

    /**
     * This node takes no operand and always calls getppid.
     */
    @GeneratedBy(TrufflePosixNodes.GetppidNode.class)
    public static final class GetppidNodeFactory implements NodeFactory<TrufflePosixNodes.GetppidNode> {


        @Override
        public TrufflePosixNodes.GetppidNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TrufflePosixNodes.GetppidNode> getNodeClass() {
            return TrufflePosixNodes.GetppidNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public static NodeFactory<TrufflePosixNodes.GetppidNode> getInstance() {
            if (getppidNodeFactoryInstance == null) {
                getppidNodeFactoryInstance = new GetppidNodeFactory();
            }
            return getppidNodeFactoryInstance;
        }

        private GetppidNodeFactory() {
        }

        private static GetppidNodeFactory getppidNodeFactoryInstance;

        public static TrufflePosixNodes.GetppidNode create(RubyNode[] arguments) {
            return new GetppidNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetppidNode.class)
        public static final class GetppidNodeGen extends TrufflePosixNodes.GetppidNode {

            /**
             * The arguments array is ignored, so a null array is fine.
             */
            private GetppidNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)  {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getppid();
            }
        }
    }

}
