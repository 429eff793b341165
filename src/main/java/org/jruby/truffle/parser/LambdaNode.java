package org.jruby.truffle.parser;

import java.util.List;

/** Lambda literal {@code ->(args) { body }}. */
public final class LambdaNode extends ParseNode {

    private final ArgsNode args;
    private final ParseNode body;
    /**
     * Laid out as in IterNode; a lambda still differs from a block in strict argument count and in
     * what return leaves.
     */
    private final List<String> locals;

    public LambdaNode(SourcePosition position, ArgsNode args, ParseNode body, List<String> locals) {
        super(position);
        this.args = args;
        this.body = body;
        this.locals = locals;
    }

    /** Returns the parameters. */
    public ArgsNode getArgs() {
        return args;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the variables declared in the lambda (parameters first); outer locals are visible. */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitLambdaNode(this);
    }
}
