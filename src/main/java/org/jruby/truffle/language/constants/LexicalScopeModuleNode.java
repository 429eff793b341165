package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyNode;

/** The module of a lexical scope (where {@code class A} and {@code A = 1} put their constant); Object outside any. */
public class LexicalScopeModuleNode extends RubyNode {

    private final LexicalScope lexicalScope;

    public LexicalScopeModuleNode(RubyContext context, SourceSection sourceSection, LexicalScope lexicalScope) {
        super(context, sourceSection);
        this.lexicalScope = lexicalScope;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // With no lexical scope, or a scope whose live module is not set, constants go to Object,
        // as at the top level of a file.
        if (lexicalScope == null || lexicalScope.getLiveModule() == null) {
            return coreLibrary().getObjectClass();
        }
        return lexicalScope.getLiveModule();
    }

}
