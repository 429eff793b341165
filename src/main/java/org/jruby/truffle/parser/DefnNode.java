package org.jruby.truffle.parser;

import java.util.List;

/** Method definition {@code def name(args) body end}. */
public final class DefnNode extends ParseNode {

    /**
     * Evaluating the def yields the method name as a Symbol.
     */
    private final String name;
    private final ArgsNode args;
    private final ParseNode body;
    /**
     * A method body starts a new scope, so only its parameters and body locals appear, with the
     * parameters first.
     */
    private final List<String> locals;

    public DefnNode(SourcePosition position, String name, ArgsNode args, ParseNode body, List<String> locals) {
        super(position);
        this.name = name;
        this.args = args;
        this.body = body;
        this.locals = locals;
    }

    /** Returns the method name. */
    public String getName() {
        return name;
    }

    /** Returns the parameters. */
    public ArgsNode getArgs() {
        return args;
    }

    /** Returns the body, with any rescue/ensure. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the local variables of the method (parameters first). */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitDefnNode(this);
    }
}
