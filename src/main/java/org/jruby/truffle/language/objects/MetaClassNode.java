/*
 * Maps a value to the class where its method lookup starts. Booleans map to TrueClass or
 * FalseClass, int and long to the Fixnum class, and double to the Float class, since these Java
 * values carry no singleton class here. A DynamicObject answers from its own metaclass field on
 * every call, with no caching.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * The class where method lookup for a value starts: its singleton class if it has one, else its
 * class. Used as a helper child; create with {@link #create()} and call {@link #executeMetaClass(Object)}.
 */
@NodeChild(value = "object", type = RubyNode.class)
public abstract class MetaClassNode extends RubyNode {

    public MetaClassNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    public static MetaClassNode create() {
        // Passes null for all three generated arguments, so the node has no child and is driven
        // only through executeMetaClass.
        return MetaClassNodeGen.create(null, null, null);
    }

    public abstract DynamicObject executeMetaClass(Object value);

    @Specialization(guards = "value")
    protected DynamicObject singletonClassTrue(boolean value) {
        return coreLibrary().getTrueClass();
    }

    @Specialization(guards = "!value")
    protected DynamicObject singletonClassFalse(boolean value) {
        return coreLibrary().getFalseClass();
    }

    @Specialization
    protected DynamicObject singletonClass(int value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject singletonClass(long value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject singletonClass(double value) {
        return coreLibrary().getFloatClass();
    }

    @Specialization
    protected DynamicObject singletonClass(DynamicObject object) {
        return Layouts.BASIC_OBJECT.getMetaClass(object);
    }

}
