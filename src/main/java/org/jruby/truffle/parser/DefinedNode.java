/*
 * Wraps the operand of defined? so visitors reach it through getExpression; accept dispatches to
 * visitDefinedNode.
 */
package org.jruby.truffle.parser;

/** {@code defined?(expression)}. */
public final class DefinedNode extends ParseNode {

    private final ParseNode expression;

    public DefinedNode(SourcePosition position, ParseNode expression) {
        super(position);
        this.expression = expression;
    }

    /** Returns the expression (not evaluated). */
    public ParseNode getExpression() {
        return expression;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        // Double dispatch: the visitor's type parameter T becomes this call's result.
        return visitor.visitDefinedNode(this);
    }
}
