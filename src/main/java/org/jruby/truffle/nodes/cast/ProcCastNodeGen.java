/*
 * Casts the value of one child node by routing it through a chain of specialization nodes headed
 * by the specialization field. The root class only delegates execute, executeVoid and cost to that
 * head. The chain starts as an UninitializedNode_, whose path uses createNext to pick nil, Proc or
 * other-object handling from the value seen. Each specialized node tests its own guard and calls
 * doNil, doRubyProc or doObject on the root, otherwise passing the same value to the next node. A
 * PolymorphicNode_ can head a chain that holds several specializations.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ProcCastNode.class)
public final class ProcCastNodeGen extends ProcCastNode implements SpecializedNode {

    /**
     * Source of the value to cast; every specialization reads it through root.child instead of
     * holding its own copy.
     */
    @Node.Child private RubyNode child;
    /**
     * Current head of the specialization chain, starting as an UninitializedNode_;
     * getSpecializationNode exposes it to the specialization framework.
     */
    @Node.Child private BaseNode_ specialization;

    private ProcCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        this.specialization = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the head's cost, so the figure follows how far the chain has specialized.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // The copy gets its own chain, and updateRoot ties that chain to the copied root whose
        // child field it reads.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The constructor is private, so this factory is the only way to build the node.
     */
    public static ProcCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ProcCastNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ProcCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Shared by every node in the chain; guards such as isNil and the do methods are all
         * invoked on it.
         */
        protected final ProcCastNodeGen root;

        /**
         * The index places the node in the chain: polymorphic 0, nil 1, Proc 2, object 3,
         * uninitialized Integer.MAX_VALUE.
         */
        BaseNode_(ProcCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.child };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object arg0Value) {
            return this.execute_((VirtualFrame) frame, arg0Value);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object childValue);

        /**
         * The child is evaluated exactly once here, and that single value is passed down the chain
         * so every guard tests the same object.
         */
        public Object execute(VirtualFrame frameValue) {
            Object childValue = this.root.child.execute(frameValue);
            return this.execute_(frameValue, childValue);
        }

        /**
         * Still evaluates the child and runs the chosen cast, so doObject's effects happen even
         * though the result is dropped.
         */
        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        /**
         * The nil test runs before the DynamicObject tests, so nil takes doNil whatever its type.
         * A Proc object yields RubyProcNode_ and any other DynamicObject yields ObjectNode_. A
         * value that is neither nil nor a DynamicObject, such as a boxed Integer, gives null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (root.isNil(childValue)) {
                return NilNode_.create(root);
            }
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyProc(childValue_)) {
                    return RubyProcNode_.create(root);
                }
                return ObjectNode_.create(root);
            }
            return null;
        }

        /**
         * Supplies the node placed at the head of a chain that holds more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * The cast holds because every node this chain builds is a BaseNode_.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ProcCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ProcCastNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Hands the value to the framework's uninitialized path, which picks a specialization
            // through createNext.
            return uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ProcCastNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ProcCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ProcCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Runs the ordinary merge first, then passes its outcome to polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Tests nothing itself; it just forwards to the first specialization behind it.
            return this.getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ProcCastNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doNil(Object)", value = ProcCastNode.class)
    private static final class NilNode_ extends BaseNode_ {

        NilNode_(ProcCastNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // The guard is tested on every call because the chain may later see values of other
            // kinds; those fall through to the next node.
            if (root.isNil(childValue)) {
                return root.doNil(childValue);
            }
            return this.getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ProcCastNodeGen root) {
            return new NilNode_(root);
        }
    }

    @GeneratedBy(methodName = "doRubyProc(DynamicObject)", value = ProcCastNode.class)
    private static final class RubyProcNode_ extends BaseNode_ {

        RubyProcNode_(ProcCastNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Both checks are needed: the value must be a DynamicObject before isRubyProc can test
            // it.
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyProc(childValue_)) {
                    return root.doRubyProc(childValue_);
                }
            }
            return this.getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ProcCastNodeGen root) {
            return new RubyProcNode_(root);
        }
    }

    @GeneratedBy(methodName = "doObject(VirtualFrame, DynamicObject)", value = ProcCastNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(ProcCastNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // This guard accepts any DynamicObject, Procs included, and is the only specialization
            // that passes the frame to its do method.
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return root.doObject(frameValue, childValue_);
            }
            return this.getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ProcCastNodeGen root) {
            return new ObjectNode_(root);
        }
    }
}
