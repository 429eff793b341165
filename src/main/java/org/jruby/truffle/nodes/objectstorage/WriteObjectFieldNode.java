/*
 * Abstract node that writes a value into a DynamicObject, and every typed overload boxes its
 * primitive and forwards to the Object version.
 */
package org.jruby.truffle.nodes.objectstorage;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;

public abstract class WriteObjectFieldNode extends Node {

    public abstract void execute(DynamicObject object, Object value);

    /**
     * These overloads are not final, so a subclass can override them to store primitives without
     * boxing.
     */
    public void execute(DynamicObject object, boolean value) {
        execute(object, (Object) value);
    }

    public void execute(DynamicObject object, int value) {
        execute(object, (Object) value);
    }

    public void execute(DynamicObject object, long value) {
        execute(object, (Object) value);
    }

    public void execute(DynamicObject object, double value) {
        execute(object, (Object) value);
    }

}
