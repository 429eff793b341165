package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> {

        private static TimeSFromArrayPrimitiveNodeFactory timeSFromArrayPrimitiveNodeFactoryInstance;

        @Override
        public List getExecutionSignature() {
            // Eleven RubyNode entries, one per child from arguments0_ to arguments10_.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only accepted construction form is a single RubyNode[].
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSFromArrayPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null. Null is passed on,
            // and the resulting node has every child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }


        public static NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> getInstance() {
            // The instance is created on the first call and returned by every call after it.
            if (timeSFromArrayPrimitiveNodeFactoryInstance == null) {
                timeSFromArrayPrimitiveNodeFactoryInstance = new TimeSFromArrayPrimitiveNodeFactory();
            }
            return timeSFromArrayPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSFromArrayPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSFromArrayPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
        public static final class TimeSFromArrayPrimitiveNodeGen extends TimeNodes.TimeSFromArrayPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;
            @Node.Child private RubyNode arguments7_;
            @Node.Child private RubyNode arguments8_;
            @Node.Child private RubyNode arguments9_;
            @Node.Child private RubyNode arguments10_;
            /**
             * Type caches exist only for args 1 to 9. Null means the child has not run yet, and
             * each cache only moves from null to int (or boolean) to Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments5Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments6Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments7Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments8Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments9Type_;

            /**
             * As a child, each replacement specialization is adopted into the tree; all execute
             * calls go through it.
             */
            @Node.Child private BaseNode_ specialization_;

            private TimeSFromArrayPrimitiveNodeGen(RubyNode[] arguments) {
                // Each child is taken by position. When the array is null or shorter than eleven,
                // the missing children stay null; entries past index 10 are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                this.arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
                this.arguments6_ = arguments != null && 6 < arguments.length ? arguments[6] : null;
                this.arguments7_ = arguments != null && 7 < arguments.length ? arguments[7] : null;
                this.arguments8_ = arguments != null && 8 < arguments.length ? arguments[8] : null;
                this.arguments9_ = arguments != null && 9 < arguments.length ? arguments[9] : null;
                this.arguments10_ = arguments != null && 10 < arguments.length ? arguments[10] : null;
                // Every node starts uninitialized, and the first execution picks a specialization
                // from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost reflects the current specialization state, not this wrapper.
             */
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still has specialization nodes whose root points at the
                // original. Updating the root makes them read the copy's children through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TimeSFromArrayPrimitiveNodeGen root;

                BaseNode_(TimeSFromArrayPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Root is replaced only here, when a copied tree is re-pointed at its new owner.
                 */
                protected final void setRoot(Node root) {
                    this.root = (TimeSFromArrayPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in the same order as the argument indices used by
                    // createNext and acceptAndExecute.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_, root.arguments7_, root.arguments8_, root.arguments9_, root.arguments10_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object... args_) {
                    // args_ must hold at least eleven values, indexed like the children.
                    return executeDynamicObject_((VirtualFrame) frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value);

                /**
                 * Children run strictly in order 0 to 10 before any specialization sees the
                 * values, so side effects of argument expressions happen in that order. Args 0 and
                 * 10 always go through plain execute and never use a cached type.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    Object arguments5Value_ = this.executeArguments5_(frameValue);
                    Object arguments6Value_ = this.executeArguments6_(frameValue);
                    Object arguments7Value_ = this.executeArguments7_(frameValue);
                    Object arguments8Value_ = this.executeArguments8_(frameValue);
                    Object arguments9Value_ = this.executeArguments9_(frameValue);
                    Object arguments10Value_ = this.root.arguments10_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // All eleven children still run; only the result is thrown away.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Whatever the active specialization returns is cast, so a non-DynamicObject
                    // result fails here with ClassCastException.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object... args_) {
                    // Specialization needs arg 0 to be a DynamicObject, args 2 to 6 and 8 to pass
                    // the implicit-integer check, and arg 9 to be a Boolean. Args 1, 7 and 10 are
                    // tested in the inner branches because they are what separates the three
                    // specializations.
                    if (args_[0] instanceof DynamicObject && RubyTypesGen.isImplicitInteger(args_[2]) && RubyTypesGen.isImplicitInteger(args_[3]) && RubyTypesGen.isImplicitInteger(args_[4]) && RubyTypesGen.isImplicitInteger(args_[5]) && RubyTypesGen.isImplicitInteger(args_[6]) && RubyTypesGen.isImplicitInteger(args_[8]) && args_[9] instanceof Boolean) {
                        boolean arguments9Value_ = (Boolean) args_[9];
                        if (RubyTypesGen.isImplicitInteger(args_[1]) && RubyTypesGen.isImplicitInteger(args_[7])) {
                            if (args_[10] instanceof DynamicObject) {
                                DynamicObject arguments10Value_ = (DynamicObject) args_[10];
                                // TimeSFromArray0Node_ applies only when arg 9 is false and arg 10
                                // is a non-nil DynamicObject. Its SnippetNode is created once here
                                // and kept with that specialization instance, not created per
                                // call.
                                if (!arguments9Value_ && !root.isNil(arguments10Value_)) {
                                    SnippetNode snippetNode__ = new SnippetNode();
                                    return TimeSFromArray0Node_.create(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], snippetNode__);
                                }
                            }
                            // This is the exact complement of the test above, so once args 1 and 7
                            // pass, one of these two returns is always taken. Example: arg 9 true
                            // with any arg 10, or arg 9 false with arg 10 nil, picks
                            // TimeSFromArray1Node_.
                            if (arguments9Value_ || !RubyGuards.isDynamicObject(args_[10]) || root.isNil(args_[10])) {
                                return TimeSFromArray1Node_.create(root, args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8]);
                            }
                        }
                        // Reached only when arg 1 or arg 7 failed the implicit-integer check,
                        // because the branch above always returns otherwise. The fallback takes
                        // neither arg 1 nor arg 7.
                        if (!RubyGuards.isInteger(args_[1]) || !RubyGuards.isInteger(args_[7])) {
                            return TimeSFromArrayFallbackNode_.create(root, args_[2], args_[3], args_[4], args_[5], args_[6], args_[8]);
                        }
                    }
                    // Null means no specialization accepts these values, including when arg 0 is
                    // not a DynamicObject or arg 9 is not a Boolean.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        // Once the cache holds int.class, every later run asks the child for an
                        // int; Object.class is final and never narrows back to int.
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // The first run of this child leaves compiled code, so the type chosen
                            // below can be folded in as a constant afterwards.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type__ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type__ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments2Type_ = type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type__ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type__ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments3Type_ = type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type__ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type__ == int.class) {
                            return this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments4Type_ = type;
                            }
                        } else {
                            return this.root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type__ = this.root.arguments5Type_;
                    try {
                        if (arguments5Type__ == int.class) {
                            return this.root.arguments5_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments5Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments5_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments5Type_ = type;
                            }
                        } else {
                            return this.root.arguments5_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments6_(Frame frameValue) {
                    Class<?> arguments6Type__ = this.root.arguments6Type_;
                    try {
                        if (arguments6Type__ == int.class) {
                            return this.root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments6Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments6_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments6Type_ = type;
                            }
                        } else {
                            return this.root.arguments6_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments7_(Frame frameValue) {
                    Class<?> arguments7Type__ = this.root.arguments7Type_;
                    try {
                        if (arguments7Type__ == int.class) {
                            return this.root.arguments7_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments7Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments7_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments7Type_ = type;
                            }
                        } else {
                            return this.root.arguments7_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments7Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments8_(Frame frameValue) {
                    Class<?> arguments8Type__ = this.root.arguments8Type_;
                    try {
                        if (arguments8Type__ == int.class) {
                            return this.root.arguments8_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments8Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments8_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments8Type_ = type;
                            }
                        } else {
                            return this.root.arguments8_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments8Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments9_(Frame frameValue) {
                    Class<?> arguments9Type__ = this.root.arguments9Type_;
                    try {
                        // Arg 9 caches boolean instead of int, matching the Boolean guard in
                        // createNext.
                        if (arguments9Type__ == boolean.class) {
                            return this.root.arguments9_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments9Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments9_.execute((VirtualFrame) frameValue);
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments9Type_ = type;
                            }
                        } else {
                            return this.root.arguments9_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments9Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the
                    // specialization chain, behind any specialization already installed.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // The values are boxed into one array in index order so the base class can
                    // choose a specialization through createNext and run it.
                    return (DynamicObject) this.uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value});
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeSFromArrayPrimitiveNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args_) {
                    // Exactly the eleven argument values are copied before merging, so any extra
                    // trailing entries in args_ are dropped.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[] {args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6], args_[7], args_[8], args_[9], args_[10]}));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // The polymorphic node does no work itself and passes all eleven values to the
                    // next node in the chain.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }
}
