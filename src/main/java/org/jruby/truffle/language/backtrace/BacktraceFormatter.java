/*
 * Walks the Truffle call stack into a Backtrace, then renders activations as Ruby-style text.
 * getBacktrace puts the current node's position first, then adds one activation per caller frame.
 * formatBacktrace turns activations into lines. printTopLevelException uses the first line as the
 * header and each later line as a "from" line. The context is needed only to send message to the
 * exception and to name its class.
 */
package org.jruby.truffle.language.backtrace;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameInstanceVisitor;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyRootNode;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Captures backtraces from the Truffle stack and formats them as Ruby shows them:
 * {@code file:line:in `method'}.
 */
public class BacktraceFormatter {

    private final RubyContext context;

    public BacktraceFormatter(RubyContext context) {
        this.context = context;
    }

    /** The backtrace at {@code currentNode}, innermost first. */
    @TruffleBoundary
    public Backtrace getBacktrace(Node currentNode) {
        final List<Activation> activations = new ArrayList<>();
        // With a null currentNode, nothing is added here and the first visited frame is not
        // skipped either.
        if (currentNode != null) {
            final RootNode root = currentNode.getRootNode();
            activations.add(new Activation(currentNode.getEncapsulatingSourceSection(), methodName(root)));
        }
        // iterateFrames visits frames from the innermost outward and keeps going while the visitor
        // returns null; this visitor always does.
        Truffle.getRuntime().iterateFrames(new FrameInstanceVisitor<Object>() {
            private boolean first = true;

            @Override
            public Object visitFrame(FrameInstance frameInstance) {
                if (first && currentNode != null) {
                    // The current frame is already described by the current node.
                    first = false;
                    return null;
                }
                first = false;
                final Node callNode = frameInstance.getCallNode();
                // A frame with no call node has no call site to report, so it is skipped.
                if (callNode == null) {
                    return null;
                }
                final RootNode root = callNode.getRootNode();
                // Frames whose root belongs to another language are left out. A null root is still
                // recorded, and methodName names it <main>.
                if (root instanceof RubyRootNode || root == null) {
                    activations.add(new Activation(callNode.getEncapsulatingSourceSection(), methodName(root)));
                }
                return null;
            }
        });
        return new Backtrace(activations);
    }

    private static String methodName(RootNode root) {
        if (root instanceof RubyRootNode) {
            return ((RubyRootNode) root).getSharedMethodInfo().getDescriptiveName();
        }
        return root == null ? "<main>" : root.getName();
    }

    /** One line: {@code file:line:in `method'}. */
    @TruffleBoundary
    public static String formatLine(Activation activation) {
        final SourceSection section = activation.getCallSite();
        final String location;
        // A call site without a source becomes "(unknown)". Otherwise the line reads, for example,
        // "foo.rb:12:in `bar'".
        if (section == null || section.getSource() == null) {
            location = "(unknown)";
        } else {
            location = section.getSource().getName() + ":" + section.getStartLine();
        }
        return location + ":in `" + activation.getMethodName() + "'";
    }

    @TruffleBoundary
    public List<String> formatBacktrace(Backtrace backtrace) {
        final List<String> lines = new ArrayList<>();
        if (backtrace != null) {
            for (Activation activation : backtrace.getActivations()) {
                // Activations without a call site are dropped, so there can be fewer lines than
                // activations. A null backtrace gives an empty list.
                if (activation.getCallSite() != null) {
                    lines.add(formatLine(activation));
                }
            }
        }
        return lines;
    }

    /**
     * Prints an exception that reached the top level: {@code file:line:in `method': message (Class)}
     * then {@code \tfrom file:line:in `method'} for each outer line.
     */
    @TruffleBoundary
    public void printTopLevelException(DynamicObject exception, PrintStream err) {
        final List<String> lines = formatBacktrace(Layouts.EXCEPTION.getBacktrace(exception));
        final Object messageObject = context.send(exception, "message", null);
        final String className = Layouts.MODULE.getFields(context.getCoreLibrary().getLogicalClass(exception)).getName();
        String message;
        // The message is the text of a Ruby String. For any other non-nil object it is that
        // object's Java toString. For nil or a null result it is the class name.
        if (messageObject != null && Layouts.STRING.isString(messageObject)) {
            message = StringOperations.getString((DynamicObject) messageObject);
        } else if (messageObject != null && messageObject != context.getCoreLibrary().getNilObject()) {
            message = messageObject.toString();
        } else {
            message = className;
        }
        final StringBuilder builder = new StringBuilder();
        // An empty backtrace still prints a header, located at "(unknown)".
        builder.append(lines.isEmpty() ? "(unknown)" : lines.get(0));
        builder.append(": ").append(message).append(" (").append(className).append(")");
        for (int n = 1; n < lines.size(); n++) {
            builder.append(System.lineSeparator()).append("\tfrom ").append(lines.get(n));
        }
        err.println(builder.toString());
        err.flush();
    }

}
