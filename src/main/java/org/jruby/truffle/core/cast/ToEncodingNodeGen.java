/*
 * Converts an incoming Ruby value to a jcodings Encoding by sending every call through a chain of
 * specialization nodes whose head is kept in the specialization child. The chain starts as an
 * uninitialized node, and the first call hands the argument to the superclass's uninitialized
 * handling, which builds case nodes through createNext or createFallback. Each case node tests its
 * own DynamicObject guard and calls the matching root method, otherwise passing the argument to
 * the next node. Every entry point on the root delegates to the current head, so the root's
 * behaviour follows whatever the chain has grown into.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToEncodingNode.class)
public final class ToEncodingNodeGen extends ToEncodingNode implements SpecializedNode {

    /**
     * Child evaluated by execute(frame) to produce the argument, and the only child reported by
     * getSuppliedChildren.
     */
    @Node.Child private RubyNode value;
    /**
     * Current head of the specialization chain; the cost, execute, executeVoid and
     * executeToEncoding calls all forward to it, so replacing it changes how every later call is
     * handled.
     */
    @Node.Child private BaseNode specialization;

    private ToEncodingNodeGen(RubyNode value) {
        this.value = value;
        // Starting with the uninitialized node means nothing is specialized until the first
        // argument is seen.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public com.oracle.truffle.api.nodes.NodeCost getCost() {
        // The reported cost comes from the chain, so it tracks which cases have been installed.
        return specialization.getNodeCost();
    }

    @Override
    public org.jcodings.Encoding executeToEncoding(java.lang.Object arg0Value) {
        return specialization.executeEncoding(arg0Value);
    }

    @Override
    public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public com.oracle.truffle.api.nodes.Node deepCopy() {
        // After copying, updateRoot re-points the copied specialization nodes at the copy,
        // otherwise they would read value and call the conversion methods on the old tree.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToEncodingNode create(RubyNode value) {
        return new ToEncodingNodeGen(value);
    }

    @GeneratedBy(ToEncodingNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Marked CompilationFinal so compiled code can treat the root as a constant; only the
         * constructor and setRoot assign it.
         */
        @CompilerDirectives.CompilationFinal protected ToEncodingNodeGen root;

        BaseNode(ToEncodingNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (ToEncodingNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            return new com.oracle.truffle.api.nodes.Node[] {
                root.value
            };
        }

        /**
         * The frame is ignored because the argument has already been evaluated by the caller.
         */
        public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arg0Value) {
            return executeEncoding(arg0Value);
        }

        public abstract org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value);

        public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
            // Evaluates the value child before dispatching; executeToEncoding skips this step for
            // callers that already hold the argument.
            java.lang.Object arg0Value_ = root.value.execute(frameValue);
            return executeEncoding(arg0Value_);
        }

        public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
            // Runs the whole conversion and drops the result, so the value child is still
            // evaluated and the chain still dispatches.
            execute(frameValue);
        }

        protected final SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object arg0Value) {
            // Guards are tried in a fixed order and the first match wins: a Ruby string
            // DynamicObject yields StringToEncodingNode, and a java.lang.Integer fails every
            // instanceof check and reaches the null return. Null means no case applies, which is
            // what guardFallback tests for.
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (org.jruby.truffle.language.RubyGuards.isRubyString(arg0Value_)) {
                    return StringToEncodingNode.create(root);
                }
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (org.jruby.truffle.language.RubyGuards.isRubySymbol(arg0Value_)) {
                    return SymbolToEncodingNode.create(root);
                }
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (org.jruby.truffle.language.RubyGuards.isRubyRegexp(arg0Value_)) {
                    return RegexpToEncodingNode.create(root);
                }
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (org.jruby.truffle.language.RubyGuards.isRubyEncoding(arg0Value_)) {
                    return RubyEncodingToEncodingNode.create(root);
                }
            }
            // Null tells the caller that none of the four cases fits this argument.
            return null;
        }

        protected final SpecializationNode createFallback() {
            return FallbackNode.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ToEncodingNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToEncodingNodeGen root) {
            // The indices passed to super give each node kind a fixed rank: 0 for polymorphic, 1
            // to 4 for the four cases in createNext order, Integer.MAX_VALUE - 1 for the fallback
            // and Integer.MAX_VALUE here.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            // The frame is passed as null because no case needs it; the result comes back as
            // Object and is cast to Encoding.
            return (org.jcodings.Encoding) uninitialized(null, arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ToEncodingNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToEncodingNodeGen root) {
            super(root, 0);
        }

        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frame, java.lang.Object arg0Value) {
            // Combines the superclass merge result with the new node through polymorphicMerge, so
            // a further case joins the chain behind this node.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            // Makes no check of its own; dispatch happens entirely in the case nodes behind it.
            return getNext().executeEncoding(arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "stringToEncoding(DynamicObject)", value = ToEncodingNode.class)
    private static final class StringToEncodingNode extends BaseNode {

        StringToEncodingNode(ToEncodingNodeGen root) {
            super(root, 1);
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = ((DynamicObject) arg0Value);
                // The guard is checked again on every call because any value can reach this node
                // while travelling down the chain.
                if (org.jruby.truffle.language.RubyGuards.isRubyString(arg0Value_)) {
                    return root.stringToEncoding(arg0Value_);
                }
            }
            // A non-string moves on to the next node, which may be another case, the fallback or
            // the uninitialized node.
            return getNext().executeEncoding(arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new StringToEncodingNode(root);
        }

    }

    @GeneratedBy(methodName = "symbolToEncoding(DynamicObject)", value = ToEncodingNode.class)
    private static final class SymbolToEncodingNode extends BaseNode {

        SymbolToEncodingNode(ToEncodingNodeGen root) {
            super(root, 2);
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = ((DynamicObject) arg0Value);
                // Same pattern as the string case: a symbol is converted here and anything else
                // continues down the chain.
                if (org.jruby.truffle.language.RubyGuards.isRubySymbol(arg0Value_)) {
                    return root.symbolToEncoding(arg0Value_);
                }
            }
            return getNext().executeEncoding(arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new SymbolToEncodingNode(root);
        }

    }

    @GeneratedBy(methodName = "regexpToEncoding(DynamicObject)", value = ToEncodingNode.class)
    private static final class RegexpToEncodingNode extends BaseNode {

        RegexpToEncodingNode(ToEncodingNodeGen root) {
            super(root, 3);
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = ((DynamicObject) arg0Value);
                // A regexp is converted here; any other value is passed along unchanged.
                if (org.jruby.truffle.language.RubyGuards.isRubyRegexp(arg0Value_)) {
                    return root.regexpToEncoding(arg0Value_);
                }
            }
            return getNext().executeEncoding(arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new RegexpToEncodingNode(root);
        }

    }

    @GeneratedBy(methodName = "rubyEncodingToEncoding(DynamicObject)", value = ToEncodingNode.class)
    private static final class RubyEncodingToEncodingNode extends BaseNode {

        RubyEncodingToEncodingNode(ToEncodingNodeGen root) {
            super(root, 4);
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = ((DynamicObject) arg0Value);
                // A Ruby encoding object is converted here; other values go to the next node.
                if (org.jruby.truffle.language.RubyGuards.isRubyEncoding(arg0Value_)) {
                    return root.rubyEncodingToEncoding(arg0Value_);
                }
            }
            return getNext().executeEncoding(arg0Value);
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new RubyEncodingToEncodingNode(root);
        }

    }

    @GeneratedBy(methodName = "failure(Object)", value = ToEncodingNode.class)
    private static final class FallbackNode extends BaseNode {

        FallbackNode(ToEncodingNodeGen root) {
            super(root, Integer.MAX_VALUE - 1);
        }

        public org.jcodings.Encoding executeEncoding(java.lang.Object arg0Value) {
            // failure is called only when createNext finds no case at all, for example for a
            // java.lang.Integer; a value that some case could handle continues down the chain so
            // that it can still reach or create that case.
            if (guardFallback(arg0Value)) {
                return root.failure(arg0Value);
            }
            return getNext().executeEncoding(arg0Value);
        }

        /**
         * Kept behind a TruffleBoundary because createNext can allocate a new case node, and that
         * work stays out of compiled code.
         */
        @CompilerDirectives.TruffleBoundary
        private boolean guardFallback(java.lang.Object arg0Value) {
            // Reuses createNext purely as a test; the node it may build is discarded.
            return createNext(null, arg0Value) == null;
        }

        static BaseNode create(ToEncodingNodeGen root) {
            return new FallbackNode(root);
        }

    }

}
