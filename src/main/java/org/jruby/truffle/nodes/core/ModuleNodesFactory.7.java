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
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory extends NodeFactoryBase<ModuleNodes.ClassEvalNode> {

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements
                SpecializedNode {

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval4Node_ extends BaseNode_ {

                ClassEval4Node_(ClassEvalNodeGen root) {
                    // The number fixes this node's place among its sibling specializations and
                    // must differ from theirs. ClassEval4 to ClassEval7 use 5 to 8.
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments3Value instanceof NotProvided) {
                                NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                if (arguments4Value instanceof NotProvided) {
                                    NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                                    // The call is made only when arguments1 is a Ruby string and
                                    // RubyGuards.wasProvided accepts arguments2. If either guard
                                    // fails after all the type checks pass, the values still go to
                                    // the next node in the chain.
                                    if ((RubyGuards.isRubyString(arguments1Value_)) && (RubyGuards.wasProvided(arguments2Value))) {
                                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    // Any failed type check or guard hands all five raw values to the next
                    // specialization, unchanged.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval4Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, NotProvided, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval5Node_ extends BaseNode_ {

                ClassEval5Node_(ClassEvalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                if (arguments3Value instanceof NotProvided) {
                                    NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                    if (arguments4Value instanceof DynamicObject) {
                                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval5Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, NotProvided, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval6Node_ extends BaseNode_ {

                ClassEval6Node_(ClassEvalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                if (arguments3Value instanceof NotProvided) {
                                    NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                    if (arguments4Value instanceof NotProvided) {
                                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                                        // This overload of classEval takes no frame, so the frame
                                        // is only passed on when falling through.
                                        return root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval6Node_(root);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, Object, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval7Node_ extends BaseNode_ {

                ClassEval7Node_(ClassEvalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments2Value instanceof NotProvided) {
                            NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                            if (arguments3Value instanceof NotProvided) {
                                NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                                if (arguments4Value instanceof DynamicObject) {
                                    DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                                    // Here arguments1 is typed Object, so this guard is the only
                                    // filter on it. The call is made only when
                                    // RubyGuards.wasProvided accepts it.
                                    if ((RubyGuards.wasProvided(arguments1Value))) {
                                        return root.classEval(arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval7Node_(root);
                }
            }

        }
    }
    @GeneratedBy(ModuleNodes.ClassExecNode.class)
    public static final class ClassExecNodeFactory extends NodeFactoryBase<ModuleNodes.ClassExecNode> {

        private static ModuleNodesFactory.ClassExecNodeFactory classExecNodeFactoryInstance;

        private ClassExecNodeFactory() {
            super(ModuleNodes.ClassExecNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ClassExecNode createNode(Object... arguments) {
            // Exactly three arguments are required. Each may be null or an instance of the
            // expected type, and nulls are passed through to create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassExecNode> getInstance() {
            // The factory is built on the first call and the same instance is returned afterwards.
            if (classExecNodeFactoryInstance == null) {
                classExecNodeFactoryInstance = new ClassExecNodeFactory();
            }
            return classExecNodeFactoryInstance;
        }

        public static ModuleNodes.ClassExecNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassExecNodeFactory.ClassExecNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ClassExecNode.class)
        public static final class ClassExecNodeGen extends ModuleNodes.ClassExecNode implements
                SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ specialization_;

            private ClassExecNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short arguments array does not throw. Each child at or beyond its
                // length is left null.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.arguments2_ = (arguments != null && 2 < arguments.length ? arguments[2] : null);
                // Every new node starts uninitialized. The first execution installs a real
                // specialization.
                this.specialization_ = ClassExecNodeFactory.ClassExecNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost follows the current chain, so it changes as specializations are added.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object executeClassExec(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                // Callers supply the three values directly, so the child nodes are not evaluated
                // on this path.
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
                // The copied node's specialization chain must refer to the copy, not the original,
                // so the copy is passed through updateRoot. setRoot below is where the root is
                // rebound.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected ClassExecNodeFactory.ClassExecNodeGen root;

                BaseNode_(ClassExecNodeFactory.ClassExecNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassExecNodeFactory.ClassExecNodeGen) root;
                }

                /**
                 * The order must match arguments0_, arguments1_, arguments2_, the same order
                 * execute0 evaluates them in.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // Children are evaluated strictly in order 0, 1, 2, so their side effects
                    // happen left to right. A null child, left by a short arguments array, fails
                    // here.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Children and the specialization still run for their side effects. Only the
                    // result is dropped.
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Types seen at first execution choose the specialization. If arguments0 is a
                    // DynamicObject and arguments1 an Object[], a DynamicObject third argument
                    // picks ClassExec0 and NotProvided picks ClassExec1. Any other combination
                    // returns null.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        if (arguments2Value instanceof DynamicObject) {
                            return ClassExec0Node_.create(root);
                        } else if (arguments2Value instanceof NotProvided) {
                            return ClassExec1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ getNext() {
                    return (ClassExecNodeFactory.ClassExecNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class UninitializedNode_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                UninitializedNode_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the tail of the chain. Any
                    // values no earlier node accepts reach it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values nothing else accepted come here. uninitialized decides from them
                    // which specialization to add, then produces the result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassExecNode.class)
            private static final class PolymorphicNode_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                PolymorphicNode_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of every concrete specialization.
                    // Those use 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The merge result from the base class is passed through polymorphicMerge, so
                    // adding a new specialization keeps this node at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec0Node_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                ClassExec0Node_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, DynamicObject arguments2Value) {
                    return root.classExec(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] arguments1Value_ = (Object[]) (Object[]) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                return root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // The next node in the chain gets the values when the third one is not a
                    // DynamicObject. It may be ClassExec1, the polymorphic node or the
                    // uninitialized node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.ClassExec0Node_(root);
                }
            }

            @GeneratedBy(methodName = "classExec(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ModuleNodes.ClassExecNode.class)
            private static final class ClassExec1Node_ extends ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ {

                ClassExec1Node_(ClassExecNodeFactory.ClassExecNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] arguments1Value_ = (Object[]) (Object[]) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.classExec(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static ClassExecNodeFactory.ClassExecNodeGen.BaseNode_ create(ClassExecNodeFactory.ClassExecNodeGen root) {
                    return new ClassExecNodeFactory.ClassExecNodeGen.ClassExec1Node_(root);
                }
            }

        }
    }
    @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
    public static final class ClassVariableDefinedNodeFactory extends NodeFactoryBase<ModuleNodes.ClassVariableDefinedNode> {

        private static ModuleNodesFactory.ClassVariableDefinedNodeFactory classVariableDefinedNodeFactoryInstance;

        private ClassVariableDefinedNodeFactory() {
            super(ModuleNodes.ClassVariableDefinedNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ModuleNodes.ClassVariableDefinedNode createNode(Object... arguments) {
            // Exactly four arguments are required. Each may be null or of the expected type, in
            // the order context, sourceSection, module, name.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassVariableDefinedNode> getInstance() {
            if (classVariableDefinedNodeFactoryInstance == null) {
                classVariableDefinedNodeFactoryInstance = new ClassVariableDefinedNodeFactory();
            }
            return classVariableDefinedNodeFactoryInstance;
        }

        public static ModuleNodes.ClassVariableDefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new ClassVariableDefinedNodeFactory.ClassVariableDefinedNodeGen(context, sourceSection, module, name);
        }

        @GeneratedBy(ModuleNodes.ClassVariableDefinedNode.class)
        public static final class ClassVariableDefinedNodeGen extends ModuleNodes.ClassVariableDefinedNode {

            @Child private RubyNode module_;
            @Child private RubyNode name_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClassVariableDefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
                super(context, sourceSection);
                this.module_ = module;
                // The name child stored is whatever coerceToString returns for the given node, so
                // expectString below checks that node's output.
                this.name_ = coerceToString(name);
            }

            public NodeCost getCost() {
                // There is one fixed path with no specialization chain, so the cost is always
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed when called through the generic execute.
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
                    // The module is evaluated first. When it is not a DynamicObject, the name
                    // child is still evaluated so both values appear in the exception.
                    Object nameValue = this.name_.execute(frameValue);
                    throw unsupported(ex.getResult(), nameValue);
                }
                String nameValue_;
                try {
                    nameValue_ = ModuleNodesFactory.ClassVariableDefinedNodeFactory.ClassVariableDefinedNodeGen.expectString(this.name_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    // The module succeeded, but the name did not produce a String. The exception
                    // gets the already evaluated module and the name's actual result.
                    throw unsupported(moduleValue_, ex.getResult());
                }
                return isClassVariableDefinedString(moduleValue_, nameValue_);
            }

            private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
                if (!seenUnsupported0) {
                    // Only the first unsupported case invalidates compiled code and returns to the
                    // interpreter. After the flag is set, later failures just throw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Children and values are listed in the same order, module then name.
                return new UnsupportedSpecializationException(this, new Node[]{this.module_, this.name_}, new Object[]{moduleValue, nameValue});
            }

            private static String expectString(Object value) throws UnexpectedResultException {
                // Only actual String instances pass. Any other value, including null, raises
                // UnexpectedResultException with no conversion.
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

        }
    }
}
