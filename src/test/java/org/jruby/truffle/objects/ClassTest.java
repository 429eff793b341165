/*
 * Checks class creation, allocation, the inherited hook and superclass rules.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class ClassTest {

    @Test
    public void newAllocateInitializeAndInherited() {
        // Class.new(Base) runs inherited once, allocate skips initialize so sum is nil, and
        // BasicObject has no superclass.
        assertEquals("inherited\n3\ntrue\ntrue\ntrue\nnil\n", RubyRun.output(
                "class Base; def self.inherited(k); puts 'inherited'; end; def initialize(a, b); @sum = a + b; end; attr_reader :sum; end\n"
                        + "k = Class.new(Base) { def twice; sum * 2; end }\n"
                        + "puts k.new(1, 2).sum\n"
                        + "p k.superclass.equal?(Base), k.allocate.sum.nil?, Class.new.superclass.equal?(Object), BasicObject.superclass\n"));
    }

    @Test
    public void classKeywordCallsInheritedAndCoreNamesAreUsed() {
        // Reopening Sub does not call inherited again, so it prints only once.
        assertEquals("inherited Sub\nnil\n\"Object\"\ntrue\nfalse\n", RubyRun.output(
                "class Base; def self.inherited(k); puts \"inherited #{k}\"; end; end\n"
                        + "class Sub < Base; end\n"
                        + "class Sub < Base; end\n"
                        + "p Module.new.name, Object.to_s, Integer === 3, Object.new == Object.new\n"));
    }

    @Test
    public void badSuperclassRaisesTypeError() {
        // A class cannot subclass Class, and 3 is not a class.
        assertEquals("can't make subclass of Class\nTypeError\n", RubyRun.output(
                "begin; Class.new(Class); rescue TypeError => e; puts e.message; end\n"
                        + "begin; Class.new(3); rescue TypeError => e; puts e.class; end\n"));
    }

}
