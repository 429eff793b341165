/*
 * Builds and runs a self-specializing node that duplicates a RubyArray by calling one of
 * ArrayDupNode's dup methods, chosen by which ArrayGuards test the array's storage passes. There
 * are two entry points into the same specialization chain. execute evaluates the array child
 * first, while executeDup takes an array the caller already holds. In the chain, each node whose
 * guard matches calls its dup method on the root node, and one whose guard fails passes the value
 * to next. The chain starts as a single uninitialized node that adds specializations for the
 * values it meets and can become polymorphic.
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

@GeneratedBy(ArrayDupNode.class)
public final class ArrayDupNodeFactory extends NodeFactoryBase<ArrayDupNode> {

    private ArrayDupNodeFactory() {
        // Declares one child of type RubyNode and the only accepted constructor shape: context,
        // source section, array node.
        super(ArrayDupNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    public ArrayDupNode createNode(Object... arguments) {
        // Exactly three arguments are required, and each may be null or of its declared type. Any
        // other count or type, such as a String in the last slot, reaches the exception.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<ArrayDupNode> getInstance() {
        // Creates the factory on the first call and reuses it afterwards.
        if (instance == null) {
            instance = new ArrayDupNodeFactory();
        }
        return instance;
    }

    public static ArrayDupNode create(RubyContext context, SourceSection sourceSection, RubyNode array) {
        return new ArrayDupNodeGen(context, sourceSection, array);
    }

    private static ArrayDupNodeFactory instance;

    @GeneratedBy(ArrayDupNode.class)
    public static final class ArrayDupNodeGen extends ArrayDupNode implements SpecializedNode {

        @Child private RubyNode array_;
        @Child private BaseNode_ specialization_;

        private ArrayDupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array) {
            super(context, sourceSection);
            this.array_ = array;
            // Starts uninitialized, so the first value seen decides which dup specialization is
            // built.
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the array child through the chain head; executeDup below skips that
            // evaluation.
            return specialization_.executeGeneric(frameValue);
        }

        public RubyArray executeDup(VirtualFrame frameValue, RubyArray arrayValue) {
            // Feeds a caller-supplied array straight into the chain without running the child. The
            // cast relies on the chosen dup method returning a RubyArray; any other result throws
            // ClassCastException here.
            return (RubyArray) specialization_.acceptAndExecute(frameValue, arrayValue);
        }

        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public Node deepCopy() {
            // updateRoot points the copied specializations' root field at the copy, so they call
            // the copy's dup methods instead of this node's.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ArrayDupNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Every node in one chain shares this root and calls its dup methods through it.
             */
            protected final ArrayDupNodeGen root;

            /**
             * The index decides chain order: 0 for polymorphic, 1 to 5 for the typed cases,
             * Integer.MAX_VALUE for uninitialized.
             */
            BaseNode_(ArrayDupNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[]{root.array_};
            }

            public Object executeGeneric(Frame frameValue) {
                // The child is executed once per run; later guard misses reuse the same value.
                Object arrayValue_ = root.array_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, arrayValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
                // Guards are checked from isNull to isObject and the first match wins, so the
                // order of these tests is significant. A value failing all of them, or one that is
                // not a RubyArray, gets null and no node.
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isNull(arrayValue_)) {
                        return DupNullNode_.create(root);
                    }
                    if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                        return DupIntegerFixnumNode_.create(root);
                    }
                    if (ArrayGuards.isLongFixnum(arrayValue_)) {
                        return DupLongFixnumNode_.create(root);
                    }
                    if (ArrayGuards.isFloat(arrayValue_)) {
                        return DupFloatNode_.create(root);
                    }
                    if (ArrayGuards.isObject(arrayValue_)) {
                        return DupObjectNode_.create(root);
                    }
                }
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                // Supplies the front node used when the chain holds more than one kind of
                // specialization.
                return PolymorphicNode_.create(root);
            }
        }

        @GeneratedBy(ArrayDupNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ArrayDupNodeGen root) {
                // Integer.MAX_VALUE keeps this node last, reached only when no specialization in
                // front matched.
                super(root, Integer.MAX_VALUE);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new UninitializedNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // uninitialized asks createNext for a node matching this value, inserts it and
                // runs it. For example, a float-backed array adds DupFloatNode_, and dupFloat runs
                // immediately.
                return uninitialized(frameValue, arrayValue);
            }
        }

        @GeneratedBy(ArrayDupNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ArrayDupNodeGen root) {
                super(root, 0);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new PolymorphicNode_(root);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
                // Places newNode with the base merge, then passes the outcome and newNode on to
                // polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // Holds no guard and forwards each value to the specialization behind it.
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "dupNull(RubyArray)", value = ArrayDupNode.class)
        private static final class DupNullNode_ extends BaseNode_ {

            DupNullNode_(ArrayDupNodeGen root) {
                super(root, 1);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new DupNullNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                // Both the instanceof check and the guard run on every call, since a later array
                // may use different storage. A miss goes to next and can reach the uninitialized
                // node, which extends the chain.
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isNull(arrayValue_)) {
                        return root.dupNull(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "dupIntegerFixnum(RubyArray)", value = ArrayDupNode.class)
        private static final class DupIntegerFixnumNode_ extends BaseNode_ {

            DupIntegerFixnumNode_(ArrayDupNodeGen root) {
                super(root, 2);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new DupIntegerFixnumNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                        return root.dupIntegerFixnum(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "dupLongFixnum(RubyArray)", value = ArrayDupNode.class)
        private static final class DupLongFixnumNode_ extends BaseNode_ {

            DupLongFixnumNode_(ArrayDupNodeGen root) {
                super(root, 3);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new DupLongFixnumNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isLongFixnum(arrayValue_)) {
                        // Only arrays passing isLongFixnum reach dupLongFixnum; the rest continue
                        // down the chain.
                        return root.dupLongFixnum(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "dupFloat(RubyArray)", value = ArrayDupNode.class)
        private static final class DupFloatNode_ extends BaseNode_ {

            DupFloatNode_(ArrayDupNodeGen root) {
                super(root, 4);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new DupFloatNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isFloat(arrayValue_)) {
                        // Only arrays passing isFloat reach dupFloat; the rest continue down the
                        // chain.
                        return root.dupFloat(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }

        @GeneratedBy(methodName = "dupObject(RubyArray)", value = ArrayDupNode.class)
        private static final class DupObjectNode_ extends BaseNode_ {

            DupObjectNode_(ArrayDupNodeGen root) {
                super(root, 5);
            }

            static BaseNode_ create(ArrayDupNodeGen root) {
                return new DupObjectNode_(root);
            }

            public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
                if (arrayValue instanceof RubyArray) {
                    RubyArray arrayValue_ = (RubyArray) arrayValue;
                    if (ArrayGuards.isObject(arrayValue_)) {
                        // isObject is tested last in createNext, so an array reaches dupObject
                        // only if none of the earlier guards matched it first.
                        return root.dupObject(arrayValue_);
                    }
                }
                return next.acceptAndExecute(frameValue, arrayValue);
            }
        }
    }
}
