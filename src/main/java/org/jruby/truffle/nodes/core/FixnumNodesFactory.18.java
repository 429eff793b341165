package org.jruby.truffle.nodes.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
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

// Factories and generated specialization nodes for the Fixnum node types.
@GeneratedBy(FixnumNodes.class)
public final class FixnumNodesFactory {

    @GeneratedBy(FixnumNodes.BitLengthNode.class)
    public static final class BitLengthNodeFactory extends NodeFactoryBase<FixnumNodes.BitLengthNode> {

        private static BitLengthNodeFactory bitLengthNodeFactoryInstance;

        private BitLengthNodeFactory() {
            // Declares one RubyNode child and a single constructor shape of context, source
            // section and argument array.
            super(FixnumNodes.BitLengthNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.BitLengthNode createNode(Object... arguments) {
            // Accepts exactly three arguments and allows null in each position; only the types are
            // checked, so a null context, source section or array reaches create unchanged.
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.BitLengthNode> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build a
            // factory, and each gets a valid but different instance.
            if (bitLengthNodeFactoryInstance == null) {
                bitLengthNodeFactoryInstance = new BitLengthNodeFactory();
            }
            return bitLengthNodeFactoryInstance;
        }

        public static FixnumNodes.BitLengthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BitLengthNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.BitLengthNode.class)
        public static final class BitLengthNodeGen extends FixnumNodes.BitLengthNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private BitLengthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element of arguments is used; a null or empty array leaves the
                // child null, and the first execute would then throw a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized, so the first execution picks the specialization
                // from the runtime type of the argument value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * The reported cost follows the currently installed specialization, so it moves from
             * uninitialized to monomorphic to polymorphic as new types appear.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy shares no specialization nodes with the original, and updateRoot points
                // them at the new root; without it, a copied node would dispatch into the old
                // tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final BitLengthNodeGen root;

                BaseNode_(BitLengthNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The child is evaluated once, here, and the resulting value is passed down
                    // the whole chain, so each specialization only tests its type and never
                    // re-executes the child.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Decides the specialization for a newly seen value: Integer selects the int
                 * variant, Long the long variant. Any other type returns null, which leaves no
                 * specialization to install for that value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return BitLength0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return BitLength1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitLengthNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the order, so it
                    // always stays at the tail of the chain and catches values no installed
                    // specialization accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Reaching this node means no earlier node took the value; uninitialized
                    // rewrites the chain for this value before it is executed.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.BitLengthNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitLengthNodeGen root) {
                    // Index 0 orders the polymorphic node ahead of the type-specific nodes, so it
                    // sits at the head of the chain and hands every value down.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Once a second type is seen, the new node is merged into the existing chain
                    // instead of replacing it, so an int and a long operand can both stay fast.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "bitLength(int)", value = FixnumNodes.BitLengthNode.class)
            private static final class BitLength0Node_ extends BaseNode_ {

                BitLength0Node_(BitLengthNodeGen root) {
                    // Index 1 orders the int variant before the long variant, which has index 2.
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // A non-Integer value is passed to the next node in the chain rather than
                    // rejected, so a type change triggers respecialization instead of a
                    // ClassCastException.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.bitLength(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new BitLength0Node_(root);
                }
            }
            @GeneratedBy(methodName = "bitLength(long)", value = FixnumNodes.BitLengthNode.class)
            private static final class BitLength1Node_ extends BaseNode_ {

                BitLength1Node_(BitLengthNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The long variant passes anything but Long down the chain; an Integer that
                    // arrives here after respecialization is handled by the int node ahead of it
                    // or by the uninitialized tail.
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.bitLength(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BitLengthNodeGen root) {
                    return new BitLength1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.FloorNode.class)
    public static final class FloorNodeFactory extends NodeFactoryBase<FixnumNodes.FloorNode> {

        private static FloorNodeFactory floorNodeFactoryInstance;

        private FloorNodeFactory() {
            super(FixnumNodes.FloorNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.FloorNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.FloorNode> getInstance() {
            if (floorNodeFactoryInstance == null) {
                floorNodeFactoryInstance = new FloorNodeFactory();
            }
            return floorNodeFactoryInstance;
        }

        public static FixnumNodes.FloorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new FloorNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.FloorNode.class)
        public static final class FloorNodeGen extends FixnumNodes.FloorNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private FloorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As for bit length, only the first argument node is kept; further elements of the
                // array are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.FloorNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final FloorNodeGen root;

                BaseNode_(FloorNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Floor specializes only on int and long receivers; any other value gets no
                 * specialization from this method.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return Floor0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return Floor1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.FloorNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FloorNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.FloorNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FloorNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "floor(int)", value = FixnumNodes.FloorNode.class)
            private static final class Floor0Node_ extends BaseNode_ {

                Floor0Node_(FloorNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // A value of any other type goes to the next node, so mixed int and long
                    // receivers end up in the polymorphic chain.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.floor(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new Floor0Node_(root);
                }
            }
            @GeneratedBy(methodName = "floor(long)", value = FixnumNodes.FloorNode.class)
            private static final class Floor1Node_ extends BaseNode_ {

                Floor1Node_(FloorNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.floor(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(FloorNodeGen root) {
                    return new Floor1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.InspectNode.class)
    public static final class InspectNodeFactory extends NodeFactoryBase<FixnumNodes.InspectNode> {

        private static InspectNodeFactory inspectNodeFactoryInstance;

        private InspectNodeFactory() {
            super(FixnumNodes.InspectNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.InspectNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.InspectNode> getInstance() {
            if (inspectNodeFactoryInstance == null) {
                inspectNodeFactoryInstance = new InspectNodeFactory();
            }
            return inspectNodeFactoryInstance;
        }

        public static FixnumNodes.InspectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InspectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.InspectNode.class)
        public static final class InspectNodeGen extends FixnumNodes.InspectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private InspectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The inspected value comes from the first argument node; a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(FixnumNodes.InspectNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final InspectNodeGen root;

                BaseNode_(InspectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Inspect specializes only on Integer and Long, matching the inspect(int) and
                 * inspect(long) overloads.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Integer) {
                        return Inspect0Node_.create(root);
                    }
                    if (arguments0Value instanceof Long) {
                        return Inspect1Node_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }
            @GeneratedBy(FixnumNodes.InspectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InspectNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(FixnumNodes.InspectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InspectNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(methodName = "inspect(int)", value = FixnumNodes.InspectNode.class)
            private static final class Inspect0Node_ extends BaseNode_ {

                Inspect0Node_(InspectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The unboxed int goes to the int overload; other types are passed down the
                    // chain unchanged.
                    if ((arguments0Value instanceof Integer)) {
                        int arguments0Value_ = (int) ((Integer) arguments0Value);
                        return root.inspect(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new Inspect0Node_(root);
                }
            }
            @GeneratedBy(methodName = "inspect(long)", value = FixnumNodes.InspectNode.class)
            private static final class Inspect1Node_ extends BaseNode_ {

                Inspect1Node_(InspectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof Long)) {
                        long arguments0Value_ = (long) ((Long) arguments0Value);
                        return root.inspect(arguments0Value_);
                    } else {
                        return next.acceptAndExecute(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(InspectNodeGen root) {
                    return new Inspect1Node_(root);
                }
            }
        }

    }

    @GeneratedBy(FixnumNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<FixnumNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // The empty child list means size reads no operand, so no specialization chain is
            // built for this node.
            super(FixnumNodes.SizeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public FixnumNodes.SizeNode createNode(Object... arguments) {
            if ((arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FixnumNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static FixnumNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(FixnumNodes.SizeNode.class)
        public static final class SizeNodeGen extends FixnumNodes.SizeNode {

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                // The argument array is accepted for the shared constructor shape but discarded,
                // since size needs no operand.
                super(context, sourceSection);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls size directly with no type dispatch; the result does not depend on the
                // receiver's value.
                return size();
            }

            public NodeCost getCost() {
                // Always reports monomorphic, because this node has exactly one implementation and
                // never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported() {
                // Builds the exception with empty node and value arrays, since size has no
                // children or operands to report.
                return new UnsupportedSpecializationException(this, new Node[0], new Object[0]);
            }
        }

    }
}
