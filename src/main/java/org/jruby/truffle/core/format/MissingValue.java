package org.jruby.truffle.core.format;

/**
 * What a read gives when the source has no value for it (e.g. unpacking past the end of the
 * bytes inside a {@code *} repeat): nothing is written for it.
 */
public final class MissingValue {

    /**
     * There is one shared instance. Specializations match it by its type.
     */
    public static final MissingValue INSTANCE = new MissingValue();

    private MissingValue() {
    }

}
