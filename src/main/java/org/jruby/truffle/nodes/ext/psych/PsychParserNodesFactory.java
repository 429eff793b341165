/*
 * Builds the nodes behind two Psych parser core methods, plus factories that construct them from a
 * context, a source section and an array of argument nodes. The allocate node is fixed: it
 * evaluates its one child as a DynamicObject and hands it to allocate, or throws
 * UnsupportedSpecializationException. The parse node starts with only an uninitialized
 * specialization. As argument types are seen at run time, it grows a chain of specialization nodes
 * that test the types and call the matching parse overload. Each factory is a lazily built
 * singleton, and getFactories returns both.
 */
package org.jruby.truffle.nodes.ext.psych;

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

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.RubyContext;

@GeneratedBy(PsychParserNodes.class)
public final class PsychParserNodesFactory {

    /**
     * Arrays.asList yields a fixed-size list, so callers cannot add or remove factories from it.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(AllocateNodeFactory.getInstance(), ParseNodeFactory.getInstance());
    }

    @GeneratedBy(PsychParserNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<PsychParserNodes.AllocateNode> {

        /**
         * Null until getInstance first runs; getInstance is the only place that assigns it.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Declares one RubyNode child and the single accepted constructor shape (RubyContext,
            // SourceSection, RubyNode[]), the same shape createNode checks.
            super(PsychParserNodes.AllocateNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public PsychParserNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly three arguments matching that shape, with null allowed in every
            // slot. For example, (context, null, new RubyNode[]{n}) builds a node, while two
            // arguments or a String in the second slot throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PsychParserNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();

            }
            return allocateNodeFactoryInstance;
        }

        public static PsychParserNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(PsychParserNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends PsychParserNodes.AllocateNode {

            @Node.Child private RubyNode argument0_;

            /**
             * Becomes true the first time the child yields a value that is not a DynamicObject;
             * being CompilationFinal, compiled code treats it as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupportedArgument0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array element is used; a null or empty array leaves the child
                // null.
                this.argument0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject argument0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the child
                    // produces another type, and the exception carries that value so it can be
                    // reported.
                    argument0Value_ = argument0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(argument0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object argument0Value_) {
                // Only on the first failure does execution leave compiled code and invalidate it
                // before the flag flips, so no compiled code keeps the old constant. Later
                // failures go straight to building the exception.
                if (!seenUnsupportedArgument0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupportedArgument0 = true;
                }
                // Returned rather than thrown, so the caller's throw ends the path; it names
                // argument0_ as the child and includes the offending value.
                return new UnsupportedSpecializationException(this, new Node[]{argument0_}, new Object[]{argument0Value_});
            }
        }
    }

    @GeneratedBy(PsychParserNodes.ParseNode.class)
    public static final class ParseNodeFactory extends NodeFactoryBase<PsychParserNodes.ParseNode> {

        /**
         * Lazily created singleton, handled the same way as the allocate factory's instance.
         */
        private static ParseNodeFactory parseNodeFactoryInstance;

