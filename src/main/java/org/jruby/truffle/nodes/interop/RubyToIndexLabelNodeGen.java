/*
 * Turns a Ruby value into an index or label for interop by dispatching on its kind to
 * doRubyString, doRubySymbol or doObject on the owning node. The node evaluates its value child,
 * or takes a supplied value, and passes it to a specialization chain that starts uninitialized.
 * Each entry checks its own guard and otherwise defers to the next entry. New entries are chosen
 * by createNext when no entry matches.
 */
package org.jruby.truffle.nodes.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(RubyToIndexLabelNode.class)
@SuppressWarnings("unused")
public final class RubyToIndexLabelNodeGen extends RubyToIndexLabelNode implements SpecializedNode {

    /**
     * Child producing the value to convert; executeWithTarget bypasses it.
     */
    @Child private RubyNode value;
    /**
     * Head of the specialization chain that every execute method delegates to.
     */
    @Child private BaseNode_ specialization;

    private RubyToIndexLabelNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
        super(context, sourceSection);
        this.value = value;
        this.specialization = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object executeWithTarget(VirtualFrame frameValue, Object valueValue) {
        return specialization.execute1(frameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Re-points the copied chain's root fields at the copy instead of the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static RubyToIndexLabelNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new RubyToIndexLabelNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(RubyToIndexLabelNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, used to read the value child and call the conversion handlers; it changes
         * only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected RubyToIndexLabelNodeGen root;

        BaseNode_(RubyToIndexLabelNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (RubyToIndexLabelNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        public final Object acceptAndExecute(Frame frame, Object valueValue) {
            return this.execute1((VirtualFrame) frame, valueValue);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object valueValue);

        /**
         * Evaluates the child and then reuses execute1, so both entry points share the same
         * dispatch.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object valueValue = root.value.execute(frameValue);
            return execute1(frameValue, valueValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Tests run in a fixed order: Ruby string, then Ruby symbol, then anything that is not a
         * symbol. A string DynamicObject yields RubyStringNode_, a symbol yields RubySymbolNode_,
         * and an integer such as 5 is not a DynamicObject, so it goes on to the last check and
         * yields ObjectNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                final DynamicObject valueObj = (DynamicObject) valueValue;
                if (RubyGuards.isRubyString(valueObj)) {
                    return RubyStringNode_.create(root);
                }
                if (RubyGuards.isRubySymbol(valueObj)) {
                    return RubySymbolNode_.create(root);
                }
            }
            // Symbols that are DynamicObjects were already handled above; this check keeps
            // doObject from receiving any value that counts as a symbol.
            if (!RubyGuards.isRubySymbol(valueValue)) {
                return ObjectNode_.create(root);
            }
            // Reached only for a value that counts as a Ruby symbol yet was not matched as a
            // DynamicObject above.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(RubyToIndexLabelNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(RubyToIndexLabelNodeGen root) {
            // The largest index keeps this node last, so it is reached only after every other
            // entry misses.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            // Defers to the inherited specialization logic, which calls createNext to choose and
            // add an entry.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToIndexLabelNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(RubyToIndexLabelNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(RubyToIndexLabelNodeGen root) {
            // Index 0 puts this node ahead of the concrete entries numbered 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
             // Performs no test itself; the entries after it do the matching.
             return getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToIndexLabelNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @SuppressWarnings("javadoc")
    @GeneratedBy(methodName = "doRubyString(DynamicObject)", value = RubyToIndexLabelNode.class)
    private static final class RubyStringNode_ extends BaseNode_ {

        RubyStringNode_(RubyToIndexLabelNodeGen root) {
            // Index 1 orders the string entry ahead of the symbol and generic entries.
            super(root, 1);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                final DynamicObject valueObj = (DynamicObject) valueValue;
                if (RubyGuards.isRubyString(valueObj)) {
                    return root.doRubyString(valueObj);
                }
            }
            // A miss moves down the chain toward the uninitialized node, which may add another
            // entry.
            return getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToIndexLabelNodeGen root) {
            return new RubyStringNode_(root);
        }
    }

    @SuppressWarnings("javadoc")
    @GeneratedBy(methodName = "doRubySymbol(DynamicObject)", value = RubyToIndexLabelNode.class)
    private static final class RubySymbolNode_ extends BaseNode_ {

        RubySymbolNode_(RubyToIndexLabelNodeGen root) {
            // Index 2 places the symbol entry between the string entry and the generic one.
            super(root, 2);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                final DynamicObject valueObj = (DynamicObject) valueValue;
                if (RubyGuards.isRubySymbol(valueObj)) {
                    return root.doRubySymbol(valueObj);
                }
            }
            return getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToIndexLabelNodeGen root) {
            return new RubySymbolNode_(root);
        }
    }

    @SuppressWarnings("javadoc")
    @GeneratedBy(methodName = "doObject(Object)", value = RubyToIndexLabelNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(RubyToIndexLabelNodeGen root) {
            // Index 3 makes this the last concrete entry, after the string and symbol entries.
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object valueValue) {
            // This guard takes every non-symbol value, whether or not it is a DynamicObject; only
            // symbols pass on to the next entry.
            if (!RubyGuards.isRubySymbol(valueValue)) {
                return root.doObject(valueValue);
            }
            return getNext().execute1(frameValue, valueValue);
        }

        static BaseNode_ create(RubyToIndexLabelNodeGen root) {
            return new ObjectNode_(root);
        }
    }
}
