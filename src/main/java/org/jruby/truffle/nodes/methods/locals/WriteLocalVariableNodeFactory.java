/*
 * Builds and runs a Truffle AST node that evaluates a right-hand-side expression and hands the
 * result, with a frame slot kept by WriteLocalVariableNode, to one of that class's typed write
 * methods, choosing the method at run time. Nodes come from create directly or from createNode
 * after its argument checks, and both build WriteLocalVariableNodeGen. Each execution evaluates
 * rhs once and sends the value through a chain of specialization links, where a link acts only
 * when the value's Java type and the parent's reported slot kind both match. The chain begins with
 * a single uninitialized link and adds typed links as new value types and slot kinds appear.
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
 * Factory for WriteLocalVariableNode producing WriteLocalVariableNodeGen; callers share one
 * instance through getInstance.
 */
@GeneratedBy(WriteLocalVariableNode.class)
public final class WriteLocalVariableNodeFactory extends NodeFactoryBase<WriteLocalVariableNode> {

    /**
     * Stays null until getInstance first runs, and is kept afterwards.
     */
    private static WriteLocalVariableNodeFactory instance;

    private WriteLocalVariableNodeFactory() {
        // Declares rhs as the only child and a single four-parameter constructor signature
        // (context, source section, frame slot, rhs), which createNode mirrors.
        super(WriteLocalVariableNode.class, new Class<?>[] {
            RubyNode.class
        }, new Class<?>[][] {
            new Class<?>[] {
                RubyContext.class, SourceSection.class, FrameSlot.class, RubyNode.class
            }
        });
    }

    @Override
    public WriteLocalVariableNode createNode(Object... arguments) {
        // Exactly four arguments are required, and each may be null as long as any non-null value
        // has the listed type. Example: (ctx, null, slot, rhs) is accepted; a fifth argument, or a
        // String in place of the slot, throws.
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof FrameSlot) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (FrameSlot) arguments[2], (RubyNode) arguments[3]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<WriteLocalVariableNode> getInstance() {
        if (instance == null) {
            instance = new WriteLocalVariableNodeFactory();
        }
        return instance;
    }

    /**
     * Skips the reflective checks; the node returned always starts with an uninitialized chain.
     */
    public static WriteLocalVariableNode create(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, RubyNode rhs) {
        return new WriteLocalVariableNodeGen(context, sourceSection, frameSlot, rhs);
    }

    @GeneratedBy(WriteLocalVariableNode.class)
    public static final class WriteLocalVariableNodeGen extends WriteLocalVariableNode implements SpecializedNode {

        /**
         * The value source for the write; held as a child so it is adopted into this node's tree.
         */
        @Child private RubyNode rhs;
        /**
         * Current first link; execute, getCost and getSpecializationNode read it fresh each time,
         * because adding links replaces it.
         */
        @Child private BaseNode specialization;

