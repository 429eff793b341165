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
import org.jruby.truffle.language.SnippetNode;

/**
 * Node factories for the Truffle POSIX nodes; each nested factory builds a root node whose
 * behaviour is held by a chain of specialization nodes that it rewrites at run time.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
    public static final class GetSockOptNodeFactory implements NodeFactory<TrufflePosixNodes.GetSockOptNode> {

        @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
        public static final class GetSockOptNodeGen extends TrufflePosixNodes.GetSockOptNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;

            @GeneratedBy(methodName = "getSockOptionsSymbols(VirtualFrame, int, DynamicObject, DynamicObject, DynamicObject, DynamicObject, SnippetNode)", value = TrufflePosixNodes.GetSockOptNode.class)
            private static final class GetSockOptionsSymbolsNode_ extends BaseNode_ {

                @Child private SnippetNode snippetNode;

                private final Class<?> arguments0ImplicitType;

                /**
                 * Records the implicit integer class of the first value that matched, so this node
                 * only serves later values of that same representation; a value of another
                 * representation falls to the next node in the chain.
                 */
                GetSockOptionsSymbolsNode_(GetSockOptNodeGen root, Object arguments0Value, SnippetNode snippetNode) {
                    // Index 2 gives this specialization's order in the chain relative to the other
                    // specializations of this node.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances are only the same specialization when they also captured the
                    // same implicit integer class, so a second representation gets its own node
                    // and the first is not overwritten.
                    return super.isSame(other) && arguments0ImplicitType == ((GetSockOptionsSymbolsNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the captured class is int, the child is asked for an int directly;
                        // any other value raises UnexpectedResultException and execution leaves
                        // the fast path.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        // e.getResult() carries the value the child actually produced, so the next
                        // node receives it unchanged and the child is not executed a second time.
                        return getNext().executeInt_(frameValue, e.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }

                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, e.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }

                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, e.getResult(), arguments3Value, arguments4Value);
                    }

                    DynamicObject arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        Object arguments4Value = root.arguments4_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, e.getResult(), arguments4Value);
                    }

                    DynamicObject arguments4Value_;
                    try {
                        arguments4Value_ = root.arguments4_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, e.getResult());
                    }

                    // Typed reads only prove the values are DynamicObjects; the guards also
                    // require two symbols followed by two pointers before getSockOptionsSymbols
                    // may run.
                    if (RubyGuards.isRubySymbol(arguments1Value_) && RubyGuards.isRubySymbol(arguments2Value_)
                            && RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                        return root.getSockOptionsSymbols(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, snippetNode);
                    }
                    // Values of the right Java types that fail the Ruby guards go to the next node
                    // rather than raising an error here.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Generic entry taking already evaluated values, used when an earlier node has
                    // bailed out; it re-checks both the types and the guards because nothing has
                    // been proven about these values.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)
                            && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject
                            && arguments3Value instanceof DynamicObject && arguments4Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        DynamicObject arguments4Value_ = (DynamicObject) arguments4Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_) && RubyGuards.isRubySymbol(arguments2Value_)
                                && RubyGuards.isRubyPointer(arguments3Value_) && RubyGuards.isRubyPointer(arguments4Value_)) {
                            return root.getSockOptionsSymbols(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, snippetNode);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(GetSockOptNodeGen root, Object arguments0Value, SnippetNode snippetNode) {
                    return new GetSockOptionsSymbolsNode_(root, arguments0Value, snippetNode);
                }
            }

        }

    }

    @GeneratedBy(TrufflePosixNodes.CloseNode.class)
    public static final class CloseNodeFactory implements NodeFactory<TrufflePosixNodes.CloseNode> {

        private static CloseNodeFactory closeNodeFactoryInstance;

        private CloseNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.CloseNode> getNodeClass() {
            return TrufflePosixNodes.CloseNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] { RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class[] { RubyNode[].class }) });
        }

        @Override
        public TrufflePosixNodes.CloseNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null; any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton without synchronisation, so two threads racing here can each
         * build an instance.
         */
        public static NodeFactory<TrufflePosixNodes.CloseNode> getInstance() {
            if (closeNodeFactoryInstance == null) {
                closeNodeFactoryInstance = new CloseNodeFactory();
            }
            return closeNodeFactoryInstance;
        }

        public static TrufflePosixNodes.CloseNode create(RubyNode[] arguments) {
            return new CloseNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.CloseNode.class)
        public static final class CloseNodeGen extends TrufflePosixNodes.CloseNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private CloseNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child unset, and reading the operand
                // later needs that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized; the first execution specializes it according to
                // the value it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost follows the current specialization, so it changes as the chain is
             * rewritten.
             */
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point back to the copy; otherwise
                // the copied nodes would keep reading the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.CloseNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat the root as a constant; setRoot
                 * changes it only when the chain is attached to a new root.
                 */
                @CompilerDirectives.CompilationFinal protected CloseNodeGen root;

                BaseNode_(CloseNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CloseNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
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
                    // Unboxes the result of execute; every executeInt_ in this chain returns int,
                    // so the cast holds unless a subclass's execute returns something else.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // close(int) is the only specialization; a value that is not an implicit
                    // integer produces no node, and the uninitialized node then reports that no
                    // specialization applies.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return CloseNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Executes the argument child, remembering on first run whether it yields int values
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        // No type has been recorded yet, so this execution must run in the
                        // interpreter and invalidate compiled code before it learns the type.
                        if (arguments0Type_ == null) {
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
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException e) {
                        // The int path failed; falling back to Object stops later executions from
                        // repeating a speculation that was wrong, and the value already produced
                        // is returned, not recomputed.
                        root.arguments0Type_ = Object.class;
                        return e.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.CloseNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CloseNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, where it
                    // catches every value the specializations before it reject.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized() builds a specialization from this value, inserts it into the
                    // chain, and returns its result.
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CloseNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.CloseNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CloseNodeGen root) {
                    // Index 0 puts the polymorphic node at the head once more than one
                    // specialization exists.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges new specializations into the existing chain rather than replacing it,
                    // so representations already handled keep their nodes.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluates the argument once and sends it along the chain, leaving the first
                    // matching node to handle it.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CloseNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "close(int)", value = TrufflePosixNodes.CloseNode.class)
            private static final class CloseNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                CloseNode_(CloseNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // An int argument here runs the typed executeInteger path below; any other
                    // implicit integer class goes through the generic read followed by a
                    // conversion.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((CloseNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        // When the argument is not the expected integer representation, the value
                        // already read goes to the next node, which can end in respecialization.
                        return getNext().executeInt_(frameValue, e.getResult());
                    }
                    return root.close(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Applies the same representation check as the fast path, so this node only
                    // accepts the implicit integer class it captured.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.close(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CloseNodeGen root, Object arguments0Value) {
                    return new CloseNode_(root, arguments0Value);
                }
            }

        }

    }

}
