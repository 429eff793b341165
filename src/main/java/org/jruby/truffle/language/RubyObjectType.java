package org.jruby.truffle.language;

import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.ObjectType;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.interop.RubyMessageResolutionForeign;

/**
 * The object type of every Ruby object's shape.
 */
public class RubyObjectType extends ObjectType {

    @Override
    public String toString(DynamicObject object) {
        // A String or Symbol shows its characters (interop caches a symbol identifier by this name).
        if (Layouts.STRING.isString(object)) {
            return StringOperations.getString(object);
        } else if (Layouts.SYMBOL.isSymbol(object)) {
            return Layouts.SYMBOL.getString(object);
        }
        // Other objects show their identity hash in hex, which can repeat between objects and
        // differs from run to run.
        return "RubyObject@" + Integer.toHexString(System.identityHashCode(object));
    }

    /** Every Ruby object is a TruffleObject that answers the interop messages as RubyMessageResolution says. */
    @Override
    public ForeignAccess getForeignAccessFactory(DynamicObject object) {
        // The same factory serves every Ruby object, whatever its layout.
        return RubyMessageResolutionForeign.ACCESS;
    }

}
