/*
 * Answers tainted? by specializing on the value's type. Booleans, numbers, Symbols and nil give
 * false. Any other DynamicObject reads its hidden tainted field through a read node cached once
 * per node. Values matched by none of these fall back to false.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code tainted?}: only objects that carry the hidden field {@link Layouts#TAINTED_IDENTIFIER}
 * set; booleans, numbers, nil and symbols never. Create with {@code IsTaintedNodeGen.create(child)}.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class IsTaintedNode extends RubyNode {

    public abstract boolean executeIsTainted(Object object);

    @Specialization
    protected boolean isTainted(boolean object) {
        return false;
    }

    @Specialization
    protected boolean isTainted(int object) {
        return false;
    }

    @Specialization
    protected boolean isTainted(long object) {
        return false;
    }

    @Specialization
    protected boolean isTainted(double object) {
        return false;
    }

    /**
     * This guard and the next one are complementary, so each DynamicObject takes exactly one of
     * the two specializations.
     */
    @Specialization(guards = "isRubySymbol(object) || isNil(object)")
    protected boolean isTaintedNilOrSymbol(DynamicObject object) {
        return false;
    }

    @Specialization(guards = { "!isRubySymbol(object)", "!isNil(object)" })
    protected boolean isTainted(DynamicObject object,
                                @Cached("createReadTaintedNode()") ReadObjectFieldNode readTaintedNode) {
        // The reader is created with false, and the cast assumes the field's value is a Boolean.
        return (boolean) readTaintedNode.execute(object);
    }

    @Fallback
    protected boolean isTainted(Object object) {
        return false;
    }

    protected ReadObjectFieldNode createReadTaintedNode() {
        return ReadObjectFieldNodeGen.create(Layouts.TAINTED_IDENTIFIER, false);
    }

}
