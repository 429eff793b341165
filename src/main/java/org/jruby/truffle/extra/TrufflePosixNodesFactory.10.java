package org.jruby.truffle.extra;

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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.ReadlinkNode.class)
    public static final class ReadlinkNodeFactory implements NodeFactory<TrufflePosixNodes.ReadlinkNode> {

        private static ReadlinkNodeFactory readlinkNodeFactoryInstance;

        private ReadlinkNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ReadlinkNode> getNodeClass() {
            return TrufflePosixNodes.ReadlinkNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.ReadlinkNode createNode(Object... arguments) {
            // The factory takes only one argument, the children array or null; null gives a node
            // whose three children are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.ReadlinkNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may each create one; the instances behave the same.
            if (readlinkNodeFactoryInstance == null) {
                readlinkNodeFactoryInstance = new ReadlinkNodeFactory();
            }
            return readlinkNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ReadlinkNode create(RubyNode[] arguments) {
            return new ReadlinkNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ReadlinkNode.class)
        public static final class ReadlinkNodeGen extends TrufflePosixNodes.ReadlinkNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private ReadlinkNodeGen(RubyNode[] arguments) {
                // Missing entries of a short array leave the matching child null instead of
                // raising an index error.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain still points at the old root; updateRoot
                // points it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ReadlinkNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ReadlinkNodeGen root;

                BaseNode_(ReadlinkNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReadlinkNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This is the order in which the children are evaluated and later passed as
                    // arguments 0 to 2.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = (Object) executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The result is unboxed through Object, so a value that is not an Integer
                    // raises ClassCastException here.
                    return (int)(Object) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only a String, a Pointer and an implicit integer make a match; any other mix
                    // yields null, which leaves no specialization able to accept these values.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyString(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments1Value_))) {
                            return ReadlinkNode_.create(root, arguments2Value);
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

                protected final Object executeArguments2_(Frame frameValue) {
                    // The observed kind of the third argument is cached here: null means not yet
                    // seen, int.class means the child has produced only Integers so far,
                    // Object.class means it has produced something else and the generic path is
                    // used from then on.
                    final Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            // The first execution rewrites compiled state, so it leaves compiled
                            // code before recording the type; later runs in compiled code see a
                            // fixed value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = (Object) this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        }
                        return (Object) this.root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child returned a non-Integer while int was expected, so the cache
                        // widens to Object for good and the value already produced is passed on
                        // instead of executing the child a second time.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.ReadlinkNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadlinkNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain,
                    // below the readlink specialization (1) and the polymorphic head (0).
                    super(root, Integer.MAX_VALUE);
                }
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Reaching this node means nothing earlier accepted the arguments;
                    // uninitialized then specializes the chain through createNext and runs the
                    // call.
                    return (int)(Object) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ReadlinkNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.ReadlinkNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadlinkNodeGen root) {
                    super(root, 0);
                }
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The node heading a chain of several specializations, all the way down to the
                    // uninitialized end, has to take part in merging, so new specializations are
                    // fitted into the existing chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = (Object) executeArguments2_(frameValue);
                    // The head does no type checking of its own; it evaluates the children once
                    // and hands the values to the first real specialization.
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ReadlinkNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "readlink(DynamicObject, DynamicObject, int)", value = TrufflePosixNodes.ReadlinkNode.class)
            private static final class ReadlinkNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                /**
                 * The concrete class that the third argument arrived in is fixed at creation, so
                 * this node keeps accepting only values of that class; a value of another integer
                 * class goes down the chain.
                 */
                ReadlinkNode_(ReadlinkNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two readlink specializations count as the same only if they also agree on
                    // the implicit integer class, which allows one per class in the chain.
                    return super.isSame(other) && arguments2ImplicitType == ((ReadlinkNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Each child is run in its typed form first; on a type miss the values
                        // already computed and the remaining children's values go to the next
                        // node, so every child runs exactly once per call.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = (Object) this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = (Object) this.executeArguments2_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = (Object) this.executeArguments2_(frameValue);
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the cached class is int, the child is asked directly for an int and
                        // no boxing takes place; any other class is read generically and then
                        // converted.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = (Object) this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The type checks can pass while the guards fail, for example a DynamicObject
                    // that is not a Ruby String; such calls also go to the next node.
                    if ((RubyGuards.isRubyString(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments1Value_))) {
                        return this.root.readlink(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if ((RubyGuards.isRubyString(arguments0Value_)) && (RubyGuards.isRubyPointer(arguments1Value_))) {
                            return this.root.readlink(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ReadlinkNodeGen root, Object arguments2Value) {
                    return new ReadlinkNode_(root, arguments2Value);
                }

            }

        }
    }

}
