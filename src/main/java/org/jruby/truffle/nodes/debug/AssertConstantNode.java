package org.jruby.truffle.nodes.debug;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * Asserts that its value is a constant where the compiler compiles the code (the compilation
 * fails if not). The interpreter checks nothing; the node gives nil.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class AssertConstantNode extends RubyNode {

    public AssertConstantNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    /**
     * Also callable straight from Java nodes. Only compiled code is checked: a value that is not
     * constant fails the compilation there, and the interpreter ignores the call.
     */
    public static void check(Object value) {
        CompilerAsserts.compilationConstant(value);
    }

    @Specialization
    public Object assertCompilationConstant(Object value) {
        // The check runs before nil is returned, so the assertion covers the child's value as
        // compiled at this point.
        check(value);
        return nil();
    }

}
