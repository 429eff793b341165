package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.language.RubyNode;

/**
 * A Regexp literal {@code /source/flags} without interpolation: one Regexp object, made when the
 * literal is first run (a bad pattern raises RegexpError each time it is run).
 */
public class RegexpLiteralNode extends RubyNode {

    private final Rope source;
    private final RegexpOptions options;

    /**
     * Compiled code treats the Regexp as a constant once it is made, so the write below must
     * invalidate first.
     */
    @CompilerDirectives.CompilationFinal private DynamicObject regexp;

    public RegexpLiteralNode(RubyContext context, SourceSection sourceSection, String source, int options) {
        super(context, sourceSection);
        this.source = RopeOperations.create(source);
        this.options = literalOptions(this.source, options);
    }

    /** Literal options: a pattern with non-ASCII characters has a fixed encoding. */
    static RegexpOptions literalOptions(Rope source, int options) {
        int bits = options;
        // NOENCODING takes precedence: a non-ASCII pattern with that flag does not get
        // FIXEDENCODING.
        if (!source.isAsciiOnly() && (options & RegexpOptions.NOENCODING) == 0) {
            bits |= RegexpOptions.FIXEDENCODING;
        }
        // The true flag marks the options as literal, which makes regexp_initialize refuse this
        // object.
        return new RegexpOptions(bits, true);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // If createRegexp raises, regexp stays null, so the next run compiles again and raises
        // again.
        if (regexp == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            regexp = RegexpNodes.createRegexp(this, getContext(), source, options);
        }
        return regexp;
    }

}
