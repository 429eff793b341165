package org.jruby.truffle.parser;

/** {@code x &&= v}: evaluates read; if truthy evaluates write. */
public final class OpAsgnAndNode extends ParseNode {

    private final ParseNode read;
    /**
     * The write already contains the right-hand side, so x &&= f() calls f only when read is
     * truthy.
     */
    private final ParseNode write;

    public OpAsgnAndNode(SourcePosition position, ParseNode read, ParseNode write) {
        super(position);
        this.read = read;
        this.write = write;
    }

    /** Returns read of the variable. */
    public ParseNode getRead() {
        return read;
    }

    /** Returns assignment of the new value. */
    public ParseNode getWrite() {
        return write;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitOpAsgnAndNode(this);
    }
}
