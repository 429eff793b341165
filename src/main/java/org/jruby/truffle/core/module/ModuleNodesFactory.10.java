package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ConstGetNode.class)
    public static final class ConstGetNodeFactory implements NodeFactory<ModuleNodes.ConstGetNode> {

        private ConstGetNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstGetNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode. Any other count or type is rejected, so
            // reflective creation matches the single signature listed in getNodeSignatures.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                // A null argument passes the check above and is passed on to the node constructor
                // as null.
                return ConstGetNodeFactory.create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.ConstGetNode> getNodeClass() {
            return ModuleNodes.ConstGetNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {
                    Arrays.asList(new Class[] {RubyNode.class, RubyNode.class, RubyNode.class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class});
        }

        private static ConstGetNodeFactory constGetNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ConstGetNode> getInstance() {
            // This is lazy creation with no synchronization. Two threads racing here may each
            // build an instance, and either one may be returned. This is harmless only because the
            // factory has no state.
            if(constGetNodeFactoryInstance == null) {
                constGetNodeFactoryInstance = new ConstGetNodeFactory();
            }
            return constGetNodeFactoryInstance;
        }

        public static ModuleNodes.ConstGetNode create(RubyNode module, RubyNode name, RubyNode inherit) {
           return new ConstGetNodeGen(module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.ConstGetNode.class)
        public static final class ConstGetNodeGen extends ModuleNodes.ConstGetNode implements SpecializedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;

            /**
             * This caches the observed result type of the inherit child. Null means not yet seen,
             * boolean.class means it has only returned Booleans, and Object.class means it is
             * generic. It is final for compilation, so any change must happen in the interpreter.
             */
            @CompilerDirectives.CompilationFinal private Class<?> inheritType_;

            @Node.Child private BaseNode_ specialization_;

            private ConstGetNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                module_ = module;
                // The name and inherit children are wrapped by coercion nodes from ConstGetNode.
                // Every child read below goes through the wrapped nodes, not the raw arguments.
                name_ = coerceToSymbolOrString(name);
                inherit_ = coerceToBoolean(inherit);
                // Every node starts uninitialized. The first execution picks a specialization from
                // the runtime values.
                specialization_ = UninitializedNode_.create(this);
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot points the specialization nodes' root field at the
                // copy, so they do not read the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(methodName = "getConstant(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNode_ extends BaseNode_ {

                GetConstantNode_(ConstGetNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        // The children are evaluated in order: module, then name, then inherit. If
                        // an earlier child gives an unexpected type, the remaining children are
                        // still evaluated once, generically. The boxed values are then passed down
                        // the chain, so every argument is evaluated exactly once.
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // The guard must be checked again on every call, because this node only
                    // assumes the types. If the values do not match, the call goes on to the next
                    // node in the chain rather than failing.
                    if ((inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                        return root.getConstant(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // This is the generic entry used when values arrive boxed, from a failed typed
                    // read or from a node earlier in the chain. Any type or guard mismatch is
                    // passed on to the next node.
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                            return root.getConstant(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInherit(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritNode_ extends BaseNode_ {

                GetConstantNoInheritNode_(ConstGetNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // This is the mirror of GetConstantNode_: the same symbol check, but only when
                    // inherit is false.
                    if ((!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                        return root.getConstantNoInherit(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_))) {
                            return root.getConstantNoInherit(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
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

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // isScoped is checked here so that scoped strings never reach
                    // getConstantString. They fall through to GetConstantScopedNode_ instead.
                    if ((inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                        return root.getConstantString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                            return root.getConstantString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantStringNode_(root);
                }
            }

            @GeneratedBy(methodName = "getConstantNoInheritString(VirtualFrame, DynamicObject, DynamicObject, boolean)", value = ModuleNodes.ConstGetNode.class)
            private static final class GetConstantNoInheritStringNode_ extends BaseNode_ {

                GetConstantNoInheritStringNode_(ConstGetNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    if ((!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                        return root.getConstantNoInheritString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_))) {
                            return root.getConstantNoInheritString(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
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

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject moduleValue1_;
                    try {
                        moduleValue1_ = root.module_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nameValue1__ = root.name_.execute(frameValue);
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, ex.getResult(), nameValue1__, inheritValue__);
                    }
                    DynamicObject nameValue1_;
                    try {
                        nameValue1_ = root.name_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object inheritValue__ = executeInherit_(frameValue);
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, ex.getResult(), inheritValue__);
                    }
                    boolean inheritValue1_;
                    try {
                        inheritValue1_ = root.inherit_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, ex.getResult());
                    }
                    // Unlike the other specializations, this guard does not test inherit. The
                    // value is still passed on, because getConstantScoped takes it as an argument.
                    if ((RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_))) {
                        // getConstantScoped takes no frame, unlike the other four targets.
                        return root.getConstantScoped(moduleValue1_, nameValue1_, inheritValue1_);
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue1_, nameValue1_, inheritValue1_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if ((((moduleValue__ instanceof DynamicObject)) && ((nameValue__ instanceof DynamicObject)) && ((inheritValue__ instanceof Boolean)))) {
                        DynamicObject moduleValue1_ = (DynamicObject) moduleValue__;
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if ((RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_))) {
                            return root.getConstantScoped(moduleValue1_, nameValue1_, inheritValue1_);
                        }
                    }
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new GetConstantScopedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConstGetNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain.
                    // Every specialization with a smaller index is placed ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // Reaching this node means no earlier specialization matched. uninitialized
                    // rewrites the chain using createNext and then executes the new node.
                    return uninitialized(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConstGetNodeGen root) {
                    // Index 0 sorts first, so once the chain turns polymorphic this node heads it
                    // and passes each call on.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    return ((BaseNode_) getNext()).execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    // Merging is routed through polymorphicMerge so the framework can add new
                    // specializations behind this head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue__, nameValue__, inheritValue__));
                }

                static BaseNode_ create(ConstGetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ConstGetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is reassigned through setRoot when the tree is copied, so it must always be
                 * the ConstGetNodeGen that owns these children.
                 */
                @CompilerDirectives.CompilationFinal protected ConstGetNodeGen root;

                BaseNode_(ConstGetNodeGen root_, int index) {
                    super(index);
                    root = root_;
                }

                protected final void setRoot(Node root_) {
                    root = ((ConstGetNodeGen) (root_));
                }

                /**
                 * The framework calls this with a plain Frame. The cast to VirtualFrame depends on
                 * callers always passing the frame from execute.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    return this.execute_(((VirtualFrame) (frameValue)), moduleValue__, nameValue__, inheritValue__);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object moduleValue2, Object nameValue2, Object inheritValue2);

                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue__ = root.module_.execute(frameValue);
                    Object nameValue__ = root.name_.execute(frameValue);
                    Object inheritValue__ = executeInherit_(frameValue);
                    return this.execute_(frameValue, moduleValue__, nameValue__, inheritValue__);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of this array must match the order of the execute_ parameters:
                    // module, name, inherit.
                    return new Node[] {root.module_, root.name_, root.inherit_};
                }

                /**
                 * The order of these checks decides which specialization is chosen. The first four
                 * need a name that is a Ruby symbol, or an unscoped Ruby string, with inherit true
                 * or false. The scoped-string case ignores inherit.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue__, Object nameValue__, Object inheritValue__) {
                    if (((moduleValue__ instanceof DynamicObject) && (nameValue__ instanceof DynamicObject) && (inheritValue__ instanceof Boolean))) {
                        DynamicObject nameValue1_ = (DynamicObject) nameValue__;
                        boolean inheritValue1_ = (boolean) inheritValue__;
                        if (inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_)) {
                            return GetConstantNode_.create(root);
                        }
                        if (!inheritValue1_ && RubyGuards.isRubySymbol(nameValue1_)) {
                            return GetConstantNoInheritNode_.create(root);
                        }
                        if (inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_)) {
                            return GetConstantStringNode_.create(root);
                        }
                        if (!inheritValue1_ && RubyGuards.isRubyString(nameValue1_) && !root.isScoped(nameValue1_)) {
                            return GetConstantNoInheritStringNode_.create(root);
                        }
                        // A scoped string is resolved by getConstantScoped whatever the inherit
                        // flag is. That is why this check comes after the two unscoped string
                        // cases.
                        if (RubyGuards.isRubyString(nameValue1_) && root.isScoped(nameValue1_)) {
                            return GetConstantScopedNode_.create(root);
                        }
                    }
                    // No guard matched, for example a name that is neither a symbol nor a string,
                    // or a module or name that is not a DynamicObject. Null lets the
                    // specialization framework deal with the unmatched arguments.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) (next));
                }

                protected final Object executeInherit_(Frame frameValue) {
                    Class<?> inheritType__ = root.inheritType_;
                    try {
                        // Once the inherit child has returned a boolean, it is read through
                        // executeBoolean; if it then returns something else, the catch below
                        // widens the cached type to Object for good.
                        if ((inheritType__ == boolean.class)) {
                            return root.inherit_.executeBoolean(((VirtualFrame) (frameValue)));
                        }
                        // A null type means the inherit child has never run. The first call leaves
                        // compiled code and takes the interpreter path, then records which type
                        // this result had.
                        if ((inheritType__ == null)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object result__ = root.inherit_.execute(((VirtualFrame) (frameValue)));
                                if ((result__ instanceof Boolean)) {
                                    type__ = boolean.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return result__;
                            } finally {
                                // The type is recorded in a finally block so it is set even if the
                                // child throws. An exception before a result leaves it as Object,
                                // so the boolean fast path is never taken.
                                root.inheritType_ = type__;
                            }
                        }
                        // The cached type is Object, so the value is taken untyped and may be any
                        // object, not only a Boolean.
                        return root.inherit_.execute(((VirtualFrame) (frameValue)));
                    } catch (UnexpectedResultException ex__) {
                        // A non-boolean result from the boolean path widens the cached type to
                        // Object. Later calls then use the generic execute and never throw here
                        // again.
                        root.inheritType_ = Object.class;
                        return ex__.getResult();
                    }
                }
            }
        }
    }
}
