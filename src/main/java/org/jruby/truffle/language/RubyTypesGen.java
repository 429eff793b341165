/*
 * Tests, extracts and widens boxed values into Ruby's int, long and double so specializations can
 * take primitives, and gives exact-type expect methods for boolean, int, long, double,
 * DynamicObject and Object[]. For each implicit type the is methods test a value, the as methods
 * convert it, the expect methods convert or throw UnexpectedResultException, and the get-class
 * methods report which source box a value holds. The typeHint overloads take a class returned by
 * the get-class methods and accept only the box that hint names. The as methods assume the
 * matching check has already passed. RubyTypesNode is the base of the specialization nodes and
 * sets their root field by reflection.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

/**
 * The checks, casts and implicit casts of {@link RubyTypes}, as the generated nodes call them. The
 * implicit types: an int is an int; a long is a long or an int widened; a double is a double.
 */
public final class RubyTypesGen {

    /**
     * Only static members are used, so no instance is ever made.
     */
    private RubyTypesGen() {
    }

    // int

    public static boolean isImplicitInteger(Object value) {
        return value instanceof Integer;
    }

    /**
     * The hint comes from getImplicitIntegerClass, so a null value (hint Object.class) or a
     * non-Integer fails here.
     */
    public static boolean isImplicitInteger(Object value, Class<?> typeHint) {
        return typeHint == int.class && value instanceof Integer;
    }

    public static int asImplicitInteger(Object value) {
        return (int) value;
    }

    /**
     * The hint is ignored; the cast throws ClassCastException for a non-Integer and
     * NullPointerException when unboxing null.
     */
    public static int asImplicitInteger(Object value, Class<?> typeHint) {
        return (int) value;
    }

    public static int expectImplicitInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        }
        // The exception carries the value that did not fit, so the caller still has it and can
        // take a more general path.
        throw new UnexpectedResultException(value);
    }

    public static int expectImplicitInteger(Object value, Class<?> typeHint) throws UnexpectedResultException {
        if (typeHint == int.class && value instanceof Integer) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * A null value maps to Object.class rather than an error; any other box invalidates compiled
     * code and returns to the interpreter before the exception is thrown.
     */
    public static Class<?> getImplicitIntegerClass(Object value) {
        if (value instanceof Integer) {
            return int.class;
        }
        if (value == null) {
            return Object.class;
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        throw new IllegalArgumentException("Illegal implicit source type.");
    }

    // long

    public static boolean isImplicitLong(Object value) {
        // An Integer counts as a long as well, so Integer 3 passes and asImplicitLong widens it to
        // 3L.
        return value instanceof Long || value instanceof Integer;
    }

    public static boolean isImplicitLong(Object value, Class<?> typeHint) {
        // With a hint each box must match its own hint: an Integer with a long.class hint fails,
        // as does any value with an Object.class hint.
        return (typeHint == long.class && value instanceof Long) || (typeHint == int.class && value instanceof Integer);
    }

    public static long asImplicitLong(Object value) {
        if (value instanceof Long) {
            return (long) value;
        }
        return RubyTypes.promoteToLong((int) value);
    }

    /**
     * Only a long.class hint reads a Long; every other hint, normally int.class from
     * getImplicitLongClass, is treated as an int and widened, so the hint must describe the value.
     */
    public static long asImplicitLong(Object value, Class<?> typeHint) {
        if (typeHint == long.class) {
            return (long) value;
        }
        return RubyTypes.promoteToLong((int) value);
    }

    public static long expectImplicitLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else if (value instanceof Integer) {
            return RubyTypes.promoteToLong((int) value);
        }
        throw new UnexpectedResultException(value);
    }

    public static long expectImplicitLong(Object value, Class<?> typeHint) throws UnexpectedResultException {
        if (typeHint == long.class && value instanceof Long) {
            return (long) value;
        } else if (typeHint == int.class && value instanceof Integer) {
            return RubyTypes.promoteToLong((int) value);
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The returned class names the value's actual box, which is later passed back as the typeHint
     * of the overloads above.
     */
    public static Class<?> getImplicitLongClass(Object value) {
        if (value instanceof Long) {
            return long.class;
        } else if (value instanceof Integer) {
            return int.class;
        }
        if (value == null) {
            return Object.class;
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        throw new IllegalArgumentException("Illegal implicit source type.");
    }

    // double

    public static boolean isImplicitDouble(Object value) {
        return value instanceof Double;
    }

    public static boolean isImplicitDouble(Object value, Class<?> typeHint) {
        return typeHint == double.class && value instanceof Double;
    }

    public static double asImplicitDouble(Object value) {
        return (double) value;
    }

    /**
     * As with the int overload, the hint plays no part and the cast alone decides.
     */
    public static double asImplicitDouble(Object value, Class<?> typeHint) {
        return (double) value;
    }

    public static double expectImplicitDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static double expectImplicitDouble(Object value, Class<?> typeHint) throws UnexpectedResultException {
        if (typeHint == double.class && value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static Class<?> getImplicitDoubleClass(Object value) {
        if (value instanceof Double) {
            return double.class;
        }
        if (value == null) {
            return Object.class;
        }
        CompilerDirectives.transferToInterpreterAndInvalidate();
        throw new IllegalArgumentException("Illegal implicit source type.");
    }

    // plain checks and expects

    public static boolean expectBoolean(Object value) throws UnexpectedResultException {
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * Exact box only: unlike expectImplicitLong, an Integer is not widened and throws here.
     */
    public static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * Array covariance means a String[] or any other reference array also passes this check.
     */
    public static Object[] expectObjectArray(Object value) throws UnexpectedResultException {
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The base of the specialization nodes of the older generated factories: a specialization
     * that executes its node generically from a frame.
     */
    public abstract static class RubyTypesNode extends SpecializationNode {

        public RubyTypesNode(int index) {
            super(index);
        }

        /**
         * Subclasses that are executed from a frame must override this, or the call throws
         * UnsupportedOperationException.
         */
        public Object executeGeneric(Frame frameValue) {
            throw new UnsupportedOperationException();
        }

        /**
         * The older specializations keep their root in a final field named root, which is set here
         * so that a copied node's chain points at the copy.
         */
        @Override
        protected void setRoot(com.oracle.truffle.api.nodes.Node root) {
            // The walk runs from the runtime class up to but not including RubyTypesNode; the
            // first class declaring root is written and the method returns, and if none declares
            // it nothing is set.
            for (Class<?> c = getClass(); c != RubyTypesNode.class; c = c.getSuperclass()) {
                try {
                    // getDeclaredField sees only fields declared in c itself, not inherited ones,
                    // which is why each superclass is tried in turn.
                    final java.lang.reflect.Field field = c.getDeclaredField("root");
                    // setAccessible lets Field.set write a private or final instance field;
                    // without it set would throw IllegalAccessException, which this method
                    // rethrows as IllegalStateException.
                    field.setAccessible(true);
                    field.set(this, root);
                    return;
                } catch (NoSuchFieldException e) {
                    // Declared in a superclass
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

    }

}
