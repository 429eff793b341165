/*
 * Sends the result of one child FormatNode to the matching decode overload of the parent node,
 * with one case each for MissingValue, a nil DynamicObject and an implicit integer. Each execute
 * evaluates the child once, in BaseNode.execute, and passes the value down a chain of links. Each
 * link tests the type and either calls decode or forwards to its next link. The chain starts as a
 * single UninitializedNode, which calls createNext whenever a value falls through and splices in
 * the chosen link. The integer link also records the source class it was built for, so the chain
 * can hold one integer link per source representation.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ReinterpretIntegerAsFloatNode.class)
public final class ReinterpretIntegerAsFloatNodeGen extends ReinterpretIntegerAsFloatNode implements SpecializedNode {

    /**
     * The operand, evaluated once per execute by the chain head and reported to the framework
     * through getSuppliedChildren.
     */
    @Node.Child private FormatNode value;
    /**
     * The current chain head. execute and getCost read it on each call because the framework swaps
     * it as links are added.
     */
    @Node.Child private BaseNode specialization;

    private ReinterpretIntegerAsFloatNodeGen(FormatNode value) {
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost shown is that of the current chain head, so it changes as specializations are
        // added.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points every copied link at the new root. Without it, the copy's links would
        // evaluate the original node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReinterpretIntegerAsFloatNode create(FormatNode value) {
        return new ReinterpretIntegerAsFloatNodeGen(value);
    }

    @GeneratedBy(ReinterpretIntegerAsFloatNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code fold this reference. Only setRoot changes it, after
         * a deep copy.
         */
        @CompilerDirectives.CompilationFinal protected ReinterpretIntegerAsFloatNodeGen root;

        BaseNode(ReinterpretIntegerAsFloatNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretIntegerAsFloatNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object frameValue) {
            return executeSpecialized((VirtualFrame) frame, frameValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated here and nowhere else, so forwarding a value down the chain
            // never re-runs it.
            Object valueValue = this.root.value.execute(frameValue);
            return executeSpecialized(frameValue, valueValue);
        }

        /**
         * Tests run in a fixed order and the first match wins: MissingValue, then a nil
         * DynamicObject, then an implicit integer. A non-nil DynamicObject skips the nil branch
         * and then has to pass the integer test; otherwise null is returned and the framework
         * reports that no decode overload applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof MissingValue) {
                return Decode0Node.create(this.root);
            } else if (valueValue instanceof DynamicObject) {
                DynamicObject castedValue = (DynamicObject) valueValue;
                if ((this.root.isNil(castedValue))) {
                    return Decode1Node.create(this.root);
                }
            }

            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                // The value is passed along so Decode2Node can record the class it arrived as.
                return Decode2Node.create(this.root, valueValue);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ReinterpretIntegerAsFloatNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReinterpretIntegerAsFloatNodeGen root) {
            // Integer.MAX_VALUE keeps this link last, behind every specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Creates a link through createNext, inserts it and runs it on this same value.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretIntegerAsFloatNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ReinterpretIntegerAsFloatNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReinterpretIntegerAsFloatNodeGen root) {
            // Index 0 keeps this link in front of all decode links.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object frameValue) {
            // After the default merge, polymorphicMerge places the new link in the existing chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, frameValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Does no test and forwards to the first real link.
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretIntegerAsFloatNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = ReinterpretIntegerAsFloatNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(ReinterpretIntegerAsFloatNodeGen root) {
            // Indexes 1 to 3 on the decode links follow the test order in createNext.
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof MissingValue) {
                MissingValue castedValueValue = (MissingValue) valueValue;
                return this.root.decode(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretIntegerAsFloatNodeGen root) {
            return new Decode0Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = ReinterpretIntegerAsFloatNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(ReinterpretIntegerAsFloatNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject castedValueValue = (DynamicObject) valueValue;
                // The nil test is repeated on each call. A DynamicObject that is not nil is passed
                // on to the next link.
                if (this.root.isNil(castedValueValue)) {
                    return this.root.decode(castedValueValue);
                }
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretIntegerAsFloatNodeGen root) {
            return new Decode1Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(int)", value = ReinterpretIntegerAsFloatNode.class)
    private static final class Decode2Node extends BaseNode {

        /**
         * The class the value had when this link was built. The check and cast below accept only
         * this class.
         */
        private final Class<?> valueImplicitType;

        Decode2Node(ReinterpretIntegerAsFloatNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Links that recorded different classes are treated as distinct, so an integer from a
            // second source class gets its own link.
            return super.isSame(other) && valueImplicitType == ((Decode2Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                // Converts through the recorded class, so the int passed to decode comes from the
                // same representation the check accepted.
                int castedValueValue = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                return this.root.decode(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretIntegerAsFloatNodeGen root, Object valueValue) {
            return new Decode2Node(root, valueValue);
        }

    }
}
