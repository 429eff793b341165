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
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one factory per ModuleNodes node. Each factory builds a node subclass that evaluates the
 * child nodes in order, checks their result types, and then calls the operation defined in
 * ModuleNodes.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.PublicConstantNode.class)
    public static final class PublicConstantNodeFactory extends NodeFactoryBase<ModuleNodes.PublicConstantNode> {

        private static PublicConstantNodeFactory publicConstantNodeFactoryInstance;

        private PublicConstantNodeFactory() {
            // The first array lists the types of the child nodes that are executed: a receiver and
            // an argument array. The second array lists the single constructor signature that
            // createNode accepts.
            super(ModuleNodes.PublicConstantNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.PublicConstantNode createNode(Object... arguments) {
            // Accepts exactly three arguments. Each may be null; a non-null one must have the
            // declared type. Any other shape is rejected before a cast could fail.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        /**
         * Creates the factory on the first call and reuses the stored instance on later calls.
         * There is no locking around the null check.
         */
        public static NodeFactory<ModuleNodes.PublicConstantNode> getInstance() {
            if (publicConstantNodeFactoryInstance == null) {
                publicConstantNodeFactoryInstance = new PublicConstantNodeFactory();
            }
            return publicConstantNodeFactoryInstance;
        }

        public static ModuleNodes.PublicConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PublicConstantNodeFactory.PublicConstantNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.PublicConstantNode.class)
        public static final class PublicConstantNodeGen extends ModuleNodes.PublicConstantNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Set the first time a child returns an unsupported type. It stays true for the life
             * of the node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PublicConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries become null children. Entries past index 1 are ignored. For
                // example, an array of length 1 leaves arguments1_ null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization and it never changes, so the reported cost is
                // fixed.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    // The receiver must evaluate to a DynamicObject. Any other result goes to the
                    // unsupported path below.
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first child did not produce a DynamicObject, but the second child is
                    // still evaluated. This keeps left-to-right evaluation and its side effects,
                    // and lets the exception report both values.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    // The second child must produce an Object[]. If it does not, both values are
                    // reported, and the receiver has already been evaluated.
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return publicConstant(frameValue, arguments0Value_0, arguments1Value_0);
            }

            /**
             * Runs the full operation and discards the result, so its side effects still happen
             * when the value is unused.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception for a child result of the wrong type. The first call leaves
             * compiled code and invalidates it. The flag is compilation-final, so once it is set,
             * recompiled code treats it as a constant and later failures do not invalidate again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Passes both children and both values, in child order, so the exception can name
                // the node whose result was rejected.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.ProtectedNode.class)
    public static final class ProtectedNodeFactory extends NodeFactoryBase<ModuleNodes.ProtectedNode> {

        private static ProtectedNodeFactory protectedNodeFactoryInstance;

        private ProtectedNodeFactory() {
            // Same layout as PublicConstantNode: a receiver child and an argument-array child,
            // built from an array of RubyNode.
            super(ModuleNodes.ProtectedNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ProtectedNode createNode(Object... arguments) {
            // Exactly three arguments; nulls are allowed, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.ProtectedNode> getInstance() {
            if (protectedNodeFactoryInstance == null) {
                protectedNodeFactoryInstance = new ProtectedNodeFactory();
            }
            return protectedNodeFactoryInstance;
        }

        public static ModuleNodes.ProtectedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ProtectedNodeFactory.ProtectedNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ProtectedNode.class)
        public static final class ProtectedNodeGen extends ModuleNodes.ProtectedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ProtectedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing array entries give null children, and extra entries are ignored.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even after the receiver fails, so ordering and
                    // the reported values match PublicConstantNode.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return doProtected(frameValue, arguments0Value_0, arguments1Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only on the first unsupported result; later failures just
             * build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
    public static final class RemoveClassVariableNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveClassVariableNode> {

        private static RemoveClassVariableNodeFactory removeClassVariableNodeFactoryInstance;

        private RemoveClassVariableNodeFactory() {
            // Unlike the array-based factories, this constructor takes the module and name
            // children as two separate RubyNode arguments.
            super(ModuleNodes.RemoveClassVariableNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.RemoveClassVariableNode createNode(Object... arguments) {
            // Exactly four arguments: context, source section and two nodes. Each may be null, but
            // non-null ones must match those types.
            if ((arguments.length != 4) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode) || (arguments[3] != null && !(arguments[3] instanceof RubyNode)))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<ModuleNodes.RemoveClassVariableNode> getInstance() {
            if (removeClassVariableNodeFactoryInstance == null) {
                removeClassVariableNodeFactoryInstance = new RemoveClassVariableNodeFactory();
            }
            return removeClassVariableNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveClassVariableNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new RemoveClassVariableNodeFactory.RemoveClassVariableNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
        public static final class RemoveClassVariableNodeGen extends ModuleNodes.RemoveClassVariableNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveClassVariableNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored wrapped by coerceToString, and execute requires that
                // wrapped child to yield a String.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_0;
                try {
                    moduleValue_0 = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The module was not a DynamicObject. The name is still evaluated, so its side
                    // effects run and its value is reported.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue_0;
                try {
                    // There is no typed execute method for String, so the generic result is
                    // checked by expectString.
                    nameValue_0 = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_0, ex.getResult());
                }
                return removeClassVariableString(moduleValue_0, nameValue_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue_, Object nameValue_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue_, nameValue_);
            }

            /**
             * Only a String passes. Any other value, including null, is thrown back as an
             * UnexpectedResultException carrying that value.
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

    @GeneratedBy(ModuleNodes.RemoveConstNode.class)
    public static final class RemoveConstNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveConstNode> {

        private static RemoveConstNodeFactory removeConstNodeFactoryInstance;

        private RemoveConstNodeFactory() {
            // Two separately passed children, module and name, as in
            // RemoveClassVariableNodeFactory.
            super(ModuleNodes.RemoveConstNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.RemoveConstNode createNode(Object... arguments) {
            // Exactly four arguments of the declared types, with null allowed in each position.
            if ((arguments.length != 4) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode) || (arguments[3] != null && !(arguments[3] instanceof RubyNode)))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<ModuleNodes.RemoveConstNode> getInstance() {
            if (removeConstNodeFactoryInstance == null) {
                removeConstNodeFactoryInstance = new RemoveConstNodeFactory();
            }
            return removeConstNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveConstNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new RemoveConstNodeFactory.RemoveConstNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.RemoveConstNode.class)
        public static final class RemoveConstNodeGen extends ModuleNodes.RemoveConstNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveConstNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // As with class variables, the name child is wrapped by coerceToString and must
                // yield a String at run time.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_0;
                try {
                    moduleValue_0 = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name is evaluated even when the module has the wrong type, to keep
                    // evaluation order and report both values.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue_0;
                try {
                    // A non-String name leads to the unsupported path, and the already evaluated
                    // module is passed along.
                    nameValue_0 = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_0, ex.getResult());
                }
                return removeConstant(moduleValue_0, nameValue_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue_, Object nameValue_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue_, nameValue_);
            }

            /**
             * Accepts only a String instance; null and other types raise UnexpectedResultException
             * with the value.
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

    @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
    public static final class RemoveMethodNodeFactory extends NodeFactoryBase<ModuleNodes.RemoveMethodNode> {

        private static RemoveMethodNodeFactory removeMethodNodeFactoryInstance;

        private RemoveMethodNodeFactory() {
            // A receiver child and an argument-array child, taken from a RubyNode array.
            super(ModuleNodes.RemoveMethodNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.RemoveMethodNode createNode(Object... arguments) {
            // Exactly three arguments; nulls pass, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.RemoveMethodNode> getInstance() {
            if (removeMethodNodeFactoryInstance == null) {
                removeMethodNodeFactoryInstance = new RemoveMethodNodeFactory();
            }
            return removeMethodNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveMethodNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RemoveMethodNodeFactory.RemoveMethodNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
        public static final class RemoveMethodNodeGen extends ModuleNodes.RemoveMethodNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RemoveMethodNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries give null children, and entries past index 1 are ignored.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the second child even though the receiver failed, so both values
                    // appear in the exception.
                    Object arguments1Value_ = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object[] arguments1Value_0;
                try {
                    // The method names must arrive as an Object[]. Any other result is
                    // unsupported.
                    arguments1Value_0 = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_0, ex.getResult());
                }
                return removeMethods(frameValue, arguments0Value_0, arguments1Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value_, Object arguments1Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(ModuleNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<ModuleNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            // Only one child is executed, the receiver, although the constructor still takes a
            // whole RubyNode array.
            super(ModuleNodes.ToSNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ToSNode createNode(Object... arguments) {
            // Exactly three arguments; nulls pass, and wrong non-null types are rejected.
            if ((arguments.length != 3) || (arguments[0] != null && !(arguments[0] instanceof RubyContext) || (arguments[1] != null && !(arguments[1] instanceof SourceSection) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static ModuleNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ToSNode.class)
        public static final class ToSNodeGen extends ModuleNodes.ToSNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array entry is used; an empty or null array leaves the child
                // null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_0;
                try {
                    arguments0Value_0 = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With a single child there is no later argument to evaluate, so only the
                    // rejected receiver value is reported.
                    throw unsupported(ex.getResult());
                }
                return toS(arguments0Value_0);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, on the first receiver of the wrong type.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value_) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value_);
            }

        }
    }

}
