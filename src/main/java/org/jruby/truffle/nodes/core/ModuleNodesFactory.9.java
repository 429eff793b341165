package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ConstGetNode.class)
    public static final class ConstGetNodeFactory extends NodeFactoryBase<ModuleNodes.ConstGetNode> {
        @GeneratedBy(ModuleNodes.ConstGetNode.class)
        public static final class ConstGetNodeGen extends ModuleNodes.ConstGetNode implements SpecializedNode {

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final Node[] getSuppliedChildren() {
                    // Same order as the evaluation in execute: module, name, inherit.
                    return new Node[] {root.module_, root.name_, root.inherit_};
                }

                public final Object acceptAndExecute(Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    return this.execute_((VirtualFrame) frameValue, moduleValue, nameValue, inheritValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue);

                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    // Inherit goes through executeInherit_ so the remembered result type applies.
                    // Module and name are always run generically here.
                    Object inheritValue_ = this.executeInherit_(frameValue);
                    return this.execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Compilation-final, because compiled code treats it as constant. It must only
                 * change through setRoot, when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ConstGetNodeGen root;

                BaseNode_(ConstGetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lets a copied chain point at its new owner. Without it, the specializations
                 * would keep reading the children of the node they were copied from.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ConstGetNodeGen) root;
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Guards are checked in this order and the first match wins. The five cases do
                    // not overlap: symbols split on inherit, unscoped strings split on inherit,
                    // and scoped strings ignore inherit. For example, inherit false with a symbol
                    // name picks GetConstantNoInheritNode_.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return GetConstantNode_.create(root);
                        } else if (!inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return GetConstantNoInheritNode_.create(root);
                        } else if (inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return GetConstantStringNode_.create(root);
                        } else if (!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return GetConstantNoInheritStringNode_.create(root);
                        } else if (RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_)) {
                            return GetConstantScopedNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values. That is the case for a
                    // module or name that is not a DynamicObject, a non-Boolean inherit, or a name
                    // that is neither a symbol nor a string.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) super.next;
                }

                // Remembers on first execution whether the inherit child yields a primitive boolean.
                protected final java.lang.Object executeInherit_(Frame frameValue) {

                    java.lang.Class<?> inheritType_ = root.inheritType_;
                    if (inheritType_ != null) {
                        try {
                            // Boxing happens here. The caller always gets an Object, whichever
                            // path is taken.
                            if (inheritType_ == boolean.class) {
                                return root.inherit_.executeBoolean((VirtualFrame) frameValue);
                            }
                            return root.inherit_.execute((VirtualFrame) frameValue);
                        } catch (UnexpectedResultException ex) {
                            // Once a non-boolean result is seen, the profile moves to Object for
                            // good. The boolean path is never tried again for this node.
                            root.inheritType_ = java.lang.Object.class;
                            return ex.getResult();
                        }
                    }
                    // This write changes a compilation-final field, so compiled code that assumed
                    // the old value must be thrown away first. Past this point only the
                    // interpreter runs this block.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    {
                        java.lang.Class<?> _type = java.lang.Object.class;
                        try {
                            java.lang.Object _value = root.inherit_.execute((VirtualFrame) frameValue);
                            // A null or non-Boolean result leaves the profile at Object. Only a
                            // Boolean value lets later calls use executeBoolean.
                            if (_value instanceof Boolean) {
                                _type = boolean.class;
                            }
                            return (_value);
                        } finally {
                            // Recorded in finally, so a throwing child still fixes the type. The
                            // throwing case is recorded as Object, because _type is still Object
                            // when execute throws.
                            root.inheritType_ = _type;
                        }
                    }
                }

            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ConstGetNodeGen root) {
                    // Integer.MAX_VALUE, above the 0 to 5 used by the other nodes in this chain,
                    // so this node sorts after every specialization.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // On first use this node is replaced by a real specialization chosen through
                    // createNext.
                    return this.uninitialized(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ConstGetNodeGen root) {
                    // Index 0 places this node ahead of every specialization.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Merging is done by the superclass first. The result is then folded into this
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, inheritValue));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    // Does no work of its own. Each call walks the cached specializations behind
                    // it.
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstant(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNode_ extends BaseNode_ {
                GetConstantNode_(ConstGetNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Fast path that asks each child for its expected type. The children run in a
                 * fixed order: module, name, inherit. On a mismatch, the children not yet run are
                 * run generically, and the values are handed down the chain. Each child therefore
                 * runs exactly once per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        // This calls the inherit child directly rather than through
                        // executeInherit_. The boolean profile in inheritType_ is not updated on
                        // this path.
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Module and name are already evaluated, so only the unexpected inherit
                        // value needs forwarding.
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    // Types matched but the guard did not. The next node in the chain gets the
                    // same already-computed values instead of re-running the children.
                    if (!(inheritValue_ && RubyGuards.isRubySymbol(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    // Of the five lookups, only this one takes the frame.
                    return (root.getConstant(frameValue, moduleValue_, nameValue_, inheritValue_));
                }

                /**
                 * Generic entry used when values arrive already evaluated. It repeats the type
                 * checks and the guard, so it is correct whatever the caller passed.
                 */
                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return root.getConstant(frameValue, moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInherit(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritNode_ extends BaseNode_ {
                GetConstantNoInheritNode_(ConstGetNodeGen root) {
                    super(root, 2);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(!inheritValue_ && RubyGuards.isRubySymbol(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantNoInherit(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (!inheritValue_ && RubyGuards.isRubySymbol(nameValue_)) {
                            return root.getConstantNoInherit(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantString(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantStringNode_ extends BaseNode_ {
                GetConstantStringNode_(ConstGetNodeGen root) {
                    super(root, 3);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantString(frameValue, moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return root.getConstantString(frameValue, moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInheritString(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritStringNode_ extends BaseNode_ {
                GetConstantNoInheritStringNode_(ConstGetNodeGen root) {
                    super(root, 4);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    if (!(!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantNoInheritString(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (!inheritValue_ && RubyGuards.isRubyString(nameValue_) && !root.isScoped(nameValue_)) {
                            return root.getConstantNoInheritString(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNoInheritStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantScoped(DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantScopedNode_ extends BaseNode_ {
                GetConstantScopedNode_(ConstGetNodeGen root) {
                    super(root, 5);
                }

                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue_;
                    try {
                        moduleValue_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue = root.name_.execute(frameValue);
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nameValue, inheritValue);
                    }
                    DynamicObject nameValue_;
                    try {
                        nameValue_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue = this.executeInherit_(frameValue);
                        return this.getNext().execute_(frameValue, moduleValue_, ex.getResult(), inheritValue);
                    }
                    boolean inheritValue_;
                    try {
                        inheritValue_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, ex.getResult());
                    }
                    // This guard ignores inherit. The value is still required to be a Boolean and
                    // is passed through to getConstantScoped.
                    if (!(RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_))) {
                        return this.getNext().execute_(frameValue, moduleValue_, nameValue_, inheritValue_);
                    }
                    return (root.getConstantScoped(moduleValue_, nameValue_, inheritValue_));
                }

                public Object execute_(VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object inheritValue) {
                    if (moduleValue instanceof DynamicObject && nameValue instanceof DynamicObject && inheritValue instanceof Boolean) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        DynamicObject nameValue_ = (DynamicObject) nameValue;
                        boolean inheritValue_ = (boolean) inheritValue;
                        if (RubyGuards.isRubyString(nameValue_) && root.isScoped(nameValue_)) {
                            return root.getConstantScoped(moduleValue_, nameValue_, inheritValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, moduleValue, nameValue, inheritValue);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantScopedNode_(root);
                }
            }
            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            /**
             * Null until the inherit child first runs. After that it is either boolean.class or
             * Object.class.
             */
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> inheritType_;
            /**
             * The head of the specialization chain. Every execute call goes through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private ConstGetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // The name and inherit children are wrapped before the chain is built. Every
                // specialization sees only the wrapped children.
                this.name_ = coerceToSymbolOrString(name);
                this.inherit_ = coerceToBoolean(inherit);
                // The chain always starts uninitialized. No specialization is chosen until the
                // first execution supplies real values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever specialization currently heads the chain, so it
                // changes as the node specializes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is evaluated and dropped. The lookup still runs for its side effects
                // and errors.
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, every specialization in the chain is repointed to the copy
                // through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }
        private static ConstGetNodeFactory constGetNodeFactoryInstance;

        private ConstGetNodeFactory() {
            // One constructor signature is declared, with three RubyNode children matching the
            // order used by create.
            super(ModuleNodes.ConstGetNode.class, new java.lang.Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new java.lang.Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstGetNode createNode(java.lang.Object... arguments) {
            // Exactly five arguments are accepted, in the order context, source section, module,
            // name, inherit. Null is allowed in any position, and any other shape is rejected.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstGetNode> getInstance() {
            // Created lazily on first request. The same instance is returned afterwards.
            if (constGetNodeFactoryInstance == null) {
                constGetNodeFactoryInstance = new ConstGetNodeFactory();
            }

            return constGetNodeFactoryInstance;
        }

        /**
         * Direct creation without the argument checks of createNode.
         */
        public static ModuleNodes.ConstGetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstGetNodeGen(context, sourceSection, module, name, inherit);
        }
    }

}
