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
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IncludeNode.class)
    public static final class IncludeNodeFactory extends NodeFactoryBase<ArrayNodes.IncludeNode> {
        private static IncludeNodeFactory includeNodeFactoryInstance;

        private IncludeNodeFactory() {
            super(ArrayNodes.IncludeNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ArrayNodes.IncludeNode createNode(Object... arguments) {
            // Only a call with exactly three arguments is accepted. Each may be null or must have
            // its position's type; any other shape throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext)
                    && (arguments[1] == null || arguments[1] instanceof SourceSection)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ArrayNodes.IncludeNode> getInstance() {
            // The instance is built on first request and reused after that.
            if (includeNodeFactoryInstance == null) {
                includeNodeFactoryInstance = new IncludeNodeFactory();
            }
            return includeNodeFactoryInstance;
        }

        public static ArrayNodes.IncludeNode create(RubyContext context, SourceSection sourceSection,
                RubyNode[] arguments) {
            return new IncludeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.IncludeNode.class)
        public static final class IncludeNodeGen extends ArrayNodes.IncludeNode implements SpecializedNode {
            /**
             * Receiver expression, as the first of the two child nodes.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as the
             * receiver kinds seen at this site change.
             */
            @Child private BaseNode_ specialization_;

            private IncludeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing entry leaves its child null. executeGeneric calls both children
                // without a check, so this node can run only when both are supplied.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * Reports the cost of whatever specialization is currently installed, not of this
             * wrapper.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain must refer to the copy as its root rather than
                // to the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final IncludeNodeGen root;

                BaseNode_(IncludeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order in which executeGeneric evaluates the
                    // children.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children are evaluated before any dispatch, receiver first. This keeps
                    // their side effects in source order whichever specialization runs.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                // Picks the specialization matching the storage kind of the receiver array.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // Guards are tried in a fixed order, and the first match wins. A receiver that
                    // is not a RubyArray, or one whose storage matches no guard, yields null.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            // Compiled code that reaches this point is discarded before the chain
                            // is rewritten, so it never runs against a stale specialization.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeNullNode_.create(root);
                        }
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeIntegerFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeLongFixnumNode_.create(root);
                        }
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeFloatNode_.create(root);
                        }
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return IncludeObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(IncludeNodeGen root) {
                    // Integer.MAX_VALUE places this node after every real specialization, so it is
                    // reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(IncludeNodeGen root) {
                    // The polymorphic head takes index 0, ahead of the specializations numbered 1
                    // to 5.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // Combines the newly created specialization with the existing chain instead of
                    // replacing it. This lets several receiver kinds be handled at one site.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and forwards straight to the chain behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeNull(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeNullNode_ extends BaseNode_ {
                IncludeNullNode_(IncludeNodeGen root) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard is rechecked on every call because a site that once saw this
                    // storage kind may later see another. On a mismatch the call passes to the
                    // next node in the chain.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isNull(arguments0Value_)) {
                            return root.includeNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNullNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeIntegerFixnum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeIntegerFixnumNode_ extends BaseNode_ {
                IncludeIntegerFixnumNode_(IncludeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same recheck as in the null case. Only a receiver whose storage is integer
                    // fixnums reaches includeIntegerFixnum.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isIntegerFixnum(arguments0Value_)) {
                            return root.includeIntegerFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeLongFixnum(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeLongFixnumNode_ extends BaseNode_ {
                IncludeLongFixnumNode_(IncludeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is long fixnums reaches includeLongFixnum.
                    // Others go to the next node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isLongFixnum(arguments0Value_)) {
                            return root.includeLongFixnum((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeFloat(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeFloatNode_ extends BaseNode_ {
                IncludeFloatNode_(IncludeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is floats reaches includeFloat. Others go to
                    // the next node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isFloat(arguments0Value_)) {
                            return root.includeFloat((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "includeObject(VirtualFrame, RubyArray, Object)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeObjectNode_ extends BaseNode_ {
                IncludeObjectNode_(IncludeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only a receiver whose storage is objects reaches includeObject. Others go to
                    // the next node, ending at the uninitialized node.
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (ArrayGuards.isObject(arguments0Value_)) {
                            return root.includeObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeObjectNode_(root);
                }
            }
        }
    }
}
