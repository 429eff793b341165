package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.StringCachingGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(StringNodes.class)
public final class StringNodesFactory {
    @GeneratedBy(StringNodes.UnpackNode.class)
    public static final class UnpackNodeFactory extends NodeFactoryBase<StringNodes.UnpackNode> {

        private static UnpackNodeFactory unpackNodeFactoryInstance;

        private UnpackNodeFactory() {
            super(StringNodes.UnpackNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public StringNodes.UnpackNode createNode(Object... arguments) {
            // This accepts exactly the context, source section and child array, and each of them
            // may be null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        /**
         * The instance is created lazily with no synchronization. Two threads racing here can each
         * build one, but the factories they get act the same.
         */
        public static NodeFactory<StringNodes.UnpackNode> getInstance() {
            if (unpackNodeFactoryInstance == null) {
                unpackNodeFactoryInstance = new UnpackNodeFactory();
            }
            return unpackNodeFactoryInstance;
        }
    
        public static StringNodes.UnpackNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new org.jruby.truffle.nodes.core.StringNodesFactory.UnpackNodeFactory.UnpackNodeGen(context, sourceSection, arguments);
        }
    
        @GeneratedBy(StringNodes.UnpackNode.class)
        public static final class UnpackNodeGen extends StringNodes.UnpackNode implements SpecializedNode {
            @CompilerDirectives.CompilationFinal private boolean excludeUnpackCached_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;
        
            private UnpackNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or short arguments array leaves that child null. That only fails
                // later, when execute reads the child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) (arguments[0])) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) (arguments[1])) : null;
                this.specialization_ = UninitializedNode_.create(this);
            }
        
            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                // After a deep copy, the specialization chain's root references are pointed at the
                // copy instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(StringNodes.UnpackNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
            
                @CompilerDirectives.CompilationFinal protected UnpackNodeGen root;
            
                BaseNode_(UnpackNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
            
                protected final void setRoot(Node root) {
                    this.root = ((UnpackNodeGen) root);
                }
            
                /**
                 * The order here matches the order of the execute_ parameters: receiver first,
                 * then format.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }
            
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }
            
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
            
                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the format argument, keeping Ruby's
                    // left-to-right evaluation order.
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but every argument and the unpack itself still run
                    // for their side effects.
                    execute(frameValue);
                }
            
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        if (((arguments1Value instanceof DynamicObject))) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The format's bytes are privatized here so later edits to the Ruby
                            // String cannot change the key this specialization compares against.
                            ByteList cachedFormat1 = StringCachingGuards.privatizeByteList(arguments1Value_);
                            // Only a Ruby String whose bytes still equal the privatized copy gets
                            // a cached call target, and only while no uncached node has been
                            // created. A cached node is kept only if fewer than getCacheLimit()
                            // nodes of the same kind exist in the chain. With a limit of 8, the
                            // ninth distinct format string skips this branch and falls through to
                            // the uncached node below.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat1) && !root.excludeUnpackCached_) {
                                DirectCallNode callUnpackNode1 = DirectCallNode.create(root.compileFormat(arguments1Value_));
                                SpecializationNode s = UnpackCachedNode_.create(root, cachedFormat1, callUnpackNode1);
                                // This comparison counts the candidate's equals already in the
                                // chain, so the limit covers cached formats only and not other
                                // specializations.
                                if (countSame(s) < root.getCacheLimit()) {
                                    return s;
                                }
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                IndirectCallNode callUnpackNode2 = IndirectCallNode.create();
                                // Setting this flag first means no new cached node is ever created
                                // for this root again. Every later String format then goes through
                                // the indirect call.
                                root.excludeUnpackCached_ = true;
                                return UnpackUncachedNode_.create(root, callUnpackNode2);
                            }
                        }
                        // Boolean, int, long and nil are tested only after the DynamicObject
                        // branch. A DynamicObject format that is not a Ruby String still reaches
                        // the Object case at the end.
                        if (((arguments1Value instanceof Boolean))) {
                            return Unpack0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Unpack1Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Unpack2Node_.create(root, arguments1Value);
                        }
                        if (root.isNil(arguments1Value)) {
                            return UnpackNilNode_.create(root);
                        }
                        // This guard is the exact complement of the String, boolean, int, long and
                        // nil cases, so an argument never matches both this node and one of them.
                        // Any change to those guards must be mirrored here and in Unpack3Node_.
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isBoolean(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !root.isNil(arguments1Value)) {
                            return Unpack3Node_.create(root);
                        }
                    }
                    // A receiver that is not a DynamicObject matches no specialization, so null is
                    // returned here.
                    return null;
                }
            
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            
                protected final BaseNode_ getNext() {
                    return ((BaseNode_) (next));
                }
            
                /**
                 * This reads the second argument while remembering the first primitive kind it
                 * produced. Later reads then use the matching typed execute method and avoid
                 * boxing.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == boolean.class) {
                            return root.arguments1_.executeBoolean(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong(((VirtualFrame) frameValue));
                        }
                        // On the first read the type is not yet known. The node leaves compiled
                        // code, executes generically and records boolean, int, long or Object from
                        // the value it gets back.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            
            }
        
            /**
             * This is the chain's starting state. Its index, Integer.MAX_VALUE, orders it after
             * every real specialization, and executing it specializes the node from the values
             * seen.
             */
            @GeneratedBy(StringNodes.UnpackNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
            
                UninitializedNode_(UnpackNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new UninitializedNode_(root);
                }
            
            }
        
            /**
             * With index 0 this node sits first when several specializations are active. It only
             * forwards to the next node in the chain.
             */
            @GeneratedBy(StringNodes.UnpackNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
            
                PolymorphicNode_(UnpackNodeGen root) {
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
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackCached(VirtualFrame, DynamicObject, DynamicObject, ByteList, DirectCallNode)", value = StringNodes.UnpackNode.class)
            private static final class UnpackCachedNode_ extends BaseNode_ {
            
                @Child private DirectCallNode callUnpackNode;
                private final ByteList cachedFormat;
            
                UnpackCachedNode_(UnpackNodeGen root, ByteList cachedFormat, DirectCallNode callUnpackNode) {
                    super(root, 1);
                    this.cachedFormat = cachedFormat;
                    this.callUnpackNode = callUnpackNode;
                }
            
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once the uncached node is added it handles every String format these cached
                    // nodes handle, so the existing cached nodes are removed from the chain.
                    if (newNode.getClass() == UnpackUncachedNode_.class) {
                        removeSame("Contained by unpackUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }
            
                /**
                 * Two cached nodes count as the same entry when their cached format bytes equal
                 * the incoming String. This stops a duplicate from being created for a format that
                 * is already cached.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat)) {
                            return true;
                        }
                    }
                    return false;
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // If the format differs from the cached bytes, the call falls through to the
                    // next node instead of running the wrong compiled format.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.byteListsEqual(arguments1Value_, cachedFormat)) {
                            return root.unpackCached(frameValue, arguments0Value_, arguments1Value_, cachedFormat, callUnpackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, ByteList cachedFormat, DirectCallNode callUnpackNode) {
                    return new UnpackCachedNode_(root, cachedFormat, callUnpackNode);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)", value = StringNodes.UnpackNode.class)
            private static final class UnpackUncachedNode_ extends BaseNode_ {
            
                @Child private IndirectCallNode callUnpackNode;
            
                UnpackUncachedNode_(UnpackNodeGen root, IndirectCallNode callUnpackNode) {
                    super(root, 2);
                    this.callUnpackNode = callUnpackNode;
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.unpackUncached(frameValue, arguments0Value_, arguments1Value_, callUnpackNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, IndirectCallNode callUnpackNode) {
                    return new UnpackUncachedNode_(root, callUnpackNode);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, boolean)", value = StringNodes.UnpackNode.class)
            private static final class Unpack0Node_ extends BaseNode_ {
            
                Unpack0Node_(UnpackNodeGen root) {
                    super(root, 3);
                }
            
                /**
                 * This fast path reads the receiver and the flag with typed execute methods. If
                 * either value has an unexpected kind, the values read so far go down the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    boolean arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof Boolean))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        boolean arguments1Value_ = (boolean) arguments1Value;
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new Unpack0Node_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, int)", value = StringNodes.UnpackNode.class)
            private static final class Unpack1Node_ extends BaseNode_ {
            
                /**
                 * This records which implicit source type produced the int. Nodes built from
                 * different source types are not merged.
                 */
                private final Class<?> arguments1ImplicitType;
            
                Unpack1Node_(UnpackNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // getImplicitIntegerClass fixes the accepted source class at creation time.
                    // Later values of a different implicit class miss this node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }
            
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Unpack1Node_) other).arguments1ImplicitType;
                }
            
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the source type is int itself, it is read directly. Other implicit
                        // sources are read generically and converted through RubyTypesGen.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, Object arguments1Value) {
                    return new Unpack1Node_(root, arguments1Value);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, long)", value = StringNodes.UnpackNode.class)
            private static final class Unpack2Node_ extends BaseNode_ {
            
                private final Class<?> arguments1ImplicitType;
            
                Unpack2Node_(UnpackNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    // This does the same as in Unpack1Node_, but for implicit long sources.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }
            
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Unpack2Node_) other).arguments1ImplicitType;
                }
            
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is read as an int and widened to long, so no boxing or
                            // generic read is needed.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject)) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.unpack(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root, Object arguments1Value) {
                    return new Unpack2Node_(root, arguments1Value);
                }
            
            }
        
            @GeneratedBy(methodName = "unpackNil(VirtualFrame, DynamicObject, Object)", value = StringNodes.UnpackNode.class)
            private static final class UnpackNilNode_ extends BaseNode_ {
            
                UnpackNilNode_(UnpackNodeGen root) {
                    super(root, 6);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The receiver must be a DynamicObject and the format nil. Anything else
                        // continues down the chain.
                        if (root.isNil(arguments1Value)) {
                            return root.unpackNil(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new UnpackNilNode_(root);
                }
            
            }
        
            @GeneratedBy(methodName = "unpack(VirtualFrame, DynamicObject, Object)", value = StringNodes.UnpackNode.class)
            private static final class Unpack3Node_ extends BaseNode_ {
            
                Unpack3Node_(UnpackNodeGen root) {
                    super(root, 7);
                }
            
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyString(arguments1Value) && !RubyGuards.isBoolean(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !root.isNil(arguments1Value)) {
                            return root.unpack(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }
            
                static BaseNode_ create(UnpackNodeGen root) {
                    return new Unpack3Node_(root);
                }
            
            }
        
        }
    }

}
