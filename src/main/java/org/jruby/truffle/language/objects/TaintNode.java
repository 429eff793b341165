/*
 * Dispatches on the value's kind: primitives, nil and symbols pass through untouched, while other
 * objects get the tainted hidden field set through a cached WriteObjectFieldNode.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code taint}: marks an object tainted and returns it; booleans, numbers, nil and symbols are
 * returned as they are. Tainting a frozen object that is not tainted yet raises the frozen error.
 * Create with {@code TaintNodeGen.create(child)}.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class TaintNode extends RubyNode {

    public abstract Object executeTaint(Object object);

    @Specialization
    protected Object taint(boolean object) {
        return object;
    }

    @Specialization
    protected Object taint(int object) {
        return object;
    }

    @Specialization
    protected Object taint(long object) {
        return object;
    }

    @Specialization
    protected Object taint(double object) {
        return object;
    }

    @Specialization(guards = "isRubySymbol(object) || isNil(object)")
    protected Object taintNilOrSymbol(DynamicObject object) {
        return object;
    }

    @Specialization(guards = { "!isRubySymbol(object)", "!isNil(object)" })
    protected Object taint(DynamicObject object,
                           @Cached("createWriteTaintNode()") WriteObjectFieldNode writeTaintNode) {
        // An object that was never tainted has no tainted field, so the read defaults to false; an
        // object that is already tainted returns at once, even when frozen.
        if (!(boolean) ReadObjectFieldNode.read(object, Layouts.TAINTED_IDENTIFIER, false)) {
            // The frozen check comes before the write, so a frozen object is left unchanged when
            // the error is raised.
            if (IsFrozenNode.isFrozen(getContext(), object)) {
                throw new RaiseException(coreExceptions().frozenError(object, this));
            }
            // The field is only ever written with true here; this node never clears it.
            writeTaintNode.execute(object, true);
        }
        return object;
    }

    protected WriteObjectFieldNode createWriteTaintNode() {
        return WriteObjectFieldNodeGen.create(Layouts.TAINTED_IDENTIFIER);
    }

}
