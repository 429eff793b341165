package org.jruby.truffle.parser;

/** Constant assignment {@code A = v}, {@code X::A = v}, {@code ::A = v}. */
public final class ConstDeclNode extends ParseNode {

    /**
     * The path kind picks where the constant is set: the lexical module, left's module, or Object.
     */
    private final ParseNode path;
    /**
     * Null in multiple-assignment targets such as A, B = 1, 2.
     */
    private final ParseNode value;

    public ConstDeclNode(SourcePosition position, ParseNode path, ParseNode value) {
        super(position);
        this.path = path;
        this.value = value;
    }

    /** Returns ConstNode (lexical scope), Colon2Node or Colon3Node. */
    public ParseNode getPath() {
        return path;
    }

    /** Returns the value, null when the node is a target. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitConstDeclNode(this);
    }
}
