/*
 * Resolves an existing module constant by name under a lexical parent by passing each call through
 * a chain of specialization nodes held in the specialization child. The outer class forwards every
 * execute variant to the current head of that chain. The chain starts as UninitializedNode, which
 * hands the call to SpecializationNode's uninitialized handling. That handling uses createNext to
 * pick LookupModuleNode only when the name is a String and the lexical parent is a DynamicObject
 * that RubyGuards reports as a Ruby module. LookupModuleNode then calls
 * root.lookupForExistingModule with two condition profiles kept for the life of that
 * specialization.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(LookupForExistingModuleNode.class)
public final class LookupForExistingModuleNodeGen extends LookupForExistingModuleNode implements SpecializedNode {

    /**
     * Child nodes whose results become the name and lexicalParent arguments when the node is run
     * through execute rather than executeLookupForExistingModule.
     */
    @Child private RubyNode name;
    @Child private RubyNode lexicalParent;
    /**
     * Head of the specialization chain; every execute variant and the reported cost go through it,
     * and it changes as the node specializes.
     */
    @Child private BaseNode specialization;

    private LookupForExistingModuleNodeGen(RubyNode name, RubyNode lexicalParent) {
        this.name = name;
        this.lexicalParent = lexicalParent;
        // Starting with the uninitialized node defers the choice of specialization until real
        // argument values are seen on the first execution.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public RubyConstant executeLookupForExistingModule(VirtualFrame frame, String name, DynamicObject lexicalParent) {
        return specialization.executeRubyConstant(frame, name, lexicalParent);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A copied subtree still has specialization nodes whose root field refers to the original
        // node, so updateRoot points them at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupForExistingModuleNode create(RubyNode name, RubyNode lexicalParent) {
        return new LookupForExistingModuleNodeGen(name, lexicalParent);
    }

    @GeneratedBy(LookupForExistingModuleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final lets compiled code treat root as a constant; setRoot is the only place
         * that reassigns it after construction.
         */
        protected @CompilerDirectives.CompilationFinal LookupForExistingModuleNodeGen root;

        BaseNode(LookupForExistingModuleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (LookupForExistingModuleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Order is name then lexicalParent, matching the argument order of executeGeneric and
            // createNext.
            return new Node[] {root.name, root.lexicalParent};
        }

        public final Object acceptAndExecute(Frame frame, Object name, Object lexicalParent) {
            // The cast assumes the specialization machinery always passes a VirtualFrame here.
            return executeGeneric((VirtualFrame) frame, name, lexicalParent);
        }

        public abstract RubyConstant executeGeneric(VirtualFrame frame, Object name, Object lexicalParent);

        /**
         * By default the typed entry falls back to the generic path; LookupModuleNode overrides it
         * to skip the instanceof checks that the parameter types already settle.
         */
        public RubyConstant executeRubyConstant(VirtualFrame frame, String name, DynamicObject lexicalParent) {
            return executeGeneric(frame, name, lexicalParent);
        }

        public Object execute(VirtualFrame frame) {
            // name is evaluated before lexicalParent, so any side effects of the two child nodes
            // happen in that order.
            Object name = root.name.execute(frame);
            Object lexicalParent = root.lexicalParent.execute(frame);
            return executeGeneric(frame, name, lexicalParent);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        protected final SpecializationNode createNext(Frame frame, Object name, Object lexicalParent) {
            // For example, a String name with a module DynamicObject parent yields
            // LookupModuleNode, while a non-String name or a parent that is not a module returns
            // null.
            if (name instanceof String && lexicalParent instanceof DynamicObject) {
                DynamicObject lexicalParentModule = (DynamicObject) lexicalParent;
                if (RubyGuards.isRubyModule(lexicalParentModule)) {
                    // Each new specialization gets its own pair of binary profiles, which record
                    // branch outcomes inside lookupForExistingModule.
                    ConditionProfile autoloadProfile = ConditionProfile.createBinaryProfile();
                    ConditionProfile warnProfile = ConditionProfile.createBinaryProfile();
                    return LookupModuleNode.create(root, autoloadProfile, warnProfile);
                }
            }
            return null;
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(LookupForExistingModuleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(LookupForExistingModuleNodeGen root) {
            // Integer.MAX_VALUE as the index orders this node after LookupModuleNode, which uses
            // index 1.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public RubyConstant executeGeneric(VirtualFrame frame, Object name, Object lexicalParent) {
            // uninitialized returns Object, so the result is cast to the declared RubyConstant
            // type.
            return (RubyConstant) uninitialized(frame, name, lexicalParent);
        }

        static BaseNode create(LookupForExistingModuleNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(methodName = "lookupForExistingModule(VirtualFrame, String, DynamicObject, ConditionProfile, ConditionProfile)", value = LookupForExistingModuleNode.class)
    private static final class LookupModuleNode extends BaseNode {

        private final ConditionProfile autoloadProfile;
        private final ConditionProfile warnProfile;

        LookupModuleNode(LookupForExistingModuleNodeGen root, ConditionProfile autoloadProfile, ConditionProfile warnProfile) {
            super(root, 1);
            this.autoloadProfile = autoloadProfile;
            this.warnProfile = warnProfile;
        }

        @Override
        public RubyConstant executeRubyConstant(VirtualFrame frame, String name, DynamicObject lexicalParent) {
            // Only the module check is repeated here because the parameter types already guarantee
            // a String name and a DynamicObject parent.
            if (RubyGuards.isRubyModule(lexicalParent)) {
                return root.lookupForExistingModule(frame, name, lexicalParent, autoloadProfile, warnProfile);
            } else {
                return getNext().executeRubyConstant(frame, name, lexicalParent);
            }
        }

        @Override
        public RubyConstant executeGeneric(VirtualFrame frame, Object name, Object lexicalParent) {
            if (name instanceof String && lexicalParent instanceof DynamicObject) {
                String nameString = (String) name;
                DynamicObject lexicalParentModule = (DynamicObject) lexicalParent;
                if (RubyGuards.isRubyModule(lexicalParentModule)) {
                    return root.lookupForExistingModule(frame, nameString, lexicalParentModule, autoloadProfile, warnProfile);
                } else {
                    return getNext().executeGeneric(frame, name, lexicalParent);
                }
            } else {
                // Arguments that fail this node's guards are passed unchanged to the next node in
                // the chain.
                return getNext().executeGeneric(frame, name, lexicalParent);
            }
        }

        static BaseNode create(LookupForExistingModuleNodeGen root, ConditionProfile autoloadProfile, ConditionProfile warnProfile) {
            return new LookupModuleNode(root, autoloadProfile, warnProfile);
        }
    }
}
