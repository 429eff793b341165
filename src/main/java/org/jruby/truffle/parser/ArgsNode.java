package org.jruby.truffle.parser;

import java.util.List;

/** Parameter list of a method, block or lambda. */
public final class ArgsNode extends ParseNode {

    private final List<ParseNode> pre;
    private final List<ArgumentNode> optional;
    /**
     * Null means there is no splat, and an empty string means an anonymous one, so test for null
     * rather than for emptiness.
     */
    private final String rest;
    private final List<ParseNode> post;
    private final List<ArgumentNode> keywords;
    private final String keywordRest;
    private final String block;
    private final boolean excessComma;

    public ArgsNode(SourcePosition position, List<ParseNode> pre, List<ArgumentNode> optional, String rest, List<ParseNode> post, List<ArgumentNode> keywords, String keywordRest, String block, boolean excessComma) {
        super(position);
        this.pre = pre;
        this.optional = optional;
        this.rest = rest;
        this.post = post;
        this.keywords = keywords;
        this.keywordRest = keywordRest;
        this.block = block;
        this.excessComma = excessComma;
    }

    /** Returns required parameters before the optional ones: ArgumentNode, or MultipleAsgnNode for a destructuring {@code (a, b)} (blocks). */
    public List<ParseNode> getPre() {
        return pre;
    }

    /** Returns optional parameters with defaults. */
    public List<ArgumentNode> getOptional() {
        return optional;
    }

    /** Returns the splat parameter name; empty string for an anonymous {@code *}; null if none. */
    public String getRest() {
        return rest;
    }

    /** Returns required parameters after the splat or optional ones, as in pre. */
    public List<ParseNode> getPost() {
        return post;
    }

    /** Returns keyword parameters; a null default value means required. */
    public List<ArgumentNode> getKeywords() {
        return keywords;
    }

    /** Returns the {@code **} parameter name; empty string for an anonymous {@code **}; null if none. */
    public String getKeywordRest() {
        return keywordRest;
    }

    /** Returns the {@code &} parameter name, or null. */
    public String getBlock() {
        return block;
    }

    /** Returns true for a block parameter list with a trailing comma {@code |a, |}. */
    public boolean isExcessComma() {
        return excessComma;
    }

    /** Number of required positional parameters (pre and post). */
    public int getRequiredCount() {
        // Calls size on pre and post, so both lists must be non-null. A destructuring (a, b)
        // counts as one parameter. Example: def m(a, b = 1, *c, d) gives 2.
        return pre.size() + post.size();
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitArgsNode(this);
    }
}
