package org.jruby.truffle.core.rubinius;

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
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
    public static final class IOFTruncatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOFTruncatePrimitiveNode> {

        private IOFTruncatePrimitiveNodeFactory() {
        }

        @Override
        public IOPrimitiveNodes.IOFTruncatePrimitiveNode createNode(Object... arguments) {
            // Only one form is accepted: a single RubyNode[] argument, or a null array. With a
            // null array both child slots are left null.
            if (arguments.length == 1 /* only explicit arguments */ && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<IOPrimitiveNodes.IOFTruncatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOFTruncatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode child is listed per primitive argument: the IO object and then the
            // length.
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        public static NodeFactory<IOPrimitiveNodes.IOFTruncatePrimitiveNode> getInstance() {
            // The singleton is created lazily without synchronization, so concurrent first calls
            // can build more than one instance. Only one of them stays stored.
            if (iOFTruncatePrimitiveNodeFactoryInstance == null) {
                iOFTruncatePrimitiveNodeFactoryInstance = new IOFTruncatePrimitiveNodeFactory();
            }
            return iOFTruncatePrimitiveNodeFactoryInstance;
        }

        @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
        public static final class IOFTruncatePrimitiveNodeGen extends IOPrimitiveNodes.IOFTruncatePrimitiveNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private IOFTruncatePrimitiveNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the matching child null instead of failing here.
                arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                // The copy holds specialization nodes that still point at the old root. updateRoot
                // points them back at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOFTruncatePrimitiveNodeGen root;

                BaseNode_(IOFTruncatePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOFTruncatePrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * This is the generic entry used when re-specializing. The frame is cast because
                 * executeInt_ needs a VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The primitive only yields int results, so this cast holds for every
                    // specialization reached through executeInt_.
                    return (int) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the only specialization. It applies when the first value is a
                    // DynamicObject and the second can be treated as a long. Any other pair gets
                    // null, and the specialization machinery then decides the outcome.
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value)) {
                        return FtruncateNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // Once a kind is cached for the second argument, the child is asked for
                        // that kind directly. If it returns something else, the catch below falls
                        // back to Object.class for good and passes the boxed result on.
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run only observes the second argument. It leaves compiled
                            // code and records the kind it saw, so later runs can use the typed
                            // execute methods.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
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

            }

            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOFTruncatePrimitiveNodeGen root) {
                    // Integer.MAX_VALUE makes this node sort last, so it always stays at the end
                    // of the specialization chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOFTruncatePrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic head before every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Children are evaluated once here and the values are then passed down the
                    // chain, so specializations do not re-execute them.
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "ftruncate(DynamicObject, long)", value = IOPrimitiveNodes.IOFTruncatePrimitiveNode.class)
            private static final class FtruncateNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                FtruncateNode_(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The kind is fixed on the first value seen, whether int, long or another
                    // implicit source. The isSame check below tells apart nodes that differ only
                    // in this kind.
                    this.arguments1ImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ftruncate specializations count as equal only when they convert the
                    // second argument from the same source kind.
                    return super.isSame(other) && this.arguments1ImplicitType == ((FtruncateNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The specialization stays bound to the exact implicit source kind it was
                        // created with. An int is read as int and widened, so a long from the same
                        // child drops to the next specialization instead of being accepted.
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = org.jruby.truffle.language.RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.ftruncate(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The kind is checked against the one stored at creation, not against any
                    // value that would convert to long. A node built for int therefore rejects a
                    // long argument.
                    if (arguments0Value instanceof DynamicObject && org.jruby.truffle.language.RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = org.jruby.truffle.language.RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.ftruncate(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOFTruncatePrimitiveNodeGen root, Object arguments1Value) {
                    return new FtruncateNode_(root, arguments1Value);
                }

            }

        }

        public static IOPrimitiveNodes.IOFTruncatePrimitiveNode create(RubyNode[] arguments) {
            return new IOFTruncatePrimitiveNodeGen(arguments);
        }

        private static IOFTruncatePrimitiveNodeFactory iOFTruncatePrimitiveNodeFactoryInstance;

    }
}
