package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
    public static final class IOClosePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOClosePrimitiveNode> {

        private IOClosePrimitiveNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.IOClosePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOClosePrimitiveNode.class;
        }

        @Override
        public IOPrimitiveNodes.IOClosePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode array or null. Anything else, including an
            // unwrapped varargs list of nodes, is rejected.
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton without synchronization. Concurrent first calls may build separate
         * instances, which is harmless because the factory holds no state.
         */
        public static NodeFactory<IOPrimitiveNodes.IOClosePrimitiveNode> getInstance() {
            if (iOClosePrimitiveNodeFactoryInstance == null) {
                iOClosePrimitiveNodeFactoryInstance = new IOClosePrimitiveNodeFactory();
            }
            return iOClosePrimitiveNodeFactoryInstance;
        }

        private static IOClosePrimitiveNodeFactory iOClosePrimitiveNodeFactoryInstance = null;

        public static IOPrimitiveNodes.IOClosePrimitiveNode create(RubyNode[] arguments) {
            return new IOClosePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOClosePrimitiveNode.class)
        public static final class IOClosePrimitiveNodeGen extends IOPrimitiveNodes.IOClosePrimitiveNode {
    
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private IOClosePrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first argument node is used. Extra entries are ignored, and an empty or
                // null array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
    
            @Override
            public NodeCost getCost() {
                // There is exactly one specialization and no rewriting, so the cost is fixed.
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
                DynamicObject arguments0Value_;
                try {
                    // Close supports only a DynamicObject receiver. Any other value raises
                    // UnsupportedSpecializationException instead of rewriting the node.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return close(frameValue, arguments0Value_);
            }

            /**
             * The first unsupported value deoptimizes once and sets the flag, so later failures do
             * not invalidate compiled code again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }
    @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
    public static final class IOSeekPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSeekPrimitiveNode> {

        private IOSeekPrimitiveNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // The seek node evaluates three children: receiver, offset and whence.
            return Arrays.<Class<?>>asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.IOSeekPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSeekPrimitiveNode.class;
        }

        @Override
        public IOPrimitiveNodes.IOSeekPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOSeekPrimitiveNode> getInstance() {
            if (iOSeekPrimitiveNodeFactoryInstance == null) {
                iOSeekPrimitiveNodeFactoryInstance = new IOSeekPrimitiveNodeFactory();
            }
            return iOSeekPrimitiveNodeFactoryInstance;
        }

        private static IOSeekPrimitiveNodeFactory iOSeekPrimitiveNodeFactoryInstance = null;

        public static IOPrimitiveNodes.IOSeekPrimitiveNode create(RubyNode[] arguments) {
            return new IOSeekPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
        public static final class IOSeekPrimitiveNodeGen extends IOPrimitiveNodes.IOSeekPrimitiveNode implements SpecializedNode {
    
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
    
            private IOSeekPrimitiveNodeGen(RubyNode[] arguments) {
                // Missing entries leave the child null. A seek node built from fewer than three
                // argument nodes fails on execution, not at construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                // After copying, the specialization chain's root pointers must be redirected to
                // the new copy. Otherwise they would still point at the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {
    
                @CompilerDirectives.CompilationFinal protected IOSeekPrimitiveNodeGen root;
    
                BaseNode_(IOSeekPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }
    
                protected final void setRoot(Node root) {
                    this.root = (IOSeekPrimitiveNodeGen) root;
                }
    
                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children reported to the specialization machinery, for example in
                    // unsupported-specialization errors. The order matches the argument order.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
    
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The generic execute returns the boxed result of executeInt_, so this unbox
                    // is valid for every node in this chain.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A seek specialization is only possible when the receiver is a DynamicObject
                    // and both offset and whence are implicit integers. Otherwise null is returned
                    // and the dispatcher reports the arguments as unsupported.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        return SeekNode_.create(this.root, arguments1Value, arguments2Value);
                    } else {
                        return null;
                    }
                }
    
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
    
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
    
                /**
                 * Caches how the offset child should be executed. Null means not yet profiled,
                 * int.class means ask for an int directly, and Object.class means use the generic
                 * execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = this.root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null){
                            // The first execution profiles in the interpreter. It invalidates
                            // compiled code because the type field below is compilation-final.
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
                                // Written in finally so the profile is recorded even if the child
                                // throws. It then stays Object.class, the generic and always-valid
                                // choice.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int was expected but another value came back, so the profile widens
                        // permanently to Object.class. Compiled code reading the old value is not
                        // explicitly invalidated here.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
    
                /**
                 * Same profiling scheme as the offset argument, applied to the whence argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = this.root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null){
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
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
    
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
    
                UninitializedNode_(IOSeekPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE as depth keeps the uninitialized node at the end of the
                    // specialization chain, so it only runs when no earlier specialization
                    // accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Bootstrap entry for the seek node: uninitialized() specializes on the argument
                 * values just evaluated and rewrites this node. The cast unboxes the Integer it
                 * returns.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
    
            @GeneratedBy(IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
    
                PolymorphicNode_(IOSeekPrimitiveNodeGen root) {
                    // Depth 0 puts the polymorphic node at the head of the chain. Every call then
                    // delegates through getNext() to the cached specializations behind it.
                    super(root, 0);
                }
    
                static BaseNode_ create(IOSeekPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
    
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Once polymorphic, each newly created specialization is inserted into the
                    // existing chain instead of replacing the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }
    
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    Object arguments2Value = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

            }
    
            @GeneratedBy(methodName = "seek(DynamicObject, int, int)", value = IOPrimitiveNodes.IOSeekPrimitiveNode.class)
            private static final class SeekNode_ extends BaseNode_ {
    
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
    
                SeekNode_(IOSeekPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Depth 1 places this specialization directly after the polymorphic head if
                    // the chain grows.
                    super(root, 1);
                    // Records which source type (int or a convertible type) each argument had when
                    // this node was created. Later calls only take the fast path for values of the
                    // same recorded types.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }
    
                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two seek nodes are the same only if both recorded implicit types match. This
                    // lets the chain hold separate copies for different argument type
                    // combinations.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SeekNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((SeekNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The receiver is evaluated first. If it is not a DynamicObject, the
                        // remaining arguments are still evaluated, in order, before falling back,
                        // so every child runs exactly once per call.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the offset was an int at specialization time, the child is asked
                        // for an int directly, avoiding boxing. Any other recorded type goes
                        // through the generic path plus an implicit conversion.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both earlier values are reused so no child is executed twice when the
                        // whence argument changes type.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.seek(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Slow-path entry used when values arrive already evaluated, from the chain or
                    // from a mismatch. Values not matching this node's recorded types are passed
                    // to the next specialization.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        return this.root.seek(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
    
                static BaseNode_ create(IOSeekPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new SeekNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
    @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
    public static final class AcceptNodeFactory implements NodeFactory<IOPrimitiveNodes.AcceptNode> {

        private AcceptNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                RubyNode.class);
        }

        @Override
        public Class<IOPrimitiveNodes.AcceptNode> getNodeClass() {
            return IOPrimitiveNodes.AcceptNode.class;
        }

        @Override
        public IOPrimitiveNodes.AcceptNode createNode(Object... arguments) {
            if (arguments.length == 1 && ((arguments[0] instanceof RubyNode[]) || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.AcceptNode> getInstance() {
            if (acceptNodeFactoryInstance == null) {
                acceptNodeFactoryInstance = new AcceptNodeFactory();
            }
            return acceptNodeFactoryInstance;
        }

        private static AcceptNodeFactory acceptNodeFactoryInstance = null;

        public static IOPrimitiveNodes.AcceptNode create(RubyNode[] arguments) {
            return new AcceptNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.AcceptNode.class)
        public static final class AcceptNodeGen extends IOPrimitiveNodes.AcceptNode {
    
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
    
            private AcceptNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Accept, like close, has a single DynamicObject specialization and throws for
                    // any other receiver.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return accept(arguments0Value_);
            }

            /**
             * Deoptimizes only on the first unsupported receiver, matching the close node.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

}
