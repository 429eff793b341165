package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * The class where method lookup for a value starts: its singleton class if it has one, else its
 * class. Used as a helper child; call {@link #executeMetaClass(Object)}.
 */
public class MetaClassNode extends RubyNode {

    public static MetaClassNode create() {
        return new MetaClassNode();
    }

    public DynamicObject executeMetaClass(Object value) {
        if (value instanceof DynamicObject) {
            return Layouts.BASIC_OBJECT.getMetaClass((DynamicObject) value);
        }
        return coreLibrary().getMetaClass(value);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new UnsupportedOperationException("MetaClassNode has no child: call executeMetaClass");
    }

}
