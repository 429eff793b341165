package org.jruby.truffle.gem.bcrypt;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.control.RaiseException;
import org.mindrot.jbcrypt.BCrypt;

/**
 * Truffle::Gem::BCrypt: the engine of the bcrypt gem (stdlib/bcrypt.rb), over jBCrypt.
 */
@CoreClass("Truffle::Gem::BCrypt")
public abstract class BCryptNodes {

    /** The bcrypt hash of a secret with a salt ("$2a$NN$" and 22 characters); ArgumentError for a bad salt. */
    @CoreMethod(names = "hashpw", onSingleton = true, needsSelf = false, required = 2)
    public abstract static class HashPassword extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = { "isRubyString(secret)", "isRubyString(salt)" })
        public Object hashpw(DynamicObject secret, DynamicObject salt) {
            final String hash;
            try {
                // A bad salt surfaces as either exception, and both become a Ruby ArgumentError,
                // not a Java failure.
                hash = BCrypt.hashpw(StringOperations.getString(secret), StringOperations.getString(salt));
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                throw new RaiseException(coreExceptions().argumentError("invalid salt: " + e.getMessage(), this));
            }
            // The hash is built from the secret and the salt as Java strings and comes back as a
            // new Ruby string.
            return createString(hash);
        }

    }

    /** A new random salt for the given cost (log2 of the rounds, 4 to 31). */
    @CoreMethod(names = "gensalt", onSingleton = true, needsSelf = false, required = 1, lowerFixnumParameters = 0)
    public abstract static class GenerateSalt extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object gensalt(int cost) {
            // The range is checked here so a bad cost raises ArgumentError. The cost is the base-2
            // log of the rounds; for example, 10 means 1024 rounds.
            if (cost < 4 || cost > 31) {
                throw new RaiseException(coreExceptions().argumentError("invalid cost: " + cost, this));
            }
            return createString(BCrypt.gensalt(cost));
        }

    }

}
