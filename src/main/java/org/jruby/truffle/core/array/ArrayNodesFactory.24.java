package org.jruby.truffle.core.array;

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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

// Generated node factories and specialization nodes for ArrayNodes.
@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<ArrayNodes.SizeNode> {

        @Override
        public Class<ArrayNodes.SizeNode> getNodeClass() {
            return ArrayNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {
                        Arrays.asList(new Class<?>[] {
                                    RubyNode[].class})});
        }

        @Override
        public ArrayNodes.SizeNode createNode(Object... arguments) {
            // A single null argument is accepted and creates a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        private static SizeNodeFactory sizeNodeFactoryInstance;

        /**
         * Lazy creation is unsynchronized, so concurrent first calls may each build an instance;
         * the factory holds no state, so any instance serves.
         */
        public static NodeFactory<ArrayNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ArrayNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        private SizeNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ArrayNodes.SizeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private BaseNode_ specialization_;

            private SizeNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null; execution would then fail
                // when the child is evaluated, so callers must supply one child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes still point at the old root;
                // updateRoot re-links them to the copied node through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant; it is changed only
                 * through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root,  int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast unboxes the Integer returned by execute; executeInt_ always returns
                    // an int, so the value is never null here.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        // Only a DynamicObject whose strategy matches its own storage gets a
                        // specialization; any other value yields null, so no specialization exists
                        // for non-array receivers.
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            if (strategy1.matches(arguments0Value_)) {
                                SpecializationNode s = SizeNode_.create(root, strategy1);
                                // The chain may hold at most 24 size specializations with the same
                                // strategy; the 25th distinct one is refused, and returning null
                                // lets the framework fall back (typically to the polymorphic or
                                // generic path) rather than growing the chain without bound.
                                if (countSame(s) < 25) {
                                    return s;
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

            }

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so it
                    // runs only when no earlier specialization accepted the arguments.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized rewrites the chain and executes the new node; its Object
                    // result is cast back because size always yields an int.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge is applied on top of the default merge so new
                    // specializations are inserted behind this head node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The polymorphic head only delegates; each specialization behind it checks
                    // its own guards in order.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "size(DynamicObject, ArrayStrategy)", value = ArrayNodes.SizeNode.class)
            private static final class SizeNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                SizeNode_(SizeNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Two size nodes count as the same when this node's strategy accepts the
                        // new value; countSame uses this to enforce the limit of 25.
                        if ((strategy.matches(arguments0Value_))) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asking the child for a DynamicObject directly avoids boxing; if it
                        // yields something else, that value is passed on to the next node in the
                        // chain instead of failing.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // A DynamicObject whose storage no longer matches this strategy falls through
                    // to the next specialization, which may rewrite the chain.
                    if ((strategy.matches(arguments0Value_))) {
                        return root.size(arguments0Value_, strategy);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((strategy.matches(arguments0Value_))) {
                            return root.size(arguments0Value_, strategy);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root, ArrayStrategy strategy) {
                    return new SizeNode_(root, strategy);
                }

            }

        }
    }

    @GeneratedBy(ArrayNodes.SortNode.class)
    public static final class SortNodeFactory implements NodeFactory<ArrayNodes.SortNode> {

        @Override
        public Class<ArrayNodes.SortNode> getNodeClass() {
            return ArrayNodes.SortNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {
                        Arrays.asList(new Class<?>[] {
                                    RubyNode[].class})});
        }

        @Override
        public ArrayNodes.SortNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
        private static SortNodeFactory sortNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.SortNode> getInstance() {
            if (sortNodeFactoryInstance == null) {
                sortNodeFactoryInstance = new SortNodeFactory();
            }
            return sortNodeFactoryInstance;
        }

        public static ArrayNodes.SortNode create(RubyNode[] arguments) {
            return new SortNodeGen(arguments);
        }

        private SortNodeFactory() {
        }

        @GeneratedBy(ArrayNodes.SortNode.class)
        public static final class SortNodeGen extends ArrayNodes.SortNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private SortNodeGen(RubyNode[] arguments) {
                // Missing entries leave the child null; sort expects two children, the array and
                // the block argument.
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SortNodeGen root;

                BaseNode_(SortNodeGen root,  int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SortNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_, root.arguments1_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, in order, before any specialization is
                    // chosen.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            // Empty arrays are checked first, so sortNull handles them whether or
                            // not a block is given; every later branch assumes a non-empty array.
                            if ((ArrayGuards.isEmptyArray(arguments0Value_))) {
                                return SortNullNode_.create(root);
                            }
                            // A NotProvided second argument means no block was passed; a
                            // DynamicObject second argument (below) is treated as the block.
                            if ((arguments1Value instanceof NotProvided)) {
                                ArrayStrategy strategy2 = ArrayStrategy.of(arguments0Value_);
                                // The non-empty check repeats the earlier guard only as written in
                                // the specialization; empty arrays already returned SortNullNode_
                                // above, so this branch is reached only for non-empty arrays.
                                if ((!(ArrayGuards.isEmptyArray(arguments0Value_))) && root.isSmall(arguments0Value_) && strategy2.matches(arguments0Value_)) {
                                    SpecializationNode s = SortVeryShortNode_.create(root, strategy2);
                                    // Very-short sorts are cached per strategy up to 24 instances;
                                    // beyond that no node is created here, and for small arrays
                                    // the large-array branch below does not match, so null is
                                    // returned.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                                // Large arrays share one specialization regardless of strategy, so
                                // it is created without a count limit and holds its own
                                // SnippetNode child.
                                if (((!(ArrayGuards.isEmptyArray(arguments0Value_))) && !(root.isSmall(arguments0Value_)))) {
                                    SnippetNode snippetNode3 = new SnippetNode();
                                    return SortLargeArrayNode_.create(root, snippetNode3);
                                }
                            }
                            if ((arguments1Value instanceof DynamicObject)) {
                                // With a block, object-storage arrays and all other storages take
                                // separate specializations; the two guards are complementary, so
                                // any non-empty array matches one of them.
                                if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && ArrayGuards.isObjectArray(arguments0Value_))) {
                                    return SortObjectWithBlockNode_.create(root);
                                }
                                if (((!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(ArrayGuards.isObjectArray(arguments0Value_))))) {
                                    SnippetNode snippet5 = new SnippetNode();
                                    return SortWithBlockNode_.create(root, snippet5);
                                }
                            }
                        }
                    }
                    // Reached when the receiver is not a DynamicObject, or the second argument is
                    // neither NotProvided nor a DynamicObject, or a very-short limit was hit.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SortNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.SortNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SortNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortNull(DynamicObject, Object)", value = ArrayNodes.SortNode.class)
            private static final class SortNullNode_ extends BaseNode_ {

                SortNullNode_(SortNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only empty arrays take this node; the second argument is passed through
                    // whatever it is.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((ArrayGuards.isEmptyArray(arguments0Value_))) {
                            return root.sortNull(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortNullNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortVeryShort(VirtualFrame, DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.SortNode.class)
            private static final class SortVeryShortNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                SortVeryShortNode_(SortNodeGen root, ArrayStrategy strategy) {
                    super(root, 2);
                    this.strategy = strategy;
                }

                /**
                 * Identity for very-short sorts requires the same guards as execution: no block,
                 * non-empty, small, and a matching strategy.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(ArrayGuards.isEmptyArray(arguments0Value_)) && root.isSmall(arguments0Value_) && strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_))) && root.isSmall(arguments0Value_) && strategy.matches(arguments0Value_)) {
                            return root.sortVeryShort(frameValue, arguments0Value_, arguments1Value_, strategy);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, ArrayStrategy strategy) {
                    return new SortVeryShortNode_(root, strategy);
                }

            }

            @GeneratedBy(methodName = "sortLargeArray(VirtualFrame, DynamicObject, NotProvided, SnippetNode)", value = ArrayNodes.SortNode.class)
            private static final class SortLargeArrayNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                SortLargeArrayNode_(SortNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        // Only non-empty arrays that are not small take this path; small ones
                        // belong to the very-short specialization.
                        if (!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(root.isSmall(arguments0Value_))) {
                            return root.sortLargeArray(frameValue, arguments0Value_, arguments1Value_, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, SnippetNode snippetNode) {
                    return new SortLargeArrayNode_(root, snippetNode);
                }

            }

            @GeneratedBy(methodName = "sortObjectWithBlock(DynamicObject, DynamicObject)", value = ArrayNodes.SortNode.class)
            private static final class SortObjectWithBlockNode_ extends BaseNode_ {

                SortObjectWithBlockNode_(SortNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && ArrayGuards.isObjectArray(arguments0Value_))) {
                            return root.sortObjectWithBlock(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root) {
                    return new SortObjectWithBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "sortWithBlock(VirtualFrame, DynamicObject, DynamicObject, SnippetNode)", value = ArrayNodes.SortNode.class)
            private static final class SortWithBlockNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippet;

                SortWithBlockNode_(SortNodeGen root, SnippetNode snippet) {
                    super(root, 5);
                    this.snippet = snippet;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Non-object storages with a block go through the snippet; object storages
                        // are handled by SortObjectWithBlockNode_ at an earlier index.
                        if ((!(ArrayGuards.isEmptyArray(arguments0Value_)) && !(ArrayGuards.isObjectArray(arguments0Value_)))) {
                            return root.sortWithBlock(frameValue, arguments0Value_, arguments1Value_, snippet);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SortNodeGen root, SnippetNode snippet) {
                    return new SortWithBlockNode_(root, snippet);
                }

            }

        }
    }

}
