package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds one generated factory per node class of ModuleNodes. Each node built here has exactly one
 * specialization, so any child value of the wrong type ends in an
 * UnsupportedSpecializationException rather than a fallback path.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ProtectedNode.class)
    public static final class ProtectedNodeFactory implements NodeFactory<ModuleNodes.ProtectedNode> {

        private static ProtectedNodeFactory protectedNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.ProtectedNode.class)
        public static final class ProtectedNodeGen extends ModuleNodes.ProtectedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Takes the children as one array. A null array, or one shorter than two, leaves the
             * missing child null.
             */
            private ProtectedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Compiled code treats this flag as a constant. Once it is set, later unsupported
             * calls do not invalidate compiled code again.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                // There is only one specialization, so the cost is constant.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // If the module child does not produce a DynamicObject, the symbols child is
                    // still evaluated before throwing. This keeps evaluation order and side
                    // effects the same as on the normal path, and lets the exception report both
                    // values.
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object symbolsValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), symbolsValue);
                }
                Object[] symbolsValue_;
                try {
                    // The symbols child must produce an Object[]. Any other result is reported
                    // together with the module value that was already computed.
                    symbolsValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return doProtected(frameValue, moduleValue_, symbolsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs the full execute for its side effects. The result, and any exception,
                // is not suppressed except for the discarded return value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object symbolsValue) {
                if (!seenUnsupported0) {
                    // On the first unsupported call, this leaves compiled code and invalidates it
                    // so the code can be recompiled with the flag set. The flag is written only
                    // after the transfer, so the change is seen by the interpreter and not folded
                    // into stale compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The children are passed in the same order as the values, so index i of the node
                // array matches value i.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, symbolsValue);
            }
        }

        private ProtectedNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.ProtectedNode> getNodeClass() {
            return ModuleNodes.ProtectedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Lists the two values execute evaluates, even though the node is built from a single
            // RubyNode[] (see getNodeSignatures).
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.ProtectedNode createNode(Object... arguments) {
            // Exactly one argument is accepted. A null argument is let through and reaches the
            // constructor as a null array, which leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily on first call. The check and the assignment are not
         * synchronized.
         */
        public static NodeFactory<ModuleNodes.ProtectedNode> getInstance() {
            if (protectedNodeFactoryInstance == null) {
                protectedNodeFactoryInstance = new ProtectedNodeFactory();
            }
            return protectedNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call. Only the factory itself is shared.
         */
        public static ModuleNodes.ProtectedNode create(RubyNode[] arguments) {
            return new ProtectedNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
    public static final class RemoveClassVariableNodeFactory implements NodeFactory<ModuleNodes.RemoveClassVariableNode> {

        private static RemoveClassVariableNodeFactory removeClassVariableNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveClassVariableNode.class)
        public static final class RemoveClassVariableNodeGen extends ModuleNodes.RemoveClassVariableNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private RemoveClassVariableNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, so execute expects a String from
                // it. Anything else still fails in expectString.
                this.name_ = coerceToString(name);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Same ordering rule as above: the name child runs even when the module value
                    // is already unusable, so both values can be reported.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The generic execute result is narrowed by hand, because the specialization
                    // accepts only a String name.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeClassVariableString(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs both children and the removal. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue, nameValue);
            }

            /**
             * Narrows a generic result to String. A null value is not a String, so null is
             * rejected here too.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }

        private RemoveClassVariableNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveClassVariableNode> getNodeClass() {
            return ModuleNodes.RemoveClassVariableNode.class;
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
        public ModuleNodes.RemoveClassVariableNode createNode(Object... arguments) {
            // Exactly two arguments, each a RubyNode or null. A null is passed on unchecked as a
            // null child.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveClassVariableNode> getInstance() {
            if (removeClassVariableNodeFactoryInstance == null) {
                removeClassVariableNodeFactoryInstance = new RemoveClassVariableNodeFactory();
            }
            return removeClassVariableNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call, and wraps the name child as described in the
         * constructor.
         */
        public static ModuleNodes.RemoveClassVariableNode create(RubyNode module, RubyNode name) {
            return new RemoveClassVariableNodeGen(module, name);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveConstNode.class)
    public static final class RemoveConstNodeFactory implements NodeFactory<ModuleNodes.RemoveConstNode> {

        private static RemoveConstNodeFactory removeConstNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveConstNode.class)
        public static final class RemoveConstNodeGen extends ModuleNodes.RemoveConstNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;

            private RemoveConstNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // As with class variables, the name is coerced to a String before removeConstant
                // sees it.
                this.name_ = coerceToString(name);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluated before the throw so that the name child's side effects still
                    // happen and its value is reported.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // Only a String name reaches removeConstant. Other results go to unsupported
                    // along with the module.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeConstant(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs both children and removeConstant. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, moduleValue, nameValue);
            }

            /**
             * Same narrowing as in RemoveClassVariableNodeGen, so null and non-String values are
             * rejected.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }

        private RemoveConstNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveConstNode> getNodeClass() {
            return ModuleNodes.RemoveConstNode.class;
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
        public ModuleNodes.RemoveConstNode createNode(Object... arguments) {
            // Two arguments are required. Each must be a RubyNode or null.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveConstNode> getInstance() {
            if (removeConstNodeFactoryInstance == null) {
                removeConstNodeFactoryInstance = new RemoveConstNodeFactory();
            }
            return removeConstNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveConstNode create(RubyNode module, RubyNode name) {
            return new RemoveConstNodeGen(module, name);
        }

    }
    @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
    public static final class RemoveMethodNodeFactory implements NodeFactory<ModuleNodes.RemoveMethodNode> {

        private static RemoveMethodNodeFactory removeMethodNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.RemoveMethodNode.class)
        public static final class RemoveMethodNodeGen extends ModuleNodes.RemoveMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * A null array, or one shorter than two, leaves the missing children null.
             */
            private RemoveMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The symbols child is evaluated before the throw, which keeps evaluation
                    // order and reports both values.
                    Object symbolsValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), symbolsValue);
                }
                Object[] symbolsValue_;
                try {
                    // removeMethods receives the symbols as an Object[] only.
                    symbolsValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return removeMethods(frameValue, moduleValue_, symbolsValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still performs the removal. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object symbolsValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, symbolsValue);
            }
        }

        private RemoveMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.RemoveMethodNode> getNodeClass() {
            return ModuleNodes.RemoveMethodNode.class;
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
        public ModuleNodes.RemoveMethodNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null children array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.RemoveMethodNode> getInstance() {
            if (removeMethodNodeFactoryInstance == null) {
                removeMethodNodeFactoryInstance = new RemoveMethodNodeFactory();
            }
            return removeMethodNodeFactoryInstance;
        }

        public static ModuleNodes.RemoveMethodNode create(RubyNode[] arguments) {
            return new RemoveMethodNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.ToSNode.class)
    public static final class ToSNodeFactory implements NodeFactory<ModuleNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.ToSNode.class)
        public static final class ToSNodeGen extends ModuleNodes.ToSNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Only the first element is used. Any further elements of the array are ignored, and a
             * null or empty array leaves the child null.
             */
            private ToSNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // With a single child there is nothing else to evaluate before reporting the
                    // failure.
                    throw unsupported(ex.getResult());
                }
                return toS(frameValue, moduleValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still evaluates toS. Only the resulting value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, moduleValue);
            }
        }

        private ToSNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.ToSNode> getNodeClass() {
            return ModuleNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There is one execution value, the module, even though the node is built from an
            // array.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.ToSNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static ModuleNodes.ToSNode create(RubyNode[] arguments) {
            return new ToSNodeGen(arguments);
        }

    }
    @GeneratedBy(ModuleNodes.UndefMethodNode.class)
    public static final class UndefMethodNodeFactory implements NodeFactory<ModuleNodes.UndefMethodNode> {

        private static UndefMethodNodeFactory undefMethodNodeFactoryInstance;

        @GeneratedBy(ModuleNodes.UndefMethodNode.class)
        public static final class UndefMethodNodeGen extends ModuleNodes.UndefMethodNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * A null array, or one shorter than two, leaves the missing children null.
             */
            private UndefMethodNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The names child is evaluated before the throw, keeping the evaluation order
                    // and reporting both values.
                    Object namesValue = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), namesValue);
                }
                Object[] namesValue_;
                try {
                    // undefMethods receives the names as an Object[] only. Other results are
                    // reported together with the module.
                    namesValue_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return undefMethods(frameValue, moduleValue_, namesValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still performs the undefinition. Only the return value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object namesValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, moduleValue, namesValue);
            }
        }

        private UndefMethodNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.UndefMethodNode> getNodeClass() {
            return ModuleNodes.UndefMethodNode.class;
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
        public ModuleNodes.UndefMethodNode createNode(Object... arguments) {
            // Exactly one argument is accepted. Null is allowed and becomes a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.UndefMethodNode> getInstance() {
            if (undefMethodNodeFactoryInstance == null) {
                undefMethodNodeFactoryInstance = new UndefMethodNodeFactory();
            }
            return undefMethodNodeFactoryInstance;
        }

        public static ModuleNodes.UndefMethodNode create(RubyNode[] arguments) {
            return new UndefMethodNodeGen(arguments);
        }

    }
}
