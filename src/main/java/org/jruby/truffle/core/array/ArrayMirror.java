/*
 * Wraps a backing array store behind length, element get and set, copying, range extraction and
 * boxing into Object[], so callers handle any store type through one set of calls.
 */
package org.jruby.truffle.core.array;

public interface ArrayMirror {

    int getLength();

    Object get(int index);

    void set(int index, Object value);

    ArrayMirror copyArrayAndMirror(int newLength);

    void copyTo(ArrayMirror destination, int sourceIndex, int destinationIndex, int length);

    void copyTo(Object[] newStore, int start, int sourceStart, int length);

    ArrayMirror extractRange(int start, int valuesEnd);

    Object getArray();

    ArrayMirror copyArrayAndMirror();

    Object[] getBoxedCopy();

    Object[] getBoxedCopy(int newLength);

    Iterable<Object> iterableUntil(int until);

}
