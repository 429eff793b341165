/*
 * Returns a Symbol for a Symbol, a Ruby String or a Java String. A Symbol comes back unchanged,
 * and the other two are looked up through getSymbol, a String by its rope and a Java String by its
 * text. Any other value matches no specialization.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * A Symbol of a Symbol, a Ruby String or a Java string.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToSymbolNode extends RubyNode {

    public abstract DynamicObject executeRubySymbol(VirtualFrame frame, Object object);

    @Specialization(guards = "isRubySymbol(symbol)")
    public DynamicObject toSymbolSymbol(DynamicObject symbol) {
        return symbol;
    }

    @Specialization(guards = "isRubyString(string)")
    public DynamicObject toSymbolString(DynamicObject string) {
        // The symbol is looked up by the String's rope, so its bytes and encoding are used rather
        // than a Java string built from them.
        return getSymbol(Layouts.STRING.getRope(string));
    }

    @Specialization
    public DynamicObject toSymbol(String string) {
        return getSymbol(string);
    }

}
