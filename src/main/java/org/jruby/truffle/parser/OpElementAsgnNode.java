package org.jruby.truffle.parser;

import java.util.List;

/** {@code recv[args] op= value}, with op {@code +}, {@code ||}, {@code &&} ... (receiver and arguments evaluated once). */
public final class OpElementAsgnNode extends ParseNode {

    private final ParseNode receiver;
    /**
     * Each argument is evaluated once and passed to both [] and []=. For example h[k()] += 1 calls
     * k once.
     */
    private final List<ParseNode> args;
    private final String operator;
    /**
     * For || and &&, evaluated only when the read value lets the assignment go ahead.
     */
    private final ParseNode value;

    public OpElementAsgnNode(SourcePosition position, ParseNode receiver, List<ParseNode> args, String operator, ParseNode value) {
        super(position);
        this.receiver = receiver;
        this.args = args;
        this.operator = operator;
        this.value = value;
    }

    /** Returns the receiver. */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the index arguments. */
    public List<ParseNode> getArgs() {
        return args;
    }

    /** Returns the binary operator, {@code ||} or {@code &&}. */
    public String getOperator() {
        return operator;
    }

    /** Returns the right-hand side. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitOpElementAsgnNode(this);
    }
}
