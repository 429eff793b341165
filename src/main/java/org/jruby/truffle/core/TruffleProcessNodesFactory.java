/*
 * Builds the node for TruffleProcessNodes' spawn operation. The single factory creates a
 * SpawnNodeGen holding four child nodes. On each execution the node evaluates the children left to
 * right and requires each to yield a DynamicObject. It calls spawn only when the values are a Ruby
 * String, two Ruby Arrays and a Ruby Hash, in that order. Any other type or kind of value ends in
 * an UnsupportedSpecializationException carrying all four values, and the first such failure
 * switches the node back to the interpreter.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleProcessNodes.class)
public final class TruffleProcessNodesFactory {

    /**
     * Returns a one-element list, because spawn is the only operation these factories build.
     */
    public static List<NodeFactory<TruffleProcessNodes.SpawnNode>> getFactories() {
        return Collections.singletonList(
            SpawnNodeFactory.getInstance());
    }

    @GeneratedBy(TruffleProcessNodes.SpawnNode.class)
    public static final class SpawnNodeFactory
            implements NodeFactory<TruffleProcessNodes.SpawnNode> {

        private static SpawnNodeFactory spawnNodeFactoryInstance;

        private SpawnNodeFactory() {
        }

        @Override
        public Class<TruffleProcessNodes.SpawnNode> getNodeClass() {
            return TruffleProcessNodes.SpawnNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Lists four child values per execution, one for each child field of SpawnNodeGen, in
            // positional order.
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // There is one signature: a SpawnNode is built from a single RubyNode[] that supplies
            // its four children.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TruffleProcessNodes.SpawnNode createNode(Object... arguments) {
            // Accepts exactly one argument, and it must be null or a RubyNode[]. Any other count
            // or type throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleProcessNodes.SpawnNode> getInstance() {
            // Creates the factory on the first call, and every later call returns that same
            // instance.
            if (spawnNodeFactoryInstance == null) {
                spawnNodeFactoryInstance = new SpawnNodeFactory();
            }
            return spawnNodeFactoryInstance;
        }

        public static TruffleProcessNodes.SpawnNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.TruffleProcessNodesFactory.SpawnNodeFactory.SpawnNodeGen(arguments);
        }

        @GeneratedBy(TruffleProcessNodes.SpawnNode.class)
        public static final class SpawnNodeGen
                extends org.jruby.truffle.core.TruffleProcessNodes.SpawnNode {

            /**
             * Child for the first spawn argument, which must evaluate to a Ruby String.
             */
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private RubyNode arguments3_;
            /**
             * Starts false and is set once, the first time a call fails. Because the field is
             * compilation-final, unsupported invalidates compiled code before changing it.
             */
            @com.oracle.truffle.api.CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private SpawnNodeGen(RubyNode[] arguments) {
                // A null array, or one shorter than four, leaves the later children null. For
                // example, a two-element array fills arguments0_ and arguments1_ and leaves
                // arguments2_ and arguments3_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) arguments[0]) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) arguments[1]) : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? ((RubyNode) arguments[2]) : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? ((RubyNode) arguments[3]) : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int returned by executeInteger for generic callers.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException, carrying the actual
                    // value, when the child yields something other than a DynamicObject.
                    arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    // The remaining children are still evaluated in order. Each child therefore
                    // runs exactly once per call, and the exception reports all four values, with
                    // the failing one taken from ex.getResult().
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                }
                com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    // Same pattern for the second child: the first value is already typed, and the
                    // two later children still run before the throw.
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                }
                com.oracle.truffle.api.object.DynamicObject arguments2Value_;
                try {
                    arguments2Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments2_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    // Only the fourth child is left to evaluate before reporting the failure of
                    // the third.
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                }
                com.oracle.truffle.api.object.DynamicObject arguments3Value_;
                try {
                    arguments3Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments3_.executeDynamicObject(frameValue);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    // This is the last child, so nothing else runs. The three typed values and the
                    // unexpected one are reported.
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                }
                // All four guards must hold. For example, (String, Array, Array, Hash) reaches
                // spawn, while (String, Array, Hash, Hash) fails the third guard and falls through
                // to the exception below.
                if (((RubyGuards.isRubyString(arguments0Value_)) && (RubyGuards.isRubyArray(arguments1Value_)) && (RubyGuards.isRubyArray(arguments2Value_)) && (RubyGuards.isRubyHash(arguments3Value_)))) {
                    return spawn(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Returns the exception instead of throwing it, so callers write throw
             * unsupported(...). Only the first call transfers to the interpreter and invalidates
             * compiled code before setting the flag. Later calls skip that step and just build the
             * exception.
             */
            private com.oracle.truffle.api.dsl.UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                if (!seenUnsupported0) {
                    com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node, its four children and the values they produced,
                // in matching positions, so child i pairs with value i.
                return new com.oracle.truffle.api.dsl.UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value});
            }
        }
    }
}
