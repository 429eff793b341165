/*
 * Reads the next source element and turns it into a string's bytes, advancing the source position
 * once per read. Every store type, int[], long[], double[] or Object[], funnels into
 * readAndConvert, which boxes the element and hands it to one ToStringNode built on first use from
 * this node's four settings. A null source raises TooFewArgumentsException after advancing.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.convert.ToStringNode;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/**
 * The next value of the source as the bytes of a String (sprintf {@code %s %p}, pack's string
 * directives), converted as {@link ToStringNode} says; nil gives {@code valueOnNil} when that is
 * not null.
 */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadStringNode extends FormatNode {

    // The four settings go unchanged to the ToStringNode; PrintfCompiler passes true, to_s or
    // inspect, false, and EMPTY or the bytes of "nil".
    private final boolean convertNumbersToStrings;
    private final String conversionMethod;
    private final boolean inspectOnConversionFailure;
    private final Object valueOnNil;

    @Child private ToStringNode toStringNode;

    public ReadStringNode(boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure,
                          Object valueOnNil) {
        this.convertNumbersToStrings = convertNumbersToStrings;
        this.conversionMethod = conversionMethod;
        this.inspectOnConversionFailure = inspectOnConversionFailure;
        this.valueOnNil = valueOnNil;
    }

    @Specialization(guards = "isNull(source)")
    public Object read(VirtualFrame frame, Object source) {
        advanceSourcePosition(frame);
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public Object read(VirtualFrame frame, int[] source) {
        // Primitive elements are boxed and converted the same way as any other value.
        return readAndConvert(frame, source[advanceSourcePosition(frame)]);
    }

    @Specialization
    public Object read(VirtualFrame frame, long[] source) {
        return readAndConvert(frame, source[advanceSourcePosition(frame)]);
    }

    @Specialization
    public Object read(VirtualFrame frame, double[] source) {
        return readAndConvert(frame, source[advanceSourcePosition(frame)]);
    }

    @Specialization
    public Object read(VirtualFrame frame, Object[] source) {
        return readAndConvert(frame, source[advanceSourcePosition(frame)]);
    }

    private Object readAndConvert(VirtualFrame frame, Object value) {
        // Built once with no child, since it is invoked through executeToString with the value
        // already read.
        if (toStringNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toStringNode = insert(new ToStringNode(convertNumbersToStrings, conversionMethod,
                    inspectOnConversionFailure, valueOnNil, null));
        }
        return toStringNode.executeToString(frame, value);
    }

}
