package org.jruby.truffle.parser;

import java.util.List;

/** {@code module Path; body; end}. */
public final class ModuleNode extends ParseNode {

    private final ParseNode path;
    private final ParseNode body;
    /**
     * Names the body's local variables. The list is stored as given, not copied, so callers should
     * not change it afterwards.
     */
    private final List<String> locals;

    public ModuleNode(SourcePosition position, ParseNode path, ParseNode body, List<String> locals) {
        super(position);
        this.path = path;
        this.body = body;
        this.locals = locals;
    }

    /** Returns ConstNode, Colon2Node or Colon3Node. */
    public ParseNode getPath() {
        return path;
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
        return visitor.visitModuleNode(this);
    }
}
