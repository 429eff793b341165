/*
 * Converts a value that names something into a Java String, using a chain of specialization nodes
 * that picks a path from the runtime type of each value it sees. Ruby strings are cached by rope
 * equality, symbols by object identity and Java Strings by reference, and each cached entry stores
 * the String computed when the entry was created. The per-kind caches are capped by getLimit().
 * Once a kind overflows its cap, an exclude flag switches that kind to an uncached path. Any other
 * value goes to coerceObjectToStr, which is given a to_str method-call dispatch node.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

@GeneratedBy(NameToJavaStringNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class NameToJavaStringNodeGen extends NameToJavaStringNode implements SpecializedNode {

    /**
     * Operand node: execute() evaluates it and then passes its result down the specialization
     * chain.
     */
    @Child private RubyNode value;
    /**
     * Set to true the first time a Ruby string falls through to the uncached path. From then on
     * createNext builds no more StringCachedNode_ entries. CompilationFinal lets compiled code
     * treat the flag as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeStringCached;
    /**
     * Same as excludeStringCached, for symbols and SymbolCachedNode_.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeSymbolCached;
    /**
     * Same as excludeStringCached, for Java Strings and JavaStringCachedNode_.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeJavaStringCached;

    /**
     * Head of the specialization chain. It starts as UninitializedNode_ and is rewritten as new
     * value kinds are seen.
     */
    @Child private BaseNode_ specialization;

    private NameToJavaStringNodeGen(RubyNode value) {
        this.value = value;
        this.specialization = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public String executeToJavaString(VirtualFrame frameValue, Object value) {
        // Converts a value the caller has already evaluated, so the value child is not run.
        return specialization.executeString(frameValue, value);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Evaluates the value child, then dispatches its result down the chain (see
        // BaseNode_.execute).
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
        // updateRoot points the root field of each node in the copied chain at the copy, through
        // setRoot, so the copied chain does not call back into the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static NameToJavaStringNode create(RubyNode value) {
        return new NameToJavaStringNodeGen(value);
    }

    @GeneratedBy(NameToJavaStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected NameToJavaStringNodeGen root;

        /**
         * index ranks this specialization among the others. Uninitialized and polymorphic nodes
         * use Integer.MAX_VALUE and 0.
         */
        BaseNode_(NameToJavaStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (NameToJavaStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.value};
        }

        /**
         * Entry used by the specialization machinery to run this node on a value. It casts the
         * frame, so a frame that is not a VirtualFrame fails with ClassCastException.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeString((VirtualFrame) frame, value);
        }

        public abstract String executeString(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frame) {
            // Evaluates the operand through the outer node's child, which every node in the chain
            // shares.
            Object value = root.value.execute(frame);
            return executeString(frame, value);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * Picks the specialization for a value that no existing entry accepted, checking in this
         * order: cached Ruby string, uncached Ruby string, cached symbol, uncached symbol, cached
         * Java String, uncached Java String, then any other value. A cached entry is returned only
         * while countSame stays below getLimit(). Otherwise the matching exclude flag is set and
         * the uncached form is used.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                // The rope captured here becomes the cache key of a new StringCachedNode_.
                Rope cachedRope = StringCachingGuards.privatizeRope(dynamicValue);
                // Example: if getLimit() is 3 and countSame reports 3 StringCachedNode_ entries,
                // the new entry is dropped. Control falls to the next check, which sets
                // excludeStringCached and installs the uncached node.
                if (RubyGuards.isRubyString(dynamicValue) && StringCachingGuards.ropesEqual(dynamicValue, cachedRope) && !root.excludeStringCached) {
                    String convertedString = dynamicValue.toString();
                    SpecializationNode newSpecialization = StringCachedNode_.create(root, cachedRope, convertedString);
                    if (countSame(newSpecialization) < root.getLimit()) {
                        return newSpecialization;
                    }
                }

                // Reached when string caching is excluded or full.
                if (RubyGuards.isRubyString(dynamicValue)) {
                    // The flag is set before the uncached node is returned, so later misses skip
                    // the cached branch.
                    root.excludeStringCached = true;
                    return StringUncachedNode_.create(root);
                }

                // The symbol cache key is the object itself, so this identity test always holds
                // here. Later matches in SymbolCachedNode_ compare by reference.
                DynamicObject cachedSymbol = dynamicValue;
                if (dynamicValue == cachedSymbol && RubyGuards.isRubySymbol(cachedSymbol) && !root.excludeSymbolCached) {
                    // Converted once, when the entry is created. The result is reused for every
                    // later hit on this symbol.
                    String convertedString = root.symbolToString(dynamicValue);
                    SpecializationNode newSpecialization = SymbolCachedNode_.create(root, cachedSymbol, convertedString);
                    if (countSame(newSpecialization) < root.getLimit()) {
                        return newSpecialization;
                    }
                }

                if (RubyGuards.isRubySymbol(dynamicValue)) {
                    root.excludeSymbolCached = true;
                    return SymbolUncachedNode_.create(root);
                }
            }

            if (value instanceof String) {
                String stringValue = (String) value;
                // Java Strings are cached by reference. An equal but distinct String object does
                // not match this entry and falls through to the next node.
                String cachedString = stringValue;
                if (stringValue == cachedString && !root.excludeJavaStringCached) {
                    SpecializationNode newSpecialization = JavaStringCachedNode_.create(root, cachedString);
                    if (countSame(newSpecialization) < root.getLimit()) {
                        return newSpecialization;
                    }
                }

                // Reached when Java String caching is excluded or full. The uncached node accepts
                // any String.
                root.excludeJavaStringCached = true;
                return JavaStringUncachedNode_.create(root);
            }

            // Values that are neither a Java String nor a Ruby symbol nor a Ruby string are
            // coerced. Each coercion entry gets its own branch profile and to_str dispatch node.
            if (!RubyGuards.isString(value) && !RubyGuards.isRubySymbol(value) && !RubyGuards.isRubyString(value)) {
                BranchProfile errorProfile = BranchProfile.create();
                CallDispatchHeadNode toStr = CallDispatchHeadNode.createMethodCall();
                return CoerceObjectToStrNode_.create(root, errorProfile, toStr);
            }

            // No specialization accepts the value.
            return null;
        }
        /**
         * The polymorphic head that the specialization machinery installs once the chain holds
         * more than one entry.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // Next node in the chain, where a value goes when this node's guard fails.
            return (BaseNode_) next;
        }

    }
    @GeneratedBy(NameToJavaStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(NameToJavaStringNodeGen root) {
            // Placeholder at the end of the chain. When executed, it specializes on the value.
            super(root, Integer.MAX_VALUE);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // uninitialized() creates and installs a node for the value through createNext and
            // returns that node's result, cast to String.
            return (String) uninitialized(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(NameToJavaStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(NameToJavaStringNodeGen root) {
            // Head of a chain that holds more than one specialization.
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Merges the new node into the chain and then applies polymorphicMerge to the result.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // Holds no guard of its own and passes every value to the first specialization after
            // it.
            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "stringCached(DynamicObject, Rope, String)", value = NameToJavaStringNode.class)
    private static final class StringCachedNode_ extends BaseNode_ {

        /**
         * Key compared with ropesEqual. Any Ruby string whose rope equals it hits this entry, not
         * only the string first seen.
         */
        private final Rope cachedRope;
        /**
         * String computed once from the first matching Ruby string and returned for later hits.
         */
        private final String convertedString;

        StringCachedNode_(NameToJavaStringNodeGen root, Rope cachedRope, String convertedString) {
            super(root, 1);
            this.cachedRope = cachedRope;
            this.convertedString = convertedString;
        }

        @Override()
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Once the uncached string node joins the chain, cached string entries are redundant.
            // removeSame drops entries of this kind, giving the reason shown.
            if (newNode.getClass() == StringUncachedNode_.class) {
                removeSame("Contained by stringUncached(DynamicObject)");
            }
            return super.merge(newNode, frameValue, value);
        }

        @Override()
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                if (RubyGuards.isRubyString(dynamicValue) && StringCachingGuards.ropesEqual(dynamicValue, cachedRope)) {
                    return true;
                }
            }
            return false;
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                // Guard repeated on every call: on a miss, for example a string with different
                // content, the value goes down the chain.
                if (RubyGuards.isRubyString(dynamicValue) && StringCachingGuards.ropesEqual(dynamicValue, cachedRope)) {
                    // Passes both the key and the stored String, so the conversion is not
                    // repeated.
                    return root.stringCached(dynamicValue, cachedRope, convertedString);
                }
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root, Rope cachedRope, String convertedString) {
            return new StringCachedNode_(root, cachedRope, convertedString);
        }

    }
    @GeneratedBy(methodName = "stringUncached(DynamicObject)", value = NameToJavaStringNode.class)
    private static final class StringUncachedNode_ extends BaseNode_ {

        StringUncachedNode_(NameToJavaStringNodeGen root) {
            // Index 2 places it after the cached string entries.
            super(root, 2);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                // Accepts any Ruby string, with no cache key.
                if (RubyGuards.isRubyString(dynamicValue)) {
                    return root.stringUncached(dynamicValue);
                }
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new StringUncachedNode_(root);
        }

    }
    @GeneratedBy(methodName = "symbolCached(DynamicObject, DynamicObject, String)", value = NameToJavaStringNode.class)
    private static final class SymbolCachedNode_ extends BaseNode_ {

        /**
         * Exact symbol object this entry matches, compared by reference.
         */
        private final DynamicObject cachedSymbol;
        private final String convertedString;

        SymbolCachedNode_(NameToJavaStringNodeGen root, DynamicObject cachedSymbol, String convertedString) {
            super(root, 3);
            this.cachedSymbol = cachedSymbol;
            this.convertedString = convertedString;
        }

        @Override()
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            if (newNode.getClass() == SymbolUncachedNode_.class) {
                removeSame("Contained by symbolUncached(DynamicObject)");
            }
            return super.merge(newNode, frameValue, value);
        }

        @Override()
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                // Reference equality: only the very symbol object stored here is reported as
                // identical.
                if (dynamicValue == cachedSymbol) {
                    assert RubyGuards.isRubySymbol(cachedSymbol);
                    return true;
                }
            }
            return false;
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                // Another symbol, even one with the same text, fails this check unless it is the
                // same object, and moves on to later entries.
                if (dynamicValue == cachedSymbol) {
                    assert RubyGuards.isRubySymbol(cachedSymbol);
                    return root.symbolCached(dynamicValue, cachedSymbol, convertedString);
                }
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root, DynamicObject cachedSymbol, String convertedString) {
            return new SymbolCachedNode_(root, cachedSymbol, convertedString);
        }

    }
    @GeneratedBy(methodName = "symbolUncached(DynamicObject)", value = NameToJavaStringNode.class)
    private static final class SymbolUncachedNode_ extends BaseNode_ {

        SymbolUncachedNode_(NameToJavaStringNodeGen root) {
            super(root, 4);
        }

        /**
         * Accepts any Ruby symbol and converts it on each call through symbolUncached.
         */
        public String executeString(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) value;
                if (RubyGuards.isRubySymbol(dynamicValue)) {
                    return root.symbolUncached(dynamicValue);
                }
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new SymbolUncachedNode_(root);
        }

    }
    @GeneratedBy(methodName = "javaStringCached(String, String)", value = NameToJavaStringNode.class)
    private static final class JavaStringCachedNode_ extends BaseNode_ {

        /**
         * Reference to the first Java String seen. Matches use ==, not equals.
         */
        private final String cachedString;

        JavaStringCachedNode_(NameToJavaStringNodeGen root, String cachedString) {
            super(root, 5);
            this.cachedString = cachedString;
        }

        @Override()
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            if (newNode.getClass() == JavaStringUncachedNode_.class) {
                removeSame("Contained by javaStringUncached(String)");
            }
            return super.merge(newNode, frameValue, value);
        }

        @Override()
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof String) {
                String stringValue = (String) value;
                // Reference check, in step with executeString.
                if (stringValue == cachedString) {
                    return true;
                }
            }
            return false;
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            if (value instanceof String) {
                String stringValue = (String) value;
                // Only the exact String instance stored here hits. An equal String built elsewhere
                // goes to getNext().
                if (stringValue == cachedString) {
                    return root.javaStringCached(stringValue, cachedString);
                }
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root, String cachedString) {
            return new JavaStringCachedNode_(root, cachedString);
        }

    }
    @GeneratedBy(methodName = "javaStringUncached(String)", value = NameToJavaStringNode.class)
    private static final class JavaStringUncachedNode_ extends BaseNode_ {

        JavaStringUncachedNode_(NameToJavaStringNodeGen root) {
            super(root, 6);
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // Has no key, so every Java String is handled here.
            if (value instanceof String) {
                String stringValue = (String) value;
                return root.javaStringUncached(stringValue);
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root) {
            return new JavaStringUncachedNode_(root);
        }

    }
    @GeneratedBy(methodName = "coerceObjectToStr(VirtualFrame, Object, BranchProfile, CallDispatchHeadNode)", value = NameToJavaStringNode.class)
    private static final class CoerceObjectToStrNode_ extends BaseNode_ {

        private final BranchProfile errorProfile;
        /**
         * Child to_str dispatch node, adopted into the tree so it can specialize on receivers.
         */
        @Child private CallDispatchHeadNode toStr;

        CoerceObjectToStrNode_(NameToJavaStringNodeGen root, BranchProfile errorProfile, CallDispatchHeadNode toStr) {
            super(root, 7);
            this.errorProfile = errorProfile;
            this.toStr = toStr;
        }

        public String executeString(VirtualFrame frameValue, Object value) {
            // Same guard as in createNext: strings and symbols of either kind go on down the
            // chain.
            if (!RubyGuards.isString(value) && !RubyGuards.isRubySymbol(value) && !RubyGuards.isRubyString(value)) {
                return root.coerceObjectToStr(frameValue, value, errorProfile, toStr);
            }

            return getNext().executeString(frameValue, value);
        }

        static BaseNode_ create(NameToJavaStringNodeGen root, BranchProfile errorProfile, CallDispatchHeadNode toStr) {
            return new CoerceObjectToStrNode_(root, errorProfile, toStr);
        }

    }
}
