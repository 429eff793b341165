package org.jruby.truffle.parser;

/** Read of a class variable. */
public final class ClassVarNode extends ParseNode {

    /**
     * The name keeps its @@ prefix, so lookups must use it exactly as stored.
     */
    private final String name;

    public ClassVarNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name, with {@code @@}. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitClassVarNode(this);
    }
}
