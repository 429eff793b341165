package org.jruby.truffle.cext;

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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.objects.MetaClassNode;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.LONG2FIXNode.class)
    public static final class LONG2FIXNodeFactory implements NodeFactory<CExtNodes.LONG2FIXNode> {

        private static LONG2FIXNodeFactory lONG2FIXNodeFactoryInstance;

        private LONG2FIXNodeFactory() {
        }

        @Override
        public Class<CExtNodes.LONG2FIXNode> getNodeClass() {
            return CExtNodes.LONG2FIXNode.class;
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
        public CExtNodes.LONG2FIXNode createNode(Object... arguments) {
            // A single null argument is accepted and reaches the constructor, which then leaves
            // the child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is made lazily on first request and reused after that.
         */
        public static NodeFactory<CExtNodes.LONG2FIXNode> getInstance() {
            if (lONG2FIXNodeFactoryInstance == null) {
                lONG2FIXNodeFactoryInstance = new LONG2FIXNodeFactory();
            }
            return lONG2FIXNodeFactoryInstance;
        }

        public static CExtNodes.LONG2FIXNode create(RubyNode[] arguments) {
            return new LONG2FIXNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.LONG2FIXNode.class)
        public static final class LONG2FIXNodeGen extends CExtNodes.LONG2FIXNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            /**
             * This is written in the interpreter only after invalidation, and it only moves from
             * null to a concrete class or to Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private LONG2FIXNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Only the first element is used, and
                // extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
            public long executeLong(VirtualFrame frameValue) {
                return this.specialization_.executeLong(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the old root. updateRoot rebinds
                // each node's root through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LONG2FIXNodeGen root;

                BaseNode_(LONG2FIXNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LONG2FIXNodeGen) root;
                }

                /**
                 * The specialization machinery uses this to reach the real child when it rewrites
                 * the chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // executeVoid still runs the child and the operation, so side effects happen
                    // even though the result is dropped.
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Boxing through execute is needed here because the base node has no typed
                    // path of its own.
                    return (Long) execute(frameValue);
                }

                /**
                 * Only values accepted as implicit longs get a specialization. For anything else
                 * null is returned, meaning no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Long2fixNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Records the type of the first value seen so later calls can use a typed execute.
                protected final Object executeArguments0_(Frame frameValue) {
                    // The profile in arguments0Type_ picks how the child is run: int and long use
                    // typed executes that avoid boxing, and Object (or any other recorded class)
                    // uses the generic execute. A null profile means the child has not run yet.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code has to be
                            // invalidated before the field changes. Otherwise compiled code would
                            // keep the old profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something else, so the profile drops to Object
                        // for good and the boxed result is used as is. The profile only widens
                        // this way and never narrows back.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LONG2FIXNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // always sits at the end of the chain and triggers specialization on a miss.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // The cast relies on long2fix returning a long, which the uninitialized path
                    // boxes into a Long.
                    return (Long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(CExtNodes.LONG2FIXNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LONG2FIXNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the concrete specializations
                    // once more than one is installed.
                    super(root, 0 /* polymorphic */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // The argument is read once here and then given to the chain. Each
                    // specialization tests it without running the child again.
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "long2fix(long)", value = CExtNodes.LONG2FIXNode.class)
            private static final class Long2fixNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Long2fixNode_(LONG2FIXNodeGen root, Object arguments0Value) {
                    super(root, 1 /* this specialization's index */);
                    // The implicit source class is fixed when the specialization is built. An int
                    // seen first gives int.class, so executeLong below reads an int and widens it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Specializations built from an int source and from a long source must not
                    // count as the same. Each keeps its own conversion path.
                    return super.isSame(other) && arguments0ImplicitType == ((Long2fixNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The fast paths read the child with the typed execute that matches the
                        // recorded implicit type. Any other type goes through the shared profiled
                        // read and expectImplicitLong.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value that does not fit this specialization. That
                        // value is passed down the chain instead of running the child again, which
                        // would repeat its side effects.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    return root.long2fix(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // This entry point is used when the value has already been computed, for
                    // example by a polymorphic node or a failed fast path. It only checks the type
                    // and converts.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.long2fix(arguments0Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LONG2FIXNodeGen root, Object arguments0Value) {
                    return new Long2fixNode_(root, arguments0Value);
                }
            }

        }
    }

    @GeneratedBy(CExtNodes.CLASSOFNode.class)
    public static final class CLASSOFNodeFactory implements NodeFactory<CExtNodes.CLASSOFNode> {

        private static CLASSOFNodeFactory cLASSOFNodeFactoryInstance;

        private CLASSOFNodeFactory() {
        }

        @Override
        public Class<CExtNodes.CLASSOFNode> getNodeClass() {
            return CExtNodes.CLASSOFNode.class;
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
        public CExtNodes.CLASSOFNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CExtNodes.CLASSOFNode> getInstance() {
            if (cLASSOFNodeFactoryInstance == null) {
                cLASSOFNodeFactoryInstance = new CLASSOFNodeFactory();
            }
            return cLASSOFNodeFactoryInstance;
        }

        public static CExtNodes.CLASSOFNode create(RubyNode[] arguments) {
            return new CLASSOFNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.CLASSOFNode.class)
        public static final class CLASSOFNodeGen extends CExtNodes.CLASSOFNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private CLASSOFNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.CLASSOFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CLASSOFNodeGen root;

                BaseNode_(CLASSOFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CLASSOFNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always read with the generic execute, so no type profile is
                    // kept for this child.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only DynamicObject receivers are specialized. Any other value gets no
                    // specialization here.
                    if (arguments0Value instanceof DynamicObject) {
                        // One MetaClassNode is made when the specialization is installed. It is
                        // kept as a child, so its own caching lasts across calls.
                        MetaClassNode metaClassNode1 = MetaClassNode.create();
                        return Class_ofNode_.create(root, metaClassNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(CExtNodes.CLASSOFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CLASSOFNodeGen root) {
                    // As for LONG2FIX, the uninitialized node sorts last so that new
                    // specializations are placed before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CLASSOFNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "class_of(DynamicObject, MetaClassNode)", value = CExtNodes.CLASSOFNode.class)
            private static final class Class_ofNode_ extends BaseNode_ {

                @Child private MetaClassNode metaClassNode;

                Class_ofNode_(CLASSOFNodeGen root, MetaClassNode metaClassNode) {
                    super(root, 1 /* this specialization's index */);
                    this.metaClassNode = metaClassNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Even after specialization the receiver is checked again each call, and
                    // non-DynamicObject values fall through to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.class_of(arguments0Value_, metaClassNode);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CLASSOFNodeGen root, MetaClassNode metaClassNode) {
                    return new Class_ofNode_(root, metaClassNode);
                }
            }

        }
    }

}
