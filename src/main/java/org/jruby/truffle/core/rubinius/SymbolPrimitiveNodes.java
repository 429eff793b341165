package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;

/**
 * Primitives of Symbol reached from the Ruby side of the core library.
 */
public abstract class SymbolPrimitiveNodes {

    /** Whether the symbol is a constant name: it starts with an upper-case letter. */
    @Primitive(name = "symbol_is_constant")
    public static abstract class SymbolIsConstantPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Takes any symbol; only the name's first character is read.
         */
        @Specialization(guards = "isRubySymbol(symbol)")
        public boolean symbolIsConstant(DynamicObject symbol) {
            final String string = Layouts.SYMBOL.getString(symbol);
            // An empty name yields false rather than failing on codePointAt. The test reads a
            // whole code point, so a first character outside the Basic Multilingual Plane is
            // checked as one character.
            return !string.isEmpty() && Character.isUpperCase(string.codePointAt(0));
        }

    }

}
