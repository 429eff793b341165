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
import com.oracle.truffle.api.profiles.ValueProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
    public static final class IncludedModulesNodeFactory implements NodeFactory<ModuleNodes.IncludedModulesNode> {

        private static IncludedModulesNodeFactory includedModulesNodeFactoryInstance;

        private IncludedModulesNodeFactory() {
        }

        public Class<ModuleNodes.IncludedModulesNode> getNodeClass() {
            return ModuleNodes.IncludedModulesNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.IncludedModulesNode createNode(Object... arguments) {
            // A null array is accepted. The node is then built with a null child, which fails only
            // when executed.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy initialization without synchronization. Concurrent first calls may create separate
         * instances, but each instance is stateless, so any of them is equivalent.
         */
        public static NodeFactory<ModuleNodes.IncludedModulesNode> getInstance() {
            if (includedModulesNodeFactoryInstance == null) {
                includedModulesNodeFactoryInstance = new IncludedModulesNodeFactory();
            }
            return includedModulesNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedModulesNode create(RubyNode[] arguments) {
            return new IncludedModulesNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedModulesNode.class)
        @SuppressWarnings("unused")
        public static final class IncludedModulesNodeGen extends ModuleNodes.IncludedModulesNode {

            @Child private RubyNode arguments0_;

            private @CompilerDirectives.CompilationFinal boolean seenUnsupported0;

            private IncludedModulesNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Executing the node in that state
                // fails with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always reports MONOMORPHIC, because this node has a single fixed execution path and
             * never rewrites itself.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the single child as a DynamicObject. A child yielding any other type ends
             * in UnsupportedSpecializationException, since this node has no fallback
             * specialization.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return includedModules(arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Invalidates compiled code only on the first unsupported value, then sets the
             * CompilationFinal flag so later failures do not trigger deoptimization again. The
             * exception is returned rather than thrown so that callers write it as "throw
             * unsupported(...)".
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, new Object[] { arguments0Value });
            }

        }
    }

    @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
    public static final class MethodDefinedNodeFactory implements NodeFactory<ModuleNodes.MethodDefinedNode> {

        private static MethodDefinedNodeFactory methodDefinedNodeFactoryInstance;

        private MethodDefinedNodeFactory() {
        }

        public Class<ModuleNodes.MethodDefinedNode> getNodeClass() {
            return ModuleNodes.MethodDefinedNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public ModuleNodes.MethodDefinedNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                // Each of the three arguments may be null or a RubyNode. Any other type, or an
                // argument count other than 3, is rejected with IllegalArgumentException.
                if ((arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                    return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.MethodDefinedNode> getInstance() {
            if (methodDefinedNodeFactoryInstance == null) {
                methodDefinedNodeFactoryInstance = new MethodDefinedNodeFactory();
            }
            return methodDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.MethodDefinedNode create(RubyNode module, RubyNode name, RubyNode inherit) {
            return new MethodDefinedNodeGen(module, name, inherit);
        }

        @GeneratedBy(ModuleNodes.MethodDefinedNode.class)
        @SuppressWarnings("unused")
        public static final class MethodDefinedNodeGen extends ModuleNodes.MethodDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode inherit_;

            private @CompilerDirectives.CompilationFinal boolean seenUnsupported0;

            private MethodDefinedNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                this.module_ = module;
                // The name and inherit children are wrapped at construction time, so their raw
                // results are adapted before executeBoolean reads them.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            /**
             * Children are evaluated strictly in the order module, name, inherit. When one of them
             * yields an unexpected type, the children after it are still executed before throwing.
             * This keeps their side effects and lets the exception report all three values.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module value failed, but name and inherit still run so that the reported
                    // value list is complete and evaluation order is unchanged.
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    // The name child is executed generically, and expectString narrows the result
                    // afterwards. Only a java.lang.String passes, so any other representation goes
                    // to the unsupported path.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    // Inherit is asked for a primitive boolean directly. A non-boolean result
                    // arrives inside UnexpectedResultException and is reported as-is.
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isMethodDefined(moduleValue_, nameValue_, inheritValue_);
            }

            /**
             * Takes one value per child in module, name, inherit order. Each value matches the
             * child node at the same position in the reported Node array.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.inherit_ }, new Object[] { moduleValue, nameValue, inheritValue });
            }

            /**
             * Accepts only a String instance. Anything else, including null, is wrapped in
             * UnexpectedResultException so it can be reported.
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

    @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
    public static final class ModuleFunctionNodeFactory implements NodeFactory<ModuleNodes.ModuleFunctionNode> {

        private static ModuleFunctionNodeFactory moduleFunctionNodeFactoryInstance;

        private ModuleFunctionNodeFactory() {
        }

        public Class<ModuleNodes.ModuleFunctionNode> getNodeClass() {
            return ModuleNodes.ModuleFunctionNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.ModuleFunctionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ModuleFunctionNode> getInstance() {
            if (moduleFunctionNodeFactoryInstance == null) {
                moduleFunctionNodeFactoryInstance = new ModuleFunctionNodeFactory();
            }
            return moduleFunctionNodeFactoryInstance;
        }

        public static ModuleNodes.ModuleFunctionNode create(RubyNode[] arguments) {
            return new ModuleFunctionNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
        @SuppressWarnings("unused")
        public static final class ModuleFunctionNodeGen extends ModuleNodes.ModuleFunctionNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private ModuleFunctionNodeGen(RubyNode[] arguments) {
                // Missing positions are stored as null instead of failing here. Both children are
                // dereferenced on every execution.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts in the uninitialized state. The first execution rewrites this to a
                // concrete specialization chosen from the runtime argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After copying, the specialization chain's root pointers must be re-targeted to the
             * copy. Otherwise the copied chain would read children from the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant. It is
                 * reassigned only through setRoot when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal ModuleFunctionNodeGen root;

                BaseNode_(ModuleFunctionNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuleFunctionNodeGen) root;
                }

                /**
                 * Order must match the argument order used in execute and createNext, so that
                 * error reports pair each child with its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * A specialization exists only for a DynamicObject module paired with an Object[]
                 * argument list. Returning null for any other pairing means no node applies, which
                 * leads to an unsupported-specialization error. Each created node gets its own
                 * fresh BranchProfile.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        BranchProfile errorProfile = BranchProfile.create();
                        return ModuleFunctionNode_.create(root, errorProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ModuleFunctionNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleFunctionNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast relies on the specialization producing a DynamicObject, since this
                    // chain's execute contract returns DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleFunctionNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @SuppressWarnings("all")
            @GeneratedBy(methodName = "moduleFunction(VirtualFrame, DynamicObject, Object[], BranchProfile)", value = ModuleNodes.ModuleFunctionNode.class)
            private static final class ModuleFunctionNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                ModuleFunctionNode_(ModuleFunctionNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Types are checked again on every call. Values that no longer match fall
                    // through to the next node in the chain, which can trigger further
                    // specialization.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The same errorProfile instance is passed on every call, so its branch
                        // state persists for this call site.
                        return root.moduleFunction(frameValue, arguments0Value_, arguments1Value_, this.errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleFunctionNodeGen root, BranchProfile errorProfile) {
                    return new ModuleFunctionNode_(root, errorProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<ModuleNodes.NameNode> {

        private static NameNodeFactory nameNodeFactoryInstance;

        private NameNodeFactory() {
        }

        public Class<ModuleNodes.NameNode> getNodeClass() {
            return ModuleNodes.NameNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static ModuleNodes.NameNode create(RubyNode[] arguments) {
            return new NameNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.NameNode.class)
        @SuppressWarnings("unused")
        public static final class NameNodeGen extends ModuleNodes.NameNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private NameNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Begins uninitialized, like ModuleFunctionNodeGen. The specialization is chosen
                // on first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal NameNodeGen root;

                BaseNode_(NameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NameNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * The only specialization requires a DynamicObject. Each created node gets a new
                 * identity ValueProfile, so the profiled identity is tracked per call site rather
                 * than shared.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        ValueProfile fieldsProfile = ValueProfile.createIdentityProfile();
                        return NameNode_.create(root, fieldsProfile);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.NameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NameNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NameNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "name(DynamicObject, ValueProfile)", value = ModuleNodes.NameNode.class)
            private static final class NameNode_ extends BaseNode_ {

                private final ValueProfile fieldsProfile;

                NameNode_(NameNodeGen root, ValueProfile fieldsProfile) {
                    super(root, 1);
                    this.fieldsProfile = fieldsProfile;
                }

                /**
                 * A non-DynamicObject argument is delegated down the chain instead of being cast,
                 * so a type change does not throw ClassCastException here.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.name(arguments0Value_, fieldsProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NameNodeGen root, ValueProfile fieldsProfile) {
                    return new NameNode_(root, fieldsProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.NestingNode.class)
    public static final class NestingNodeFactory implements NodeFactory<ModuleNodes.NestingNode> {

        private static NestingNodeFactory nestingNodeFactoryInstance;

        private NestingNodeFactory() {
        }

        public Class<ModuleNodes.NestingNode> getNodeClass() {
            return ModuleNodes.NestingNode.class;
        }

        public List getExecutionSignature() {
            // The empty execution signature matches NestingNodeGen, which evaluates no children.
            return Arrays.asList();
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public ModuleNodes.NestingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.NestingNode> getInstance() {
            if (nestingNodeFactoryInstance == null) {
                nestingNodeFactoryInstance = new NestingNodeFactory();
            }
            return nestingNodeFactoryInstance;
        }

        public static ModuleNodes.NestingNode create(RubyNode[] arguments) {
            return new NestingNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.NestingNode.class)
        @SuppressWarnings("unused")
        public static final class NestingNodeGen extends ModuleNodes.NestingNode {

            /**
             * The argument array is accepted for signature compatibility but ignored. nesting()
             * takes no child values.
             */
            private NestingNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * No children are evaluated, so the result depends only on nesting() and not on any
             * argument nodes.
             */
            public Object execute(VirtualFrame frameValue) {
                return nesting();
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }

}
