/*
 * Turns an optional argument into a Java String. A chain of specialization nodes sends the
 * NotProvided marker to doDefault and any value that wasProvided accepts to doProvided. The
 * default String is given to the parent constructor at creation. The operand comes either from the
 * value child, in execute, or straight from the caller, in executeString.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(NameToJavaStringWithDefaultNode.class)
public final class NameToJavaStringWithDefaultNodeGen extends NameToJavaStringWithDefaultNode implements SpecializedNode {

    /**
     * Operand evaluated by execute(). It may yield NotProvided when the argument was omitted.
     */
    @Child private RubyNode value;

    /**
     * Head of the specialization chain. It starts uninitialized and is rewritten as the two value
     * kinds are seen.
     */
    @Child private BaseNode_ specialization;

    private NameToJavaStringWithDefaultNodeGen(String defaultValue, RubyNode value) {
        // The default is stored by the parent class for doDefault to use.
        super(defaultValue);
        this.value = value;
        this.specialization = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public String executeString(VirtualFrame frameValue, Object value) {
        // Converts a value the caller has already evaluated, so the value child is not run.
        return specialization.executeString(frameValue, value);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Re-points each chain node's root at the copy, so the copied chain does not call into the
        // original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NameToJavaStringWithDefaultNode create(String defaultValue, RubyNode value) {
        return new NameToJavaStringWithDefaultNodeGen(defaultValue, value);
    }

    @GeneratedBy(NameToJavaStringWithDefaultNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected NameToJavaStringWithDefaultNodeGen root;

        BaseNode_(NameToJavaStringWithDefaultNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (NameToJavaStringWithDefaultNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.value};
        }

        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeString((VirtualFrame) frame, value);
        }

        public abstract String executeString(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frame) {
            Object value = root.value.execute(frame);
            return executeString(frame, value);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // NotProvided is tested first, so the marker always gets the default path.
            if (value instanceof NotProvided) {
                return DefaultNode_.create(root);
            } else if (RubyGuards.wasProvided(value)) {
                return ProvidedNode_.create(root);
            }
            // No specialization accepts the value.
            return null;
        }
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }
    @GeneratedBy(NameToJavaStringWithDefaultNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(NameToJavaStringWithDefaultNodeGen root) {
            // Placeholder at the chain's end. It specializes on the first value that reaches it.
            super(root, Integer.MAX_VALUE);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            return (String) uninitialized(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringWithDefaultNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(NameToJavaStringWithDefaultNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(NameToJavaStringWithDefaultNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Merges the new node into the chain and then applies polymorphicMerge, for a chain
            // that holds both specializations.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringWithDefaultNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "doDefault(VirtualFrame, NotProvided)", value = NameToJavaStringWithDefaultNode.class)
    private static final class DefaultNode_ extends BaseNode_ {

        DefaultNode_(NameToJavaStringWithDefaultNodeGen root) {
            super(root, 1);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // Handles the omitted-argument marker by producing the default through doDefault.
            if (value instanceof NotProvided) {
                NotProvided notProvided = (NotProvided) value;
                return root.doDefault(frameValue, notProvided);
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringWithDefaultNodeGen root) {
            return new DefaultNode_(root);
        }

    }
    @GeneratedBy(methodName = "doProvided(VirtualFrame, Object)", value = NameToJavaStringWithDefaultNode.class)
    private static final class ProvidedNode_ extends BaseNode_ {

        ProvidedNode_(NameToJavaStringWithDefaultNodeGen root) {
            super(root, 2);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // Values that do not pass wasProvided go on to the next node.
            if (RubyGuards.wasProvided(value)) {
                return root.doProvided(frameValue, value);
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringWithDefaultNodeGen root) {
            return new ProvidedNode_(root);
        }

    }
}
