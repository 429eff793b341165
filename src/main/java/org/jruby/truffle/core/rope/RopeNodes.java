package org.jruby.truffle.core.rope;

import com.oracle.truffle.api.nodes.Node;

/**
 * Nodes that make ropes. Ropes here are flat byte sequences, so making one is a copy.
 */
public abstract class RopeNodes {

    /** The bytes {@code [offset, offset + byteLength)} of a rope, as a rope in its encoding. */
    public static class MakeSubstringNode extends Node {

        public static MakeSubstringNode create() {
            return new MakeSubstringNode();
        }

        /**
         * The whole range gives back the base rope itself, with no copy.
         */
        public Rope executeMake(Rope base, int offset, int byteLength) {
            if (offset == 0 && byteLength == base.byteLength()) {
                return base;
            }
            return RopeOperations.substring(base, offset, byteLength);
        }

    }

    /** A rope whose bytes are in one array: every rope already is. */
    public static class FlattenNode extends Node {

        public static FlattenNode create() {
            return new FlattenNode();
        }

        /**
         * Returns the same rope: there is nothing to flatten.
         */
        public Rope executeFlatten(Rope rope) {
            return rope;
        }

    }

}
