/*
 * Performs a WRITE after ForeignWriteStringCachingHelperNode has supplied the name as a Java
 * string (or null) and the instance-variable flag. The guards pick, in order, a cached field
 * write, then a call of the name= writer when the receiver defines it, then a call of []= when the
 * receiver defines that. writeInstanceVariable returns the written value, while callMethod and
 * index return whatever the called method returns. The lookup, dispatch and name-conversion nodes
 * are created on first use and shared by the specializations.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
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
import org.jruby.truffle.language.objects.WriteObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNodeGen;

/**
 * The WRITE message on a Ruby object, second step: {@code @name} sets the instance variable,
 * {@code name} calls the public method {@code name=}, and otherwise {@code []=} is called with the
 * name or index and the value. A receiver with none of these has no such member.
 */
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "name", type = RubyNode.class),
        @NodeChild(value = "stringName", type = RubyNode.class),
        @NodeChild(value = "isIVar", type = RubyNode.class),
        @NodeChild(value = "value", type = RubyNode.class)
})
abstract class ForeignWriteStringCachedHelperNode extends RubyNode {

    // Used both as the name of the fallback call and as a guard argument.
    protected static final String INDEX_SET_METHOD_NAME = "[]=";

    @Child private LookupMethodNode definedNode;
    @Child private LookupMethodNode indexDefinedNode;
    @Child private CallDispatchHeadNode callNode;
    @Child private ForeignToRubyNode nameToRubyNode;

    // A null stringName means the name was not string-like. createWriteMethodName then gives null
    // and methodDefined false, so only the []= path can apply.
    public abstract Object executeStringCachedHelper(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName,
                                                     boolean isIVar, Object value);

    /** Writes the instance variable. */
    @Specialization(guards = "isIVar")
    public Object writeInstanceVariable(DynamicObject receiver, Object name, Object stringName, boolean isIVar, Object value,
                                        @Cached("createWriteObjectFieldNode(stringName)") WriteObjectFieldNode writeObjectFieldNode) {
        // The field node is fixed to the first name seen here; after @a has been written first, a
        // write of @b fails this test and takes the static write.
        if (!writeObjectFieldNode.getName().equals(stringName)) {
            // One field node serves this call site; another name is written without the cache.
            WriteObjectFieldNode.write(receiver, stringName, value);
        } else {
            writeObjectFieldNode.execute(receiver, value);
        }
        // The caller gets back the value it passed in.
        return value;
    }

    // The writer name is recomputed and looked up on each execution, so "size" is checked as
    // "size=" every time; not(isIVar) is the same test as !isIVar.
    @Specialization(guards = { "not(isIVar)", "methodDefined(frame, receiver, createWriteMethodName(stringName), getDefinedNode())" }, limit = "3")
    public Object callMethod(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName, boolean isIVar, Object value,
                             @Cached("createWriteMethodName(stringName)") String writeMethodName) {
        String methodName = writeMethodName;
        // For example, with "x=" cached and stringName now "y", the call goes to the freshly built
        // "y=".
        if (!writeMethodName.equals(createWriteMethodName(stringName))) {
            // The cached writer belongs to another name used at this call site.
            methodName = createWriteMethodName(stringName);
        }
        // The value is the single argument, with a null block.
        return getCallNode().call(frame, receiver, methodName, null, value);
    }

    // Reached when no name= writer exists, including every non-string name, whose writer name is
    // null.
    @Specialization(guards = { "!isIVar", "!methodDefined(frame, receiver, createWriteMethodName(stringName), getDefinedNode())",
            "methodDefined(frame, receiver, INDEX_SET_METHOD_NAME, getIndexDefinedNode())" }, limit = "3")
    public Object index(VirtualFrame frame, DynamicObject receiver, Object name, Object stringName, boolean isIVar, Object value,
                        @Cached("createWriteMethodName(stringName)") String writeMethodName) {
        if (nameToRubyNode == null) {
            nameToRubyNode = insert(ForeignToRubyNode.create());
        }
        // Writing 0 at index 2 of a Ruby Array, for example, calls []= with 2 and 0. The name is
        // converted so that a Java string key arrives as a Ruby String, while the value is passed
        // unconverted.
        return getCallNode().call(frame, receiver, INDEX_SET_METHOD_NAME, null, nameToRubyNode.executeConvert(frame, name), value);
    }

    protected WriteObjectFieldNode createWriteObjectFieldNode(Object name) {
        return WriteObjectFieldNodeGen.create(name);
    }

    @TruffleBoundary
    protected String createWriteMethodName(Object name) {
        // A null name stays null instead of becoming "null=", which keeps methodDefined false for
        // non-string names; "size" gives "size=".
        return name == null ? null : name + "=";
    }

    protected boolean not(boolean value) {
        return !value;
    }

    protected boolean methodDefined(VirtualFrame frame, DynamicObject receiver, String name, LookupMethodNode lookupMethodNode) {
        // The null test spares the lookup for names that have no writer form.
        return name != null && lookupMethodNode.executeLookupMethod(frame, receiver, name) != null;
    }

    protected LookupMethodNode getDefinedNode() {
        if (definedNode == null) {
            // Kept apart from indexDefinedNode, so lookups of writer names and of []= are cached
            // separately.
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
            // One dispatch node serves both the writer call and the []= call.
            callNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        return callNode;
    }

}
