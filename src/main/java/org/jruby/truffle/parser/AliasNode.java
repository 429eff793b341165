package org.jruby.truffle.parser;

/** {@code alias newName oldName} for methods. */
public final class AliasNode extends ParseNode {

    private final String newName;
    private final String oldName;

    /**
     * Both names are method names. After the alias, newName calls the body that oldName had at
     * that moment.
     */
    public AliasNode(SourcePosition position, String newName, String oldName) {
        super(position);
        this.newName = newName;
        this.oldName = oldName;
    }

    /** Returns the new name. */
    public String getNewName() {
        return newName;
    }

    /** Returns the existing name. */
    public String getOldName() {
        return oldName;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitAliasNode(this);
    }
}
