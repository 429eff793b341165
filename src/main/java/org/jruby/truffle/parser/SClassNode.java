package org.jruby.truffle.parser;

import java.util.List;

/** {@code class << receiver; body; end}. */
public final class SClassNode extends ParseNode {

    private final ParseNode receiver;
    private final ParseNode body;
    /**
     * Names in this scope only, in order of appearance; the body starts a fresh scope, while the
     * receiver is evaluated in the enclosing one.
     */
    private final List<String> locals;

    public SClassNode(SourcePosition position, ParseNode receiver, ParseNode body, List<String> locals) {
        super(position);
        this.receiver = receiver;
        this.body = body;
        this.locals = locals;
    }

    /** Returns the object whose singleton class is opened. */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the local variables of the body. */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitSClassNode(this);
    }
}
