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

    @GeneratedBy(ModuleNodes.PublicNode.class)
    public static final class PublicNodeFactory implements NodeFactory<ModuleNodes.PublicNode> {

        private static PublicNodeFactory publicNodeFactoryInstance;

        private PublicNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicNode> getNodeClass() {
            return ModuleNodes.PublicNode.class;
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

        @Override
        public ModuleNodes.PublicNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or a single null, is accepted; anything else,
            // including an empty varargs array, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on first use without synchronization, so two threads racing here
         * may each build one; they have no state, so either serves.
         */
        public static NodeFactory<ModuleNodes.PublicNode> getInstance() {
            if (publicNodeFactoryInstance == null) {
                publicNodeFactoryInstance = new PublicNodeFactory();
            }
            return publicNodeFactoryInstance;
        }

        public static ModuleNodes.PublicNode create(RubyNode[] arguments) {
            return new PublicNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicNode.class)
        public static final class PublicNodeGen extends ModuleNodes.PublicNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null; with fewer than two entries
                // the node is built but fails when executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as MONOMORPHIC because this node has one fixed path; a type mismatch
                // raises an error and never rewrites the node.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public DynamicObject executePublic(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value) {
                return doPublic(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The first child must produce a DynamicObject; if it does not,
                    // UnexpectedResultException carries the value it did produce so it can be
                    // reported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still executed before the error is raised, so its side
                    // effects happen and the exception can report both values, as it would if the
                    // first child had returned a DynamicObject.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second child must produce an Object[]; any other value type is rejected.
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value was already evaluated, so it goes into the exception as is;
                    // only the second child produced the type that does not fit.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return doPublic(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the full evaluation still runs so the side effects
                // of the children and of the operation take place.
                execute(frameValue);
            }

            /**
             * Called on every type mismatch; only the first one invalidates compiled code, because
             * seenUnsupported0 is compilation-final and a compiled copy must not keep assuming the
             * unsupported path is never taken.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Must come before the flag write: a compilation-final field may only change
                    // in the interpreter, and the old compiled code has to be thrown away so the
                    // new value is seen.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both child nodes and both values in parallel arrays, index
                // 0 for the module argument and index 1 for the second argument, so the error can
                // name which input had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
    public static final class PublicClassMethodNodeFactory implements NodeFactory<ModuleNodes.PublicClassMethodNode> {

        private static PublicClassMethodNodeFactory publicClassMethodNodeFactoryInstance;

        private PublicClassMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PublicClassMethodNode> getNodeClass() {
            return ModuleNodes.PublicClassMethodNode.class;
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

        @Override
        public ModuleNodes.PublicClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicClassMethodNode> getInstance() {
            if (publicClassMethodNodeFactoryInstance == null) {
                publicClassMethodNodeFactoryInstance = new PublicClassMethodNodeFactory();
            }
            return publicClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicClassMethodNode create(RubyNode[] arguments) {
            return new PublicClassMethodNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
        public static final class PublicClassMethodNodeGen extends ModuleNodes.PublicClassMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicClassMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return publicClassMethod(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PrivateNode.class)
    public static final class PrivateNodeFactory implements NodeFactory<ModuleNodes.PrivateNode> {

        private static PrivateNodeFactory privateNodeFactoryInstance;

        private PrivateNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateNode> getNodeClass() {
            return ModuleNodes.PrivateNode.class;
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

        @Override
        public ModuleNodes.PrivateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateNode> getInstance() {
            if (privateNodeFactoryInstance == null) {
                privateNodeFactoryInstance = new PrivateNodeFactory();
            }
            return privateNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateNode create(RubyNode[] arguments) {
            return new PrivateNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateNode.class)
        public static final class PrivateNodeGen extends ModuleNodes.PrivateNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public DynamicObject executePrivate(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value) {
                return doPrivate(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return doPrivate(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

    @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
    public static final class PrependFeaturesNodeFactory implements NodeFactory<ModuleNodes.PrependFeaturesNode> {

        private static PrependFeaturesNodeFactory prependFeaturesNodeFactoryInstance;

        private PrependFeaturesNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrependFeaturesNode> getNodeClass() {
            return ModuleNodes.PrependFeaturesNode.class;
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

        @Override
        public ModuleNodes.PrependFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrependFeaturesNode> getInstance() {
            if (prependFeaturesNodeFactoryInstance == null) {
                prependFeaturesNodeFactoryInstance = new PrependFeaturesNodeFactory();
            }
            return prependFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.PrependFeaturesNode create(RubyNode[] arguments) {
            return new PrependFeaturesNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
        public static final class PrependFeaturesNodeGen extends ModuleNodes.PrependFeaturesNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private PrependFeaturesNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts with the uninitialized specialization; the first execution
                // picks a real one by calling createNext with the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the current specialization, so it changes as the chain is
                // rewritten and does not stay fixed.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization chain still points to the old root;
                // updateRoot points it at the copy so root.prependFeatures and the child lookups
                // use the new tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root changes only when a copy is made through
                 * setRoot, and never while compiled code runs.
                 */
                @CompilerDirectives.CompilationFinal protected PrependFeaturesNodeGen root;

                BaseNode_(PrependFeaturesNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes setRoot is only given a PrependFeaturesNodeGen, which holds
                    // when it is called through updateRoot on a copy of this node.
                    this.root = (PrependFeaturesNodeGen) root;
                }

                /**
                 * Listed in the same order as the values given to the specialization logic, so
                 * error reports pair each child with its value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are executed as plain Object, with no typed execute, so a value of
                 * the wrong type never throws here and type checks are left to the
                 * specializations.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only an argument pair of a DynamicObject and a Ruby module gets a
                    // specialization; anything else returns null, which the SpecializationNode
                    // machinery treats as no matching case for these values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyModule((DynamicObject) arguments1Value)) {
                        // Each new specialization gets its own BranchProfile, so the profile of
                        // the error branch inside prependFeatures is per call site and not shared
                        // across nodes.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return PrependFeaturesNode_.create(root, errorProfile1);
                    } else {
                        return null;
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrependFeaturesNodeGen root) {
                    // Integer.MAX_VALUE is used as the index so this node sorts after every real
                    // specialization, which has index 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Calling uninitialized rewrites the chain for these values and runs them; the
                    // cast holds only if the chosen specialization returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PrependFeaturesNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "prependFeatures(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.PrependFeaturesNode.class)
            private static final class PrependFeaturesNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;

                PrependFeaturesNode_(PrependFeaturesNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards are checked again on every call because a specialization chosen for
                    // earlier values says nothing about the types of later ones.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.prependFeatures(arguments0Value_, arguments1Value_, errorProfile);
                        }
                    }
                    // Values that fail the guards are passed down the chain, so a later call with
                    // a non-module second argument does not hit this case and is handled by the
                    // next node, which rewrites or rejects it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PrependFeaturesNodeGen root, BranchProfile errorProfile) {
                    return new PrependFeaturesNode_(root, errorProfile);
                }

            }

        }

    }

    @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
    public static final class PrivateClassMethodNodeFactory implements NodeFactory<ModuleNodes.PrivateClassMethodNode> {

        private static PrivateClassMethodNodeFactory privateClassMethodNodeFactoryInstance;

        private PrivateClassMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.PrivateClassMethodNode> getNodeClass() {
            return ModuleNodes.PrivateClassMethodNode.class;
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

        @Override
        public ModuleNodes.PrivateClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateClassMethodNode> getInstance() {
            if (privateClassMethodNodeFactoryInstance == null) {
                privateClassMethodNodeFactoryInstance = new PrivateClassMethodNodeFactory();
            }
            return privateClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateClassMethodNode create(RubyNode[] arguments) {
            return new PrivateClassMethodNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
        public static final class PrivateClassMethodNodeGen extends ModuleNodes.PrivateClassMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateClassMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return privateClassMethod(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }

}
