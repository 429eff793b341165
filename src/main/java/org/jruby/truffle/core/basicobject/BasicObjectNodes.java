/*
 * Each nested node is bound to a Ruby method name by @CoreMethod, and the Truffle DSL picks one of
 * its specializations from the runtime types of the arguments, with NotProvided marking an omitted
 * optional argument or block. The string form of instance_eval goes through evalWithSelf, which
 * parses with parseEval and calls the result with a new self. The block forms of instance_eval and
 * instance_exec instead yield through a YieldNode that swaps self. allocate and __allocate__ both
 * end in allocateInstance, which builds the object from the class's instance factory.
 */
package org.jruby.truffle.core.basicobject;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.source.Source;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.control.TruthyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.translator.ParserContext;
import org.jruby.truffle.language.translator.TranslatorDriver;
import org.jruby.truffle.language.yield.YieldNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods of BasicObject: negation and identity, instance_eval/instance_exec, instance
 * variables, method_missing, __send__ and allocation.
 */
@CoreClass("BasicObject")
public abstract class BasicObjectNodes {

    @CoreMethod(names = "!")
    public abstract static class NotNode extends UnaryCoreMethodNode {

        /**
         * The operand is converted by TruthyNode to a Java boolean before the specialization sees
         * it, so one boolean case covers every receiver.
         */
        @CreateCast("operand")
        public RubyNode createCast(RubyNode operand) {
            return new TruthyNode(operand);
        }

        @Specialization
        public boolean not(boolean value) {
            return !value;
        }

    }

    @CoreMethod(names = "!=", required = 1)
    public abstract static class NotEqualNode extends CoreMethodArrayArgumentsNode {

        /**
         * The == call goes through normal method dispatch, so whatever == the receiver's class
         * defines also decides !=.
         */
        @Child private CallDispatchHeadNode equalNode = CallDispatchHeadNode.createMethodCallOnSelf();

        @Specialization
        public boolean equal(VirtualFrame frame, Object a, Object b) {
            // null is the block: == is called without a block and with b as its only argument, and
            // its result is negated.
            return !equalNode.callBoolean(frame, a, "==", null, b);
        }

    }

    @CoreMethod(names = { "equal?", "==" }, required = 1)
    public abstract static class ReferenceEqualNode extends CoreMethodArrayArgumentsNode {

        /** A node for executeReferenceEqual only (no children), as the VM primitives keep one. */
        public static ReferenceEqualNode create() {
            return BasicObjectNodesFactory.ReferenceEqualNodeFactory.create(null);
        }

        public abstract boolean executeReferenceEqual(Object a, Object b);

        // Unboxed primitives have no object identity, so identity is decided by value for
        // booleans, ints and longs.
        @Specialization
        public boolean equal(boolean a, boolean b) {
            return a == b;
        }

        @Specialization
        public boolean equal(int a, int b) {
            return a == b;
        }

        @Specialization
        public boolean equal(long a, long b) {
            return a == b;
        }

        @Specialization
        public boolean equal(double a, double b) {
            // Compares raw bit patterns rather than using ==, so a NaN is equal to a NaN with the
            // same bits, and 0.0 and -0.0 are not equal.
            return Double.doubleToRawLongBits(a) == Double.doubleToRawLongBits(b);
        }

        // Two Ruby objects are the same only if they are the same Java reference.
        @Specialization
        public boolean equal(DynamicObject a, DynamicObject b) {
            return a == b;
        }

        // Two non-DynamicObject values of different Java classes count as different. The last
        // guard keeps an Integer with a Long out of this case, since they could hold the same
        // number; e.g. Integer 1 against Long 1 is not answered false here.
        @Specialization(guards = { "isNotDynamicObject(a)", "isNotDynamicObject(b)", "notSameClass(a, b)", "isNotIntLong(a) || isNotIntLong(b)" })
        public boolean equalIncompatiblePrimitiveTypes(Object a, Object b) {
            return false;
        }

        // A value that is not a DynamicObject is never the same object as one that is, whichever
        // side it is on.
        @Specialization(guards = "isNotDynamicObject(a)")
        public boolean equal(Object a, DynamicObject b) {
            return false;
        }

        @Specialization(guards = "isNotDynamicObject(b)")
        public boolean equal(DynamicObject a, Object b) {
            return false;
        }

        protected boolean isNotDynamicObject(Object value) {
            return !(value instanceof DynamicObject);
        }

        protected boolean isNotIntLong(Object value) {
            return !(value instanceof Integer) && !(value instanceof Long);
        }

        // Compares Java classes, e.g. Integer against Double gives true.
        protected boolean notSameClass(Object a, Object b) {
            return a.getClass() != b.getClass();
        }

    }

