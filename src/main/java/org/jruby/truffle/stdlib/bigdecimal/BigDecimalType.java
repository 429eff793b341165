package org.jruby.truffle.stdlib.bigdecimal;

/** What a Ruby BigDecimal holds: a finite value (NORMAL), or one of the special values. */
public enum BigDecimalType {
    NORMAL,
    POSITIVE_INFINITY,
    NEGATIVE_INFINITY,
    NAN,
    /**
     * This is a separate type because a java.math.BigDecimal zero carries no sign.
     */
    NEGATIVE_ZERO
}
