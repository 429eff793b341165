/*
 * Defines a module under a lexical parent by sending each call down a chain of specialization
 * links headed by specialization_. Each call evaluates lexicalParentModule_ once and passes its
 * value, together with the frame, to the head link. On the first call, createNext picks
 * defineModule when the parent is a Ruby module and defineModuleWrongParent otherwise. When both
 * cases have occurred, a polymorphic link sits at the head and the two links test their guards in
 * turn.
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Every execute entry point forwards to the head link, so the defining behavior changes as the
 * chain is rewritten.
 */
@GeneratedBy(DefineModuleNode.class)
public final class DefineModuleNodeGen extends DefineModuleNode implements SpecializedNode {

    /**
     * This is the only child; its value decides which specialization handles the call.
     */
    @Child private RubyNode lexicalParentModule_;

    /**
     * Starts as an uninitialized link and is replaced as specializations are added.
     */
    @Child private BaseNode_ specialization_;

    private DefineModuleNodeGen(String name, RubyNode lexicalParentModule) {
        super(name);
        this.lexicalParentModule_ = lexicalParentModule;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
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
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points the copied links at the copy, so they read the copy's child instead of
        // the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static DefineModuleNode create(String name, RubyNode lexicalParentModule) {
        return new DefineModuleNodeGen(name, lexicalParentModule);
    }

    @GeneratedBy(DefineModuleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected DefineModuleNodeGen root;

        BaseNode_(DefineModuleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DefineModuleNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.lexicalParentModule_ };
        }

        @Override()
        public final Object acceptAndExecute(Frame frameValue, Object lexicalParentModuleValue) {
            // Casts the frame to VirtualFrame because both definition methods take the frame as an
            // argument.
            return execute_((VirtualFrame) frameValue, lexicalParentModuleValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object lexicalParentModuleValue);

        /**
         * The child runs exactly once per call, before any guard is tested.
         */
        public Object execute(VirtualFrame frameValue) {
            Object lexicalParentModuleValue_ = root.lexicalParentModule_.execute(frameValue);
            return execute_(frameValue, lexicalParentModuleValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is thrown away, but the module definition and its side effects still
            // happen.
            execute(frameValue);
        }

        /**
         * A DynamicObject that is a Ruby module gets the normal path. Anything else, including
         * non-DynamicObject values, gets the wrong-parent path.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object lexicalParentModuleValue) {
            if (lexicalParentModuleValue instanceof DynamicObject) {
                DynamicObject lexicalParentModuleValue_ = (DynamicObject) lexicalParentModuleValue;
                if (RubyGuards.isRubyModule(lexicalParentModuleValue_)) {
                    return DefineModuleNode_.create(root);
                }
            }
            if (!RubyGuards.isRubyModule(lexicalParentModuleValue)) {
                return DefineModuleWrongParentNode_.create(root);
            }
            // This is reached only when neither guard above chooses a link for the value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(DefineModuleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(DefineModuleNodeGen root) {
            // This uses the largest possible index, ranking the link after the real
            // specializations numbered 1 and 2.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object lexicalParentModuleValue) {
            return uninitialized(frameValue, lexicalParentModuleValue);
        }

        static BaseNode_ create(DefineModuleNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(DefineModuleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(DefineModuleNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object lexicalParentModuleValue) {
            // Keeps this node at the head once the chain holds both links.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, lexicalParentModuleValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object lexicalParentModuleValue) {
            // Has no guard of its own; the links after it decide which path runs.
            return getNext().execute_(frameValue, lexicalParentModuleValue);
        }

        static BaseNode_ create(DefineModuleNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "defineModule(VirtualFrame, DynamicObject)", value = DefineModuleNode.class)
    private static final class DefineModuleNode_ extends BaseNode_ {

        DefineModuleNode_(DefineModuleNodeGen root) {
            // Index 1 puts this link before the wrong-parent link in the chain.
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object lexicalParentModuleValue) {
            if (lexicalParentModuleValue instanceof DynamicObject) {
                DynamicObject lexicalParentModuleValue_ = (DynamicObject) lexicalParentModuleValue;
                if (RubyGuards.isRubyModule(lexicalParentModuleValue_)) {
                    // The frame is passed on, so the definition can use the caller's frame.
                    return root.defineModule(frameValue, lexicalParentModuleValue_);
                }
            }
            // A parent that is not a module passes to the next link, which may be the wrong-parent
            // link or the uninitialized one.
            return getNext().execute_(frameValue, lexicalParentModuleValue);
        }

        static BaseNode_ create(DefineModuleNodeGen root) {
            return new DefineModuleNode_(root);
        }

    }

    @GeneratedBy(methodName = "defineModuleWrongParent(VirtualFrame, Object)", value = DefineModuleNode.class)
    private static final class DefineModuleWrongParentNode_ extends BaseNode_ {

        DefineModuleWrongParentNode_(DefineModuleNodeGen root) {
            // Index 2 places this link after the normal definition path.
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object lexicalParentModuleValue) {
            // The guard tests the raw Object, so values that are not DynamicObjects are also
            // caught here.
            if (!RubyGuards.isRubyModule(lexicalParentModuleValue)) {
                return root.defineModuleWrongParent(frameValue, lexicalParentModuleValue);
            }
            return getNext().execute_(frameValue, lexicalParentModuleValue);
        }

        static BaseNode_ create(DefineModuleNodeGen root) {
            return new DefineModuleWrongParentNode_(root);
        }

    }
}
