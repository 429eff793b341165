/*
 * Runs Ruby programs that build and query Hash objects and compares what they print with the
 * expected lines. The tests cover literals, lookup and removal, defaults and default procs, and
 * insertion order. They also cover map and merge, the Hash[] forms, dup, identity comparison,
 * rehash, and the messages raised for bad arguments.
 */
package org.jruby.truffle.hashes;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/**
 * Hash literals and the Hash methods, run through the program's start.
 */
public class HashTest {

    @Test
    public void literals() {
        // k is mutated after being used as a key, yet h["key"] is expected to still find 1, so the
        // Hash must hold a key that does not change with k. The parentheses in puts({}.empty?)
        // keep {} from being parsed as a block.
        assertEquals("1\n"
                + "2\n"
                + "4\n"
                + "3\n"
                + "true\n", RubyRun.output(
                "k = \"key\"\n"
                + "h = {k => 1, :s => 2, 3 => [4]}\n"
                + "k << \"x\"\n"
                + "puts h[\"key\"]\n"
                + "puts h[:s]\n"
                + "puts h[3][0]\n"
                + "puts h.size\n"
                + "puts({}.empty?)\n"));
    }

    @Test
    public void indexDeleteSizeShiftClear() {
        // delete returns the removed value, nil for a missing key, or the block's result for it
        // ("zz?"). After "b" goes, shift removes the oldest pair [:a, 1], leaving only "c", and
        // shift on the cleared Hash gives nil.
        assertEquals("1\n"
                + "true\n"
                + "2\n"
                + "true\n"
                + "zz?\n"
                + "2\n"
                + "a\n"
                + "1\n"
                + "false\n"
                + "0\n"
                + "true\n", RubyRun.output(
                "h = {a: 1, \"b\" => 2}\n"
                + "h[\"c\"] = 3\n"
                + "puts h[:a]\n"
                + "puts h[\"zz\"].nil?\n"
                + "puts h.delete(\"b\")\n"
                + "puts h.delete(\"zz\").nil?\n"
                + "puts h.delete(\"zz\") { |key| key + \"?\" }\n"
                + "puts h.size\n"
                + "pair = h.shift\n"
                + "puts pair[0]\n"
                + "puts pair[1]\n"
                + "puts h.empty?\n"
                + "h.clear\n"
                + "puts h.size\n"
                + "puts h.shift.nil?\n"));
    }

    @Test
    public void defaults() {
        // h[:x] += 2 reads the default 0 first, then stores 2, while h[:y] returns the default
        // without storing it. The block default stores each computed value, so b.size is 1 after
        // b[:k], and clearing default_proc makes misses return nil. shift on an empty Hash with
        // default 5 returns that default.
        assertEquals("2\n"
                + "0\n"
                + "0\n"
                + "7\n"
                + "k!\n"
                + "1\n"
                + "false\n"
                + "true\n"
                + "true\n"
                + "5\n", RubyRun.output(
                "h = Hash.new(0)\n"
                + "h[:x] += 2\n"
                + "puts h[:x]\n"
                + "puts h[:y]\n"
                + "puts h.default\n"
                + "h.default = 7\n"
                + "puts h[:z]\n"
                + "b = Hash.new { |hash, key| hash[key] = key.to_s + \"!\" }\n"
                + "puts b[:k]\n"
                + "puts b.size\n"
                + "puts b.default_proc.nil?\n"
                + "puts h.default_proc.nil?\n"
                + "b.default_proc = nil\n"
                + "puts b[:q].nil?\n"
                + "puts Hash.new(5).shift\n"));
    }

    @Test
    public void eachMapMergeKeepOrder() {
        // Twelve keys k0 to k11 are added. k2 is deleted and added again, so it is expected last
        // with 99, showing that order follows the latest insertion. In the merge, :b is in both
        // Hashes, so the block gives 2 + 3 = 5.
        assertEquals("k0=0 k1=1 k3=3 k4=4 k5=5 k6=6 k7=7 k8=8 k9=9 k10=10 k11=11 k2=99 \n"
                + "12\n"
                + "1\n"
                + "5\n"
                + "4\n"
                + "3\n"
                + "2\n", RubyRun.output(
                "h = {}\n"
                + "i = 0\n"
                + "while i < 12\n"
                + "  h[\"k\" + i.to_s] = i\n"
                + "  i += 1\n"
                + "end\n"
                + "h.delete(\"k2\")\n"
                + "h[\"k2\"] = 99\n"
                + "s = \"\"\n"
                + "h.each { |k, v| s = s + k + \"=\" + v.to_s + \" \" }\n"
                + "puts s\n"
                + "puts h.map { |k, v| v * 2 }.size\n"
                + "m = {a: 1, b: 2}.merge({b: 3, c: 4}) { |key, old, new| old + new }\n"
                + "puts m[:a]\n"
                + "puts m[:b]\n"
                + "puts m[:c]\n"
                + "puts m.size\n"
                + "puts({a: 1}.merge({b: 2}).size)\n"));
    }

    @Test
    public void constructDupIdentityRehash() {
        // Hash[1, 2, 3, 4] pairs its arguments, so [3] is 4. Hash[h] and dup give Hashes whose
        // later additions leave h at size 1. Under compare_by_identity, a second "str" literal is
        // a different object and misses. Mutating the Array key to [1, 2] hides the entry until
        // rehash recomputes its place.
        assertEquals("4\n"
                + "2\n"
                + "1\n"
                + "2\n"
                + "1\n"
                + "3\n"
                + "true\n"
                + "true\n"
                + "1\n"
                + "1\n"
                + "0\n"
                + "true\n"
                + "v\n", RubyRun.output(
                "puts Hash[1, 2, 3, 4][3]\n"
                + "puts Hash[[[:a, 1], [:b, 2]]][:b]\n"
                + "h = {x: 1}\n"
                + "c = Hash[h]\n"
                + "c[:y] = 2\n"
                + "puts h.size\n"
                + "puts c.size\n"
                + "d = h.dup\n"
                + "d[:z] = 3\n"
                + "puts h.size\n"
                + "puts d[:z]\n"
                + "i = {}\n"
                + "i.compare_by_identity\n"
                + "s = \"str\"\n"
                + "i[s] = 1\n"
                + "puts i.compare_by_identity?\n"
                + "puts i[\"str\"].nil?\n"
                + "puts i[s]\n"
                + "puts i.delete(s)\n"
                + "puts i.size\n"
                + "a = [1]\n"
                + "r = {a => :v}\n"
                + "a << 2\n"
                + "puts r[[1, 2]].nil?\n"
                + "r.rehash\n"
                + "puts r[[1, 2]]\n"));
    }

    @Test
    public void badArgumentsRaise() {
        // Each begin block prints only the message, raised in turn by an odd argument count for
        // Hash[], a default value given together with a block, and merge of a Fixnum.
        assertEquals("odd number of arguments for Hash\n"
                + "wrong number of arguments (given 1, expected 0)\n"
                + "no implicit conversion of Fixnum into Hash\n", RubyRun.output(
                "begin\n"
                + "  Hash[1, 2, 3]\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  Hash.new(1) { |h, k| k }\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  {a: 1}.merge(5)\n"
                + "rescue TypeError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

}
