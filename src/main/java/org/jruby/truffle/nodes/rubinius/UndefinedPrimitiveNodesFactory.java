/*
 * Builds and runs the node for the undefined primitive. A factory object checks reflective
 * creation arguments and builds a node holding one child; running that node evaluates the child
 * and hands its value to the inherited undefined method. The factory sits in a static field
 * created on first use and is reached through getInstance or the one-element list from
 * getFactories, while create skips the argument checks.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Collections;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.rubinius.UndefinedPrimitiveNodes.UndefinedPrimitiveNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(UndefinedPrimitiveNodes.class)
public final class UndefinedPrimitiveNodesFactory {

    /**
     * Returns a one-element immutable list, so anything that registers factories from this list
     * sees only this node's factory.
     */
    public static List<NodeFactory<UndefinedPrimitiveNode>> getFactories() {
        return Collections.<NodeFactory<UndefinedPrimitiveNode>>singletonList(UndefinedPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(UndefinedPrimitiveNodes.UndefinedPrimitiveNode.class)
    public static final class UndefinedPrimitiveNodeFactory extends NodeFactoryBase<UndefinedPrimitiveNode> {

        /**
         * Stays null until the first getInstance call stores the factory here.
         */
        private static UndefinedPrimitiveNodeFactory undefinedPrimitiveNodeFactoryInstance;

        private UndefinedPrimitiveNodeFactory() {
            // Declares one RubyNode execution child and a single accepted constructor signature of
            // context, source section and child array, which matches the checks in createNode.
            super(UndefinedPrimitiveNode.class, new Class[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Accepts exactly three arguments, each null or of the declared type. For example,
         * (context, section, new RubyNode[]{n}) builds a node, while two arguments or a String in
         * the first slot throw IllegalArgumentException.
         */
        public UndefinedPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext)
                        && (arguments[1] == null || arguments[1] instanceof SourceSection)
                        && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return new UndefinedPrimitiveNodeFactory.UndefinedPrimitiveNodeGen(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<UndefinedPrimitiveNode> getInstance() {
            if (undefinedPrimitiveNodeFactoryInstance == null) {
                undefinedPrimitiveNodeFactoryInstance = new UndefinedPrimitiveNodeFactory();
            }
            return undefinedPrimitiveNodeFactoryInstance;
        }

        public static UndefinedPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new UndefinedPrimitiveNodeFactory.UndefinedPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(UndefinedPrimitiveNodes.UndefinedPrimitiveNode.class)
        public static final class UndefinedPrimitiveNodeGen extends UndefinedPrimitiveNode {

            @Child private RubyNode argument0Node;

            private UndefinedPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes only the first child; a null or empty array leaves the field null, and any
                // extra elements are ignored.
                this.argument0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // The child's value passes as a plain Object with no type check, so any value
                // reaches undefined.
                Object argument0Value_ = this.argument0Node.execute(frameValue);
                return undefined(argument0Value_);
            }

            /**
             * Runs the full execute and drops the result, for callers that need only its side
             * effects.
             */
            public void executeVoid(VirtualFrame frameValue) {
                this.execute(frameValue);
            }

        }
    }

}
