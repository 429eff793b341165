/*
 * Keeps the source position that every parse tree node carries and gives all nodes one reflective
 * debug dump; each concrete subclass only stores its children and implements accept by calling the
 * visitor method for its own type.
 */
package org.jruby.truffle.parser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Base class of the parse tree nodes; each node has a source position and accepts a {@link NodeVisitor}. */
public abstract class ParseNode {

    private final SourcePosition position;

    protected ParseNode(SourcePosition position) {
        this.position = position;
    }

    public SourcePosition getPosition() {
        return position;
    }

    public abstract <T> T accept(NodeVisitor<T> visitor);

    /** An s-expression of the tree, for debugging: {@code (CallNode@3 receiver=null name=puts ...)}. */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The header shows only the simple class name and line, e.g. (RangeNode@3; the position
        // field itself is not repeated because getDeclaredFields below covers just the subclass's
        // own fields.
        builder.append('(').append(getClass().getSimpleName()).append('@').append(position.getLine());
        for (final Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Node fields are private, so reflection must lift access checks before reading them.
            field.setAccessible(true);
            try {
                builder.append(' ').append(field.getName()).append('=').append(show(field.get(this)));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.append(')').toString();
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            return '"' + new String((byte[]) value, StandardCharsets.UTF_8).replace("\n", "\\n") + '"';
        } else if (value instanceof List) {
            final StringBuilder builder = new StringBuilder("[");
            for (final Object element : (List<?>) value) {
                // The builder starts as "[", so a separating space is added only once an element
                // is already there, giving [a b c].
                builder.append(builder.length() > 1 ? " " : "").append(show(element));
            }
            return builder.append(']').toString();
        } else {
            return String.valueOf(value);
        }
    }
}
