package org.jruby.truffle.core.format;

import com.oracle.truffle.api.frame.VirtualFrame;

/** A constant: a width, a precision, or the bytes of literal text. */
public class LiteralFormatNode extends FormatNode {

    private final Object value;

    public LiteralFormatNode(Object value) {
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // This returns the same object on every run and never touches the frame.
        return value;
    }

}
