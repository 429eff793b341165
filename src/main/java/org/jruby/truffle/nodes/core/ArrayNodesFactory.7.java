package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.DeleteAtNode.class)
    public static final class DeleteAtNodeFactory extends NodeFactoryBase<ArrayNodes.DeleteAtNode> {

        private DeleteAtNodeFactory() {
            // Lists the two child node types, array and index, and the one constructor signature:
            // context, source section, array node, index node.
            super(ArrayNodes.DeleteAtNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public ArrayNodes.DeleteAtNode createNode(Object... arguments) {
            // Accepts exactly four arguments. Each one may be null or an instance of the matching
            // constructor parameter type, and nulls go through to create unchanged.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            }
            // Thrown for any other argument count or for an argument of the wrong type.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<ArrayNodes.DeleteAtNode> getInstance() {
            if (deleteAtNodeFactoryInstance == null) {
                deleteAtNodeFactoryInstance = new DeleteAtNodeFactory();
            }
            return deleteAtNodeFactoryInstance;
        }

        /**
         * Builds the specialized node directly. It starts in the uninitialized state and picks a
         * specialization on its first execution.
         */
        public static ArrayNodes.DeleteAtNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
            return new DeleteAtNodeGen(context, sourceSection, array, index);
        }

        private static DeleteAtNodeFactory deleteAtNodeFactoryInstance;

        @GeneratedBy(ArrayNodes.DeleteAtNode.class)
        public static final class DeleteAtNodeGen extends ArrayNodes.DeleteAtNode implements SpecializedNode {

            @Node.Child private RubyNode array_;
            @Node.Child private RubyNode index_;

            private DeleteAtNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
                super(context, sourceSection);
                this.array_ = array;
                // The index child is stored as whatever coerceOtherToInt returns, not the node
                // passed in. Every specialization below matches only an Integer index, so any
                // other index value skips them all.
                this.index_ = coerceOtherToInt(index);
                // Every new node starts uninitialized, so the first execute goes through
                // createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execution goes through the current head of the specialization chain, which
                // is replaced as the node rewrites itself.
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whichever specialization is currently installed, so it
                // changes as the chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            // Set once an in-bounds specialization has failed, so only the general one is chosen afterwards.
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtIntegerFixnumInBounds_;
            /**
             * Each flag only ever goes from false to true. Compiled code may treat these as
             * constants, so each is written only on the path that also rewrites the specialization
             * chain.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtLongFixnumInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtFloatInBounds_;
            @CompilerDirectives.CompilationFinal private boolean excludeDeleteAtObjectInBounds_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Common base for every state of the chain. It holds the shared child evaluation and
             * the choice of the next specialization for this node.
             */
            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteAtNodeGen root;

                BaseNode_(DeleteAtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here is array first, then index, matching the child order given to the
                 * factory.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.array_, root.index_};
                }

                /**
                 * Evaluates the array child before the index child, so their side effects run in
                 * that order. Then it passes both values down the specialization chain.
                 */
                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The cast assumes every caller passes a VirtualFrame; execute on the root
                    // node takes only that type.
                    Object arrayValue_ = this.root.array_.execute((VirtualFrame) frameValue);
                    Object indexValue_ = this.root.index_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arrayValue_, indexValue_);
                }

                /**
                 * Picks the next specialization for the values just seen. The order matters: for
                 * each storage kind the in-bounds variant is offered first and the general variant
                 * only once its exclude flag is set. A null return means no specialization fits,
                 * which is always the case when the array is not a RubyArray or the index is not
                 * an Integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            if (ArrayGuards.isIntegerFixnum(arrayValue_) && !root.excludeDeleteAtIntegerFixnumInBounds_) {
                                return DeleteAtIntegerFixnumInBoundsNode_.create(root);
                            }
                            // Reached for an integer-fixnum array only when the in-bounds variant
                            // is excluded. Setting the flag again here keeps it set before the
                            // general node is installed, so a later createNext never offers the
                            // in-bounds node alongside it.
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                root.excludeDeleteAtIntegerFixnumInBounds_ = true;
                                return DeleteAtIntegerFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arrayValue_) && !root.excludeDeleteAtLongFixnumInBounds_) {
                                return DeleteAtLongFixnumInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                root.excludeDeleteAtLongFixnumInBounds_ = true;
                                return DeleteAtLongFixnumNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arrayValue_) && !root.excludeDeleteAtFloatInBounds_) {
                                return DeleteAtFloatInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                root.excludeDeleteAtFloatInBounds_ = true;
                                return DeleteAtFloatNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arrayValue_) && !root.excludeDeleteAtObjectInBounds_) {
                                return DeleteAtObjectInBoundsNode_.create(root);
                            }
                            if (ArrayGuards.isObject(arrayValue_)) {
                                root.excludeDeleteAtObjectInBounds_ = true;
                                return DeleteAtObjectNode_.create(root);
                            }
                            // Tested last, so an array that also passes one of the storage guards
                            // above is handled there and not here.
                            if (ArrayGuards.isNullOrEmpty(arrayValue_)) {
                                return DeleteAtNullOrEmptyNode_.create(root);
                            }
                        }
                    }
                    // No specialization takes this combination of values.
                    return null;
                }

                /**
                 * Used once more than one specialization is needed for the values this node has
                 * seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteAtNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the highest index, so it
                    // stays at the tail of the chain and is reached only when no installed
                    // specialization accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    return uninitialized(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.DeleteAtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DeleteAtNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations, which hold
                    // indices 1 to 9 in the order the DeleteAtNode methods are tried.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Merges the new specialization through the base rules first, then lets the
                    // polymorphic node fold the result into its chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    // The polymorphic node does no work of its own; it only forwards to the first
                    // specialization in its chain.
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Fast path for integer-fixnum arrays. It replaces itself with the general
             * integer-fixnum node the first time the index is out of its range.
             */
            @GeneratedBy(methodName = "deleteAtIntegerFixnumInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtIntegerFixnumInBoundsNode_ extends BaseNode_ {

                DeleteAtIntegerFixnumInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 1);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Once the general integer-fixnum node joins the chain, this in-bounds node is
                    // dropped. The general node accepts every value this one does, so keeping both
                    // would only add a guard check.
                    if (newNode.getClass() == DeleteAtIntegerFixnumNode_.class) {
                        removeSame("Contained by deleteAtIntegerFixnum(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            // Unboxes the Integer once so the Ruby method receives a primitive
                            // int.
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                // The in-bounds method signals an index it cannot handle by
                                // throwing UnexpectedResultException instead of returning a value.
                                try {
                                    return root.deleteAtIntegerFixnumInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Set before remove so that rebuilding the chain through
                                    // createNext skips the in-bounds variant and installs
                                    // deleteAtIntegerFixnum instead. Without the flag, the failing
                                    // node would be chosen again.
                                    root.excludeDeleteAtIntegerFixnumInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    // Values that fail this node's guards are passed down the chain unchanged.
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtIntegerFixnumInBoundsNode_(root);
                }
            }

            /**
             * General integer-fixnum path, installed only after the in-bounds variant has been
             * excluded.
             */
            @GeneratedBy(methodName = "deleteAtIntegerFixnum(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtIntegerFixnumNode_ extends BaseNode_ {

                DeleteAtIntegerFixnumNode_(DeleteAtNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                                return root.deleteAtIntegerFixnum(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtIntegerFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtLongFixnumInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtLongFixnumInBoundsNode_ extends BaseNode_ {

                DeleteAtLongFixnumInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 3);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general long-fixnum node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtLongFixnumNode_.class) {
                        removeSame("Contained by deleteAtLongFixnum(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                try {
                                    return root.deleteAtLongFixnumInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtLongFixnum.
                                    root.excludeDeleteAtLongFixnumInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtLongFixnumInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtLongFixnum(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtLongFixnumNode_ extends BaseNode_ {

                DeleteAtLongFixnumNode_(DeleteAtNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isLongFixnum(arrayValue_)) {
                                return root.deleteAtLongFixnum(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtLongFixnumNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtFloatInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtFloatInBoundsNode_ extends BaseNode_ {

                DeleteAtFloatInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 5);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general float node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtFloatNode_.class) {
                        removeSame("Contained by deleteAtFloat(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                try {
                                    return root.deleteAtFloatInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtFloat.
                                    root.excludeDeleteAtFloatInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtFloatInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtFloat(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtFloatNode_ extends BaseNode_ {

                DeleteAtFloatNode_(DeleteAtNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isFloat(arrayValue_)) {
                                return root.deleteAtFloat(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtFloatNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtObjectInBounds(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtObjectInBoundsNode_ extends BaseNode_ {

                DeleteAtObjectInBoundsNode_(DeleteAtNodeGen root) {
                    super(root, 7);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
                    // Drops this node when the general object node arrives, because that node
                    // covers every value this one accepts.
                    if (newNode.getClass() == DeleteAtObjectNode_.class) {
                        removeSame("Contained by deleteAtObject(RubyArray, int)");
                    }
                    return super.merge(newNode, frameValue, arrayValue, indexValue);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isObject(arrayValue_)) {
                                try {
                                    return root.deleteAtObjectInBounds(arrayValue_, indexValue_);
                                } catch (UnexpectedResultException ex) {
                                    // Excludes the in-bounds variant for good, so the rebuilt
                                    // chain uses deleteAtObject.
                                    root.excludeDeleteAtObjectInBounds_ = true;
                                    return remove("threw rewrite exception", frameValue, arrayValue_, indexValue_);
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtObjectInBoundsNode_(root);
                }
            }

            @GeneratedBy(methodName = "deleteAtObject(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtObjectNode_ extends BaseNode_ {

                DeleteAtObjectNode_(DeleteAtNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isObject(arrayValue_)) {
                                return root.deleteAtObject(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtObjectNode_(root);
                }
            }

            /**
             * Covers arrays that match ArrayGuards.isNullOrEmpty. It has no in-bounds variant and
             * no exclude flag.
             */
            @GeneratedBy(methodName = "deleteAtNullOrEmpty(RubyArray, int)", value = ArrayNodes.DeleteAtNode.class)
            private static final class DeleteAtNullOrEmptyNode_ extends BaseNode_ {

                DeleteAtNullOrEmptyNode_(DeleteAtNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
                    if (arrayValue instanceof RubyArray) {
                        RubyArray arrayValue_ = (RubyArray) arrayValue;
                        if (indexValue instanceof Integer) {
                            int indexValue_ = (int) (Integer) indexValue;
                            if (ArrayGuards.isNullOrEmpty(arrayValue_)) {
                                return root.deleteAtNullOrEmpty(arrayValue_, indexValue_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arrayValue, indexValue);
                }

                static BaseNode_ create(DeleteAtNodeGen root) {
                    return new DeleteAtNullOrEmptyNode_(root);
                }
            }

            /**
             * Each BaseNode_ keeps a root field that points back to this node. After copying,
             * updateRoot makes the copied specialization nodes refer to the copy instead of the
             * original.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        }
    }

}
