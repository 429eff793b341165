/*
 * Builds the executable tree nodes for five class-related core methods and exposes a factory for
 * each through getFactories. Each factory is a lazily created single instance whose createNode
 * takes one RubyNode array of argument children and wraps it in a node subclass. The New,
 * Initialize and SuperClass nodes keep a chain of specialization nodes under a specialization_
 * child: the chain starts uninitialized, picks a case from the runtime types of the evaluated
 * arguments on first use, and rewrites itself when a later call matches no existing case. The
 * Inherited and AllocateConstructor nodes have no chain and call their single method directly.
 */
package org.jruby.truffle.core.klass;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Container for the five factories. It holds no state of its own beyond each nested factory's
 * static single instance.
 */
@GeneratedBy(ClassNodes.class)
public final class ClassNodesFactory {

    /**
     * Returns the five factory instances in a fixed order. Each getInstance call creates its
     * factory on first use, so calling this method is enough to populate all five.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(
                NewNodeFactory.getInstance(),
                InitializeNodeFactory.getInstance(),
                InheritedNodeFactory.getInstance(),
                SuperClassNodeFactory.getInstance(),
                AllocateConstructorNodeFactory.getInstance());
    }

    /**
     * Factory for the three-argument new node. It describes the node's shape to callers through
     * its signature methods and builds NewNodeGen instances from an argument-node array.
     */
    @GeneratedBy(ClassNodes.NewNode.class)
    public static final class NewNodeFactory implements NodeFactory<ClassNodes.NewNode> {

        /**
         * Holds the single factory instance. It stays null until the first getInstance call and is
         * reused after that.
         */
        private static NewNodeFactory newNodeFactoryInstance;

        private NewNodeFactory() {
        }

