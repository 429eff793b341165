/*
 * Builds the executable nodes for five Ruby class-level core methods and keeps one shared factory
 * object for each. A caller gets the factories from getFactories, or one of them through its
 * getInstance, and calls createNode with a RubyContext, a SourceSection and an array of child
 * RubyNodes. The node keeps those children; when it runs, it evaluates them and passes the values
 * to the handler methods of the ClassNodes class it extends. The New and Initialize nodes choose a
 * handler at run time through a chain of specialization nodes. That chain starts uninitialized and
 * grows as new combinations of argument types arrive. The Inherited, SuperClass and
 * AllocateConstructor nodes call their single handler directly, and the last two require their
 * child to produce a DynamicObject.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ClassNodes.class)
public final class ClassNodesFactory {

    /**
     * Returns the five factory singletons in a fixed order: New, Initialize, Inherited,
     * SuperClass, AllocateConstructor. Each getInstance call creates its factory on first use and
     * returns the stored one afterwards, so repeated calls return the same instances.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(NewNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InheritedNodeFactory.getInstance(), SuperClassNodeFactory.getInstance(), AllocateConstructorNodeFactory.getInstance());
    }

    @GeneratedBy(ClassNodes.NewNode.class)
    public static final class NewNodeFactory extends NodeFactoryBase<ClassNodes.NewNode> {

        @Override
        public ClassNodes.NewNode createNode(Object... arguments) {
            // createNode takes exactly three values, in this order: context, source section and
            // child array. A call with two values, for example, fails here before any cast is
            // attempted.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            // Each slot may be null or the expected type. Anything else, such as a String where
            // the SourceSection belongs, is rejected here, so the casts in the next line cannot
            // throw ClassCastException.
            if (!(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        /**
         * Creates the factory on the first call and stores it in the static field, so later calls
         * return that same object.
         */
        public static NodeFactory<ClassNodes.NewNode> getInstance() {
            if (newNodeFactoryInstance == null) {
                newNodeFactoryInstance = new NewNodeFactory();
            }
            return newNodeFactoryInstance;
        }

        private NewNodeFactory() {
            // The second argument lists the types of the three child values the node evaluates.
            // The third lists the only constructor signature createNode accepts, which matches the
            // checks made there.
            super(ClassNodes.NewNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] {
                    new Class<?>[] {
                        RubyContext.class, SourceSection.class, RubyNode[].class
                    }
            });
        }

        /**
         * Typed entry point that builds the node directly, without the argument checks that
         * createNode does on its Object array.
         */
        public static ClassNodes.NewNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NewNodeGen(context, sourceSection, arguments);
        }

        private static NewNodeFactory newNodeFactoryInstance;

        @GeneratedBy(ClassNodes.NewNode.class)
        public static final class NewNodeGen extends ClassNodes.NewNode implements SpecializedNode {

            /**
             * Head of the specialization chain. Every execution goes through it, and it is
             * replaced as the chain rewrites from uninitialized to a single specialization or to
             * the polymorphic form.
             */
            @Node.Child private BaseNode_ specialization_;

            private NewNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are copied out of the array by position. A null array, or one shorter
                // than three entries, leaves the missing children null instead of throwing here;
                // entries past the third are ignored.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                // The chain starts with the uninitialized node, so the first execution picks a
                // specialization from the types of the actual argument values.
                specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The cost follows whichever node currently heads the chain, so the reported value
                // changes as specializations are added.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied chain's root fields, set through setRoot, refer to
                // the copy. Without it, the copy's specializations would read this node's children
                // and call this node's handlers.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(ClassNodes.NewNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Returns the three children in argument order, the same order in which execute
                 * evaluates them and createNext receives their values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                /**
                 * Back reference used to reach the children and the handler methods. It is
                 * compilation-final, so compiled code treats it as a constant; only the
                 * constructor and setRoot assign it.
                 */
                @CompilerDirectives.CompilationFinal protected NewNodeGen root;

                BaseNode_(NewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NewNodeGen) root;
                }

                /**
                 * Runs the chain on values that are already evaluated, so no child is executed
                 * again. The frame is cast to VirtualFrame because execute_ requires one.
                 */
                public final Object acceptAndExecute(Frame frame, Object o0, Object o1, Object o2) {
                    return execute_((VirtualFrame) frame, o0, o1, o2);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates each child once, in the order 0, 1, 2, so their side effects happen in
                 * argument order. It then sends the three values through this node's execute_,
                 * which either handles them or passes them along the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = root.arguments1_.execute(frameValue);
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * The result is dropped, but the children and the chosen handler still run for
                 * their effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses a specialization from the value types. A DynamicObject first value, an
                 * Object[] second value and a NotProvided third value give NewInstance0Node_. The
                 * same with a DynamicObject third value gives NewInstance1Node_. Any other
                 * combination, for example a first value that is not a DynamicObject, returns
                 * null, which means no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue_, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof Object[])) {
                            if ((arguments2Value instanceof NotProvided)) {
                                return NewInstance0Node_.create(root);
                            }
                            if ((arguments2Value instanceof DynamicObject)) {
                                return NewInstance1Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once the chain has to hold more than one specialization at the same time.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * {@link NodeCost#UNINITIALIZED} specialization, is instantiated by {@link NewNodeGen}.
             * Rewrites itself to {@link NewInstance0Node_} or {@link NewInstance1Node_} on first execution.
             */
            @GeneratedBy(ClassNodes.NewNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NewNodeGen root) {
                    // Index Integer.MAX_VALUE places this node after both specializations (indices
                    // 1 and 2), so only values that match neither of them reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Passes the values to the library's uninitialized path, which uses createNext
                    // to add a matching specialization to the chain and then produces the result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * @see NodeCost#POLYMORPHIC
             */
            @GeneratedBy(ClassNodes.NewNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NewNodeGen root) {
                    // Index 0 places this node in front of the specializations it leads.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The default merge first adds the new specialization, and polymorphicMerge
                    // then combines that result into the chain this node leads.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Has no guard of its own and forwards the values unchanged to the first
                    // specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Method: newInstance(VirtualFrame, DynamicObject, Object[], NotProvided)
             */
            @GeneratedBy(methodName = "newInstance(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ClassNodes.NewNode.class)
            private static final class NewInstance0Node_ extends BaseNode_ {

                NewInstance0Node_(NewNodeGen root) {
                    // Index 1 orders this specialization before NewInstance1Node_, which has index
                    // 2.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guards are checked again on every call, because a later call may bring
                    // values of another type. On a miss the values move on to the next node,
                    // ending at the uninitialized node, which adds a specialization.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[]) && (arguments2Value instanceof NotProvided)) {
                        NotProvided unusedVar_optional = ((NotProvided) arguments2Value);
                        return root.newInstance(frameValue, (DynamicObject) arguments0Value, (Object[]) arguments1Value, (NotProvided) unusedVar_optional);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new NewInstance0Node_(root);
                }
            }

            /**
             * Method: newInstance(VirtualFrame, DynamicObject, Object[], DynamicObject)
             */
            @GeneratedBy(methodName = "newInstance(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ClassNodes.NewNode.class)
            private static final class NewInstance1Node_ extends BaseNode_ {

                NewInstance1Node_(NewNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same test as the second case in createNext. A NotProvided third value fails
                    // it and moves on to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[]) && (arguments2Value instanceof DynamicObject)) {
                        return root.newInstance(frameValue, (DynamicObject) arguments0Value, (Object[]) arguments1Value, (DynamicObject) arguments2Value);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new NewInstance1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ClassNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ClassNodes.InitializeNode> {

        @Override
        public ClassNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ClassNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        private InitializeNodeFactory() {
            // Same shape as the New factory: three child values and a single constructor
            // signature.
            super(ClassNodes.InitializeNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] {
                    new Class<?>[] {
                        RubyContext.class, SourceSection.class, RubyNode[].class
                    }
            });
        }

        public static ClassNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        @GeneratedBy(ClassNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ClassNodes.InitializeNode implements SpecializedNode {

            /**
             * Head of this node's specialization chain. It starts uninitialized and is replaced as
             * specializations are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Copies children by position as the New node does; a short or null array leaves
                // the missing children null.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Makes the copied chain refer to the copy, so the copy does not read this node's
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(ClassNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                public final Object acceptAndExecute(Frame frame, Object o0, Object o1, Object o2) {
                    // Dispatches through executeDynamicObject_, so every path through this chain
                    // returns a DynamicObject.
                    return executeDynamicObject_((VirtualFrame) frame, o0, o1, o2);
                }

                /**
                 * Typed counterpart of execute_: each Initialize specialization returns the
                 * DynamicObject that its handler yields.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children once each, in order, and returns the typed result as
                 * Object.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = root.arguments1_.execute(frameValue);
                    Object arguments2Value = root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses one of four specializations by the second and third values, always with
                 * a DynamicObject first value. NotProvided and NotProvided give Initialize0Node_.
                 * A Ruby class and NotProvided give Initialize1Node_. NotProvided and a
                 * DynamicObject give Initialize2Node_. A Ruby class and a DynamicObject give
                 * Initialize3Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue_, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments2Value instanceof NotProvided)) {
                            if ((arguments1Value instanceof NotProvided)) {
                                return Initialize0Node_.create(root);
                            }
                            // A DynamicObject second value must also pass RubyGuards.isRubyClass.
                            // If it fails, or the first or third value has another type, the
                            // method reaches the null return, so no specialization applies.
                            if ((arguments1Value instanceof DynamicObject) && RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                                return Initialize1Node_.create(root);
                            }
                        }
                        if ((arguments2Value instanceof DynamicObject)) {
                            if ((arguments1Value instanceof NotProvided)) {
                                return Initialize2Node_.create(root);
                            }
                            if ((arguments1Value instanceof DynamicObject) && RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                                return Initialize3Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * {@link NodeCost#UNINITIALIZED} specialization, is instantiated by {@link InitializeNodeGen}.
             * Rewrites itself to {@link Initialize0Node_}, {@link Initialize1Node_}, {@link Initialize2Node_} or {@link Initialize3Node_} on first execution.
             */
            @GeneratedBy(ClassNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after the four specializations, which have
                    // indices 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The library's uninitialized path returns Object, so its result is cast to
                    // fit the DynamicObject signature.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * @see NodeCost#POLYMORPHIC
             */
            @GeneratedBy(ClassNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The default merge adds the new specialization, and polymorphicMerge then
                    // combines that result into the chain this node leads.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards the values unchanged to the first specialization behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Method: initialize(VirtualFrame, DynamicObject, NotProvided, NotProvided)
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both trailing values must be NotProvided. They are cast only so they can be
                    // passed to initialize with their types.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        NotProvided unusedVar_object = ((NotProvided) arguments1Value);
                        NotProvided unusedVar_block = ((NotProvided) arguments2Value);
                        return root.initialize(frameValue, (DynamicObject) arguments0Value, (NotProvided) unusedVar_object, (NotProvided) unusedVar_block);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            /**
             * Method: initialize(VirtualFrame, DynamicObject, DynamicObject, NotProvided)
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The type checks come first because isRubyClass needs a DynamicObject. A
                    // DynamicObject that is not a Ruby class then moves on to the next node, like
                    // any other miss.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        NotProvided unusedVar_block = ((NotProvided) arguments2Value);
                        if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                            return root.initialize(frameValue, (DynamicObject) arguments0Value, (DynamicObject) arguments1Value, (NotProvided) unusedVar_block);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }

            /**
             * Method: initialize(VirtualFrame, DynamicObject, NotProvided, DynamicObject)
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends BaseNode_ {

                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Here the second value must be NotProvided and the third a DynamicObject. No
                    // class check is needed because the second value is not an object.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject)) {
                        NotProvided unusedVar_object = ((NotProvided) arguments1Value);
                        return root.initialize(frameValue, (DynamicObject) arguments0Value, (NotProvided) unusedVar_object, (DynamicObject) arguments2Value);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }

            /**
             * Method: initialize(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = ClassNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends BaseNode_ {

                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Accepts three DynamicObject values only if the second one also passes
                    // isRubyClass. Otherwise the values move along the chain.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject)) {
                        if (RubyGuards.isRubyClass((DynamicObject) arguments1Value)) {
                            return root.initialize(frameValue, (DynamicObject) arguments0Value, (DynamicObject) arguments1Value, (DynamicObject) arguments2Value);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ClassNodes.InheritedNode.class)
    public static final class InheritedNodeFactory extends NodeFactoryBase<ClassNodes.InheritedNode> {

        @Override
        public ClassNodes.InheritedNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ClassNodes.InheritedNode> getInstance() {
            if (inheritedNodeFactoryInstance == null) {
                inheritedNodeFactoryInstance = new InheritedNodeFactory();
            }
            return inheritedNodeFactoryInstance;
        }

        private InheritedNodeFactory() {
            // Takes only one child value, so the execution signature holds a single RubyNode.
            super(ClassNodes.InheritedNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] {
                    new Class<?>[] {
                        RubyContext.class, SourceSection.class, RubyNode[].class
                    }
            });
        }

        public static ClassNodes.InheritedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InheritedNodeGen(context, sourceSection, arguments);
        }

        private static InheritedNodeFactory inheritedNodeFactoryInstance;

        @GeneratedBy(ClassNodes.InheritedNode.class)
        public static final class InheritedNodeGen extends ClassNodes.InheritedNode {

            private InheritedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used. A null or empty array leaves the child null,
                // and any further entries are ignored.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // There is no specialization chain here, so the cost is always reported as
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The child's value goes to inherited exactly as produced, with no type check, so
                // a value of any type reaches the handler.
                Object arguments0Value = arguments0_.execute(frameValue);
                return inherited(arguments0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @Node.Child private RubyNode arguments0_;

        }
    }

    @GeneratedBy(ClassNodes.SuperClassNode.class)
    public static final class SuperClassNodeFactory extends NodeFactoryBase<ClassNodes.SuperClassNode> {

        @Override
        public ClassNodes.SuperClassNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ClassNodes.SuperClassNode> getInstance() {
            if (superClassNodeFactoryInstance == null) {
                superClassNodeFactoryInstance = new SuperClassNodeFactory();
            }
            return superClassNodeFactoryInstance;
        }

        private SuperClassNodeFactory() {
            // One child value, which the node reads as a DynamicObject.
            super(ClassNodes.SuperClassNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] {
                    new Class<?>[] {
                        RubyContext.class, SourceSection.class, RubyNode[].class
                    }
            });
        }

        public static ClassNodes.SuperClassNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SuperClassNodeGen(context, sourceSection, arguments);
        }

        private static SuperClassNodeFactory superClassNodeFactoryInstance;

        @GeneratedBy(ClassNodes.SuperClassNode.class)
        public static final class SuperClassNodeGen extends ClassNodes.SuperClassNode {

            private SuperClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry becomes the child; a null or empty array leaves it
                // null.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. If the child produces another
                    // type, the UnexpectedResultException carries the actual value, which is then
                    // reported as unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // unsupported returns the exception rather than throwing it, so the throw here
                    // ends this path and getSuperClass only ever receives a DynamicObject.
                    throw unsupported(ex.getResult());
                }
                return getSuperClass(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value throws away compiled code and returns to the
                // interpreter, and the flag records that this happened. Later failures skip that
                // step, since the flag stays true.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, the child that failed and the value it produced,
                // so the error can report what arrived.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final, so compiled code treats it as a constant. It only ever moves from
             * false to true, inside unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }

    @GeneratedBy(ClassNodes.AllocateConstructorNode.class)
    public static final class AllocateConstructorNodeFactory extends NodeFactoryBase<ClassNodes.AllocateConstructorNode> {

        @Override
        public ClassNodes.AllocateConstructorNode createNode(Object... arguments) {
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof RubyContext) || !(arguments[1] == null || arguments[1] instanceof SourceSection) || !(arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ClassNodes.AllocateConstructorNode> getInstance() {
            if (allocateConstructorNodeFactoryInstance == null) {
                allocateConstructorNodeFactoryInstance = new AllocateConstructorNodeFactory();
            }
            return allocateConstructorNodeFactoryInstance;
        }

        private AllocateConstructorNodeFactory() {
            // One child value, which execute reads as a DynamicObject.
            super(ClassNodes.AllocateConstructorNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] {
                    new Class<?>[] {
                        RubyContext.class, SourceSection.class, RubyNode[].class
                    }
            });
        }

        public static ClassNodes.AllocateConstructorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateConstructorNodeGen(context, sourceSection, arguments);
        }

        private static AllocateConstructorNodeFactory allocateConstructorNodeFactoryInstance;

        @GeneratedBy(ClassNodes.AllocateConstructorNode.class)
        public static final class AllocateConstructorNodeGen extends ClassNodes.AllocateConstructorNode {

            private AllocateConstructorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry becomes the child; other entries are ignored.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Same typed read as the SuperClass node: any value other than a DynamicObject
                    // ends in an UnsupportedSpecializationException instead of a call to allocate.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // allocate is reached only after the child has produced a DynamicObject.
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first failure invalidates compiled code and sets the flag, so later failures
                // throw without invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final flag that moves from false to true only inside unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }
}
