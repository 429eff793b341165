/*
 * Builds and runs a node that takes one child value and routes it to lower(int), lower(long) or
 * lowerFails(long). An Integer goes to lower(int). A Long goes to lower(long) when
 * NewFixnumLowerNode.canLower accepts it, and to lowerFails otherwise. The factory creates
 * NewFixnumLowerNodeGen, whose specialization chain starts uninitialized and gains a node for each
 * kind of value it sees. On later calls each node tests its guard and passes values that don't
 * match to next.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(NewFixnumLowerNode.class)
public final class NewFixnumLowerNodeFactory extends NodeFactoryBase<NewFixnumLowerNode> {

    /**
     * Shared factory instance, built on the first getInstance call and reused after that.
     */
    private static NewFixnumLowerNodeFactory instance;

    /**
     * Needs exactly three arguments: context, source section and value node. Each must be null or
     * of its listed type; anything else throws IllegalArgumentException.
     */
    public NewFixnumLowerNode createNode(Object... arguments) {
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return NewFixnumLowerNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    public static NodeFactory<NewFixnumLowerNode> getInstance() {
        if (instance == null) {
            instance = new NewFixnumLowerNodeFactory();
        }
        return instance;
    }

    private NewFixnumLowerNodeFactory() {
        // Declares one RubyNode child and one create signature, matching the checks in createNode.
        super(NewFixnumLowerNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    public static NewFixnumLowerNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new NewFixnumLowerNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(NewFixnumLowerNode.class)
    public static final class NewFixnumLowerNodeGen extends NewFixnumLowerNode implements SpecializedNode {

        /**
         * Single child whose result is the value to be lowered.
         */
        @Child private RubyNode value;

        /**
         * Current chain head, read by execute and getCost.
         */
        @Child private BaseNode_ specialization;

        private NewFixnumLowerNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value = value;
            // Starting uninitialized lets the first value decide which specialization to install.
            this.specialization = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            return this.specialization.executeGeneric(frameValue);
        }

        public NodeCost getCost() {
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // Re-links the copied specialization nodes to the copy's root.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(NewFixnumLowerNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final NewFixnumLowerNodeGen root;

            BaseNode_(NewFixnumLowerNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] { root.value };
            }

            public Object executeGeneric(Frame frameValue) {
                // Evaluates the child once, then dispatches the result through the chain.
                Object value = root.value.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, value);
            }

            /**
             * Chooses a specialization from the observed value. An Integer matches first, with no
             * further guard. A Long is split by canLower: where canLower returns true it gets
             * Lower1Node_, and where it returns false it gets LowerFailsNode_. Any other type,
             * such as a Double, gives null, meaning no specialization applies.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object value) {
                if (value instanceof Integer) {
                    return Lower0Node_.create(root);
                } else if (value instanceof Long) {
                    long valueCasted = (long) value;
                    if (NewFixnumLowerNode.canLower(valueCasted)) {
                        return Lower1Node_.create(root);
                    } else {
                        return LowerFailsNode_.create(root);
                    }

                } else {
                    return null;
                }
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(NewFixnumLowerNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(NewFixnumLowerNodeGen root) {
                // Integer.MAX_VALUE keeps this node last in the chain, behind the polymorphic node
                // at 0 and the specializations at 1 to 3.
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object value) {
                return uninitialized(frameValue, value);
            }

            static BaseNode_ create(NewFixnumLowerNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(NewFixnumLowerNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(NewFixnumLowerNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
                // Combines the base merge result with the polymorphic chain through
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
            }

            public Object acceptAndExecute(Frame frameValue, Object value) {
                return next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(NewFixnumLowerNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "lower(int)", value = NewFixnumLowerNode.class)
        private static final class Lower0Node_ extends BaseNode_ {

            Lower0Node_(NewFixnumLowerNodeGen root) {
                super(root, 1);
            }

            /**
             * Any Integer matches; every other type, including Long, goes to next.
             */
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Integer) {
                    int valueCasted = (int) value;
                    return root.lower(valueCasted);
                }
                return next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(NewFixnumLowerNodeGen root) {
                return new Lower0Node_(root);
            }

        }

        @GeneratedBy(methodName = "lower(long)", value = NewFixnumLowerNode.class)
        private static final class Lower1Node_ extends BaseNode_ {

            Lower1Node_(NewFixnumLowerNodeGen root) {
                super(root, 2);
            }

            /**
             * canLower is checked again on each call, because a Long that passed when this node
             * was installed says nothing about later Longs. Values that fail fall through to next,
             * where LowerFailsNode_ or the uninitialized node can take them.
             */
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Long) {
                    long valueCasted = (long) value;
                    if (NewFixnumLowerNode.canLower(valueCasted)) {
                        return root.lower(valueCasted);
                    }
                }
                return next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(NewFixnumLowerNodeGen root) {
                return new Lower1Node_(root);
            }

        }

        @GeneratedBy(methodName = "lowerFails(long)", value = NewFixnumLowerNode.class)
        private static final class LowerFailsNode_ extends BaseNode_ {

            LowerFailsNode_(NewFixnumLowerNodeGen root) {
                super(root, 3);
            }

            /**
             * This guard is the exact negation of the one in Lower1Node_, so for each Long exactly
             * one of the two nodes applies.
             */
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Long) {
                    long valueCasted = (long) value;
                    if (!NewFixnumLowerNode.canLower(valueCasted)) {
                        return root.lowerFails(valueCasted);
                    }
                }
                return next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(NewFixnumLowerNodeGen root) {
                return new LowerFailsNode_(root);
            }

        }
    }
}
