/*
 * Implements the Ruby UnboundMethod class: each node reads the origin module and the
 * InternalMethod from the UnboundMethod layout. bind checks the target object's metaclass against
 * the declaring module and then makes a Method through MethodNodes.createMethod. Equality and hash
 * use the origin, the declaring module and the call target, where Method uses its receiver.
 * super_method searches from the origin and carries that origin into the new unbound method.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * The Ruby methods of UnboundMethod: a method taken from a module, to be bound to an object.
 */
@CoreClass("UnboundMethod")
public abstract class UnboundMethodNodes {

    /**
     * Anything that is not an UnboundMethod takes the second specialization and is never equal.
     */
    @CoreMethod(names = { "==", "eql?" }, required = 1)
    public abstract static class EqualNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyUnboundMethod(other)")
        public boolean equal(DynamicObject self, DynamicObject other) {
            // Origins compare by identity, so the same inherited method taken from two different
            // classes is unequal.
            return Layouts.UNBOUND_METHOD.getOrigin(self) == Layouts.UNBOUND_METHOD.getOrigin(other)
                    && Layouts.UNBOUND_METHOD.getMethod(self).getDeclaringModule() == Layouts.UNBOUND_METHOD.getMethod(other).getDeclaringModule()
                    && Layouts.UNBOUND_METHOD.getMethod(self).getCallTarget() == Layouts.UNBOUND_METHOD.getMethod(other).getCallTarget();
        }

        @Specialization(guards = "!isRubyUnboundMethod(other)")
        public boolean equal(DynamicObject self, Object other) {
            return false;
        }

    }

    @CoreMethod(names = "arity")
    public abstract static class ArityNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int arity(DynamicObject unboundMethod) {
            // Same source as Method#arity, so binding never changes the reported arity.
            return Layouts.UNBOUND_METHOD.getMethod(unboundMethod).getSharedMethodInfo().getArity().getArityNumber();
        }

    }

    @CoreMethod(names = "bind", required = 1)
    public abstract static class BindNode extends CoreMethodArrayArgumentsNode {

        /**
         * A Method for {@code object}: a module's method binds to any object; a class's method needs
         * a kind of that class (for a singleton method: the very object it belongs to); TypeError
         * otherwise.
         */
        @Specialization
        public DynamicObject bind(DynamicObject unboundMethod, Object object,
                                  @Cached("create()") BranchProfile errorProfile) {
            // The declaring module, not the origin, decides which objects the method may be bound
            // to.
            final InternalMethod method = Layouts.UNBOUND_METHOD.getMethod(unboundMethod);
            final DynamicObject owner = method.getDeclaringModule();
            if (!ModuleOperations.canBindMethodTo(owner, coreLibrary().getMetaClass(object))) {
                // The profile keeps the error path out of compiled code until a bind actually
                // fails.
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError(bindErrorMessage(owner), this));
            }
            // The same InternalMethod is stored in the new Method, with object as its receiver.
            return MethodNodes.createMethod(getContext(), object, method);
        }

        @TruffleBoundary
        private String bindErrorMessage(DynamicObject owner) {
            // Singleton owners get a fixed message; any other owner is named by its full name, for
            // example "bind argument must be an instance of String" for an owner String.
            if (Layouts.CLASS.isClass(owner) && Layouts.CLASS.getIsSingleton(owner)) {
                return "singleton method called for a different object";
            }
            return "bind argument must be an instance of " + Layouts.MODULE.getFields(owner).getName();
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public long hash(DynamicObject unboundMethod) {
            final InternalMethod method = Layouts.UNBOUND_METHOD.getMethod(unboundMethod);
            // Mixes the three parts EqualNode compares with the multiply-by-31 pattern in a long,
            // so equal UnboundMethods hash equally; the origin is hashed by identity.
            long hash = System.identityHashCode(method.getDeclaringModule());
            hash = hash * 31 + System.identityHashCode(method.getCallTarget());
            return hash * 31 + System.identityHashCode(Layouts.UNBOUND_METHOD.getOrigin(unboundMethod));
        }

    }

    @CoreMethod(names = "name")
    public abstract static class NameNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject name(DynamicObject unboundMethod) {
            return getSymbol(Layouts.UNBOUND_METHOD.getMethod(unboundMethod).getName());
        }

    }

    /** The module the method was taken from. */
    @CoreMethod(names = "origin")
    public abstract static class OriginNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject origin(DynamicObject unboundMethod) {
            return Layouts.UNBOUND_METHOD.getOrigin(unboundMethod);
        }

    }

    @CoreMethod(names = "owner")
    public abstract static class OwnerNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject owner(DynamicObject unboundMethod) {
            // The declaring module can differ from the origin when the method was inherited or
            // included.
            return Layouts.UNBOUND_METHOD.getMethod(unboundMethod).getDeclaringModule();
        }

    }

    @CoreMethod(names = "parameters")
    public abstract static class ParametersNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject parameters(DynamicObject unboundMethod) {
            final InternalMethod method = Layouts.UNBOUND_METHOD.getMethod(unboundMethod);
            // false makes required parameters come out as req.
            return MethodParameters.parameters(getContext(), method.getSharedMethodInfo(), method.getCallTarget(), false);
        }

    }

    @CoreMethod(names = "source_location")
    public abstract static class SourceLocationNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object sourceLocation(DynamicObject unboundMethod) {
            return MethodParameters.sourceLocation(getContext(), Layouts.UNBOUND_METHOD.getMethod(unboundMethod).getSharedMethodInfo());
        }

    }

    @CoreMethod(names = "super_method")
    public abstract static class SuperMethodNode extends CoreMethodArrayArgumentsNode {

        /** The method {@code super} would reach from this one, looked up from the origin, or nil. */
        @TruffleBoundary
        @Specialization
        public Object superMethod(DynamicObject unboundMethod) {
            final DynamicObject origin = Layouts.UNBOUND_METHOD.getOrigin(unboundMethod);
            // The search starts from the origin, so the result depends on the module the method
            // was taken from rather than on any object.
            final InternalMethod superMethod = ModuleOperations.lookupSuperMethod(Layouts.UNBOUND_METHOD.getMethod(unboundMethod), origin);
            if (superMethod == null) {
                return nil();
            }
            // The super method keeps the same origin, so a further super_method continues along
            // the same ancestors.
            return Layouts.UNBOUND_METHOD.createUnboundMethod(
                    Layouts.CLASS.getInstanceFactory(coreLibrary().getUnboundMethodClass()), origin, superMethod);
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // allocate always raises TypeError, so UnboundMethod.new cannot create one.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for UnboundMethod", this));
        }

    }

}
