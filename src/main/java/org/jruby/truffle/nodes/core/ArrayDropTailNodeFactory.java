/*
 * Builds and runs a self-specializing node that evaluates one child expression and passes the
 * resulting RubyArray to one of ArrayDropTailNode's getHead methods. The method is chosen by which
 * ArrayGuards test the array's storage passes. The factory checks untyped argument arrays and
 * constructs ArrayDropTailNodeGen, which holds the array child and the head of a chain of
 * specialization nodes. Each run evaluates the child once and walks the chain: a node whose guard
 * matches calls its method on the root, otherwise it hands the value to next. The chain starts as
 * one uninitialized node that inserts specializations for the values it meets and can turn
 * polymorphic.
 */
package org.jruby.truffle.nodes.core;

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
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayDropTailNode.class)
public final class ArrayDropTailNodeFactory extends NodeFactoryBase<ArrayDropTailNode> {

    private ArrayDropTailNodeFactory() {
        // Declares one child of type RubyNode and a single constructor shape: context, source
        // section, int, array node. createNode below accepts exactly that shape.
        super(ArrayDropTailNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, int.class, RubyNode.class}});
    }

    public ArrayDropTailNode createNode(Object... arguments) {
        // Null is accepted in every slot but the third, because instanceof Integer is false for
        // null and the value must unbox to int. For example, four arguments with arguments[2] = 3
        // pass, while three arguments or a Long in the third slot reach the exception.
        if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && arguments[2] instanceof Integer && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (Integer) arguments[2], (RubyNode) arguments[3]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<ArrayDropTailNode> getInstance() {
        // Creates the factory on the first call and returns that same instance on every later
        // call.
        if (instance == null) {
            instance = new ArrayDropTailNodeFactory();
        }
        return instance;
    }

    public static ArrayDropTailNode create(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
        return new ArrayDropTailNodeGen(context, sourceSection, index, array);
    }

    private static ArrayDropTailNodeFactory instance;

    @GeneratedBy(ArrayDropTailNode.class)
    public static final class ArrayDropTailNodeGen extends ArrayDropTailNode implements SpecializedNode {

        @Child private RubyNode array_;
        @Child private BaseNode_ specialization_;

        /**
         * Every new node starts with an uninitialized specialization, so no getHead method is
         * chosen until the first execute supplies a real value.
         */
        private ArrayDropTailNodeGen(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
            super(context, sourceSection, index);
            this.array_ = array;
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            // All work is delegated to the current chain head, which the specialization machinery
            // replaces in place as nodes are added.
            return specialization_.executeGeneric(frameValue);
        }

        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public Node deepCopy() {
            // The copied tree still holds specialization nodes whose root field refers to this
            // node; updateRoot points them at the copy so its guards call the copy's methods.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ArrayDropTailNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Shared by every node in one chain; specializations read its array child and call its
             * getHead methods.
             */
            protected final ArrayDropTailNodeGen root;

            /**
             * The index orders nodes in the chain: polymorphic is 0, the five typed cases are 1 to
             * 5, and uninitialized is Integer.MAX_VALUE so it always stays last.
             */
            BaseNode_(ArrayDropTailNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[]{root.array_};
            }

            public Object executeGeneric(Frame frameValue) {
                // The child runs once per execution here, and the chain receives the computed
                // value, so a guard miss further down never evaluates the child again.
                Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, arrayValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
                // Guards are tried in this order and the first match decides; a RubyArray passing
                // none of them, or any value that is not a RubyArray, yields null and no
                // specialization is built.
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isNull(arrayValue_)) {
                        // isNull is tested before the typed storages, so an array passing it maps
                        // to GetHeadNullNode_ even if a later guard would also hold.
                        return GetHeadNullNode_.create(root);
                    }
                    if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                        return GetHeadIntegerFixnumNode_.create(root);
                    }
                    if (ArrayGuards.isLongFixnum(arrayValue_)) {
                        return GeHeadLongFixnumNode_.create(root);
                    }
                    if (ArrayGuards.isFloat(arrayValue_)) {
                        return GetHeadFloatNode_.create(root);
                    }
                    if (ArrayGuards.isObject(arrayValue_)) {
                        return GetHeadObjectNode_.create(root);
                    }
                }
                return null;
            }

            /**
             * Supplies the node placed in front of the specializations when the chain switches to
             * its polymorphic form.
             */
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }

        @GeneratedBy(ArrayDropTailNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ArrayDropTailNodeGen root) {
                // Integer.MAX_VALUE keeps this node at the end, so it is reached only after every
                // specialization in front of it rejected the value.
                super(root, Integer.MAX_VALUE);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new UninitializedNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // uninitialized asks createNext for a node matching this value, inserts it and
                // runs it. For example, an array whose storage passes isIntegerFixnum adds
                // GetHeadIntegerFixnumNode_, and getHeadIntegerFixnum runs at once.
                return uninitialized(frameValue, arrayValue);
            }
        }

        @GeneratedBy(ArrayDropTailNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ArrayDropTailNodeGen root) {
                super(root, 0);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new PolymorphicNode_(root);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
                // Runs the base merge to place newNode, then hands that result and newNode to
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // Carries no guard of its own and forwards every value to the first specialization
                // behind it.
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "getHeadNull(RubyArray)", value = ArrayDropTailNode.class)
        private static final class GetHeadNullNode_ extends BaseNode_ {

            GetHeadNullNode_(ArrayDropTailNodeGen root) {
                super(root, 1);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new GetHeadNullNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // Type and guard are checked on each call because a later array can use a
                // different storage from the one that built this node. On a miss the value moves
                // to next and may end at the uninitialized node, which grows the chain.
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isNull(arrayValue_)) {
                        return root.getHeadNull(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "getHeadIntegerFixnum(RubyArray)", value = ArrayDropTailNode.class)
        private static final class GetHeadIntegerFixnumNode_ extends BaseNode_ {

            GetHeadIntegerFixnumNode_(ArrayDropTailNodeGen root) {
                super(root, 2);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new GetHeadIntegerFixnumNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                        return root.getHeadIntegerFixnum(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "geHeadLongFixnum(RubyArray)", value = ArrayDropTailNode.class)
        private static final class GeHeadLongFixnumNode_ extends BaseNode_ {

            GeHeadLongFixnumNode_(ArrayDropTailNodeGen root) {
                super(root, 3);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new GeHeadLongFixnumNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isLongFixnum(arrayValue_)) {
                        // Calls geHeadLongFixnum under that name, and only when isLongFixnum holds
                        // for the array.
                        return root.geHeadLongFixnum(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "getHeadFloat(RubyArray)", value = ArrayDropTailNode.class)
        private static final class GetHeadFloatNode_ extends BaseNode_ {

            GetHeadFloatNode_(ArrayDropTailNodeGen root) {
                super(root, 4);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new GetHeadFloatNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isFloat(arrayValue_)) {
                        return root.getHeadFloat(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "getHeadObject(RubyArray)", value = ArrayDropTailNode.class)
        private static final class GetHeadObjectNode_ extends BaseNode_ {

            GetHeadObjectNode_(ArrayDropTailNodeGen root) {
                super(root, 5);
            }

            static BaseNode_ create(ArrayDropTailNodeGen root) {
                return new GetHeadObjectNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isObject(arrayValue_)) {
                        return root.getHeadObject(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }
    }
}
