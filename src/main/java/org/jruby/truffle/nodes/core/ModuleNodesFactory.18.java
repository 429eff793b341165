package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import org.jruby.runtime.Visibility;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.ModuleNodes.AllocateNode;
import org.jruby.truffle.nodes.core.ModuleNodes.IsSingletonClassNode;
import org.jruby.truffle.nodes.core.ModuleNodes.SetMethodVisibilityNode;
import org.jruby.truffle.nodes.core.ModuleNodes.SetVisibilityNode;
import org.jruby.truffle.nodes.core.ModuleNodes.UndefMethodNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds a node factory or specialized node class for each ModuleNodes operation, with each class
 * checking its children's value types before running the operation.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(UndefMethodNode.class)
    public static final class UndefMethodNodeFactory extends NodeFactoryBase<UndefMethodNode> {

        private static ModuleNodesFactory.UndefMethodNodeFactory undefMethodNodeFactoryInstance;

        private UndefMethodNodeFactory() {
            // Registers the two child node types and the single constructor signature that
            // createNode checks against.
            super(UndefMethodNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public UndefMethodNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the declared type. Any other
            // count or type throws IllegalArgumentException, never a ClassCastException.
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UndefMethodNode> getInstance() {
            // Created on first request and reused afterwards.
            if (undefMethodNodeFactoryInstance == null) {
                undefMethodNodeFactoryInstance = new UndefMethodNodeFactory();
            }
            return undefMethodNodeFactoryInstance;
        }

        public static UndefMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UndefMethodNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UndefMethodNode.class)
        public static final class UndefMethodNodeGen extends UndefMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private UndefMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position from the argument array. Entries beyond index 1
                // are ignored, and a short or null array leaves the child null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? (arguments[1]) : null);
            }

            /**
             * Only one specialization exists and the node never rewrites itself, so the cost is
             * fixed.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even though the first has already failed, so both
                    // values can be reported in the exception and every child runs once, left to
                    // right.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child has already produced a DynamicObject, so it goes into the
                    // report with the value that failed the Object[] check.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Reached only when the first child yielded a DynamicObject and the second an
                // Object[].
                return undefMethods(frameValue, arguments0Value_, arguments1Value_);
            }

            /**
             * The result is discarded, but the full execution still runs for its side effects.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag is compilation-final. Only the first failure deoptimizes and
                // invalidates compiled code that assumed no failure. Later failures only build the
                // exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }
    @GeneratedBy(SetVisibilityNode.class)
    public static final class SetVisibilityNodeGen extends SetVisibilityNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode names_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private SetVisibilityNodeGen(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode names) {
            super(context, sourceSection, visibility);
            this.module_ = module;
            this.names_ = names;
        }

        /**
         * Runs the operation on values already evaluated by the caller, skipping both children and
         * their type checks.
         */
        public DynamicObject executeSetVisibility(VirtualFrame frameValue, DynamicObject moduleValue_, Object[] namesValue_) {
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object namesValue = this.names_.execute(frameValue);
                throw unsupported(ex.getResult(), namesValue);
            }
            Object[] namesValue_;
            try {
                // Names must arrive as an Object[]. Any other result is reported together with the
                // already evaluated module.
                namesValue_ = this.names_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            return setVisibility(frameValue, moduleValue_, namesValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
            if (!this.seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.names_}, moduleValue, namesValue);
        }

        public static SetVisibilityNode create(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode names) {
            return new SetVisibilityNodeGen(context, sourceSection, visibility, module, names);
        }

    }
    @GeneratedBy(SetMethodVisibilityNode.class)
    public static final class SetMethodVisibilityNodeGen extends SetMethodVisibilityNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode name_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private SetMethodVisibilityNodeGen(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode name) {
            super(context, sourceSection, visibility);
            this.module_ = module;
            this.name_ = name;
        }

        /**
         * As with executeSetVisibility, the caller supplies evaluated values. Here the name is an
         * untyped Object.
         */
        public DynamicObject executeSetMethodVisibility(VirtualFrame frameValue, DynamicObject moduleValue_, Object nameValue_) {
            return setMethodVisibility(frameValue, moduleValue_, nameValue_);
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // Still evaluates the name child after the module check fails, keeping the same
                // evaluation order and giving the exception both values.
                Object nameValue = this.name_.execute(frameValue);
                throw unsupported(ex.getResult(), nameValue);
            }
            // The name child is evaluated generically with no type check. Only the module child
            // can raise the unsupported-specialization error here.
            Object nameValue_ = this.name_.execute(frameValue);
            return setMethodVisibility(frameValue, moduleValue_, nameValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!this.seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, moduleValue, nameValue);
        }

        public static SetMethodVisibilityNode create(RubyContext context, SourceSection sourceSection, Visibility visibility, RubyNode module, RubyNode name) {
            return new SetMethodVisibilityNodeGen(context, sourceSection, visibility, module, name);
        }

    }
    @GeneratedBy(AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<AllocateNode> {

        private static ModuleNodesFactory.AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One child node type and the same constructor signature as the other factories.
            super(AllocateNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used as the receiver child. Any further entries
                // are ignored.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The only child produced something other than a DynamicObject. That value is
                    // reported in the error.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }
    @GeneratedBy(IsSingletonClassNode.class)
    public static final class IsSingletonClassNodeFactory extends NodeFactoryBase<IsSingletonClassNode> {

        private static ModuleNodesFactory.IsSingletonClassNodeFactory isSingletonClassNodeFactoryInstance;

        private IsSingletonClassNodeFactory() {
            super(IsSingletonClassNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public IsSingletonClassNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IsSingletonClassNode> getInstance() {
            if (isSingletonClassNodeFactoryInstance == null) {
                isSingletonClassNodeFactoryInstance = new IsSingletonClassNodeFactory();
            }
            return isSingletonClassNodeFactoryInstance;
        }

        public static IsSingletonClassNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSingletonClassNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(IsSingletonClassNode.class)
        public static final class IsSingletonClassNodeGen extends IsSingletonClassNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private IsSingletonClassNodeGen.BaseNode_ specialization_;

            private IsSingletonClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : null);
                // Starts unspecialized. The first execution goes through the uninitialized node,
                // which chooses a real specialization from the value seen.
                this.specialization_ = IsSingletonClassNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost follows whichever node currently heads the specialization chain, so it
                // changes as the node specializes.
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
             * A plain copy would leave every specialization node's root pointing at the node it
             * was copied from. updateRoot re-points them so the copy runs its own child.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IsSingletonClassNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSingletonClassNodeGen root;

                BaseNode_(IsSingletonClassNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is re-rooted, for example after deepCopy. Root is always
                 * an IsSingletonClassNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((IsSingletonClassNodeGen) root);
                }

                /**
                 * The children reported when no specialization accepts a value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point used by the specialization machinery, which passes a plain
                    // Frame. It is cast back to VirtualFrame for execute_.
                    return execute_(((VirtualFrame) frameValue), arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child generically. Type dispatch happens in execute_ of each
                    // specialization.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Picks the specialization for the first value seen. A DynamicObject that is not a
                 * Ruby class gets the module case, and a Ruby class gets the class case. Any other
                 * value returns null, meaning no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            // Non-class modules are checked first, so a DynamicObject always
                            // matches exactly one of the two cases.
                            return ModuleNode_.create(this.root);
                        } else if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return ClassNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final IsSingletonClassNodeGen.BaseNode_ getNext() {
                    return ((IsSingletonClassNodeGen.BaseNode_) next);
                }

            }
            @GeneratedBy(IsSingletonClassNode.class)
            private static final class UninitializedNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                UninitializedNode_(IsSingletonClassNodeGen root) {
                    // The index orders this node in the specialization chain. Integer.MAX_VALUE
                    // keeps the uninitialized node after the module (1) and class (2) cases, so it
                    // is reached only when neither guard accepts the value.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(IsSingletonClassNode.class)
            private static final class PolymorphicNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                PolymorphicNode_(IsSingletonClassNodeGen root) {
                    // Index 0 puts the polymorphic node at the head once more than one
                    // specialization is active. It only forwards to the chain behind it.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain and then lets the polymorphic
                    // head take the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "doModule(DynamicObject)", value = IsSingletonClassNode.class)
            private static final class ModuleNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                ModuleNode_(IsSingletonClassNodeGen root) {
                    super(root, 1);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guard is checked again on every call because the chain can hold both
                    // cases. A value that fails it falls through to the next node rather than
                    // being rejected here.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyClass(arguments0Value_)) {
                            return this.root.doModule(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.ModuleNode_(root);
                }

            }
            @GeneratedBy(methodName = "doClass(DynamicObject)", value = IsSingletonClassNode.class)
            private static final class ClassNode_ extends IsSingletonClassNodeGen.BaseNode_ {

                ClassNode_(IsSingletonClassNodeGen root) {
                    super(root, 2);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Mirror of the module case. Only Ruby classes are accepted here, and anything
                    // else is passed down the chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyClass(arguments0Value_)) {
                            return this.root.doClass(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static IsSingletonClassNodeGen.BaseNode_ create(IsSingletonClassNodeGen root) {
                    return new IsSingletonClassNodeGen.ClassNode_(root);
                }

            }
        }
    }
}
