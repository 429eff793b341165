/*
 * Builds the interop access table for one adapter class. create makes one call target per handler
 * up front. The factory returns that target only for receivers of the given adapter class.
 * HandlerRootNode reads the receiver and arguments from the interop frame and passes them to its
 * handler behind a TruffleBoundary.
 */
package org.jruby.truffle.cext;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.RootNode;
import org.jruby.truffle.RubyLanguage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interop messages of the adapters that give compiled C a view of Ruby objects: each message
 * an adapter understands runs a {@link Handler} on the receiver and the message's arguments;
 * any other message is not supported.
 */
final class AdapterForeignAccess {

    interface Handler {
        Object handle(TruffleObject receiver, List<Object> arguments);
    }

    private AdapterForeignAccess() {
    }

    static ForeignAccess create(Class<? extends TruffleObject> adapterClass, Map<Message, Handler> handlers) {
        // Handlers are turned into call targets once here, so changes to the given map after
        // create returns have no effect.
        final Map<Message, CallTarget> callTargets = new HashMap<>();
        for (Map.Entry<Message, Handler> entry : handlers.entrySet()) {
            callTargets.put(entry.getKey(), Truffle.getRuntime().createCallTarget(new HandlerRootNode(entry.getValue())));
        }
        return ForeignAccess.create(new ForeignAccess.Factory() {

            @Override
            public boolean canHandle(TruffleObject object) {
                return adapterClass.isInstance(object);
            }

            @Override
            public CallTarget accessMessage(Message message) {
                // A message with no handler gets null from the map, which is how the unsupported
                // case reaches the interop layer.
                return callTargets.get(message);
            }

        });
    }

    private static final class HandlerRootNode extends RootNode {

        private final Handler handler;

        HandlerRootNode(Handler handler) {
            super(RubyLanguage.class, null, new FrameDescriptor());
            this.handler = handler;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return handle(ForeignAccess.getReceiver(frame), ForeignAccess.getArguments(frame));
        }

        /**
         * The boundary keeps the handler, ordinary Java code working on a List, out of compiled
         * code.
         */
        @TruffleBoundary
        private Object handle(TruffleObject receiver, List<Object> arguments) {
            return handler.handle(receiver, arguments);
        }

    }

}
