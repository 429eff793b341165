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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory
{
    @GeneratedBy(ArrayNodes.InjectNode.class)
    public static final class InjectNodeFactory implements NodeFactory<ArrayNodes.InjectNode>
    {

        @GeneratedBy(ArrayNodes.InjectNode.class)
        public static final class InjectNodeGen extends ArrayNodes.InjectNode implements SpecializedNode
        {

            @GeneratedBy( methodName = "injectWithInitial(VirtualFrame, DynamicObject, Object, NotProvided, DynamicObject, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectWithInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectWithInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    // The index passed to super fixes this specialization's place in the chain;
                    // the inject specializations here use 3 to 8, in the order their methods are
                    // declared.
                    super( root, 3 );
                    this.strategy = strategy;
                }

                /**
                 * Tells the DSL whether an existing node already covers these arguments, so an
                 * equal specialization is not added twice; it repeats the guards of execute_.
                 */
                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // The non-empty check keeps this specialization apart from
                        // injectSymbolEmptyArray; wasProvided on the second argument separates it
                        // from injectNoInitial, whose second argument must be NotProvided.
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return root.injectWithInitial( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectWithInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectNoInitial(VirtualFrame, DynamicObject, NotProvided, NotProvided, DynamicObject, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectNoInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectNoInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 4 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // No initial value: both middle arguments are NotProvided and the fourth
                        // carries the block, so the receiver must not be empty.
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided && arguments3Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        if ( strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectNoInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectSymbolEmptyArray(VirtualFrame, DynamicObject, Object, DynamicObject, NotProvided)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolEmptyArrayNode_ extends BaseNode_
            {

                InjectSymbolEmptyArrayNode_( InjectNodeGen root )
                {
                    super( root, 5 );
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Matches only an empty receiver, with a Symbol as third argument and an
                        // initial value given; the non-empty symbol cases need a matching strategy
                        // instead.
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards.wasProvided( arguments1Value ) )
                        {
                            return root.injectSymbolEmptyArray( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_ );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root )
                {
                    return new InjectSymbolEmptyArrayNode_( root );
                }
            }

            @GeneratedBy( methodName = "injectSymbolEmptyArrayNoInitial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolEmptyArrayNoInitialNode_ extends BaseNode_
            {

                InjectSymbolEmptyArrayNoInitialNode_( InjectNodeGen root )
                {
                    super( root, 6 );
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Empty receiver with a Symbol as second argument and no initial value;
                        // the fourth argument must be NotProvided, so a block cannot be passed
                        // here too.
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectSymbolEmptyArrayNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_ );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root )
                {
                    return new InjectSymbolEmptyArrayNoInitialNode_( root );
                }
            }

            @GeneratedBy( methodName = "injectSymbolWithInitial(VirtualFrame, DynamicObject, Object, DynamicObject, NotProvided, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolWithInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectSymbolWithInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 7 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        DynamicObject arguments2Value_ = ( (DynamicObject) arguments2Value );
                        // Same as injectWithInitial but with a Symbol in place of a block: the
                        // third argument must be a Symbol and the fourth NotProvided.
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards
                                .wasProvided( arguments1Value ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if ( RubyGuards.isRubySymbol( arguments2Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) && RubyGuards
                                .wasProvided( arguments1Value ) )
                        {
                            return root.injectSymbolWithInitial( frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectSymbolWithInitialNode_( root, strategy );
                }
            }

            @GeneratedBy( methodName = "injectSymbolNoInitial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, NotProvided, ArrayStrategy)", value = ArrayNodes.InjectNode.class)
            private static final class InjectSymbolNoInitialNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;

                InjectSymbolNoInitialNode_( InjectNodeGen root, ArrayStrategy strategy )
                {
                    super( root, 8 );
                    this.strategy = strategy;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        DynamicObject arguments1Value_ = ( (DynamicObject) arguments1Value );
                        // Symbol in the second argument and nothing after it; the receiver must
                        // match the cached strategy and not be empty.
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided && arguments3Value instanceof NotProvided )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if ( RubyGuards.isRubySymbol( arguments1Value_ ) && strategy.matches( arguments0Value_ ) && !ArrayGuards.isEmptyArray( arguments0Value_ ) )
                        {
                            return root.injectSymbolNoInitial( frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, strategy );
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value,arguments2Value,arguments3Value);
                }

                static BaseNode_ create( InjectNodeGen root, ArrayStrategy strategy )
                {
                    return new InjectSymbolNoInitialNode_( root, strategy );
                }
            }

        }
    }

    @GeneratedBy(ArrayNodes.MapNode.class)
    public static final class MapNodeFactory implements NodeFactory<ArrayNodes.MapNode>
    {

        private MapNodeFactory()
        {
        }

        @Override
        public Class<ArrayNodes.MapNode> getNodeClass()
        {
            return ArrayNodes.MapNode.class;
        }

        @Override
        public List getExecutionSignature()
        {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures()
        {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.MapNode createNode(Object... arguments)
        {
            // Exactly one argument is accepted; a null array is allowed and leads to both child
            // slots being null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[]))
            {
                return create((RubyNode[]) arguments[0]);
            }
            else
            {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily with no locking, so two threads racing here may each
         * build one; both are equivalent.
         */
        public static NodeFactory<ArrayNodes.MapNode> getInstance()
        {
            if (mapNodeFactoryInstance == null)
            {
                mapNodeFactoryInstance = new MapNodeFactory();
            }
            return mapNodeFactoryInstance;
        }

        private static MapNodeFactory mapNodeFactoryInstance;

        public static ArrayNodes.MapNode create(RubyNode[] arguments)
        {
            return new MapNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.MapNode.class)
        public static final class MapNodeGen extends ArrayNodes.MapNode implements SpecializedNode
        {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private MapNodeGen(RubyNode[] arguments)
            {
                // A missing or short argument array leaves the child null; execute would then fail
                // when it reads that child.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized; the first call specializes it through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost()
            {
                // The reported cost is that of the current specialization chain, so it changes as
                // the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue)
            {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue)
            {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode()
            {
                return specialization_;
            }

            @Override
            public Node deepCopy()
            {
                // A copied tree still holds nodes whose root points at the original, so updateRoot
                // repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private abstract static class BaseNode_ extends SpecializationNode
            {

                /**
                 * CompilationFinal lets the compiler treat root as constant; it is only reassigned
                 * through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected MapNodeGen root;

                BaseNode_(MapNodeGen root, int index)
                {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node value)
                {
                    this.root = (MapNodeGen) value;
                }

                protected final Node[] getSuppliedChildren()
                {
                    // The children are returned in execution order: receiver first, then block.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return execute_( (VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue)
                {
                    // The receiver is evaluated before the block, so side effects happen in that
                    // order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue)
                {
                    // The result is discarded, but both children and the specialization still run.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    // Both the receiver and the block must be DynamicObjects; any other case
                    // returns null and gets no map specialization.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The strategy is derived from the receiver and checked against it at
                        // once; the node built here only handles receivers whose storage later
                        // matches this same strategy.
                        ArrayStrategy newStrategy = ArrayStrategy.of(arguments0Value_);
                        if (newStrategy.matches(arguments0Value_))
                        {
                            ArrayBuilderNode newArrayBuilder = ArrayBuilderNode.create();
                            SpecializationNode specialization = MapNode_.create(root, newStrategy, newArrayBuilder);
                            // Caps how many map specializations of the same kind can sit in the
                            // chain; from the 25th on, no new node is built and null is returned,
                            // so the node goes generic instead of growing without bound.
                            if (countSame(specialization) < 25)
                            {
                                return specialization;
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic()
                {
                    // Once more than one specialization is in use, this node sits at the head of
                    // the chain and only forwards calls.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext()
                {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_
            {

                UninitializedNode_(MapNodeGen root)
                {
                    // Integer.MAX_VALUE sorts this node last, so every specialization is inserted
                    // ahead of the catch-all that triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root)
                {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_
            {

                PolymorphicNode_(MapNodeGen root)
                {
                    // Index 0 keeps the polymorphic head in front of every specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    // The ordinary merge runs first and its result is then folded into the
                    // polymorphic chain.
                    return polymorphicMerge( newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value)
                {
                    return getNext().execute_(frameValue, arguments0Value,arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root)
                {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy( methodName = "map(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.MapNode.class)
            private static final class MapNode_ extends BaseNode_
            {

                private final ArrayStrategy strategy;
                /**
                 * Each map specialization owns its own builder as a child, so builder state is
                 * never shared between strategies.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilder;

                MapNode_( MapNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder )
                {
                    super( root, 1 );
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                public boolean isIdentical( SpecializationNode other_, Frame frameValue, Object arguments0Value, Object arguments1Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = ( (DynamicObject) arguments0Value );
                        // Only the strategy decides identity; the builder is not compared, so two
                        // nodes that differ only in builder count as the same.
                        if ( strategy.matches( arguments0Value_ ) )
                        {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object arguments0Value, Object arguments1Value )
                {
                    if ( arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject )
                    {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ( strategy.matches( arguments0Value_ ) )
                        {
                            // A receiver whose storage no longer matches this strategy falls
                            // through to the next node in the chain instead of being handled with
                            // the wrong storage layout.
                            return root.map( frameValue, arguments0Value_, arguments1Value_, strategy, arrayBuilder );
                        }
                    }
                    return getNext().execute_( frameValue, arguments0Value, arguments1Value );
                }

                static BaseNode_ create( MapNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder )
                {
                    return new MapNode_( root, strategy, arrayBuilder );
                }
            }
        }
    }

}
