/*
 * Interns symbols per context: a concurrent map keyed by Java string holds them, and a symbol is
 * created only the first time its name is asked for. A rope lookup decodes the rope to a Java
 * string first, so two ropes that decode to the same string share one symbol.
 */
package org.jruby.truffle.core.symbol;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The symbols of a context, one object per name.
 */
public class SymbolTable {

    private final RubyContext context;
    private final ConcurrentHashMap<String, DynamicObject> symbols = new ConcurrentHashMap<>();

    public SymbolTable(RubyContext context) {
        this.context = context;
    }

    @TruffleBoundary
    public DynamicObject getSymbol(String string) {
        // A plain get on a hit avoids the locking that computeIfAbsent may take.
        final DynamicObject existing = symbols.get(string);
        if (existing != null) {
            return existing;
        }
        // computeIfAbsent makes creation atomic, so two threads that ask for the same new name get
        // the same object.
        return symbols.computeIfAbsent(string, s -> createSymbol(s, RopeOperations.create(s)));
    }

    @TruffleBoundary
    public DynamicObject getSymbol(Rope rope) {
        return getSymbol(RopeOperations.decodeRope(rope));
    }

    private DynamicObject createSymbol(String string, Rope rope) {
        // The wrapper and the symbol refer to each other, so the wrapper is made first and linked
        // once the symbol exists. The hash code is the name's String.hashCode(), so "a" gives 97.
        final SymbolEquality equality = new SymbolEquality();
        final DynamicObject symbol = Layouts.SYMBOL.createSymbol(context.getCoreLibrary().getSymbolFactory(),
                string, rope, string.hashCode(), equality);
        equality.setSymbol(symbol);
        return symbol;
    }

    @TruffleBoundary
    public Collection<DynamicObject> allSymbols() {
        // This copies the values as they stand at the moment of the call.
        return new ArrayList<>(symbols.values());
    }

}
