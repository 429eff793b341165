/*
 * Routes an array value to one of five superclass methods (getHeadNull, getHeadIntegerFixnum,
 * geHeadLongFixnum, getHeadFloat, getHeadObject) chosen by the array's storage kind: null, int,
 * long, double or object. The root node evaluates its array child and hands the value to a chain
 * of specialization nodes headed by specialization_. The chain starts as one uninitialized node.
 * On first execution the framework uses createNext to install the handler whose storage guard
 * matches. Later executions test each installed guard in turn and fall through to the next link
 * when it fails, and createPolymorphic supplies the head used when the framework widens the chain.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.nodes.RubyNode;

@GeneratedBy(ArrayDropTailNode.class)
public final class ArrayDropTailNodeGen extends ArrayDropTailNode implements SpecializedNode {

    /**
     * Child that produces the array; every link in the chain reads it through root rather than
     * holding its own reference.
     */
    @Child private RubyNode arrayNode;
    /**
     * Head of the specialization chain; the framework replaces it as handlers are installed, so
     * the root delegates all work to whatever sits here.
     */
    @Child private BaseNode_ specialization_;

    private ArrayDropTailNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, int index, org.jruby.truffle.nodes.RubyNode array) {
        super(context, sourceSection, index);
        this.arrayNode = array;
        // Starts uninitialized, so the first execute triggers handler selection.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the current chain head, so it changes as handlers are installed.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot repoints the copied chain's root fields at the new node;
        // without it the copy's handlers would read the old node's array child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayDropTailNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, int index, org.jruby.truffle.nodes.RubyNode array) {
        return new ArrayDropTailNodeGen(context, sourceSection, index, array);
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach arrayNode and the handler methods; it
         * is compilation-final and changed only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ArrayDropTailNodeGen root;

        BaseNode_(ArrayDropTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayDropTailNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Reports the array child as the input whose value the handlers consume.
            return new Node[] { root.arrayNode };
        }

        /**
         * Framework entry point for a value that has already been evaluated, so the array child is
         * not run a second time.
         */
        public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arrayValue) {
            return executeDynamicObject_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue);

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the array child once per execution and passes the value down the chain.
            Object arrayValue_ = root.arrayNode.execute(frameValue);
            return executeDynamicObject_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Checks the guards in a fixed order, null storage first and object storage last, and
         * returns the first match; for example an array with long storage fails isNullArray and
         * isIntArray and gets GeHeadLongFixnumNode_. A value that is not a DynamicObject, or that
         * matches no guard, yields null.
         */
        protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return GetHeadNullNode_.create(root);
                }
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return GetHeadIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return GeHeadLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return GetHeadFloatNode_.create(root);
                }
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return GetHeadObjectNode_.create(root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayDropTailNodeGen root) {
            super(root, Integer.MAX_VALUE /* uninitialized */);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Hands the value to the framework's uninitialized handling, which selects a handler
            // through createNext and installs it; the result is cast to DynamicObject here.
            return (DynamicObject) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayDropTailNodeGen root) {
            // Index 0 sets this head apart from the handlers, which are numbered 1 to 5 in the
            // same order as the guards in createNext.
            super(root, /* polymorphic */ 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arrayValue) {
            // Runs the normal merge first, then lets polymorphicMerge combine its result with this
            // node.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Does no work itself; the handlers below it decide.
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadNull(DynamicObject)", value = ArrayDropTailNode.class)
    private static final class GetHeadNullNode_ extends BaseNode_ {

        GetHeadNullNode_(ArrayDropTailNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Re-checks the guard on every call, because the storage kind can differ between
            // executions; on a mismatch the value falls through to the next link.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return this.root.getHeadNull(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadNullNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadIntegerFixnum(DynamicObject)", value = ArrayDropTailNode.class)
    private static final class GetHeadIntegerFixnumNode_ extends BaseNode_ {

        GetHeadIntegerFixnumNode_(ArrayDropTailNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Int storage goes to getHeadIntegerFixnum; any other value falls through.
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return this.root.getHeadIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadIntegerFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "geHeadLongFixnum(DynamicObject)", value = ArrayDropTailNode.class)
    private static final class GeHeadLongFixnumNode_ extends BaseNode_ {

        GeHeadLongFixnumNode_(ArrayDropTailNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Long storage goes to geHeadLongFixnum; any other value falls through.
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return this.root.geHeadLongFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GeHeadLongFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadFloat(DynamicObject)", value = ArrayDropTailNode.class)
    private static final class GetHeadFloatNode_ extends BaseNode_ {

        GetHeadFloatNode_(ArrayDropTailNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Double storage goes to getHeadFloat; any other value falls through.
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return this.root.getHeadFloat(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadFloatNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadObject(DynamicObject)", value = ArrayDropTailNode.class)
    private static final class GetHeadObjectNode_ extends BaseNode_ {

        GetHeadObjectNode_(ArrayDropTailNodeGen root) {
            super(root, 5);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Object storage goes to getHeadObject; any other value falls through.
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return this.root.getHeadObject(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadObjectNode_(root);
        }
    }
}
