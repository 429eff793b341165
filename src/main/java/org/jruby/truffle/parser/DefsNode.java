package org.jruby.truffle.parser;

import java.util.List;

/** Singleton method definition {@code def receiver.name(args) body end}. */
public final class DefsNode extends ParseNode {

    /**
     * Evaluated when the def runs. The method is defined on the singleton class of the resulting
     * object.
     */
    private final ParseNode receiver;
    private final String name;
    private final ArgsNode args;
    private final ParseNode body;
    /**
     * As in DefnNode: parameters come first, and locals of the enclosing scope do not appear
     * because the method body is its own scope.
     */
    private final List<String> locals;

    public DefsNode(SourcePosition position, ParseNode receiver, String name, ArgsNode args, ParseNode body, List<String> locals) {
        super(position);
        this.receiver = receiver;
        this.name = name;
        this.args = args;
        this.body = body;
        this.locals = locals;
    }

    /** Returns the object (SelfNode for {@code def self.x}). */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the method name. */
    public String getName() {
        return name;
    }

    /** Returns the parameters. */
    public ArgsNode getArgs() {
        return args;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the local variables of the method (parameters first). */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitDefsNode(this);
    }
}
