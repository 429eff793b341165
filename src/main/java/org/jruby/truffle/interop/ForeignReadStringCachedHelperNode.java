/*
 * Resolves a READ once the caching step has supplied the name as a Java string, or null for a name
 * that is not string-like, plus the instance-variable flag. The guards are tried in order: the
 * flag selects a cached field read. Otherwise a lookup of the name as a method selects a call, and
 * failing that a lookup of [] selects an index call. The lookup, dispatch and name-conversion
 * child nodes are created on first use and shared by the specializations. When no guard holds, the
 * DSL raises UnsupportedSpecializationException from this node.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.LookupMethodNode;
import org.jruby.truffle.language.methods.LookupMethodNodeGen;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNodeGen;

/**
 * The READ message on a Ruby object, second step: {@code @name} reads the instance variable,
 * {@code name} calls the public method of that name, and otherwise {@code []} is called with the
 * name or index. A receiver with none of these has no such member.
 */
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "name", type = RubyNode.class),
        @NodeChild(value = "stringName", type = RubyNode.class),
        @NodeChild(value = "isIVar", type = RubyNode.class)
})
abstract class ForeignReadStringCachedHelperNode extends RubyNode {

    // Used both as the name of the fallback call and as a guard argument, so it must be visible to
    // the generated subclass.
    protected static final String INDEX_METHOD_NAME = "[]";

    @Child private LookupMethodNode definedNode;
    @Child private LookupMethodNode indexDefinedNode;
    @Child private CallDispatchHeadNode callNode;
    @Child private ForeignToRubyNode nameToRubyNode;

    // A null stringName makes both lookup guards fail or pass in a fixed way: methodDefined gives
    // false for it, so only the [] path can apply, and isIVar is then false.
    public abstract Object executeStringCachedHelper(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName, boolean isIVar);

    @Specialization(guards = "isIVar")
    public Object readInstanceVariable(DynamicObject receiver, Object name, Object stringName, boolean isIVar,
                                       @Cached("createReadObjectFieldNode(stringName)") ReadObjectFieldNode readObjectFieldNode) {
        // The field node is fixed to the first name seen here; for example, after @a has been
        // read, a read of @b fails this test and goes through the static read.
        if (!readObjectFieldNode.getName().equals(stringName)) {
            // One field node serves this call site; another name is read without the cache.
            return ReadObjectFieldNode.read(receiver, stringName, nil());
        }
        return readObjectFieldNode.execute(receiver);
    }

    // The guard looks the name up on every execution, so defining or removing the method later
    // changes which specialization applies.
    @Specialization(guards = { "!isIVar", "methodDefined(frame, receiver, stringName, getDefinedNode())" })
    public Object callMethod(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName, boolean isIVar) {
        // The cast holds because the guard passed only for a non-null stringName; the method is
        // called with no arguments and a null block.
        return getCallNode().call(frame, receiver, (String) stringName, null);
    }

    // Reached both by a string name with no method of that name and by a non-string index, whose
    // stringName is null.
    @Specialization(guards = { "!isIVar", "!methodDefined(frame, receiver, stringName, getDefinedNode())",
            "methodDefined(frame, receiver, INDEX_METHOD_NAME, getIndexDefinedNode())" })
    public Object index(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName, boolean isIVar) {
        // Created on first use through insert, so the new node is adopted into this tree before it
        // runs.
        if (nameToRubyNode == null) {
            nameToRubyNode = insert(ForeignToRubyNode.create());
        }
        // [] receives the original name after conversion, not stringName. A Java string thus
        // arrives as a Ruby String, while an Integer index such as 2 passes unchanged, giving
        // receiver[2].
        return getCallNode().call(frame, receiver, INDEX_METHOD_NAME, null, nameToRubyNode.executeConvert(frame, name));
    }

    protected ReadObjectFieldNode createReadObjectFieldNode(Object name) {
        // Called once by the DSL, with the name seen when readInstanceVariable is first
        // specialized.
        return ReadObjectFieldNodeGen.create(name, nil());
    }

    protected boolean methodDefined(VirtualFrame frame, DynamicObject receiver, Object stringName, LookupMethodNode lookupMethodNode) {
        // The null test runs before the cast, so non-string indices never reach the lookup.
        return stringName != null && lookupMethodNode.executeLookupMethod(frame, receiver, (String) stringName) != null;
    }

    protected LookupMethodNode getDefinedNode() {
        if (definedNode == null) {
            // Kept separate from indexDefinedNode, so lookups of member names and of [] are cached
            // apart.
            definedNode = insert(LookupMethodNodeGen.create(false, true, null, null));
        }
        return definedNode;
    }

    protected LookupMethodNode getIndexDefinedNode() {
        if (indexDefinedNode == null) {
            indexDefinedNode = insert(LookupMethodNodeGen.create(false, true, null, null));
        }
        return indexDefinedNode;
    }

    private CallDispatchHeadNode getCallNode() {
        if (callNode == null) {
            // One dispatch node serves both the method path and the [] path.
            callNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        return callNode;
    }

}
