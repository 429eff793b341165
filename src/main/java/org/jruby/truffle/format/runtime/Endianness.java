/*
 * Names the two byte orders, little-endian and big-endian, as constants.
 */
package org.jruby.truffle.format.runtime;

public enum Endianness {
    LITTLE,
    BIG
}
