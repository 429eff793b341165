package org.jruby.truffle.core.symbol;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * Wraps a symbol so that it can be a key of a Java map: equal when the symbols are the same.
 */
public class SymbolEquality {

    private DynamicObject symbol;

    /**
     * The symbol is set only after construction, because the symbol itself holds this wrapper.
     */
    public SymbolEquality() {
    }

    public void setSymbol(DynamicObject symbol) {
        this.symbol = symbol;
    }

    public DynamicObject getSymbol() {
        return symbol;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Symbols are unique per name, so identity of the wrapped symbols is enough.
        return other instanceof SymbolEquality && ((SymbolEquality) other).symbol == symbol;
    }

    @Override
    public int hashCode() {
        // This uses the symbol's stored hash code, which is the Java hash of its name.
        return Layouts.SYMBOL.getHashCode(symbol);
    }

}
