/*
 * Builds and runs a Truffle AST node that evaluates a right-hand-side expression and hands the
 * result, with a frame slot and a distance kept by WriteLevelVariableNode, to one of that class's
 * typed doX methods, choosing the method at run time. Nodes are made either directly through
 * create or reflectively through createNode, and both build WriteLevelVariableNodeGen. Each
 * execution runs rhs once, then passes the value down a chain of specialization links. A link
 * calls its doX method only if both the value's Java type and the slot kind reported by the parent
 * match; otherwise the value moves to the next link. The chain starts as one uninitialized link
 * and grows new links on demand, deoptimizing compiled code each time.
 */
package org.jruby.truffle.nodes.methods.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Factory for WriteLevelVariableNode whose only product is WriteLevelVariableNodeGen; getInstance
 * hands out one shared instance.
 */
@GeneratedBy(WriteLevelVariableNode.class)
public final class WriteLevelVariableNodeFactory extends NodeFactoryBase<WriteLevelVariableNode> {

    /**
     * Null until the first getInstance call, then reused.
     */
    private static WriteLevelVariableNodeFactory instance;

    private WriteLevelVariableNodeFactory() {
        // Registers the node class, the single child type (RubyNode for rhs) and the one accepted
        // constructor signature, in the order createNode checks it: context, source section, frame
        // slot, int distance, rhs.
        super(WriteLevelVariableNode.class, new Class<?>[] {
            RubyNode.class
        }, new Class<?>[][] {
            new Class<?>[] {
                RubyContext.class, SourceSection.class, FrameSlot.class, int.class, RubyNode.class
            }
        });
    }

    @Override
    public WriteLevelVariableNode createNode(Object... arguments) {
        // Only the distance must be non-null, because the cast to Integer is unboxed into an int;
        // the other four may be null. Example: (ctx, section, slot, 2, rhs) passes, while (ctx,
        // section, slot, null, rhs) or a four-element array throws.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof FrameSlot) && (arguments[3] instanceof Integer) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (FrameSlot) arguments[2], (Integer) arguments[3], (RubyNode) arguments[4]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<WriteLevelVariableNode> getInstance() {
        if (instance == null) {
            instance = new WriteLevelVariableNodeFactory();
        }
        return instance;
    }

    /**
     * Direct entry point that skips the argument checks of createNode; every new node begins in
     * the uninitialized state.
     */
    public static WriteLevelVariableNode create(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, int distanceFromDefiningFrame, RubyNode rhs) {
        return new WriteLevelVariableNodeGen(context, sourceSection, frameSlot, distanceFromDefiningFrame, rhs);
    }

    @GeneratedBy(WriteLevelVariableNode.class)
    public static final class WriteLevelVariableNodeGen extends WriteLevelVariableNode implements SpecializedNode {

        /**
         * The expression whose value is written; marked as a child so Truffle treats it as part of
         * this node's tree.
         */
        @Child private RubyNode rhs;
        /**
         * Head of the specialization chain; it is replaced as links are added, so execute, getCost
         * and getSpecializationNode read the current head each time.
         */
        @Child private BaseNode specialization;

        private WriteLevelVariableNodeGen(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, int distanceFromDefiningFrame, RubyNode rhs) {
            // The parent class keeps slot and distance and supplies the isXKind checks and doX
            // methods that the links call back into.
            super(context, sourceSection, frameSlot, distanceFromDefiningFrame);
            this.rhs = rhs;
            // Starting uninitialized lets the first execution decide, from the actual value, which
            // typed path to build.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // All the work, including evaluating rhs, happens in the chain; this node only
            // forwards to its head.
            return specialization.executeGeneric(frame);
        }

