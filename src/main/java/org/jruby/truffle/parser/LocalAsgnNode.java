package org.jruby.truffle.parser;

/** Assignment to a local variable. */
public final class LocalAsgnNode extends ParseNode {

    private final String name;
    /**
     * Null when the node is only a target, so a visitor evaluating the assignment must check it
     * before descending.
     */
    private final ParseNode value;

    public LocalAsgnNode(SourcePosition position, String name, ParseNode value) {
        super(position);
        this.name = name;
        this.value = value;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    /** Returns the value, null when the node is a target (multiple assignment, for, rescue =>, block parameter). */
    public ParseNode getValue() {
        return value;
    }

    /**
     * Double dispatch: the visitor picks the handler for this node type without instanceof checks.
     */
    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitLocalAsgnNode(this);
    }
}
