package org.jruby.truffle.core.rope;

/**
 * What is known of a byte sequence in its encoding: unknown, all 7-bit, valid, or broken.
 */
public enum CodeRange {
    /**
     * Not yet computed; RopeOperations.create replaces it with a known range.
     */
    CR_UNKNOWN,
    CR_7BIT,
    CR_VALID,
    CR_BROKEN
}
