/*
 * Builds a new Array from the evaluated element nodes. When any element is splatted, a boundary
 * pass expands it, e.g. [1, *[2, 3], *nil, 4] gives [1, 2, 3, 4].
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** {@code [a, *b, c]}: a new Array; a splatted Array gives its elements, a splatted nil nothing. */
public class ArrayLiteralNode extends RubyNode {

    @Children private final RubyNode[] values;
    private final boolean[] splatted;
    /**
     * Computed once at construction, so a literal without splats never builds the intermediate
     * list.
     */
    private final boolean anySplat;

    public ArrayLiteralNode(RubyContext context, SourceSection sourceSection, RubyNode[] values, boolean[] splatted) {
        super(context, sourceSection);
        this.values = values;
        this.splatted = splatted;
        boolean any = false;
        for (boolean s : splatted) {
            any |= s;
        }
        this.anySplat = any;
    }

    /**
     * ExplodeLoop unrolls the loop over the fixed-length children, which are evaluated left to
     * right.
     */
    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] executed = new Object[values.length];
        for (int n = 0; n < values.length; n++) {
            executed[n] = values[n].execute(frame);
        }
        if (!anySplat) {
            return createArray(executed, executed.length);
        }
        final Object[] spread = spread(executed);
        return createArray(spread, spread.length);
    }

    @TruffleBoundary
    private Object[] spread(Object[] executed) {
        final List<Object> spread = new ArrayList<>();
        for (int n = 0; n < executed.length; n++) {
            // A splatted Array contributes its elements, boxed by ArrayHelper whatever its store
            // type.
            if (splatted[n] && RubyGuards.isRubyArray(executed[n])) {
                spread.addAll(Arrays.asList(ArrayHelper.toObjectArray((DynamicObject) executed[n])));
            } else if (!(splatted[n] && executed[n] == nil())) {
                spread.add(executed[n]);
            }
        }
        return spread.toArray();
    }

}
