package org.jruby.truffle.language;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.ObjectType;

/**
 * The object type of every Ruby object's shape.
 */
public class RubyObjectType extends ObjectType {

    @Override
    public String toString(DynamicObject object) {
        return "RubyObject@" + Integer.toHexString(System.identityHashCode(object));
    }

}
