/*
 * Parse-tree node for an undef statement, holding the method names in source order; accept
 * dispatches to visitUndefNode.
 */
package org.jruby.truffle.parser;

import java.util.List;

/** {@code undef a, b}. */
public final class UndefNode extends ParseNode {

    private final List<String> names;

    public UndefNode(SourcePosition position, List<String> names) {
        super(position);
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // here.
        this.names = names;
    }

    /** Returns the method names. */
    public List<String> getNames() {
        return names;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitUndefNode(this);
    }
}
