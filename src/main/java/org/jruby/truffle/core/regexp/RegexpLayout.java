/*
 * Declares the layout contract for Ruby regular-expression objects, holding a joni Regex, its
 * source Rope, its RegexpOptions and an extra value. A factory built by createRegexpShape is
 * passed to createRegexp, and the isRegexp checks recognise such objects.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.joni.Regex;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.rope.Rope;

public interface RegexpLayout extends BasicObjectLayout {

    DynamicObjectFactory createRegexpShape(DynamicObject logicalClass,
            DynamicObject metaClass);

    /**
     * extra is supplied when the object is created, but the interface declares no getter or setter
     * for it.
     */
    DynamicObject createRegexp(DynamicObjectFactory factory,
            Regex regex,
            Rope source,
            RegexpOptions options,
            Object extra);

    boolean isRegexp(Object object);

    boolean isRegexp(DynamicObject object);

    Regex getRegex(DynamicObject object);

    void setRegex(DynamicObject object,
            Regex value);

    Rope getSource(DynamicObject object);

    void setSource(DynamicObject object,
            Rope value);

    RegexpOptions getOptions(DynamicObject object);

    void setOptions(DynamicObject object,
            RegexpOptions value);

}
