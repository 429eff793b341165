package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code Kernel#throw}; caught by the {@code catch} whose tag matches.
 */
public final class ThrowException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    /**
     * Matched against the tags of enclosing catches; the value becomes the result of the matching
     * catch.
     */
    private final Object tag;
    private final Object value;

    public ThrowException(Object tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public Object getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }

}
