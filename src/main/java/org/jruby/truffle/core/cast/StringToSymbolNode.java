/*
 * Reads the String's rope and gets the matching Symbol through getSymbol, so equal contents give
 * the same Symbol. Only Ruby Strings have a specialization here.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * The Symbol of a Ruby String's content.
 */
@NodeChild(value = "string", type = RubyNode.class)
public abstract class StringToSymbolNode extends RubyNode {

    @Specialization(guards = "isRubyString(string)")
    public DynamicObject doString(DynamicObject string) {
        return getSymbol(Layouts.STRING.getRope(string));
    }

}
