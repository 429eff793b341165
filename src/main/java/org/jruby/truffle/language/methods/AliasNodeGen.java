/*
 * Runs the alias operation of AliasNode by evaluating the module child and dispatching on the
 * resulting value through a Truffle DSL specialization chain. A call goes from execute into the
 * current head of the chain and then into execute_. There, a Ruby module goes to
 * alias(DynamicObject) and any other value goes to alias(VirtualFrame, Object). The chain starts
 * as one uninitialized node, and the first value goes through createNext to pick Alias0Node_ or
 * Alias1Node_. Every chain node reaches module_ and the alias methods through its root field.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(AliasNode.class)
public final class AliasNodeGen extends AliasNode implements SpecializedNode {

    /**
     * Evaluated once per execution by BaseNode_.execute, and its result is the only value the
     * specializations dispatch on.
     */
    @Child private RubyNode module_;
    /**
     * Head of the specialization chain; the library replaces it as specializations are added, so
     * cost and execution always go through the node currently installed.
     */
    @Child private BaseNode_ specialization_;

    private AliasNodeGen(RubyContext context, SourceSection sourceSection, java.lang.String newName, java.lang.String oldName, RubyNode module) {
        super(context, sourceSection, newName, oldName);
        this.module_ = module;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain state, so it changes as the first and later values install
        // specializations.
        return specialization_.getNodeCost();
    }

    @Override
    public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
        // Takes the same path as execute and drops the result, so the module is still evaluated
        // and the alias still performed.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain nodes still point at the old root, so updateRoot rewires them to the
        // copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(AliasNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal rather than final because setRoot must be able to redirect it after
         * deepCopy, while the compiler may still treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected AliasNodeGen root;

        BaseNode_(AliasNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (AliasNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Lists the module child so the library can refer to it, for example when reporting a
            // value that no specialization accepts.
            return new Node[]{root.module_};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object moduleValue) {
            // Entry the library uses once it has installed a specialization; the value is already
            // known, so module_ is not run again.
            return execute_((VirtualFrame) frameValue, moduleValue);
        }

        public abstract java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue);

        public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
            // The child is evaluated before dispatch so every link in the chain tests the same
            // value instead of running module_ again.
            java.lang.Object moduleValue_ = root.module_.execute(frameValue);
            return execute_(frameValue, moduleValue_);
        }

        public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
            execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object moduleValue) {
            // Picks the specialization for a first-seen value using the same guards as execute_: a
            // DynamicObject that passes isRubyModule, such as a class object, gets Alias0Node_.
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if (RubyGuards.isRubyModule(moduleValue_)) {
                    return Alias0Node_.create(root);
                }
            }
            // Any value that is not a Ruby module, such as an Integer 3, gets Alias1Node_.
            if (!RubyGuards.isRubyModule(moduleValue)) {
                return Alias1Node_.create(root);
            }
            // Null means that no specialization applies to the value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Used by the library when a second kind of value appears, putting a PolymorphicNode_
            // in front of the chain.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(AliasNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(AliasNodeGen root) {
            // Index Integer.MAX_VALUE keeps this node at the end of the chain, so a value that no
            // installed specialization accepts reaches it.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue) {
            // Hands the value to the library, which calls createNext, installs the result and runs
            // it through acceptAndExecute.
            return uninitialized(frameValue, moduleValue);
        }

        static BaseNode_ create(AliasNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(AliasNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(AliasNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object moduleValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue));
        }

        @Override
        public java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue) {
            // Does no work itself and forwards to the first specialization behind it.
            return getNext().execute_(frameValue, moduleValue);
        }

        static BaseNode_ create(AliasNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "alias(DynamicObject)", value = AliasNode.class)
    private static final class Alias0Node_ extends BaseNode_ {

        Alias0Node_(AliasNodeGen root) {
            super(root, 1);
        }

        @Override
        public java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue) {
            // The guards are checked again here because the chain can hold several
            // specializations; a value that fails them falls through to the next node.
            if (moduleValue instanceof DynamicObject) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if (RubyGuards.isRubyModule(moduleValue_)) {
                    return root.alias(moduleValue_);
                }
            }
            return getNext().execute_(frameValue, moduleValue);
        }

        static BaseNode_ create(AliasNodeGen root) {
            return new Alias0Node_(root);
        }
    }

    @GeneratedBy(methodName = "alias(VirtualFrame, Object)", value = AliasNode.class)
    private static final class Alias1Node_ extends BaseNode_ {

        Alias1Node_(AliasNodeGen root) {
            super(root, 2);
        }

        @Override
        public java.lang.Object execute_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue) {
            if (!RubyGuards.isRubyModule(moduleValue)) {
                // A value that is not a module goes to the alias overload that also receives the
                // frame.
                return root.alias(frameValue, moduleValue);
            }
            return getNext().execute_(frameValue, moduleValue);
        }

        static BaseNode_ create(AliasNodeGen root) {
            return new Alias1Node_(root);
        }
    }

    /**
     * The only way to build the node, since the constructor is private; the node starts with an
     * uninitialized chain.
     */
    public static AliasNode create(RubyContext context, SourceSection sourceSection, java.lang.String newName, java.lang.String oldName, RubyNode module) {
        return new AliasNodeGen(context, sourceSection, newName, oldName, module);
    }
}
