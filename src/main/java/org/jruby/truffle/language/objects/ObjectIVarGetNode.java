/*
 * Reads an instance variable through a per-node cache keyed by name, with each entry holding a
 * ReadObjectFieldNode built for that name with nil as its default. Up to CACHE_LIMIT names get
 * cached entries. After that, the uncached read takes over and looks the field up on every call.
 * When the name check is enabled, it runs once when an entry is built and on every uncached call.
 * checkIVarName is also used by ObjectIVarSetNode.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Reads the instance variable {@code name} ("@x") of an object, nil if it has none. With
 * {@code checkName}, a name that is not a valid instance variable name raises NameError
 * (instance_variable_get). Create with {@code ObjectIVarGetNodeGen.create(checkName, objectNode, nameNode)}
 * or {@code ObjectIVarGetNodeGen.create(checkName, null, null)} and call {@link #executeIVarGet}.
 */
@NodeChildren({ @NodeChild("object"), @NodeChild("name") })
public abstract class ObjectIVarGetNode extends RubyNode {

    protected static final int CACHE_LIMIT = 8;

    private final boolean checkName;

    public ObjectIVarGetNode(boolean checkName) {
        this.checkName = checkName;
    }

    public abstract Object executeIVarGet(DynamicObject object, String name);

    // The guard compares String references, not contents, so two equal names held in distinct
    // String objects take two entries.
    @Specialization(guards = "name == cachedName", limit = "getCacheLimit()")
    public Object ivarGetCached(DynamicObject object, String name,
                                @Cached("name") String cachedName,
                                @Cached("createReadFieldNode(checkName(cachedName, object))") ReadObjectFieldNode readObjectFieldNode) {
        return readObjectFieldNode.execute(object);
    }

    @TruffleBoundary
    @Specialization(contains = "ivarGetCached")
    public Object ivarGetUncached(DynamicObject object, String name) {
        // Once this specialization is used, the cached entries are dropped (contains), so a node
        // that has seen more than eight names stays on this path.
        return ReadObjectFieldNode.read(object, checkName(name, object), nil());
    }

    protected String checkName(String name, DynamicObject object) {
        if (checkName) {
            checkIVarName(getContext(), name, object, this);
        }
        return name;
    }

    /** NameError unless {@code name} is "@" followed by an identifier. */
    @TruffleBoundary
    public static void checkIVarName(RubyContext context, String name, Object receiver, RubyNode currentNode) {
        if (!isIVarName(name)) {
            throw new RaiseException(context.getCoreExceptions().nameError(
                    "'" + name + "' is not allowed as an instance variable name", receiver, name, currentNode));
        }
    }

    public static boolean isIVarName(String name) {
        if (name.length() < 2 || name.charAt(0) != '@') {
            return false;
        }
        final char first = name.charAt(1);
        // Any char above 127 is accepted as it stands, so "@é" passes while "@1a" and "@@x" fail
        // on their second char; "@" alone fails the length test.
        if (!(Character.isLetter(first) || first == '_' || first > 127)) {
            return false;
        }
        for (int i = 2; i < name.length(); i++) {
            final char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c > 127)) {
                return false;
            }
        }
        return true;
    }

    protected ReadObjectFieldNode createReadFieldNode(String name) {
        return ReadObjectFieldNodeGen.create(name, nil());
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
