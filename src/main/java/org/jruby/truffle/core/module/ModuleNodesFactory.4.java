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

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.AliasMethodNode.class)
    public static final class AliasMethodNodeFactory implements NodeFactory<ModuleNodes.AliasMethodNode> {

        @Override
        public ModuleNodes.AliasMethodNode createNode(Object... arguments) {
            // Exactly three arguments are accepted; null entries pass the type checks and are
            // handed on as null children.
            if (arguments.length == 3) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode) {
                    if (arguments[1] == null || arguments[1] instanceof RubyNode) {
                        if (arguments[2] == null || arguments[2] instanceof RubyNode) {
                            return create((RubyNode)arguments[0], (RubyNode)arguments[1], (RubyNode)arguments[2]);
                        }
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AliasMethodNode> getNodeClass() {
            return ModuleNodes.AliasMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class));
        }

        private static AliasMethodNodeFactory aliasMethodNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AliasMethodNode> getInstance() {
            // Lazy initialization without synchronization: concurrent first calls may each create
            // an instance, which is harmless because the factory holds no state.
            if (aliasMethodNodeFactoryInstance == null) {
                aliasMethodNodeFactoryInstance = new AliasMethodNodeFactory();
            }
            return aliasMethodNodeFactoryInstance;
        }

        public static ModuleNodes.AliasMethodNode create(RubyNode module, RubyNode newName, RubyNode oldName) {
            return new AliasMethodNodeGen(module, newName, oldName);
        }

        private AliasMethodNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AliasMethodNode.class)
        public static final class AliasMethodNodeGen extends ModuleNodes.AliasMethodNode {

            @Child private RubyNode module_;
            @Child private RubyNode newName_;
            @Child private RubyNode oldName_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AliasMethodNodeGen(RubyNode module, RubyNode newName, RubyNode oldName) {
                this.module_ = module;
                // Both name children are wrapped at construction, so execute always sees the
                // coerced nodes, never the raw arguments.
                this.newName_ = coercetNewNameToString(newName);
                this.oldName_ = coerceOldNameToString(oldName);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    // Children are evaluated strictly left to right; when an earlier child yields
                    // an unexpected type, the later children are still executed so their side
                    // effects happen exactly once and every value can be reported in the
                    // exception.
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // The module value has already been produced; evaluating the remaining names
                    // here keeps evaluation order identical to the success path before failing.
                    Object newNameValue = newName_.execute(frame);
                    Object oldNameValue = oldName_.execute(frame);
                    throw unsupported(ex.getResult(), newNameValue, oldNameValue);
                }
                String newNameValue_;
                try {
                    // The name children were wrapped with string coercion in the constructor, so
                    // anything other than a java.lang.String here ends this node without a
                    // fallback specialization.
                    newNameValue_ = expectString(newName_.execute(frame));
                } catch (UnexpectedResultException ex) {
                    Object oldNameValue = oldName_.execute(frame);
                    throw unsupported(moduleValue_, ex.getResult(), oldNameValue);
                }
                String oldNameValue_;
                try {
                    oldNameValue_ = expectString(oldName_.execute(frame));
                } catch (UnexpectedResultException ex) {
                    // No remaining children to evaluate, so the three collected values go straight
                    // into the exception.
                    throw unsupported(moduleValue_, newNameValue_, ex.getResult());
                }
                return aliasMethod(moduleValue_, newNameValue_, oldNameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object newNameValue, Object oldNameValue) {
                // The flag is compilation-final, so the first failure must leave compiled code and
                // invalidate it before the write; later failures skip the deoptimization and just
                // build the exception.
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                // Node and value arrays are index-aligned: entry i of the values is what child i
                // produced, including values that were never type-checked.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.newName_, this.oldName_}, new Object[] {moduleValue, newNameValue, oldNameValue});
            }

            /**
             * Throwing UnexpectedResultException carries the actual value out, so the caller can
             * still report it rather than losing it to a ClassCastException.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.AncestorsNode.class)
    public static final class AncestorsNodeFactory implements NodeFactory<ModuleNodes.AncestorsNode> {

        @Override
        public ModuleNodes.AncestorsNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AncestorsNode> getNodeClass() {
            return ModuleNodes.AncestorsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AncestorsNodeFactory ancestorsNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AncestorsNode> getInstance() {
            if (ancestorsNodeFactoryInstance == null) {
                ancestorsNodeFactoryInstance = new AncestorsNodeFactory();
            }
            return ancestorsNodeFactoryInstance;
        }

        public static ModuleNodes.AncestorsNode create(RubyNode[] module) {
            return new AncestorsNodeGen(module);
        }

        private AncestorsNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AncestorsNode.class)
        public static final class AncestorsNodeGen extends ModuleNodes.AncestorsNode {

            @Child private RubyNode module_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AncestorsNodeGen(RubyNode[] module) {
                // A null or empty array leaves the child null; executing this node in that state
                // fails with a NullPointerException rather than an unsupported-specialization
                // error.
                this.module_ = module != null && 0 < module.length ? module[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return ancestors(moduleValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_}, new Object[] {moduleValue});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
    public static final class AppendFeaturesNodeFactory implements NodeFactory<ModuleNodes.AppendFeaturesNode> {

        @Override
        public ModuleNodes.AppendFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AppendFeaturesNode> getNodeClass() {
            return ModuleNodes.AppendFeaturesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AppendFeaturesNodeFactory appendFeaturesNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AppendFeaturesNode> getInstance() {
            if (appendFeaturesNodeFactoryInstance == null) {
                appendFeaturesNodeFactoryInstance = new AppendFeaturesNodeFactory();
            }
            return appendFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.AppendFeaturesNode create(RubyNode[] module) {
            return new AppendFeaturesNodeGen(module);
        }

        private AppendFeaturesNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
        public static final class AppendFeaturesNodeGen extends ModuleNodes.AppendFeaturesNode implements SpecializedNode {

            @Child private RubyNode module_;
            @Child private RubyNode features_;
            @Child private BaseNode_ specialization_;
            private AppendFeaturesNodeGen(RubyNode[] module) {
                this.module_ = module != null && 0 < module.length ? module[0] : null;
                // Children are taken by position: index 0 is the module, index 1 the features; an
                // array shorter than two leaves the missing children null.
                this.features_ = module != null && 1 < module.length ? module[1] : null;
                // Every instance starts with an uninitialized specialization that rewrites itself
                // on first execution according to the argument types it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // All execution is delegated to the current head of the specialization chain,
                // which may be replaced at runtime, so the field is read on each call.
                return this.specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }

            @Override
            public NodeCost getCost() {
                // Cost is reported from the active specialization rather than fixed, since it
                // changes as the chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, specialization nodes still point at the old root; updateRoot
                // redirects them to the copy so children are read from the right tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AppendFeaturesNodeGen root;

                BaseNode_(AppendFeaturesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AppendFeaturesNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Returned in the same order as the execute arguments, module first, so
                    // failure reports pair each child with its value.
                    return new Node[] { this.root.module_, this.root.features_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object module, Object features) {
                    return executeDynamicObject_((VirtualFrame) frame, module, features);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features);

                public Object execute(VirtualFrame frame) {
                    // Both children are evaluated as plain objects with no type expectation;
                    // guards are checked later by the chosen specialization.
                    Object moduleValue = this.root.module_.execute(frame);
                    Object featuresValue = this.root.features_.execute(frame);
                    return executeDynamicObject_(frame, moduleValue, featuresValue);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object module, Object features) {
                    // Only a DynamicObject module together with a Ruby module as features gets a
                    // specialization; any other combination returns null, leaving the chain to
                    // report the arguments as unsupported.
                    if (module instanceof DynamicObject && features instanceof DynamicObject) {
                        DynamicObject featuresValue_ = (DynamicObject) features;
                        if (RubyGuards.isRubyModule(featuresValue_)) {
                            // Each installed specialization gets its own profile, so the error
                            // branch is tracked per call site once installed.
                            BranchProfile errorProfile = BranchProfile.create();
                            return AppendFeaturesNode_.create(this.root, errorProfile);
                        }
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AppendFeaturesNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features) {
                   // The generic result is cast because the specialization chain promises a
                   // DynamicObject; a differently typed result would throw ClassCastException
                   // here.
                   return (DynamicObject)uninitialized(frame, module, features);
                }

                static BaseNode_ create(AppendFeaturesNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "appendFeatures(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.AppendFeaturesNode.class)
            private static final class AppendFeaturesNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                AppendFeaturesNode_(AppendFeaturesNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object module, Object features) {
                    // Guards are rechecked on every call because the chain may be reached with
                    // argument types other than those seen when it was created; on mismatch
                    // control falls through to the next node.
                    if ((module instanceof DynamicObject) && (features instanceof DynamicObject)) {
                        DynamicObject moduleValue_ = (DynamicObject) module;
                        DynamicObject featuresValue_ = (DynamicObject) features;
                        if (RubyGuards.isRubyModule(featuresValue_)) {
                            return this.root.appendFeatures(moduleValue_, featuresValue_, this.errorProfile);
                        }
                    }
                    // Falling through lets the next node, ultimately the uninitialized one,
                    // specialize again or reject the arguments.
                    return getNext().executeDynamicObject_(frame, module, features);
                }

                static BaseNode_ create(AppendFeaturesNodeGen root, BranchProfile errorProfile) {
                    return new AppendFeaturesNode_(root, errorProfile);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.GenerateAccessorNode.class)
    public static final class GenerateAccessorNodeGen extends ModuleNodes.GenerateAccessorNode {

        @Child private RubyNode module_;
        @Child private RubyNode name_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
        /**
         * The getter/setter flag is fixed at construction and passed to the superclass, so one
         * node never serves both kinds of accessor.
         */
        private GenerateAccessorNodeGen(boolean isGetter, RubyNode module, RubyNode name) {
            super(isGetter);
            this.module_ = module;
            this.name_ = name;
        }

        @Override
        public DynamicObject executeGenerateAccessor(VirtualFrame frame, DynamicObject moduleValue, Object nameValue) {
            // This entry takes an already-evaluated module and name, bypassing the children and
            // their type check entirely.
            return generateAccessor(frame, moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = module_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                // The name is still evaluated before failing, keeping side effects of both
                // children consistent with the normal path.
                Object nameValue = name_.execute(frame);
                throw unsupported(ex.getResult(), nameValue);
            }
            // Name is accepted as any object here; interpreting or rejecting it is left to
            // generateAccessor.
            Object nameValue_ = name_.execute(frame);
            return generateAccessor(frame, moduleValue_, nameValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!this.seenUnsupported) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, new Object[] {moduleValue, nameValue});
        }

        public static ModuleNodes.GenerateAccessorNode create(boolean isGetter, RubyNode module, RubyNode name) {
            return new GenerateAccessorNodeGen(isGetter, module, name);
        }

    }

    @GeneratedBy(ModuleNodes.AttrNode.class)
    public static final class AttrNodeFactory implements NodeFactory<ModuleNodes.AttrNode> {

        @Override
        public ModuleNodes.AttrNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if ((arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                    return create((RubyNode[])arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ModuleNodes.AttrNode> getNodeClass() {
            return ModuleNodes.AttrNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                RubyNode.class,
                RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        private static AttrNodeFactory attrNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.AttrNode> getInstance() {
            if (attrNodeFactoryInstance == null) {
                attrNodeFactoryInstance = new AttrNodeFactory();
            }
            return attrNodeFactoryInstance;
        }

        public static ModuleNodes.AttrNode create(RubyNode[] module) {
            return new AttrNodeGen(module);
        }

        private AttrNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.AttrNode.class)
        public static final class AttrNodeGen extends ModuleNodes.AttrNode {

            @Child private RubyNode module_;
            @Child private RubyNode names_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            private AttrNodeGen(RubyNode[] module) {
                this.module_ = module != null && 0 < module.length ? module[0] : null;
                // The names child is the second array element and is executed expecting an
                // Object[]; a null or short array leaves it null.
                this.names_ = module != null && 1 < module.length ? module[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    Object namesValue = names_.execute(frame);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    // Only an Object[] result is accepted; any other value ends in an
                    // unsupported-specialization error carrying the module already evaluated.
                    namesValue_ = names_.executeObjectArray(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return attr(frame, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.names_}, new Object[] {moduleValue, namesValue});
            }
        }
    }
}
