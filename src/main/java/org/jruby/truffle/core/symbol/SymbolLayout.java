package org.jruby.truffle.core.symbol;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.rope.Rope;

/**
 * Layout of Ruby symbols: the name as a Java string and as a rope, a hash code, and an equality
 * wrapper for use as a Java map key.
 */
public interface SymbolLayout extends BasicObjectLayout {

    DynamicObjectFactory createSymbolShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * The symbol holds its equality wrapper, and the wrapper points back at the symbol.
     */
    DynamicObject createSymbol(DynamicObjectFactory factory, String string, Rope rope, int hashCode,
                               SymbolEquality equalityWrapper);

    boolean isSymbol(Object object);

    boolean isSymbol(DynamicObject object);

    /**
     * This is the name as a Java string. getRope gives the same name as a rope.
     */
    String getString(DynamicObject object);

    Rope getRope(DynamicObject object);

    int getHashCode(DynamicObject object);

    SymbolEquality getEqualityWrapper(DynamicObject object);

}
