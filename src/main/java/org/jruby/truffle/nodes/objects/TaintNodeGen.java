/*
 * Taints the value produced by a single child node and picks a different specialization depending
 * on what kind of value it sees. Each call goes from the outer node into a chain of specialization
 * nodes. `execute` first evaluates the child, while `executeTaint` enters the chain directly with
 * a value that has already been computed. The chain starts as an uninitialized node. When that
 * node meets a new kind of value, `createNext` builds the matching specialization: boolean,
 * implicit int, implicit long, implicit double, Ruby symbol, or other `DynamicObject`. A value
 * that one node does not accept moves on to the next node. The root's `childType` field records
 * which typed execute method to call on the child, and every specialization reads it through its
 * `root` reference.
 */
package org.jruby.truffle.nodes.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(TaintNode.class)
public final class TaintNodeGen extends TaintNode implements SpecializedNode {

    /**
     * Operand whose value gets tainted. Specializations never hold their own copy; they all read
     * it as `root.child`.
     */
    @Child private RubyNode child;

    /**
     * Null until the child has been executed once through `executeChild`. After that it is
     * `boolean`, `double`, `int`, `long` or `Object` class. It is written only inside
     * `executeChild`, and once it reaches `Object.class` it stays there.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;

    /**
     * Current head of the specialization chain. Every execute entry point and `getCost` delegate
     * to whatever node sits here at the time.
     */
    @Child private BaseNode specialization;

    private TaintNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        // The first execution decides which concrete specialization to build, so the chain starts
        // uninitialized.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the current chain head, so it changes as specializations are added.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeTaint(Object arg0Value) {
        // Skips evaluating the child: the caller's value goes straight into the chain.
        return specialization.execute1(arg0Value);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The child is still evaluated and tainted for its side effects; only the result is
        // dropped.
        specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A copied tree would otherwise keep specialization nodes whose `root` points at the
        // original, and they would read the original's `child` and `childType`.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static TaintNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new TaintNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(TaintNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back reference through which each specialization reaches the shared child, `childType`
         * and the `taint` methods. `setRoot` rebinds it after copying.
         */
        @CompilerDirectives.CompilationFinal protected TaintNodeGen root;

