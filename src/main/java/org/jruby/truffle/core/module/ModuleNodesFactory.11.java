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

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ConstMissingNode.class)
    public static final class ConstMissingNodeFactory implements NodeFactory<ModuleNodes.ConstMissingNode> {

        private static ConstMissingNodeFactory constMissingNodeFactoryInstance;

        private ConstMissingNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstMissingNode createNode(Object... arguments) {
            // Null children are accepted so callers may pass absent nodes; any other count or type
            // is rejected before casting.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstMissingNode> getNodeClass() {
            return ModuleNodes.ConstMissingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        public static ModuleNodes.ConstMissingNode create(RubyNode module, RubyNode name) {
            return new ModuleNodesFactory.ConstMissingNodeFactory.ConstMissingNodeGen(module, name);
        }

        public static NodeFactory<ModuleNodes.ConstMissingNode> getInstance() {
            // Lazy creation is unsynchronized; two threads may each build an instance, which is
            // harmless because the factory holds no state.
            if (constMissingNodeFactoryInstance == null) {
                constMissingNodeFactoryInstance = new ConstMissingNodeFactory();
            }
            return constMissingNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ConstMissingNode.class)
        public static final class ConstMissingNodeGen extends ModuleNodes.ConstMissingNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            /**
             * Stays false until the first type mismatch; being compilation-final, compiled code
             * treats it as a constant, so flipping it needs the invalidation in unsupported.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstMissingNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString at construction, so execute expects
                // a String and anything else is reported as unsupported.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization with no fallback chain, so the node always
                // reports itself as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue;
                try {
                    moduleValue = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child is still evaluated after the module fails so its side effects
                    // happen in the same order as on the normal path, and the exception can report
                    // both actual values.
                    Object nameValue_ = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_);
                }
                String nameValue;
                try {
                    // A non-String name is sent to unsupported together with the module value
                    // already computed.
                    nameValue = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue, ex.getResult());
                }
                return constMissing(moduleValue, nameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            // Invalidates compiled code the first time an unsupported argument type is seen.
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // Only the first mismatch deoptimizes; later ones just throw, so compiled code is
                // not invalidated again on every bad call.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, moduleValue, nameValue);
            }

            /**
             * Returns the value unchanged if it is a String; otherwise the raw value travels
             * inside the exception so the caller can report it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstSetNode.class)
    public static final class ConstSetNodeFactory implements NodeFactory<ModuleNodes.ConstSetNode> {

        private static ConstSetNodeFactory constSetNodeFactoryInstance;

        private ConstSetNodeFactory() {
        }

        @Override
        public ModuleNodes.ConstSetNode createNode(Object... arguments) {
            // Exactly three RubyNode-or-null arguments, in module, name, value order, matching
            // create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstSetNode> getNodeClass() {
            return ModuleNodes.ConstSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public static ModuleNodes.ConstSetNode create(RubyNode module, RubyNode name, RubyNode value) {
            return new ModuleNodesFactory.ConstSetNodeFactory.ConstSetNodeGen(module, name, value);
        }

        public static NodeFactory<ModuleNodes.ConstSetNode> getInstance() {
            // Unsynchronized lazy creation; a duplicate instance under a race is harmless because
            // the factory has no state.
            if (constSetNodeFactoryInstance == null) {
                constSetNodeFactoryInstance = new ConstSetNodeFactory();
            }
            return constSetNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ConstSetNode.class)
        public static final class ConstSetNodeGen extends ModuleNodes.ConstSetNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstSetNodeGen(RubyNode module, RubyNode name, RubyNode value) {
                this.module_ = module;
                // As in ConstMissingNodeGen, the name is wrapped by coerceToString, so execute
                // expects a String.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue;
                try {
                    moduleValue = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Remaining children run in source order even after the module fails, so side
                    // effects match a successful call and the exception carries every argument
                    // value.
                    Object nameValue_ = this.name_.execute(frameValue);
                    Object valueValue_ = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue_, valueValue_);
                }
                String nameValue;
                try {
                    nameValue = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The value child is evaluated before throwing so every argument's side
                    // effects still occur once and the exception reports all three values.
                    Object valueValue;
                    valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue, ex.getResult(), valueValue);
                }
                // The value is evaluated last, only after module and name have the expected types;
                // the order is module, name, value.
                Object valueValue = this.value_.execute(frameValue);
                return setConstant(moduleValue, nameValue, valueValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            // Invalidates compiled code the first time an unsupported argument type is seen.
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_, this.value_ }, moduleValue, nameValue, valueValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }
        }
    }
}
