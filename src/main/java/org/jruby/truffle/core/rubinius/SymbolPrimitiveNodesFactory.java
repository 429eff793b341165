/*
 * Builds and runs the node for the symbolIsConstant primitive, which takes one child and returns a
 * boolean. A shared NodeFactory creates SymbolIsConstantPrimitiveNodeGen instances from a RubyNode
 * array. The node has one fixed path: the child must yield a DynamicObject that
 * RubyGuards.isRubySymbol accepts. Any other value produces an UnsupportedSpecializationException,
 * and the first such failure invalidates compiled code.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(SymbolPrimitiveNodes.class)
public final class SymbolPrimitiveNodesFactory {

    /**
     * Immutable one-element list holding the shared factory.
     */
    public static List<NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode>>singletonList(SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class)
    public static final class SymbolIsConstantPrimitiveNodeFactory extends NodeFactoryBase<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode> {

        private static SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory symbolIsConstantPrimitiveNodeFactoryInstance;

        private SymbolIsConstantPrimitiveNodeFactory() {
            super(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyNode[].class}});
        }

        @Override
        public SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode[]. A null argument gives a node with
            // a null child, and any other shape throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first call and shared afterwards.
         */
        public static NodeFactory<SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode> getInstance() {
            if (symbolIsConstantPrimitiveNodeFactoryInstance == null) {
                symbolIsConstantPrimitiveNodeFactoryInstance = new SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory();
            }
            return symbolIsConstantPrimitiveNodeFactoryInstance;
        }

        public static SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode create(RubyNode[] arguments) {
            return new SymbolPrimitiveNodesFactory.SymbolIsConstantPrimitiveNodeFactory.SymbolIsConstantPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode.class)
        public static final class SymbolIsConstantPrimitiveNodeGen extends SymbolPrimitiveNodes.SymbolIsConstantPrimitiveNode {

            @Child private RubyNode arguments0_;

            /**
             * Becomes true after the first unsupported value. Compiled code treats it as a
             * constant, so code compiled before any failure sees it as false.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * Keeps only the first array entry; a null or empty array leaves the child null.
             */
            private SymbolIsConstantPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (((arguments != null) && ((0) < arguments.length)) ? (arguments[0]) : (null));
            }

            /**
             * Always reports MONOMORPHIC, since there is one path and no chain to rewrite.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the boolean result. executeVoid also runs the child and the primitive but
             * drops the result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(((VirtualFrame) frameValue));
                } catch (UnexpectedResultException ex) {
                    // A child result that is not a DynamicObject is reported together with its
                    // value instead of being cast.
                    throw unsupported(ex.getResult());
                }
                // Example: a Ruby symbol operand reaches symbolIsConstant, and any other
                // DynamicObject is rejected.
                if (RubyGuards.isRubySymbol(arguments0Value_)) {
                    return symbolIsConstant(arguments0Value_);
                } else {
                    throw unsupported(arguments0Value_);
                }
            }

            /**
             * Builds the exception carrying the child and the offending value without throwing it;
             * callers throw it.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Leaves compiled code before setting the flag, so code compiled with the flag
                    // false is discarded rather than kept.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }
}
