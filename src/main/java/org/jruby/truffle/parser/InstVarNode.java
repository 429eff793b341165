package org.jruby.truffle.parser;

/** Read of an instance variable. */
public final class InstVarNode extends ParseNode {

    /**
     * Keeps the @ prefix, so it matches InstAsgnNode names for the same variable.
     */
    private final String name;

    public InstVarNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name, with {@code @}. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitInstVarNode(this);
    }
}
