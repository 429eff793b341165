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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyProc;

/**
 * Holds one node factory per array method. Each one builds nodes from a RubyContext, a
 * SourceSection and an array of child RubyNodes.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    /**
     * Factory for map-in-place nodes. The node takes two children, the receiver and the block, and
     * picks its code path from how the array stores its elements.
     */
    @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
    public static final class MapInPlaceNodeFactory extends NodeFactoryBase<ArrayNodes.MapInPlaceNode> {

        private MapInPlaceNodeFactory() {
            // The two RubyNode entries match the two child slots that the node reads from the
            // arguments array.
            super(ArrayNodes.MapInPlaceNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MapInPlaceNode createNode(Object... arguments) {
            // Each of the three arguments may be null but must otherwise have the declared type.
            // Any other count or type is rejected, so a mismatch fails here and not in a cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first call and returns the cached object after that. The check
         * and the store are not synchronized.
         */
        public static NodeFactory<ArrayNodes.MapInPlaceNode> getInstance() {
            if (mapInPlaceNodeFactoryInstance == null) {
                mapInPlaceNodeFactoryInstance = new MapInPlaceNodeFactory();
            }
            return mapInPlaceNodeFactoryInstance;
        }
        private static MapInPlaceNodeFactory mapInPlaceNodeFactoryInstance;

        public static  ArrayNodes.MapInPlaceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MapInPlaceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
        public static final class MapInPlaceNodeGen extends ArrayNodes.MapInPlaceNode implements SpecializedNode {

            /**
             * If the arguments array is null or shorter than two, the missing children stay null.
             * Extra entries are ignored.
             */
            private MapInPlaceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts with an uninitialized chain. The first execution decides which
                // specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work goes through the current head of the specialization chain, which can be
                // replaced as new argument shapes appear.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the installed chain, so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied chain's root pointing at the old node.
                // Updating the root makes the copy execute its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. Each link holds the outer node so it can
             * read the children and call the specialization methods.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final MapInPlaceNodeGen root;

                BaseNode_(MapInPlaceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order the children are evaluated in and the order
                    // the values are passed on: receiver first, then block.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Both children run before any dispatch, receiver then block. Their side
                    // effects therefore happen once and in source order, whichever link handles
                    // the values.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Chooses the specialization for values that no installed link accepted. The
                 * guards are tried in the order null, integer fixnum, object, and the first match
                 * wins. The result is null when the values are not a RubyArray with a RubyProc, or
                 * when the storage matches none of the three guards.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if ((ArrayGuards.isNull(arguments0Value_))) {
                                // Changing the chain invalidates compiled code that assumed the
                                // old chain, so execution leaves compiled code before the new link
                                // is returned.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceNullNode_.create(root);
                            } else if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceFixnumIntegerNode_.create(root);
                            } else if ((ArrayGuards.isObject(arguments0Value_))) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return MapInPlaceObjectNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization has to coexist for this node.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            /**
             * Placeholder at the end of the chain. Reaching it means no earlier link accepted the
             * values, so it triggers specialization.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MapInPlaceNodeGen root) {
                    // MAX_VALUE ranks this link after every real specialization, which keeps it
                    // last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head of the chain once the node holds several specializations. It only forwards to
             * the links behind it.
             */
            @GeneratedBy(ArrayNodes.MapInPlaceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MapInPlaceNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Folds the newly chosen link into the existing chain, so links that already
                    // work are kept and not replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes ArrayGuards.isNull. This path does not take the
             * frame.
             */
            @GeneratedBy(methodName = "mapInPlaceNull(RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceNullNode_ extends BaseNode_ {

                MapInPlaceNullNode_(MapInPlaceNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each link checks the types and its guard again on every call. A value that
                    // no longer fits, for example an array whose storage has changed, falls
                    // through to the next link and is not handled here.
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isNull(arguments0Value_))) {
                            return root.mapInPlaceNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceNullNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes isIntegerFixnum. The frame is passed on, unlike
             * the null path.
             */
            @GeneratedBy(methodName = "mapInPlaceFixnumInteger(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceFixnumIntegerNode_ extends BaseNode_ {

                MapInPlaceFixnumIntegerNode_(MapInPlaceNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isIntegerFixnum(arguments0Value_))) {
                            // The frame is cast to VirtualFrame because the node method declares
                            // that type. The caller of executeGeneric supplies a VirtualFrame.
                            return root.mapInPlaceFixnumInteger((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceFixnumIntegerNode_(root);
                }

            }

            /**
             * Path for arrays whose storage passes isObject. It is the last guard tried in
             * createNext.
             */
            @GeneratedBy(methodName = "mapInPlaceObject(VirtualFrame, RubyArray, RubyProc)", value = ArrayNodes.MapInPlaceNode.class)
            private static final class MapInPlaceObjectNode_ extends BaseNode_ {

                MapInPlaceObjectNode_(MapInPlaceNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyArray && arguments1Value instanceof RubyProc) {
                        RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if ((ArrayGuards.isObject(arguments0Value_))) {
                            return root.mapInPlaceObject((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapInPlaceNodeGen root) {
                    return new MapInPlaceObjectNode_(root);
                }

            }
        }

    }

    /**
     * Factory for max nodes without a block. They have a single child, the receiver, which must
     * evaluate to a RubyArray.
     */
    @GeneratedBy(ArrayNodes.MaxNode.class)
    public static final class MaxNodeFactory extends NodeFactoryBase<ArrayNodes.MaxNode> {

        private MaxNodeFactory() {
            super(ArrayNodes.MaxNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MaxNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MaxNode> getInstance() {
            if (maxNodeFactoryInstance == null) {
                maxNodeFactoryInstance = new MaxNodeFactory();
            }
            return maxNodeFactoryInstance;
        }
        private static MaxNodeFactory maxNodeFactoryInstance;

        public static  ArrayNodes.MaxNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MaxNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MaxNode.class)
        public static final class MaxNodeGen extends ArrayNodes.MaxNode {

            private MaxNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty arguments array leaves the receiver child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Node.Child private RubyNode arguments0_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // Asks the child for a RubyArray directly. A child that produces some other
                    // value throws and hands back the value it did produce.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The actual non-array value is reported together with the child that produced
                    // it, so the error shows what was received.
                    throw unsupported(ex.getResult());
                }
                return max(frameValue, arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                // There is a single path with no chain, so the cost is always MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }

    }

    /**
     * Factory for max nodes with a block. Both children are evaluated as plain objects, so this
     * node does no type check before calling max.
     */
    @GeneratedBy(ArrayNodes.MaxBlockNode.class)
    public static final class MaxBlockNodeFactory extends NodeFactoryBase<ArrayNodes.MaxBlockNode> {

        private MaxBlockNodeFactory() {
            super(ArrayNodes.MaxBlockNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MaxBlockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MaxBlockNode> getInstance() {
            if (maxBlockNodeFactoryInstance == null) {
                maxBlockNodeFactoryInstance = new MaxBlockNodeFactory();
            }
            return maxBlockNodeFactoryInstance;
        }
        private static MaxBlockNodeFactory maxBlockNodeFactoryInstance;

        public static  ArrayNodes.MaxBlockNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MaxBlockNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MaxBlockNode.class)
        public static final class MaxBlockNodeGen extends ArrayNodes.MaxBlockNode {

            private MaxBlockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // The receiver is evaluated before the block, in source order.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return max(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }

    }

    /**
     * Factory for min nodes without a block. It matches the max factory: one child, which must
     * evaluate to a RubyArray.
     */
    @GeneratedBy(ArrayNodes.MinNode.class)
    public static final class MinNodeFactory extends NodeFactoryBase<ArrayNodes.MinNode> {

        private MinNodeFactory() {
            super(ArrayNodes.MinNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MinNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MinNode> getInstance() {
            if (minNodeFactoryInstance == null) {
                minNodeFactoryInstance = new MinNodeFactory();
            }
            return minNodeFactoryInstance;
        }
        private static MinNodeFactory minNodeFactoryInstance;

        public static  ArrayNodes.MinNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MinNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MinNode.class)
        public static final class MinNodeGen extends ArrayNodes.MinNode {

            private MinNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Node.Child private RubyNode arguments0_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    // A non-array result turns into an UnsupportedSpecializationException that
                    // carries the received value.
                    arguments0Value_ = arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return min(frameValue, arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }

    }

    /**
     * Factory for min nodes with a block. Both children are passed to min unchecked, receiver
     * first and then block.
     */
    @GeneratedBy(ArrayNodes.MinBlockNode.class)
    public static final class MinBlockNodeFactory extends NodeFactoryBase<ArrayNodes.MinBlockNode> {

        private MinBlockNodeFactory() {
            super(ArrayNodes.MinBlockNode.class, new Class[]{RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.MinBlockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.MinBlockNode> getInstance() {
            if (minBlockNodeFactoryInstance == null) {
                minBlockNodeFactoryInstance = new MinBlockNodeFactory();
            }
            return minBlockNodeFactoryInstance;
        }
        private static MinBlockNodeFactory minBlockNodeFactoryInstance;

        public static  ArrayNodes.MinBlockNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MinBlockNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.MinBlockNode.class)
        public static final class MinBlockNodeGen extends ArrayNodes.MinBlockNode {

            private MinBlockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return min(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }

    }
}
