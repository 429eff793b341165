package org.jruby.truffle.nodes.core;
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

/**
 * Generated factory classes for array nodes, which create and specialize
 * those nodes at run time.
 */
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    /**
     * Builds ClearNode instances around one child that must yield a RubyArray.
     */
    @GeneratedBy(ArrayNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<ArrayNodes.ClearNode> {
        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // Registers RubyNode as the one child type and a single constructor signature:
            // context, source section and child array. createNode checks its arguments against
            // that same order.
            super(ArrayNodes.ClearNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.ClearNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, in the order of the registered signature. A
            // null passes each type test, so nulls reach the node constructor unchanged. Any other
            // count or type is rejected with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.ClearNode> getInstance() {
            // The factory is created on first request, and the same instance is returned
            // afterwards.
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ArrayNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.ClearNode.class)
        public static final class ClearNodeGen extends ArrayNodes.ClearNode {

            @Child
            private RubyNode arguments0_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first child is used and any further elements are ignored. A null or
                // empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyArray arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return clear(arguments0Value_);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Pairs the one child with the value it produced, so a failure can be traced to that
             * child.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }

    /**
     * Builds CompactNode instances. Each one specializes on the storage kind of the array its
     * child produces.
     */
    @GeneratedBy(ArrayNodes.CompactNode.class)
    public static final class CompactNodeFactory extends NodeFactoryBase<ArrayNodes.CompactNode> {
        private static CompactNodeFactory compactNodeFactoryInstance;

        private CompactNodeFactory() {
            super(ArrayNodes.CompactNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.CompactNode createNode(Object... arguments) {
            // Same check as in ClearNodeFactory: three arguments are required, and null is allowed
            // in each position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.CompactNode> getInstance() {
            if (compactNodeFactoryInstance == null) {
                compactNodeFactoryInstance = new CompactNodeFactory();
            }
            return compactNodeFactoryInstance;
        }

        public static ArrayNodes.CompactNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompactNodeFactory.CompactNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.CompactNode.class)
        public static final class CompactNodeGen extends ArrayNodes.CompactNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private CompactNodeFactory.CompactNodeGen.BaseNode_ specialization_;

            private CompactNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first child is used; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts in the uninitialized state, so the first execution picks a specialization
                // from the actual argument.
                this.specialization_ = CompactNodeFactory.CompactNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Each chain entry keeps a final reference to its root node. updateRoot rebinds
                // the copied chain to the copy, so a cloned tree does not run against this node's
                // child or specialize this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * The common base for every entry in the chain. It evaluates the child, creates new
             * specializations, and switches to polymorphic mode.
             */
            @GeneratedBy(ArrayNodes.CompactNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final CompactNodeFactory.CompactNodeGen root;

                BaseNode_(CompactNodeFactory.CompactNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * A new array is built on each call and holds the single child. It is used when
                 * reporting a value that no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The frame is cast back to VirtualFrame because the child's execute method
                    // takes only that type.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Picks the specialization for a value seen for the first time. The guards are
                 * tried in this order: int, long, double, then object storage, and the first that
                 * holds wins. Null is returned when the value is not a RubyArray, or when it is
                 * one whose storage passes none of the four guards.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isIntArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactIntNode_.create(this.root);
                            }
                            if (ArrayGuards.isLongArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactLongNode_.create(this.root);
                            }
                            if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactDoubleNode_.create(this.root);
                            }
                            if (ArrayGuards.isObjectArray(arguments0Value_)) {
                                return CompactNodeFactory.CompactNodeGen.CompactObjectsNode_.create(this.root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return CompactNodeFactory.CompactNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class UninitializedNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                UninitializedNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Integer.MAX_VALUE puts this entry above every real specialization index (1
                    // to 4) and the polymorphic index 0. It is the entry reached when nothing
                    // earlier in the chain accepts the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactNode.class)
            private static final class PolymorphicNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                PolymorphicNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Index 0 is below every specialization. This entry only forwards to the chain
                    // and holds no guard of its own.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // This entry has no guard, so every value goes straight to the first
                    // specialization behind it.
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactInt(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactIntNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactIntNode_(CompactNodeFactory.CompactNodeGen root) {
                    // Indices 1 to 4 follow the order in which createNext tests the guards: int,
                    // long, double, object.
                    super(root, 1);
                }

                /**
                 * The guard is checked again on every call because the same node can later receive
                 * an array with different storage. If the guard fails, the value goes on down the
                 * chain, and the uninitialized entry at the end specializes again.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isIntArray(arguments0Value_)) {
                                return this.root.compactInt(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactIntNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactLong(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactLongNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactLongNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isLongArray(arguments0Value_)) {
                                return this.root.compactLong(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactLongNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactDouble(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactDoubleNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactDoubleNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isDoubleArray(arguments0Value_)) {
                                return this.root.compactDouble(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactDoubleNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactObjects(RubyArray)", value = ArrayNodes.CompactNode.class)
            private static final class CompactObjectsNode_ extends CompactNodeFactory.CompactNodeGen.BaseNode_ {

                CompactObjectsNode_(CompactNodeFactory.CompactNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isObjectArray(arguments0Value_)) {
                                return this.root.compactObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactNodeFactory.CompactNodeGen.BaseNode_ create(CompactNodeFactory.CompactNodeGen root) {
                    return new CompactNodeFactory.CompactNodeGen.CompactObjectsNode_(root);
                }
            }
        }
    }

    /**
     * Builds CompactBangNode instances. Each one specializes on whether the array's storage is
     * object-based or not.
     */
    @GeneratedBy(ArrayNodes.CompactBangNode.class)
    public static final class CompactBangNodeFactory extends NodeFactoryBase<ArrayNodes.CompactBangNode> {
        private static CompactBangNodeFactory compactBangNodeFactoryInstance;

        private CompactBangNodeFactory() {
            super(ArrayNodes.CompactBangNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ArrayNodes.CompactBangNode createNode(Object... arguments) {
            // Same check as in ClearNodeFactory: three arguments are required, and null is allowed
            // in each position.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.CompactBangNode> getInstance() {
            if (compactBangNodeFactoryInstance == null) {
                compactBangNodeFactoryInstance = new CompactBangNodeFactory();
            }
            return compactBangNodeFactoryInstance;
        }

        public static ArrayNodes.CompactBangNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompactBangNodeFactory.CompactBangNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ArrayNodes.CompactBangNode.class)
        public static final class CompactBangNodeGen extends ArrayNodes.CompactBangNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ specialization_;

            private CompactBangNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts uninitialized; the first execution chooses between the object and
                // non-object paths.
                this.specialization_ = CompactBangNodeFactory.CompactBangNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Same as in CompactNodeGen. Each chain entry keeps a final reference to its root
                // node, so the copy's chain must be rebound to the copy and not left pointing at
                // this node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * The common base for every entry in the CompactBang chain; it works the same way as
             * in CompactNodeGen.
             */
            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final CompactBangNodeFactory.CompactBangNodeGen root;

                BaseNode_(CompactBangNodeFactory.CompactBangNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Picks the specialization for a value seen for the first time. The two guards are
                 * exact opposites, so every RubyArray gets either CompactNotObjectsNode_ or
                 * CompactObjectsNode_. Null is returned only when the value is not a RubyArray at
                 * all.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (!ArrayGuards.isObject(arguments0Value_)) {
                                return CompactBangNodeFactory.CompactBangNodeGen.CompactNotObjectsNode_.create(this.root);
                            }
                            return CompactBangNodeFactory.CompactBangNodeGen.CompactObjectsNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return CompactBangNodeFactory.CompactBangNodeGen.PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class UninitializedNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                UninitializedNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    // Integer.MAX_VALUE puts this entry above the specialization indices 1 and 2
                    // and the polymorphic index 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.CompactBangNode.class)
            private static final class PolymorphicNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                PolymorphicNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactNotObjects(RubyArray)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactNotObjectsNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                CompactNotObjectsNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 1);
                }

                /**
                 * The guard is checked again on every call. An array whose storage has since
                 * become object-based falls through to the next entry in the chain.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (!ArrayGuards.isObject(arguments0Value_)) {
                                return this.root.compactNotObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.CompactNotObjectsNode_(root);
                }
            }

            @GeneratedBy(methodName = "compactObjects(RubyArray)", value = ArrayNodes.CompactBangNode.class)
            private static final class CompactObjectsNode_ extends CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ {

                CompactObjectsNode_(CompactBangNodeFactory.CompactBangNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Guard is isObject, the complement of CompactNotObjectsNode_. Together the two
                 * cover every RubyArray.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    {
                        if (arguments0Value instanceof RubyArray) {
                            RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                            if (ArrayGuards.isObject(arguments0Value_)) {
                                return this.root.compactObjects(arguments0Value_);
                            }
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value);
                }

                static CompactBangNodeFactory.CompactBangNodeGen.BaseNode_ create(CompactBangNodeFactory.CompactBangNodeGen root) {
                    return new CompactBangNodeFactory.CompactBangNodeGen.CompactObjectsNode_(root);
                }
            }
        }
    }

}
