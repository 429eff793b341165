package org.jruby.truffle.parser;

import java.util.List;

/** Root of a parsed file or eval string. */
public final class RootParseNode extends ParseNode {

    private final ParseNode body;
    /**
     * The top block scope's list, in order of first declaration. Outer locals live in its parent
     * scope and so are absent.
     */
    private final List<String> locals;

    public RootParseNode(SourcePosition position, ParseNode body, List<String> locals) {
        super(position);
        this.body = body;
        this.locals = locals;
    }

    /** Returns the top-level statements. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the local variables declared at top level (not including the outer locals given to the parser). */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRootParseNode(this);
    }
}
