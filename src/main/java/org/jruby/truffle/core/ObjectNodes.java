/*
 * Implements the object_id, object_infect, object_ivar_get and object_ivar_set primitives as
 * Truffle DSL nodes. The argument's type picks how its object id is made. Nil, false and true get
 * fixed constants. Integers get 2n+1, which grows into a Bignum when it overflows a long. Doubles
 * get a Bignum. A DynamicObject gets an even counter value that is stored in one of its fields on
 * first request. Anything else gets twice its identity hash. The static counter is state shared by
 * every thread, while the infect and ivar primitives hand their work to lazily created or cached
 * child nodes.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.objects.IsTaintedNode;
import org.jruby.truffle.language.objects.ObjectIDOperations;
import org.jruby.truffle.language.objects.IsTaintedNodeGen;
import org.jruby.truffle.language.objects.ObjectIVarGetNode;
import org.jruby.truffle.language.objects.ObjectIVarGetNodeGen;
import org.jruby.truffle.language.objects.ObjectIVarSetNode;
import org.jruby.truffle.language.objects.ObjectIVarSetNodeGen;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNodeGen;
import org.jruby.truffle.language.objects.TaintNode;
import org.jruby.truffle.language.objects.TaintNodeGen;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNodeGen;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Primitives on any object: its object id, taint propagation, and reading and writing instance
 * variables by name ({@code instance_variable_get/set}).
 */
public abstract class ObjectNodes {

    /** The ids of objects are even numbers from here on (the ids of Integers are odd: 2n+1). */
    private static final AtomicLong NEXT_OBJECT_ID = new AtomicLong(16);

    /**
     * The ids for false, nil and true are the constants ObjectIDOperations defines, so this
     * primitive returns exactly those values.
     */
    public static final long ID_FALSE = ObjectIDOperations.FALSE;
    public static final long ID_NIL = ObjectIDOperations.NIL;
    public static final long ID_TRUE = ObjectIDOperations.TRUE;

    @Primitive(name = "object_id")
    public abstract static class ObjectIDPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Lets other nodes ask for an id directly; the result is a long, or a Bignum DynamicObject
         * for large longs and for doubles.
         */
        public abstract Object executeObjectID(Object value);

        /**
         * Nil is itself a DynamicObject, so this guard gives it the fixed id, and the general
         * DynamicObject specialization below excludes it with !isNil.
         */
        @Specialization(guards = "isNil(nil)")
        public long objectIDNil(Object nil) {
            return ID_NIL;
        }

        /**
         * The boolean's value is the guard, so false and true each get a specialization that just
         * returns a constant.
         */
        @Specialization(guards = "!value")
        public long objectIDFalse(boolean value) {
            return ID_FALSE;
        }

        @Specialization(guards = "value")
        public long objectIDTrue(boolean value) {
            return ID_TRUE;
        }

        @Specialization
        public long objectID(int value) {
            // Long arithmetic means no overflow is possible: 5 gives 11, -3 gives -5 and
            // Integer.MAX_VALUE gives 4294967295.
            return 2L * value + 1;
        }

        /**
         * Optimistic path for longs: if doubling or adding one overflows, the exact methods throw,
         * Truffle drops this specialization, and later longs go to the profiled one below.
         */
        @Specialization(rewriteOn = ArithmeticException.class)
        public long objectIDSmallFixnumOverflow(long value) {
            return Math.addExact(Math.multiplyExact(value, 2), 1);
        }

