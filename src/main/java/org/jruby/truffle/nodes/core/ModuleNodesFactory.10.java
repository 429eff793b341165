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
 * Node factories for the constant-missing and constant-set nodes of ModuleNodes.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ConstMissingNode.class)
    public static final class ConstMissingNodeFactory extends NodeFactoryBase<ModuleNodes.ConstMissingNode> {

        private static ConstMissingNodeFactory constMissingNodeFactoryInstance;

        private ConstMissingNodeFactory() {
            // The first array holds the types of the two child nodes; the nested array is the
            // single accepted create signature.
            super(ModuleNodes.ConstMissingNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstMissingNode createNode(Object... arguments) {
            // Exactly four arguments are accepted, in the order context, source section, module,
            // name; each may be null, but a wrong type or count is rejected.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstMissingNode> getInstance() {
            // The instance is created lazily on first request and then reused.
            if (constMissingNodeFactoryInstance == null) {
                constMissingNodeFactoryInstance = new ConstMissingNodeFactory();
            }
            return constMissingNodeFactoryInstance;
        }

        public static ModuleNodes.ConstMissingNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ConstMissingNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ConstMissingNode.class)
        public static final class ConstMissingNodeGen extends ModuleNodes.ConstMissingNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstMissingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is stored wrapped by coerceToString, so execute reads the name
                // through that node and not through the raw child passed in.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child still runs when the module is not a DynamicObject, so its
                    // side effects happen in the same order as on success and the exception can
                    // report both operand values.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constMissing(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded; evaluation and its side effects are the same as in
                // execute.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The flag is compilation-final, so only the first failure invalidates compiled
                // code and drops back to the interpreter; later failures build the exception
                // without deoptimizing again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The child nodes and the values they produced are listed in matching order,
                // module first, so the exception pairs each node with its value.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_}, new Object[] {moduleValue, nameValue});
            }

            /**
             * Any non-String value, null included, is rethrown inside the exception so the caller
             * can still report it.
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

    @GeneratedBy(ModuleNodes.ConstSetNode.class)
    public static final class ConstSetNodeFactory extends NodeFactoryBase<ModuleNodes.ConstSetNode> {

        private static ConstSetNodeFactory constSetNodeFactoryInstance;

        private ConstSetNodeFactory() {
            super(ModuleNodes.ConstSetNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ConstSetNode createNode(Object... arguments) {
            // Same rule with five arguments, the last being the value node.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.ConstSetNode> getInstance() {
            if (constSetNodeFactoryInstance == null) {
                constSetNodeFactoryInstance = new ConstSetNodeFactory();
            }
            return constSetNodeFactoryInstance;
        }

        public static ModuleNodes.ConstSetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
            return new ConstSetNodeGen(context, sourceSection, module, name, value);
        }

        @GeneratedBy(ModuleNodes.ConstSetNode.class)
        public static final class ConstSetNodeGen extends ModuleNodes.ConstSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
                super(context, sourceSection);
                this.module_ = module;
                // As in ConstMissingNodeGen, the name child is wrapped by coerceToString before it
                // is stored.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children are still evaluated after a module mismatch, so
                    // module, name and value always run in that order whatever fails.
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Value runs even though the name is not a String, which keeps evaluation
                    // order and lets the exception carry all three operands.
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // Value is only executed after module and name have passed their checks, so
                // setConstant always sees a DynamicObject and a String.
                Object valueValue_ = this.value_.execute(frameValue);
                return setConstant(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.value_}, new Object[] {moduleValue, nameValue, valueValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }
}
