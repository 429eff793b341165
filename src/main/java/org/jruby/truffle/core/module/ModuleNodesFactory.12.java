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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.CanBindMethodToModuleNode;

// Generated node factories and specialization trees for the nodes declared in ModuleNodes.
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.DefineMethodNode.class)
    public static final class DefineMethodNodeFactory implements NodeFactory<ModuleNodes.DefineMethodNode> {

        @Override
        public ModuleNodes.DefineMethodNode createNode(Object... arguments) {
            // Exactly four arguments are accepted, each either null or a RubyNode. Any other count
            // or type is rejected instead of being cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.DefineMethodNode> getNodeClass() {
            return ModuleNodes.DefineMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four child values are executed, matching the four constructor children.
            return Arrays.<Class>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.<List<Class>>asList(Arrays.<Class>asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class));
        }

        /**
         * The factory is stateless, so a single instance is created on first request and reused
         * after that.
         */
        public static NodeFactory<ModuleNodes.DefineMethodNode> getInstance() {
            if (defineMethodNodeFactoryInstance == null) {
                defineMethodNodeFactoryInstance = new DefineMethodNodeFactory();
            }
            return defineMethodNodeFactoryInstance;
        }

        public static ModuleNodes.DefineMethodNode create(RubyNode module, RubyNode name, RubyNode proc, RubyNode block) {
            return new DefineMethodNodeGen(module, name, proc, block);
        }

        private DefineMethodNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.DefineMethodNode.class)
        public static final class DefineMethodNodeGen extends ModuleNodes.DefineMethodNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode proc_;
            @Child private RubyNode block_;

            /**
             * The head of the specialization chain. It starts as the uninitialized node and is
             * replaced as argument shapes are seen.
             */
            @Child private BaseNode_ specialization_;

            private DefineMethodNodeGen(RubyNode module, RubyNode name, RubyNode proc, RubyNode block) {
                this.module_ = module;
                // The name child is wrapped at construction so that its value reaches the
                // specializations as a String. Every guard below requires nameValue instanceof
                // String.
                this.name_ = coerceToString(name);
                this.proc_ = proc;
                this.block_ = block;
                // Starts uninitialized. Specializations are added on first execution according to
                // the argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by the current head of the chain, so it changes as
                // specializations are installed.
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the copy rather than the
                // original root. Otherwise they would read the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: fixed for compiled code and changed only through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DefineMethodNodeGen root;

                BaseNode_(DefineMethodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DefineMethodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the constructor parameters: module, name, proc, block.
                    return new Node[] {root.module_, root.name_, root.proc_, root.block_};
                }

                /**
                 * Entry used by the specialization framework when values are already evaluated. It
                 * skips child execution and goes straight to dispatch.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue);

                /**
                 * Children are evaluated strictly in argument order: module, name, proc, block.
                 * Any side effects of those expressions happen in that order before dispatch.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    Object procValue_ = root.proc_.execute(frameValue);
                    Object blockValue_ = root.block_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                }


                /**
                 * The result is computed and dropped. Defining the method is the effect that
                 * matters.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Guards are tried in the same order as the specialization indexes 1 to 5, so
                    // the first matching case wins. A name that is not a String or a module that
                    // is not a DynamicObject matches nothing and yields null.
                    if ((moduleValue instanceof DynamicObject && (nameValue instanceof String))) {
                        // Neither a proc argument nor a block was given. This is the only case
                        // where both values are NotProvided.
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof NotProvided))) {
                                return DefineMethod0Node_.create(root);
                            }
                        }
                        // A block but no explicit proc argument. A call that passes both a proc
                        // and a block never reaches a specialization here.
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof DynamicObject))) {
                                return DefineMethodBlockNode_.create(root);
                            }
                        }
                        // The three proc-argument cases share the same type test and differ only
                        // in the RubyGuards kind check: Proc, then Method, then UnboundMethod. A
                        // DynamicObject of any other kind falls through to null.
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return DefineMethodProcNode_.create(root);
                                }
                            }
                        }
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyMethod(procValue_)) {
                                    // Only the Method case needs this helper. It is created once
                                    // when the specialization is built, not on every call, and
                                    // becomes a child of that specialization.
                                    CanBindMethodToModuleNode canBindMethodToModuleNode = root.createCanBindMethodToModuleNode();
                                    return DefineMethodMethodNode_.create(root, canBindMethodToModuleNode);
                                }
                            }
                        }
                        if ((procValue instanceof DynamicObject)) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    return DefineMethod1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // next is the following node in the chain. Every node in this chain is a
                    // BaseNode_, so the cast holds.
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DefineMethodNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain. Only
                    // arguments that no installed specialization accepts reach it and cause a new
                    // one to be created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // uninitialized creates and installs a specialization for these values, then
                    // executes it. The cast holds because every specialization here returns a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DefineMethodNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations 1
                    // to 5.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it. Call sites that see several argument shapes keep every matching case.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // The polymorphic node does no work of its own and always forwards to the
                    // chain behind it.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, NotProvided, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod0Node_ extends BaseNode_ {

                DefineMethod0Node_(DefineMethodNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    // Each specialization checks its guards again on every call. Values that no
                    // longer fit fall through to the next node instead of being cast wrongly.
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                NotProvided procValue_ = (NotProvided) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                return root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                            }
                        }
                    }
                    // Reached when the argument shapes differ from those this node was created
                    // for.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod0Node_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodBlock(DynamicObject, String, NotProvided, DynamicObject)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodBlockNode_ extends BaseNode_ {

                DefineMethodBlockNode_(DefineMethodNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof NotProvided))) {
                            if (((blockValue instanceof DynamicObject))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                NotProvided procValue_ = (NotProvided) procValue;
                                DynamicObject blockValue_ = (DynamicObject) blockValue;
                                return root.defineMethodBlock(moduleValue_, nameValue_, procValue_, blockValue_);
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodProc(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodProcNode_ extends BaseNode_ {

                DefineMethodProcNode_(DefineMethodNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // The instanceof checks alone are not enough. Proc, Method and
                                // UnboundMethod are all DynamicObject, so the kind test is what
                                // tells these three cases apart.
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return root.defineMethodProc(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodProcNode_(root);
                }

            }

            @GeneratedBy(methodName = "defineMethodMethod(DynamicObject, String, DynamicObject, NotProvided, CanBindMethodToModuleNode)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodMethodNode_ extends BaseNode_ {

                @Child private CanBindMethodToModuleNode canBindMethodToModuleNode;

                DefineMethodMethodNode_(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    super(root, 4);
                    this.canBindMethodToModuleNode = canBindMethodToModuleNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // A Method proc argument is passed on together with the bind-check
                                // child held by this node.
                                if (RubyGuards.isRubyMethod(procValue_)) {
                                    return root.defineMethodMethod(moduleValue_, nameValue_, procValue_, blockValue_, canBindMethodToModuleNode);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    return new DefineMethodMethodNode_(root, canBindMethodToModuleNode);
                }

            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod1Node_ extends BaseNode_ {

                DefineMethod1Node_(DefineMethodNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object procValue, Object blockValue) {
                    if (((moduleValue instanceof DynamicObject)) && ((nameValue instanceof String))) {
                        if (((procValue instanceof DynamicObject))) {
                            if (((blockValue instanceof NotProvided))) {
                                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                                String nameValue_ = (String) nameValue;
                                DynamicObject procValue_ = (DynamicObject) procValue;
                                NotProvided blockValue_ = (NotProvided) blockValue;
                                // Calls the four-argument defineMethod overload with a
                                // DynamicObject proc. The NotProvided overload is used only by
                                // DefineMethod0Node_.
                                if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    return root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod1Node_(root);
                }

            }
        }

        private static DefineMethodNodeFactory defineMethodNodeFactoryInstance;

    }

    @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
    public static final class ExtendObjectNodeFactory implements NodeFactory<ModuleNodes.ExtendObjectNode> {

        @Override
        public ModuleNodes.ExtendObjectNode createNode(Object... arguments) {
            // The only accepted form is one argument that is a RubyNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ExtendObjectNode> getNodeClass() {
            return ModuleNodes.ExtendObjectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two values are executed even though the node is built from a single array parameter.
            // Only the first two array entries become children.
            return Arrays.<Class>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor parameter, the RubyNode array, unlike the two-entry execution
            // signature above.
            return Arrays.<List<Class>>asList(Arrays.<Class>asList(RubyNode[].class));
        }

        public static NodeFactory<ModuleNodes.ExtendObjectNode> getInstance() {
            if (extendObjectNodeFactoryInstance == null) {
                extendObjectNodeFactoryInstance = new ExtendObjectNodeFactory();
            }
            return extendObjectNodeFactoryInstance;
        }

        public static ModuleNodes.ExtendObjectNode create(RubyNode[] arguments) {
            return new ExtendObjectNodeGen(arguments);
        }

        private ExtendObjectNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
        public static final class ExtendObjectNodeGen extends ModuleNodes.ExtendObjectNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private ExtendObjectNodeGen(RubyNode[] arguments) {
                // A shorter or null array leaves the missing child null. Entries past index 1 are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized. The single specialization is installed on the first
                // execution with two DynamicObject values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported by the current head of the chain, so it changes as
                // specializations are installed.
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the copy rather than the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: fixed for compiled code and changed only through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ExtendObjectNodeGen root;

                BaseNode_(ExtendObjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExtendObjectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry for values that are already evaluated. It skips executing the two
                 * children.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument is evaluated before the second.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObject. Any other combination yields no
                    // specialization.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        // Each specialization instance gets its own profile, so the error branch
                        // is tracked separately per node.
                        BranchProfile errorProfile = BranchProfile.create();
                        return ExtendObjectNode_.create(root, errorProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    // Every node in this chain is a BaseNode_, so the cast of next holds.
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExtendObjectNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExtendObjectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "extendObject(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.ExtendObjectNode.class)
            private static final class ExtendObjectNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                ExtendObjectNode_(ExtendObjectNodeGen root, BranchProfile errorProfile) {
                    // The single concrete case for this node, at index 1.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are checked again on every call. Values that are not
                    // DynamicObject pass to the next node.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The profile created with this specialization is reused on every call
                        // through it.
                        return root.extendObject(arguments0Value_, arguments1Value_, errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExtendObjectNodeGen root, BranchProfile errorProfile) {
                    return new ExtendObjectNode_(root, errorProfile);
                }

            }
        }

        private static ExtendObjectNodeFactory extendObjectNodeFactoryInstance;

    }
}