        @Specialization
        public Object objectID(long value, @Cached("createCountingProfile()") ConditionProfile smallProfile) {
            // These bounds are the widest range where 2*value+1 fits a long: Long.MIN_VALUE/2 is
            // -2^62, giving -2^63+1, and (Long.MAX_VALUE-1)/2 is 2^62-1, giving exactly
            // Long.MAX_VALUE.
            if (smallProfile.profile(value >= Long.MIN_VALUE / 2 && value <= (Long.MAX_VALUE - 1) / 2)) {
                return 2 * value + 1;
            }
            // Outside that range the same rule is applied with BigInteger, so 2^62 gives the
            // Bignum 2^63+1.
            return bigObjectID(value);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject objectID(double value) {
            // A double's id is a Bignum built from what ObjectIDOperations.floatToID returns.
            return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), ObjectIDOperations.floatToID(value));
        }

        @Specialization(guards = "!isNil(object)")
        public long objectID(DynamicObject object,
                             @Cached("createReadObjectIDNode()") ReadObjectFieldNode readObjectIdNode,
                             @Cached("createWriteObjectIDNode()") WriteObjectFieldNode writeObjectIdNode) {
            // An object that has never been given an id reads as 0L, the default passed in
            // createReadObjectIDNode, so 0 means "not assigned yet".
            final long id = (long) readObjectIdNode.execute(object);
            if (id == 0) {
                // getAndAdd returns the value before the add, so the first object gets 16 and the
                // next gets 24; steps of 8 keep each of these ids even and distinct from the odd
                // integer ids.
                final long newId = NEXT_OBJECT_ID.getAndAdd(8);
                // Storing the id means later calls on the same object return it from the read
                // above instead of drawing a new one.
                writeObjectIdNode.execute(object, newId);
                return newId;
            }
            return id;
        }

        @TruffleBoundary
        @Fallback
        public long objectID(Object object) {
            // Any value not matched above gets twice its identity hash, which is always even.
            return 2L * System.identityHashCode(object);
        }

        @TruffleBoundary
        private DynamicObject bigObjectID(long value) {
            // Shifting left by one doubles the value, and adding one gives the odd 2n+1 form used
            // for small integers.
            return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(),
                    BigInteger.valueOf(value).shiftLeft(1).add(BigInteger.ONE));
        }

        protected ReadObjectFieldNode createReadObjectIDNode() {
            return ReadObjectFieldNodeGen.create(Layouts.OBJECT_ID_IDENTIFIER, 0L);
        }

        protected WriteObjectFieldNode createWriteObjectIDNode() {
            return WriteObjectFieldNodeGen.create(Layouts.OBJECT_ID_IDENTIFIER);
        }

    }

    /** {@code object_infect(host, source)}: taints host if source is tainted; returns host. */
    @Primitive(name = "object_infect")
    public abstract static class ObjectInfectPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Both children are created on first use; taintNode is only created once a tainted source
         * has been seen.
         */
        @Child private IsTaintedNode isTaintedNode;
        @Child private TaintNode taintNode;

        @Specialization
        public Object objectInfect(Object host, Object source) {
            if (isTaintedNode == null) {
                // Inserting a child changes the tree, so compiled code is invalidated and
                // execution returns to the interpreter before the insert.
                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                isTaintedNode = insert(IsTaintedNodeGen.create(null));
            }
            if (isTaintedNode.executeIsTainted(source)) {
                if (taintNode == null) {
                    com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                    taintNode = insert(TaintNodeGen.create(null));
                }
                // Only the host is changed, and the host is returned whether or not the source was
                // tainted.
                taintNode.executeTaint(host);
            }
            return host;
        }

    }

    /** {@code object_ivar_get(object, :@name)}: the instance variable, nil if unset; NameError for a bad name. */
    @Primitive(name = "object_ivar_get")
    public abstract static class ObjectIVarGetPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubySymbol(name)")
        public Object ivarGet(DynamicObject object, DynamicObject name, @Cached("createObjectIVarGetNode()") ObjectIVarGetNode iVarGetNode) {
            // Only a symbol name matches this specialization; its Java string is what the lookup
            // uses.
            return iVarGetNode.executeIVarGet(object, Layouts.SYMBOL.getString(name));
        }

        protected ObjectIVarGetNode createObjectIVarGetNode() {
            return ObjectIVarGetNodeGen.create(true, null, null);
        }

    }

    /** {@code object_ivar_set(object, :@name, value)}: sets the instance variable and returns the value. */
    @Primitive(name = "object_ivar_set")
    public abstract static class ObjectIVarSetPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubySymbol(name)")
        public Object ivarSet(DynamicObject object, DynamicObject name, Object value, @Cached("createObjectIVarSetNode()") ObjectIVarSetNode iVarSetNode) {
            // Converts the symbol the same way as the getter and returns whatever the child node's
            // set yields.
            return iVarSetNode.executeIVarSet(object, Layouts.SYMBOL.getString(name), value);
        }

        protected ObjectIVarSetNode createObjectIVarSetNode() {
            return ObjectIVarSetNodeGen.create(true, null, null, null);
        }

    }

}
