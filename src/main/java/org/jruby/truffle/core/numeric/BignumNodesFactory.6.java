package org.jruby.truffle.core.numeric;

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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

/**
 * Node factories for the Bignum operations. Only the `<` operator is shown, as LessNodeFactory.
 */
@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.LessNode.class)
    public static final class LessNodeFactory implements NodeFactory<BignumNodes.LessNode> {

        private static LessNodeFactory lessNodeFactoryInstance;

        private LessNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LessNode> getNodeClass() {
            return BignumNodes.LessNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The one accepted construction form is a single RubyNode[] holding the children. That
            // array must be the only element of the arguments passed to createNode.
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public BignumNodes.LessNode createNode(Object... arguments) {
            // A null array is accepted. Both children then end up null in the LessNodeGen
            // constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created lazily on first request, then reused for every later call.
         */
        public static NodeFactory<BignumNodes.LessNode> getInstance() {
            if (lessNodeFactoryInstance == null) {
                lessNodeFactoryInstance = new LessNodeFactory();
            }
            return lessNodeFactoryInstance;
        }

        public static BignumNodes.LessNode create(RubyNode[] arguments) {
            return new LessNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.LessNode.class)
        public static final class LessNodeGen extends BignumNodes.LessNode implements SpecializedNode {

            /**
             * The receiver. Every specialization below requires it to evaluate to a DynamicObject.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Primitive type seen from the second child: null means it has not run yet, and
             * Object.class means it is not narrowed. It is compilation-final, so any change must
             * first leave compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private LessNodeGen(RubyNode[] arguments) {
                // Missing entries become null instead of throwing, so an array shorter than two
                // yields a node with absent children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with an uninitialized chain. The first execution picks a specialization
                // from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the old root until updateRoot repoints every
                // specialization at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * A non-Boolean result is carried inside the exception, so a caller expecting a
             * boolean can still retrieve the real value.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return ((Boolean) value).booleanValue();
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LessNodeGen root;

                BaseNode_(LessNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LessNodeGen) root;
                }

                /**
                 * Order matches the execution signature: receiver first, then the compared value.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The receiver is always evaluated before the compared value, which preserves
                    // Ruby's left-to-right evaluation order.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The comparison still runs for its side effects, such as coercion calls. Only
                    // the result is dropped.
                    execute(frameValue);
                    return;
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return LessNodeGen.expectBoolean(this.execute(frameValue));
                }

                /**
                 * Checks run in a fixed order: long-compatible, then double-compatible, then
                 * Bignum, then the coercion fallback. An int is taken by the long case, so it
                 * never reaches the double or coerced cases. The method returns null whenever the
                 * receiver is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Less0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Less1Node_.create(root, arguments1Value);
                        }
                        // A DynamicObject that is not a Bignum skips this case and can still reach
                        // the coercion case below.
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Less2Node_.create(root);
                            }
                        }
                        // Its guard excludes exactly the types handled above, so this case never
                        // overlaps them.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            // Each coerced specialization gets its own SnippetNode, adopted as a
                            // child at creation.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return LessCoercedNode_.create(root, snippetNode4);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // Executes the second child using the primitive type seen on first execution,
                // falling back to Object once a different type turns up.
                protected final Object executeArguments1_(Frame frameValue) {
                    // Example: the first run yields Integer 5, so int.class is recorded and later
                    // runs call executeInteger. If a later value is a Long, executeInteger throws,
                    // and the type falls back to Object.class.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run records a compilation-final field, so compiled code is
                            // invalidated before it changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs in finally, so an exception from the child still records
                                // Object.class. That prevents re-profiling on every call.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Nothing shown resets the field to a primitive type once it is
                        // Object.class. From then on every run takes the generic path.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LessNodeGen root) {
                    // The largest index keeps the uninitialized node at the tail of the chain,
                    // after every active specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.LessNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LessNodeGen root) {
                    // Index 0 places the polymorphic node at the head, dispatching to the
                    // specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, long)")
            private static final class Less0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Less0Node_(LessNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 give the specializations their relative priority: long,
                    // double, Bignum, coerced.
                    super(root, 1);
                    // Records whether the second value arrived as int or long. The fast path can
                    // then call the matching typed execute.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Specializations for int and long sources are distinct, so each keeps its own
                    // typed fast path.
                    return super.isSame(other) && arguments1ImplicitType == ((Less0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Goes through the boolean path. A non-boolean result from a later
                        // specialization comes back inside the exception.
                        return this.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver did not match, yet the second child is still evaluated.
                        // Both children then run exactly once before the rest of the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is widened, so less always receives a long. For
                            // example, 7 becomes 7L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws if the value no longer matches the recorded implicit type.
                            // The value is then passed on to the next specialization.
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value is already evaluated here, so the real value is handed
                        // on rather than re-executing the child.
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) &&
                            RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.less(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, Object arguments1Value) {
                    return new Less0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, double)")
            private static final class Less1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Less1Node_(LessNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Records which source type is accepted as double, checked again in execute_.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Less1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return this.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            // Only a direct double source gets a typed execute. Any other implicit
                            // source goes through the profiled generic path.
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) &&
                            RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.less(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, Object arguments1Value) {
                    return new Less1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "less(DynamicObject, DynamicObject)")
            private static final class Less2Node_ extends BaseNode_ {

                Less2Node_(LessNodeGen root) {
                    super(root, 3);
                }

                /**
                 * There is no execute override here. The base execute evaluates both children and
                 * dispatches through execute_.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // A DynamicObject that is not a Bignum does not fit here. It continues down
                    // the chain, for example to the coercion case.
                    if (!RubyGuards.isRubyBignum(arguments1Value_)) {
                        return LessNodeGen.expectBoolean(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                    return root.less(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.less(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root) {
                    return new Less2Node_(root);
                }
            }

            @GeneratedBy(value = BignumNodes.LessNode.class, methodName = "lessCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)")
            private static final class LessCoercedNode_ extends BaseNode_ {

                /**
                 * A child, so it is adopted into the tree and copied with it.
                 */
                @Node.Child private SnippetNode snippetNode;

                LessCoercedNode_(LessNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The same guard as in createNext. It excludes Bignum, int, long and double,
                    // which have dedicated specializations.
                    if ((arguments0Value instanceof DynamicObject) &&
                            !RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.lessCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LessNodeGen root, SnippetNode snippetNode) {
                    return new LessCoercedNode_(root, snippetNode);
                }
            }
        }
    }
}
