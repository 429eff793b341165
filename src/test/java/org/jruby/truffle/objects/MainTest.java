/*
 * Checks the visibility of methods defined at the top level.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class MainTest {

    @Test
    public void topLevelPublicAndPrivate() {
        // Top-level methods are private on every object until public is called. After that,
        // private and public with a name change one method at a time.
        assertEquals("NoMethodError\nshown\nNoMethodError\nh\n", RubyRun.output(
                "def hidden; 'h'; end\n"
                        + "begin; Object.new.hidden; rescue NoMethodError => e; puts e.class; end\n"
                        + "public\n"
                        + "def shown; 'shown'; end\n"
                        + "puts Object.new.shown\n"
                        + "private :shown\n"
                        + "begin; Object.new.shown; rescue NoMethodError => e; puts e.class; end\n"
                        + "public :hidden\n"
                        + "puts Object.new.hidden\n"));
    }

}
