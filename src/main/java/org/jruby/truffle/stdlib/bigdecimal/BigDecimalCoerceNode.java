/*
 * Evaluates its child and turns the result into a Ruby BigDecimal operand when it can. An existing
 * BigDecimal passes straight through. Otherwise BigDecimalCastNode converts the value, and a java
 * BigDecimal result is wrapped by CreateBigDecimalNode into a fresh object. A NaN or infinite
 * Float becomes the matching special BigDecimal; anything else is returned unchanged.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The other operand of a BigDecimal operation: a BigDecimal as it is; a number (Integer, Float,
 * Rational) made into a BigDecimal through {@link BigDecimalCastNode}; anything else as it is
 * (no operation accepts it, so it raises TypeError).
 */
public class BigDecimalCoerceNode extends RubyNode {

    @Child private RubyNode child;
    @Child private BigDecimalCastNode cast;
    @Child private CreateBigDecimalNode create;

    public BigDecimalCoerceNode(RubyNode child) {
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = child.execute(frame);
        if (RubyGuards.isRubyBigDecimal(value)) {
            return value;
        }
        // Both nodes are created on the first value that is not a BigDecimal;
        // transferToInterpreterAndInvalidate drops compiled code before the tree is changed.
        if (cast == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            cast = insert(BigDecimalCastNodeGen.create(null, null));
            create = insert(CreateBigDecimalNodeFactory.create(null, null, null));
        }
        final Object converted = cast.executeObject(frame, value, RoundingMode.HALF_UP);
        if (converted instanceof BigDecimal) {
            // The new object starts as a normal zero placeholder, and executeInitialize then
            // stores the real value and type into it.
            final DynamicObject object = Layouts.BIG_DECIMAL.createBigDecimal(coreLibrary().getBigDecimalFactory(),
                    BigDecimal.ZERO, BigDecimalType.NORMAL);
            return create.executeInitialize(frame, converted, object, NotProvided.INSTANCE);
        }
        // The cast returns such Floats unchanged, so they are caught here; e.g. -Infinity has d <
        // 0 and becomes NEGATIVE_INFINITY.
        if (value instanceof Double && (Double.isNaN((double) value) || Double.isInfinite((double) value))) {
            final DynamicObject object = Layouts.BIG_DECIMAL.createBigDecimal(coreLibrary().getBigDecimalFactory(),
                    BigDecimal.ZERO, BigDecimalType.NORMAL);
            final double d = (double) value;
            return create.executeInitialize(frame, Double.isNaN(d) ? BigDecimalType.NAN
                    : (d > 0 ? BigDecimalType.POSITIVE_INFINITY : BigDecimalType.NEGATIVE_INFINITY), object, NotProvided.INSTANCE);
        }
        return value;
    }

}
