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

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
    public static final class InstanceMethodsNodeFactory implements NodeFactory<ModuleNodes.InstanceMethodsNode> {

        private static InstanceMethodsNodeFactory instanceMethodsNodeFactoryInstance;

        private InstanceMethodsNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InstanceMethodsNode> getNodeClass() {
            return ModuleNodes.InstanceMethodsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.InstanceMethodsNode createNode(Object... arguments) {
            // Null elements are accepted because a null passes the instanceof check. The cast
            // still succeeds, and a null child is stored.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodsNode> getInstance() {
            // The factory is created lazily on first request and reused for every call after that.
            if (instanceMethodsNodeFactoryInstance == null) {
                instanceMethodsNodeFactoryInstance = new InstanceMethodsNodeFactory();
            }
            return instanceMethodsNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodsNode create(RubyNode module, RubyNode includeAncestors) {
            return new InstanceMethodsNodeGen(module, includeAncestors);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodsNode.class)
        public static final class InstanceMethodsNodeGen extends ModuleNodes.InstanceMethodsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode includeAncestors_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InstanceMethodsNodeGen(RubyNode module, RubyNode includeAncestors) {
                this.module_ = module;
                // The raw child is wrapped by coerceToBoolean, so executeBoolean below is only
                // expected to fail when the coercion cannot produce a boolean.
                this.includeAncestors_ = coerceToBoolean(includeAncestors);
            }

            @Override
            public NodeCost getCost() {
                // There is one fixed path with no specialization chain, so the reported cost is
                // always monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both entry points share the typed path, so they have the same evaluation order
                // and the same errors.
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
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated here, so the exception reports both
                    // operand values and every child runs in the same order as on the normal path.
                    Object includeAncestorsValue = this.includeAncestors_.execute(frameValue);
                    throw unsupported(ex.getResult(), includeAncestorsValue);
                }

                boolean includeAncestorsValue_;
                try {
                    includeAncestorsValue_ = includeAncestors_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child has already run, so its typed value is passed on with the
                    // unexpected result instead of running it again.
                    throw unsupported(moduleValue_, ex.getResult());
                }

                return instanceMethods(moduleValue_, includeAncestorsValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object includeAncestorsValue) {
                if (!seenUnsupported0) {
                    // The flag is compilation-final, so the first unsupported value discards
                    // compiled code that assumed it could not happen. Later failures skip the
                    // deoptimization and only build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // The flag is set after the transfer so the write happens in the interpreter,
                    // where compiled code can see the new value.
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.includeAncestors_}, new Object[] {moduleValue, includeAncestorsValue});
            }

        }
    }

    @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
    public static final class InstanceMethodNodeFactory implements NodeFactory<ModuleNodes.InstanceMethodNode> {

        private static InstanceMethodNodeFactory instanceMethodNodeFactoryInstance;

        private InstanceMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InstanceMethodNode> getNodeClass() {
            return ModuleNodes.InstanceMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ModuleNodes.InstanceMethodNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InstanceMethodNode> getInstance() {
            if (instanceMethodNodeFactoryInstance == null) {
                instanceMethodNodeFactoryInstance = new InstanceMethodNodeFactory();
            }
            return instanceMethodNodeFactoryInstance;
        }

        public static ModuleNodes.InstanceMethodNode create(RubyNode module, RubyNode name) {
            return new InstanceMethodNodeGen(module, name);
        }

        @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
        public static final class InstanceMethodNodeGen extends ModuleNodes.InstanceMethodNode implements SpecializedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private BaseNode_ specialization_;

            private InstanceMethodNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, so the String guard in the
                // specialization normally matches.
                this.name_ = coerceToString(name);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the current head of the chain, so it changes as the chain is
                // rewritten from uninitialized to specialized.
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
                // A copied tree still has specialization nodes that point at the original root.
                // updateRoot points them at the copy so children are read from the right node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * This is compilation-final because it only changes through setRoot when the tree
                 * is copied. Compiled code may treat it as constant.
                 */
                @CompilerDirectives.CompilationFinal protected InstanceMethodNodeGen root;

                BaseNode_(InstanceMethodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast holds because only this root class ever owns these specialization
                    // nodes.
                    this.root = (InstanceMethodNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of the children must match the order of the values in
                    // acceptAndExecute and executeDynamicObject_: module first, then name.
                    return new Node[] {root.module_, root.name_};
                }

                /**
                 * This is the entry point used when the chain is rewritten. It re-runs the current
                 * head with values that were already evaluated, so the children are not executed
                 * twice.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue) {
                    // The frame is cast because the specialization methods take a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, moduleValue, nameValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated as plain objects. The type checks happen later,
                    // in each specialization's guard.
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue) {
                    // This must be the same check as the guard in InstanceMethodNode_. Otherwise a
                    // node could be created that never accepts the values that caused it to be
                    // created.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof String) {
                        // Each new specialization gets its own profile, so error branches are
                        // tracked per call site.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return InstanceMethodNode_.create(root, errorProfile1);
                    }

                    // Null means that no specialization accepts these values.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InstanceMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceMethodNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node last in the
                    // chain, behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // The cast assumes the value returned by uninitialized comes from a
                    // specialization that returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(InstanceMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "instanceMethod(DynamicObject, String, BranchProfile)", value = ModuleNodes.InstanceMethodNode.class)
            private static final class InstanceMethodNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                InstanceMethodNode_(InstanceMethodNodeGen root, BranchProfile errorProfile) {
                    // Index 1 places this specialization before the uninitialized node, which uses
                    // the highest index.
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object moduleValue, Object nameValue) {
                    // Values that fail the guard are passed down the chain instead of throwing
                    // here, so the chain can be extended with a new specialization.
                    if (moduleValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                        String nameValue_ = (String) nameValue;
                        // The profile is kept in a field, so the same instance is reused on every
                        // call through this node.
                        return root.instanceMethod(moduleValue_, nameValue_, errorProfile);
                    }

                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue);
                }

                static BaseNode_ create(InstanceMethodNodeGen root, BranchProfile errorProfile) {
                    return new InstanceMethodNode_(root, errorProfile);
                }

            }

        }
    }

    @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
    public static final class PrivateConstantNodeFactory implements NodeFactory<ModuleNodes.PrivateConstantNode> {

        private static PrivateConstantNodeFactory privateConstantNodeFactoryInstance;

        private PrivateConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateConstantNode> getNodeClass() {
            return ModuleNodes.PrivateConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The node signature is one array, while the execution signature lists two children.
            // The constructor splits the array into those two children.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.PrivateConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateConstantNode> getInstance() {
            if (privateConstantNodeFactoryInstance == null) {
                privateConstantNodeFactoryInstance = new PrivateConstantNodeFactory();
            }
            return privateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateConstantNode create(RubyNode[] arguments) {
            return new PrivateConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateConstantNode.class)
        public static final class PrivateConstantNodeGen extends ModuleNodes.PrivateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. For example, an array of length 1 sets only arguments0_, so execute would
                // fail on arguments1_.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    // The second operand must come back as an Object array. Any other result is
                    // reported as unsupported, together with the first operand that was already
                    // evaluated.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return privateConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // This is the same one-time invalidation as in the other nodes. Only the first
                    // unsupported value discards compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }


    @GeneratedBy(ModuleNodes.DeprecateConstantNode.class)
    public static final class DeprecateConstantNodeFactory implements NodeFactory<ModuleNodes.DeprecateConstantNode> {

        private static DeprecateConstantNodeFactory deprecateConstantNodeFactoryInstance;

        private DeprecateConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.DeprecateConstantNode> getNodeClass() {
            return ModuleNodes.DeprecateConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.DeprecateConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.DeprecateConstantNode> getInstance() {
            if (deprecateConstantNodeFactoryInstance == null) {
                deprecateConstantNodeFactoryInstance = new DeprecateConstantNodeFactory();
            }
            return deprecateConstantNodeFactoryInstance;
        }

        public static ModuleNodes.DeprecateConstantNode create(RubyNode[] arguments) {
            return new DeprecateConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.DeprecateConstantNode.class)
        public static final class DeprecateConstantNodeGen extends ModuleNodes.DeprecateConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DeprecateConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. Only elements 0 and 1 are read, and any extra elements are ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return deprecateConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported value discards compiled code. After that, the
                    // compilation-final flag stays true.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }


    @GeneratedBy(ModuleNodes.PublicConstantNode.class)
    public static final class PublicConstantNodeFactory implements NodeFactory<ModuleNodes.PublicConstantNode> {

        private static PublicConstantNodeFactory publicConstantNodeFactoryInstance;

        private PublicConstantNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicConstantNode> getNodeClass() {
            return ModuleNodes.PublicConstantNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.PublicConstantNode createNode(Object... arguments) {
            // A single RubyNode array is expected. A null array is allowed and leaves both
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicConstantNode> getInstance() {
            if (publicConstantNodeFactoryInstance == null) {
                publicConstantNodeFactoryInstance = new PublicConstantNodeFactory();
            }
            return publicConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PublicConstantNode create(RubyNode[] arguments) {
            return new PublicConstantNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicConstantNode.class)
        public static final class PublicConstantNodeGen extends ModuleNodes.PublicConstantNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicConstantNodeGen(RubyNode[] arguments) {
                // A null array, or one with fewer than two elements, leaves the missing children
                // null. Only elements 0 and 1 are read, and any extra elements are ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated, so the exception carries both values
                    // and the order of evaluation matches the normal path.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                return publicConstant(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first unsupported value discards compiled code. After that, the
                    // compilation-final flag stays true.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

}
