/*
 * Sends one interop message per Ruby method call on a foreign object, choosing it by name and
 * argument count. [] reads only with exactly one argument, and []= writes only with exactly two.
 * call executes with any count. Every other combination invokes the member named like the method.
 * Each cached instance holds, for one arity, an OutgoingNode helper and one argument converter per
 * position. Beyond eight arities, the helper and converters are rebuilt on every call. Interop
 * failures become Ruby ArgumentErrors raised on behalf of the nearest enclosing RubyNode.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.InteropException;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * A Ruby call {@code receiver.name(*args)} on a foreign object, as interop messages: {@code []}
 * reads, {@code []=} writes, {@code call} executes, any other name invokes the member of that
 * name. Arguments go out through {@link RubyToForeignNode}, the result comes back through
 * {@link ForeignToRubyNode}.
 */
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "args", type = RubyNode.class)
})
public abstract class OutgoingForeignCallNode extends RubyNode {

    // Maximum number of distinct argument counts kept cached before callUncached takes over.
    private static final int CACHE_LIMIT = 8;

    // The Ruby method name. It is fixed for the node and decides which message every call sends.
    private final String name;

    public OutgoingForeignCallNode(String name) {
        this.name = name;
    }

    public abstract Object executeCall(VirtualFrame frame, TruffleObject receiver, Object[] args);

    // The helper and converters are built for one arity, so foo(1) and foo(1, 2), for example,
    // occupy two cached instances.
    @Specialization(guards = "args.length == cachedArgsLength", limit = "getCacheLimit()")
    public Object callCached(VirtualFrame frame, TruffleObject receiver, Object[] args,
                             @Cached("args.length") int cachedArgsLength,
                             @Cached("createHelperNode(cachedArgsLength)") OutgoingNode outgoingNode,
                             @Cached("createToForeignNodes(cachedArgsLength)") RubyToForeignNode[] toForeignNodes,
                             @Cached("create()") ForeignToRubyNode toRubyNode) {
        // Arguments convert first, then the message is sent, then the foreign result is converted
        // back to a Ruby value.
        final Object[] foreignArgs = argsToForeign(frame, toForeignNodes, args);
        final Object foreignValue = outgoingNode.executeCall(frame, receiver, foreignArgs);
        return toRubyNode.executeConvert(frame, foreignValue);
    }

    @Specialization(contains = "callCached")
    public Object callUncached(VirtualFrame frame, TruffleObject receiver, Object[] args,
                               @Cached("create()") ForeignToRubyNode toRubyNode) {
        // Bailing out stops compilation here, because the helper and converters are rebuilt on
        // every call.
        CompilerDirectives.bailout("can't compile megamorphic outgoing foreign calls");
        final RubyToForeignNode[] toForeignNodes = createToForeignNodes(args.length);
        for (RubyToForeignNode toForeignNode : toForeignNodes) {
            // Inserting adopts each converter into the tree, so it has a parent before it
            // executes.
            insert(toForeignNode);
        }
        final OutgoingNode outgoingNode = insert(createHelperNode(args.length));
        return toRubyNode.executeConvert(frame, outgoingNode.executeCall(frame, receiver, argsToForeign(frame, toForeignNodes, args)));
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

    @TruffleBoundary
    protected OutgoingNode createHelperNode(int argsLength) {
        // The arity matters. x[1, 2], with two arguments, is not a READ; it falls through to
        // INVOKE of a member named [] with two arguments.
        if (name.equals("[]") && argsLength == 1) {
            return new MessageOutgoingNode(Message.READ);
        } else if (name.equals("[]=") && argsLength == 2) {
            return new MessageOutgoingNode(Message.WRITE);
        } else if (name.equals("call")) {
            // call maps to EXECUTE for any argument count, with the message built for that count.
            return new MessageOutgoingNode(Message.createExecute(argsLength));
        } else {
            return new InvokeOutgoingNode(name, argsLength);
        }
    }

    protected RubyToForeignNode[] createToForeignNodes(int argsLength) {
        final RubyToForeignNode[] toForeignNodes = new RubyToForeignNode[argsLength];
        for (int n = 0; n < argsLength; n++) {
            toForeignNodes[n] = RubyToForeignNode.create();
        }
        return toForeignNodes;
    }

    // The loop can be unrolled in compiled code because the converter array's length is fixed
    // within a cached instance.
    @ExplodeLoop
    private static Object[] argsToForeign(VirtualFrame frame, RubyToForeignNode[] toForeignNodes, Object[] args) {
        final Object[] foreignArgs = new Object[toForeignNodes.length];
        for (int n = 0; n < toForeignNodes.length; n++) {
            // args is indexed by the converter count, so args must hold at least that many
            // entries. That holds when both come from the same argument count.
            foreignArgs[n] = toForeignNodes[n].executeConvert(frame, args[n]);
        }
        return foreignArgs;
    }

    /** The message send for one name and number of arguments. */
    protected abstract static class OutgoingNode extends Node {

        public abstract Object executeCall(VirtualFrame frame, TruffleObject receiver, Object[] args);

        /**
         * Every interop failure, whatever its kind, becomes an ArgumentError carrying the
         * exception's string form. The transfer keeps this slow path out of compiled code.
         */
        protected RuntimeException translate(InteropException e) {
            CompilerDirectives.transferToInterpreter();
            final RubyNode rubyNode = getRubyNode();
            return new RaiseException(rubyNode.getContext().getCoreExceptions().argumentError(e.toString(), rubyNode));
        }

        private RubyNode getRubyNode() {
            // Climbs the parents to the first RubyNode, which supplies the context and the node
            // the error is raised on; the loop expects such an ancestor above the helper.
            Node node = getParent();
            while (!(node instanceof RubyNode)) {
                node = node.getParent();
            }
            return (RubyNode) node;
        }

    }

    /** READ, WRITE or EXECUTE with the arguments as they come. */
    private static final class MessageOutgoingNode extends OutgoingNode {

        private final Message message;
        @Child private Node messageNode;

        MessageOutgoingNode(Message message) {
            this.message = message;
            this.messageNode = message.createNode();
        }

        @Override
        public Object executeCall(VirtualFrame frame, TruffleObject receiver, Object[] args) {
            try {
                if (message == Message.READ) {
                    // READ uses the single argument as the key; WRITE below uses the first
                    // argument as the key and the second as the value.
                    return ForeignAccess.sendRead(messageNode, frame, receiver, args[0]);
                } else if (message == Message.WRITE) {
                    return ForeignAccess.sendWrite(messageNode, frame, receiver, args[0], args[1]);
                } else {
                    // Any message other than READ or WRITE reaching here is an EXECUTE built for
                    // this arity, and it gets the whole argument array.
                    return ForeignAccess.sendExecute(messageNode, frame, receiver, args);
                }
            } catch (InteropException e) {
                throw translate(e);
            }
        }

    }

    /** INVOKE of the member named like the Ruby method. */
    private static final class InvokeOutgoingNode extends OutgoingNode {

        private final String name;
        @Child private Node invokeNode;

        InvokeOutgoingNode(String name, int argsLength) {
            this.name = name;
            // The INVOKE node is created for the arity fixed at construction, which is the cached
            // argument count of the owning specialization.
            this.invokeNode = Message.createInvoke(argsLength).createNode();
        }

        @Override
        public Object executeCall(VirtualFrame frame, TruffleObject receiver, Object[] args) {
            try {
                return ForeignAccess.sendInvoke(invokeNode, frame, receiver, name, args);
            } catch (InteropException e) {
                throw translate(e);
            }
        }

    }

}
