package org.jruby.truffle.parser;

/** {@code alias $new $old} for global variables. */
public final class VAliasNode extends ParseNode {

    private final String newName;
    private final String oldName;

    /**
     * Both names keep their $, unlike AliasNode for methods; the new name comes first, as in alias
     * $new $old.
     */
    public VAliasNode(SourcePosition position, String newName, String oldName) {
        super(position);
        this.newName = newName;
        this.oldName = oldName;
    }

    /** Returns the new name, with {@code $}. */
    public String getNewName() {
        return newName;
    }

    /** Returns the existing name, with {@code $}. */
    public String getOldName() {
        return oldName;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitVAliasNode(this);
    }
}
