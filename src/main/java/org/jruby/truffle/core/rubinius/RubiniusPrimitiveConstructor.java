package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.ReturnID;

/**
 * Something that can construct Rubinius primitives.
 */
public interface RubiniusPrimitiveConstructor {

    /**
     * Number of arguments the constructed primitive takes.
     */
    int getPrimitiveArity();

    /**
     * Create a node that will call a primitive and return directly from
     * the method.
     */
    RubyNode createCallPrimitiveNode(RubyContext context, SourceSection sourceSection, ReturnID returnID);

    /**
     * Create a node that will invoke a primitive method and return the
     * result as a value.
     */
    RubyNode createInvokePrimitiveNode(RubyContext context, SourceSection sourceSection, RubyNode[] arguments);

}
