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

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
    public static final class ClassVariableGetNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableGetNode> {

        private static ClassVariableGetNodeFactory classVariableGetNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariableGetNode createNode(Object... arguments) {
            // The argument count must match exactly, and each slot may be null or an instance of
            // the declared type. Anything else is rejected rather than cast.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created on first request and then reused for all later calls.
         */
        public static NodeFactory<ModuleNodes.ClassVariableGetNode> getInstance() {
            if (classVariableGetNodeFactoryInstance == null) {
                classVariableGetNodeFactoryInstance = new ClassVariableGetNodeFactory();
            }
            return classVariableGetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableGetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ClassVariableGetNodeGen(context, sourceSection, module, name);
        }

        private ClassVariableGetNodeFactory() {
            // The first array lists the child types the node executes. The second holds the single
            // accepted constructor signature, which createNode checks against.
            super(ModuleNodes.ClassVariableGetNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
        public static final class ClassVariableGetNodeGen extends ModuleNodes.ClassVariableGetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableGetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child is wrapped so that its result is converted to a String before
                // this node sees it.
                this.name_ = coerceToString(name);
            }

            /**
             * There is only one specialization, so the node reports a single cost and never
             * rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    // The name child was wrapped by coerceToString at construction, but the result
                    // is still checked here. A non-String result raises the unsupported exception
                    // instead of a ClassCastException.
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return getClassVariable(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The flag is compilation-final, so compiled code treats it as a constant. The first
             * failure leaves compiled code and invalidates it. Later failures skip the transfer
             * and only build the exception, which reports both children with the values they
             * produced.
             */
            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{moduleValue, nameValue});
            }

            /**
             * Carries the offending value in the exception so the caller can report what the child
             * actually returned.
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

    @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
    public static final class ClassVariableSetNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableSetNode> {

        private static ClassVariableSetNodeFactory classVariableSetNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariableSetNode createNode(Object... arguments) {
            // Five slots: context, source section, then the module, name and value children in
            // that order.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariableSetNode> getInstance() {
            if (classVariableSetNodeFactoryInstance == null) {
                classVariableSetNodeFactoryInstance = new ClassVariableSetNodeFactory();
            }
            return classVariableSetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableSetNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
            return new ClassVariableSetNodeGen(context, sourceSection, module, name, value);
        }

        private ClassVariableSetNodeFactory() {
            // Three children are executed: module, name and value. The one constructor signature
            // adds context and source section in front.
            super(ModuleNodes.ClassVariableSetNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariableSetNode.class)
        public static final class ClassVariableSetNodeGen extends ModuleNodes.ClassVariableSetNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode value_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode value) {
                super(context, sourceSection);
                this.module_ = module;
                // Only the name is coerced. Module and value are stored as given.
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
                    moduleValue_ = module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both remaining children run before the failure is reported, so the name and
                    // value expressions keep their side effects even when the module is wrong.
                    Object nameValue = this.name_.execute(frameValue);
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue, valueValue);
                }
                String nameValue_;
                try {
                    nameValue_ = expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // Even when the name check fails, the value child is evaluated so that all
                    // three operands appear in the exception.
                    Object valueValue = this.value_.execute(frameValue);
                    throw unsupported(moduleValue_, ex.getResult(), valueValue);
                }
                // The value is evaluated last, only after module and name have passed their
                // checks. An exception from either check therefore happens after every child has
                // run exactly once.
                Object valueValue_ = this.value_.execute(frameValue);
                return setClassVariable(moduleValue_, nameValue_, valueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object valueValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_, this.value_}, new Object[]{moduleValue, nameValue, valueValue});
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

    @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
    public static final class ClassVariablesNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariablesNode> {

        private static ClassVariablesNodeFactory classVariablesNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassVariablesNode createNode(Object... arguments) {
            // The third slot must be a RubyNode array rather than separate children. The node uses
            // only its first element.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariablesNode> getInstance() {
            if (classVariablesNodeFactoryInstance == null) {
                classVariablesNodeFactoryInstance = new ClassVariablesNodeFactory();
            }
            return classVariablesNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariablesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassVariablesNodeGen(context, sourceSection, arguments);
        }

        private ClassVariablesNodeFactory() {
            // A single child type is executed even though the constructor takes an array.
            super(ModuleNodes.ClassVariablesNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @GeneratedBy(ModuleNodes.ClassVariablesNode.class)
        public static final class ClassVariablesNodeGen extends ModuleNodes.ClassVariablesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariablesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element becomes a child. Extra elements are ignored, and a null
                // or empty array leaves the child unset.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // There is no fallback type for the receiver. Any non-DynamicObject result
                    // fails with the unsupported exception.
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
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstantsNode.class)
    public static final class ConstantsNodeFactory extends NodeFactoryBase<ModuleNodes.ConstantsNode> {

        private static ConstantsNodeFactory constantsNodeFactoryInstance;

        @Override
        public ModuleNodes.ConstantsNode createNode(Object... arguments) {
            // The slots are context, source section, module child and inherit child.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ConstantsNode> getInstance() {
            if (constantsNodeFactoryInstance == null) {
                constantsNodeFactoryInstance = new ConstantsNodeFactory();
            }
            return constantsNodeFactoryInstance;
        }

        public static ModuleNodes.ConstantsNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode inherit) {
            return new ConstantsNodeGen(context, sourceSection, module, inherit);
        }

        private ConstantsNodeFactory() {
            // Two children are executed, module then inherit.
            super(ModuleNodes.ConstantsNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ConstantsNode.class)
        public static final class ConstantsNodeGen extends ModuleNodes.ConstantsNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstantsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // The inherit child is wrapped by coerceToBoolean, so executeBoolean below
                // normally gets a boolean. If it still does not, the resulting
                // UnexpectedResultException is reported as unsupported.
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both the generic and the void entry points route through the typed one, so the
                // child evaluation order is defined in one place.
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
                    // The inherit child still runs when the module is wrong, so its side effects
                    // and value are part of the failure report.
                    Object inheritValue = this.inherit_.execute(frameValue);
                    throw unsupported(ex.getResult(), inheritValue);
                }
                boolean inheritValue_;
                try {
                    // The boolean fast path is used so that no boxed value is created for the
                    // flag.
                    inheritValue_ = this.inherit_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return constants(moduleValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.inherit_}, new Object[]{moduleValue, inheritValue});
            }
        }
    }

    @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
    public static final class ConstDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ConstDefinedNode> {

        private static ConstDefinedNodeFactory constDefinedNodeFactoryInstance;

        @Override
        public ModuleNodes.ConstDefinedNode createNode(Object... arguments) {
            // The slots are context, source section, then the module, name and inherit children.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ConstDefinedNode> getInstance() {
            if (constDefinedNodeFactoryInstance == null) {
                constDefinedNodeFactoryInstance = new ConstDefinedNodeFactory();
            }
            return constDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ConstDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
            return new ConstDefinedNodeGen(context, sourceSection, module, name, inherit);
        }

        private ConstDefinedNodeFactory() {
            super(ModuleNodes.ConstDefinedNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @GeneratedBy(ModuleNodes.ConstDefinedNode.class)
        public static final class ConstDefinedNodeGen extends ModuleNodes.ConstDefinedNode {

            @Node.Child private RubyNode module_;
            @Node.Child private RubyNode name_;
            @Node.Child private RubyNode inherit_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ConstDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name, RubyNode inherit) {
                super(context, sourceSection);
                this.module_ = module;
                // Name and inherit are each wrapped so that their results arrive already converted
                // to String and boolean.
                this.name_ = coerceToString(name);
                this.inherit_ = coerceToBoolean(inherit);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean from executeBoolean is boxed here for callers that use the generic
                // entry point.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * This typed entry point returns the primitive result. The generic execute and
             * executeVoid both delegate here.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject moduleValue_;
                try {
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both later children are evaluated before the failure is thrown, keeping
                    // evaluation order module, name, inherit on every path.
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
                    // By this point module and name have passed their checks, so the exception
                    // records them as typed values alongside the raw inherit result.
                    throw unsupported(moduleValue_, nameValue_, ex.getResult());
                }
                return isConstDefined(moduleValue_, nameValue_, inheritValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue, Object inheritValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_, this.inherit_}, new Object[]{moduleValue, nameValue, inheritValue});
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
