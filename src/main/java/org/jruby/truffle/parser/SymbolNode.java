/*
 * Parse-tree leaf for a symbol literal; the name is fixed at construction and accept passes the
 * node to visitSymbolNode.
 */
package org.jruby.truffle.parser;

/** Symbol literal {@code :name}. */
public final class SymbolNode extends ParseNode {

    private final String name;

    public SymbolNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the symbol name. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        // Double dispatch: whatever the visitor returns is returned unchanged.
        return visitor.visitSymbolNode(this);
    }
}
