/*
 * Writes the result of the value child into a global variable's storage through a self-rewriting
 * chain of specialization nodes held in specialization_. The chain starts as an uninitialized
 * node, and on first use createNext picks the first case that applies: keep the variable unchanged
 * when the new value is reference-equal to the current one, write under a still-valid constant
 * assumption, or write plainly. Every chain node reaches the child, the storage lookup and the
 * write methods through its root back-reference. When more than one case is active, a polymorphic
 * head passes each call down the chain.
 */
package org.jruby.truffle.language.globals;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(WriteGlobalVariableNode.class)
public final class WriteGlobalVariableNodeGen extends WriteGlobalVariableNode implements SpecializedNode {

    @Node.Child private RubyNode value;
    /**
     * Set once createNext chooses the plain write case; from then on createNext stops offering the
     * assume-constant case for this node. Being compilation-final, compiled code treats its
     * current value as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeWriteAssumeConstant;
    @Node.Child private BaseNode_ specialization_;

    private WriteGlobalVariableNodeGen(String name, RubyNode value) {
        super(name);
        this.value = value;
        // The chain starts uninitialized, so the first execution decides which write case to
        // install.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization_.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's chain nodes still point at the old root, and updateRoot re-points them so a
        // copied node writes through its own value child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteGlobalVariableNode create(String name, RubyNode value) {
        return new WriteGlobalVariableNodeGen(name, value);
    }

    @GeneratedBy(WriteGlobalVariableNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        /**
         * Shared back-reference used by every chain node to reach the child, the storage and the
         * write methods; setRoot replaces it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected WriteGlobalVariableNodeGen root;

        BaseNode_(WriteGlobalVariableNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteGlobalVariableNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {this.root.value};
        }

        public final Object acceptAndExecute(Frame frame, Object value) {
            return doExecute((VirtualFrame) frame, value);
        }

        public abstract Object doExecute(VirtualFrame frame, Object value);

        /**
         * Evaluates the child once, then hands the value to this chain node's case.
         */
        public Object execute(VirtualFrame frame) {
            Object value = this.root.value.execute(frame);
            return doExecute(frame, value);
        }

        /**
         * The write still happens; only the returned value is dropped.
         */
        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * Tries the three cases in a fixed order and returns the first that matches, or null when
         * none does. For example, a second write of the very object already stored, with a valid
         * unchanged assumption, yields a keep-constant node.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            {
                GlobalVariableStorage storage = this.root.getStorage();
                Object previousValue = storage.getValue();

                // Only a write of the same object already held can keep the variable unchanged.
                if (this.root.referenceEqualNode.executeReferenceEqual(value, previousValue)) {
                    {
                        Assumption assumption = storage.getUnchangedAssumption();

                        if (isValid(assumption)) {
                            SpecializationNode s = WriteTryToKeepConstantNode_.create(this.root, storage, previousValue, assumption);

                            // Caps the keep-constant cases: once three with the same class are in
                            // the chain, a further one is not added and the later cases are tried
                            // instead.
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                    }
                }
            }
            {
                GlobalVariableStorage storage = this.root.getStorage();

                // Skipped once a plain write node has been chosen, so the two cases are not both
                // offered.
                if (storage.isAssumeConstant() && !this.root.excludeWriteAssumeConstant) {
                    Assumption assumption = storage.getUnchangedAssumption();

                    if (isValid(assumption)) {
                        return WriteAssumeConstantNode_.create(this.root, storage, assumption);
                    }
                }
            }
            {
                GlobalVariableStorage storage = this.root.getStorage();

                // The plain write requires workaround() to be true and the storage not to be
                // assume-constant; choosing it also sets the exclude flag.
                if (this.root.workaround() && !storage.isAssumeConstant()) {
                    this.root.excludeWriteAssumeConstant = true;
                    return WriteNode_.create(this.root, storage);
                }
            }

            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(WriteGlobalVariableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteGlobalVariableNodeGen root) {
            // Takes the highest index, Integer.MAX_VALUE, above 0 for the polymorphic head and 1
            // to 3 for the write cases.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            return uninitialized(frame, value);
        }

        static BaseNode_ create(WriteGlobalVariableNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(WriteGlobalVariableNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteGlobalVariableNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Merges the new case into the chain, then lets polymorphicMerge account for the head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Holds no case of its own and delegates each call to the next node in the chain.
            return getNext().doExecute(frame, value);
        }

        static BaseNode_ create(WriteGlobalVariableNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "writeTryToKeepConstant(Object, GlobalVariableStorage, Object)", value = WriteGlobalVariableNode.class)
    private static final class WriteTryToKeepConstantNode_ extends BaseNode_ {

        private final GlobalVariableStorage storage;
        private final Object previousValue;
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        WriteTryToKeepConstantNode_(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage, Object previousValue, Assumption assumption) {
            super(root, 1);
            this.storage = storage;
            this.previousValue = previousValue;
            this.assumption = assumption;
        }

        /**
         * A new keep-constant node counts as already present when the value is reference-equal to
         * this node's previousValue, so the same previous value is not added twice.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object value) {
            if (this.root.referenceEqualNode.executeReferenceEqual(value, previousValue)) {
                return true;
            }
            return false;
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            try {
                // An invalidated unchanged assumption removes this node and re-dispatches the same
                // value through what remains.
                check(assumption);
            } catch (InvalidAssumptionException ex) {
                return removeThis("Assumption [assumption0] invalidated", frame, value);
            }

            // Different objects fall through to the next case in the chain.
            if (this.root.referenceEqualNode.executeReferenceEqual(value, previousValue)) {
                return this.root.writeTryToKeepConstant(value, storage, previousValue);
            }
            return getNext().doExecute(frame, value);
        }

        static BaseNode_ create(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage, Object previousValue, Assumption assumption) {
            return new WriteTryToKeepConstantNode_(root, storage, previousValue, assumption);
        }

    }

    @GeneratedBy(methodName = "writeAssumeConstant(Object, GlobalVariableStorage)", value = WriteGlobalVariableNode.class)
    private static final class WriteAssumeConstantNode_ extends BaseNode_ {

        private final GlobalVariableStorage storage;
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        WriteAssumeConstantNode_(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage, Assumption assumption) {
            super(root, 2);
            this.storage = storage;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // A plain write node covers this case, so adding one removes the assume-constant
            // nodes.
            if (newNode.getClass() == WriteNode_.class) {
                removeSame("Contained by write(Object, GlobalVariableStorage)");
            }
            return super.merge(newNode, frame, value);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ex) {
                return removeThis("Assumption [assumption0] invalidated", frame, value);
            }
            assert this.storage.isAssumeConstant();
            return this.root.writeAssumeConstant(value, storage);
        }

        static BaseNode_ create(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage, Assumption assumption) {
            return new WriteAssumeConstantNode_(root, storage, assumption);
        }

    }

    @GeneratedBy(methodName = "write(Object, GlobalVariableStorage)", value = WriteGlobalVariableNode.class)
    private static final class WriteNode_ extends BaseNode_ {

        private final GlobalVariableStorage storage;

        WriteNode_(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage) {
            super(root, 3);
            this.storage = storage;
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // These assertions restate the guards createNext checked before building this node.
            assert root.workaround();
            assert !storage.isAssumeConstant();
            return this.root.write(value, storage);
        }

        static BaseNode_ create(WriteGlobalVariableNodeGen root, GlobalVariableStorage storage) {
            return new WriteNode_(root, storage);
        }

    }

}
