package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;

/**
 * Sets the instance variable {@code name} ("@x") of an object and returns the value. With
 * {@code checkName}, an invalid name raises NameError (instance_variable_set). Frozen checks are
 * the caller's. Create with {@code ObjectIVarSetNodeGen.create(checkName, objectNode, nameNode, valueNode)}
 * or with null children and call {@link #executeIVarSet}.
 */
@NodeChildren({ @NodeChild("object"), @NodeChild("name"), @NodeChild("value") })
public abstract class ObjectIVarSetNode extends RubyNode {

    protected static final int CACHE_LIMIT = 8;

    private final boolean checkName;

    public ObjectIVarSetNode(boolean checkName) {
        this.checkName = checkName;
    }

    public abstract Object executeIVarSet(DynamicObject object, String name, Object value);

    // This is a reference comparison, as in the get node. An invalid name throws when the entry is
    // made, before any write, and after 8 names the uncached version is used.
    @Specialization(guards = "name == cachedName", limit = "getCacheLimit()")
    public Object ivarSetCached(DynamicObject object, String name, Object value,
                                @Cached("name") String cachedName,
                                @Cached("createWriteFieldNode(checkName(cachedName, object))") WriteObjectFieldNode writeObjectFieldNode) {
        writeObjectFieldNode.execute(object, value);
        // Returns the value it was given, which is what an assignment evaluates to.
        return value;
    }

    @TruffleBoundary
    @Specialization(contains = "ivarSetCached")
    public Object ivarSetUncached(DynamicObject object, String name, Object value) {
        WriteObjectFieldNode.write(object, checkName(name, object), value);
        return value;
    }

    protected String checkName(String name, DynamicObject object) {
        if (checkName) {
            // Uses the get node's rule so that reading and writing accept the same names.
            ObjectIVarGetNode.checkIVarName(getContext(), name, object, this);
        }
        return name;
    }

    protected WriteObjectFieldNode createWriteFieldNode(String name) {
        return WriteObjectFieldNodeGen.create(name);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