        @Override
        public NodeCost getCost() {
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // A plain deep copy would leave the copied links pointing at this node through root;
            // updateRoot rebinds them to the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Shared behaviour of every chain link: each holds the parent node and an index that fixes
         * its place in the chain.
         */
        @GeneratedBy(WriteLevelVariableNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final WriteLevelVariableNodeGen root;

            BaseNode(WriteLevelVariableNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            /**
             * Lists rhs as the one child whose value the links receive, matching the single child
             * type given to the factory.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                    root.rhs
                };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // rhs runs once here, before dispatch, so a link that declines passes the same
                // value on instead of re-evaluating the expression.
                Object rhsValue = root.rhs.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, rhsValue);
            }

            /**
             * Used when no existing link accepts a value; tests the candidates in a fixed order
             * and returns the first whose value type and slot kind both match.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object rhsValue) {
                // Example: rhs yields Integer 7 on a slot of the fixnum kind, so the Boolean test
                // fails and FixnumNode is returned. Every hit first deoptimizes, because adding a
                // link changes code that may already be compiled.
                if (rhsValue instanceof Boolean && root.isBooleanKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return BooleanNode.create(root);
                }
                if (rhsValue instanceof Integer && root.isFixnumKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return FixnumNode.create(root);
                }
                if (rhsValue instanceof Long && root.isLongFixnumKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return LongFixnumNode.create(root);
                }
                if (rhsValue instanceof Double && root.isFloatKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return FloatNode.create(root);
                }
                // Fallback with no value-type test: any value, including a boxed int, lands here
                // when the slot is of the object kind.
                if (root.isObjectKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ObjectNode.create(root);
                }
                // No candidate matched the value and the current slot kind, so no link is built.
                return null;
            }

            /**
             * Supplies the head used once the chain holds more than one typed link.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }

        }
        @GeneratedBy(WriteLevelVariableNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(WriteLevelVariableNodeGen root) {
                // Integer.MAX_VALUE keeps this link last, so it is reached only after every typed
                // link has declined.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Hands the value to the specialization machinery, which uses createNext to pick
                // the link to add.
                return uninitialized(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new UninitializedNode(root);
            }

        }
        @GeneratedBy(WriteLevelVariableNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(WriteLevelVariableNodeGen root) {
                // Index 0 keeps this link at the front once the chain turns polymorphic.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rhsValue) {
                // Inserts the new link as usual through super.merge, then lets polymorphicMerge
                // update the chain that this head fronts.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, rhsValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Makes no test of its own; dispatch is left to the typed links behind it.
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new PolymorphicNode(root);
            }

        }
        @GeneratedBy(methodName = "doBoolean(VirtualFrame, boolean)", value = WriteLevelVariableNode.class)
        private static final class BooleanNode extends BaseNode {

            BooleanNode(WriteLevelVariableNodeGen root) {
                // Indexes 1 to 5 follow the order in which createNext tests the cases, Boolean
                // first and Object last, so links sit in the chain in that order.
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                if (rhsValue instanceof Boolean) {
                    boolean rhsBoolean = (boolean) rhsValue;
                    // The slot kind is checked again on every write because it can change after
                    // the link was built; if it no longer matches, the value moves on even though
                    // its type does.
                    if (root.isBooleanKind((VirtualFrame) frameValue)) {
                        return root.doBoolean((VirtualFrame) frameValue, rhsBoolean);
                    }
                }
                // A value of another type, or a slot of another kind, moves down the chain;
                // reaching UninitializedNode may add a link.
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new BooleanNode(root);
            }

        }
        @GeneratedBy(methodName = "doFixnum(VirtualFrame, int)", value = WriteLevelVariableNode.class)
        private static final class FixnumNode extends BaseNode {

            FixnumNode(WriteLevelVariableNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Only a boxed Integer qualifies; a Long is left for LongFixnumNode even if it
                // would fit in an int.
                if (rhsValue instanceof Integer) {
                    int rhsFixnum = (int) rhsValue;
                    if (root.isFixnumKind((VirtualFrame) frameValue)) {
                        return root.doFixnum((VirtualFrame) frameValue, rhsFixnum);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new FixnumNode(root);
            }

        }
        @GeneratedBy(methodName = "doLongFixnum(VirtualFrame, long)", value = WriteLevelVariableNode.class)
        private static final class LongFixnumNode extends BaseNode {

            LongFixnumNode(WriteLevelVariableNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                if (rhsValue instanceof Long) {
                    long rhsLong = (long) rhsValue;
                    // Example: rhs yields Long 5000000000 on a slot of the long kind, so
                    // doLongFixnum receives it; the same value on a fixnum-kind slot is passed on.
                    if (root.isLongFixnumKind((VirtualFrame) frameValue)) {
                        return root.doLongFixnum((VirtualFrame) frameValue, rhsLong);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new LongFixnumNode(root);
            }

        }
        @GeneratedBy(methodName = "doFloat(VirtualFrame, double)", value = WriteLevelVariableNode.class)
        private static final class FloatNode extends BaseNode {

            FloatNode(WriteLevelVariableNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Only Double values reach doFloat; an integer result is not widened here.
                if (rhsValue instanceof Double) {
                    double rhsFloat = (double) rhsValue;
                    if (root.isFloatKind((VirtualFrame) frameValue)) {
                        return root.doFloat((VirtualFrame) frameValue, rhsFloat);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new FloatNode(root);
            }

        }
        @GeneratedBy(methodName = "doObject(VirtualFrame, Object)", value = WriteLevelVariableNode.class)
        private static final class ObjectNode extends BaseNode {

            ObjectNode(WriteLevelVariableNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Accepts a value of any type without unboxing, as long as the slot is of the
                // object kind; a boolean that BooleanNode passed on because the slot changed kind
                // can end up here.
                if (root.isObjectKind((VirtualFrame) frameValue)) {
                    return root.doObject((VirtualFrame) frameValue, rhsValue);
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLevelVariableNodeGen root) {
                return new ObjectNode(root);
            }

        }
    }
}
