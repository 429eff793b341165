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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ClassExecNode.class)
    public static final class ClassExecNodeFactory implements NodeFactory<ModuleNodes.ClassExecNode> {

        @Override
        public Class<ModuleNodes.ClassExecNode> getNodeClass() {
            return ModuleNodes.ClassExecNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode[].class }) });
        }

        @Override
        public ModuleNodes.ClassExecNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null; anything else raises
            // IllegalArgumentException.
            if (arguments.length == 1) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode[]) {
                    return create((RubyNode[]) argument);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassExecNodeFactory classExecNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassExecNode> getInstance() {
            // The lazy singleton is not synchronized, so two threads may each create an instance.
            // They have no state, so extra instances behave the same.
            if (classExecNodeFactoryInstance == null) {
                classExecNodeFactoryInstance = new ClassExecNodeFactory();
            }
            return classExecNodeFactoryInstance;
        }

        public static ModuleNodes.ClassExecNode create(RubyNode[] arguments) {
            return new ClassExecNodeGen(arguments);
        }

        private ClassExecNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassExecNode.class)
        public static final class ClassExecNodeGen extends ModuleNodes.ClassExecNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private ClassExecNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child fields null; execute0 then
                // dereferences them, so callers that run the node must supply all three children.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                // Every node starts with the uninitialized specialization, whose depth is
                // Integer.MAX_VALUE, so the first execution chooses and installs a concrete
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executeClassExec(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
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
                // The copy's specialization chain still refers to the old root, so updateRoot
                // repoints it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked CompilationFinal so that compiled code treats the root as constant;
                 * setRoot changes it only when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ClassExecNodeGen root;

                BaseNode_(ClassExecNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassExecNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order has to match the argument order of createNext and execute_,
                    // because these children are passed as supplied children in that order.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // Children run left to right, receiver first, so the Ruby evaluation order of
                    // the three operands is kept.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but all three children and the chosen
                    // specialization still run for their side effects.
                    execute0(frameValue);
                }

                /**
                 * Picks the specialization for the first values seen: a DynamicObject receiver
                 * with an Object[] argument array, then a third value that is either a
                 * DynamicObject or NotProvided. Any other combination returns null, so no
                 * specialization is added for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[]) {
                        if (arguments2Value instanceof DynamicObject) {
                            return ClassExec0Node_.create(this.root);
                        }
                        if (arguments2Value instanceof NotProvided) {
                            return ClassExec1Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassExecNodeGen root) {
                    // The maximum depth keeps this node as the last one in the chain, after any
                    // specializations that have been added.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassExecNodeGen root) {
                    // Depth 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is active; it only forwards to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The generic merge result is passed through polymorphicMerge so that a second
                    // specialization added to the chain turns the head into the polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec0Node_ extends BaseNode_ {

                ClassExec0Node_(ClassExecNodeGen root) {
                    // Depth 1 places the DynamicObject variant before the NotProvided variant,
                    // which has depth 2, so a call that matches both tries the frame-taking
                    // variant first.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    // Only the third value is checked here, because execute1 already has the first
                    // two typed as DynamicObject and Object[] by its signature.
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.classExec(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three values are rechecked because execute_ takes them as plain Objects;
                    // if any check fails, the call goes on to the next node in the chain instead
                    // of failing here.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new ClassExec0Node_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(DynamicObject, Object[], NotProvided)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec1Node_ extends BaseNode_ {

                ClassExec1Node_(ClassExecNodeGen root) {
                    // This variant calls classExec without the frame, matching its three-argument
                    // signature.
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    // When the third value is not NotProvided, the call passes on to the next
                    // node, which may be ClassExec0Node_ or the uninitialized tail that
                    // specializes again.
                    if (arguments2Value instanceof NotProvided) {
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.classExec(arguments0Value, arguments1Value, arguments2Value_);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Object[] && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.classExec(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ClassExecNodeGen root) {
                    return new ClassExec1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
    public static final class ClassVariableDefinedNodeFactory implements NodeFactory<ModuleNodes.ClassVariableDefinedNode> {

        @Override
        public Class<ModuleNodes.ClassVariableDefinedNode> getNodeClass() {
            return ModuleNodes.ClassVariableDefinedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class }) });
        }

        @Override
        public ModuleNodes.ClassVariableDefinedNode createNode(Object... arguments) {
            // Both arguments must be RubyNode or null; the casts below cannot fail once these
            // checks have passed.
            if (arguments.length == 2) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode) {
                    argument = arguments[1];
                    if (argument == null || argument instanceof RubyNode) {
                        return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassVariableDefinedNodeFactory classVariableDefinedNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassVariableDefinedNode> getInstance() {
            if (classVariableDefinedNodeFactoryInstance == null) {
                classVariableDefinedNodeFactoryInstance = new ClassVariableDefinedNodeFactory();
            }
            return classVariableDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableDefinedNode create(RubyNode module, RubyNode name) {
            return new ClassVariableDefinedNodeGen(module, name);
        }

        private ClassVariableDefinedNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
        public static final class ClassVariableDefinedNodeGen extends ModuleNodes.ClassVariableDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableDefinedNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // The name child is wrapped by coerceToString, and executeBoolean then expects a
                // java.lang.String; any other result raises UnsupportedSpecializationException
                // rather than being converted.
                this.name_ = coerceToString(name);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization and no chain, so the cost reported is always
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean is boxed here; executeVoid calls the same path and ignores the
                // result.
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
                    moduleValue_ = this.module_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The name child still runs before the exception is thrown, so the exception
                    // can carry both values, and any side effect of the name expression happens
                    // just as it would on a successful call.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ClassVariableDefinedNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The module value has already been evaluated and is kept in the exception
                    // together with the name value that was rejected.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isClassVariableDefinedString(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The first unsupported value deoptimizes and sets the CompilationFinal flag, so
                // compiled code is invalidated only once. Later failures skip the transfer and
                // only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, new Object[] { moduleValue, nameValue });
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                // A null result is not an instance of String, so it is rejected here as an
                // unexpected result.
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
    public static final class ClassVariableGetNodeFactory implements NodeFactory<ModuleNodes.ClassVariableGetNode> {

        @Override
        public Class<ModuleNodes.ClassVariableGetNode> getNodeClass() {
            return ModuleNodes.ClassVariableGetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] { Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class }) });
        }

        @Override
        public ModuleNodes.ClassVariableGetNode createNode(Object... arguments) {
            // The same two-argument signature check as ClassVariableDefinedNodeFactory; nulls are
            // accepted and become null children.
            if (arguments.length == 2) {
                Object argument = arguments[0];
                if (argument == null || argument instanceof RubyNode) {
                    argument = arguments[1];
                    if (argument == null || argument instanceof RubyNode) {
                        return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ClassVariableGetNodeFactory classVariableGetNodeFactoryInstance;

        public static NodeFactory<ModuleNodes.ClassVariableGetNode> getInstance() {
            if (classVariableGetNodeFactoryInstance == null) {
                classVariableGetNodeFactoryInstance = new ClassVariableGetNodeFactory();
            }
            return classVariableGetNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableGetNode create(RubyNode module, RubyNode name) {
            return new ClassVariableGetNodeGen(module, name);
        }

        private ClassVariableGetNodeFactory() {
        }

        @GeneratedBy(ModuleNodes.ClassVariableGetNode.class)
        public static final class ClassVariableGetNodeGen extends ModuleNodes.ClassVariableGetNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableGetNodeGen(RubyNode module, RubyNode name) {
                this.module_ = module;
                // As in the defined node, the name child is wrapped by coerceToString so that
                // execute can expect a String from it.
                this.name_ = coerceToString(name);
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
                    // The name is still evaluated on this path so the exception reports both
                    // operands and the name's side effects are not skipped.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ClassVariableGetNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(moduleValue_, ex.getResult());
                }
                // getClassVariable is reached only with a DynamicObject module and a String name;
                // any other type ends in UnsupportedSpecializationException above.
                return getClassVariable(moduleValue_, nameValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // This runs the full lookup, including any error it raises, and throws away the
                // value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                // The CompilationFinal flag makes the transfer to the interpreter and the
                // invalidation happen only on the first unsupported call.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.module_, this.name_ }, new Object[] { moduleValue, nameValue });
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
