/*
 * Tests the bcrypt library by running small Ruby programs through RubyRun.output and comparing
 * everything they print, line by line, with one expected string. Each test puts all of its checks
 * in one program, so the expected text must list the puts results in the same order as the
 * statements.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BCryptTest {

    @Test
    public void hashesAPasswordWithAGeneratedSaltAndChecksIt() {
        // A cost of 4 gives a 60-character hash whose version reads back as 2a and whose cost
        // reads back as 4. Hashing 'x' twice with the same salt must print true, so hashing is
        // deterministic for a given salt. generate_salt(5)[0, 7] prints $2a$05$, which shows the
        // cost is written as two digits.
        assertEquals("60\n2a\n4\ntrue\nfalse\ntrue\ntrue\n$2a$05$\n", RubyRun.output(
                "require 'bcrypt'\n"
                        + "password = BCrypt::Password.create('my secret', :cost => 4)\n"
                        + "puts password.size\nputs password.version\nputs password.cost\n"
                        + "puts password == 'my secret'\nputs password == 'not my secret'\n"
                        + "puts BCrypt::Password.new(password.to_s).is_password?('my secret')\n"
                        + "puts BCrypt::Engine.hash_secret('x', password.salt) == BCrypt::Engine.hash_secret('x', password.salt)\n"
                        + "puts BCrypt::Engine.generate_salt(5)[0, 7]\n"));
    }

    @Test
    public void aBadHashOrSaltRaises() {
        // The two cases fail in different ways: a malformed hash given to Password.new raises the
        // gem's InvalidHash, while a short salt passed straight to hashpw raises a plain
        // ArgumentError.
        assertEquals("BCrypt::Errors::InvalidHash: invalid hash\nArgumentError\n", RubyRun.output(
                "require 'bcrypt'\n"
                        + "begin\n  BCrypt::Password.new('nonsense')\nrescue BCrypt::Error => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "begin\n  Truffle::Gem::BCrypt.hashpw('x', '$2a$05$tooshort')\nrescue ArgumentError => e\n  puts e.class\nend\n"));
    }

    @Test
    public void aSaltOutsideTheGemsRuleIsInvalid() {
        // The salt has the right prefix and 22 characters after it, but valid_salt? still rejects
        // it. hash_secret then raises InvalidSalt instead of hashing.
        assertEquals("false\nBCrypt::Errors::InvalidSalt\n", RubyRun.output(
                "require 'bcrypt'\nsalt = '$2a$04$' + '*' * 22\np BCrypt::Engine.valid_salt?(salt)\n"
                        + "begin\n  BCrypt::Engine.hash_secret('x', salt)\nrescue BCrypt::Error => e\n  puts e.class\nend\n"));
    }

}
