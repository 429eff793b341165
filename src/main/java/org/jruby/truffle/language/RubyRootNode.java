/*
 * Runs the body of a Ruby method, block or file, tied to one context and its SharedMethodInfo. The
 * constructor pushes the context into the body. Other nodes beneath find the context through this
 * root's getContext. Running turns a Java stack overflow into a Ruby exception, and the name comes
 * from the shared method info, or "<block>" when it has none.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.SharedMethodInfo;

/**
 * The root of a Ruby method, block or file body.
 */
public class RubyRootNode extends com.oracle.truffle.api.nodes.RootNode {

    private final RubyContext context;
    private final SharedMethodInfo sharedMethodInfo;
    /**
     * True through the five-argument constructor.
     */
    private final boolean allowCloning;

    @Child private RubyNode body;

    public RubyRootNode(RubyContext context, SourceSection sourceSection, FrameDescriptor frameDescriptor,
                        SharedMethodInfo sharedMethodInfo, RubyNode body) {
        this(context, sourceSection, frameDescriptor, sharedMethodInfo, body, true);
    }

    public RubyRootNode(RubyContext context, SourceSection sourceSection, FrameDescriptor frameDescriptor,
                        SharedMethodInfo sharedMethodInfo, RubyNode body, boolean allowCloning) {
        super(RubyLanguage.class, sourceSection, frameDescriptor);
        // Checked only when assertions are enabled. getName relies on a non-null value.
        assert sharedMethodInfo != null;
        this.context = context;
        this.sharedMethodInfo = sharedMethodInfo;
        this.body = body;
        this.allowCloning = allowCloning;
        // Sets only the body's own field. Nodes below it still resolve the context through this
        // root.
        body.unsafeSetContext(context);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        try {
            // Any other throwable passes out of this method unchanged.
            return body.execute(frame);
        } catch (StackOverflowError e) {
            // Too deep a recursion is a Ruby SystemStackError, which the frames above can rescue
            throw new RaiseException(context.getCoreExceptions().systemStackError("stack level too deep", body));
        }
    }

    @Override
    public boolean isCloningAllowed() {
        return allowCloning;
    }

    @Override
    public String getName() {
        // A null name, as for a block, gives "<block>".
        if (sharedMethodInfo.getName() != null) {
            return sharedMethodInfo.getName();
        }
        return "<block>";
    }

    @Override
    public String toString() {
        return getName();
    }

    public SharedMethodInfo getSharedMethodInfo() {
        return sharedMethodInfo;
    }

    public RubyNode getBody() {
        return body;
    }

    public RubyContext getContext() {
        return context;
    }

}
