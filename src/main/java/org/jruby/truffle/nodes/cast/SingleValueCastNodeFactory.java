/*
 * Builds the node that takes an Object[] from its child and sends it to castNil, castSingle or
 * castMany, depending on the guards noArguments and singleArgument. The node evaluates child_ and
 * then hands the value to a chain of specialization links held in specialization_. Each link tests
 * its guard and passes the value to next when that test fails. The chain starts with a single
 * uninitialized link; on first use it asks createNext for the matching case, so only cases that
 * have actually occurred become links. The factory checks reflective argument lists and forwards
 * them to create.
 */
package org.jruby.truffle.nodes.cast;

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

@GeneratedBy(SingleValueCastNode.class)
public final class SingleValueCastNodeFactory extends NodeFactoryBase<SingleValueCastNode> {

    /**
     * Shared factory, built on the first getInstance call and reused on later calls.
     */
    private static SingleValueCastNodeFactory instance;

    @GeneratedBy(SingleValueCastNode.class)
    public static final class SingleValueCastNodeGen extends SingleValueCastNode implements SpecializedNode {

        /**
         * Expression whose value, tested as an Object[] by every guard, feeds the chain.
         */
        @Node.Child private RubyNode child_;
        /**
         * Head of the specialization chain. It is replaced as cases are added, so every entry
         * point reads this field afresh rather than holding on to an old head.
         */
        @Node.Child private BaseNode_ specialization_;

        private SingleValueCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // Every new node starts with only the uninitialized link, so no case is chosen until
            // the first value arrives.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public java.lang.Object execute(VirtualFrame frameValue) {
            // The chain's executeGeneric evaluates child_ first and then tests the result.
            return this.specialization_.executeGeneric(frameValue);
        }

        @Override
        public java.lang.Object executeSingleValue(VirtualFrame frameValue, java.lang.Object[] childValue) {
            // Skips child_ and feeds an array the caller already holds into the same chain, so
            // both entry points share, and grow, the same set of cases.
            return this.specialization_.acceptAndExecute(frameValue, childValue);
        }

