package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.SetVisibilityNode.class)
    public static final class SetVisibilityNodeGen extends ModuleNodes.SetVisibilityNode {

        @Child private RubyNode module_;
        @Child private RubyNode names_;

        private SetVisibilityNodeGen(Visibility visibility, RubyNode module, RubyNode names) {
            super(visibility);
            this.module_ = module;
            this.names_ = names;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public DynamicObject executeSetVisibility(VirtualFrame frameValue, DynamicObject moduleValue, Object[] namesValue) {
            return setVisibility(frameValue, moduleValue, namesValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The names child is still evaluated before the error is raised, so its side
                // effects happen even when the module value has the wrong type.
                Object namesValue = this.names_.execute(frameValue);
                throw unsupported(ex.getResult(), namesValue);
            }
            Object[] namesValue_;
            try {
                namesValue_ = this.names_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The first unsupported input deoptimizes and sets a compilation-final flag, so compiled
         * code is invalidated only once; later failures just build the exception.
         */
        private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.names_}, new Object[] {moduleValue, namesValue});
        }

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        public static ModuleNodes.SetVisibilityNode create(Visibility visibility, RubyNode module, RubyNode names) {
            return new SetVisibilityNodeGen(visibility, module, names);
        }

    }
    @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
    public static final class SetMethodVisibilityNodeGen extends ModuleNodes.SetMethodVisibilityNode implements SpecializedNode {

        @Child private RubyNode module_;
        @Child private RubyNode name_;
        /**
         * Head of the specialization chain. Every execute call is delegated here, and the chain is
         * rewritten in place as new argument types are seen.
         */
        @Child private BaseNode_ specialization_;

        private SetMethodVisibilityNodeGen(Visibility visibility, RubyNode module, RubyNode name) {
            super(visibility);
            this.module_ = module;
            this.name_ = name;
            // Every node starts uninitialized; the first execution rewrites this chain according
            // to the argument types it sees.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        @Override
        public DynamicObject executeSetMethodVisibility(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
            return specialization_.executeDynamicObject1(frameValue, moduleValue, nameValue);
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
            // After a plain deep copy, the specialization nodes still point at the old root.
            // updateRoot rebinds them to the copy so they read its children.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * This field is compilation-final, so compiled code treats the root as constant.
             * setRoot may only change it when the node is copied, never during execution.
             */
            @CompilerDirectives.CompilationFinal protected SetMethodVisibilityNodeGen root;

            BaseNode_(SetMethodVisibilityNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (SetMethodVisibilityNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.module_, root.name_};
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
            }

            public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
                return executeDynamicObject_(frameValue, moduleValue, nameValue);
            }

            public Object execute(VirtualFrame frameValue) {
                Object moduleValue_ = root.module_.execute(frameValue);
                Object nameValue_ = root.name_.execute(frameValue);
                return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * This is called when no existing specialization matches. Only a DynamicObject module
             * gets a specialization, and each one has its own BranchProfile. Any other type
             * returns null, which the DSL reports as an unsupported specialization.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                if (moduleValue instanceof DynamicObject) {
                    BranchProfile errorProfile = BranchProfile.create();
                    return SetMethodVisibilityNode_.create(root, errorProfile);
                }
                return null;
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

        }
        @GeneratedBy(methodName = "setMethodVisibility(VirtualFrame, DynamicObject, Object, BranchProfile)", value = ModuleNodes.SetMethodVisibilityNode.class)
        private static final class SetMethodVisibilityNode_ extends BaseNode_ {

            private final BranchProfile errorProfile;

            SetMethodVisibilityNode_(SetMethodVisibilityNodeGen root, BranchProfile errorProfile) {
                super(root, 1);
                this.errorProfile = errorProfile;
            }

            /**
             * The caller has already typed the module as a DynamicObject, so the instanceof guard
             * in executeDynamicObject_ can be skipped.
             */
            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject moduleValue, Object nameValue) {
                return root.setMethodVisibility(frameValue, moduleValue, nameValue, errorProfile);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                if (moduleValue instanceof DynamicObject) {
                    DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                    return root.setMethodVisibility(frameValue, moduleValue_, nameValue, errorProfile);
                } else {
                    // A module that is not a DynamicObject falls through to the next node in the
                    // chain, which ends at the uninitialized node and triggers re-specialization.
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                }
            }

            static BaseNode_ create(SetMethodVisibilityNodeGen root, BranchProfile errorProfile) {
                return new SetMethodVisibilityNode_(root, errorProfile);
            }

        }
        @GeneratedBy(ModuleNodes.SetMethodVisibilityNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(SetMethodVisibilityNodeGen root) {
                // Integer.MAX_VALUE keeps this node ordered last in the chain, so concrete
                // specializations are always tried before it.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                // The cast holds because the only specialization returns a DynamicObject; an
                // unsupported input throws before anything is returned.
                return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
            }

            static BaseNode_ create(SetMethodVisibilityNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        public static ModuleNodes.SetMethodVisibilityNode create(Visibility visibility, RubyNode module, RubyNode name) {
            return new SetMethodVisibilityNodeGen(visibility, module, name);
        }

    }
    @GeneratedBy(ModuleNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ModuleNodes.AllocateNode> {

        /**
         * This lazy singleton is not synchronized. Concurrent first calls may each create an
         * instance, which is harmless because the factory has no state.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.AllocateNode> getNodeClass() {
            return ModuleNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class
                )
            );
        }

        @Override
        public ModuleNodes.AllocateNode createNode(Object... arguments) {
            // A null array is accepted along with a RubyNode[], so a node can be built with no
            // argument child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ModuleNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ModuleNodes.AllocateNode {

            @Child private RubyNode arguments0_;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first element is used; any extra elements are ignored. A null or empty
                // array leaves the child null, and execute would then fail when it dereferences
                // it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The node has only one specialization, so a non-DynamicObject result cannot
                    // be handled. It becomes an UnsupportedSpecializationException, and no node
                    // rewrite happens.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }
    @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
    public static final class IsSingletonClassNodeFactory implements NodeFactory<ModuleNodes.IsSingletonClassNode> {

        private static IsSingletonClassNodeFactory isSingletonClassNodeFactoryInstance;

        private IsSingletonClassNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.IsSingletonClassNode> getNodeClass() {
            return ModuleNodes.IsSingletonClassNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class
                )
            );
        }

        @Override
        public ModuleNodes.IsSingletonClassNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IsSingletonClassNode> getInstance() {
            if (isSingletonClassNodeFactoryInstance == null) {
                isSingletonClassNodeFactoryInstance = new IsSingletonClassNodeFactory();
            }
            return isSingletonClassNodeFactoryInstance;
        }

        public static ModuleNodes.IsSingletonClassNode create(RubyNode[] arguments) {
            return new IsSingletonClassNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
        public static final class IsSingletonClassNodeGen extends ModuleNodes.IsSingletonClassNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private IsSingletonClassNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSingletonClassNodeGen root;

                BaseNode_(IsSingletonClassNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IsSingletonClassNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of these checks decides which specialization is created. A non-class
                 * DynamicObject gets doModule, and a class gets doClass. Because the two guards
                 * are complements, any DynamicObject matches one of them. Anything else returns
                 * null and is unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return ModuleNode_.create(root);
                        }
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return ClassNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * This wrapper is used once more than one specialization is active. It sits at the
                 * head with index 0 and forwards to the chain behind it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(methodName = "doModule(DynamicObject)", value = ModuleNodes.IsSingletonClassNode.class)
            private static final class ModuleNode_ extends BaseNode_ {

                ModuleNode_(IsSingletonClassNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This guard must stay the exact complement of the one in ClassNode_.
                        // Otherwise a value could match both specializations or neither.
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return root.doModule(arguments0Value_);
                        }
                    }
                    // A miss falls through the chain. With module then class, a DynamicObject
                    // misses at most one step before it matches.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new ModuleNode_(root);
                }

            }
            @GeneratedBy(methodName = "doClass(DynamicObject)", value = ModuleNodes.IsSingletonClassNode.class)
            private static final class ClassNode_ extends BaseNode_ {

                ClassNode_(IsSingletonClassNodeGen root) {
                    // The index orders the chain, so doModule (1) is checked before doClass (2)
                    // whenever both are present.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return root.doClass(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new ClassNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSingletonClassNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When a new specialization is added, polymorphicMerge keeps this wrapper at
                    // the head and inserts the new node behind it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // This node does no work of its own; dispatch is left entirely to the
                    // specialization nodes that follow it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSingletonClassNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSingletonClassNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

        }
    }
}
