package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.nodes.RubyNode;

/**
 * Holds one node factory per Module method node. Each factory builds a node that evaluates two
 * child nodes, the receiver module first, and passes their values to the method declared in the
 * parent node class.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.PublicNode.class)
    public static final class PublicNodeFactory extends NodeFactoryBase<ModuleNodes.PublicNode> {
        private static ModuleNodesFactory.PublicNodeFactory publicNodeFactoryInstance;

        private PublicNodeFactory() {
            // Declares two child node types and a single constructor signature of context, source
            // section and child array. createNode checks its arguments against this same
            // signature.
            super(ModuleNodes.PublicNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PublicNode createNode(Object... arguments) {
            // Exactly three arguments are accepted. Each one may be null; otherwise it must be an
            // instance of the declared type. Any other count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first call and kept in the static field; later calls return the stored
         * instance.
         */
        public static NodeFactory<ModuleNodes.PublicNode> getInstance() {
            if (publicNodeFactoryInstance == null) {
                publicNodeFactoryInstance = new ModuleNodesFactory.PublicNodeFactory();
            }
            return publicNodeFactoryInstance;
        }

        /**
         * Builds the node directly, without the argument checks that createNode performs.
         */
        public static ModuleNodes.PublicNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PublicNodeFactory.PublicNodeGen(context, sourceSection, arguments);
        }

        /**
         * Public node with two children: the receiver module, and the method arguments as an
         * Object[].
         */
        @GeneratedBy(ModuleNodes.PublicNode.class)
        public static final class PublicNodeGen extends ModuleNodes.PublicNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two entries, leaves the missing child null.
                // Nothing in this constructor rejects that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Runs the method on values the caller has already evaluated; neither child is
             * executed.
             */
            @Override
            public DynamicObject executePublic(VirtualFrame frameValue, DynamicObject module, Object[] arguments) {
                return doPublic(frameValue, module, arguments);
            }

            /**
             * Evaluates the receiver as a DynamicObject, then the second child as an Object[]. A
             * value of any other type ends in UnsupportedSpecializationException; there is no
             * conversion or fallback path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The receiver had the wrong type, but the second child still runs. Its side
                    // effects therefore happen in the same order as on the normal path, and the
                    // exception can report both values.
                    Object arguments = this.arguments1_.execute(frameValue);
                    // ex.getResult() is the value the receiver child actually produced, which is
                    // not a DynamicObject.
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The receiver value is already known at this point, so it goes into the
                    // exception unchanged.
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.doPublic(frameValue, module_, arguments_);
            }

            /**
             * Runs the node only for its side effects; the result is dropped.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                // The flag is compilation-final, so compiled code treats it as a constant. Only
                // the first unsupported input leaves compiled code and invalidates it; later ones
                // skip that step and just build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Both children and both values are listed in argument order, so the failure can
                // be reported per operand.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            /**
             * There is one execution path and no cached variants, so the reported cost is always
             * monomorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles public class methods. It has the same argument checks and
     * child layout as PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
    public static final class PublicClassMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PublicClassMethodNode> {
        private static ModuleNodesFactory.PublicClassMethodNodeFactory publicClassMethodNodeFactoryInstance;

        private PublicClassMethodNodeFactory() {
            super(ModuleNodes.PublicClassMethodNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PublicClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PublicClassMethodNode> getInstance() {
            if (publicClassMethodNodeFactoryInstance == null) {
                publicClassMethodNodeFactoryInstance = new ModuleNodesFactory.PublicClassMethodNodeFactory();
            }
            return publicClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PublicClassMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PublicClassMethodNodeFactory.PublicClassMethodNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. It has no direct
         * entry point taking evaluated values, so every call goes through execute.
         */
        @GeneratedBy(ModuleNodes.PublicClassMethodNode.class)
        public static final class PublicClassMethodNodeGen extends ModuleNodes.PublicClassMethodNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicClassMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Same order as PublicNodeGen: receiver first, then arguments. A type mismatch in
             * either child ends in UnsupportedSpecializationException.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.publicClassMethod(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the private node. Its checks and child layout match PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PrivateNode.class)
    public static final class PrivateNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateNode> {
        private static ModuleNodesFactory.PrivateNodeFactory privateNodeFactoryInstance;

        private PrivateNodeFactory() {
            super(ModuleNodes.PrivateNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrivateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateNode> getInstance() {
            if (privateNodeFactoryInstance == null) {
                privateNodeFactoryInstance = new ModuleNodesFactory.PrivateNodeFactory();
            }
            return privateNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateNodeFactory.PrivateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. executePrivate lets a
         * caller skip both children.
         */
        @GeneratedBy(ModuleNodes.PrivateNode.class)
        public static final class PrivateNodeGen extends ModuleNodes.PrivateNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public DynamicObject executePrivate(VirtualFrame frameValue, DynamicObject module, Object[] arguments) {
                return doPrivate(frameValue, module, arguments);
            }

            /**
             * Receiver first, then arguments. If the receiver has the wrong type, the arguments
             * child still runs before the exception is thrown.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.doPrivate(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles prepended features. Unlike the others, both of its
     * children must yield DynamicObject.
     */
    @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
    public static final class PrependFeaturesNodeFactory extends NodeFactoryBase<ModuleNodes.PrependFeaturesNode> {
        private static ModuleNodesFactory.PrependFeaturesNodeFactory prependFeaturesNodeFactoryInstance;

        private PrependFeaturesNodeFactory() {
            super(ModuleNodes.PrependFeaturesNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrependFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrependFeaturesNode> getInstance() {
            if (prependFeaturesNodeFactoryInstance == null) {
                prependFeaturesNodeFactoryInstance = new ModuleNodesFactory.PrependFeaturesNodeFactory();
            }
            return prependFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.PrependFeaturesNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrependFeaturesNodeFactory.PrependFeaturesNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node whose second child is another module rather than an argument array. An extra guard
         * requires that value to be a Ruby module.
         */
        @GeneratedBy(ModuleNodes.PrependFeaturesNode.class)
        public static final class PrependFeaturesNodeGen extends ModuleNodes.PrependFeaturesNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrependFeaturesNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Evaluates module, then other, both as DynamicObject. The module guard is checked
             * only after both children have run.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in the other nodes, the second child is still evaluated before failing,
                    // so both values reach the exception.
                    Object other = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), other);
                }
                DynamicObject other_;
                try {
                    other_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                // Both operands are DynamicObject here, but other must also be a Ruby module. Any
                // other object fails the same way as a value of the wrong Java type.
                if ((org.jruby.truffle.nodes.RubyGuards.isRubyModule(other_))) {
                    return this.prependFeatures(module_, other_);
                } else {
                    throw this.unsupported(module_, other_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object other) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, other });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node that handles private class methods. It has the same checks and child
     * layout as PublicNodeFactory.
     */
    @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
    public static final class PrivateClassMethodNodeFactory extends NodeFactoryBase<ModuleNodes.PrivateClassMethodNode> {
        private static ModuleNodesFactory.PrivateClassMethodNodeFactory privateClassMethodNodeFactoryInstance;

        private PrivateClassMethodNodeFactory() {
            super(ModuleNodes.PrivateClassMethodNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { new Class<?>[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public ModuleNodes.PrivateClassMethodNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.PrivateClassMethodNode> getInstance() {
            if (privateClassMethodNodeFactoryInstance == null) {
                privateClassMethodNodeFactoryInstance = new ModuleNodesFactory.PrivateClassMethodNodeFactory();
            }
            return privateClassMethodNodeFactoryInstance;
        }

        public static ModuleNodes.PrivateClassMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.PrivateClassMethodNodeFactory.PrivateClassMethodNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a receiver module child and an Object[] arguments child. Like
         * PublicClassMethodNodeGen, it is reached only through execute.
         */
        @GeneratedBy(ModuleNodes.PrivateClassMethodNode.class)
        public static final class PrivateClassMethodNodeGen extends ModuleNodes.PrivateClassMethodNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrivateClassMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Receiver first, then arguments. If the receiver has the wrong type, the arguments
             * child still runs before the exception is thrown.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject module_;
                try {
                    module_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments);
                }
                Object[] arguments_;
                try {
                    arguments_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(module_, ex.getResult());
                }
                return this.privateClassMethod(frameValue, module_, arguments_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call invalidates compiled code; later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object module, Object arguments) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, new Object[] { module, arguments });
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