        @Override
        public NodeCost getCost() {
            // Cost follows the chain head, so it changes as the chain gains cases.
            return this.specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // The copy is passed through SpecializationNode.updateRoot so that the copied chain is
            // tied to the copy rather than to this node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(SingleValueCastNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, through which links reach child_ and the guard and cast methods.
             */
            protected final SingleValueCastNodeGen root;

            /**
             * index ranks the link for the library: the polymorphic head uses 0, castNil 1,
             * castSingle 2, castMany 3, and the uninitialized link Integer.MAX_VALUE, which keeps
             * it last.
             */
            BaseNode_(SingleValueCastNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Lists child_ as the only child that supplies this node's input.
                return new Node[] {root.child_};
            }

            @Override
            public java.lang.Object executeGeneric(Frame frameValue) {
                // The child is evaluated once per execution, and its value is then tested link by
                // link, starting from this one.
                java.lang.Object childValue_ = root.child_.execute((VirtualFrame) frameValue);
                return this.acceptAndExecute(frameValue, childValue_);
            }

            /**
             * Picks the case for a new value. Tests run in the order castNil, castSingle,
             * castMany, so an array that passes noArguments becomes castNil, and the later guards
             * are not asked.
             */
            protected final SpecializationNode createNext(Frame frameValue, java.lang.Object childValue) {
                if (childValue instanceof java.lang.Object[]) {
                    java.lang.Object[] childValue_ = (java.lang.Object[]) childValue;
                    if (root.noArguments(childValue_)) {
                        return CastNilNode_.create(root);
                    }
                    if (root.singleArgument(childValue_)) {
                        return CastSingleNode_.create(root);
                    }
                    // Repeats both guards instead of relying on the earlier returns. This matches
                    // the test the castMany link makes when it is reached directly through the
                    // chain.
                    if (!root.noArguments(childValue_) && !root.singleArgument(childValue_)) {
                        return CastManyNode_.create(root);
                    }
                }
                // Null means no case fits. That is the result for any value that is not an
                // Object[].
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Supplies the head link the library uses when the chain must hold more than one
                // case.
                return PolymorphicNode_.create(root);
            }

        }
        @GeneratedBy(SingleValueCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(SingleValueCastNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Hands the value to the library's uninitialized step, which uses createNext to
                // choose a link and add it to the chain.
                return uninitialized(frameValue, childValue);
            }

            static BaseNode_ create(SingleValueCastNodeGen root) {
                return new UninitializedNode_(root);
            }

        }
        @GeneratedBy(SingleValueCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(SingleValueCastNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object childValue) {
                // Merges the new link through super.merge, then lets polymorphicMerge fit the
                // result into the chain behind this head.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Tests nothing itself; every value goes straight to the case links that follow.
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SingleValueCastNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }
        @GeneratedBy(methodName="castNil(Object[])", value = SingleValueCastNode.class)
        private static final class CastNilNode_ extends BaseNode_ {

            CastNilNode_(SingleValueCastNodeGen root) {
                super(root, 1);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                // Accepts only arrays that pass noArguments. Any other value, including a
                // non-array, falls through to next.
                if (childValue instanceof java.lang.Object[]) {
                    java.lang.Object[] childValue_ = (java.lang.Object[]) childValue;
                    if (root.noArguments(childValue_)) {
                        return root.castNil(childValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SingleValueCastNodeGen root) {
                return new CastNilNode_(root);
            }

        }
        @GeneratedBy(methodName="castSingle(Object[])", value = SingleValueCastNode.class)
        private static final class CastSingleNode_ extends BaseNode_ {

            CastSingleNode_(SingleValueCastNodeGen root) {
                super(root, 2);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                if (childValue instanceof java.lang.Object[]) {
                    java.lang.Object[] childValue_ = (java.lang.Object[]) childValue;
                    // Same shape as the castNil test, with singleArgument as the guard.
                    if (root.singleArgument(childValue_)) {
                        return root.castSingle(childValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SingleValueCastNodeGen root) {
                return new CastSingleNode_(root);
            }

        }
        @GeneratedBy(methodName="castMany(Object[])", value = SingleValueCastNode.class)
        private static final class CastManyNode_ extends BaseNode_ {

            CastManyNode_(SingleValueCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object childValue) {
                if (childValue instanceof java.lang.Object[]) {
                    java.lang.Object[] childValue_ = (java.lang.Object[]) childValue;
                    // Accepts arrays for which neither guard holds; every other value goes to
                    // next.
                    if (!root.noArguments(childValue_) && !root.singleArgument(childValue_)) {
                        return root.castMany(childValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, childValue);
            }

            static BaseNode_ create(SingleValueCastNodeGen root) {
                return new CastManyNode_(root);
            }

        }
    }

    private SingleValueCastNodeFactory() {
        // Registers the node class, its single child type, and the one constructor signature that
        // create accepts: context, source section, child.
        super(SingleValueCastNode.class, new Class<?>[] { org.jruby.truffle.nodes.RubyNode.class }, new Class<?>[][] { { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class } });
    }

    @Override
    public SingleValueCastNode createNode(java.lang.Object... arguments) {
        // Requires exactly three arguments. Each may be null or of the listed type, so a null
        // context, section or child is passed on to create without further checks.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
            return SingleValueCastNodeFactory.create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            // Any other count or type ends here, for example two arguments, or a String in the
            // first slot.
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<SingleValueCastNode> getInstance() {
        // Created on the first call and reused afterward.
        if (instance == null) {
            instance = new SingleValueCastNodeFactory();
        }
        return instance;
    }

    public static SingleValueCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        // Returns the specialized subclass in its uninitialized state.
        return new SingleValueCastNodeGen(context, sourceSection, child);
    }

}
