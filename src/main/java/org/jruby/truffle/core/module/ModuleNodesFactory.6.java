package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
    public static final class AutoloadQueryNodeFactory implements NodeFactory<ModuleNodes.AutoloadQueryNode> {

        private AutoloadQueryNodeFactory() {}

        @Override
        public Class<ModuleNodes.AutoloadQueryNode> getNodeClass() {
            return ModuleNodes.AutoloadQueryNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        private static AutoloadQueryNodeFactory autoloadQueryNodeFactoryInstance;

        @Override
        public ModuleNodes.AutoloadQueryNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null; null is passed on
            // and gives a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.AutoloadQueryNode> getInstance() {
            // Lazy creation without synchronization: concurrent first calls may each build a
            // factory. This does no harm, since the factory carries no state.
            if (autoloadQueryNodeFactoryInstance == null) {
                autoloadQueryNodeFactoryInstance = new AutoloadQueryNodeFactory();
            }
            return autoloadQueryNodeFactoryInstance;
        }

        public static ModuleNodes.AutoloadQueryNode create(RubyNode[] arguments) {
            return new AutoloadQueryNodeFactory.AutoloadQueryNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
        public static final class AutoloadQueryNodeGen extends ModuleNodes.AutoloadQueryNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private AutoloadQueryNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null; execute then fails when
                // it reaches them, so callers must supply both children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied node still has specialization nodes whose root points at the
                // original; updateRoot repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final and changes only through setRoot, as when a node
                 * is copied.
                 */
                @CompilerDirectives.CompilationFinal protected AutoloadQueryNodeGen root;

                BaseNode_(AutoloadQueryNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AutoloadQueryNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Built fresh on each call from the root's current children, so later
                    // replacement of a child is taken into account.
                    return new Node[] { root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no void-only path; the result is computed and then discarded.
                    execute(frameValue);
                }

                /**
                 * Both arguments must be objects and the second must be a symbol or a string; a
                 * symbol is tested first. Any other combination returns null and no specialization
                 * is installed.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return AutoloadQuerySymbolNode_.create(root);
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return AutoloadQueryStringNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AutoloadQueryNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, so it
                    // runs only when no installed specialization accepted the arguments.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.AutoloadQueryNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AutoloadQueryNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node first merges the new specialization into the chain as
                    // usual, then lets polymorphicMerge settle the state that results.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic node does no work itself and always hands the call to the
                    // chain that follows it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "autoloadQuerySymbol(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQuerySymbolNode_ extends BaseNode_ {

                AutoloadQuerySymbolNode_(AutoloadQueryNodeGen root) {
                    // Specialization indices fix the chain order: the symbol case (1) is tried
                    // before the string case (2).
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return root.autoloadQuerySymbol(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    // Guards failed for these values, so the call moves on to the next node, which
                    // in the end reaches the uninitialized node and may rewrite the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQuerySymbolNode_(root);
                }
            }

            @GeneratedBy(methodName = "autoloadQueryString(DynamicObject, DynamicObject)", value = ModuleNodes.AutoloadQueryNode.class)
            private static final class AutoloadQueryStringNode_ extends BaseNode_ {

                AutoloadQueryStringNode_(AutoloadQueryNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.autoloadQueryString(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AutoloadQueryNodeGen root) {
                    return new AutoloadQueryStringNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory implements NodeFactory<ModuleNodes.ClassEvalNode> {

        private ClassEvalNodeFactory() {}

        @Override
        public Class<ModuleNodes.ClassEvalNode> getNodeClass() {
            return ModuleNodes.ClassEvalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }


        private static ClassEvalNodeFactory classEvalNodeFactoryInstance;

        @Override
        public ModuleNodes.ClassEvalNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ClassEvalNode> getInstance() {
            if (classEvalNodeFactoryInstance == null) {
                classEvalNodeFactoryInstance = new ClassEvalNodeFactory();
            }
            return classEvalNodeFactoryInstance;
        }

        public static ModuleNodes.ClassEvalNode create(RubyNode[] arguments) {
            return new ClassEvalNodeFactory.ClassEvalNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            /**
             * This cache holds the last observed type of the fourth child's result; it is
             * compilation-final, so changing it requires the invalidation shown in
             * executeArguments3_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private ClassEvalNodeGen(RubyNode[] arguments) {
                // As with the other factory, children beyond the array length stay null, and all
                // five are read on every execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ClassEvalNodeGen root;

                BaseNode_(ClassEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassEvalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    // The fourth argument goes through the type cache, while the other children
                    // are always evaluated generically; all five are evaluated left to right
                    // before any specialization is chosen.
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of these checks sets which specialization wins when several would
                 * accept the same arguments. For example, a string code with no file, line or
                 * block matches ClassEval0 before ClassEval3, which only asks that the code was
                 * provided. Returning null means no specialization fits these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments4Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (arguments3Value instanceof NotProvided) {
                                    if (arguments2Value instanceof NotProvided) {
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            // Every string-evaluating specialization gets its own
                                            // IndirectCallNode, because the code it runs is only
                                            // known at run time and cannot be bound to one target.
                                            IndirectCallNode callNode1 = IndirectCallNode.create();
                                            return ClassEval0Node_.create(root, callNode1);
                                        }
                                    }
                                    if (arguments2Value instanceof DynamicObject) {
                                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            if (RubyGuards.isRubyString(arguments2Value_)) {
                                                IndirectCallNode callNode2 = IndirectCallNode.create();
                                                return ClassEval1Node_.create(root, callNode2);
                                            }
                                        }
                                    }
                                }
                                if (arguments2Value instanceof DynamicObject) {
                                    DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                    // The line argument only has to be implicitly convertible to
                                    // an integer, so it may arrive as a type other than int. It is
                                    // handed to ClassEval2 when that node is created.
                                    if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                                        if (RubyGuards.isRubyString(arguments1Value_)) {
                                            if (RubyGuards.isRubyString(arguments2Value_)) {
                                                IndirectCallNode callNode3 = IndirectCallNode.create();
                                                return ClassEval2Node_.create(root, arguments3Value, callNode3);
                                            }
                                        }
                                    }
                                }
                            }
                            if (arguments3Value instanceof NotProvided) {
                                if (arguments2Value instanceof NotProvided) {
                                    if (RubyGuards.wasProvided(arguments1Value)) {
                                        IndirectCallNode callNode4 = IndirectCallNode.create();
                                        return ClassEval3Node_.create(root, callNode4);
                                    }
                                }
                                if (arguments1Value instanceof DynamicObject) {
                                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                    if (RubyGuards.isRubyString(arguments1Value_)) {
                                        if (RubyGuards.wasProvided(arguments2Value)) {
                                            IndirectCallNode callNode5 = IndirectCallNode.create();
                                            return ClassEval4Node_.create(root, callNode5);
                                        }
                                    }
                                }
                            }
                        }
                        // Reached with a non-NotProvided block or a non-string code; only the
                        // forms without file and line are handled here, split by whether code was
                        // passed and whether the block is an object.
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments3Value instanceof NotProvided) {
                                if (arguments1Value instanceof NotProvided) {
                                    if (arguments4Value instanceof DynamicObject) {
                                        return ClassEval5Node_.create(root);
                                    }
                                    if (arguments4Value instanceof NotProvided) {
                                        return ClassEval6Node_.create(root);
                                    }
                                }
                                if (arguments4Value instanceof DynamicObject) {
                                    if (RubyGuards.wasProvided(arguments1Value)) {
                                        return ClassEval7Node_.create(root);
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    // The cached type starts null, is set on first execution to int.class if the
                    // value was an Integer, else Object.class, and only ever widens to
                    // Object.class after an UnexpectedResultException; it never returns to int.
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // Recording the observed type changes what compiled code would assume,
                            // so the first observation must leave compiled code and invalidate it
                            // before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments3Type_ = _type;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassEvalNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassEvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

        }
    }

}
