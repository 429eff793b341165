/*
 * Runs one Ruby operand through the lower or lowerFails operation of LowerPrimitiveNode, choosing
 * an implementation from the kind of value the operand produces at run time. LowerPrimitiveNodeGen
 * does no work itself: it forwards every execute call to the head of a chain of specialization
 * nodes, which starts as a single UninitializedNode. When a value reaches that uninitialized end,
 * createNext picks Lower0Node for implicit ints, Lower1Node for longs that canLower accepts and
 * LowerFailsNode for other longs. Each specialized node handles its own case and passes anything
 * else to the next node in the chain. All nodes share the root's operandType field, which fixes
 * how the operand child is evaluated after its first run.
 */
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TruffleFixnumNodes.class)
public final class TruffleFixnumNodesFactory {

    /**
     * Returns a one-element list holding the shared LowerPrimitiveNodeFactory instance, so callers
     * get the factory of the only node class in this file.
     */
    public static List<NodeFactory<TruffleFixnumNodes.LowerPrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<TruffleFixnumNodes.LowerPrimitiveNode>>singletonList(TruffleFixnumNodesFactory.LowerPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleFixnumNodes.LowerPrimitiveNode.class)
    public static final class LowerPrimitiveNodeFactory implements NodeFactory<TruffleFixnumNodes.LowerPrimitiveNode> {

        /**
         * Holds the instance handed out by getInstance; it stays null until the first call to
         * getInstance.
         */
        private static LowerPrimitiveNodeFactory lowerPrimitiveNodeFactoryInstance;

        private LowerPrimitiveNodeFactory() {
        }

        @Override
        public Class<TruffleFixnumNodes.LowerPrimitiveNode> getNodeClass() {
            return TruffleFixnumNodes.LowerPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature has one entry, the operand child, matching the single
            // argument that create takes.
            return Arrays.<Class>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // There is exactly one constructor shape: a single RubyNode operand.
            return Arrays.asList(Arrays.<Class>asList(RubyNode.class));
        }

        @Override
        public TruffleFixnumNodes.LowerPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode. For example, two arguments
            // or a String argument fall through to the IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleFixnumNodes.LowerPrimitiveNode> getInstance() {
            // Creates the factory lazily on first use; later calls return the same object.
            if (lowerPrimitiveNodeFactoryInstance == null) {
                lowerPrimitiveNodeFactoryInstance = new LowerPrimitiveNodeFactory();
            }
            return lowerPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds the node with its specialization chain starting in the uninitialized state.
         */
        public static TruffleFixnumNodes.LowerPrimitiveNode create(RubyNode operand) {
            return new LowerPrimitiveNodeGen(operand);
        }

        @GeneratedBy(TruffleFixnumNodes.LowerPrimitiveNode.class)
        public static final class LowerPrimitiveNodeGen extends TruffleFixnumNodes.LowerPrimitiveNode implements SpecializedNode {

            /**
             * The single child whose value is passed to lower or lowerFails; specialization nodes
             * read it through root.operand.
             */
            @Child private RubyNode operand;
            /**
             * Records how executeOperand evaluates the operand. It is null until the first
             * evaluation, then int.class, long.class or Object.class. It only ever moves to
             * Object.class after that, when a typed execute fails.
             */
            @CompilerDirectives.CompilationFinal private Class<?> operandType;
            /**
             * Head of the specialization chain; every execute method below delegates to it.
             */
            @Child private BaseNode specialization;

            private LowerPrimitiveNodeGen(RubyNode operand) {
                this.operand = operand;
                // The chain starts as an UninitializedNode, so the first execution goes through
                // the uninitialized path, which chooses a real specialization from the value it
                // sees.
                this.specialization = UninitializedNode.create(this);
            }

            @Override
            public RubyNode getOperand() {
                return this.operand;
            }

