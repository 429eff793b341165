/*
 * Converts a value coming from a foreign language into a Ruby value by routing each call through a
 * self-rewriting chain of specialization nodes rooted in this class. The chain starts as a single
 * uninitialized node. The first value of each kind builds a specialized node through createNext. A
 * String gets a node bound to that exact string and its precomputed Rope, until getLimit is
 * reached; after that one uncached string node handles every String. Values failing
 * RubyGuards.isString go to the general convert path.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ForeignToRubyNode.class)
public final class ForeignToRubyNodeGen extends ForeignToRubyNode implements SpecializedNode {

    /**
     * Child that yields the value to convert when the node runs without an explicit argument.
     */
    @Child private RubyNode value;
    /**
     * Set to true once the cached-string limit has been hit, so no new cached-string nodes are
     * built after that.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeConvertStringCached;
    /**
     * Head of the specialization chain; every execute method delegates to it, and the chain
     * replaces itself as new kinds of value arrive.
     */
    @Child private BaseNode specialization;

    private ForeignToRubyNodeGen(RubyNode value) {
        this.value = value;
        // The chain starts uninitialized, so the first call of any kind goes through createNext.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object executeConvert(VirtualFrame frame, Object value) {
        // The value is given directly, so the value child is not evaluated.
        return specialization.execute1(frame, value);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute0(frame);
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
        // updateRoot points the copied chain's root fields at the copy rather than at this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ForeignToRubyNode create(RubyNode value) {
        return new ForeignToRubyNodeGen(value);
    }

    @GeneratedBy(ForeignToRubyNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back reference used to reach the child, the exclusion flag and the conversion methods.
         */
        @CompilerDirectives.CompilationFinal protected ForeignToRubyNodeGen root;

        BaseNode(ForeignToRubyNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ForeignToRubyNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            return execute1((VirtualFrame) frame, value);
        }

        public abstract Object execute1(VirtualFrame frame, Object value);

        /**
         * Evaluates the value child first, then converts its result through the same path as
         * execute1.
         */
        public Object execute0(VirtualFrame frame) {
            Object value = root.value.execute(frame);
            return execute1(frame, value);
        }

        public void executeVoid(VirtualFrame frame) {
            execute0(frame);
        }

        /**
         * Chooses the specialization for a value that no existing node in the chain accepted; a
         * null result means no specialization applies.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (value instanceof String) {
                String stringValue = (String) value;
                String cachedValue = stringValue;
                // Both arguments are the same string here, so the guard is checked against the
                // value itself before a cached node is built.
                if (root.stringsEquals(cachedValue, stringValue) && !root.excludeConvertStringCached) {
                    Rope cachedRope = root.getRope(stringValue);
                    SpecializationNode specialized = ConvertStringCachedNode.create(root, cachedValue, cachedRope);
                    // A cached node is kept only while the count of same-class nodes stays below
                    // the limit, so with a limit of 2 and two nodes already counted, 2 < 2 fails
                    // and the uncached node is used instead.
                    if (countSame(specialized) < root.getLimit()) {
                        return specialized;
                    }
                }
                // Cache limit reached: fall back to the uncached string specialization from now on
                root.excludeConvertStringCached = true;
                return ConvertStringUncachedNode.create(root);
            }
            // Any value that RubyGuards does not treat as a string goes to the general convert
            // specialization.
            if (!RubyGuards.isString(value)) {
                return ConvertNode.create(root);
            }
            // A value that RubyGuards treats as a string but is not a Java String matches no
            // specialization.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ForeignToRubyNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ForeignToRubyNodeGen root) {
            // Maximum depth keeps this node after every specialized node in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frame, Object value) {
            return uninitialized(frame, value);
        }

        static BaseNode create(ForeignToRubyNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ForeignToRubyNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ForeignToRubyNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // polymorphicMerge combines the newly built node with the nodes already in the chain,
            // so every specialization stays reachable behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute1(VirtualFrame frame, Object value) {
            // The polymorphic head does no conversion itself and always hands the value down the
            // chain.
            return getNext().execute1(frame, value);
        }

        static BaseNode create(ForeignToRubyNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "convertStringCached(String, String, Rope)", value = ForeignToRubyNode.class)
    private static final class ConvertStringCachedNode extends BaseNode {

        /**
         * The string this node was built for, together with its Rope computed once when the node
         * was created.
         */
        private final String cachedValue;
        private final Rope cachedRope;

        ConvertStringCachedNode(ForeignToRubyNodeGen root, String cachedValue, Rope cachedRope) {
            super(root, 1);
            this.cachedValue = cachedValue;
            this.cachedRope = cachedRope;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Once the uncached node joins the chain it accepts every String, so all cached-string
            // nodes are removed as redundant.
            if (newNode.getClass() == ConvertStringUncachedNode.class) {
                removeSame("Contained by convertStringUncached(String)");
            }
            return super.merge(newNode, frame, value);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frame, Object value) {
            // Reports a match when the value equals this node's string, so an equal string does
            // not get a second cached node.
            if (value instanceof String) {
                String stringValue = (String) value;
                if (root.stringsEquals(cachedValue, stringValue)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frame, Object value) {
            // A value that is not a String, or a String different from cachedValue, falls through
            // to the next node.
            if (value instanceof String) {
                String stringValue = (String) value;
                if (root.stringsEquals(cachedValue, stringValue)) {
                    return root.convertStringCached(stringValue, cachedValue, cachedRope);
                }
            }
            return getNext().execute1(frame, value);
        }

        static BaseNode create(ForeignToRubyNodeGen root, String cachedValue, Rope cachedRope) {
            return new ConvertStringCachedNode(root, cachedValue, cachedRope);
        }
    }

    @GeneratedBy(methodName = "convertStringUncached(String)", value = ForeignToRubyNode.class)
    private static final class ConvertStringUncachedNode extends BaseNode {

        ConvertStringUncachedNode(ForeignToRubyNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(VirtualFrame frame, Object value) {
            if (value instanceof String) {
                String stringValue = (String) value;
                // Reaching this node means no cached node matched, so the Rope is not precomputed
                // here and the string goes to convertStringUncached.
                return root.convertStringUncached(stringValue);
            }
            return getNext().execute1(frame, value);
        }

        static BaseNode create(ForeignToRubyNodeGen root) {
            return new ConvertStringUncachedNode(root);
        }
    }

    @GeneratedBy(methodName = "convert(Object)", value = ForeignToRubyNode.class)
    private static final class ConvertNode extends BaseNode {

        ConvertNode(ForeignToRubyNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frame, Object value) {
            // A value that RubyGuards treats as a string is passed on, which ends in the
            // uninitialized node and createNext.
            if (!RubyGuards.isString(value)) {
                return root.convert(value);
            }
            return getNext().execute1(frame, value);
        }

        static BaseNode create(ForeignToRubyNodeGen root) {
            return new ConvertNode(root);
        }
    }

}
