/*
 * Exercises Array methods by running one Ruby program per test through RubyRun.output and
 * comparing standard output exactly. Most programs start with SHOW, so an array prints as the
 * inspect of each element followed by a space, then a newline. An empty array therefore prints a
 * lone newline.
 */
package org.jruby.truffle.arrays;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Array: one Ruby program per group of methods, run through the engine. */
public class ArrayTest {

    /** Prints the elements of an Array on one line (Array has no inspect of its own in the tree). */
    private static final String SHOW = "def show(a); a.each { |x| print x.inspect, \" \" }; puts; end\n";

    @Test
    public void literalsAndSplats() {
        // [*nil, 5] drops the nil splat and leaves only 5, and show [] prints just its newline.
        assertEquals("1 2 3 4 \n5 \n\n2\n", RubyRun.output(SHOW + "b = [2, 3]\n"
                + "show [1, *b, 4]\n"
                + "show [*nil, 5]\n"
                + "show []\n"
                + "puts [1, [2, 3]].size\n"));
    }

    @Test
    public void indexAndAt() {
        // a[-2, 5] is clipped to the two remaining elements; a[9, 1] is nil because 9 is past the
        // size 5, while a[5, 1] starts exactly at the end and gives an empty array of size 0.
        assertEquals("10\n50\nnil\n20\n40\n20 30 \n40 50 \n20 30 40 \n20 30 40 \nnil\n0\n10\n", RubyRun.output(SHOW + "a = [10, 20, 30, 40, 50]\n"
                + "p a[0], a[-1], a[9], a.at(1), a.at(-2)\n"
                + "show a[1, 2]\n"
                + "show a[-2, 5]\n"
                + "show a[1..3]\n"
                + "show a[1...-1]\n"
                + "p a[9, 1], a[5, 1].size, a.slice(0)\n"));
    }

    @Test
    public void indexSet() {
        // a[5] = 7 on a 3-element array pads indices 3 and 4 with nil; a[0, 2] = [5] replaces two
        // elements with one, a[1..2] replaces two with three strings, and a[0, 0] = 0 inserts
        // without removing anything.
        assertEquals("9 2 8 nil nil 7 \n5 8 nil nil 7 \n5 \"x\" \"y\" \"z\" nil 7 \n0 5 \"x\" \"y\" \"z\" nil 7 \n", RubyRun.output(SHOW + "a = [1, 2, 3]\n"
                + "a[0] = 9\n"
                + "a[-1] = 8\n"
                + "a[5] = 7\n"
                + "show a\n"
                + "a[0, 2] = [5]\n"
                + "show a\n"
                + "a[1..2] = [\"x\", \"y\", \"z\"]\n"
                + "show a\n"
                + "a[0, 0] = 0\n"
                + "show a\n"));
    }

    @Test
    public void pushPopShift() {
        // pop(5) on a 2-element array returns both without error and leaves it empty, so the next
        // pop and shift give nil.
        assertEquals("1 2 3 4 \n4\n1\n2 3 \n2 3 \nnil\nnil\n1 2 \n3 4 \n", RubyRun.output(SHOW + "a = [1]\n"
                + "a.push(2, 3)\n"
                + "a << 4\n"
                + "show a\n"
                + "p a.pop, a.shift\n"
                + "show a\n"
                + "show a.pop(5)\n"
                + "p a.pop, a.shift\n"
                + "b = [1, 2, 3, 4]\n"
                + "show b.shift(2)\n"
                + "show b\n"));
    }

    @Test
    public void concatAddMul() {
        // Array * integer repeats the elements, while Array * string joins them with that string.
        assertEquals("1 2 3 \n1 2 3 4.5 \"s\" \n1 2 1 2 \n1-2-3\n", RubyRun.output(SHOW + "a = [1, 2]\n"
                + "a.concat([3])\n"
                + "show a\n"
                + "show a + [4.5, \"s\"]\n"
                + "show [1, 2] * 2\n"
                + "puts [1, 2, 3] * \"-\"\n"));
    }

    @Test
    public void includeDeleteCompactClear() {
        // The first compact! removes the two nils and returns the array (size 3); a second call
        // has nothing to remove and returns nil. delete returns the block's value when nothing
        // matches, and delete_at(5) on the shortened array gives nil.
        assertEquals("true\nfalse\n1 2 3 \n3\nnil\n2\nnil\n\"none\"\n3\nnil\n1 \n0\n", RubyRun.output(SHOW + "a = [1, nil, 2, nil, 3]\n"
                + "p a.include?(2), a.include?(7)\n"
                + "show a.compact\n"
                + "p a.compact!.size, a.compact!\n"
                + "p a.delete(2), a.delete(9), a.delete(9) { \"none\" }\n"
                + "p a.delete_at(-1), a.delete_at(5)\n"
                + "show a\n"
                + "a.clear\n"
                + "p a.size\n"));
    }

