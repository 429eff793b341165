package org.jruby.truffle.parser;

/** {@code recv.name op= value} (receiver evaluated once). */
public final class OpAttrAsgnNode extends ParseNode {

    /**
     * Evaluated once and reused for both the read and the write. For example a.b.c += 1 calls a.b
     * only once.
     */
    private final ParseNode receiver;
    private final String name;
    private final String operator;
    private final ParseNode value;
    /**
     * With &., a nil receiver skips both the read and the write.
     */
    private final boolean safeNavigation;

    public OpAttrAsgnNode(SourcePosition position, ParseNode receiver, String name, String operator, ParseNode value, boolean safeNavigation) {
        super(position);
        this.receiver = receiver;
        this.name = name;
        this.operator = operator;
        this.value = value;
        this.safeNavigation = safeNavigation;
    }

    /** Returns the receiver. */
    public ParseNode getReceiver() {
        return receiver;
    }

    /** Returns the reader name (the writer is name + {@code =}). */
    public String getName() {
        return name;
    }

    /** Returns the binary operator, {@code ||} or {@code &&}. */
    public String getOperator() {
        return operator;
    }

    /** Returns the right-hand side. */
    public ParseNode getValue() {
        return value;
    }

    /** Returns true for {@code &.}. */
    public boolean isSafeNavigation() {
        return safeNavigation;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitOpAttrAsgnNode(this);
    }
}
