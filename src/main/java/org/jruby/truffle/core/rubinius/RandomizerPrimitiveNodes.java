/*
 * Holds the primitives behind Ruby's Random. Allocation stores a Randomizer built from seed 0 in
 * the Ruby object. Seeding replaces that stored Randomizer with a new one. The float, integer and
 * byte primitives all draw from whichever Randomizer is stored when they run, so each draw
 * advances the state that later draws see. New seeds come from one SecureRandom shared by the
 * whole class, which never touches any stored Randomizer.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.algorithms.Randomizer;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The primitives of Rubinius::Randomizer objects (a hidden {@link Randomizer}), which the boot
 * Ruby code of Random (core/random.rb) calls. A limit given to rand_int is exclusive.
 */
public abstract class RandomizerPrimitiveNodes {

    /**
     * One seed source shared by every randomizer_gen_seed call; it only produces new seeds and is
     * never read by the rand_* or bytes primitives.
     */
    private static final SecureRandom SEED_SOURCE = new SecureRandom();

    @Primitive(name = "randomizer_allocate", needsSelf = false)
    public static abstract class RandomizerAllocatePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject randomizerAllocate() {
            // Until randomizer_seed runs, the object holds a generator built from seed 0 with a
            // BigInteger zero, so draws made before seeding come from that generator.
            return Layouts.RANDOMIZER.createRandomizer(coreLibrary().getRandomizerFactory(),
                    new Randomizer(0, BigInteger.ZERO));
        }

    }

    @Primitive(name = "randomizer_seed")
    public static abstract class RandomizerSeedPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyBignum(seed)")
        public DynamicObject randomizerSeed(DynamicObject randomizer, DynamicObject seed) {
            // The Bignum object itself is kept as the seed value, and its BigInteger keys the
            // generator; the old Randomizer and all its state are dropped, and the receiver is
            // returned.
            Layouts.RANDOMIZER.setRandomizer(randomizer, new Randomizer(seed, Layouts.BIGNUM.getValue(seed)));
            return randomizer;
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject randomizerSeed(DynamicObject randomizer, long seed) {
            // Both seed specializations key the generator through a BigInteger, so a given number
            // seeds the same way whether it arrives as a long or as a Bignum; the seed value kept
            // is narrow(seed).
            Layouts.RANDOMIZER.setRandomizer(randomizer, new Randomizer(FixnumOrBignumNode.narrow(seed), BigInteger.valueOf(seed)));
            return randomizer;
        }

    }

    @Primitive(name = "randomizer_rand_float")
    public static abstract class RandomizerRandFloatPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public double randomizerRandFloat(DynamicObject randomizer) {
            // Reads and advances the generator stored in this object; a later randomizer_seed
            // swaps the generator, so no state carries across a reseed.
            return Layouts.RANDOMIZER.getRandomizer(randomizer).genrandReal();
        }

    }

    /** An Integer in [0, limit) for a positive limit. */
    @Primitive(name = "randomizer_rand_int")
    public static abstract class RandomizerRandIntPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int randomizerRandInt(DynamicObject randomizer, int limit) {
            // randomUpTo takes an inclusive bound, so an exclusive limit of 6 becomes
            // randomUpTo(5) and gives 0..5. The subtraction is done in long, so it cannot wrap
            // even at the int boundaries. For a positive int limit the result stays below the
            // limit, which makes the cast back to int lossless.
            return (int) Layouts.RANDOMIZER.getRandomizer(randomizer).randomUpTo(limit - 1L);
        }

        @TruffleBoundary
        @Specialization
        public long randomizerRandInt(DynamicObject randomizer, long limit) {
            // Same inclusive-bound conversion as the int case; for a positive long limit, limit -
            // 1L cannot overflow.
            return Layouts.RANDOMIZER.getRandomizer(randomizer).randomUpTo(limit - 1L);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyBignum(limit)")
        public Object randomizerRandInt(DynamicObject randomizer, DynamicObject limit,
                                        @Cached("new()") FixnumOrBignumNode fixnumOrBignum) {
            // randomBelow takes the exclusive Bignum bound as it is. Its result may be small even
            // when the limit is huge, so fixnumOrBignum hands back a fixnum whenever the value
            // fits.
            return fixnumOrBignum.fixnumOrBignum(
                    Layouts.RANDOMIZER.getRandomizer(randomizer).randomBelow(Layouts.BIGNUM.getValue(limit)));
        }

    }

    /** A new seed (a 128-bit Integer) from the system's source of randomness. */
    @Primitive(name = "randomizer_gen_seed")
    public static abstract class RandomizerGenSeedPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object randomizerGenSeed(DynamicObject randomizer) {
            // 128 uniformly random bits, so the value lies in [0, 2^128).
            final BigInteger seed = new BigInteger(128, SEED_SOURCE);
            // Values shorter than 63 bits are returned narrowed as a plain number. Anything longer
            // is wrapped as a Bignum. With 128 random bits, the narrowed branch is rarely taken.
            if (seed.bitLength() < 63) {
                return FixnumOrBignumNode.narrow(seed.longValue());
            }
            return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), seed);
        }

    }

    @Primitive(name = "randomizer_bytes", lowerFixnum = 0)
    public static abstract class RandomizerBytesPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject genRandBytes(DynamicObject randomizer, int length) {
            final Randomizer generator = Layouts.RANDOMIZER.getRandomizer(randomizer);
            final byte[] bytes = new byte[length];
            int n = 0;
            while (n < length) {
                // Each 32-bit draw supplies up to four bytes, least significant first. For length
                // 6, two draws are made, and the top two bytes of the second draw are discarded.
                int word = generator.genrandInt32();
                for (int b = 0; b < 4 && n < length; b++) {
                    bytes[n++] = (byte) word;
                    word >>>= 8;
                }
            }
            // The bytes become an ASCII-8BIT string marked CR_VALID, which accepts any byte
            // values.
            return StringOperations.createString(getContext(), RopeOperations.create(bytes, Encoding.ASCII_8BIT, CodeRange.CR_VALID));
        }

    }

}
