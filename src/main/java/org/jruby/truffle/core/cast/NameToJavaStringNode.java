/*
 * Each input kind has a cached specialization keyed on the exact value, holding up to the dispatch
 * cache limit. Once that limit is passed, an uncached specialization replaces it. Ruby Strings are
 * keyed by rope contents, Symbols by identity and Java strings by equals. Any other object goes
 * through ToStrNode, and its result is read as a Java string.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * A method or variable name as a Java string, from a Symbol, a String, a Java string or an object
 * with {@code to_str}; the conversion is cached per name.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class NameToJavaStringNode extends RubyNode {

    public static NameToJavaStringNode create() {
        // Passing null as the child makes a node that is driven through executeToJavaString with
        // an already evaluated value.
        return NameToJavaStringNodeGen.create(null);
    }

    public abstract String executeToJavaString(VirtualFrame frame, Object name);

    protected int getLimit() {
        // Uses the same limit as call dispatch caches, so each cached specialization keeps at most
        // that many entries.
        return CallDispatchHeadNode.CACHE_LIMIT;
    }

    protected String symbolToString(DynamicObject symbol) {
        return Layouts.SYMBOL.getString(symbol);
    }

    /**
     * The cached rope comes from the first String seen at this site. ropesEqual compares later
     * Strings against it, so separate String objects with equal ropes reuse one entry.
     */
    @Specialization(guards = { "isRubyString(value)", "ropesEqual(value, cachedRope)" }, limit = "getLimit()")
    public String stringCached(DynamicObject value,
                               @Cached("privatizeRope(value)") Rope cachedRope,
                               @Cached("getString(value)") String convertedString) {
        return convertedString;
    }

    /**
     * Through contains, this specialization replaces stringCached once it is used, so a site that
     * has seen too many names converts each String every time.
     */
    @Specialization(guards = "isRubyString(value)", contains = "stringCached")
    public String stringUncached(DynamicObject value) {
        return StringOperations.getString(value);
    }

    /**
     * Symbols are unique per name, so identity alone keys this cache.
     */
    @Specialization(guards = { "isRubySymbol(value)", "value == cachedSymbol" }, limit = "getLimit()")
    public String symbolCached(DynamicObject value,
                               @Cached("value") DynamicObject cachedSymbol,
                               @Cached("symbolToString(value)") String convertedString) {
        return convertedString;
    }

    @Specialization(guards = "isRubySymbol(value)", contains = "symbolCached")
    public String symbolUncached(DynamicObject value) {
        return symbolToString(value);
    }

    @Specialization(guards = "value.equals(cachedString)", limit = "getLimit()")
    public String javaStringCached(String value, @Cached("value") String cachedString) {
        return cachedString;
    }

    @Specialization(contains = "javaStringCached")
    public String javaStringUncached(String value) {
        return value;
    }

    /**
     * The guards exclude all three kinds above. Conversion goes through to_str by way of
     * ToStrNode.toStr, which also receives the branch profile for its failure path.
     */
    @Specialization(guards = { "!isString(object)", "!isRubySymbol(object)", "!isRubyString(object)" })
    public String coerceObjectToStr(VirtualFrame frame, Object object,
                                    @Cached("create()") BranchProfile errorProfile,
                                    @Cached("createMethodCall()") CallDispatchHeadNode toStr) {
        return StringOperations.getString(ToStrNode.toStr(this, frame, toStr, object, errorProfile));
    }

}
