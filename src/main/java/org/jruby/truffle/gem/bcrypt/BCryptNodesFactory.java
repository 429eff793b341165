/*
 * Builds the nodes that run two Ruby core methods, and exposes the factories that make them
 * through getFactories. Each factory's create takes an array of argument nodes and wraps it in a
 * concrete node subclass. The two-argument node evaluates both children as DynamicObjects, checks
 * that both are Ruby strings and calls hashpw; any other input ends in an
 * UnsupportedSpecializationException. The one-argument node starts with an uninitialized
 * specialization chain. On first use, that chain installs an entry that converts an implicit
 * integer argument and calls gensalt. The root caches the argument's observed Java type so later
 * runs can read it as a primitive int.
 */
package org.jruby.truffle.gem.bcrypt;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.gem.bcrypt.BCryptNodes.GenerateSalt;
import org.jruby.truffle.gem.bcrypt.BCryptNodes.HashPassword;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BCryptNodes.class)
public final class BCryptNodesFactory {
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        // Returns the two factories in a fixed order. The raw NodeFactory array is accepted by the
        // wildcard list type through an unchecked conversion.
        return Arrays.asList(new NodeFactory[]{HashPasswordFactory.getInstance(), GenerateSaltFactory.getInstance()});
    }

    @GeneratedBy(BCryptNodes.HashPassword.class)
    public static final class HashPasswordFactory implements NodeFactory<HashPassword> {
        /**
         * Null until the first getInstance call; that call stores the instance for reuse.
         */
        private static HashPasswordFactory hashPasswordFactoryInstance;

        private HashPasswordFactory() {
        }

        @Override
        public Class<HashPassword> getNodeClass() {
            return HashPassword.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode entries, one per evaluated argument, matching the two child fields of
            // HashPasswordNodeGen.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The only accepted construction shape is a single RubyNode array, which createNode
            // checks before delegating to create.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public HashPassword createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]. Two arrays, or a single
            // String, fall through to the exception below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashPassword> getInstance() {
            // Built on the first call; every later call returns the same instance.
            if (hashPasswordFactoryInstance == null) {
                hashPasswordFactoryInstance = new HashPasswordFactory();
            }
            return hashPasswordFactoryInstance;
        }

        public static HashPassword create(RubyNode[] arguments) {
            return new HashPasswordFactory.HashPasswordNodeGen(arguments);
        }

        @GeneratedBy(BCryptNodes.HashPassword.class)
        public static final class HashPasswordNodeGen extends HashPassword {
            @Child
            private RubyNode arguments0Node;
            @Child
            private RubyNode arguments1Node;
            /**
             * Set once the first unsupported input is seen. It is CompilationFinal, so compiled
             * code treats it as a constant, and changing it must go through
             * transferToInterpreterAndInvalidate.
             */
            @CompilationFinal
            private boolean seenUnsupported;

            private HashPasswordNodeGen(RubyNode[] arguments) {
                // A null array, or an index past the array's end, leaves the field null rather
                // than throwing. An array of length 3 keeps only its first two entries.
                this.arguments0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // Reported as a single fixed shape, since this node never replaces itself with
                // another specialization.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value;
                try {
                    // executeDynamicObject throws UnexpectedResultException, carrying the actual
                    // value, when the child produces anything other than a DynamicObject.
                    arguments0Value = this.arguments0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated before failing. That way both values
                    // appear in the exception in argument order, and the second argument's
                    // evaluation still takes place.
                    Object arguments1Object = this.arguments1Node.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments1Object);
                }

                DynamicObject arguments1Value;
                try {
                    arguments1Value = this.arguments1Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value, already evaluated, is reported alongside the unexpected
                    // second one.
                    throw this.unsupported(arguments0Value, ex.getResult());
                }

                // Both values must be Ruby strings. A DynamicObject of another Ruby class, such as
                // an Array, is rejected here rather than passed to hashpw.
                if (RubyGuards.isRubyString(arguments0Value) && RubyGuards.isRubyString(arguments1Value)) {
                    return this.hashpw(arguments0Value, arguments1Value);
                } else {
                    throw this.unsupported(arguments0Value, arguments1Value);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but evaluation and any exception still happen.
                this.execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // Only the first failure invalidates compiled code. Later failures just build the
                // exception, so repeated bad calls do not keep invalidating.
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }

                // Returned, not thrown, so each call site writes throw, and Java flow analysis
                // sees that path end.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0Node, this.arguments1Node}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(BCryptNodes.GenerateSalt.class)
    public static final class GenerateSaltFactory implements NodeFactory<GenerateSalt> {
        private static GenerateSaltFactory generateSaltFactoryInstance;

        private GenerateSaltFactory() {
        }

        @Override
        public Class<GenerateSalt> getNodeClass() {
            return GenerateSalt.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single RubyNode for the one argument.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public GenerateSalt createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<GenerateSalt> getInstance() {
            if (generateSaltFactoryInstance == null) {
                generateSaltFactoryInstance = new GenerateSaltFactory();
            }
            return generateSaltFactoryInstance;
        }

        public static GenerateSalt create(RubyNode[] arguments) {
            return new GenerateSaltFactory.GenerateSaltNodeGen(arguments);
        }

        @GeneratedBy(BCryptNodes.GenerateSalt.class)
        public static final class GenerateSaltNodeGen extends GenerateSalt implements SpecializedNode {
            @Child
            private RubyNode arguments0Node;
            /**
             * Java type seen for the first argument. It is null before any run, Integer.TYPE while
             * the argument has only produced int values, and Object.class once anything else has
             * appeared.
             */
            @CompilationFinal
            private Class<?> arguments0Type;
            /**
             * Head of the specialization chain; it starts as UninitializedNode and is replaced as
             * entries are added.
             */
            @Child
            private GenerateSaltFactory.GenerateSaltNodeGen.BaseNode specialization;

            private GenerateSaltNodeGen(RubyNode[] arguments) {
                this.arguments0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every new node begins uninitialized, so its first execution decides which
                // specialization to install.
                this.specialization = GenerateSaltFactory.GenerateSaltNodeGen.UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as specializations are
                // installed.
                return this.specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization;
            }

            @Override
            public Node deepCopy() {
                // updateRoot receives the copy so that the specialization nodes' root field, set
                // through setRoot, can point at the copy instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BCryptNodes.GenerateSalt.class)
            private abstract static class BaseNode extends SpecializationNode {
                @CompilationFinal
                protected GenerateSaltFactory.GenerateSaltNodeGen root;

                BaseNode(GenerateSaltFactory.GenerateSaltNodeGen root, int index) {
                    // The index ranks the entry within the chain: 0 for PolymorphicNode, 1 for
                    // GensaltNode and the largest int for UninitializedNode.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GenerateSaltFactory.GenerateSaltNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Supplies the single argument child, matching the single value passed to
                    // executeSpecialization.
                    return new Node[]{this.root.arguments0Node};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.executeSpecialization((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object executeSpecialization(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the argument once through the type cache, then hands the value to
                    // this entry's specialization.
                    Object arguments0Value = this.executeArguments0(frameValue);
                    return this.executeSpecialization(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only an implicit integer value gets a GensaltNode, whose accepted implicit
                    // class is fixed from this first value. Any other value yields null, meaning
                    // no specialization matches.
                    return (SpecializationNode) (RubyTypesGen.isImplicitInteger(arguments0Value) ? GenerateSaltFactory.GenerateSaltNodeGen.GensaltNode.create(this.root, arguments0Value) : null);
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used when a second specialization must share the chain; the polymorphic head
                    // forwards every call down the chain.
                    return GenerateSaltFactory.GenerateSaltNodeGen.PolymorphicNode.create(this.root);
                }

                protected final GenerateSaltFactory.GenerateSaltNodeGen.BaseNode getNext() {
                    return (GenerateSaltFactory.GenerateSaltNodeGen.BaseNode) this.next;
                }

                protected final Object executeArguments0(Frame frameValue) {
                    // Read into a local so one execution works from a single cached type even if
                    // the root field is updated during it.
                    Class arguments0Type = this.root.arguments0Type;

                    Object value;
                    try {
                        // Int path: read the child as a primitive int. If the child produces
                        // something else, the catch below widens the cache to Object.class and
                        // uses the value carried by the exception.
                        if (arguments0Type == Integer.TYPE) {
                            return this.root.arguments0Node.executeInteger((VirtualFrame) frameValue);
                        }

                        if (arguments0Type == null) {
                            // First execution: leave compiled code, because the cache is about to
                            // be written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class type = Object.class;

                            try {
                                value = this.root.arguments0Node.execute((VirtualFrame) frameValue);
                                // A first value of Integer 5 caches Integer.TYPE. A first value
                                // that is a Long or a string caches Object.class.
                                if (value instanceof Integer) {
                                    type = Integer.TYPE;
                                } else {
                                    type = Object.class;
                                }

                                Object result = value;
                                return result;
                            } finally {
                                // The finally writes the cache even if evaluation throws; in that
                                // case type is still Object.class.
                                this.root.arguments0Type = type;
                            }
                        }

                        // Cache is Object.class, so the child is evaluated generically without a
                        // typed read.
                        value = this.root.arguments0Node.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Widening is one-way: the cache is set back to Integer.TYPE only while it
                        // is null, so after this the int path is never tried again.
                        this.root.arguments0Type = Object.class;
                        value = ex.getResult();
                    }

                    return value;
                }
            }

            @GeneratedBy(BCryptNodes.GenerateSalt.class)
            private static final class UninitializedNode extends GenerateSaltFactory.GenerateSaltNodeGen.BaseNode {
                UninitializedNode(GenerateSaltFactory.GenerateSaltNodeGen root) {
                    // Largest possible index, 2147483647.
                    super(root, 2147483647);
                }

                @Override
                public Object executeSpecialization(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the value to the inherited uninitialized logic, which uses createNext
                    // and createPolymorphic from BaseNode.
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static GenerateSaltFactory.GenerateSaltNodeGen.BaseNode create(GenerateSaltFactory.GenerateSaltNodeGen root) {
                    return new GenerateSaltFactory.GenerateSaltNodeGen.UninitializedNode(root);
                }
            }

            @GeneratedBy(BCryptNodes.GenerateSalt.class)
            private static final class PolymorphicNode extends GenerateSaltFactory.GenerateSaltNodeGen.BaseNode {
                PolymorphicNode(GenerateSaltFactory.GenerateSaltNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new entry through the base logic, then through polymorphicMerge,
                    // so this node stays at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object executeSpecialization(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own; every value goes to the next entry.
                    return this.getNext().executeSpecialization(frameValue, arguments0Value);
                }

                static GenerateSaltFactory.GenerateSaltNodeGen.BaseNode create(GenerateSaltFactory.GenerateSaltNodeGen root) {
                    return new GenerateSaltFactory.GenerateSaltNodeGen.PolymorphicNode(root);
                }
            }

            @GeneratedBy(
                    methodName = "gensalt(int)",
                    value = BCryptNodes.GenerateSalt.class
            )
            private static final class GensaltNode extends GenerateSaltFactory.GenerateSaltNodeGen.BaseNode {
                /**
                 * Implicit source class fixed from the value that created this node, for example
                 * Integer.TYPE for an int. Values of other implicit classes do not match it.
                 */
                private final Class<?> arguments0ImplicitType;

                GensaltNode(GenerateSaltFactory.GenerateSaltNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two GensaltNodes count as the same only when they accept the same implicit
                    // class, so entries built for different source classes are distinct.
                    return super.isSame(other) && this.arguments0ImplicitType == ((GenerateSaltFactory.GenerateSaltNodeGen.GensaltNode) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Int;
                    try {
                        // When the accepted class is int, the child is read directly as an int
                        // without boxing.
                        if (this.arguments0ImplicitType == Integer.TYPE) {
                            arguments0Int = this.root.arguments0Node.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments0Value = this.executeArguments0(frameValue);
                            // expectImplicitInteger converts the value or throws
                            // UnexpectedResultException, which routes the value to the next entry.
                            arguments0Int = RubyTypesGen.expectImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value this entry cannot take is passed down the chain, for example to
                        // UninitializedNode, which may add another specialization.
                        return (Object) this.getNext().executeSpecialization(frameValue, ex.getResult());
                    }

                    // The converted int goes to gensalt on the root node.
                    return this.root.gensalt(arguments0Int);
                }

                @Override
                public Object executeSpecialization(VirtualFrame frameValue, Object arguments0Value) {
                    // Same check and conversion as execute, applied to a value a caller such as
                    // PolymorphicNode has already evaluated.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Int = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.gensalt(arguments0Int);
                    } else {
                        return (Object) this.getNext().executeSpecialization(frameValue, arguments0Value);
                    }
                }

                static GenerateSaltFactory.GenerateSaltNodeGen.BaseNode create(GenerateSaltFactory.GenerateSaltNodeGen root,
                                                                               Object arguments0Value) {
                    return new GenerateSaltFactory.GenerateSaltNodeGen.GensaltNode(root, arguments0Value);
                }
            }
        }
    }
}
