package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Factories for the TimeNodes node classes. Each factory is a lazily created singleton, and each
 * builds one node class.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.AddInternalNode.class)
    public static final class AddInternalNodeFactory implements NodeFactory<TimeNodes.AddInternalNode> {

        private AddInternalNodeFactory() {
        }

        @Override
        public Class<TimeNodes.AddInternalNode> getNodeClass() {
            return TimeNodes.AddInternalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes three children: a time object and two values used as longs.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.AddInternalNode createNode(Object... arguments) {
            // Accepts only a single RubyNode[] or a single null. Any other shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.AddInternalNode> getInstance() {
            if (addInternalNodeFactoryInstance == null) {
                addInternalNodeFactoryInstance = new AddInternalNodeFactory();
            }
            return addInternalNodeFactoryInstance;
        }

        private static AddInternalNodeFactory addInternalNodeFactoryInstance;

        public static TimeNodes.AddInternalNode create(RubyNode[] arguments) {
            return new AddInternalNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.AddInternalNode}.
         */
        @GeneratedBy(TimeNodes.AddInternalNode.class)
        public static final class AddInternalNodeGen extends TimeNodes.AddInternalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private AddInternalNodeGen(RubyNode[] arguments) {
                // A null array or one with fewer than three entries leaves the missing children
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the original node until its root
                // fields are updated to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected AddInternalNodeGen root;

                BaseNode_(AddInternalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (AddInternalNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the arguments0..2 parameters used throughout.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    // The frame passed in here is always a VirtualFrame during execution, which
                    // makes the cast valid.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // executeDynamicObject_ always returns a DynamicObject, so this cast cannot
                    // fail for a value that reaches it.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    // Only a DynamicObject followed by two values accepted as implicit longs (int
                    // or long) selects the addInternal specialization. Returning null signals that
                    // no specialization matches these values.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value)) && (RubyTypesGen.isImplicitLong(arguments2Value))) {
                        return AddInternalNode_.create(root, arguments1Value, arguments2Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // The cached child type is read once into a local, so a concurrent update does
                    // not change the branch taken partway through.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                        	CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object so that if the child throws, the finally block
                            // still records the generic type. Later calls then skip the typed
                            // paths.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type =  Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickening has finally failed, we can only generalize now
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == long.class) {
                            return root.arguments2_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                        	CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type =  Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // quickening has finally failed, we can only generalize now
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddInternalNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps this node behind every real
                    // specialization. Reaching it means no cached node accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TimeNodes.AddInternalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddInternalNodeGen root) {
                    // Index 0 places this node at the head of the chain, in front of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode,Frame frameValue,Object arguments0Value,Object arguments1Value,Object arguments2Value) {
                    // A new specialization is merged into the chain that follows this head, not
                    // put in place of it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no logic of its own; the specializations after it do the work.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "addInternal(DynamicObject, long, long)", value = TimeNodes.AddInternalNode.class)
            private static final class AddInternalNode_ extends BaseNode_ {

                /**
                 * Records whether each long argument arrived as an int or a long. The fast path
                 * then calls the matching typed execute. For example, an int 5 is read with
                 * executeInteger and widened to 5L.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                AddInternalNode_(AddInternalNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Index 1 orders this specialization after the polymorphic head and before the
                    // uninitialized tail.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if both argument sources match. A call
                    // site that sees an int and later a long second argument therefore gets two
                    // entries in the chain, not one.
                    return super.isSame(other) && arguments1ImplicitType == ((AddInternalNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((AddInternalNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // The source type is neither int nor long here. The profiled generic
                            // path is used, and the value must still convert under the recorded
                            // implicit type.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third child still runs before falling back, so no child is skipped
                        // or run twice.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    long arguments2Value_;
                    try {
                        if (arguments2ImplicitType == long.class) {
                            arguments2Value_ = root.arguments2_.executeLong(frameValue);
                        } else if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = RubyTypes.promoteToLong(root.arguments2_.executeInteger(frameValue));
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitLong(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value is already a long. It is passed boxed along with the
                        // unexpected third value.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    return root.addInternal(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Already-evaluated values are checked against the recorded source types
                    // rather than any implicit long. A mismatch passes them to the next node in
                    // the chain.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.addInternal(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(AddInternalNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new AddInternalNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

    }

    @GeneratedBy(TimeNodes.DupInternalNode.class)
    public static final class DupInternalNodeFactory implements NodeFactory<TimeNodes.DupInternalNode> {

        private DupInternalNodeFactory() {
        }

        @Override
        public Class<TimeNodes.DupInternalNode> getNodeClass() {
            return TimeNodes.DupInternalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes two children, and both must produce DynamicObjects.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.DupInternalNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.DupInternalNode> getInstance() {
            if (dupInternalNodeFactoryInstance == null) {
                dupInternalNodeFactoryInstance = new DupInternalNodeFactory();
            }
            return dupInternalNodeFactoryInstance;
        }

        private static DupInternalNodeFactory dupInternalNodeFactoryInstance;

        public static TimeNodes.DupInternalNode create(RubyNode[] arguments) {
            return new DupInternalNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.DupInternalNode}.
         */
        @GeneratedBy(TimeNodes.DupInternalNode.class)
        public static final class DupInternalNodeGen extends TimeNodes.DupInternalNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DupInternalNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // A single path with no specialization chain, so the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return dup(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag is CompilationFinal. Only the first unsupported case invalidates
                // compiled code; later ones just build the exception.
                if (!seenUnsupported0) {
                	CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

        }

    }

    @GeneratedBy(TimeNodes.GmTimeNode.class)
    public static final class GmTimeNodeFactory implements NodeFactory<TimeNodes.GmTimeNode> {

        private GmTimeNodeFactory() {
        }

        @Override
        public Class<TimeNodes.GmTimeNode> getNodeClass() {
            return TimeNodes.GmTimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes a single child, which must produce a DynamicObject.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.GmTimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.GmTimeNode> getInstance() {
            if (gmTimeNodeFactoryInstance == null) {
                gmTimeNodeFactoryInstance = new GmTimeNodeFactory();
            }
            return gmTimeNodeFactoryInstance;
        }

        private static GmTimeNodeFactory gmTimeNodeFactoryInstance;

        public static TimeNodes.GmTimeNode create(RubyNode[] arguments) {
            return new GmTimeNodeGen(arguments);
        }

        /**
         * Implementation for {@link TimeNodes.GmTimeNode}.
         */
        @GeneratedBy(TimeNodes.GmTimeNode.class)
        public static final class GmTimeNodeGen extends TimeNodes.GmTimeNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GmTimeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any result other than a DynamicObject is rejected; there is no fallback
                    // specialization.
                    throw unsupported(ex.getResult());
                }
                return localtime(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Invalidates compiled code only once, when the CompilationFinal flag first
                // changes.
                if (!seenUnsupported0) {
                	CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }

    }

}
