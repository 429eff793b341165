package org.jruby.truffle.algorithms;

import java.math.BigInteger;

/**
 * A Mersenne Twister (MT19937) random number generator, seeded from an Integer of any size: a
 * seed's magnitude that fits in 32 bits seeds the generator directly (init_genrand); a larger one,
 * split into 32-bit words (least significant first), is the key of the generator's array
 * initialisation (init_by_array). The same seed always gives the same sequence.
 */
public class Randomizer {

    /**
     * The fixed MT19937 parameters. Changing any of them changes every seeded sequence.
     */
    private static final int N = 624;
    private static final int M = 397;
    private static final int MATRIX_A = 0x9908b0df;
    private static final int UPPER_MASK = 0x80000000;
    private static final int LOWER_MASK = 0x7fffffff;

    private final int[] state = new int[N];
    /**
     * Both seeding paths leave index at N, so the first genrandInt32 regenerates the whole state
     * before use.
     */
    private int index = N + 1;
    private final Object seed;

    /** A generator keyed by {@code seed} (the Ruby Integer given, kept to answer {@link #getSeed()}). */
    public Randomizer(Object seed, BigInteger seedValue) {
        this.seed = seed;
        // The magnitude is used, so seeds -5 and 5 give the same sequence. 4294967295 still fits:
        // intValue gives 0xffffffff. 2^32 needs 33 bits and goes to initByArray with key {0, 1}.
        if (seedValue.abs().bitLength() <= 32) {
            initGenrand(seedValue.abs().intValue());
        } else {
            initByArray(keyOf(seedValue));
        }
    }

    public Object getSeed() {
        return seed;
    }

    private static int[] keyOf(BigInteger seedValue) {
        BigInteger magnitude = seedValue.abs();
        // For 2^40 the bitLength is 41, so (41 + 31) / 32 = 2 words: key {0, 256}. Math.max keeps
        // the key non-empty.
        final int words = Math.max(1, (magnitude.bitLength() + 31) / 32);
        final int[] key = new int[words];
        for (int n = 0; n < words; n++) {
            key[n] = magnitude.intValue();
            magnitude = magnitude.shiftRight(32);
        }
        return key;
    }

    private void initGenrand(int s) {
        state[0] = s;
        for (index = 1; index < N; index++) {
            // The int multiplication wraps mod 2^32 as intended, and >>> shifts in zeros as for an
            // unsigned value.
            state[index] = 1812433253 * (state[index - 1] ^ (state[index - 1] >>> 30)) + index;
        }
    }

    private void initByArray(int[] key) {
        initGenrand(19650218);
        int i = 1;
        int j = 0;
        // There are at least N steps, more if the key is longer, so every key word mixes in.
        for (int k = Math.max(N, key.length); k > 0; k--) {
            state[i] = (state[i] ^ ((state[i - 1] ^ (state[i - 1] >>> 30)) * 1664525)) + key[j] + j;
            i++;
            j++;
            if (i >= N) {
                state[0] = state[N - 1];
                i = 1;
            }
            if (j >= key.length) {
                j = 0;
            }
        }
        for (int k = N - 1; k > 0; k--) {
            state[i] = (state[i] ^ ((state[i - 1] ^ (state[i - 1] >>> 30)) * 1566083941)) - i;
            i++;
            if (i >= N) {
                state[0] = state[N - 1];
                i = 1;
            }
        }
        // The top bit set keeps the initial state from being all zero.
        state[0] = 0x80000000;
        index = N;
    }

    /** The next 32 random bits. */
    public int genrandInt32() {
        if (index >= N) {
            int kk;
            for (kk = 0; kk < N - M; kk++) {
                final int y = (state[kk] & UPPER_MASK) | (state[kk + 1] & LOWER_MASK);
                state[kk] = state[kk + M] ^ (y >>> 1) ^ ((y & 1) != 0 ? MATRIX_A : 0);
            }
            for (; kk < N - 1; kk++) {
                final int y = (state[kk] & UPPER_MASK) | (state[kk + 1] & LOWER_MASK);
                // M - N is negative, so this reads from the already updated start of the array.
                state[kk] = state[kk + (M - N)] ^ (y >>> 1) ^ ((y & 1) != 0 ? MATRIX_A : 0);
            }
            final int y = (state[N - 1] & UPPER_MASK) | (state[0] & LOWER_MASK);
            state[N - 1] = state[M - 1] ^ (y >>> 1) ^ ((y & 1) != 0 ? MATRIX_A : 0);
            index = 0;
        }
        int y = state[index++];
        y ^= y >>> 11;
        y ^= (y << 7) & 0x9d2c5680;
        y ^= (y << 15) & 0xefc60000;
        y ^= y >>> 18;
        return y;
    }

    /** A double in [0, 1) with 53 random bits. */
    public double genrandReal() {
        // a has 27 bits and b has 26. a * 2^26 + b is a 53-bit integer, and dividing by 2^53 gives
        // [0, 1).
        final long a = (genrandInt32() & 0xffffffffL) >>> 5;
        final long b = (genrandInt32() & 0xffffffffL) >>> 6;
        return (a * 67108864.0 + b) * (1.0 / 9007199254740992.0);
    }

    /** A long in [0, limit] (limit >= 0): random bits under the limit's mask, drawn again while above it. */
    public long randomUpTo(long limit) {
        if (limit == 0) {
            return 0;
        }
        // For limit 10 the mask is 15; draws of 11 to 15 are rejected and drawn again. A mask
        // wider than 32 bits takes two words.
        final long mask = -1L >>> Long.numberOfLeadingZeros(limit);
        while (true) {
            long value = genrandInt32() & 0xffffffffL;
            if (mask > 0xffffffffL) {
                value = (value << 32) | (genrandInt32() & 0xffffffffL);
            }
            value &= mask;
            if (value <= limit) {
                return value;
            }
        }
    }

    /** A BigInteger in [0, limit) (limit > 0), drawn from 32-bit words in the same way. */
    public BigInteger randomBelow(BigInteger limit) {
        // For limit 1, bits is 0, no words are drawn and 0 is returned.
        final BigInteger max = limit.subtract(BigInteger.ONE);
        final int bits = max.bitLength();
        while (true) {
            BigInteger value = BigInteger.ZERO;
            for (int n = 0; n < (bits + 31) / 32; n++) {
                value = value.shiftLeft(32).or(BigInteger.valueOf(genrandInt32() & 0xffffffffL));
            }
            value = value.and(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE));
            if (value.compareTo(max) <= 0) {
                return value;
            }
        }
    }

}
