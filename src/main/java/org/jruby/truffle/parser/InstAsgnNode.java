package org.jruby.truffle.parser;

/** Assignment to an instance variable. */
public final class InstAsgnNode extends ParseNode {

    private final String name;
    private final ParseNode value;

    public InstAsgnNode(SourcePosition position, String name, ParseNode value) {
        super(position);
        this.name = name;
        this.value = value;
    }

    /** Returns the name, with {@code @}. */
    public String getName() {
        return name;
    }

    /** Returns the value, null when the node is a target. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitInstAsgnNode(this);
    }
}
