/*
 * Turns the result of a constant lookup into a value, choosing a specialization by whether the
 * RubyConstant is present and whether it is an autoload entry. An autoload entry is removed from
 * its declaring module, its stored path is required, and the lookup runs again through this node's
 * own copy of the read node. An absent constant has its name checked and then goes to the module's
 * const_missing with the name as a Symbol. Missing names are cached per name, up to the limit.
 */
package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.language.loader.RequireNodeGen;

/**
 * The value of a constant a lookup found in {@code module}: a constant registered by
 * {@code autoload} requires its file first and is read again; a missing one (null) goes to the
 * module's {@code const_missing}. Create with {@code GetConstantNodeGen.create(context,
 * sourceSection, readConstantNode, null, null, null)} and call {@link #executeGetConstant}.
 */
@NodeChildren({ @NodeChild("module"), @NodeChild("name"), @NodeChild("constant") })
public abstract class GetConstantNode extends RubyNode {

    // Up to eight distinct missing names get a missingConstantCached instance each. Further names
    // go to missingConstantUncached, which recomputes name validity and the Symbol on every call.
    protected static final int CACHE_LIMIT = 8;

    // This node is only a template for deepCopyReadConstantNode; it is not adopted as a child.
    private final RestartableReadConstantNode readConstantNode;

    // Created only when the first missing constant with a valid name is seen.
    @Child private CallDispatchHeadNode constMissingNode;

    public GetConstantNode(RubyContext context, SourceSection sourceSection, RestartableReadConstantNode readConstantNode) {
        super(context, sourceSection);
        this.readConstantNode = readConstantNode;
    }

    public abstract Object executeGetConstant(VirtualFrame frame, Object module, String name, RubyConstant constant);

    @Specialization(guards = { "constant != null", "!constant.isAutoload()" })
    protected Object getConstant(DynamicObject module, String name, RubyConstant constant) {
        return constant.getValue();
    }

    @Specialization(guards = { "constant != null", "constant.isAutoload()" })
    protected Object autoloadConstant(VirtualFrame frame, DynamicObject module, String name, RubyConstant constant,
                                      @Cached("createRequireNode()") RequireNode requireNode,
                                      @Cached("deepCopyReadConstantNode()") RestartableReadConstantNode readConstantNode) {
        // The entry is removed before requiring. Otherwise the re-read would find the same
        // autoload entry again whenever the file does not define the constant; with it removed,
        // that case ends in const_missing.
        Layouts.MODULE.getFields(constant.getDeclaringModule()).removeConstant(getContext(), this, name);
        // For an autoload entry, the constant's value holds the path as a Ruby String.
        requireNode.executeRequire(frame, StringOperations.getString((DynamicObject) constant.getValue()));
        // The copy is cached per specialization instance, so the re-read runs in a node adopted by
        // this one.
        return readConstantNode.readConstant(frame, module, name);
    }

    @Specialization(guards = { "constant == null", "guardName(name, cachedName, sameNameProfile)" }, limit = "getCacheLimit()")
    protected Object missingConstantCached(VirtualFrame frame, DynamicObject module, String name, Object constant,
                                           @Cached("name") String cachedName,
                                           @Cached("isValidConstantName(name)") boolean isValidConstantName,
                                           @Cached("getSymbol(name)") DynamicObject symbolName,
                                           @Cached("createBinaryProfile()") ConditionProfile sameNameProfile) {
        // Name validity and the Symbol were computed once when this name was cached.
        return doMissingConstant(frame, module, name, isValidConstantName, symbolName);
    }

    @Specialization(guards = "constant == null")
    protected Object missingConstantUncached(VirtualFrame frame, DynamicObject module, String name, Object constant) {
        return doMissingConstant(frame, module, name, isValidConstantName(name), getSymbol(name));
    }

    private Object doMissingConstant(VirtualFrame frame, DynamicObject module, String name, boolean isValidConstantName, DynamicObject symbolName) {
        // For example, "foo" or an empty name raises NameError without calling const_missing,
        // while "Foo" proceeds.
        if (!isValidConstantName) {
            throw new RaiseException(coreExceptions().nameErrorWrongConstantName(name, this));
        }
        if (constMissingNode == null) {
            // insert adopts the dispatch node into this tree.
            constMissingNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        // Whatever const_missing returns becomes the value of the constant expression.
        return constMissingNode.call(frame, module, "const_missing", null, symbolName);
    }

    protected RequireNode createRequireNode() {
        // The null child means the node is driven only through executeRequire with an explicit
        // path.
        return RequireNodeGen.create(null);
    }

    protected RestartableReadConstantNode deepCopyReadConstantNode() {
        return (RestartableReadConstantNode) readConstantNode.deepCopy();
    }

    protected boolean guardName(String name, String cachedName, ConditionProfile sameNameProfile) {
        // The same String object is the common case (names from the parser and symbols)
        if (sameNameProfile.profile(name == cachedName)) {
            return true;
        }
        return cachedName.equals(name);
    }

    protected boolean isValidConstantName(String name) {
        // Only the first character is tested, so "_Foo" is rejected and "FOO_bar" is accepted.
        return !name.isEmpty() && Character.isUpperCase(name.charAt(0));
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