    /**
     * needsSelf = false means the receiver is not passed, so the specialization takes no arguments
     * and only returns nil.
     */
    @CoreMethod(names = "initialize", needsSelf = false, visibility = Visibility.PRIVATE)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object initialize() {
            return nil();
        }

    }

    /**
     * Argument index 2 is the line number, which the first specialization takes as an int.
     */
    @CoreMethod(names = "instance_eval", needsBlock = true, optional = 3, lowerFixnumParameters = 2)
    public abstract static class InstanceEvalNode extends CoreMethodArrayArgumentsNode {

        /**
         * The block form yields with this INSTANCE_EVAL context. The string forms pass the same
         * context to evalWithSelf, so a block and a string declare methods in the same way.
         */
        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.INSTANCE_EVAL);

        @Specialization(guards = { "isRubyString(string)", "isRubyString(fileName)" })
        public Object instanceEval(VirtualFrame frame, Object receiver, DynamicObject string, DynamicObject fileName, int line, NotProvided block,
                                   @Cached("create()") IndirectCallNode callNode) {
            // File name and line are both given: the file name is read as a Java string, and the
            // line becomes the starting line of the parsed code.
            return evalWithSelf(frame, getContext(), receiver, string, StringOperations.getString(fileName), line,
                    DeclarationContext.INSTANCE_EVAL, callNode);
        }

        @Specialization(guards = { "isRubyString(string)", "isRubyString(fileName)" })
        public Object instanceEval(VirtualFrame frame, Object receiver, DynamicObject string, DynamicObject fileName, NotProvided line, NotProvided block,
                                   @Cached("create()") IndirectCallNode callNode) {
            return evalWithSelf(frame, getContext(), receiver, string, StringOperations.getString(fileName), 1,
                    DeclarationContext.INSTANCE_EVAL, callNode);
        }

        @Specialization(guards = "isRubyString(string)")
        public Object instanceEval(VirtualFrame frame, Object receiver, DynamicObject string, NotProvided fileName, NotProvided line, NotProvided block,
                                   @Cached("create()") IndirectCallNode callNode) {
            return evalWithSelf(frame, getContext(), receiver, string, "(eval)", 1, DeclarationContext.INSTANCE_EVAL, callNode);
        }

        @Specialization
        public Object instanceEval(VirtualFrame frame, Object receiver, NotProvided string, NotProvided fileName, NotProvided line, DynamicObject block) {
            // The receiver is both the new self and the one argument given to the block.
            return yieldNode.dispatchWithModifiedSelf(frame, block, receiver, receiver);
        }

    }

    @CoreMethod(names = "instance_exec", needsBlock = true, rest = true)
    public abstract static class InstanceExecNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.INSTANCE_EVAL);

        @Specialization
        public Object instanceExec(VirtualFrame frame, Object receiver, Object[] arguments, DynamicObject block) {
            // Unlike instance_eval, the block gets the call's rest arguments rather than the
            // receiver, while self is still the receiver.
            return yieldNode.dispatchWithModifiedSelf(frame, block, receiver, arguments);
        }

        @Specialization
        public Object instanceExec(Object receiver, Object[] arguments, NotProvided block) {
            // A LocalJumpError is raised when there is no block.
            throw new RaiseException(coreExceptions().localJumpError("no block given (yield)", this));
        }

    }

    @CoreMethod(names = "instance_variables")
    public abstract static class InstanceVariablesNode extends CoreMethodArrayArgumentsNode {

        /**
         * Lets other nodes ask for the instance variables of a value directly, without going
         * through a Ruby call.
         */
        public abstract DynamicObject execute(Object self);

        /**
         * Kept out of compiled code because it builds an ArrayList and walks the shape's
         * properties.
         */
        @TruffleBoundary
        @Specialization(guards = { "!isNil(object)", "!isRubySymbol(object)" })
        public DynamicObject instanceVariables(DynamicObject object) {
            final List<Object> names = new ArrayList<>();
            // Only String keys starting with "@" are kept, so other keys in the shape never show
            // up in the result.
            for (Property property : object.getShape().getPropertyListInternal(true)) {
                final Object key = property.getKey();
                if (key instanceof String && ((String) key).startsWith("@")) {
                    // Each name becomes a Symbol, e.g. the key "@a" gives :@a.
                    names.add(getSymbol((String) key));
                }
            }
            return createArray(names.toArray());
        }

        /**
         * An int, long or boolean value has no shape, so it has no instance variables and the
         * answer is an empty Array.
         */
        @Specialization
        public DynamicObject instanceVariables(int object) {
            return createArray(new Object[]{});
        }

        @Specialization
        public DynamicObject instanceVariables(long object) {
            return createArray(new Object[]{});
        }

        @Specialization
        public DynamicObject instanceVariables(boolean object) {
            return createArray(new Object[]{});
        }

        /**
         * nil and Symbols are DynamicObjects, but the guards on the first specialization send them
         * here and to the Symbol case below, which both answer with an empty Array.
         */
        @Specialization(guards = "isNil(object)")
        public DynamicObject instanceVariablesNil(DynamicObject object) {
            return createArray(new Object[]{});
        }

        @Specialization(guards = "isRubySymbol(object)")
        public DynamicObject instanceVariablesSymbol(DynamicObject object) {
            return createArray(new Object[]{});
        }

        /**
         * Any other value, e.g. a double, also gets an empty Array.
         */
        @Fallback
        public DynamicObject instanceVariables(Object object) {
            return createArray(new Object[]{});
        }

        protected boolean isNil(Object object) {
            // nil is compared by reference with the context's nil object.
            return object == nil();
        }

    }

    @CoreMethod(names = "method_missing", needsBlock = true, rest = true, optional = 1, visibility = Visibility.PRIVATE)
    public abstract static class MethodMissingNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object methodMissingNoName(Object self, NotProvided name, Object[] args, NotProvided block) {
            // With no method name at all, an ArgumentError is raised.
            throw new RaiseException(coreExceptions().argumentError("no method name given", this));
        }

        /**
         * The wasProvided guard keeps NotProvided out. With or without a block, the same
         * NoMethodError is raised, and the block is ignored.
         */
        @Specialization(guards = "wasProvided(name)")
        public Object methodMissingNoBlock(Object self, DynamicObject name, Object[] args, NotProvided block) {
            throw new RaiseException(noMethodError(self, name, args));
        }

        @Specialization(guards = "wasProvided(name)")
        public Object methodMissingBlock(Object self, DynamicObject name, Object[] args, DynamicObject block) {
            throw new RaiseException(noMethodError(self, name, args));
        }

        @TruffleBoundary
        private DynamicObject noMethodError(Object self, DynamicObject name, Object[] args) {
            // The name may be a Symbol, read from the symbol layout, or else is read as a Ruby
            // String.
            final String methodName = RubyGuards.isRubySymbol(name)
                    ? Layouts.SYMBOL.getString(name) : StringOperations.getString(name);
            return coreExceptions().noMethodErrorOnReceiver(methodName, self, args, this);
        }

    }

    @CoreMethod(names = "__send__", needsBlock = true, required = 1, rest = true)
    public abstract static class SendNode extends CoreMethodArrayArgumentsNode {

        /**
         * The method is found by the name at run time, and the remaining arguments are passed
         * through unchanged.
         */
        @Child private CallDispatchHeadNode dispatchNode = CallDispatchHeadNode.createMethodCallOnSelf();

        @Specialization
        public Object send(VirtualFrame frame, Object self, Object name, Object[] args, NotProvided block) {
            // Without a block, null is passed as the block.
            return dispatchNode.dispatch(frame, self, name, null, args);
        }

        @Specialization
        public Object send(VirtualFrame frame, Object self, Object name, Object[] args, DynamicObject block) {
            return dispatchNode.dispatch(frame, self, name, block, args);
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Both allocate and __allocate__ build objects the same way; they differ only in
            // visibility.
            return allocateInstance(this, rubyClass);
        }

    }

    @CoreMethod(names = "__allocate__", constructor = true, visibility = Visibility.PRIVATE)
    public abstract static class InternalAllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject internal_allocate(DynamicObject rubyClass) {
            return allocateInstance(this, rubyClass);
        }

    }

    /** A plain object of {@code rubyClass}; TypeError for a singleton class. */
    @TruffleBoundary
    public static DynamicObject allocateInstance(RubyNode node, DynamicObject rubyClass) {
        // The check comes first, so no object is ever made for a singleton class.
        if (Layouts.CLASS.getIsSingleton(rubyClass)) {
            throw new RaiseException(node.getContext().getCoreExceptions().typeError("can't create instance of singleton class", node));
        }
        // The instance factory carries the shape, so the new object gets its logical class and
        // metaclass from it.
        return Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(rubyClass));
    }

    /**
     * Runs Ruby code in a string with {@code self} as its self: line numbers start at {@code line},
     * and {@code def} goes where {@code declarationContext} says.
     */
    public static Object evalWithSelf(VirtualFrame frame, RubyContext context, Object self, DynamicObject code, String fileName, int line,
                                      DeclarationContext declarationContext, IndirectCallNode callNode) {
        // The string is parsed again and a new call target is made on every call; the call goes
        // through the IndirectCallNode because the target differs each time.
        final RubyRootNode rootNode = parseEval(context, StringOperations.getString(code), fileName, line);
        // The caller's frame is materialized and packed with the caller's method, the given
        // declaration context and self. The call gets no block and no arguments.
        return callNode.call(frame, Truffle.getRuntime().createCallTarget(rootNode), RubyArguments.pack(null, frame.materialize(),
                RubyArguments.getMethod(frame), declarationContext, null, self, null, new Object[]{}));
    }

    @TruffleBoundary
    private static RubyRootNode parseEval(RubyContext context, String code, String fileName, int line) {
        final StringBuilder shifted = new StringBuilder();
        for (int n = 1; n < line; n++) {
            shifted.append('\n');
        }
        shifted.append(code);
        // The MIME type marks the source as Ruby for the language runtime.
        final Source source = Source.fromText(shifted.toString(), fileName).withMimeType(RubyLanguage.MIME_TYPE);
        return new TranslatorDriver(context).parse(source, ParserContext.EVAL, (MaterializedFrame) null);
    }

}
