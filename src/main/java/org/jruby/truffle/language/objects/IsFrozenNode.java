/*
 * Answers frozen? either as a node that specializes on the value's type or, through the static
 * isFrozen, from code that has no node. Both versions check in the same order. Symbols, Bignums
 * and nil count as frozen. Next come a string's frozen flag and a module's frozen fields. Last
 * comes the hidden frozen field, read with false passed to the reader. raiseIfFrozen builds on
 * executeIsFrozen for nodes that must refuse to modify a frozen object.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code frozen?}: booleans and numbers are always frozen; other objects when frozen (the hidden
 * field {@link Layouts#FROZEN_IDENTIFIER}, a string's frozen flag, a module's fields).
 * Create with {@code IsFrozenNodeGen.create(child)} (child may be null with {@link #executeIsFrozen}).
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class IsFrozenNode extends RubyNode {

    public abstract boolean executeIsFrozen(Object object);

    /** Raises the frozen error if {@code object} is frozen (for nodes that modify it). */
    public void raiseIfFrozen(Object object) {
        // Goes through executeIsFrozen, so the node's own specializations and cached read node
        // decide.
        if (executeIsFrozen(object)) {
            throw new RaiseException(coreExceptions().frozenError(object, this));
        }
    }

    /**
     * Booleans and the three number types are unconditionally frozen.
     */
    @Specialization
    protected boolean isFrozen(boolean object) {
        return true;
    }

    @Specialization
    protected boolean isFrozen(int object) {
        return true;
    }

    @Specialization
    protected boolean isFrozen(long object) {
        return true;
    }

    @Specialization
    protected boolean isFrozen(double object) {
        return true;
    }

    @Specialization
    protected boolean isFrozen(DynamicObject object,
                               @Cached("createReadFrozenNode()") ReadObjectFieldNode readFrozenNode) {
        // Symbols, Bignums and nil answer true without reading any field.
        if (RubyGuards.isRubySymbol(object) || RubyGuards.isRubyBignum(object)
                || object == getContext().getCoreLibrary().getNilObject()) {
            return true;
        }
        // A string's flag or a module's fields can report frozen even when the hidden field was
        // never written, so both are checked first. A string whose flag is false still falls
        // through to the field.
        if (RubyGuards.isRubyString(object) && Layouts.STRING.getFrozen(object)) {
            return true;
        }
        if (RubyGuards.isRubyModule(object) && Layouts.MODULE.getFields(object).isFrozen()) {
            return true;
        }
        // The cast assumes the read yields a Boolean, as FreezeNode writes true and false is
        // passed to the reader.
        return (boolean) readFrozenNode.execute(object);
    }

    protected ReadObjectFieldNode createReadFrozenNode() {
        return ReadObjectFieldNodeGen.create(Layouts.FROZEN_IDENTIFIER, false);
    }

    /** {@code frozen?} outside any node. */
    @TruffleBoundary
    public static boolean isFrozen(RubyContext context, Object object) {
        // Any value that is not a DynamicObject counts as frozen, matching the primitive
        // specializations of the node.
        if (!(object instanceof DynamicObject)) {
            return true;
        }
        final DynamicObject dynamicObject = (DynamicObject) object;
        if (RubyGuards.isRubySymbol(dynamicObject) || RubyGuards.isRubyBignum(dynamicObject)
                || object == context.getCoreLibrary().getNilObject()) {
            return true;
        }
        if (RubyGuards.isRubyString(dynamicObject) && Layouts.STRING.getFrozen(dynamicObject)) {
            return true;
        }
        if (RubyGuards.isRubyModule(dynamicObject) && Layouts.MODULE.getFields(dynamicObject).isFrozen()) {
            return true;
        }
        // Same checks and order as the node version, so both give the same answer for a
        // DynamicObject.
        return (boolean) ReadObjectFieldNode.read(dynamicObject, Layouts.FROZEN_IDENTIFIER, false);
    }

}
