/*
 * Immutable parse tree node for reading a local variable by name; accept passes it to the
 * visitor's visitLocalVarNode.
 */
package org.jruby.truffle.parser;

/** Read of a local variable. */
public final class LocalVarNode extends ParseNode {

    /**
     * Set once in the constructor, with no null check.
     */
    private final String name;

    public LocalVarNode(SourcePosition position, String name) {
        super(position);
        this.name = name;
    }

    /** Returns the name. */
    public String getName() {
        return name;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitLocalVarNode(this);
    }
}