        BaseNode(TaintNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (TaintNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Declares `root.child` as the only child supplied to the specialization machinery.
            return new Node[] {root.child};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
            // The frame is ignored because the operand value has already been computed.
            return execute1(arg0Value);
        }

        public abstract Object execute1(Object arg0Value);

        /**
         * Default path: evaluates the child generically and then dispatches. The typed
         * specializations override this to call a typed execute method on the child directly.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arg0Value_ = executeChild(frameValue);
            return execute1(arg0Value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * The first check that passes wins, so the order matters. For example, a boxed Integer 5
         * is claimed by the int check before the long and double checks are reached, and Boolean
         * true gets the boolean node.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                return Taint0Node.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                return Taint1Node.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitLong(arg0Value)) {
                return Taint2Node.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitDouble(arg0Value)) {
                return Taint3Node.create(root, arg0Value);
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // The two guards are complements, so every `DynamicObject` maps to exactly one of
                // them, with symbols tested first.
                if (RubyGuards.isRubySymbol(arg0Value_)) {
                    return TaintSymbolNode.create(root);
                }
                if (!RubyGuards.isRubySymbol(arg0Value_)) {
                    return Taint4Node.create(root);
                }
            }

            // Anything not covered above, such as a plain Java String or null, yields no
            // specialization. How that is handled is left to `SpecializationNode`.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the polymorphic wrapper node when `SpecializationNode` asks for one.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // `next` is the following node in the chain as linked by `SpecializationNode`; the
            // cast assumes it is one of this class's nodes.
            return (BaseNode) next;
        }

        // Executes the child using the primitive type observed on its first run,
        // falling back to the generic path once that speculation fails.
        protected final Object executeChild(Frame frameValue) {
            Class<?> localChildType = root.childType;
            try {
                // Each typed branch throws `UnexpectedResultException` if the child produces a
                // value of some other type; that case is caught at the bottom.
                if (localChildType == boolean.class) {
                    return root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (localChildType == double.class) {
                    return root.child.executeDouble((VirtualFrame) frameValue);
                } else if (localChildType == int.class) {
                    return root.child.executeInteger((VirtualFrame) frameValue);
                } else if (localChildType == long.class) {
                    return root.child.executeLong((VirtualFrame) frameValue);
                } else if (localChildType == null) {
                    // First run: leaves compiled code and invalidates it, because the cached type
                    // is about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> localSpecializationClass = Object.class;
                    try {
                        // Runs the child generically and records the boxed result's class, so the
                        // next call can use the matching typed method. For example, an Integer 3
                        // sets `childType` to `int.class`, and later calls use `executeInteger`.
                        Object result = root.child.execute((VirtualFrame) frameValue);
                        if (result instanceof Boolean) {
                            localSpecializationClass = boolean.class;
                        } else if (result instanceof Double) {
                            localSpecializationClass = double.class;
                        } else if (result instanceof Integer) {
                            localSpecializationClass = int.class;
                        } else if (result instanceof Long) {
                            localSpecializationClass = long.class;
                        } else {
                            localSpecializationClass = Object.class;
                        }
                        return result;
                    } finally {
                        // Done in `finally` so the field is set even if the child throws. In that
                        // case it stays `Object.class`, and later calls take the generic branch.
                        root.childType = localSpecializationClass;
                    }
                } else {
                    // `childType` is `Object.class`: always use the generic execute.
                    return root.child.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // The typed guess failed, for example `int.class` was cached but the child
                // produced a Long. The node switches to generic execution from then on and returns
                // the value carried by the exception.
                root.childType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(TaintNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(TaintNodeGen root) {
            // Has the largest index of all the nodes here; specializations use 1 to 6 and the
            // polymorphic node uses 0.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(Object arg0Value) {
            // Hands the value to `SpecializationNode`'s `uninitialized` logic, which builds the
            // next node through `createNext`. The frame is null because no child evaluation is
            // needed.
            return uninitialized(null, arg0Value);
        }

        static BaseNode create(TaintNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(TaintNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(TaintNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value) {
            // Lets `polymorphicMerge` fold a newly created specialization into the chain behind
            // this node.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value));
        }

        @Override
        public Object execute1(Object arg0Value) {
            // Does no type checks itself; it just forwards to the first specialization after it.
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "taint(boolean)", value = TaintNode.class)
    private static final class Taint0Node extends BaseNode {

        Taint0Node(TaintNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean arg0Value;
            try {
                // If the child produces a non-boolean, the exception's value goes down the chain
                // instead of being retried here.
                arg0Value = root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(arg0Value);
        }

        @Override
        public Object execute1(Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (Boolean) arg0Value;
                return root.taint(arg0Value_);
            }
            // Non-boolean values are passed on to the next specialization.
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root) {
            return new Taint0Node(root);
        }

    }

    @GeneratedBy(methodName = "taint(int)", value = TaintNode.class)
    private static final class Taint1Node extends BaseNode {

        private final Class<?> childImplicitType;

        Taint1Node(TaintNodeGen root, Object arg0Value) {
            super(root, 2);
            // Stores the implicit source class of the first value, so later values are converted
            // the same way.
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int specializations with different source classes count as different nodes.
            return super.isSame(other) && this.childImplicitType == ((Taint1Node) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            int arg0Value;
            try {
                // Fast path: the child already produces `int`, so no conversion is needed.
                if (childImplicitType == int.class) {
                    arg0Value = root.child.executeInteger(frameValue);
                } else {
                    Object genericArg0Value_ = executeChild(frameValue);
                    // Throws `UnexpectedResultException` if the generic value does not convert
                    // using the stored source class; that exception is caught just below.
                    arg0Value = RubyTypesGen.expectImplicitInteger(genericArg0Value_, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(arg0Value);
        }

        @Override
        public Object execute1(Object arg0Value) {
            // Accepts only values that are implicit integers for this node's recorded source
            // class.
            if (RubyTypesGen.isImplicitInteger(arg0Value, childImplicitType)) {
                int arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, childImplicitType);
                return root.taint(arg0Value_);
            }
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root, Object arg0Value) {
            return new Taint1Node(root, arg0Value);
        }

    }

    @GeneratedBy(methodName = "taint(long)", value = TaintNode.class)
    private static final class Taint2Node extends BaseNode {

        private final Class<?> childImplicitType;

        Taint2Node(TaintNodeGen root, Object arg0Value) {
            super(root, 3);
            // Like the int node, records the source class that the long value was converted from.
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Taint2Node) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            long arg0Value;
            try {
                if (childImplicitType == long.class) {
                    arg0Value = root.child.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    // An `int` child is widened, so a child yielding 7 is tainted as 7L.
                    arg0Value = RubyTypes.promoteToLong(root.child.executeInteger(frameValue));
                } else {
                    Object genericArg0Value_ = executeChild(frameValue);
                    arg0Value = RubyTypesGen.expectImplicitLong(genericArg0Value_, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(arg0Value);
        }

        @Override
        public Object execute1(Object arg0Value) {
            // Values whose source class differs from the recorded one fall through to the next
            // node.
            if (RubyTypesGen.isImplicitLong(arg0Value, childImplicitType)) {
                long arg0Value_ = RubyTypesGen.asImplicitLong(arg0Value, childImplicitType);
                return root.taint(arg0Value_);
            }
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root, Object arg0Value) {
            return new Taint2Node(root, arg0Value);
        }

    }

    @GeneratedBy(methodName = "taint(double)", value = TaintNode.class)
    private static final class Taint3Node extends BaseNode {

        private final Class<?> childImplicitType;

        Taint3Node(TaintNodeGen root, Object arg0Value) {
            super(root, 4);
            // Records the source class the double came from, for use in `execute0` and `execute1`.
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Taint3Node) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double arg0Value;
            try {
                if (childImplicitType == double.class) {
                    // Fast path when the child produces `double` directly.
                    arg0Value = root.child.executeDouble(frameValue);
                } else {
                    Object genericArg0Value_ = executeChild(frameValue);
                    arg0Value = RubyTypesGen.expectImplicitDouble(genericArg0Value_, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(arg0Value);
        }

        @Override
        public Object execute1(Object arg0Value) {
            // Converts only values whose implicit double source matches the stored class.
            if (RubyTypesGen.isImplicitDouble(arg0Value, childImplicitType)) {
                double arg0Value_ = RubyTypesGen.asImplicitDouble(arg0Value, childImplicitType);
                return root.taint(arg0Value_);
            }
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root, Object arg0Value) {
            return new Taint3Node(root, arg0Value);
        }

    }

    @GeneratedBy(methodName = "taintSymbol(DynamicObject)", value = TaintNode.class)
    private static final class TaintSymbolNode extends BaseNode {

        TaintSymbolNode(TaintNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // Symbols take the separate `taintSymbol` path.
                if (RubyGuards.isRubySymbol(arg0Value_)) {
                    return root.taintSymbol(arg0Value_);
                }
            }
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root) {
            return new TaintSymbolNode(root);
        }

    }

    @GeneratedBy(methodName = "taint(DynamicObject)", value = TaintNode.class)
    private static final class Taint4Node extends BaseNode {

        Taint4Node(TaintNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // The same `DynamicObject` check as the symbol node, with the guard reversed, so
                // no value is handled by both nodes.
                if (!RubyGuards.isRubySymbol(arg0Value_)) {
                    return root.taint(arg0Value_);
                }
            }
            return getNext().execute1(arg0Value);
        }

        static BaseNode create(TaintNodeGen root) {
            return new Taint4Node(root);
        }

    }
}
