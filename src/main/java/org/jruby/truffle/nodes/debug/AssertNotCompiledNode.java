package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * Asserts that the code around it is never compiled (the compilation fails if it is). The
 * interpreter checks nothing; the node gives nil.
 */
public abstract class AssertNotCompiledNode extends RubyNode {

    public AssertNotCompiledNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    /**
     * Also callable straight from Java nodes. It only has an effect once compilation reaches this
     * call, and the compilation then fails.
     */
    public static void check() {
        CompilerAsserts.neverPartOfCompilation();
    }

    @Specialization
    public Object assertNotCompiled() {
        check();
        return nil();
    }

}