    @Test
    public void iteration() {
        // inject without a start value begins with the first element and gives 10; with 10 it
        // gives 20, :* gives 24, and an empty array with no start gives nil. zip pads the shorter
        // argument with nil, and reject! returns nil when it removes nothing.
        assertEquals("0=1 1=2 2=3 3=4 \n1 4 9 16 \n3 4 \n1 2 \n10\n20\n24\nnil\n1 5 \n2 6 \n3 nil \n4 nil \n2 3 4 5 \nnil\n2 3 \n3 \n", RubyRun.output(SHOW + "a = [1, 2, 3, 4]\n"
                + "a.each_with_index { |x, i| print i, \"=\", x, \" \" }\n"
                + "puts\n"
                + "show a.map { |x| x * x }\n"
                + "show a.select { |x| x > 2 }\n"
                + "show a.reject { |x| x > 2 }\n"
                + "p a.inject { |s, x| s + x }, a.inject(10) { |s, x| s + x }, a.inject(:*), [].inject(:+)\n"
                + "a.zip([5, 6]).each { |t| show t }\n"
                + "b = a.map { |x| x }\n"
                + "b.map! { |x| x + 1 }\n"
                + "show b\n"
                + "p b.reject! { |x| x > 9 }\n"
                + "b.reject! { |x| x > 3 }\n"
                + "show b\n"
                + "b.delete_if { |x| x == 2 }\n"
                + "show b\n"));
    }

    @Test
    public void sortFillReplaceSize() {
        // fill(7, 2) fills from index 2 to the end, fill(5, 0, 2) fills two elements from index 0,
        // and the block form receives each index.
        assertEquals("1 2 3 \n\"c\" \"b\" \"a\" \n0 0 0 \n1 2 7 7 \n0 10 20 \n5 5 3 \n8 9 10 \n3\n3\n", RubyRun.output(SHOW + "show [3, 1, 2].sort\n"
                + "show [\"b\", \"c\", \"a\"].sort { |x, y| y <=> x }\n"
                + "show [1, 2, 3].fill(0)\n"
                + "show [1, 2, 3, 4].fill(7, 2)\n"
                + "show [1, 2, 3].fill { |i| i * 10 }\n"
                + "show [1, 2, 3].fill(5, 0, 2)\n"
                + "a = [1, 2]\n"
                + "a.replace([8, 9, 10])\n"
                + "show a\n"
                + "p a.size, a.length\n"));
    }

    @Test
    public void newAndInitialize() {
        // Array.new with an array argument takes its elements; with a size and a block, each index
        // maps to the block's value.
        assertEquals("0 0 0 \nnil nil \n0 2 4 \n4 5 \n0\ntrue\n", RubyRun.output(SHOW + "show Array.new(3, 0)\n"
                + "show Array.new(2)\n"
                + "show Array.new(3) { |i| i * 2 }\n"
                + "show Array.new([4, 5])\n"
                + "p Array.new.size\n"
                + "p [].hash == [].hash\n"));
    }

    @Test
    public void storageMovesBetweenKinds() {
        // Each append mixes a more general value into the same array: a large integer (1 << 40 is
        // 1099511627776), then a float, then a string, and each must read back unchanged.
        assertEquals("1 2 1099511627776 1.5 \"x\" \n0 2.5 3 \n7 1.5 \n", RubyRun.output(SHOW + "a = [1, 2]\n"
                + "a << (1 << 40)\n"
                + "a << 1.5\n"
                + "a << \"x\"\n"
                + "show a\n"
                + "b = Array.new(2, 0)\n"
                + "b[1] = 2.5\n"
                + "b << 3\n"
                + "show b\n"
                + "c = Array.new(2, 1.5)\n"
                + "c[0] = 7\n"
                + "show c\n"));
    }

    @Test
    public void errorsOfBadArguments() {
        // Each begin/rescue line checks the class or message for one bad argument: a negative
        // size, incomparable elements in sort, a negative repeat count, adding a non-array, a
        // negative pop count, and an index before the start of the array.
        assertEquals("ArgumentError\nnegative array size\nArgumentError\ncomparison of Fixnum with String failed\nnegative argument\nTypeError\nnegative array size\nIndexError\n", RubyRun.output("begin; Array.new(-1); rescue ArgumentError => e; puts e.class, e.message; end\n"
                + "begin; [1, \"a\"].sort; rescue ArgumentError => e; puts e.class, e.message; end\n"
                + "begin; [1, 2] * -1; rescue ArgumentError => e; puts e.message; end\n"
                + "begin; [1] + 1; rescue TypeError => e; puts e.class; end\n"
                + "begin; [1].pop(-1); rescue ArgumentError => e; puts e.message; end\n"
                + "begin; a = [1]; a[-3] = 0; rescue IndexError => e; puts e.class; end\n"));
    }

    @Test
    public void indexSetPastTheEnd() {
        // Assigning one value to a zero-length slice or a range past the end pads indices 3 and 4
        // with nil and stores the value at index 5.
        assertEquals("1 2 3 nil nil 9 \n1 2 3 nil nil 9 \n", RubyRun.output(SHOW + "k = [1, 2, 3]\nk[5, 0] = 9\nshow k\n"
                + "r = [1, 2, 3]\nr[5..6] = 9\nshow r\n"));
    }
}
