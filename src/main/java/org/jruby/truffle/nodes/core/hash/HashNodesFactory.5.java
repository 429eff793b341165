package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<HashNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            // The first array gives one RubyNode entry per child, here only the receiver. The
            // second lists the single accepted create signature, (RubyContext, SourceSection,
            // RubyNode[]).
            super(HashNodes.EmptyNode.class, new Class<?>[] {
                    RubyNode.class
            }, new Class<?>[][] {
                    new Class<?>[] {
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }
            });
        }

        @Override
        public HashNodes.EmptyNode createNode(Object... arguments) {
            // Exactly three arguments are required. Each may be null or of the declared type, and
            // anything else raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.EmptyNode> getInstance() {
            // The instance is created on first use and reused after that.
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new HashNodesFactory.EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static HashNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.EmptyNodeFactory.EmptyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends HashNodes.EmptyNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null, and nothing here checks it before
                // execute uses it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = HashNodesFactory.EmptyNodeFactory.EmptyNodeGen.UninitializedNode_.create(this);
            }

            /**
             * The cost reported is that of the current head of the chain, so it changes as
             * specializations are added.
             */
            public NodeCost getCost() {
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After deepCopy the specialization chain still points at the original node.
                // updateRoot calls setRoot on each chain node, so the copy executes its own
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats root as a constant. It is only reassigned through setRoot
                 * while a copy is re-pointed.
                 */
                @CompilerDirectives.CompilationFinal protected HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root;

                BaseNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (HashNodesFactory.EmptyNodeFactory.EmptyNodeGen) newRoot;
                }

                /**
                 * The array order must match the child order declared in the factory constructor,
                 * which here is the single receiver child.
                 */
                protected final Node[] getSuppliedChildren() {
                    Node[] snc = new Node[1];
                    snc[0] = this.root.arguments0_;
                    return snc;
                }

                /**
                 * SpecializationNode calls this entry with values that are already evaluated, for
                 * example after it installs a new specialization.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
                    return this.executeBoolean_((VirtualFrame) frameValue, arg0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    return this.executeBoolean_(frameValue, arg0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The chain returns a boxed Boolean from executeBoolean_, so this cast unboxes
                    // it for callers that want a primitive.
                    return (Boolean) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value) {
                    // Only DynamicObject values get a specialization, and the two guards split
                    // them completely: a null hash goes to emptyNull and every other one goes to
                    // emptyPackedArray. Any other value returns null, which tells
                    // SpecializationNode that no specialization accepts it.
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (HashGuards.isNullHash(arg0Value_)) {
                            return EmptyNullNode_.create(this.root);
                        }
                        return EmptyPackedArrayNode_.create(this.root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization. It is
                    // therefore reached only once all installed nodes have rejected the values,
                    // and it then asks createNext for a new one.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    // uninitialized installs a specialization and runs it on these values. The
                    // result must be a Boolean, because this node's methods return boolean.
                    return (Boolean) this.uninitialized(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    // Index 0 places the polymorphic node ahead of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value) {
                    // super.merge adds the new specialization to the chain first. polymorphicMerge
                    // then keeps this node at the head, so every call still passes through it.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The polymorphic head cannot assume a type. It evaluates the child
                    // generically and lets the chain below choose.
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyNull(DynamicObject)", value = HashNodes.EmptyNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    // Index 1 orders this specialization before EmptyPackedArrayNode_ at 2.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arg0Value;
                    try {
                        // This is the typed fast path. The child is asked directly for a
                        // DynamicObject, and a value of any other type arrives through the
                        // exception instead.
                        arg0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // executeDynamicObject has already evaluated the child, and the exception
                        // carries that result. Passing ex.getResult() down the chain avoids
                        // evaluating the child a second time.
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (HashGuards.isNullHash(arg0Value)) {
                        return this.root.emptyNull(arg0Value);
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    // The checks are repeated here because this entry receives values that an
                    // earlier node in the chain has already evaluated and rejected.
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (HashGuards.isNullHash(arg0Value_)) {
                            return this.root.emptyNull(arg0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyPackedArray(DynamicObject)", value = HashNodes.EmptyNode.class)
            private static final class EmptyPackedArrayNode_ extends BaseNode_ {

                EmptyPackedArrayNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arg0Value;
                    try {
                        // As in EmptyNullNode_, the exception's result is passed on so the child
                        // runs only once per call.
                        arg0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // This guard is the opposite of EmptyNullNode_'s. The two nodes never both
                    // accept the same hash, so the order in which they sit in the chain cannot
                    // change the result.
                    if (!HashGuards.isNullHash(arg0Value)) {
                        return this.root.emptyPackedArray(arg0Value);
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (!HashGuards.isNullHash(arg0Value_)) {
                            return this.root.emptyPackedArray(arg0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new EmptyPackedArrayNode_(root);
                }
            }
        }
    }

    @GeneratedBy(HashNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<HashNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Three RubyNode children are declared: the receiver, the second argument and the
            // third argument, in the order getSuppliedChildren returns them.
            super(HashNodes.InitializeNode.class, new Class<?>[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class
            }, new Class<?>[][] {
                    new Class<?>[] {
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }
            });
        }

        @Override
        public HashNodes.InitializeNode createNode(Object... arguments) {
            // The rule matches EmptyNodeFactory: three arguments, each null or of its declared
            // type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new HashNodesFactory.InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static HashNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends HashNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken by position. A null or short array leaves the remaining
                // children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = HashNodesFactory.InitializeNodeFactory.InitializeNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (HashNodesFactory.InitializeNodeFactory.InitializeNodeGen) newRoot;
                }

                /**
                 * Slots 0 to 2 must keep the order of arguments0_ to arguments2_, which is the
                 * order declared in the factory constructor.
                 */
                protected final Node[] getSuppliedChildren() {
                    Node[] snc = new Node[3];
                    snc[0] = this.root.arguments0_;
                    snc[1] = this.root.arguments1_;
                    snc[2] = this.root.arguments2_;
                    return snc;
                }

                /**
                 * This entry runs the chain on values that are already evaluated, without running
                 * the children again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.execute_((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value);

                /**
                 * The children are evaluated left to right, receiver first, before any
                 * specialization sees the values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    Object arg1Value = this.root.arguments1_.execute(frameValue);
                    Object arg2Value = this.root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * The branch order fixes which method handles a call. A NotProvided second
                 * argument picks Initialize0 or Initialize1. A provided one picks Initialize2 or
                 * Initialize3. Examples: (hash, NotProvided, NotProvided) gives Initialize0,
                 * (hash, NotProvided, block) gives Initialize1, (hash, 5, NotProvided) gives
                 * Initialize2 and (hash, 5, block) gives Initialize3. A first argument that is not
                 * a DynamicObject returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof NotProvided) {
                                return Initialize0Node_.create(this.root);
                            }
                            if (arg2Value instanceof DynamicObject) {
                                return Initialize1Node_.create(this.root);
                            }
                        }
                        // This is also reached when the second argument is NotProvided but the
                        // third is neither NotProvided nor a DynamicObject. Then only wasProvided
                        // decides whether Initialize2 or Initialize3 may still be chosen.
                        if (arg2Value instanceof NotProvided && RubyGuards.wasProvided(arg1Value)) {
                            return Initialize2Node_.create(this.root);
                        }
                        if (arg2Value instanceof DynamicObject && RubyGuards.wasProvided(arg1Value)) {
                            return Initialize3Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.uninitialized(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided, NotProvided)", value = HashNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    // Indices 1 to 4 follow the order of the branches in createNext.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof NotProvided) {
                                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                                NotProvided arg1Value_ = (NotProvided) arg1Value;
                                NotProvided arg2Value_ = (NotProvided) arg2Value;
                                return this.root.initialize(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided, DynamicObject)", value = HashNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof DynamicObject) {
                                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                                NotProvided arg1Value_ = (NotProvided) arg1Value;
                                DynamicObject arg2Value_ = (DynamicObject) arg2Value;
                                return this.root.initialize(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(DynamicObject, Object, NotProvided)", value = HashNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends BaseNode_ {

                Initialize2Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg2Value instanceof NotProvided) {
                            DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                            NotProvided arg2Value_ = (NotProvided) arg2Value;
                            // Both type checks and casts come before wasProvided, so the guard
                            // only ever sees a DynamicObject receiver and a NotProvided third
                            // argument. The second argument stays an untyped Object.
                            if (RubyGuards.wasProvided(arg1Value)) {
                                return this.root.initialize(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }

            @GeneratedBy(methodName = "initialize(DynamicObject, Object, DynamicObject)", value = HashNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends BaseNode_ {

                Initialize3Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                            DynamicObject arg2Value_ = (DynamicObject) arg2Value;
                            // The second argument may be of any type here. Only wasProvided
                            // separates this case from Initialize1, which takes a NotProvided
                            // second argument.
                            if (RubyGuards.wasProvided(arg1Value)) {
                                return this.root.initialize(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }
        }
    }
}