        @Override
        public Class<ClassNodes.NewNode> getNodeClass() {
            return ClassNodes.NewNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Declares three RubyNode children. This matches the three child fields that
            // NewNodeGen reads in order when it executes.
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            // Only one construction signature is offered: a single RubyNode array. createNode
            // below checks incoming arguments against exactly this shape.
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class}), });
        }

        @Override
        public ClassNodes.NewNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a RubyNode array. Any other
            // count or type, for example two separate RubyNode values, raises
            // IllegalArgumentException instead of guessing how to map them to children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy creation: the first call builds the factory and stores it in the static field, and
         * every later call returns that same object.
         */
        public static NodeFactory<ClassNodes.NewNode> getInstance() {
            if (newNodeFactoryInstance == null) {
                newNodeFactoryInstance = new NewNodeFactory();
            }
            return newNodeFactoryInstance;
        }

        /**
         * Static shortcut that bypasses the varargs check in createNode. It passes the array
         * straight to the node constructor.
         */
        public static ClassNodes.NewNode create(RubyNode[] arguments) {
            return new NewNodeGen(arguments);
        }

        /**
         * Node that evaluates three child nodes and dispatches to one of two newInstance
         * overloads, chosen by whether the third value is NotProvided or a DynamicObject. The
         * choice is cached in the specialization chain rather than re-derived from scratch on
         * every call.
         */
        @GeneratedBy(ClassNodes.NewNode.class)
        public static final class NewNodeGen extends ClassNodes.NewNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            /**
             * Head of the specialization chain. Every execute, executeVoid and cost query is
             * routed through whatever node currently sits here.
             */
            @Node.Child
            private NewNodeGen.BaseNode_ specialization_;

            private NewNodeGen(RubyNode[] arguments) {
                // Copies up to three children by position. An array shorter than three, or a null
                // array, leaves the remaining children null; for example, a two-element array sets
                // arguments0_ and arguments1_ and leaves arguments2_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain begins with only the uninitialized node, so the first execution is
                // what selects a real specialization.
                this.specialization_ = NewNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head. The reported value therefore changes
                // as the chain moves from uninitialized to a single case to polymorphic.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All evaluation happens inside the chain. The chain node evaluates the three
                // children itself and then calls execute_ with their values.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the superclass copies the node, updateRoot re-points every chain node's
                // root field at the copy through setRoot. Without this step, a copied node's
                // specializations would keep reading the original tree's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base of every chain entry for NewNodeGen. It evaluates the root's children,
             * and it tells the SpecializationNode machinery how to build a new entry (createNext)
             * and what the polymorphic head looks like (createPolymorphic).
             */
            @GeneratedBy(ClassNodes.NewNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node that supplies the children and the newInstance
                 * methods. It is compilation-final, so compiled code treats it as a constant; it
                 * changes only through setRoot during a deep copy.
                 */
                @CompilerDirectives.CompilationFinal
                protected NewNodeGen root;

                BaseNode_(NewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NewNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Hands the root's current children to the specialization machinery in the
                    // same order as the execution signature.
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Entry point used by the base class when it re-runs a call with values that
                    // are already evaluated. It narrows the frame to a VirtualFrame and skips
                    // child evaluation.
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Children are evaluated strictly in the order 0, 1, 2 and each exactly once,
                    // before any type dispatch. Reordering these lines would change the order in
                    // which the argument expressions run.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Evaluates everything exactly as execute does and only drops the result, so any
                 * side effects of the children still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Decides the specialization from the types of the three values. A
                    // DynamicObject, an Object array and a NotProvided select NewInstance0Node_;
                    // the same first two with a DynamicObject third select NewInstance1Node_.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof NotProvided) {
                                return NewNodeGen.NewInstance0Node_.create(this.root);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                return NewNodeGen.NewInstance1Node_.create(this.root);
                            }
                        }
                    }
                    // No case fits, for example when the second value is not an Object array.
                    // Returning null tells the base class that no specialization applies to these
                    // values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the head node that is used once more than one specialization is
                    // live in this chain.
                    return NewNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final NewNodeGen.BaseNode_ getNext() {
                    return (NewNodeGen.BaseNode_) this.next;
                }

            }

            @GeneratedBy(ClassNodes.NewNode.class)
            private static final class UninitializedNode_ extends NewNodeGen.BaseNode_ {

                UninitializedNode_(NewNodeGen root) {
                    // Integer.MAX_VALUE is the largest index, which keeps this node ordered last
                    // in the chain, behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Delegates to the base class's uninitialized path, which uses createNext to
                    // build an entry for these values and inserts it into the chain.
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static NewNodeGen.BaseNode_ create(NewNodeGen root) {
                    return new NewNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ClassNodes.NewNode.class)
            private static final class PolymorphicNode_ extends NewNodeGen.BaseNode_ {

                PolymorphicNode_(NewNodeGen root) {
                    // Index 0 orders the polymorphic head in front of the concrete
                    // specializations, which use indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the default merge place the new node first, then applies
                    // polymorphicMerge to that result so the chain keeps its polymorphic shape.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no case of its own and only forwards to the first concrete entry after
                    // it.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static NewNodeGen.BaseNode_ create(NewNodeGen root) {
                    return new NewNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "newInstance(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ClassNodes.NewNode.class)
            private static final class NewInstance0Node_ extends NewNodeGen.BaseNode_ {

                NewInstance0Node_(NewNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The types are checked again on every call because this entry may receive
                    // values it was not built for. Only a full match calls the NotProvided
                    // overload.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.newInstance(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // On a mismatch, the call passes down the chain and finally reaches the
                    // uninitialized node, which can add a new specialization.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static NewNodeGen.BaseNode_ create(NewNodeGen root) {
                    return new NewNodeGen.NewInstance0Node_(root);
                }

            }

            @GeneratedBy(methodName = "newInstance(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ClassNodes.NewNode.class)
            private static final class NewInstance1Node_ extends NewNodeGen.BaseNode_ {

                NewInstance1Node_(NewNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same test as the other entry, except that the third value must be a
                    // DynamicObject, which selects the other newInstance overload.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.newInstance(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static NewNodeGen.BaseNode_ create(NewNodeGen root) {
                    return new NewNodeGen.NewInstance1Node_(root);
                }

            }
        }
    }

    /**
     * Factory for the three-argument initialize node. Its lazy instance, signature methods and
     * createNode checks work exactly as in the new-node factory.
     */
    @GeneratedBy(ClassNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ClassNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ClassNodes.InitializeNode> getNodeClass() {
            return ClassNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class}), });
        }

        @Override
        public ClassNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ClassNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        @GeneratedBy(ClassNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ClassNodes.InitializeNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private InitializeNodeGen.BaseNode_ specialization_;

            /**
             * Fills the three children by position in the same way as NewNodeGen. Missing
             * positions stay null, and the chain again starts uninitialized.
             */
            private InitializeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = InitializeNodeGen.UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ClassNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // In this chain every entry returns a DynamicObject, so the re-run path calls
                    // the typed executeDynamicObject_ instead of an Object-returning method.
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Typed dispatch method that every entry implements. It returns the result of the
                 * matching initialize overload.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Here the third value is tested before the second. Four cases come from
                    // crossing NotProvided or DynamicObject in the second position with
                    // NotProvided or DynamicObject in the third.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof NotProvided) {
                                return InitializeNodeGen.Initialize0Node_.create(this.root);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                // A DynamicObject in the second position selects a case only if
                                // RubyGuards.isRubyClass accepts it. A DynamicObject that fails
                                // the guard matches none of the four cases.
                                if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                                    return InitializeNodeGen.Initialize1Node_.create(this.root);
                                }
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof DynamicObject) {
                            if (arguments1Value instanceof NotProvided) {
                                return InitializeNodeGen.Initialize2Node_.create(this.root);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof DynamicObject) {
                            if (arguments1Value instanceof DynamicObject) {
                                if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                                    return InitializeNodeGen.Initialize3Node_.create(this.root);
                                }
                            }
                        }
                    }
                    // Returned when the first value is not a DynamicObject or no pairing fits. The
                    // base class then has no specialization to add.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return InitializeNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final InitializeNodeGen.BaseNode_ getNext() {
                    return (InitializeNodeGen.BaseNode_) this.next;
                }

            }

            @GeneratedBy(ClassNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The uninitialized path returns Object, so it is cast here to keep the typed
                    // contract of executeDynamicObject_.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ClassNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // The isRubyClass guard is run again on each call, not just at creation,
                        // because a later second argument can be another object that fails it;
                        // such a call falls through to the next entry.
                        if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                            return this.root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.Initialize1Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.Initialize2Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Same per-call guard as Initialize1Node_, here applied together with a
                        // DynamicObject third value.
                        if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                            return this.root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.Initialize3Node_(root);
                }

            }
        }
    }

    /**
     * Factory for the single-argument inherited node. It follows the same lazy-instance and
     * createNode rules as the other factories.
     */
    @GeneratedBy(ClassNodes.InheritedNode.class)
    public static final class InheritedNodeFactory implements NodeFactory<ClassNodes.InheritedNode> {

        private static InheritedNodeFactory inheritedNodeFactoryInstance;

        private InheritedNodeFactory() {
        }

        @Override
        public Class<ClassNodes.InheritedNode> getNodeClass() {
            return ClassNodes.InheritedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Declares one RubyNode child, so only the first element of the array passed to create
            // is used.
            return Arrays.asList(new Class<?>[] { RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class}), });
        }

        @Override
        public ClassNodes.InheritedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassNodes.InheritedNode> getInstance() {
            if (inheritedNodeFactoryInstance == null) {
                inheritedNodeFactoryInstance = new InheritedNodeFactory();
            }
            return inheritedNodeFactoryInstance;
        }

        public static ClassNodes.InheritedNode create(RubyNode[] arguments) {
            return new InheritedNodeGen(arguments);
        }

        /**
         * Has no specialization chain. It evaluates its one child and passes the value to
         * inherited unchanged, whatever its type.
         */
        @GeneratedBy(ClassNodes.InheritedNode.class)
        public static final class InheritedNodeGen extends ClassNodes.InheritedNode {

            @Node.Child
            private RubyNode arguments0_;

            private InheritedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC because this node has only one path and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the child and hands the raw Object result straight to inherited, with
                // no type check in between.
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return this.inherited(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

        }
    }

    @GeneratedBy(ClassNodes.SuperClassNode.class)
    public static final class SuperClassNodeFactory implements NodeFactory<ClassNodes.SuperClassNode> {

        private static SuperClassNodeFactory superClassNodeFactoryInstance;

        private SuperClassNodeFactory() {
        }

        @Override
        public Class<ClassNodes.SuperClassNode> getNodeClass() {
            return ClassNodes.SuperClassNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class}), });
        }

        @Override
        public ClassNodes.SuperClassNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassNodes.SuperClassNode> getInstance() {
            if (superClassNodeFactoryInstance == null) {
                superClassNodeFactoryInstance = new SuperClassNodeFactory();
            }
            return superClassNodeFactoryInstance;
        }

        public static ClassNodes.SuperClassNode create(RubyNode[] arguments) {
            return new SuperClassNodeGen(arguments);
        }

        /**
         * Node that returns a superclass and caches per-receiver results. The FindBugs suppression
         * covers the self comparison in createNext, where the receiver is compared with a cached
         * reference that is the same object.
         */
        @GeneratedBy(ClassNodes.SuperClassNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class SuperClassNodeGen extends ClassNodes.SuperClassNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            /**
             * Once set, the cached getSuperClass case is never created again for this node and
             * every new receiver goes to the uncached entry. It is compilation-final; it is
             * written only while createNext builds a new entry.
             */
            @CompilerDirectives.CompilationFinal
            private boolean excludeGetSuperClass_;
            @Node.Child
            private SuperClassNodeGen.BaseNode_ specialization_;

            private SuperClassNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = SuperClassNodeGen.UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ClassNodes.SuperClassNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected SuperClassNodeGen root;

                BaseNode_(SuperClassNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SuperClassNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * For a DynamicObject receiver, it tries a cached entry keyed on that exact object
                 * and otherwise installs the uncached entry. Any other value yields null.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            // The cache key is the receiver itself, and fastLookUp supplies the
                            // value that will be cached with it. The identity test on the next
                            // line therefore always holds at this point; only the null check and
                            // the exclusion flag can reject the cached case.
                            DynamicObject cachedRubyClass1 = arguments0Value_;
                            DynamicObject cachedSuperclass1 = this.root.fastLookUp(cachedRubyClass1);
                            if (arguments0Value_ == cachedRubyClass1 && cachedSuperclass1 != null && !this.root.excludeGetSuperClass_) {
                                SpecializationNode s = SuperClassNodeGen.GetSuperClassNode_.create(this.root, cachedRubyClass1, cachedSuperclass1);
                                // countSame counts entries of the same specialization already in
                                // the chain. For example, with a cache limit of 3 and cached
                                // entries for three receivers already present, a fourth receiver
                                // gets a count of 3, fails the test, and drops through to the
                                // uncached branch.
                                if (countSame(s) < this.root.getCacheLimit()) {
                                    return s;
                                }
                            }
                            // This branch is reached when fastLookUp returned null, the flag was
                            // already set, or the cache limit was hit. Each uncached entry gets
                            // its own BranchProfile.
                            BranchProfile errorProfile2 = BranchProfile.create();
                            // Setting the flag before creating the uncached entry means later
                            // calls to createNext skip the cached attempt entirely.
                            this.root.excludeGetSuperClass_ = true;
                            return SuperClassNodeGen.GetSuperClassUncachedNode_.create(this.root, errorProfile2);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return SuperClassNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final SuperClassNodeGen.BaseNode_ getNext() {
                    return (SuperClassNodeGen.BaseNode_) this.next;
                }

            }

            @GeneratedBy(ClassNodes.SuperClassNode.class)
            private static final class UninitializedNode_ extends SuperClassNodeGen.BaseNode_ {

                UninitializedNode_(SuperClassNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static SuperClassNodeGen.BaseNode_ create(SuperClassNodeGen root) {
                    return new SuperClassNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ClassNodes.SuperClassNode.class)
            private static final class PolymorphicNode_ extends SuperClassNodeGen.BaseNode_ {

                PolymorphicNode_(SuperClassNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static SuperClassNodeGen.BaseNode_ create(SuperClassNodeGen root) {
                    return new SuperClassNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getSuperClass(DynamicObject, DynamicObject, DynamicObject)", value = ClassNodes.SuperClassNode.class)
            private static final class GetSuperClassNode_ extends SuperClassNodeGen.BaseNode_ {

                private final DynamicObject cachedRubyClass;
                private final DynamicObject cachedSuperclass;

                GetSuperClassNode_(SuperClassNodeGen root, DynamicObject cachedRubyClass, DynamicObject cachedSuperclass) {
                    super(root, 1);
                    this.cachedRubyClass = cachedRubyClass;
                    this.cachedSuperclass = cachedSuperclass;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When the uncached entry joins the chain, every cached entry is removed,
                    // because the uncached path already handles every DynamicObject receiver.
                    // After the removal, the chain holds one entry instead of several.
                    if (newNode.getClass() == SuperClassNodeGen.GetSuperClassUncachedNode_.class) {
                        this.removeSame("Contained by getSuperClassUncached(DynamicObject, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value);
                }

                /**
                 * A receiver that is the same object as the cached class counts as already
                 * covered, so a second cached entry for that class is not added.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments0Value_ == this.cachedRubyClass) {
                            assert this.cachedSuperclass != null;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            // The cache is keyed by reference identity, not equality. Any other
                            // receiver, even one that compares equal, falls through to the next
                            // entry.
                            if (arguments0Value_ == this.cachedRubyClass) {
                                assert this.cachedSuperclass != null;
                                // Passes the live receiver together with both cached values, so
                                // getSuperClass can use the superclass computed when the entry was
                                // created.
                                return this.root.getSuperClass(arguments0Value_, this.cachedRubyClass, this.cachedSuperclass);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static SuperClassNodeGen.BaseNode_ create(SuperClassNodeGen root, DynamicObject cachedRubyClass, DynamicObject cachedSuperclass) {
                    return new SuperClassNodeGen.GetSuperClassNode_(root, cachedRubyClass, cachedSuperclass);
                }

            }

            @GeneratedBy(methodName = "getSuperClassUncached(DynamicObject, BranchProfile)", value = ClassNodes.SuperClassNode.class)
            private static final class GetSuperClassUncachedNode_ extends SuperClassNodeGen.BaseNode_ {

                /**
                 * Profile created once in createNext and kept for the life of this entry. It is
                 * passed on every call to getSuperClassUncached.
                 */
                private final BranchProfile errorProfile;

                GetSuperClassUncachedNode_(SuperClassNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Accepts any DynamicObject without a cache check. Other values pass down the
                    // chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.getSuperClassUncached(arguments0Value_, this.errorProfile);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static SuperClassNodeGen.BaseNode_ create(SuperClassNodeGen root, BranchProfile errorProfile) {
                    return new SuperClassNodeGen.GetSuperClassUncachedNode_(root, errorProfile);
                }

            }
        }
    }

    /**
     * Factory for the single-argument allocate node, following the same lazy-instance and
     * createNode rules as the other factories.
     */
    @GeneratedBy(ClassNodes.AllocateConstructorNode.class)
    public static final class AllocateConstructorNodeFactory implements NodeFactory<ClassNodes.AllocateConstructorNode> {

        private static AllocateConstructorNodeFactory allocateConstructorNodeFactoryInstance;

        private AllocateConstructorNodeFactory() {
        }

        @Override
        public Class<ClassNodes.AllocateConstructorNode> getNodeClass() {
            return ClassNodes.AllocateConstructorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {Arrays.asList(new Class<?>[] {RubyNode[].class}), });
        }

        @Override
        public ClassNodes.AllocateConstructorNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClassNodes.AllocateConstructorNode> getInstance() {
            if (allocateConstructorNodeFactoryInstance == null) {
                allocateConstructorNodeFactoryInstance = new AllocateConstructorNodeFactory();
            }
            return allocateConstructorNodeFactoryInstance;
        }

        public static ClassNodes.AllocateConstructorNode create(RubyNode[] arguments) {
            return new AllocateConstructorNodeGen(arguments);
        }

        /**
         * Evaluates its one child directly as a DynamicObject and calls allocate with it. Any
         * other result type becomes an UnsupportedSpecializationException.
         */
        @GeneratedBy(ClassNodes.AllocateConstructorNode.class)
        public static final class AllocateConstructorNodeGen extends ClassNodes.AllocateConstructorNode {

            @Node.Child
            private RubyNode arguments0_;
            /**
             * Records that an unsupported value has been seen. It is compilation-final, so the
             * first occurrence must discard compiled code before flipping it.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateConstructorNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. If the child produces some
                    // other value, it throws UnexpectedResultException carrying that value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The helper only builds the exception, and the throw happens here. That way
                    // execute visibly ends on this path, and the actual value from the child is
                    // passed along.
                    throw this.unsupported(ex.getResult());
                }
                return this.allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

            /**
             * Builds the error that reports this node, its child, and the value that was rejected.
             * On the first call it also invalidates compiled code and sets the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // The flag is compilation-final, so compiled code is invalidated before
                    // changing it. Later unsupported values skip this block and only create the
                    // exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The exception lists the child and the offending value in matching positions, so
                // a caller can see exactly which input failed.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value });
            }

        }
    }
}
