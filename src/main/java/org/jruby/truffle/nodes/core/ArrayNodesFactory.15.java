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
import org.jruby.truffle.runtime.core.RubyString;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.PackNode.class)
    public static final class PackNodeFactory extends NodeFactoryBase<ArrayNodes.PackNode> {
        private static PackNodeFactory packNodeFactoryInstance;
        private PackNodeFactory() {
            // Declares two RubyNode children and a single constructor signature of (RubyContext,
            // SourceSection, RubyNode[]).
            super(ArrayNodes.PackNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public ArrayNodes.PackNode createNode(Object... arguments) {
            // Each of the three slots may be null. Any other count or type is rejected instead of
            // failing later on a cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.PackNode> getInstance() {
            // The factory is created on the first call and the same instance is returned after
            // that.
            if (packNodeFactoryInstance == null) {
                packNodeFactoryInstance = new PackNodeFactory();
            }

            return packNodeFactoryInstance;
        }

        public static ArrayNodes.PackNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PackNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.PackNode.class)
        public static final class PackNodeGen extends ArrayNodes.PackNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private PackNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // With fewer than two entries, or a null array, the missing child stays null, and
                // execute then fails with a NullPointerException when it reaches that child.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                // The cost is taken from the current chain, so it changes as the node moves from
                // uninitialized to specialized or polymorphic.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied specialization chain at the copy, so the copy's
                // specializations read the copy's children and not the original's.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(ArrayNodes.PackNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final PackNodeGen root;

                BaseNode_(PackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Lists the children in the same order execute evaluates them.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The receiver child is evaluated before the argument child, so side effects
                    // happen in source order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (arguments1Value instanceof RubyString) {
                            RubyString arguments1Value_ = (RubyString) arguments1Value;
                            // The order of these checks sets which specialization is installed:
                            // the two narrow fast paths are tried before Pack0Node_, which accepts
                            // any RubyArray with a RubyString. Moving Pack0Node_ first would mean
                            // the fast paths are never selected.
                            if ((root.arrayIsInts(arguments0Value_)) && (root.formatIsXN2000(arguments0Value_, arguments1Value_))) {
                                // The specialization chain is about to change, so any compiled
                                // code built on the old chain is invalidated and execution
                                // continues in the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PackXN2000Node_.create(root);
                            }
                            if ((root.arrayIsLongs(arguments0Value_)) && (root.formatIsLStar(arguments0Value_, arguments1Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return PackLStarNode_.create(root);
                            }
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Pack0Node_.create(root);
                        }
                        // Only reached when the second value is not a RubyString, so this repeats
                        // the guard of the Object overload. It keeps strings from ever taking the
                        // generic Object path.
                        if (!root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return Pack1Node_.create(root);
                        }
                    }
                    // A first value that is not a RubyArray matches no specialization, and null
                    // reports that to the caller.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(PackNodeGen root) {
                    // The index orders nodes in the chain. MAX_VALUE keeps the uninitialized node
                    // at the tail, so input that no installed specialization accepts ends up here
                    // and triggers further specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.PackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(PackNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, in front of
                    // every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it, so earlier specializations stay installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no fast path of its own and hands every call to the first
                    // specialization behind it.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "packXN2000(RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class PackXN2000Node_ extends BaseNode_ {
                PackXN2000Node_(PackNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Types and guards are checked again on each call because the chain can hold
                    // several specializations. Input that fails them is passed down the chain
                    // rather than rejected.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The receiver must satisfy arrayIsInts and the format must satisfy
                        // formatIsXN2000. If either fails, the call continues down the chain and
                        // can reach Pack0Node_.
                        if ((root.arrayIsInts(arguments0Value_)) && (root.formatIsXN2000(arguments0Value_, arguments1Value_))) {
                            return root.packXN2000(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PackXN2000Node_(root);
                }
            }

            @GeneratedBy(methodName = "packLStar(RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class PackLStarNode_ extends BaseNode_ {
                PackLStarNode_(PackNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The receiver must satisfy arrayIsLongs and the format must satisfy
                        // formatIsLStar. If either fails, the call falls through to the next
                        // specialization.
                        if ((root.arrayIsLongs(arguments0Value_)) && (root.formatIsLStar(arguments0Value_, arguments1Value_))) {
                            return root.packLStar(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new PackLStarNode_(root);
                }
            }

            @GeneratedBy(methodName = "pack(VirtualFrame, RubyArray, RubyString)", value = ArrayNodes.PackNode.class)
            private static final class Pack0Node_ extends BaseNode_ {
                Pack0Node_(PackNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyString) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        // The frame goes through unchanged; Frame is cast to VirtualFrame because
                        // the pack overloads require it.
                        return root.pack((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new Pack0Node_(root);
                }
            }

            @GeneratedBy(methodName = "pack(VirtualFrame, RubyArray, Object)", value = ArrayNodes.PackNode.class)
            private static final class Pack1Node_ extends BaseNode_ {
                Pack1Node_(PackNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        if (!root.isRubyString(arguments1Value)) {
                            // Reached only with a RubyArray and a value that is not a RubyString.
                            return root.pack((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PackNodeGen root) {
                    return new Pack1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<ArrayNodes.PopNode> {
        private static PopNodeFactory popNodeFactoryInstance;
        private PopNodeFactory() {
            super(ArrayNodes.PopNode.class, new Class<?>[]{RubyNode.class,RubyNode.class}, new Class<?>[][]{{RubyContext.class,SourceSection.class,RubyNode[].class}});
        }

        @Override
        public ArrayNodes.PopNode createNode(Object... arguments) {
            // The same argument check as PackNodeFactory.createNode: nulls are accepted, and a
            // wrong count or type throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.PopNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }

            return popNodeFactoryInstance;
        }

        public static ArrayNodes.PopNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PopNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.PopNode.class)
        public static final class PopNodeGen extends ArrayNodes.PopNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNum_;
            @CompilerDirectives.CompilationFinal private boolean excludePopIntegerFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopLongFixnumInBoundsWithNumObj_;
            @CompilerDirectives.CompilationFinal private boolean excludePopFloatInBoundsWithNumObj_;

            /**
             * The construction rules match PackNodeGen: missing children are left null and the
             * chain starts uninitialized.
             */
            private PopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public Object executePop(VirtualFrame frameValue, RubyArray arguments0Value, Object arguments1Value) {
                return specialization_.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(PopNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }

}
