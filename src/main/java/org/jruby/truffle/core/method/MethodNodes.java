/*
 * Implements the Ruby Method class: each node reads the receiver and the InternalMethod stored by
 * the Method layout and answers from them. Calls go through callMethod, which packs the arguments
 * with the stored receiver as self and dispatches through an indirect call node; both call and the
 * lambda made by to_proc use it. Equality and hash compare the receiver, the declaring module and
 * the call target, so a method and its alias match. unbind, super_method, parameters and
 * source_location hand off to the UnboundMethod layout, ModuleOperations and MethodParameters.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.basicobject.BasicObjectNodes.ReferenceEqualNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;

/**
 * The Ruby methods of Method: a method bound to a receiver.
 */
@CoreClass("Method")
public abstract class MethodNodes {

    /** A new Method object for {@code method} bound to {@code receiver}. */
    public static DynamicObject createMethod(RubyContext context, Object receiver, InternalMethod method) {
        // The instance factory of the core Method class supplies the shape; createMethod asserts
        // that this shape is a Method shape.
        return Layouts.METHOD.createMethod(Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getMethodClass()),
                receiver, method);
    }

    /** Calls {@code method} with {@code receiver} as self, as a normal call would. */
    public static Object callMethod(VirtualFrame frame, IndirectCallNode callNode, InternalMethod method, Object receiver,
                                    DynamicObject block, Object[] arguments) {
        // An IndirectCallNode is used because the call target differs from one Method object to
        // the next, so the call cannot be specialised on a single target.
        return callNode.call(frame, method.getCallTarget(), RubyArguments.pack(null, null, method, DeclarationContext.METHOD,
                null, receiver, block, arguments));
    }

    /** Equal receivers and values count as one; other objects by identity. */
    static long receiverHash(Object receiver) {
        // The hash must agree with EqualNode, which compares receivers with ReferenceEqualNode;
        // for example, two Methods bound to a boxed Integer 1 both get 1 from this step.
        if (receiver instanceof DynamicObject) {
            return System.identityHashCode(receiver);
        }
        return receiver.hashCode();
    }

    /**
     * An argument that is not a Method falls to the second specialization and is always unequal.
     */
    @CoreMethod(names = { "==", "eql?" }, required = 1)
    public abstract static class EqualNode extends CoreMethodArrayArgumentsNode {

        /** The same method (aliases included) bound to the same receiver. */
        @Specialization(guards = "isRubyMethod(b)")
        public boolean equal(VirtualFrame frame, DynamicObject a, DynamicObject b,
                             @Cached("create()") ReferenceEqualNode referenceEqualNode) {
            // Comparing call targets instead of names is what lets an alias equal its original,
            // since alias in ModuleFields only renames the InternalMethod.
            return referenceEqualNode.executeReferenceEqual(Layouts.METHOD.getReceiver(a), Layouts.METHOD.getReceiver(b))
                    && Layouts.METHOD.getMethod(a).getDeclaringModule() == Layouts.METHOD.getMethod(b).getDeclaringModule()
                    && Layouts.METHOD.getMethod(a).getCallTarget() == Layouts.METHOD.getMethod(b).getCallTarget();
        }

        @Specialization(guards = "!isRubyMethod(b)")
        public boolean equal(DynamicObject a, Object b) {
            return false;
        }

    }

    @CoreMethod(names = "arity")
    public abstract static class ArityNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int arity(DynamicObject method) {
            // The arity comes from the shared method info, so a Method and the UnboundMethod made
            // from it report the same number.
            return Layouts.METHOD.getMethod(method).getSharedMethodInfo().getArity().getArityNumber();
        }

    }

    @CoreMethod(names = { "call", "()", "[]", "===" }, rest = true, needsBlock = true)
    public abstract static class CallNode extends CoreMethodArrayArgumentsNode {

        @Child private IndirectCallNode callNode = IndirectCallNode.create();

        @Specialization
        public Object call(VirtualFrame frame, DynamicObject method, Object[] arguments, Object block) {
            // Any block value that is not a Proc is passed on as null, meaning no block.
            final DynamicObject blockOrNull = Layouts.PROC.isProc(block) ? (DynamicObject) block : null;
            // The stored receiver, not the Method object that call was sent to, becomes self in
            // the called method.
            return callMethod(frame, callNode, Layouts.METHOD.getMethod(method), Layouts.METHOD.getReceiver(method),
                    blockOrNull, arguments);
        }

    }

    @CoreMethod(names = "name")
    public abstract static class NameNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject name(DynamicObject method) {
            return getSymbol(Layouts.METHOD.getMethod(method).getName());
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long hash(DynamicObject method) {
            final InternalMethod internalMethod = Layouts.METHOD.getMethod(method);
            // Mixes the three parts EqualNode compares with the multiply-by-31 pattern, so equal
            // Methods hash equally; a long holds the products, which can pass 32 bits after two
            // multiplications.
            long hash = System.identityHashCode(internalMethod.getDeclaringModule());
            hash = hash * 31 + System.identityHashCode(internalMethod.getCallTarget());
            return hash * 31 + receiverHash(Layouts.METHOD.getReceiver(method));
        }

    }

    @CoreMethod(names = "owner")
    public abstract static class OwnerNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject owner(DynamicObject method) {
            // The declaring module is the module whose addMethod stored the method, which can be
            // an ancestor rather than the receiver's class.
            return Layouts.METHOD.getMethod(method).getDeclaringModule();
        }

    }

    @CoreMethod(names = "parameters")
    public abstract static class ParametersNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject parameters(DynamicObject method) {
            final InternalMethod internalMethod = Layouts.METHOD.getMethod(method);
            // false makes required parameters come out as req, not the opt that procs report.
            return MethodParameters.parameters(getContext(), internalMethod.getSharedMethodInfo(), internalMethod.getCallTarget(), false);
        }

    }

    @CoreMethod(names = "receiver")
    public abstract static class ReceiverNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object receiver(DynamicObject method) {
            return Layouts.METHOD.getReceiver(method);
        }

    }

    @CoreMethod(names = "source_location")
    public abstract static class SourceLocationNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object sourceLocation(DynamicObject method) {
            return MethodParameters.sourceLocation(getContext(), Layouts.METHOD.getMethod(method).getSharedMethodInfo());
        }

    }

    @CoreMethod(names = "super_method")
    public abstract static class SuperMethodNode extends CoreMethodArrayArgumentsNode {

        /** The method that {@code super} in this one would call, bound to the same receiver, or nil. */
        @TruffleBoundary
        @Specialization
        public Object superMethod(DynamicObject method) {
            final Object receiver = Layouts.METHOD.getReceiver(method);
            // Searches from the receiver's metaclass for the method that follows this one; a null
            // result means there is none.
            final InternalMethod superMethod = ModuleOperations.lookupSuperMethod(Layouts.METHOD.getMethod(method),
                    coreLibrary().getMetaClass(receiver));
            if (superMethod == null) {
                return nil();
            }
            return createMethod(getContext(), receiver, superMethod);
        }

    }

    @CoreMethod(names = "unbind")
    public abstract static class UnbindNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject unbind(VirtualFrame frame, DynamicObject method) {
            // The origin is the receiver's logical class, unlike super_method, which searches from
            // the metaclass.
            final DynamicObject origin = coreLibrary().getLogicalClass(Layouts.METHOD.getReceiver(method));
            return Layouts.UNBOUND_METHOD.createUnboundMethod(
                    Layouts.CLASS.getInstanceFactory(coreLibrary().getUnboundMethodClass()), origin, Layouts.METHOD.getMethod(method));
        }

    }

    @CoreMethod(names = "to_proc")
    public abstract static class ToProcNode extends CoreMethodArrayArgumentsNode {

        /**
         * Caches up to getCacheLimit() Method objects by identity, each with the lambda built for
         * it once, so repeated to_proc on the same object returns the same Proc without building a
         * new call target.
         */
        @Specialization(guards = "methodObject == cachedMethodObject", limit = "getCacheLimit()")
        public DynamicObject toProcCached(DynamicObject methodObject,
                                          @Cached("methodObject") DynamicObject cachedMethodObject,
                                          @Cached("toProcUncached(cachedMethodObject)") DynamicObject proc) {
            return proc;
        }

        /** A lambda calling the method with its receiver; its arity and parameters are the method's. */
        @TruffleBoundary
        @Specialization
        public DynamicObject toProcUncached(DynamicObject methodObject) {
            final InternalMethod method = Layouts.METHOD.getMethod(methodObject);
            final Object receiver = Layouts.METHOD.getReceiver(methodObject);
            final SharedMethodInfo info = method.getSharedMethodInfo();
            // Each conversion builds its own root node and call target with a
            // CallMethodWithReceiverNode as body, reusing the method's source section and shared
            // info.
            final RubyRootNode rootNode = new RubyRootNode(getContext(), info.getSourceSection(), new FrameDescriptor(nil()),
                    info, new CallMethodWithReceiverNode(getContext(), info.getSourceSection(), method, receiver));
            final CallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
            // The same call target is passed for both call-target parameters.
            return ProcOperations.createRubyProc(getContext(), ProcNodes.Type.LAMBDA, info, callTarget, callTarget,
                    null, method, receiver, null);
        }

        protected int getCacheLimit() {
            // Past 8 distinct Method objects at one site, calls fall to toProcUncached and build a
            // fresh lambda each time.
            return 8;
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Method objects are made only through createMethod, so Method.allocate always raises
            // TypeError.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Method", this));
        }

    }

    /** The body of {@code Method#to_proc}'s lambda: calls the method with the lambda's arguments and block. */
    private static class CallMethodWithReceiverNode extends RubyNode {

        /**
         * Fixed when the lambda is built; every call of the lambda dispatches to this method with
         * this receiver.
         */
        private final InternalMethod method;
        private final Object receiver;

        @Child private IndirectCallNode callNode = IndirectCallNode.create();

        CallMethodWithReceiverNode(RubyContext context, SourceSection sourceSection, InternalMethod method, Object receiver) {
            super(context, sourceSection);
            this.method = method;
            this.receiver = receiver;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // The lambda's own block and arguments, read from its frame, are forwarded unchanged.
            return callMethod(frame, callNode, method, receiver, RubyArguments.getBlock(frame), RubyArguments.getArguments(frame));
        }

    }

}
