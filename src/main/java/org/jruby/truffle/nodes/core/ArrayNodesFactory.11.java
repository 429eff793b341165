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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyProc;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ArrayNodes.InitializeNode> {

        private InitializeNodeFactory() {
            // Four RubyNode children and a single creation signature are declared: (RubyContext,
            // SourceSection, RubyNode[]). createNode checks its arguments against this signature.
            super(ArrayNodes.InitializeNode.class, new Class<?>[] { RubyNode.class , RubyNode.class , RubyNode.class , RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.InitializeNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null or of the declared type.
            // Two arguments, four arguments, or a wrong type all end in IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance = null;

        public static NodeFactory<ArrayNodes.InitializeNode> getInstance() {
            // The factory is created on the first call, and the stored instance is returned after
            // that.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private InitializeNodeGen.BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries, or a null array, leave a child null. Entries past index 3 are
                // ignored, so an array of 5 nodes keeps only the first 4.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
                this.arguments2_ = arguments == null || 2 >= arguments.length ? null : arguments[2];
                this.arguments3_ = arguments == null || 3 >= arguments.length ? null : arguments[3];
                // Every node starts out with the uninitialized specialization. Specializations are
                // added on first execution, once real values are known.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The specialization nodes keep a reference to their root. updateRoot is applied
                // to the copy so the copied chain refers to the copy and not to this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the four children in argument order. Any that were never supplied are
                    // included as null.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_ };
                }

                /**
                 * All four children are evaluated first, in order 0 to 3, and only then is a
                 * specialization chosen. Any side effects of the argument nodes therefore happen
                 * in that order, whichever case ends up matching.
                 */
                public Object executeGeneric(Frame frameValue) {
                    // The child is called without a null check, so all four argument nodes must
                    // have been supplied.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    Object arguments3Value_ = root.arguments3_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                /**
                 * Picks the first specialization whose type checks match the evaluated values, and
                 * the order of these checks is what resolves overlaps. Integer, Long and Double
                 * fill values are tried before the Object case, so (array, 3, 0L, placeholder)
                 * gets Initialize4Node_ and not Initialize6Node_. A value that fits no branch,
                 * such as a non-array receiver, a Long size with a fill value, or a placeholder
                 * size with a RubyProc, reaches the final return null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        if (arguments3Value instanceof UndefinedPlaceholder) {
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                if (arguments1Value instanceof UndefinedPlaceholder) {
                                    // Rewriting the specialization chain must not happen inside
                                    // compiled code, so compiled code that assumed the old chain
                                    // is invalidated and execution continues in the interpreter.
                                    // Every branch that returns a new node does this first.
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize0Node_.create(root);
                                } else if (arguments1Value instanceof Integer) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize1Node_.create(root);
                                } else if (arguments1Value instanceof Long) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize2Node_.create(root);
                                }
                            }
                            // Reached when arguments3Value is a placeholder and arguments2Value is
                            // either not a placeholder or matched no size type in the block above.
                            // A Long size stops here, because only int sizes take a fill value.
                            if (arguments1Value instanceof Integer) {
                                if (arguments2Value instanceof Integer) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize3Node_.create(root);
                                } else if (arguments2Value instanceof Long) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize4Node_.create(root);
                                } else if (arguments2Value instanceof Double) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize5Node_.create(root);
                                }
                                // The Object case excludes the placeholder, so (array, 3,
                                // placeholder, placeholder) can only be handled by
                                // Initialize1Node_, which the block above already returned. Any
                                // other fill value, such as a RubyArray, lands here as long as the
                                // last argument is a placeholder.
                                if (!root.isUndefinedPlaceholder(arguments2Value)) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize6Node_.create(root);
                                }
                            }
                        }
                        // This block is reached when the block above returned nothing, including
                        // when arguments3Value was not a placeholder. That is how (array, 3,
                        // placeholder, proc) gets to Initialize7Node_ even though arguments3Value
                        // fails the first check.
                        if (arguments2Value instanceof UndefinedPlaceholder) {
                            if (arguments1Value instanceof Integer) {
                                if (arguments3Value instanceof RubyProc) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize7Node_.create(root);
                                }
                            }
                            // An array in the second position is accepted only when both later
                            // arguments are placeholders.
                            if (arguments1Value instanceof RubyArray) {
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    return Initialize8Node_.create(root);
                                }
                            }
                        }
                    }
                    // Null means no specialization accepts these values. No node is created for
                    // that case here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this depth apart from the 0 of the polymorphic node
                    // and the 1 to 9 of the specializations.
                    super(root, Integer.MAX_VALUE);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }
            }
            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Depth 0 sets this node apart from the specializations, which use 1 to 9.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The merge done by the superclass is handed to polymorphicMerge together with
                    // the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This node adds no check of its own and passes every call to the next node in
                    // the chain.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, UndefinedPlaceholder, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    // Depths 1 to 9 follow the order in which createNext tests the cases.
                    // Initialize0Node_ is 1 and Initialize8Node_ is 9.
                    super(root, 1);
                }

                /**
                 * The argument types are checked again on every call because the chain can hold
                 * several specializations. On any mismatch the call is passed to next rather than
                 * failing here.
                 */
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    // Values that do not fit this case are passed down the chain unchanged.
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize0Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            // Unboxing the Integer gives the primitive int that the matching
                            // initialize overload takes.
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize1Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, long, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Long) {
                            // A Long size selects the long overload. createNext builds this case
                            // only when both later arguments are placeholders.
                            long arguments1Value_ = (Long) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize2Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, int, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Integer) {
                                int arguments2Value_ = (Integer) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize3Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, long, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize4Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize4Node_(InitializeNodeGen root) {
                    super(root, 5);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Long) {
                                long arguments2Value_ = (Long) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize4Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, double, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize5Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize5Node_(InitializeNodeGen root) {
                    super(root, 6);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof Double) {
                                double arguments2Value_ = (Double) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize5Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, int, Object, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize6Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize6Node_(InitializeNodeGen root) {
                    super(root, 7);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments3Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                // This check repeats the exclusion made in createNext. A
                                // placeholder in the third position falls through to the next node
                                // and is never passed on as an Object fill value.
                                if (!root.isUndefinedPlaceholder(arguments2Value)) {
                                    // The fill value is passed on uncast, as the Object it was
                                    // evaluated to.
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize6Node_(root);
                }
            }
            /**
             * This is the only case whose last argument is not a placeholder.
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, RubyArray, int, UndefinedPlaceholder, RubyProc)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize7Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize7Node_(InitializeNodeGen root) {
                    super(root, 8);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof Integer) {
                            int arguments1Value_ = (Integer) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof RubyProc) {
                                    RubyProc arguments3Value_ = (RubyProc) arguments3Value;
                                    // Only this case receives the frame, cast to VirtualFrame,
                                    // along with the RubyProc taken from the last argument.
                                    return root.initialize((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize7Node_(root);
                }
            }
            @GeneratedBy(methodName = "initialize(RubyArray, RubyArray, UndefinedPlaceholder, UndefinedPlaceholder)", value = ArrayNodes.InitializeNode.class)
            private static final class Initialize8Node_ extends InitializeNodeGen.BaseNode_ {

                Initialize8Node_(InitializeNodeGen root) {
                    super(root, 9);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyArray) {
                            RubyArray arguments1Value_ = (RubyArray) arguments1Value;
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                                if (arguments3Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder arguments3Value_ = (UndefinedPlaceholder) arguments3Value;
                                    return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                                }
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize8Node_(root);
                }
            }
        }
    }
}