        private WriteLocalVariableNodeGen(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, RubyNode rhs) {
            // The parent keeps the slot and provides the kind checks and write methods that the
            // links call.
            super(context, sourceSection, frameSlot);
            this.rhs = rhs;
            // Nothing is specialized until a real value arrives on the first execution.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Evaluation of rhs and the choice of write path both happen inside the chain.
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
            // Rebinds the copied links' root to the copy; without this, they would keep writing
            // through the original node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base of all links, pairing the parent node with an index that orders the link in
         * the chain.
         */
        @GeneratedBy(WriteLocalVariableNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final WriteLocalVariableNodeGen root;

            BaseNode(WriteLocalVariableNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            /**
             * Reports rhs as the single child whose result the links are given.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] {
                    root.rhs
                };
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // Evaluating rhs before dispatch means the expression runs exactly once per write,
                // however many links decline the value.
                Object rhsValue = root.rhs.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, rhsValue);
            }

            /**
             * Chooses the link to add for a value no current link accepted, trying Boolean,
             * Integer, Long, Double and then Object, and stopping at the first case whose type and
             * slot kind both fit.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object rhsValue) {
                // Example: rhs yields Double 2.5 on a slot of the float kind; the Boolean, Integer
                // and Long tests fail and FloatNode is built. Each choice first invalidates
                // compiled code that did not include the new link.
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
                // Has no type test, so it catches any value whenever the slot is of the object
                // kind.
                if (root.isObjectKind((VirtualFrame) frameValue)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ObjectNode.create(root);
                }
                // Neither the value's type nor the slot kind fits any case, so nothing is built.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Provides the head that fronts the chain when several typed links are present.
                return PolymorphicNode.create(root);
            }

        }
        @GeneratedBy(WriteLocalVariableNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(WriteLocalVariableNodeGen root) {
                // The largest index keeps this link at the tail, behind every typed link.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Passes control to the specialization machinery, which calls createNext and grows
                // the chain.
                return uninitialized(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new UninitializedNode(root);
            }

        }
        @GeneratedBy(WriteLocalVariableNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(WriteLocalVariableNodeGen root) {
                // Index 0 places this head ahead of every typed link.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rhsValue) {
                // Applies the normal insertion through super.merge, then polymorphicMerge adjusts
                // the chain this head leads.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, rhsValue));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Purely a forwarder; each typed link behind it makes its own decision.
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new PolymorphicNode(root);
            }

        }
        @GeneratedBy(methodName = "doFixnum(VirtualFrame, boolean)", value = WriteLocalVariableNode.class)
        private static final class BooleanNode extends BaseNode {

            BooleanNode(WriteLocalVariableNodeGen root) {
                // The indexes 1 to 5 match the test order in createNext, so the typed links keep
                // that order in the chain.
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                if (rhsValue instanceof Boolean) {
                    boolean rhsBoolean = (boolean) rhsValue;
                    // The unboxed boolean goes to the parent's write method only while the slot
                    // still reports the boolean kind; a slot that has since changed kind sends the
                    // value on.
                    if (root.isBooleanKind((VirtualFrame) frameValue)) {
                        return root.doFixnum((VirtualFrame) frameValue, rhsBoolean);
                    }
                }
                // Any other value type, or a slot of another kind, continues down the chain toward
                // UninitializedNode.
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new BooleanNode(root);
            }

        }
        @GeneratedBy(methodName = "doFixnum(VirtualFrame, int)", value = WriteLocalVariableNode.class)
        private static final class FixnumNode extends BaseNode {

            FixnumNode(WriteLocalVariableNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Requires a boxed Integer exactly; Long and Double values are left for their own
                // links.
                if (rhsValue instanceof Integer) {
                    int rhsFixnum = (int) rhsValue;
                    if (root.isFixnumKind((VirtualFrame) frameValue)) {
                        return root.doFixnum((VirtualFrame) frameValue, rhsFixnum);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new FixnumNode(root);
            }

        }
        @GeneratedBy(methodName = "doLongFixnum(VirtualFrame, long)", value = WriteLocalVariableNode.class)
        private static final class LongFixnumNode extends BaseNode {

            LongFixnumNode(WriteLocalVariableNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                if (rhsValue instanceof Long) {
                    long rhsLong = (long) rhsValue;
                    // Example: a Long of 5000000000 on a slot of the long kind is written through
                    // doLongFixnum; on an object-kind slot it falls through to ObjectNode instead,
                    // if that link exists.
                    if (root.isLongFixnumKind((VirtualFrame) frameValue)) {
                        return root.doLongFixnum((VirtualFrame) frameValue, rhsLong);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new LongFixnumNode(root);
            }

        }
        @GeneratedBy(methodName = "doFloat(VirtualFrame, double)", value = WriteLocalVariableNode.class)
        private static final class FloatNode extends BaseNode {

            FloatNode(WriteLocalVariableNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Only Double values qualify, so an integer result never reaches doFloat through
                // this link.
                if (rhsValue instanceof Double) {
                    double rhsFloat = (double) rhsValue;
                    if (root.isFloatKind((VirtualFrame) frameValue)) {
                        return root.doFloat((VirtualFrame) frameValue, rhsFloat);
                    }
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new FloatNode(root);
            }

        }
        @GeneratedBy(methodName = "doObject(VirtualFrame, Object)", value = WriteLocalVariableNode.class)
        private static final class ObjectNode extends BaseNode {

            ObjectNode(WriteLocalVariableNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object rhsValue) {
                // Takes the value as is, of any type, provided the slot is of the object kind;
                // otherwise even this catch-all link defers to the next one.
                if (root.isObjectKind((VirtualFrame) frameValue)) {
                    return root.doObject((VirtualFrame) frameValue, rhsValue);
                }
                return next.acceptAndExecute(frameValue, rhsValue);
            }

            static BaseNode create(WriteLocalVariableNodeGen root) {
                return new ObjectNode(root);
            }

        }
    }
}
