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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
    public static final class PublicInstanceMethodNodeFactory implements NodeFactory<ModuleNodes.PublicInstanceMethodNode> {

        private PublicInstanceMethodNodeFactory() {}

        @Override
        public Class<ModuleNodes.PublicInstanceMethodNode> getNodeClass() {
            return ModuleNodes.PublicInstanceMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.PublicInstanceMethodNode createNode(Object... arguments) {
            // Both arguments must be RubyNode or null, in module-then-name order. Anything else
            // fails with IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PublicInstanceMethodNodeFactory publicInstanceMethodNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.PublicInstanceMethodNode> getInstance() {
            // The factory is created on first request and the same instance is returned
            // afterwards.
            if (publicInstanceMethodNodeFactoryInstance == null) {
                publicInstanceMethodNodeFactoryInstance = new PublicInstanceMethodNodeFactory();
            }
            return publicInstanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodNode create(RubyNode module, RubyNode name) {
            return new PublicInstanceMethodNodeGen(module, name);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
        public static final class PublicInstanceMethodNodeGen extends ModuleNodes.PublicInstanceMethodNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private BaseNode_ specialization_;

            private PublicInstanceMethodNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString. That is why the specialization
                // expects a String name value.
                this.name_ = coerceToString(name);
                // Execution starts in the uninitialized state, and the first call picks the
                // specialization from the actual argument types.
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
                // A plain copy would leave the copied specialization chain pointing at the old
                // root. updateRoot rebinds it so the copy executes its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PublicInstanceMethodNodeGen root;

                BaseNode_(PublicInstanceMethodNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // This is called when the chain is reattached after a copy. The cast holds
                    // because only this root class owns these specialization nodes.
                    this.root = (PublicInstanceMethodNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution order in execute (module, then name),
                    // because values are matched to children by position.
                    return new Node[] {root.module_, root.name_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // module is always evaluated before name. Reordering these calls would change
                    // the order of any side effects in the argument expressions.
                    Object moduleValue_ = this.root.module_.execute(frameValue);
                    Object nameValue_ = this.root.name_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // executeVoid still runs the full call for its effects and discards the
                    // result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                    // Only a DynamicObject module with a String name has a specialization.
                    // Returning null means no specialization accepts these values.
                    if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                        // Each installed specialization gets its own profile, so error branches
                        // seen by one call site do not affect another.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return PublicInstanceMethodNode_.create(this.root, errorProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.PublicInstanceMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PublicInstanceMethodNodeGen root) {
                    // The uninitialized node takes the maximum depth so it always sits at the end
                    // of the chain, behind every specialization inserted before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The result is cast because publicInstanceMethod, the only specialization
                    // here, returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(PublicInstanceMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "publicInstanceMethod(DynamicObject, String, BranchProfile)", value = ModuleNodes.PublicInstanceMethodNode.class)
            private static final class PublicInstanceMethodNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                PublicInstanceMethodNode_(PublicInstanceMethodNodeGen root, BranchProfile errorProfile) {
                    // Depth 1 places this single specialization directly ahead of the
                    // uninitialized node.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The types are checked again on every call, because the children can later
                    // produce values this specialization was not built for.
                    if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        String nameValue_ = (String) nameValue;
                        return this.root.publicInstanceMethod(moduleValue_, nameValue_, this.errorProfile);
                    } else {
                        // Mismatched values go to the next node in the chain, which ends at the
                        // uninitialized node and can respecialize there.
                        return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                    }
                }

                static BaseNode_ create(PublicInstanceMethodNodeGen root, BranchProfile errorProfile) {
                    return new PublicInstanceMethodNode_(root, errorProfile);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.AbstractInstanceMethodsNode.class)
    protected static final class AbstractInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.AbstractInstanceMethodsNode> {

        private AbstractInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.AbstractInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.AbstractInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Visibility is a constructor constant here, not an evaluated child. The node
            // signature therefore has three entries while the execution signature has only the two
            // RubyNode children.
            return Arrays.asList(Arrays.<Class<?>>asList(Visibility.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.AbstractInstanceMethodsNode createNode(Object... arguments) {
            // A null element passes the type checks, so callers may pass null children. Any other
            // length or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof Visibility) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((Visibility) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AbstractInstanceMethodsNodeFactory abstractInstanceMethodsNodeFactoryInstance;

        protected static NodeFactory<ModuleNodes.AbstractInstanceMethodsNode> getInstance() {
            if (abstractInstanceMethodsNodeFactoryInstance == null) {
                abstractInstanceMethodsNodeFactoryInstance = new AbstractInstanceMethodsNodeFactory();
            }
            return abstractInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.AbstractInstanceMethodsNode create(Visibility visibility, RubyNode module, RubyNode includeAncestors) {
            return new AbstractInstanceMethodsNodeGen(visibility, module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.AbstractInstanceMethodsNode.class)
        protected static final class AbstractInstanceMethodsNodeGen extends ModuleNodes.AbstractInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AbstractInstanceMethodsNodeGen(Visibility visibility, RubyNode module, RubyNode includeAncestors) {
                super(visibility);
                this.module_ = module;
                // includeAncestors is wrapped by coerceToBoolean so that executeBoolean can be
                // used below. A non-boolean result still ends in
                // UnsupportedSpecializationException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // There is only one typed path with no chain, so the cost is always reported as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module child did not yield a DynamicObject, but includeAncestors is
                    // still evaluated. This keeps its side effects in the same order as the normal
                    // path and lets the exception report both argument values.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module value is already known here, so only the boolean child's
                    // unexpected result is reported as the failing value.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The flag is compilation-final, so the first unsupported value has to leave
                // compiled code and invalidate it before the flag is set. Later failures skip the
                // deoptimization and only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The node and value arrays are in the same order, module then includeAncestors,
                // so each value lines up with the child that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
    public static final class PublicInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.PublicInstanceMethodsNode> {

        private PublicInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.PublicInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.PublicInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.PublicInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PublicInstanceMethodsNodeFactory publicInstanceMethodsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.PublicInstanceMethodsNode> getInstance() {
            if (publicInstanceMethodsNodeFactoryInstance == null) {
                publicInstanceMethodsNodeFactoryInstance = new PublicInstanceMethodsNodeFactory();
            }
            return publicInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.PublicInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new PublicInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.PublicInstanceMethodsNode.class)
        public static final class PublicInstanceMethodsNodeGen extends ModuleNodes.PublicInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The boolean coercion wrapper lets executeBoolean avoid boxing. Values it cannot
                // produce are reported through unsupported.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module child failed, but includeAncestors is still executed so
                    // evaluation order and the reported values match the successful path.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // Both children must have produced the expected types by this point; every other
                // combination has already thrown.
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // This is done only once per node. The compilation-final flag keeps repeated
                // failures from invalidating compiled code again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }

    @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
    public static final class ProtectedInstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> {

        private ProtectedInstanceMethodsNodeFactory() {}

        @Override
        public Class<ModuleNodes.ProtectedInstanceMethodsNode> getNodeClass() {
            return ModuleNodes.ProtectedInstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.ProtectedInstanceMethodsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ProtectedInstanceMethodsNodeFactory protectedInstanceMethodsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ProtectedInstanceMethodsNode> getInstance() {
            if (protectedInstanceMethodsNodeFactoryInstance == null) {
                protectedInstanceMethodsNodeFactoryInstance = new ProtectedInstanceMethodsNodeFactory();
            }
            return protectedInstanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedInstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new ProtectedInstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.ProtectedInstanceMethodsNode.class)
        public static final class ProtectedInstanceMethodsNodeGen extends ModuleNodes.ProtectedInstanceMethodsNode {

            @Child private RubyNode module_;
            @Child private RubyNode includeAncestors_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ProtectedInstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The child is wrapped so that executeBoolean returns a primitive, and anything
                // else raises UnexpectedResultException.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // includeAncestors is evaluated even after the module child fails, so both
                    // values reach the exception in child order.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }
                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = this.includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getInstanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                // The first failure deoptimizes and invalidates, and later ones only throw. The
                // flag must be set after the transfer, because compiled code treats it as a
                // constant.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }

    }
}
