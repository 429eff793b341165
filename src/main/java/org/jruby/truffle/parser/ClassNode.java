package org.jruby.truffle.parser;

import java.util.List;

/** {@code class Path < Superclass; body; end}. */
public final class ClassNode extends ParseNode {

    /**
     * The path kind picks the namespace: ConstNode uses the current lexical module, Colon2Node
     * uses left's module, and Colon3Node uses Object.
     */
    private final ParseNode path;
    /**
     * With null, a new class inherits from Object, and reopening an existing class skips the
     * superclass check.
     */
    private final ParseNode superclass;
    private final ParseNode body;
    /**
     * A class body starts a new local scope, so locals of the enclosing code are not listed here.
     */
    private final List<String> locals;

    public ClassNode(SourcePosition position, ParseNode path, ParseNode superclass, ParseNode body, List<String> locals) {
        super(position);
        this.path = path;
        this.superclass = superclass;
        this.body = body;
        this.locals = locals;
    }

    /** Returns ConstNode, Colon2Node or Colon3Node. */
    public ParseNode getPath() {
        return path;
    }

    /** Returns the superclass expression, or null. */
    public ParseNode getSuperclass() {
        return superclass;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the local variables of the body. */
    public List<String> getLocals() {
        return locals;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitClassNode(this);
    }
}
