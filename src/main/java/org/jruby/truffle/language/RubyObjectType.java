package org.jruby.truffle.language;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.ObjectType;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.string.StringOperations;

/**
 * The object type of every Ruby object's shape.
 */
public class RubyObjectType extends ObjectType {

    /**
     * A Ruby String gives its content and a Symbol its name (generated code converts a String
     * name with {@code toString()}); any other object an identity tag.
     */
    @Override
    public String toString(DynamicObject object) {
        if (Layouts.STRING.isString(object)) {
            return StringOperations.getString(object);
        }
        if (Layouts.SYMBOL.isSymbol(object)) {
            return Layouts.SYMBOL.getString(object);
        }
        return "RubyObject@" + Integer.toHexString(System.identityHashCode(object));
    }

}
