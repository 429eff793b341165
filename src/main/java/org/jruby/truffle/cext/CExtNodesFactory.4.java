package org.jruby.truffle.cext;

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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    /**
     * Factory for the node that applies fix2int to a single child argument; nodes it builds start
     * uninitialized and specialize on first execution.
     */
    @GeneratedBy(CExtNodes.FIX2INTNode.class)
    public static final class FIX2INTNodeFactory implements NodeFactory<CExtNodes.FIX2INTNode> {

        private FIX2INTNodeFactory() {
        }

        @Override
        public CExtNodes.FIX2INTNode createNode(Object... arguments) {
            // Exactly one argument is accepted, a RubyNode array or null; a null array yields a
            // node with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CExtNodes.FIX2INTNode> getNodeClass() {
            return CExtNodes.FIX2INTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Lazily created shared instance; the check-then-assign is not synchronized, so concurrent
         * first calls may each build a factory, which only costs an extra object.
         */
        private static FIX2INTNodeFactory fIX2INTNodeFactoryInstance;

        public static NodeFactory<CExtNodes.FIX2INTNode> getInstance() {
            if (fIX2INTNodeFactoryInstance == null) {
                fIX2INTNodeFactoryInstance = new FIX2INTNodeFactory();
            }
            return fIX2INTNodeFactoryInstance;
        }

        public static CExtNodes.FIX2INTNode create(RubyNode[] arguments) {
            return new FIX2INTNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.FIX2INTNode.class)
        public static final class FIX2INTNodeGen extends CExtNodes.FIX2INTNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private FIX2INTNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; an extra element past the first is
                // ignored.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                // Every node begins at the uninitialized specialization, which rewrites itself on
                // first execution.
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
                // A copied tree still has specialization nodes whose root points at the original;
                // updateRoot repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach its child and the cached
                 * argument type; reassigned by setRoot when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal FIX2INTNodeGen root;

                BaseNode_(FIX2INTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FIX2INTNodeGen) root;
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
                    // Unboxing cast; a result that is not an Integer would throw
                    // ClassCastException here rather than UnexpectedResultException.
                    return (int) (Integer) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values convertible to int get a specialization; null is returned for
                    // everything else, so no specialization handles such an argument.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Fix2intNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {

                        // The cached type picks the child's execute method: int avoids boxing,
                        // null means not yet profiled, anything else falls back to the generic
                        // execute.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Only the first execution with an unknown type reaches here; leaving
                            // compiled code is needed because the cached type below is
                            // compilation-final and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Any first value other than an Integer records Object, after
                                // which every later run takes the generic execute branch and the
                                // type never narrows again.
                                _type = _value instanceof Integer ? int.class : Object.class;
                                return _value;
                            } finally {
                                // Set in finally so that even if the child throws, the type is no
                                // longer null and the slow profiling path is not repeated on the
                                // next run.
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

            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2INTNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the specialization
                    // chain, after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain for this argument and runs it; the result is unboxed, so
                    // the fix2int specialization must return an int.
                    return (int) (Integer) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FIX2INTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2INTNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the concrete specializations,
                    // which it delegates to through next.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Runs the normal merge, then lets the polymorphic node wrap the result if
                    // more than one specialization now exists.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Evaluates the child once here, then hands the value down the chain so no
                    // specialization re-executes it.
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "fix2int(int)", value = CExtNodes.FIX2INTNode.class)
            private static final class Fix2intNode_ extends BaseNode_ {

                /**
                 * The implicit source type of the value that created this specialization; two
                 * instances count as the same only when this matches too.
                 */
                private final Class<?> arguments0ImplicitType;

                Fix2intNode_(FIX2INTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2intNode_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;

                    try {
                        // When the argument was exactly an int, ask the child for an int directly
                        // and skip boxing; other implicit sources go through the generic path and
                        // conversion.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned a value this specialization cannot take; pass it down
                        // the chain, which may add a new specialization.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }

                    return root.fix2int(arguments0Value_);
                }

                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value of a different implicit type falls through to the next node instead
                    // of being converted.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2int(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2INTNodeGen root, Object arguments0Value) {
                    return new Fix2intNode_(root, arguments0Value);
                }

            }
        }
    }

    /**
     * Factory for the node that applies fix2uint to a single child argument, with int and long
     * specializations.
     */
    @GeneratedBy(CExtNodes.FIX2UINTNode.class)
    public static final class FIX2UINTNodeFactory implements NodeFactory<CExtNodes.FIX2UINTNode> {

        private FIX2UINTNodeFactory() {
        }

        @Override
        public CExtNodes.FIX2UINTNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<CExtNodes.FIX2UINTNode> getNodeClass() {
            return CExtNodes.FIX2UINTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Lazily created shared instance, not synchronized; a race only builds a redundant
         * factory.
         */
        private static FIX2UINTNodeFactory fIX2UINTNodeFactoryInstance;

        public static NodeFactory<CExtNodes.FIX2UINTNode> getInstance() {
            if (fIX2UINTNodeFactoryInstance == null) {
                fIX2UINTNodeFactoryInstance = new FIX2UINTNodeFactory();
            }
            return fIX2UINTNodeFactoryInstance;
        }

        public static CExtNodes.FIX2UINTNode create(RubyNode[] arguments) {
            return new FIX2UINTNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.FIX2UINTNode.class)
        public static final class FIX2UINTNodeGen extends CExtNodes.FIX2UINTNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;

            private FIX2UINTNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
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

            /**
             * Both typed entry points can throw UnexpectedResultException when the chosen
             * specialization returns a boxed result of another type.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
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

            /**
             * Unboxes an int result or rethrows the value so the caller can fall back to the boxed
             * form.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Same as expectInteger for long results.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal FIX2UINTNodeGen root;

                BaseNode_(FIX2UINTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FIX2UINTNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return FIX2UINTNodeGen.expectInteger(this.execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return FIX2UINTNodeGen.expectLong(this.execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int is checked before long, so a value convertible to both gets the int
                    // specialization, index 1, ahead of the long one.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Fix2uint0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Fix2uint1Node_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;

                    try {

                        // As in FIX2INT, the profile starts null, records int, long or Object from
                        // the first value, and widens to Object once a typed execute fails.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;

                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Integer is tested first; a Long is profiled as long, so later
                                // runs call executeLong on the child.
                                _type = _value instanceof Integer ? int.class : _value instanceof Long ? long.class : Object.class;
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

            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FIX2UINTNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.FIX2UINTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FIX2UINTNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "fix2uint(int)", value = CExtNodes.FIX2UINTNode.class)
            private static final class Fix2uint0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Fix2uint0Node_(FIX2UINTNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2uint0Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // fix2uint(int) may return a value that is not an int; the boxed result
                        // travels in the exception and is returned as is.
                        return ex.getResult();
                    }
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int arguments0Value_;

                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The fallback chain returns a boxed value; if it is not an Integer,
                        // expectInteger throws so the caller receives it boxed.
                        return FIX2UINTNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }

                    return root.fix2uint(arguments0Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2uint(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root, Object arguments0Value) {
                    return new Fix2uint0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "fix2uint(long)", value = CExtNodes.FIX2UINTNode.class)
            private static final class Fix2uint1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Fix2uint1Node_(FIX2UINTNodeGen root, Object arguments0Value) {
                    // Index 2 orders the long specialization after the int one.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Fix2uint1Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long arguments0Value_;

                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int-profiled argument is widened to long so this specialization
                            // can also accept values first seen as ints.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The chain's boxed result must be a Long for this typed path; otherwise
                        // it is rethrown for execute to return boxed.
                        return FIX2UINTNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }

                    return root.fix2uint(arguments0Value_);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only values of the implicit type recorded at creation are converted; others
                    // continue down the chain.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.fix2uint(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FIX2UINTNodeGen root, Object arguments0Value) {
                    return new Fix2uint1Node_(root, arguments0Value);
                }

            }
        }
    }
}
