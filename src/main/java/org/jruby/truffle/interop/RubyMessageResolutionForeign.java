/*
 * Supplies a ForeignAccess for Ruby objects by mapping each interop message to a call target built
 * from the matching node root under RubyLanguage. ACCESS is created once, with a CheckSub root as
 * its language check. Each access method builds a new call target on every invocation. accessNew
 * and accessMessage supply no target.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;

import org.jruby.truffle.RubyLanguage;

public final class RubyMessageResolutionForeign implements ForeignAccess.Factory18, ForeignAccess.Factory {

    /**
     * Built once at class initialization; createAccess builds an equivalent instance that is not
     * shared.
     */
    public static final ForeignAccess ACCESS = ForeignAccess.create(new RubyMessageResolutionForeign(), CheckSub.createRoot(RubyLanguage.class));

    public static ForeignAccess createAccess() {
        return ForeignAccess.create(new RubyMessageResolutionForeign(), CheckSub.createRoot(RubyLanguage.class));
    }

    private RubyMessageResolutionForeign() {
    }

    public boolean canHandle(TruffleObject obj) {
        // Creates a new call target from a CheckSub root on each call, invokes it with the object
        // as its only argument and unboxes the result as a Boolean.
        return (Boolean) Truffle.getRuntime().createCallTarget(CheckSub.createRoot(RubyLanguage.class)).call(new Object[] {obj});
    }

    public CallTarget accessIsNull() {
        return Truffle.getRuntime().createCallTarget(ForeignIsNullNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessIsExecutable() {
        return Truffle.getRuntime().createCallTarget(ForeignIsExecutableNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessIsBoxed() {
        return Truffle.getRuntime().createCallTarget(ForeignIsBoxedNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessHasSize() {
        return Truffle.getRuntime().createCallTarget(ForeignHasSizeNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessGetSize() {
        return Truffle.getRuntime().createCallTarget(ForeignGetSizeNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessUnbox() {
        return Truffle.getRuntime().createCallTarget(ForeignUnboxNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessRead() {
        return Truffle.getRuntime().createCallTarget(ForeignReadNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessWrite() {
        return Truffle.getRuntime().createCallTarget(ForeignWriteNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessExecute(int argumentsLength) {
        // argumentsLength is ignored, so every arity shares the same kind of root; accessInvoke
        // below does the same.
        return Truffle.getRuntime().createCallTarget(ForeignExecuteNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessInvoke(int argumentsLength) {
        return Truffle.getRuntime().createCallTarget(ForeignInvokeNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessNew(int argumentsLength) {
        // Returns null, so no call target is supplied for construction; accessMessage likewise
        // returns null for any other message.
        return null;
    }

    public CallTarget accessKeys() {
        return Truffle.getRuntime().createCallTarget(ForeignKeysNodeSub.createRoot(RubyLanguage.class));
    }

    public CallTarget accessMessage(Message unknown) {
        return null;
    }

}
