package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory extends NodeFactoryBase<ModuleNodes.ClassEvalNode> {

        @Override
        public ModuleNodes.ClassEvalNode createNode(Object... arguments) {
            // Exactly three arguments are required. Each may be null or of the expected type;
            // anything else raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static ModuleNodes.ClassEvalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClassEvalNodeGen(context, sourceSection, arguments);
        }

        private static ClassEvalNodeFactory classEvalNodeFactoryInstance;

        /**
         * The instance is created on the first call and returned on later calls.
         */
        public static NodeFactory<ModuleNodes.ClassEvalNode> getInstance() {
            if (classEvalNodeFactoryInstance == null) {
                classEvalNodeFactoryInstance = new ModuleNodesFactory.ClassEvalNodeFactory();
            }
            return classEvalNodeFactoryInstance;
        }

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            /**
             * Holds the observed type of the fourth argument. Null means it has not run yet,
             * int.class means it produced an Integer, and Object.class means the generic path is
             * used. Compiled code treats the field as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Node.Child private BaseNode_ specialization_;

            private ClassEvalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode arguments[]) {
                super(context, sourceSection);
                // Any index beyond the supplied array, or a null array, leaves that child null.
                // For example, a three-element array sets arguments3_ and arguments4_ to null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts uninitialized, so the first execution chooses a specialization
                // from the actual values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported is that of the current specialization chain.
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
                // The copy shares no specialization state with the original. updateRoot re-points
                // each node's root, through setRoot, at the copied ClassEvalNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Every specialization reads children and the arguments3 type through this field.
                 * It changes only through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ClassEvalNodeGen root;

                BaseNode_(ClassEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClassEvalNodeGen) root;
                }

                /**
                 * The order matches the argument index, 0 through 4.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_, this.root.arguments4_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = null;
                    Object arguments1Value_ = null;
                    Object arguments2Value_ = null;
                    Object arguments3Value_ = null;
                    Object arguments4Value_ = null;
                    // Children are evaluated left to right, each once. The fourth goes through
                    // executeArguments3_ so its observed type is tracked.
                    arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    arguments3Value_ = this.executeArguments3_(frameValue);
                    arguments4Value_ = this.root.arguments4_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                /**
                 * The value is discarded, but all children are still evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for the current argument values. Checks run in order
                 * and the first match wins. A string with nothing else provided reaches ClassEval0
                 * before the broader ClassEval3, and two strings reach ClassEval1 before
                 * ClassEval4. A null result means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((arguments0Value_ instanceof DynamicObject)) {
                        if ((arguments4Value_ instanceof NotProvided)) {
                            if ((arguments1Value_ instanceof DynamicObject)) {
                                DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                                if ((arguments3Value_ instanceof NotProvided)) {
                                    if (((arguments2Value_ instanceof NotProvided)) && (RubyGuards.isRubyString(arguments1Value__))) {
                                        return ClassEval0Node_.create(root);
                                    } else if (((arguments2Value_ instanceof DynamicObject))) {
                                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                                            return ClassEval1Node_.create(root);
                                        }
                                    }
                                }
                                // This is also reached when arguments3 is NotProvided but the
                                // two-string checks above failed. isImplicitInteger then decides
                                // whether ClassEval2 applies.
                                if (((arguments2Value_ instanceof DynamicObject))) {
                                    DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                                    if ((RubyTypesGen.isImplicitInteger(arguments3Value_))) {
                                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                                            // The value is passed on so the new node can record
                                            // its implicit integer source type.
                                            return ClassEval2Node_.create(root, arguments3Value_);
                                        }
                                    }
                                }
                            }
                            // Here arguments1 only has to be provided, not a string. This catches
                            // values that the string-only checks above did not match.
                            if ((arguments3Value_ instanceof NotProvided)) {
                                if (((arguments2Value_ instanceof NotProvided)) && (RubyGuards.wasProvided(arguments1Value_))) {
                                    return ClassEval3Node_.create(root);
                                } else if (((arguments1Value_ instanceof DynamicObject))) {
                                    DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                                    if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.wasProvided(arguments2Value_))) {
                                        return ClassEval4Node_.create(root);
                                    }
                                }
                            }
                        }
                        // This is also reached when arguments0 is a DynamicObject but arguments4
                        // is not NotProvided. These branches require both arguments2 and
                        // arguments3 to be NotProvided.
                        if (((arguments2Value_ instanceof NotProvided)) && ((arguments3Value_ instanceof NotProvided))) {
                            if ((arguments1Value_ instanceof NotProvided)) {
                                if ((arguments4Value_ instanceof DynamicObject)) {
                                    return ClassEval5Node_.create(root);
                                } else if ((arguments4Value_ instanceof NotProvided)) {
                                    return ClassEval6Node_.create(root);
                                }
                            }
                            // This is reached both when arguments1 was provided and when the
                            // NotProvided branch above found arguments4 to be neither type.
                            // wasProvided rejects the second case.
                            if (((arguments4Value_ instanceof DynamicObject))) {
                                if ((RubyGuards.wasProvided(arguments1Value_))) {
                                    return ClassEval7Node_.create(root);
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

                /**
                 * Evaluates the fourth child according to the type recorded in arguments3Type_.
                 * When nothing is recorded yet, it leaves compiled code, runs the generic execute
                 * and records int.class if the value was an Integer, otherwise Object.class. The
                 * finally block records a type even when the child throws; in that case the type
                 * stays Object.class.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The type is about to be recorded for the first time, so compiled
                            // code that assumed the old state is invalidated before the field
                            // changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClassEvalNodeGen arguments) {
                    // The uninitialized node gets the largest possible index, the polymorphic node
                    // gets 0, and specializations get 1 to 4. SpecializationNode uses the index to
                    // order the chain, so this node always sits at its end.
                    super(arguments, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                        // When no earlier node accepts the values, this call specializes using
                        // createNext and then executes with the same values.
                        return this.uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new UninitializedNode_(arguments);
                }

            }

            @GeneratedBy(ModuleNodes.ClassEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClassEvalNodeGen arguments) {
                    super(arguments, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // The plain merge result is folded into the polymorphic chain, so a new
                    // specialization is added next to existing ones rather than replacing them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // This node only delegates. The actual guard checks are done by the
                    // specialization nodes that follow it.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new PolymorphicNode_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval0Node_ extends BaseNode_ {

                ClassEval0Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // The node runs only when every type and guard matches. Otherwise the
                    // unchanged values pass to the next node, so a miss here never loses a call.
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval0Node_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, DynamicObject, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval1Node_ extends BaseNode_ {

                ClassEval1Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && ((arguments2Value_ instanceof DynamicObject)) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval1Node_(arguments);
                }
            }

            @GeneratedBy(methodName = "classEval(DynamicObject, DynamicObject, DynamicObject, int, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval2Node_ extends BaseNode_ {

                private final Class<?> arguments3ImplicitType;

                ClassEval2Node_(ClassEvalNodeGen arguments, Object arguments3Value) {
                    super(arguments, 3);
                    // Records which implicit source type produced the integer when this node was
                    // created. Later calls accept only values of that same source type.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class that were built from different implicit source types
                    // are not considered the same, so both can exist in the chain.
                    return super.isSame(other) && this.arguments3ImplicitType == ((ClassEval2Node_) other).arguments3ImplicitType;
                }

                /**
                 * This is the typed fast path for this specialization. If any child returns an
                 * unexpected type, the remaining children are still evaluated in their usual
                 * order, and all five values go to the next node. Each child therefore runs
                 * exactly once per call, whichever path is taken.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value_ = root.arguments1_.execute(frameValue);
                        Object arguments2Value_ = root.arguments2_.execute(frameValue);
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value_ = root.arguments2_.execute(frameValue);
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value_ = this.executeArguments3_(frameValue);
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value_, arguments4Value_);
                    }
                    int arguments3Value_;
                    try {
                        // If the recorded source type is int, the integer is read directly.
                        // Otherwise the value goes through the shared fourth-argument path and is
                        // converted with the implicit cast chosen at creation. A failed conversion
                        // takes the same fallback as a failed read.
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value_ = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value_);
                    }
                    NotProvided arguments4Value_;
                    try {
                        arguments4Value_ = this.root.arguments4_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The typed values failed the string guards. They are handed on, boxed as
                    // Objects, so later nodes can try them.
                    if ((RubyGuards.isRubyString(arguments1Value_)) && (RubyGuards.isRubyString(arguments2Value_))) {
                            return this.root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    if ((((arguments0Value_ instanceof DynamicObject)) && ((arguments1Value_ instanceof DynamicObject)) && ((arguments2Value_ instanceof DynamicObject)) && (RubyTypesGen.isImplicitInteger(arguments3Value_, this.arguments3ImplicitType)) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        DynamicObject arguments1Value__ = (DynamicObject) arguments1Value_;
                        DynamicObject arguments2Value__ = (DynamicObject) arguments2Value_;
                        int arguments3Value__ = RubyTypesGen.asImplicitInteger(arguments3Value_, this.arguments3ImplicitType);
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.isRubyString(arguments1Value__)) && (RubyGuards.isRubyString(arguments2Value__))) {
                            return this.root.classEval(arguments0Value__, arguments1Value__, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments, Object arguments3Value) {
                    return new ClassEval2Node_(arguments, arguments3Value);
                }
            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval3Node_ extends BaseNode_ {

                ClassEval3Node_(ClassEvalNodeGen arguments) {
                    super(arguments, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_, Object arguments2Value_, Object arguments3Value_, Object arguments4Value_) {
                    // arguments1 is not type checked here, only required to be provided. This
                    // specialization also receives the frame.
                    if ((((arguments0Value_ instanceof DynamicObject)) && (arguments2Value_ instanceof NotProvided) && (arguments3Value_ instanceof NotProvided) && (arguments4Value_ instanceof NotProvided))) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        NotProvided arguments2Value__ = (NotProvided) arguments2Value_;
                        NotProvided arguments3Value__ = (NotProvided) arguments3Value_;
                        NotProvided arguments4Value__ = (NotProvided) arguments4Value_;
                        if ((RubyGuards.wasProvided(arguments1Value_))) {
                            return this.root.classEval(frameValue, arguments0Value__, arguments1Value_, arguments2Value__, arguments3Value__, arguments4Value__);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(ClassEvalNodeGen arguments) {
                    return new ClassEval3Node_(arguments);
                }
            }

        }
    }

}
