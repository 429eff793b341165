/*
 * Builds the node that finds the encoding object belonging to a value, choosing one of five
 * handlers by the value's Ruby type. The outer node evaluates its single child argument, then
 * hands the value to a chain of specialization nodes that starts as an uninitialized node. When a
 * value of a type not yet seen arrives, createNext chooses the string, symbol, encoding, regexp or
 * catch-all nil handler, and the chain grows to include it. Each handler tests its own guard and
 * otherwise passes the value further along. Every chain node reaches the user methods and the
 * child through its shared root field.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(EncodingPrimitiveNodes.class)
public final class EncodingPrimitiveNodesFactory {

    /**
     * Returns an immutable list holding just the shared factory for this primitive.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode>> getFactories() {
        return Collections.<com.oracle.truffle.api.dsl.NodeFactory<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode>>singletonList(EncodingGetObjectEncodingNodeFactory.getInstance());
    }

    @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
    public static final class EncodingGetObjectEncodingNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode> {

        private static EncodingPrimitiveNodesFactory.EncodingGetObjectEncodingNodeFactory encodingGetObjectEncodingNodeFactoryInstance;

        @Override
        public EncodingPrimitiveNodes.EncodingGetObjectEncodingNode createNode(Object... arguments) {
            // Requires exactly three arguments of types RubyContext, SourceSection and RubyNode[]
            // in that order, with null allowed in each slot; anything else, such as four
            // arguments, throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns that same object afterwards.
         */
        public static NodeFactory<EncodingPrimitiveNodes.EncodingGetObjectEncodingNode> getInstance() {
            if (encodingGetObjectEncodingNodeFactoryInstance == null) {
                encodingGetObjectEncodingNodeFactoryInstance = new EncodingPrimitiveNodesFactory.EncodingGetObjectEncodingNodeFactory();
            }
            return encodingGetObjectEncodingNodeFactoryInstance;
        }

        public static EncodingPrimitiveNodes.EncodingGetObjectEncodingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingPrimitiveNodesFactory.EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen(context, sourceSection, arguments);
        }

        private EncodingGetObjectEncodingNodeFactory() {
            // Declares one execution child of type RubyNode, which becomes argument0, plus one
            // constructor signature matching the check in createNode.
            super(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
        public static final class EncodingGetObjectEncodingNodeGen extends EncodingPrimitiveNodes.EncodingGetObjectEncodingNode implements SpecializedNode {

            /**
             * The single child whose value decides which handler runs; it is evaluated once on
             * every execute.
             */
            @Node.Child private RubyNode argument0;

            /**
             * Head of the specialization chain. It starts as an UninitializedNode and is replaced
             * as new types are seen, which is why getCost and execute read it on each call.
             */
            @Node.Child private BaseNode specialization;

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the answer changes as the chain
                // moves from uninitialized to one handler or to several.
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
                // After copying, updateRoot points each chain node's root at the copy, so the
                // copied chain evaluates the copy's child and not the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private EncodingGetObjectEncodingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first argument node when the array is non-null and non-empty,
                // otherwise null; any further argument nodes are not kept.
                this.argument0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain is created after argument0 is set, and its nodes read the child
                // through root rather than holding it themselves.
                this.specialization = UninitializedNode.create(this);
            }

            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code can treat the owning node as a constant;
                 * after construction only setRoot changes it.
                 */
                @CompilerDirectives.CompilationFinal protected EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root;

                BaseNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes the one child to the specialization machinery, in the same position
                    // as the single execution child type given to the factory.
                    return new Node[]{root.argument0};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object frameValue) {
                    // Entry point for a value that has already been evaluated: frameValue here is
                    // the argument itself, not a frame, so the child is not run again.
                    return executeDynamicObject((VirtualFrame) frame, frameValue);
                }

                public abstract DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child once, then dispatches that value down the chain starting
                    // at this node.
                    Object value0 = root.argument0.execute(frameValue);
                    return executeDynamicObject(frameValue, value0);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks a handler in a fixed order: string, symbol, encoding, regexp, then any
                 * other DynamicObject. A value that is not a DynamicObject, such as a boxed
                 * Integer, gets null, so no handler is chosen for it.
                 */
                protected final SpecializationNode createNext(Frame frame, Object frameValue) {
                    Object value0 = frameValue;
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (RubyGuards.isRubyString(value0_)) {
                            return EncodingGetObjectEncodingStringNode.create(root);
                        }
                        if (RubyGuards.isRubySymbol(value0_)) {
                            return EncodingGetObjectEncodingSymbolNode.create(root);
                        }
                        if (RubyGuards.isRubyEncoding(value0_)) {
                            return EncodingGetObjectEncodingEncodingNode.create(root);
                        }
                        if (RubyGuards.isRubyRegexp(value0_)) {
                            return EncodingGetObjectEncodingRegexpNode.create(root);
                        }
                        // Control reaches here only after all four type checks have been false, so
                        // this condition holds for any remaining DynamicObject; an array object,
                        // for example, lands on the nil handler.
                        if (!RubyGuards.isRubyString(value0_) && !RubyGuards.isRubySymbol(value0_) && !RubyGuards.isRubyEncoding(value0_) && !RubyGuards.isRubyRegexp(value0_)) {
                            return EncodingGetObjectEncodingNilNode.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the PolymorphicNode that heads the chain once more than one handler
                    // is in use.
                    return PolymorphicNode.create(root);
                }

                protected final BaseNode getNext() {
                    // The node behind this one in the chain, tried whenever this node's guard
                    // rejects the value.
                    return (BaseNode) next;
                }

            }
            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    // Carries the largest possible index, above the 0 of the polymorphic head and
                    // the 1 to 5 of the handlers.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Reached for a value no installed handler accepted: uninitialized selects a
                    // handler through createNext, adds it to the chain and returns its result,
                    // which is cast here to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.UninitializedNode(root);
                }

            }
            @GeneratedBy(EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    // Index 0, below the index of every handler.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode tail, Frame frame, Object frameValue) {
                    // Runs the base merge for the new tail and then passes that result through
                    // polymorphicMerge along with the tail.
                    return polymorphicMerge(tail, super.merge(tail, frame, frameValue));
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Has no guard of its own and forwards every value to the first node behind
                    // it.
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.PolymorphicNode(root);
                }

            }
            @GeneratedBy(methodName = "encodingGetObjectEncodingString(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingStringNode extends BaseNode {

                EncodingGetObjectEncodingStringNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    // Indices 1 to 5 follow the order in which createNext tests the guards, with
                    // the string case first.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // The guard is checked again on every call because the chain may hold several
                    // handlers; a value that is not a string falls through to the next node.
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (RubyGuards.isRubyString(value0_)) {
                            return root.encodingGetObjectEncodingString(value0_);
                        }
                    }
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.EncodingGetObjectEncodingStringNode(root);
                }

            }
            @GeneratedBy(methodName = "encodingGetObjectEncodingSymbol(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingSymbolNode extends BaseNode {

                EncodingGetObjectEncodingSymbolNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Same pattern as the string handler, but for symbols; any other value is
                    // forwarded down the chain.
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (RubyGuards.isRubySymbol(value0_)) {
                            return root.encodingGetObjectEncodingSymbol(value0_);
                        }
                    }
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.EncodingGetObjectEncodingSymbolNode(root);
                }

            }
            @GeneratedBy(methodName = "encodingGetObjectEncoding(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingEncodingNode extends BaseNode {

                EncodingGetObjectEncodingEncodingNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Handles an encoding object that is passed in directly; any other value is
                    // forwarded.
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (RubyGuards.isRubyEncoding(value0_)) {
                            return root.encodingGetObjectEncoding(value0_);
                        }
                    }
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.EncodingGetObjectEncodingEncodingNode(root);
                }

            }
            @GeneratedBy(methodName = "encodingGetObjectEncodingRegexp(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingRegexpNode extends BaseNode {

                EncodingGetObjectEncodingRegexpNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Handles regexp objects and forwards everything else.
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (RubyGuards.isRubyRegexp(value0_)) {
                            return root.encodingGetObjectEncodingRegexp(value0_);
                        }
                    }
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.EncodingGetObjectEncodingRegexpNode(root);
                }

            }
            @GeneratedBy(methodName = "encodingGetObjectEncodingNil(DynamicObject)", value = EncodingPrimitiveNodes.EncodingGetObjectEncodingNode.class)
            private static final class EncodingGetObjectEncodingNilNode extends BaseNode {

                EncodingGetObjectEncodingNilNode(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object value0) {
                    // Catch-all handler that accepts only a DynamicObject failing all four other
                    // type checks, so a string, symbol, encoding or regexp never reaches
                    // encodingGetObjectEncodingNil, even if this handler sits earlier in the
                    // chain.
                    if ((value0 instanceof DynamicObject)) {
                        DynamicObject value0_ = (DynamicObject) value0;
                        if (!RubyGuards.isRubyString(value0_) && !RubyGuards.isRubySymbol(value0_) && !RubyGuards.isRubyEncoding(value0_) && !RubyGuards.isRubyRegexp(value0_)) {
                            return root.encodingGetObjectEncodingNil(value0_);
                        }
                    }
                    // Values that are not DynamicObjects, and the four known types, pass on to the
                    // next node.
                    return getNext().executeDynamicObject(frameValue, value0);
                }

                static BaseNode create(EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen root) {
                    return new EncodingGetObjectEncodingNodeFactory.EncodingGetObjectEncodingNodeGen.EncodingGetObjectEncodingNilNode(root);
                }

            }
        }
    }
}
