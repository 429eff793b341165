package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;

/**
 * A Regexp literal with interpolation {@code /a#{b}c/flags}: the pattern is the String the
 * interpolation gives, compiled each time the literal runs (only the first time with the
 * {@code o} flag).
 */
public class InterpolatedRegexpNode extends RubyNode {

    /** Gives the pattern as a String. */
    @Child private RubyNode pattern;
    private final int options;
    private final boolean once;

    /**
     * Written only when once is true. Compiled code may fold this field as a constant, so it must
     * be invalidated before it is written.
     */
    @CompilerDirectives.CompilationFinal private DynamicObject onceRegexp;

    public InterpolatedRegexpNode(RubyContext context, SourceSection sourceSection, RubyNode pattern, int options, boolean once) {
        super(context, sourceSection);
        this.pattern = pattern;
        this.options = options;
        this.once = once;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // With the o flag, later runs return the first Regexp without running the pattern again,
        // so side effects of the interpolation happen only on the first run.
        if (once && onceRegexp != null) {
            return onceRegexp;
        }
        final DynamicObject string = (DynamicObject) pattern.execute(frame);
        final DynamicObject regexp = RegexpNodes.createRegexp(this, getContext(), StringOperations.rope(string),
                RegexpLiteralNode.literalOptions(StringOperations.rope(string), options));
        if (once) {
            // Invalidates compiled code that folded the null value, so the new onceRegexp is seen
            // after recompiling.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            onceRegexp = regexp;
        }
        return regexp;
    }

}
