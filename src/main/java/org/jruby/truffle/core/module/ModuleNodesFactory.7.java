package org.jruby.truffle.core.module;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.ClassEvalNode.class)
    public static final class ClassEvalNodeFactory implements NodeFactory<ModuleNodes.ClassEvalNode> {

        @GeneratedBy(ModuleNodes.ClassEvalNode.class)
        public static final class ClassEvalNodeGen extends ModuleNodes.ClassEvalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval0Node_ extends BaseNode_ {

                /**
                 * A separate indirect call node is held per specialization, because evaluated code
                 * has no fixed call target to cache.
                 */
                @Child private IndirectCallNode callNode;

                ClassEval0Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    // The second argument to super is this specialization's index. ClassEval0 to
                    // ClassEval7 use 1 to 8 in order, which is the order they are ranked against
                    // one another.
                    super(root, 1);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Handles the form with a code string alone: a module, a string, and nothing
                    // else given. Blocks are excluded by the NotProvided check on argument 4.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // argument 1 only has to be a DynamicObject to get this far, so the guard
                        // narrows it to a Ruby string. A non-string object goes on to the next
                        // node, such as ClassEval3, which accepts any provided value.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    // Any mismatch, whether of type or of guard, passes the untouched original
                    // values down the chain, so later nodes see exactly what this one saw.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval0Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, DynamicObject, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval1Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval1Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 2);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Code string plus file name. Both have to be Ruby strings, checked on line
                    // 80, and line and block must be absent.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval1Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, DynamicObject, int, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval2Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;
                /**
                 * The concrete class that argument 3 arrived as when this node was created. It is
                 * fixed for the life of the node, and values of another implicit-integer class
                 * fall through to the next node.
                 */
                private final Class<?> arguments3ImplicitType;

                ClassEval2Node_(ClassEvalNodeGen root, Object arguments3Value, IndirectCallNode callNode) {
                    super(root, 3);
                    // Fixed from the first value seen, so a node built for one representation
                    // never silently accepts another.
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.callNode = callNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they also share the
                    // implicit type. That lets one node exist alongside another for a different
                    // argument-3 representation.
                    return super.isSame(other) && this.arguments3ImplicitType == ((ClassEval2Node_) other).arguments3ImplicitType;
                }

                /**
                 * Fast path: each argument is read with a typed execute, and the first one that
                 * yields an unexpected type ends this specialization for the call. The remaining
                 * arguments are still evaluated, in order, before the call moves on, so every
                 * child node runs exactly once per call whatever happens.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value that failed the type check comes from ex.getResult().
                        // Arguments 1 to 4 have not run yet, so they are executed here in their
                        // usual order and all five values are handed to the next node.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        // The int type check reads the child directly only when the cached
                        // implicit type is int. Any other implicit integer type goes through the
                        // generic execute and is then converted, so a value of a different
                        // integer-like type throws UnexpectedResultException instead of being
                        // coerced.
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Arguments 0 to 3 are already evaluated at this point. Only argument 4 is
                        // left, and ex.getResult() holds argument 3 in its raw form.
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    NotProvided arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The types have all matched, but the string guards can still fail. In that
                    // case the already typed values go to the next node, which checks them again
                    // against its own types.
                    if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The generic path repeats the fast path's checks on boxed values. Argument 3
                    // must match the cached implicit type exactly, not just be some integer.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType) && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Converts using the cached type, so for example an int stays as it is and
                        // is not widened by another route.
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.isRubyString(arguments2Value_)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, Object arguments3Value, IndirectCallNode callNode) {
                    return new ClassEval2Node_(root, arguments3Value, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval3Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval3Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 4);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 1 is left untyped here so that a provided value that is not a
                    // string still gets to classEval, which handles it.
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        // wasProvided rules out NotProvided. Without it the no-argument form would
                        // be taken here, and ClassEval6 would never be reached for it.
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval3Node_(root, callNode);
                }

            }

            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, DynamicObject, Object, NotProvided, NotProvided, IndirectCallNode)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval4Node_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                ClassEval4Node_(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 5);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 1 is a string, but the file argument can be any provided value.
                    // This sits after ClassEval1, so a string file name matches ClassEval1 first.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && RubyGuards.wasProvided(arguments2Value)) {
                            return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, arguments4Value_, callNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root, IndirectCallNode callNode) {
                    return new ClassEval4Node_(root, callNode);
                }

            }

            /**
             * Block form: a block is given and there are no string arguments. This version takes
             * the frame, unlike ClassEval6 and ClassEval7.
             */
            @GeneratedBy(methodName = "classEval(VirtualFrame, DynamicObject, NotProvided, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval5Node_ extends BaseNode_ {

                ClassEval5Node_(ClassEvalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Argument 4 here is the block, as a DynamicObject. The code string, file and
                    // line must all be absent.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        return root.classEval(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval5Node_(root);
                }

            }

            /**
             * Nothing is given apart from the receiver: no code and no block. This form takes no
             * frame and no call node.
             */
            @GeneratedBy(methodName = "classEval(DynamicObject, NotProvided, NotProvided, NotProvided, NotProvided)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval6Node_ extends BaseNode_ {

                ClassEval6Node_(ClassEvalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        NotProvided arguments4Value_ = (NotProvided) arguments4Value;
                        return root.classEval(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(ClassEvalNodeGen root) {
                    return new ClassEval6Node_(root);
                }

            }

            /**
             * A block together with a provided argument 1 of any type. This rules out calls that
             * pass both a code string and a block, which do not match ClassEval5 because argument
             * 1 is provided.
             */
            @GeneratedBy(methodName = "classEval(DynamicObject, Object, NotProvided, NotProvided, DynamicObject)", value = ModuleNodes.ClassEvalNode.class)
            private static final class ClassEval7Node_ extends BaseNode_ {

                ClassEval7Node_(ClassEvalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided && arguments4Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        // Without this guard, a call with only a block would also match here.
                        // ClassEval5 ranks ahead and takes that case, and the guard makes the
                        // split explicit.
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return root.classEval(arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, arguments4Value_);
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

}
