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
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/*
 * Factories and generated node classes for module-level core methods: alias, ancestors,
 * append-features, accessor generation and the attr helpers.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.AliasMethodNode.class)
    public static final class AliasMethodNodeFactory extends NodeFactoryBase<ModuleNodes.AliasMethodNode> {
        private static AliasMethodNodeFactory aliasMethodNodeFactoryInstance;

        private AliasMethodNodeFactory() {
            // The first array lists the types of the three execution children (module, new name,
            // old name). The second lists the single accepted constructor signature, which
            // createNode must match argument for argument.
            super(ModuleNodes.AliasMethodNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class,
                    RubyNode.class}});
        }

        @Override
        public ModuleNodes.AliasMethodNode createNode(Object... arguments) {
            // The call needs exactly five arguments. A null in any position passes because it only
            // has to be null or an instance of the expected type, so nulls reach create unchanged.
            // Any other count or type ends in IllegalArgumentException.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)
                    && (arguments[3] == null || arguments[3] instanceof RubyNode)
                    && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2],
                        (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AliasMethodNode> getInstance() {
            // The factory is created lazily on the first call and the same instance is returned
            // from then on.
            if (aliasMethodNodeFactoryInstance == null) {
                aliasMethodNodeFactoryInstance = new AliasMethodNodeFactory();
            }
            return aliasMethodNodeFactoryInstance;
        }

        public static ModuleNodes.AliasMethodNode create(RubyContext context, SourceSection sourceSection,
                RubyNode module, RubyNode newName, RubyNode oldName) {
            return new AliasMethodNodeGen(context, sourceSection, module, newName, oldName);
        }

        @GeneratedBy(ModuleNodes.AliasMethodNode.class)
        public static final class AliasMethodNodeGen extends ModuleNodes.AliasMethodNode {
            /**
             * Children are evaluated in the declared order: module, newName, oldName. Reordering
             * these fields or the execute steps would change the order of side effects.
             */
            @Node.Child
            private RubyNode module_;
            @Node.Child
            private RubyNode newName_;
            @Node.Child
            private RubyNode oldName_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AliasMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module,
                    RubyNode newName, RubyNode oldName) {
                super(context, sourceSection);
                module_ = module;
                // The stored children are whatever the coerce methods return, not the nodes passed
                // in. execute then requires those stored children to yield a String.
                newName_ = coercetNewNameToString(newName);
                oldName_ = coerceOldNameToString(oldName);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The module must evaluate to a DynamicObject and both names to String. If any step
             * fails, the later children still run once, so every argument's side effects happen
             * before the exception.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both name children are evaluated here even though the module already failed.
                    // The exception then reports all three values in child order.
                    Object newNameValue = newName_.execute(frameValue);
                    Object oldNameValue = oldName_.execute(frameValue);
                    throw unsupported(ex.getResult(), newNameValue, oldNameValue);
                }
                String newNameValue_;
                try {
                    newNameValue_ = expectString(newName_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object oldNameValue = oldName_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), oldNameValue);
                }
                String oldNameValue_;
                try {
                    oldNameValue_ = expectString(oldName_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Nothing is left to evaluate, so the two values already converted are passed
                    // on together with the rejected one.
                    throw unsupported(moduleValue_, newNameValue_, ex.getResult());
                }
                return aliasMethod(moduleValue_, newNameValue_, oldNameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * This is the shared failure path. The Node[] and Object[] arrays line up by position,
             * so the exception pairs each child with the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object newNameValue,
                    Object oldNameValue) {
                // The flag is compilation-final. Only the first failure invalidates compiled code
                // and returns to the interpreter. Once the flag is true, compiled code no longer
                // contains this branch.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{module_, newName_, oldName_},
                        new Object[]{moduleValue, newNameValue, oldNameValue});
            }

            /**
             * Only actual String instances are accepted. Any other value, including null, raises
             * UnexpectedResultException with that value as its result.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }

    @GeneratedBy(ModuleNodes.AncestorsNode.class)
    public static final class AncestorsNodeFactory extends NodeFactoryBase<ModuleNodes.AncestorsNode> {
        private static AncestorsNodeFactory ancestorsNodeFactoryInstance;

        private AncestorsNodeFactory() {
            // There is one execution child, but the constructor takes a RubyNode array. Only
            // element 0 of that array is ever used.
            super(ModuleNodes.AncestorsNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AncestorsNode createNode(Object... arguments) {
            // The third argument must be a RubyNode[] or null. A lone RubyNode is rejected with
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AncestorsNode> getInstance() {
            if (ancestorsNodeFactoryInstance == null) {
                ancestorsNodeFactoryInstance = new AncestorsNodeFactory();
            }
            return ancestorsNodeFactoryInstance;
        }

        public static ModuleNodes.AncestorsNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AncestorsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AncestorsNode.class)
        public static final class AncestorsNodeGen extends ModuleNodes.AncestorsNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AncestorsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves this child null. Extra elements beyond the first
                // are ignored.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The argument must evaluate to a DynamicObject. No further guard is applied
                    // before ancestors is called.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return ancestors(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
    public static final class AppendFeaturesNodeFactory extends NodeFactoryBase<ModuleNodes.AppendFeaturesNode> {
        private static AppendFeaturesNodeFactory appendFeaturesNodeFactoryInstance;

        private AppendFeaturesNodeFactory() {
            // There are two execution children, both taken from one RubyNode array of the
            // constructor.
            super(ModuleNodes.AppendFeaturesNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AppendFeaturesNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AppendFeaturesNode> getInstance() {
            if (appendFeaturesNodeFactoryInstance == null) {
                appendFeaturesNodeFactoryInstance = new AppendFeaturesNodeFactory();
            }
            return appendFeaturesNodeFactoryInstance;
        }

        public static ModuleNodes.AppendFeaturesNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AppendFeaturesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AppendFeaturesNode.class)
        public static final class AppendFeaturesNodeGen extends ModuleNodes.AppendFeaturesNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AppendFeaturesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken from the array only if the array is long enough. A missing
                // position leaves that child null. For example, a one-element array sets
                // arguments0_ and leaves arguments1_ null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated before the exception is thrown, so
                    // both values are reported.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both arguments must be DynamicObjects, and the second must also pass
                // RubyGuards.isRubyModule. A DynamicObject that is not a module takes the same
                // unsupported path as a wrong Java type.
                if (RubyGuards.isRubyModule(arguments1Value_)) {
                    return appendFeatures(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.GenerateAccessorNode.class)
    public static final class GenerateAccessorNodeGen extends ModuleNodes.GenerateAccessorNode {
        @Node.Child
        private RubyNode module_;
        @Node.Child
        private RubyNode name_;
        @CompilerDirectives.CompilationFinal
        private boolean seenUnsupported0;

        private GenerateAccessorNodeGen(RubyContext context, SourceSection sourceSection, boolean isGetter,
                RubyNode module, RubyNode name) {
            super(context, sourceSection, isGetter);
            module_ = module;
            name_ = name;
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * Callers that already hold the values use this entry point. It skips the child nodes and
         * performs no type check at all, so nameValue may be any object.
         */
        @Override
        public DynamicObject executeGenerateAccessor(VirtualFrame frameValue, DynamicObject moduleValue,
                Object nameValue) {
            return generateAccessor(frameValue, moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject moduleValue_;
            try {
                // Only the module is type-checked. The name is passed on as whatever object its
                // child yields.
                moduleValue_ = module_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The name child is still evaluated after the module fails, so its side effects
                // happen and its value appears in the exception.
                Object nameValue = name_.execute(frameValue);
                throw unsupported(ex.getResult(), nameValue);
            }
            // This is never guarded, because generateAccessor accepts the name as Object.
            Object nameValue_ = name_.execute(frameValue);
            return generateAccessor(frameValue, moduleValue_, nameValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{module_, name_},
                    new Object[]{moduleValue, nameValue});
        }

        /**
         * isGetter is fixed when the node is built and cannot change afterwards. Building a getter
         * and a setter needs two separate nodes.
         */
        public static ModuleNodes.GenerateAccessorNode create(RubyContext context, SourceSection sourceSection,
                boolean isGetter, RubyNode module, RubyNode name) {
            return new GenerateAccessorNodeGen(context, sourceSection, isGetter, module, name);
        }
    }

    @GeneratedBy(ModuleNodes.AttrNode.class)
    public static final class AttrNodeFactory extends NodeFactoryBase<ModuleNodes.AttrNode> {
        private static AttrNodeFactory attrNodeFactoryInstance;

        private AttrNodeFactory() {
            super(ModuleNodes.AttrNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AttrNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AttrNode> getInstance() {
            if (attrNodeFactoryInstance == null) {
                attrNodeFactoryInstance = new AttrNodeFactory();
            }
            return attrNodeFactoryInstance;
        }

        public static ModuleNodes.AttrNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AttrNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AttrNode.class)
        public static final class AttrNodeGen extends ModuleNodes.AttrNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AttrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Same layout as AppendFeatures: element 0 is the module and element 1 supplies
                // the names. Missing elements become null children.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The names child is still run when the module fails, keeping evaluation order
                    // and the reported values complete.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The names must arrive as an Object[] through executeObjectArray. Any other
                    // result is reported as unsupported together with the module that was already
                    // evaluated.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The frame is passed through because attr takes it as its first argument.
                return attr(frameValue, arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
    public static final class AttrAccessorNodeFactory extends NodeFactoryBase<ModuleNodes.AttrAccessorNode> {
        private static AttrAccessorNodeFactory attrAccessorNodeFactoryInstance;

        private AttrAccessorNodeFactory() {
            super(ModuleNodes.AttrAccessorNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.AttrAccessorNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1],
                        (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.AttrAccessorNode> getInstance() {
            if (attrAccessorNodeFactoryInstance == null) {
                attrAccessorNodeFactoryInstance = new AttrAccessorNodeFactory();
            }
            return attrAccessorNodeFactoryInstance;
        }

        public static ModuleNodes.AttrAccessorNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new AttrAccessorNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.AttrAccessorNode.class)
        public static final class AttrAccessorNodeGen extends ModuleNodes.AttrAccessorNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AttrAccessorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The children are wired exactly as in AttrNodeGen: element 0 is the module,
                // element 1 is the names array.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object[] arguments1Value_;
                try {
                    // The second child must produce an Object[]. A single name that is not wrapped
                    // in an array fails here.
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The frame is passed on unchanged along with the module and the names array.
                return attrAccessor(frameValue, arguments0Value_, arguments1Value_);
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
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_},
                        new Object[]{arguments0Value, arguments1Value});
            }
        }
    }
}
