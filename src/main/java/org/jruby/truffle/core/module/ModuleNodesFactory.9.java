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

    @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
    public static final class ClassVariableSetNodeFactory implements NodeFactory<ModuleNodes.ClassVariableSetNode> {

        @Override
        public ModuleNodes.ClassVariableSetNode createNode(Object... arguments) {
            // Each slot may be null or a RubyNode; any other length or type is rejected so the
            // casts below cannot fail.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ClassVariableSetNode> getNodeClass() {
            return ModuleNodes.ClassVariableSetNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
        public static final class ClassVariableSetNodeGen extends ModuleNodes.ClassVariableSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableSetNodeGen(RubyNode module, RubyNode name, RubyNode value) {
                this.module_ = module;
                // The name child is replaced by the result of coerceToString, so execute reads the
                // wrapped node, not the one passed in.
                this.name_ = coerceToString(name);
                this.value_ = value;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // If the module child does not yield a DynamicObject, the remaining children
                    // are still run before throwing, so every argument expression is evaluated
                    // once and in order, and the exception carries all three values.
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // The value is taken as a plain Object, so any result is accepted and only module
                // and name can reject an argument.
                Object valueValue_ = this.value_.execute(frameValue);
                return setClassVariable(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                // The flag is compilation-final, so the first failure invalidates compiled code
                // once; later failures skip the deoptimizing transfer and just build the
                // exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The child nodes and their evaluated values are passed in matching order: module,
                // name, value.
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.value_}, moduleValue, nameValue, valueValue);
            }

            /**
             * Turns a non-String result into UnexpectedResultException so the caller can report it
             * through the same path as a typed-execute miss.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic because the node has exactly one specialization and
                // never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ClassVariableSetNodeFactory classVariableSetNodeFactoryInstance;
        private ClassVariableSetNodeFactory() {
        }
        /**
         * Lazy singleton without synchronization: concurrent first calls may each build an
         * instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<ModuleNodes.ClassVariableSetNode> getInstance() {
            if (classVariableSetNodeFactoryInstance == null) {
                classVariableSetNodeFactoryInstance = new ClassVariableSetNodeFactory();
            }
            return classVariableSetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableSetNode create(RubyNode module, RubyNode name, RubyNode value) {
            return new ClassVariableSetNodeGen(module, name, value);
        }

    }

    @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
    public static final class ClassVariablesNodeFactory implements NodeFactory<ModuleNodes.ClassVariablesNode> {

        @Override
        public ModuleNodes.ClassVariablesNode createNode(Object... arguments) {
            // A single argument that is null or a RubyNode array is required; a bare RubyNode is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ClassVariablesNode> getNodeClass() {
            return ModuleNodes.ClassVariablesNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // The execution signature lists one RubyNode even though the factory takes a RubyNode
            // array, because only its first element becomes a child.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
        public static final class ClassVariablesNodeGen extends ModuleNodes.ClassVariablesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariablesNodeGen(RubyNode[] arguments) {
                // Only the first element is used; a null or empty array leaves the child null, and
                // execute would then fail on it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // This node has a single child, so a failed type check has no other arguments
                    // to evaluate before reporting.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return getClassVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ClassVariablesNodeFactory classVariablesNodeFactoryInstance;
        private ClassVariablesNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ClassVariablesNode> getInstance() {
            if (classVariablesNodeFactoryInstance == null) {
                classVariablesNodeFactoryInstance = new ClassVariablesNodeFactory();
            }
            return classVariablesNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariablesNode create(RubyNode[] arguments) {
            return new ClassVariablesNodeGen(arguments);
        }

    }

    @GeneratedBy(ModuleNodes.ConstantsNode.class)
    public static final class ConstantsNodeFactory implements NodeFactory<ModuleNodes.ConstantsNode> {

        @Override
        public ModuleNodes.ConstantsNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstantsNode> getNodeClass() {
            return ModuleNodes.ConstantsNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ConstantsNode.class)
        public static final class ConstantsNodeGen extends ModuleNodes.ConstantsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstantsNodeGen(RubyNode module, RubyNode inherit) {
                this.module_ = module;
                // The inherit child is wrapped by coerceToBoolean so that executeBoolean below can
                // succeed on values that are not already booleans.
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic and void entry points both go through the typed DynamicObject path,
                // so there is only one evaluation order to keep correct.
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
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The inherit child is still executed after a module mismatch, keeping
                    // left-to-right evaluation of both arguments before the error.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Inherit is evaluated last, so nothing else remains to run before reporting
                    // the mismatch.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constants(moduleValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object inheritValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.inherit_}, moduleValue, inheritValue);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        private static ConstantsNodeFactory constantsNodeFactoryInstance;
        private ConstantsNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ConstantsNode> getInstance() {
            if (constantsNodeFactoryInstance == null) {
                constantsNodeFactoryInstance = new ConstantsNodeFactory();
            }
            return constantsNodeFactoryInstance;
        }

        public static ModuleNodes.ConstantsNode create(RubyNode module, RubyNode inherit) {
            return new ConstantsNodeGen(module, inherit);
        }

    }

    @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
    public static final class ConstDefinedNodeFactory implements NodeFactory<ModuleNodes.ConstDefinedNode> {

        @Override
        public ModuleNodes.ConstDefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ModuleNodes.ConstDefinedNode> getNodeClass() {
            return ModuleNodes.ConstDefinedNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
        public static final class ConstDefinedNodeGen extends ModuleNodes.ConstDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstDefinedNodeGen(RubyNode module, RubyNode name, RubyNode inherit) {
                this.module_ = module;
                // Both name and inherit are wrapped at construction; the unsupported-argument
                // report names these wrapped children, not the nodes that were passed in.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed here; executeBoolean is the primary entry point and
                // skips the boxing.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    // Children run in the order module, name, inherit; every failure branch
                    // executes whatever children remain before throwing, so side effects match a
                    // successful call.
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, inheritValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name has already been checked as a String at this point, so the
                    // exception reports it as the typed value.
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isConstDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                // Only the first unsupported call deoptimizes; the flag stays set for the lifetime
                // of the node.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.module_, this.name_, this.inherit_}, moduleValue, nameValue, inheritValue);
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                }
                throw new UnexpectedResultException(value);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
        /**
         * One cached factory per node type; the private constructor ensures getInstance and the
         * static create methods are the only ways in.
         */
        private static ConstDefinedNodeFactory constDefinedNodeFactoryInstance;
        private ConstDefinedNodeFactory() {
        }
        public static NodeFactory<ModuleNodes.ConstDefinedNode> getInstance() {
            if (constDefinedNodeFactoryInstance == null) {
                constDefinedNodeFactoryInstance = new ConstDefinedNodeFactory();
            }
            return constDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ConstDefinedNode create(RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstDefinedNodeGen(module, name, inherit);
        }

    }
}