            @Override
            public NodeCost getCost() {
                // The cost reported for this node is taken from the current specialization head,
                // so it reflects which specializations are installed.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // Throws UnexpectedResultException when the active specialization yields something
                // other than an Integer, for example a long produced by lowerFails.
                return specialization.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // The copied chain's root fields would still point at the original node, so
                // updateRoot is applied to the copy to re-point them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes an Integer. Any other value, including a Long, is wrapped in
             * UnexpectedResultException so the caller can still get it through getResult.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Same as expectInteger but for Long. An Integer is not widened here; it is rejected.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(TruffleFixnumNodes.LowerPrimitiveNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Back-reference to the owning node, giving every specialization access to the
                 * operand child, operandType, lower and lowerFails.
                 */
                @CompilerDirectives.CompilationFinal protected LowerPrimitiveNodeGen root;

                BaseNode(LowerPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LowerPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes the operand child to the SpecializationNode machinery.
                    return new Node[] {root.operand};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object operandValue) {
                    return executeSpecialized((VirtualFrame) frameValue, operandValue);
                }

                public abstract Object executeSpecialized(VirtualFrame frameValue, Object operandValue);

                /**
                 * Generic path: evaluate the operand, then let the concrete specialization decide
                 * what to do with the boxed value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object operandValue = executeOperand(frameValue);
                    return executeSpecialized(frameValue, operandValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Typed entry points run the generic path and then demand the result type, so
                    // a mismatch surfaces as UnexpectedResultException carrying the actual value.
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object operandValue) {
                    // Chooses the specialization for a value that no installed node handled. Ints
                    // are checked before longs, so an int that could also count as an implicit
                    // long gets Lower0Node. For example, 7 gives Lower0Node. A long that canLower
                    // accepts gives Lower1Node, and one it rejects gives LowerFailsNode.
                    if (RubyTypesGen.isImplicitInteger(operandValue)) {
                        return Lower0Node.create(root, operandValue);
                    } else if (RubyTypesGen.isImplicitLong(operandValue)) {
                        long longValue = RubyTypesGen.asImplicitLong(operandValue);
                        if (canLower(longValue)) {
                            return Lower1Node.create(root, operandValue);
                        } else {
                            return LowerFailsNode.create(root, operandValue);
                        }
                    }
                    // Values that are neither implicit ints nor implicit longs get no
                    // specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used when more than one specialization must coexist; PolymorphicNode becomes
                    // the head and delegates down the chain.
                    return PolymorphicNode.create(root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }

                /**
                 * Reads the operand as a long using the implicit source type recorded by the
                 * calling specialization. An int source is read with executeInteger and promoted,
                 * so a child returning 3 yields 3L. An unknown source type goes through the boxed
                 * path, and expectImplicitLong throws if the value does not fit.
                 */
                protected final long executeOperandLong(Frame frameValue, Class<?> operandImplicitType) throws UnexpectedResultException {
                    if (operandImplicitType == long.class) {
                        return root.operand.executeLong((VirtualFrame) frameValue);
                    } else if (operandImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.operand.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object operandValue = executeOperand(frameValue);
                        return RubyTypesGen.expectImplicitLong(operandValue, operandImplicitType);
                    }
                }

                protected final Object executeOperand(Frame frameValue) {
                    // Reads the field once so each branch tests the same snapshot.
                    Class<?> operandType = root.operandType;
                    try {
                        if (operandType == int.class) {
                            return root.operand.executeInteger((VirtualFrame) frameValue);
                        } else if (operandType == long.class) {
                            return root.operand.executeLong((VirtualFrame) frameValue);
                        } else {
                            // First evaluation: operandType is still null.
                            if (operandType == null) {
                                // The typed evaluation strategy is about to be fixed, so compiled
                                // code that assumed the old state is dropped and execution
                                // continues in the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> valueType = Object.class;
                                try {
                                    Object value = root.operand.execute((VirtualFrame) frameValue);
                                    // Remembers the boxed result's kind so later calls use
                                    // executeInteger or executeLong and avoid boxing. For example,
                                    // a first result of Long 9 makes later calls use executeLong.
                                    if (value instanceof Integer) {
                                        valueType = int.class;
                                    } else if (value instanceof Long) {
                                        valueType = long.class;
                                    } else {
                                        valueType = Object.class;
                                    }
                                    return value;
                                } finally {
                                    // Set in finally so the field is filled even if the operand
                                    // throws; in that case it stays Object.class and later calls
                                    // use the generic execute.
                                    root.operandType = valueType;
                                }
                            } else {
                                return root.operand.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed evaluation returned a different kind, so it is widened to
                        // generic evaluation for good. The value carried by the exception is still
                        // returned, so this call succeeds.
                        root.operandType = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TruffleFixnumNodes.LowerPrimitiveNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(LowerPrimitiveNodeGen root) {
                    // Takes the largest position value, matching its place at the end of the
                    // chain, where unmatched values land.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object operandValue) {
                    // Hands the value to the framework's uninitialized handling, which uses
                    // createNext to install a fitting specialization before producing a result.
                    return uninitialized(frameValue, operandValue);
                }

                static BaseNode create(LowerPrimitiveNodeGen root) {
                    return new UninitializedNode(root);
                }

            }

            @GeneratedBy(TruffleFixnumNodes.LowerPrimitiveNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(LowerPrimitiveNodeGen root) {
                    // Position 0, ahead of the concrete specializations indexed 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object operandValue) {
                    // Performs the base merge first, then lets polymorphicMerge fold the new node
                    // into the chain that this node heads.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, operandValue));
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object operandValue) {
                    // Adds no behaviour of its own; each value is tried against the chain below
                    // it.
                    return getNext().executeSpecialized(frameValue, operandValue);
                }

                static BaseNode create(LowerPrimitiveNodeGen root) {
                    return new PolymorphicNode(root);
                }

            }

            @GeneratedBy(methodName = "lower(int)", value = TruffleFixnumNodes.LowerPrimitiveNode.class)
            private static final class Lower0Node extends BaseNode {

                /**
                 * The implicit type that the first matching value had when this node was created;
                 * it decides how the operand is read and matched.
                 */
                private final Class<?> operandImplicitType;

                Lower0Node(LowerPrimitiveNodeGen root, Object operandValue) {
                    super(root, 1);
                    // Position 1, so int handling comes before both long cases.
                    this.operandImplicitType = RubyTypesGen.getImplicitIntegerClass(operandValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Lower0Nodes are the same only if they were created for the same implicit
                    // source type, so values of different source types keep separate nodes.
                    return super.isSame(other) && operandImplicitType == ((Lower0Node) other).operandImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Prefers the unboxed int path. If a fallback produced a non-int, that
                        // value is returned boxed rather than lost.
                        return this.executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    int operandValue;
                    try {
                        // When the source type is plain int, the child is asked for an int
                        // directly; otherwise the value is evaluated boxed and converted.
                        if (operandImplicitType == int.class) {
                            operandValue = root.operand.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object boxedValue = executeOperand(frameValue);
                            operandValue = RubyTypesGen.expectImplicitInteger(boxedValue, operandImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The operand produced something this node does not accept, so that value
                        // is passed down the chain. The result must still be an int, or it escapes
                        // as UnexpectedResultException.
                        return expectInteger(getNext().executeSpecialized(frameValue, ex.getResult()));
                    }
                    return root.lower(operandValue);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object operandValue) {
                    // Matches only values of the recorded implicit type; anything else goes to the
                    // next node.
                    if (RubyTypesGen.isImplicitInteger(operandValue, operandImplicitType)) {
                        int intValue = RubyTypesGen.asImplicitInteger(operandValue, operandImplicitType);
                        return root.lower(intValue);
                    }
                    return getNext().executeSpecialized(frameValue, operandValue);
                }

                static BaseNode create(LowerPrimitiveNodeGen root, Object operandValue) {
                    return new Lower0Node(root, operandValue);
                }

            }

            @GeneratedBy(methodName = "lower(long)", value = TruffleFixnumNodes.LowerPrimitiveNode.class)
            private static final class Lower1Node extends BaseNode {

                private final Class<?> operandImplicitType;

                Lower1Node(LowerPrimitiveNodeGen root, Object operandValue) {
                    super(root, 2);
                    // Position 2, after the int case and before the failing long case.
                    this.operandImplicitType = RubyTypesGen.getImplicitLongClass(operandValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Kept distinct per recorded implicit long type, as with Lower0Node.
                    return super.isSame(other) && operandImplicitType == ((Lower1Node) other).operandImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Tries the int result path first, because lower on a long yields an int
                        // here.
                        return this.executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    long operandValue;
                    try {
                        // The long is obtained through executeOperandLong, so an int-typed child
                        // is promoted instead of being treated as a mismatch.
                        operandValue = executeOperandLong(frameValue, operandImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().executeSpecialized(frameValue, ex.getResult()));
                    }
                    // Both long specializations take the same input type, so this guard separates
                    // them: only values accepted by canLower are handled here.
                    if (canLower(operandValue)) {
                        return root.lower(operandValue);
                    } else {
                        // A long rejected by canLower is passed down the chain, where
                        // LowerFailsNode may handle it. Its result is not an int, so it comes back
                        // through UnexpectedResultException, which execute unwraps.
                        return expectInteger(getNext().executeSpecialized(frameValue, operandValue));
                    }
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object operandValue) {
                    // Requires both the recorded implicit type and a passing canLower before
                    // calling lower; failing either check defers to the next node.
                    if (RubyTypesGen.isImplicitLong(operandValue, operandImplicitType)) {
                        long longValue = RubyTypesGen.asImplicitLong(operandValue, operandImplicitType);
                        if (canLower(longValue)) {
                            return root.lower(longValue);
                        }
                    }
                    return getNext().executeSpecialized(frameValue, operandValue);
                }

                static BaseNode create(LowerPrimitiveNodeGen root, Object operandValue) {
                    return new Lower1Node(root, operandValue);
                }

            }

            @GeneratedBy(methodName = "lowerFails(long)", value = TruffleFixnumNodes.LowerPrimitiveNode.class)
            private static final class LowerFailsNode extends BaseNode {

                private final Class<?> operandImplicitType;

                LowerFailsNode(LowerPrimitiveNodeGen root, Object operandValue) {
                    // Position 3, the last concrete specialization.
                    super(root, 3);
                    this.operandImplicitType = RubyTypesGen.getImplicitLongClass(operandValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Kept distinct per recorded implicit long type, as with the other
                    // specializations.
                    return super.isSame(other) && operandImplicitType == ((LowerFailsNode) other).operandImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // lowerFails yields a long, so the long path is used, and a non-long
                        // fallback result is unwrapped from the exception.
                        return this.executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    long operandValue;
                    try {
                        operandValue = executeOperandLong(frameValue, operandImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().executeSpecialized(frameValue, ex.getResult()));
                    }
                    // The inverse of the guard in Lower1Node: this node handles only longs that
                    // canLower rejects.
                    if (!canLower(operandValue)) {
                        return root.lowerFails(operandValue);
                    } else {
                        // A long that canLower accepts is not this node's case and is handed on;
                        // the result must be a long to satisfy this typed path.
                        return expectLong(getNext().executeSpecialized(frameValue, operandValue));
                    }
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object operandValue) {
                    // Calls lowerFails only for a value of the recorded implicit type that
                    // canLower rejects; any other value goes to the next node.
                    if (RubyTypesGen.isImplicitLong(operandValue, operandImplicitType)) {
                        long longValue = RubyTypesGen.asImplicitLong(operandValue, operandImplicitType);
                        if (!canLower(longValue)) {
                            return root.lowerFails(longValue);
                        }
                    }
                    return getNext().executeSpecialized(frameValue, operandValue);
                }

                static BaseNode create(LowerPrimitiveNodeGen root, Object operandValue) {
                    return new LowerFailsNode(root, operandValue);
                }

            }

        }

    }

}
