package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds one factory per C-extension conversion node. Each factory builds a node that adapts itself
 * to the argument types it actually sees at run time.
 */
@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.NUM2UINTNode.class)
    public static final class NUM2UINTNodeFactory implements NodeFactory<CExtNodes.NUM2UINTNode> {

        private NUM2UINTNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2UINTNode> getNodeClass() {
            return CExtNodes.NUM2UINTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public CExtNodes.NUM2UINTNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. Anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static NUM2UINTNodeFactory nUM2UINTNodeFactoryInstance;

        /**
         * Creates the factory on first request and returns the same instance after that.
         */
        public static NodeFactory<CExtNodes.NUM2UINTNode> getInstance() {
            if (nUM2UINTNodeFactoryInstance == null) {
                nUM2UINTNodeFactoryInstance = new NUM2UINTNodeFactory();
            }
            return nUM2UINTNodeFactoryInstance;
        }

        public static CExtNodes.NUM2UINTNode create(RubyNode[] arguments) {
            return new NUM2UINTNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.NUM2UINTNode.class)
        public static final class NUM2UINTNodeGen extends CExtNodes.NUM2UINTNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private NUM2UINTNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null. Only the first element is
                // used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                // After a copy, each specialization's root must point to the new node, not the
                // original. Otherwise its children and cached types would be shared.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2UINTNodeGen root;

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (NUM2UINTNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Exposes the one child so the specialization machinery can evaluate it when
                    // rebuilding the chain.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Lets the specialization machinery run a node on a value that was already
                    // evaluated, always through the int-returning path.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result, so the specialization must return an Integer
                    // here.
                    return (int) execute(frameValue);
                }

                BaseNode_(NUM2UINTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Only values accepted by RubyTypesGen.isImplicitInteger get a specialization. For
                 * anything else null is returned, and no node is added to the chain.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2uintNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the single argument using the type recorded for it on earlier calls. A
                 * null type means nothing has been seen yet. Int reads the child unboxed. Any
                 * other type reads it as a plain Object.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Writing arguments0Type_ changes a field the compiler treats as
                            // constant, so compiled code that relied on the old value must be
                            // dropped first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2UINTNodeGen root) {
                    return new UninitializedNode_(root);
                }

                UninitializedNode_(NUM2UINTNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, behind
                    // every specialization that gets created.
                    super(root, Integer.MAX_VALUE);
                }

            }

            @GeneratedBy(CExtNodes.NUM2UINTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Reads the argument once and hands it to the chain. Each specialization then
                    // checks the value itself and does not re-evaluate the child.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2UINTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

                PolymorphicNode_(NUM2UINTNodeGen root) {
                    // Index 0 puts the polymorphic node first. It then forwards each call to the
                    // chain after it.
                    super(root, 0);
                }

            }

            @GeneratedBy(methodName = "num2uint(int)", value = CExtNodes.NUM2UINTNode.class)
            private static final class Num2uintNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                /**
                 * Two nodes count as the same only if they also convert from the same implicit
                 * source class. An int-sourced node and a node from another source class therefore
                 * stay separate in the chain.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Num2uintNode_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * The fast path applies only when the first value seen was a real int. Then the
                 * child is read unboxed. Otherwise the value is read generically and converted
                 * with the implicit type fixed at creation.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.num2uint(arguments0Value_);
                }

                /**
                 * Handles a value that was already evaluated. If it no longer matches the implicit
                 * type fixed at creation, the call is passed down the chain.
                 */
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2uint(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2UINTNodeGen root, Object arguments1Value) {
                    return new Num2uintNode_(root, arguments1Value);
                }

                /**
                 * The implicit source class is taken from the value that caused this node to be
                 * created. Later values must convert from that same class.
                 */
                Num2uintNode_(NUM2UINTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

            }

        }

    }

    @GeneratedBy(CExtNodes.NUM2LONGNode.class)
    public static final class NUM2LONGNodeFactory implements NodeFactory<CExtNodes.NUM2LONGNode> {

        private NUM2LONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2LONGNode> getNodeClass() {
            return CExtNodes.NUM2LONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public CExtNodes.NUM2LONGNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static NUM2LONGNodeFactory nUM2LONGNodeFactoryInstance;

        public static NodeFactory<CExtNodes.NUM2LONGNode> getInstance() {
            if (nUM2LONGNodeFactoryInstance == null) {
                nUM2LONGNodeFactoryInstance = new NUM2LONGNodeFactory();
            }
            return nUM2LONGNodeFactoryInstance;
        }

        public static CExtNodes.NUM2LONGNode create(RubyNode[] arguments) {
            return new NUM2LONGNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.NUM2LONGNode.class)
        public static final class NUM2LONGNodeGen extends CExtNodes.NUM2LONGNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private NUM2LONGNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2LONGNodeGen root;

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (NUM2LONGNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxes the generic result, so the specialization must return a Long here.
                    return (long) execute(frameValue);
                }

                BaseNode_(NUM2LONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Order matters. Any value that passes the implicit-int test goes to
                 * num2long(int), even though the long check might also accept it. Num2long1Node_
                 * is only built for values that fail the int test.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2long0Node_.create(root, arguments0Value);
                    } else {
                        if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                            return Num2long1Node_.create(root, arguments0Value);
                        } else {
                            return null;
                        }
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Works like the NUM2UINT version with one more slot. The first value seen fixes
                 * the read path to int, long or Object. A mismatch later widens it to Object for
                 * good and keeps the returned value.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    if (_value instanceof Long) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return (long) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2LONGNodeGen root) {
                    return new UninitializedNode_(root);
                }

                UninitializedNode_(NUM2LONGNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

            }

            @GeneratedBy(CExtNodes.NUM2LONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2LONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }

                PolymorphicNode_(NUM2LONGNodeGen root) {
                    super(root, 0);
                }

            }

            @GeneratedBy(methodName = "num2long(int)", value = CExtNodes.NUM2LONGNode.class)
            private static final class Num2long0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Num2long0Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                /**
                 * Used only for values whose implicit class was fixed by the int test. The int is
                 * passed to num2long(int) and widened there, not in this node.
                 */
                public long executeLong(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the value is no longer int-compatible, it goes down the chain. That
                        // may reach the long specialization or the uninitialized node.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    return root.num2long(arguments0Value_);
                }

                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2long(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2LONGNodeGen root, Object arguments1Value) {
                    return new Num2long0Node_(root, arguments1Value);
                }

                Num2long0Node_(NUM2LONGNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

            }

            @GeneratedBy(methodName = "num2long(long)", value = CExtNodes.NUM2LONGNode.class)
            private static final class Num2long1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Num2long1Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                /**
                 * Tries three paths. A long child is read directly, and an int child is read
                 * unboxed and widened with RubyTypes.promoteToLong. Any other source is read
                 * generically and converted.
                 */
                public long executeLong(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else {
                            if (arguments0ImplicitType == int.class) {
                                // An int seen by this long specialization is widened rather than
                                // sent to the int node, because the source class was fixed as int
                                // when this node was made.
                                arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                            } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    return root.num2long(arguments0Value_);
                }

                /**
                 * Accepts any value that converts to long from the recorded source class.
                 * Otherwise the call is deferred to the next node.
                 */
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.num2long(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2LONGNodeGen root, Object arguments1Value) {
                    return new Num2long1Node_(root, arguments1Value);
                }

                Num2long1Node_(NUM2LONGNodeGen root, Object arguments0Value) {
                    // Index 2 puts this node after Num2long0Node_, which has index 1, so the int
                    // variant keeps its priority.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

            }

        }

    }

}