        private ParseNodeFactory() {
            // Three RubyNode child types, one per parse argument, with the same three-part
            // constructor shape as allocate.
            super(PsychParserNodes.ParseNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public PsychParserNodes.ParseNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PsychParserNodes.ParseNode> getInstance() {
            if (parseNodeFactoryInstance == null) {
                parseNodeFactoryInstance = new ParseNodeFactory();

            }
            return parseNodeFactoryInstance;
        }

        public static PsychParserNodes.ParseNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ParseNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(PsychParserNodes.ParseNode.class)
        public static final class ParseNodeGen extends PsychParserNodes.ParseNode implements SpecializedNode {

            @Node.Child private RubyNode argument0_;
            @Node.Child private RubyNode argument1_;
            @Node.Child private RubyNode argument2_;
            /**
             * Head of the specialization chain; execution, void execution and cost reporting are
             * all delegated to it, and it changes as specializations are added.
             */
            @Node.Child private BaseNode specialization;

            private ParseNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each slot copies the matching element only when the array is long enough; with a
                // one-element array, argument1_ and argument2_ stay null.
                this.argument0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.argument1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.argument2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized, so its first execution chooses a specialization
                // from the actual argument values.
                this.specialization = UninitializedNode.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Unlike the allocate node, cost follows the current chain, so it changes as
                // specializations are added.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // The copied chain nodes hold a root field that setRoot can replace; updateRoot is
                // applied to the copy so they refer to the new root rather than the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychParserNodes.ParseNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Lists the three argument children in order, for the base class to use, for
                 * example when naming which children produced values no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.argument0_, root.argument1_, root.argument2_};
                }

                /**
                 * Entry for already evaluated arguments: the plain Frame is cast to VirtualFrame
                 * and the values go straight to this link's specialized execution, without
                 * re-running the children.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    return executeSpecialized((VirtualFrame) frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                public abstract Object executeSpecialized(VirtualFrame frameValue, Object argument0Value, Object argument1Value, Object argument2Value);

                /**
                 * Evaluates the three children left to right, each exactly once, then lets the
                 * chain pick a specialization from the resulting values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object argument0Value_ = root.argument0_.execute(frameValue);
                    Object argument1Value_ = root.argument1_.execute(frameValue);
                    Object argument2Value_ = root.argument2_.execute(frameValue);
                    return executeSpecialized(frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a new combination of values. Two DynamicObjects
                 * followed by NotProvided give Parse0Node, and three DynamicObjects give
                 * Parse1Node. Anything else gives null, meaning no specialization fits. For
                 * example, (obj, obj, NotProvided) yields Parse0Node, while (obj, 7, obj) yields
                 * null because the second value fails the first check.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    if (argument0Value_ instanceof DynamicObject) {
                        if (argument1Value_ instanceof DynamicObject) {
                            if (argument2Value_ instanceof NotProvided) {
                                return Parse0Node.create(root);
                            }
                            if (argument2Value_ instanceof DynamicObject) {
                                return Parse1Node.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the PolymorphicNode used when the chain must hold more than one
                 * specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(root);
                }

                protected final BaseNode getNext() {
                    // The link after this one in the chain; the cast holds because every node
                    // created in this class is a BaseNode.
                    return (BaseNode) next;
                }

                /**
                 * Back-reference to the owning ParseNodeGen, through which chain nodes reach the
                 * argument children and the parse methods; setRoot replaces it after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected ParseNodeGen root;

                /**
                 * The index ranks this node within the chain: 0 for polymorphic, 1 and 2 for the
                 * two parse cases, and Integer.MAX_VALUE for uninitialized, which keeps that node
                 * last.
                 */
                BaseNode(ParseNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ParseNodeGen) root;
                }
            }

            @GeneratedBy(methodName = "parse(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = PsychParserNodes.ParseNode.class)
            private static final class Parse0Node extends BaseNode {

                Parse0Node(ParseNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    // The types are rechecked on every call because the chain can hold several
                    // argument shapes; a mismatch falls through to the next link.
                    if (argument0Value_ instanceof DynamicObject && argument1Value_ instanceof DynamicObject && argument2Value_ instanceof NotProvided) {
                        DynamicObject argument0Value = (DynamicObject) argument0Value_;
                        DynamicObject argument1Value = (DynamicObject) argument1Value_;
                        NotProvided argument2Value = (NotProvided) argument2Value_;
                        // Calls the parse overload whose third parameter is NotProvided.
                        return root.parse(frameValue, argument0Value, argument1Value, argument2Value);
                    }
                    return getNext().executeSpecialized(frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                static BaseNode create(ParseNodeGen root) {
                    return new Parse0Node(root);
                }
            }

            @GeneratedBy(methodName = "parse(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = PsychParserNodes.ParseNode.class)
            private static final class Parse1Node extends BaseNode {

                Parse1Node(ParseNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    // Same structure as Parse0Node, but the third value must be a DynamicObject.
                    if (argument0Value_ instanceof DynamicObject && argument1Value_ instanceof DynamicObject && argument2Value_ instanceof DynamicObject) {
                        DynamicObject argument0Value = (DynamicObject) argument0Value_;
                        DynamicObject argument1Value = (DynamicObject) argument1Value_;
                        DynamicObject argument2Value = (DynamicObject) argument2Value_;
                        return root.parse(frameValue, argument0Value, argument1Value, argument2Value);
                    }
                    // On a mismatch the values pass on down the chain, ending at the uninitialized
                    // node if no existing link accepts them.
                    return getNext().executeSpecialized(frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                static BaseNode create(ParseNodeGen root) {
                    return new Parse1Node(root);
                }
            }

            @GeneratedBy(PsychParserNodes.ParseNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(ParseNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    // The inherited merge result is passed through polymorphicMerge, so a new
                    // specialization joins the chain through the base class's polymorphic
                    // handling.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, argument0Value_, argument1Value_, argument2Value_));
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    // Performs no type test itself; it forwards the values to the specializations
                    // behind it.
                    return getNext().executeSpecialized(frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                static BaseNode create(ParseNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            @GeneratedBy(PsychParserNodes.ParseNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(ParseNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind every real specialization in the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object argument0Value_, Object argument1Value_, Object argument2Value_) {
                    // Hands the values to the base class's uninitialized handling, which consults
                    // createNext to pick a specialization for these types.
                    return uninitialized(frameValue, argument0Value_, argument1Value_, argument2Value_);
                }

                static BaseNode create(ParseNodeGen root) {
                    return new UninitializedNode(root);
                }
            }
        }
    }
}
