/*
 * Reads a name or index from a Ruby object receiver through a self-rewriting chain of
 * specialization nodes. The outer node holds the receiver and name children plus one
 * specialization child, and every execute entry point delegates to that child. The chain starts
 * uninitialized, and createNext picks a case from the first values seen. A string-like name is
 * converted and forwarded to a cached helper. An integer index on a Ruby string is split into
 * in-range and out-of-range cases. Any other non-string receiver with a non-string-like name goes
 * to indexObject. Each case checks its guard and otherwise hands the values to the next node in
 * the chain.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ForeignReadStringCachingHelperNode.class)
final class ForeignReadStringCachingHelperNodeGen extends ForeignReadStringCachingHelperNode implements SpecializedNode {

    /**
     * Evaluated only on the frame-driven paths (executeWithFrame and the typed executeInt
     * overrides); executeStringCachingHelper supplies receiver and name values directly and never
     * runs these children.
     */
    @Child private RubyNode receiver;
    @Child private RubyNode name;

    /**
     * Null until the name child is first evaluated, then int.class or Object.class; executeName
     * reads it to decide whether to ask the name child for an unboxed int. It only ever moves from
     * null to a type, or from int.class down to Object.class.
     */
    @CompilerDirectives.CompilationFinal private Class<?> nameType;

    /**
     * Head of the specialization chain; it is replaced as cases are added, so it is always read
     * through this field rather than cached.
     */
    @Child private BaseNode specialization;

    private ForeignReadStringCachingHelperNodeGen(RubyNode receiver, RubyNode name) {
        this.receiver = receiver;
        this.name = name;
        // Starting uninitialized means the first execution, with real values, chooses the first
        // specialization.
        this.specialization = UninitializedNode.create(this);
    }

    /**
     * Reports the cost of whatever chain is currently installed, so it changes as the node
     * specializes.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object executeStringCachingHelper(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
        // The arguments are already evaluated, so this path skips the receiver and name children
        // entirely.
        return specialization.executeWithValues(frameValue, receiverValue, nameValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.executeWithFrame(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // Throws UnexpectedResultException carrying the boxed result when the chain yields
        // something other than an Integer.
        return specialization.executeInt(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes hold a root field, so the copied tree is passed through
        // updateRoot to tie its chain to the copy rather than to this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes an Integer, or throws with the original value so a caller can continue on the Object
     * path; for example, Integer 7 gives 7, while a DynamicObject gives an exception whose
     * getResult returns that object.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The constructor is private, so this is the only way to build the node, and it always starts
     * with an uninitialized chain.
     */
    public static ForeignReadStringCachingHelperNode create(RubyNode receiver, RubyNode name) {
        return new ForeignReadStringCachingHelperNodeGen(receiver, name);
    }

    @GeneratedBy(ForeignReadStringCachingHelperNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference through which every specialization reaches the children, nameType and the
         * operation methods; setRoot replaces it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected ForeignReadStringCachingHelperNodeGen root;

        BaseNode(ForeignReadStringCachingHelperNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ForeignReadStringCachingHelperNodeGen) root;
        }

        /**
         * The order receiver, then name, matches the argument order of every execute method.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.receiver, root.name};
        }

        public final Object acceptAndExecute(Frame frameValue, Object receiverValue, Object nameValue) {
            return executeSpecialized((VirtualFrame) frameValue, receiverValue, nameValue);
        }

        /**
         * Each subclass tests its own guard here and passes non-matching values to getNext().
         */
        public abstract Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue);

        /**
         * The default treats the typed receiver as Object and reuses executeSpecialized;
         * subclasses override it to skip the DynamicObject check.
         */
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
            return executeSpecialized(frameValue, receiverValue, nameValue);
        }

        public Object executeWithFrame(VirtualFrame frameValue) {
            // The receiver is evaluated before the name, so any side effects of the two children
            // happen in that order on every path.
            Object receiverValue_ = root.receiver.execute(frameValue);
            Object nameValue_ = executeName(frameValue);
            return executeSpecialized(frameValue, receiverValue_, nameValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            executeWithFrame(frameValue);
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectInteger(executeWithFrame(frameValue));
        }

        /**
         * Chooses a specialization in a fixed order: string-like name, then an implicit integer on
         * a Ruby string, then indexObject. For example, a Ruby string receiver with int name 1
         * gives IndexStringNode when inRange holds and IndexStringOutOfRangeNode otherwise. A
         * non-string receiver with int 1 skips both and reaches indexObject. A non-DynamicObject
         * receiver, or a Ruby string whose name is neither string-like nor an implicit integer,
         * yields null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object receiverValue, Object nameValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (root.isStringLike(nameValue)) {
                    // Each new specialization gets its own conversion node and helper instead of
                    // sharing them with other chain entries.
                    NameToJavaStringNode toJavaStringNode1 = NameToJavaStringNode.create();
                    ForeignReadStringCachedHelperNode nextHelper1 = root.createNextHelper();
                    return CacheStringLikeAndForwardNode.create(root, toJavaStringNode1, nextHelper1);
                } else if (RubyTypesGen.isImplicitInteger(nameValue)) {
                    int nameInt_ = RubyTypesGen.asImplicitInteger(nameValue);
                    // The two checks are complementary, so for a Ruby string receiver with an
                    // implicit-integer name one of them always returns.
                    if (RubyGuards.isRubyString(receiverValue_) && root.inRange(receiverValue_, nameInt_)) {
                        return IndexStringNode.create(root, nameValue);
                    }
                    if (RubyGuards.isRubyString(receiverValue_) && !root.inRange(receiverValue_, nameInt_)) {
                        return IndexStringOutOfRangeNode.create(root, nameValue);
                    }
                }
                if (!RubyGuards.isRubyString(receiverValue_) && !root.isStringLike(nameValue)) {
                    ForeignReadStringCachedHelperNode nextHelper4 = root.createNextHelper();
                    return IndexObjectNode.create(root, nextHelper4);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        // Remembers on first execution whether the name child produces an int, so later runs can ask for it unboxed
        protected final Object executeName(Frame frame) {
            Class<?> nameType = root.nameType;
            try {
                // The unboxed request can throw when the child produces a non-int; the catch below
                // then downgrades nameType to Object.class for good and returns the boxed value.
                if (nameType == int.class) {
                    return root.name.executeInteger((VirtualFrame) frame);
                }
                // On the first call, compiled code is invalidated and the value is read
                // generically; the finally block records the type even if execute throws, in which
                // case it stays Object.class.
                if (nameType == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.name.execute((VirtualFrame) frame);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.nameType = type;
                    }
                }
                return root.name.execute((VirtualFrame) frame);
            } catch (UnexpectedResultException ex) {
                root.nameType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(ForeignReadStringCachingHelperNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ForeignReadStringCachingHelperNodeGen root) {
            // The maximum depth keeps the uninitialized node at the end of the chain, behind
            // specializations numbered 1 to 4 in the order createNext tests them.
            super(root, Integer.MAX_VALUE);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            // Falls back to the base class's uninitialized handling, where a specialization is
            // chosen for these values.
            return uninitialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ForeignReadStringCachingHelperNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ForeignReadStringCachingHelperNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object receiverValue, Object nameValue) {
            // Combines the base merge result with the polymorphic head so that a new case joins
            // the existing chain instead of replacing it.
            return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, receiverValue, nameValue));
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            // Adds no guard of its own; it only forwards to the first real specialization behind
            // it.
            return getNext().executeSpecialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "cacheStringLikeAndForward(VirtualFrame, DynamicObject, Object, NameToJavaStringNode, ForeignReadStringCachedHelperNode)", value = ForeignReadStringCachingHelperNode.class)
    private static final class CacheStringLikeAndForwardNode extends BaseNode {

        /**
         * Both children are passed straight to cacheStringLikeAndForward on every matching call,
         * so their caches persist across executions.
         */
        @Child private NameToJavaStringNode toJavaStringNode;
        @Child private ForeignReadStringCachedHelperNode nextHelper;

        CacheStringLikeAndForwardNode(ForeignReadStringCachingHelperNodeGen root, NameToJavaStringNode toJavaStringNode, ForeignReadStringCachedHelperNode nextHelper) {
            super(root, 1);
            this.toJavaStringNode = toJavaStringNode;
            this.nextHelper = nextHelper;
        }

        /**
         * The receiver is already a DynamicObject here, so only the string-like guard on the name
         * is needed.
         */
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
            if (root.isStringLike(nameValue)) {
                return root.cacheStringLikeAndForward(frameValue, receiverValue, nameValue, toJavaStringNode, nextHelper);
            } else {
                return getNext().executeWithValues(frameValue, receiverValue, nameValue);
            }
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (root.isStringLike(nameValue)) {
                    return root.cacheStringLikeAndForward(frameValue, receiverValue_, nameValue, toJavaStringNode, nextHelper);
                }
            }
            return getNext().executeSpecialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root, NameToJavaStringNode toJavaStringNode, ForeignReadStringCachedHelperNode nextHelper) {
            return new CacheStringLikeAndForwardNode(root, toJavaStringNode, nextHelper);
        }
    }

    @GeneratedBy(methodName = "indexString(DynamicObject, int)", value = ForeignReadStringCachingHelperNode.class)
    private static final class IndexStringNode extends BaseNode {

        /**
         * The concrete class the name had when this node was built; the guards accept only names
         * convertible from that class. isSame compares it, so two index nodes that differ only in
         * this class count as distinct.
         */
        private final Class<?> nameImplicitType;

        IndexStringNode(ForeignReadStringCachingHelperNodeGen root, Object name) {
            super(root, 2);
            this.nameImplicitType = RubyTypesGen.getImplicitIntegerClass(name);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.nameImplicitType == ((IndexStringNode) other).nameImplicitType;
        }

        public Object executeWithFrame(VirtualFrame frameValue) {
            try {
                // The result is an int, so the Object path goes through executeInt and unwraps a
                // non-int result from the exception.
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject receiverValue_;
            try {
                receiverValue_ = root.receiver.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = executeName(frameValue);
                return expectInteger(getNext().executeSpecialized(frameValue, ex.getResult(), nameValue));
            }
            int nameInt_;
            try {
                // The int.class case reads the name unboxed, and any other recorded class goes
                // through executeName and the implicit conversion. Either way, a mismatch lands in
                // the catch below.
                if (nameImplicitType == int.class) {
                    nameInt_ = root.name.executeInteger(frameValue);
                } else {
                    Object nameObject__ = executeName(frameValue);
                    nameInt_ = RubyTypesGen.expectImplicitInteger(nameObject__, nameImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().executeSpecialized(frameValue, receiverValue_, ex.getResult()));
            }
            if (RubyGuards.isRubyString(receiverValue_) && root.inRange(receiverValue_, nameInt_)) {
                return root.indexString(receiverValue_, nameInt_);
            }
            // When the guard fails, the already converted int is boxed and handed on, so the next
            // node sees an Integer rather than the original name object.
            return expectInteger(getNext().executeSpecialized(frameValue, receiverValue_, nameInt_));
        }

        public Object executeWithValues(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
            // Converts with the recorded implicit class; a name of a different class skips this
            // case even if it is numeric.
            if (RubyTypesGen.isImplicitInteger(nameValue, nameImplicitType)) {
                int nameInt = RubyTypesGen.asImplicitInteger(nameValue, nameImplicitType);
                if (RubyGuards.isRubyString(receiverValue) && root.inRange(receiverValue, nameInt)) {
                    return root.indexString(receiverValue, nameInt);
                }
            }
            return getNext().executeWithValues(frameValue, receiverValue, nameValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            if (receiverValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nameValue, nameImplicitType)) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                int nameInt = RubyTypesGen.asImplicitInteger(nameValue, nameImplicitType);
                if (RubyGuards.isRubyString(receiverValue_) && root.inRange(receiverValue_, nameInt)) {
                    return root.indexString(receiverValue_, nameInt);
                }
            }
            return getNext().executeSpecialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root, Object name) {
            return new IndexStringNode(root, name);
        }
    }

    @GeneratedBy(methodName = "indexStringOutOfRange(DynamicObject, int)", value = ForeignReadStringCachingHelperNode.class)
    private static final class IndexStringOutOfRangeNode extends BaseNode {

        private final Class<?> nameImplicitType;

        IndexStringOutOfRangeNode(ForeignReadStringCachingHelperNodeGen root, Object name) {
            super(root, 3);
            this.nameImplicitType = RubyTypesGen.getImplicitIntegerClass(name);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.nameImplicitType == ((IndexStringOutOfRangeNode) other).nameImplicitType;
        }

        public Object executeWithFrame(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject receiverValue_;
            try {
                receiverValue_ = root.receiver.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = executeName(frameValue);
                return expectInteger(getNext().executeSpecialized(frameValue, ex.getResult(), nameValue));
            }
            int nameInt_;
            try {
                if (nameImplicitType == int.class) {
                    nameInt_ = root.name.executeInteger(frameValue);
                } else {
                    Object nameObject__ = executeName(frameValue);
                    nameInt_ = RubyTypesGen.expectImplicitInteger(nameObject__, nameImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().executeSpecialized(frameValue, receiverValue_, ex.getResult()));
            }
            // Same structure as IndexStringNode, with the range test negated so the two nodes
            // never accept the same receiver and index.
            if (RubyGuards.isRubyString(receiverValue_) && !root.inRange(receiverValue_, nameInt_)) {
                return root.indexStringOutOfRange(receiverValue_, nameInt_);
            }
            // The out-of-range call must also yield an int; otherwise expectInteger throws
            // carrying the actual value.
            return expectInteger(getNext().executeSpecialized(frameValue, receiverValue_, nameInt_));
        }

        public Object executeWithValues(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
            if (RubyTypesGen.isImplicitInteger(nameValue, nameImplicitType)) {
                int nameInt = RubyTypesGen.asImplicitInteger(nameValue, nameImplicitType);
                if (RubyGuards.isRubyString(receiverValue) && !root.inRange(receiverValue, nameInt)) {
                    return root.indexStringOutOfRange(receiverValue, nameInt);
                }
            }
            return getNext().executeWithValues(frameValue, receiverValue, nameValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            if (receiverValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nameValue, nameImplicitType)) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                int nameInt = RubyTypesGen.asImplicitInteger(nameValue, nameImplicitType);
                if (RubyGuards.isRubyString(receiverValue_) && !root.inRange(receiverValue_, nameInt)) {
                    return root.indexStringOutOfRange(receiverValue_, nameInt);
                }
            }
            return getNext().executeSpecialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root, Object name) {
            return new IndexStringOutOfRangeNode(root, name);
        }
    }

    @GeneratedBy(methodName = "indexObject(VirtualFrame, DynamicObject, Object, ForeignReadStringCachedHelperNode)", value = ForeignReadStringCachingHelperNode.class)
    private static final class IndexObjectNode extends BaseNode {

        /**
         * Owned by this specialization alone and passed to indexObject on each matching call.
         */
        @Child private ForeignReadStringCachedHelperNode nextHelper;

        IndexObjectNode(ForeignReadStringCachingHelperNodeGen root, ForeignReadStringCachedHelperNode nextHelper) {
            super(root, 4);
            this.nextHelper = nextHelper;
        }

        public Object executeWithValues(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue) {
            // A Ruby string receiver is excluded even when the name is an integer, because the
            // string-index nodes handle that case.
            if (!RubyGuards.isRubyString(receiverValue) && !root.isStringLike(nameValue)) {
                return root.indexObject(frameValue, receiverValue, nameValue, nextHelper);
            }
            return getNext().executeWithValues(frameValue, receiverValue, nameValue);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object receiverValue, Object nameValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                // A non-string receiver with an integer name matches here, since only string-like
                // names are excluded.
                if (!RubyGuards.isRubyString(receiverValue_) && !root.isStringLike(nameValue)) {
                    return root.indexObject(frameValue, receiverValue_, nameValue, nextHelper);
                }
            }
            // A non-matching receiver, or a string-like name, goes to the next node and may lead
            // to another specialization being added.
            return getNext().executeSpecialized(frameValue, receiverValue, nameValue);
        }

        static BaseNode create(ForeignReadStringCachingHelperNodeGen root, ForeignReadStringCachedHelperNode nextHelper) {
            return new IndexObjectNode(root, nextHelper);
        }
    }
}
