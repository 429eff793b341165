/*
 * Converts the value of one child Ruby node into an array result, choosing a conversion by the
 * runtime type of that value. A factory builds the node with or without a nil-handling mode. The
 * node keeps a chain of specialization nodes: each call evaluates the child once, then offers the
 * value down the chain until a link whose type test matches calls the right cast method on the
 * root. A value that no link accepts reaches the uninitialized link, which can add a new
 * specialization chosen by createNext. The links share the root's child and read the nil mode only
 * through the root's cast methods.
 */
package org.jruby.truffle.nodes.cast;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyNilClass;

@GeneratedBy(ArrayCastNode.class)
public final class ArrayCastNodeFactory extends NodeFactoryBase<ArrayCastNode> {

    private ArrayCastNodeFactory() {
        // Registers the node class, its single RubyNode child, and the two accepted constructor
        // signatures: with and without a NilBehavior argument.
        super(ArrayCastNode.class, new Class[] {RubyNode.class}, new Class[][] { new Class[] {RubyContext.class, SourceSection.class, RubyNode.class}, new Class[] {RubyContext.class, SourceSection.class, SplatCastNode.NilBehavior.class, RubyNode.class} });
    }

    @Override
    public ArrayCastNode createNode(Object... arguments) {
        // Arguments are matched by count and then by type at each position, with null allowed
        // anywhere; for example (context, section, childNode) has length 3 and goes to the
        // three-argument create.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        // Four arguments select the overload that takes a nil-handling mode in third position.
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof SplatCastNode.NilBehavior) && (arguments[3] == null || arguments[3] instanceof RubyNode)) return create((RubyContext) arguments[0], (SourceSection) arguments[1], (SplatCastNode.NilBehavior) arguments[2], (RubyNode) arguments[3]);
        // Any other count, or a non-null argument of the wrong type, is rejected here.
        throw new IllegalArgumentException("Invalid create signature.");
    }
    

    /**
     * Factory instance shared by all callers, created on the first getInstance call.
     */
    private static ArrayCastNodeFactory instance;

    public static NodeFactory<ArrayCastNode> getInstance() {
        if (instance == null) {
            instance = new ArrayCastNodeFactory();
        }
        return instance;
    }

    public static ArrayCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ArrayCastNodeGen(context, sourceSection, child);
    }

    /**
     * Same as the three-argument create, but passes nilBehavior through to ArrayCastNode so the
     * cast methods can use it.
     */
    public static ArrayCastNode create(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, RubyNode child) {
        return new ArrayCastNodeGen(context, sourceSection, nilBehavior, child);
    }

    @GeneratedBy(ArrayCastNode.class)
    public static final class ArrayCastNodeGen extends ArrayCastNode implements SpecializedNode {

        @Child private RubyNode child;
        /**
         * Head of the chain; each constructor sets it to an uninitialized link before any
         * execution.
         */
        @Child private BaseNode specialization;

        private ArrayCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child = child;
            this.specialization = UninitializedNode.create(this);
        }

        private ArrayCastNodeGen(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, RubyNode child) {
            super(context, sourceSection, nilBehavior);
            this.child = child;
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        protected RubyNode getChild_2() {
            // Hands the child to ArrayCastNode, which reads it only through this accessor.
            return child;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // All execution goes through the chain, which evaluates the child itself; the child is
            // never executed here.
            return specialization.executeGeneric(frame);
        }

        public NodeCost getCost() {
            // Reports the cost of the current chain, so it changes as specializations are added.
            return specialization.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // Each chain link holds a final root reference to its owner, so the copied tree is
            // passed through updateRoot to keep the copy's links working with the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ArrayCastNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final ArrayCastNodeGen root;

            BaseNode(ArrayCastNodeGen root, int index) {
                // The index orders the links: 0 for the polymorphic link, 1 to 8 in the same order
                // as the checks in createNext, and Integer.MAX_VALUE for the uninitialized link.
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child};
            }

            @Override
            public Object executeGeneric(Frame frame) {
                // The child is evaluated exactly once per call, and the resulting value is what
                // every link tests.
                Object childValue = root.child.execute((VirtualFrame) frame);
                return acceptAndExecute(frame, childValue);
            }

            /**
             * Picks the first specialization whose type matches childValue, so the order of these
             * checks decides which cast runs when more than one could apply.
             */
            protected final SpecializationNode createNext(Frame frame, Object childValue) {
                if (childValue instanceof Boolean) {
                    // Leaves compiled code and invalidates it before the chain is rewritten, so
                    // later runs are compiled with the new link.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast0Node.create(root);
                }
                if (childValue instanceof Integer) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast1Node.create(root);
                }
                if (childValue instanceof Long) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast2Node.create(root);
                }
                if (childValue instanceof Double) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast3Node.create(root);
                }
                if (childValue instanceof RubyBignum) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast4Node.create(root);
                }
                // Arrays and nil get their own links before the general object case, and the guard
                // below excludes both, so an array reaches cast(RubyArray) and not the
                // frame-taking cast.
                if (childValue instanceof RubyArray) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast5Node.create(root);
                }
                if (childValue instanceof RubyNilClass) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return Cast6Node.create(root);
                }
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject typedChild = (RubyBasicObject) childValue;
                    // Any other Ruby object qualifies only when it is neither nil nor an array;
                    // Cast7Node checks the same guard again on each call.
                    if (!root.isRubyNilClass(typedChild) && !root.isRubyArray(typedChild)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Cast7Node.create(root);
                    }
                }
                // No specialization fits, for example for a Java object outside these types.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Used when more than one specialization becomes active, so that the links can
                // share one chain.
                return PolymorphicNode.create(root);
            }

        }

        @GeneratedBy(ArrayCastNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(ArrayCastNodeGen root) {
                // Given the highest index so that it stays at the end of the chain, after every
                // specialized link.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                // Reached only when no earlier link accepted the value; the value goes to the
                // library's uninitialized handling.
                return uninitialized(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new UninitializedNode(root);
            }

        }

        @GeneratedBy(ArrayCastNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(ArrayCastNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object childValue) {
                // Merges newNode through the base logic, then lets polymorphicMerge fold the
                // result into this polymorphic chain.
                return polymorphicMerge(newNode, super.merge(newNode, frame, childValue));
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                // Adds no test of its own; it only forwards to the specialized links after it.
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new PolymorphicNode(root);
            }

        }

        @GeneratedBy(methodName = "cast(boolean)", value = ArrayCastNode.class)
        private static final class Cast0Node extends BaseNode {

            Cast0Node(ArrayCastNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                // Each Cast link follows the same pattern: a type test, then an unboxed call to
                // the matching cast, or else a handoff to next; for example an Integer 5 fails
                // this test, then Cast1Node matches it and calls cast(int).
                if (childValue instanceof Boolean) {
                    boolean typedChild = (Boolean) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast0Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(int)", value = ArrayCastNode.class)
        private static final class Cast1Node extends BaseNode {

            Cast1Node(ArrayCastNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof Integer) {
                    int typedChild = (Integer) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast1Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(long)", value = ArrayCastNode.class)
        private static final class Cast2Node extends BaseNode {

            Cast2Node(ArrayCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof Long) {
                    long typedChild = (Long) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast2Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(double)", value = ArrayCastNode.class)
        private static final class Cast3Node extends BaseNode {

            Cast3Node(ArrayCastNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof Double) {
                    double typedChild = (Double) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast3Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyBignum)", value = ArrayCastNode.class)
        private static final class Cast4Node extends BaseNode {

            Cast4Node(ArrayCastNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof RubyBignum) {
                    RubyBignum typedChild = (RubyBignum) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast4Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyArray)", value = ArrayCastNode.class)
        private static final class Cast5Node extends BaseNode {

            Cast5Node(ArrayCastNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof RubyArray) {
                    RubyArray typedChild = (RubyArray) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast5Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(RubyNilClass)", value = ArrayCastNode.class)
        private static final class Cast6Node extends BaseNode {

            Cast6Node(ArrayCastNodeGen root) {
                super(root, 7);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                if (childValue instanceof RubyNilClass) {
                    RubyNilClass typedChild = (RubyNilClass) childValue;
                    return root.cast(typedChild);
                }
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast6Node(root);
            }

        }

        @GeneratedBy(methodName = "cast(VirtualFrame, RubyBasicObject)", value = ArrayCastNode.class)
        private static final class Cast7Node extends BaseNode {

            Cast7Node(ArrayCastNodeGen root) {
                super(root, 8);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object childValue) {
                // Both the type and the not-nil, not-array guard are checked again on every call,
                // because this link can see any value that earlier links let through.
                if (childValue instanceof RubyBasicObject) {
                    RubyBasicObject typedChild = (RubyBasicObject) childValue;
                    if (!root.isRubyNilClass(typedChild) && !root.isRubyArray(typedChild)) {
                        // Only this cast needs the frame, so the generic Frame is narrowed to a
                        // VirtualFrame here.
                        return root.cast((VirtualFrame) frame, typedChild);
                    }
                }
                // A nil or an array that reaches this point goes on to later links, and after them
                // to the uninitialized link.
                return next.acceptAndExecute(frame, childValue);
            }

            static BaseNode create(ArrayCastNodeGen root) {
                return new Cast7Node(root);
            }

        }
    }
}
