package org.jruby.truffle.parser;

import java.util.List;

/** Multiple assignment {@code a, (b, c), *d, e = value}; also a nested or parameter destructuring pattern. */
public final class MultipleAsgnNode extends ParseNode {

    /**
     * pre and post hold targets in source order. For example a, *b, c gives pre [a], rest *b and
     * post [c].
     */
    private final List<ParseNode> pre;
    /**
     * Null means no splat at all, which differs from a bare * whose SplatNode has a null value.
     */
    private final SplatNode rest;
    private final List<ParseNode> post;
    /**
     * Null when this node is itself a target nested inside another pattern.
     */
    private final ParseNode value;

    public MultipleAsgnNode(SourcePosition position, List<ParseNode> pre, SplatNode rest, List<ParseNode> post, ParseNode value) {
        super(position);
        this.pre = pre;
        this.rest = rest;
        this.post = post;
        this.value = value;
    }

    /** Returns targets before the splat: assignment nodes with null value, AttrAssignNode without the value argument, or nested MultipleAsgnNode. */
    public List<ParseNode> getPre() {
        return pre;
    }

    /** Returns the splat target (its value is the target, or null for a bare {@code *}), or null when there is no splat. */
    public SplatNode getRest() {
        return rest;
    }

    /** Returns targets after the splat. */
    public List<ParseNode> getPost() {
        return post;
    }

    /** Returns the right-hand side: a single expression (converted with {@code to_ary}) or an ArrayNode for {@code a, b = 1, 2}; null for a nested pattern. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitMultipleAsgnNode(this);
    }
}
