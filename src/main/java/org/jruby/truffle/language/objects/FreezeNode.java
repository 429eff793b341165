/*
 * Freezes a value and returns that same value. Primitive Java values, nil, Bignums and Symbols are
 * returned untouched. Every other DynamicObject has its hidden frozen field written through a
 * cached write node. Strings and modules additionally get their own frozen state set.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code freeze}: marks an object frozen and returns it (values that are always frozen are
 * returned as they are). Create with {@code FreezeNodeGen.create(child)} (child may be null with
 * {@link #executeFreeze}).
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class FreezeNode extends RubyNode {

    public abstract Object executeFreeze(Object object);

    @Specialization
    protected Object freeze(boolean object) {
        return object;
    }

    @Specialization
    protected Object freeze(int object) {
        return object;
    }

    @Specialization
    protected Object freeze(long object) {
        return object;
    }

    @Specialization
    protected Object freeze(double object) {
        return object;
    }

    /**
     * The isNil guard lets this generic Object signature match only nil; the DynamicObject
     * specialization below excludes nil for the same reason.
     */
    @Specialization(guards = "isNil(nil)")
    protected Object freeze(Object nil) {
        return nil;
    }

    @Specialization(guards = "isRubyBignum(object)")
    protected Object freezeBignum(DynamicObject object) {
        return object;
    }

    @Specialization(guards = "isRubySymbol(symbol)")
    protected Object freezeSymbol(DynamicObject symbol) {
        return symbol;
    }

    /**
     * The three negated guards make this the case for every DynamicObject not handled above.
     */
    @Specialization(guards = { "!isNil(object)", "!isRubyBignum(object)", "!isRubySymbol(object)" })
    protected Object freeze(DynamicObject object,
                            @Cached("createWriteFrozenNode()") WriteObjectFieldNode writeFrozenNode) {
        // Strings and modules keep frozen state of their own, which IsFrozenNode checks before the
        // hidden field, so that state is set as well.
        if (RubyGuards.isRubyString(object)) {
            Layouts.STRING.setFrozen(object, true);
        } else if (RubyGuards.isRubyModule(object)) {
            Layouts.MODULE.getFields(object).freeze();
        }
        // The hidden field is written for every object reaching this point, strings and modules
        // included.
        writeFrozenNode.execute(object, true);
        return object;
    }

    protected WriteObjectFieldNode createWriteFrozenNode() {
        return WriteObjectFieldNodeGen.create(Layouts.FROZEN_IDENTIFIER);
    }

}
