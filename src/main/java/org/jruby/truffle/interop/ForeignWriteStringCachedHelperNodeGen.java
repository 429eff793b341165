/*
 * Writes a value into a Ruby object under a string name, choosing per call site between a direct
 * field write, a call to a derived write method, or a call of "[]=", and caching that choice in a
 * chain of specialization entries. The root owns five child nodes: receiver, name, stringName, the
 * instance-variable flag, and value. execute evaluates all five itself, while
 * executeStringCachedHelper receives them already evaluated. The chain starts with an
 * uninitialized entry whose createNext picks a case from the first values seen. Each cached entry
 * rechecks its guard and hands values it cannot take to the next entry. isIVarType_ records
 * whether the flag child can be read as a primitive boolean.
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

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;

/**
 * Root node that owns the children and the head of the specialization chain; every execute method
 * forwards to specialization_, which the SpecializationNode machinery rewrites as new cases
 * appear.
 */
@GeneratedBy(ForeignWriteStringCachedHelperNode.class)
final class ForeignWriteStringCachedHelperNodeGen extends ForeignWriteStringCachedHelperNode implements SpecializedNode {

    @Child private RubyNode receiver_;
    @Child private RubyNode name_;
    @Child private RubyNode stringName_;
    @Child private RubyNode isIVar_;
    @Child private RubyNode value_;
    /**
     * Null until the flag child first runs. It then becomes boolean.class if that first value was
     * a Boolean, or Object.class otherwise. It can move from boolean.class to Object.class but
     * never back, and being CompilationFinal it is a constant to compiled code.
     */
    @CompilerDirectives.CompilationFinal private Class<?> isIVarType_;
    /**
     * Head of the chain. It starts as UninitializedNode_, and every execution path enters through
     * it.
     */
    @Child private BaseNode_ specialization_;

    private ForeignWriteStringCachedHelperNodeGen(RubyNode receiver, RubyNode name, RubyNode stringName, RubyNode isIVar, RubyNode value) {
        super();
        this.receiver_ = receiver;
        this.name_ = name;
        this.stringName_ = stringName;
        this.isIVar_ = isIVar;
        this.value_ = value;
        // The children are stored before the first entry is created, because entries read them
        // through this root.
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        // Cost follows the current chain head, so it changes as the chain specializes.
        return specialization_.getNodeCost();
    }

    /**
     * Entry point for callers that already hold evaluated arguments, so no child runs. The typed
     * receiver and primitive flag go to execute1, so typed entries can skip instanceof checks.
     */
    public Object executeStringCachedHelper(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue, Object valueValue) {
        return specialization_.execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    /**
     * Performs the full write and drops the result; there is no cheaper void path.
     */
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the root field of each entry in the copied chain, through setRoot,
        // at the new copy; otherwise the copied entries would read the children of the node they
        // were copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ForeignWriteStringCachedHelperNode create(RubyNode receiver, RubyNode name, RubyNode stringName, RubyNode isIVar, RubyNode value) {
        return new ForeignWriteStringCachedHelperNodeGen(receiver, name, stringName, isIVar, value);
    }

    /**
     * Shared behavior of every chain entry: evaluating the children, Object-typed dispatch,
     * building the next entry, and reading the flag child through its type cache.
     */
    @GeneratedBy(ForeignWriteStringCachedHelperNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back reference used to reach the children, isIVarType_ and the helper methods such as
         * methodDefined and writeInstanceVariable.
         */
        @CompilerDirectives.CompilationFinal protected ForeignWriteStringCachedHelperNodeGen root;

        /**
         * The index is passed to the SpecializationNode base. The entries use MAX_VALUE for
         * uninitialized, 0 for polymorphic, 1 for the field write, 2 for the method call and 3 for
         * the index call.
         */
        BaseNode_(ForeignWriteStringCachedHelperNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ForeignWriteStringCachedHelperNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Listed in the same order in which execute0 evaluates them.
            return new Node[] { root.receiver_, root.name_, root.stringName_, root.isIVar_, root.value_ };
        }

        public final Object acceptAndExecute(Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            // The base supplies a plain Frame; every path here works with a VirtualFrame, so it is
            // cast once.
            return execute_((VirtualFrame) frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        /**
         * Object-typed dispatch that every entry implements; an entry whose guard fails passes the
         * same values on to getNext().
         */
        public abstract Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue);

        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue, Object valueValue) {
            // By default the typed arguments are widened and checked again in execute_; cached
            // entries override this to use the types directly.
            return execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Each child is evaluated exactly once, in a fixed order, before any dispatch, so
            // their side effects happen in the same order whichever entry handles the call. Only
            // the flag goes through executeIsIVar_, to use the type cache.
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            Object isIVarValue_ = this.executeIsIVar_(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Same work as execute0; the result is discarded.
            execute0(frameValue);
        }

        /**
         * Chooses the entry to add for values no existing entry handled. The receiver must be a
         * DynamicObject and the flag a Boolean, or null is returned. A true flag gives a
         * field-write entry. A false flag gives a method-call entry if the write method is
         * defined, otherwise an index entry if "[]=" is defined, and null when neither applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (isIVarValue_) {
                        // Compiled code is invalidated before a new entry is built, since the
                        // chain is about to change.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // The field node is built once, from this call's stringName, and is then
                        // owned by the new entry.
                        WriteObjectFieldNode writeObjectFieldNode1 = root.createWriteObjectFieldNode(stringNameValue);
                        return WriteInstanceVariableNode_.create(root, writeObjectFieldNode1);
                    }
                    {
                        String writeMethodName2 = root.createWriteMethodName(stringNameValue);
                        // The methodDefined lookup runs before any invalidation, so it happens
                        // even when no entry ends up being built.
                        if (root.not(isIVarValue_) && root.methodDefined((VirtualFrame) frameValue, receiverValue_, writeMethodName2, root.getDefinedNode())) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            SpecializationNode s = CallMethodNode_.create(root, writeMethodName2);
                            // Three or more matching method-call entries already in the chain
                            // block a fourth. Control then falls to the index block, whose guard
                            // needs this same write method to be missing.
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                    }
                    {
                        String writeMethodName3 = root.createWriteMethodName(stringNameValue);
                        // The index case needs all three facts: the flag is false, the write
                        // method of the current name is missing, and "[]=" is defined, which is
                        // checked through a separate defined node.
                        if (!isIVarValue_ && !root.methodDefined((VirtualFrame) frameValue, receiverValue_, writeMethodName3, root.getDefinedNode()) && root.methodDefined((VirtualFrame) frameValue, receiverValue_, "[]=", root.getIndexDefinedNode())) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            SpecializationNode s = IndexNode_.create(root, writeMethodName3);
                            if (countSame(s) < 3) {
                                return s;
                            }
                        }
                    }
                }
            }
            // No case applies. What follows is left to the SpecializationNode base.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // The entry placed at the chain head when the base turns the chain polymorphic.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Example: the first call yields Boolean.TRUE, so the cache becomes boolean.class and
         * later calls use executeBoolean. If a later call yields something else, executeBoolean
         * throws UnexpectedResultException carrying that value. The cache drops to Object.class
         * and the value is returned unchanged.
         */
        protected final Object executeIsIVar_(Frame frameValue) {
            Class<?> isIVarType_ = root.isIVarType_;
            try {
                if (isIVarType_ == boolean.class) {
                    return root.isIVar_.executeBoolean((VirtualFrame) frameValue);
                } else if (isIVarType_ == null) {
                    // On the first run the cache is still empty; compiled code is invalidated
                    // because the cached type is about to be set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.isIVar_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) type = boolean.class; else type = Object.class;
                        return value;
                    } finally {
                        // This runs in a finally block, so the cache is set even if the child
                        // throws. In that case it keeps its starting value, Object.class.
                        root.isIVarType_ = type;
                    }
                } else {
                    // Once the cache is Object.class, the flag is always read generically.
                    return root.isIVar_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.isIVarType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    /**
     * Placeholder at the end of the chain. It holds no case of its own and passes the evaluated
     * values to the base's uninitialized handling, which consults createNext.
     */
    @GeneratedBy(ForeignWriteStringCachedHelperNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ForeignWriteStringCachedHelperNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            return uninitialized(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachedHelperNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    /**
     * Head of a polymorphic chain. It carries no guard and forwards every call down the chain.
     */
    @GeneratedBy(ForeignWriteStringCachedHelperNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ForeignWriteStringCachedHelperNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            // The base merge result is wrapped with polymorphicMerge, so the chain keeps this head
            // after a new entry joins.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            return getNext().execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachedHelperNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    /**
     * Cached case for a true flag. It writes through a field node made from the stringName seen
     * when this entry was created, and its guard checks only the receiver type and the flag.
     */
    @GeneratedBy(methodName = "writeInstanceVariable(DynamicObject, Object, Object, boolean, Object, WriteObjectFieldNode)", value = ForeignWriteStringCachedHelperNode.class)
    private static final class WriteInstanceVariableNode_ extends BaseNode_ {

        /**
         * Held as a child so that the field node is adopted into the tree along with this entry.
         */
        @Child private WriteObjectFieldNode writeObjectFieldNode;

        WriteInstanceVariableNode_(ForeignWriteStringCachedHelperNodeGen root, WriteObjectFieldNode writeObjectFieldNode) {
            super(root, 1);
            this.writeObjectFieldNode = writeObjectFieldNode;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject receiverValue_;
            try {
                receiverValue_ = root.receiver_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = root.name_.execute(frameValue);
                Object stringNameValue = root.stringName_.execute(frameValue);
                Object isIVarValue = this.executeIsIVar_(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue, valueValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                // name and stringName were already read, so only value is left to evaluate before
                // handing off.
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            if (isIVarValue_) {
                return root.writeInstanceVariable(receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_, writeObjectFieldNode);
            }
            // A false flag is never handled here, so the typed values go to the next entry
            // unchanged.
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue, Object valueValue) {
            // Typed path: no instanceof checks are needed. A false flag stays on the typed path
            // through the next entry's execute1.
            if (isIVarValue) {
                return root.writeInstanceVariable(receiverValue, nameValue, stringNameValue, isIVarValue, valueValue, writeObjectFieldNode);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            // Reached with generic values, so both types are checked before the flag is tested.
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (isIVarValue_) {
                        return root.writeInstanceVariable(receiverValue_, nameValue, stringNameValue, isIVarValue_, valueValue, writeObjectFieldNode);
                    }
                }
            }
            return getNext().execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachedHelperNodeGen root, WriteObjectFieldNode writeObjectFieldNode) {
            return new WriteInstanceVariableNode_(root, writeObjectFieldNode);
        }

    }
    /**
     * Cached case for a false flag when the receiver defines the write method. The call is made
     * with the method name stored in this entry.
     */
    @GeneratedBy(methodName = "callMethod(VirtualFrame, DynamicObject, Object, Object, boolean, Object, String)", value = ForeignWriteStringCachedHelperNode.class)
    private static final class CallMethodNode_ extends BaseNode_ {

        /**
         * The write method name comes from the stringName value seen when this entry was created.
         * Its guard checks the name derived from the current call, not this cached one.
         */
        private final String writeMethodName;

        CallMethodNode_(ForeignWriteStringCachedHelperNodeGen root, String writeMethodName) {
            super(root, 2);
            this.writeMethodName = writeMethodName;
        }

        /**
         * Returns true when the given values satisfy this entry's guard, with the write method
         * name recomputed from stringNameValue; the other node is not examined.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (root.not(isIVarValue_) && root.methodDefined((VirtualFrame) frameValue, receiverValue_, root.createWriteMethodName(stringNameValue), root.getDefinedNode())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject receiverValue_;
            try {
                // Same speculative reads and fallbacks as the field-write entry. A
                // non-DynamicObject receiver or a non-boolean flag sends all values down the
                // chain.
                receiverValue_ = root.receiver_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = root.name_.execute(frameValue);
                Object stringNameValue = root.stringName_.execute(frameValue);
                Object isIVarValue = this.executeIsIVar_(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue, valueValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            // The method check runs on every call, so an entry applies only while the receiver
            // defines the write method of the current name.
            if (root.not(isIVarValue_) && root.methodDefined(frameValue, receiverValue_, root.createWriteMethodName(stringNameValue_), root.getDefinedNode())) {
                return root.callMethod(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_, writeMethodName);
            }
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue, Object valueValue) {
            // Typed path for callers with evaluated arguments. The same guard is evaluated, with
            // no type checks, and on failure the call stays on the typed path through execute1.
            if (root.not(isIVarValue) && root.methodDefined(frameValue, receiverValue, root.createWriteMethodName(stringNameValue), root.getDefinedNode())) {
                return root.callMethod(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue, writeMethodName);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            // Generic path: the receiver type and the flag type are checked before the same guard
            // as execute0.
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (root.not(isIVarValue_) && root.methodDefined(frameValue, receiverValue_, root.createWriteMethodName(stringNameValue), root.getDefinedNode())) {
                        return root.callMethod(frameValue, receiverValue_, nameValue, stringNameValue, isIVarValue_, valueValue, writeMethodName);
                    }
                }
            }
            return getNext().execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachedHelperNodeGen root, String writeMethodName) {
            return new CallMethodNode_(root, writeMethodName);
        }

    }
    /**
     * Cached case for a false flag when the receiver lacks the write method but defines "[]=". It
     * calls index with the name stored in this entry.
     */
    @GeneratedBy(methodName = "index(VirtualFrame, DynamicObject, Object, Object, boolean, Object, String)", value = ForeignWriteStringCachedHelperNode.class)
    private static final class IndexNode_ extends BaseNode_ {

        /**
         * The write method name seen when this entry was created. The guard requires the absence
         * of the current name's write method, not of this one.
         */
        private final String writeMethodName;

        IndexNode_(ForeignWriteStringCachedHelperNodeGen root, String writeMethodName) {
            super(root, 3);
            this.writeMethodName = writeMethodName;
        }

        /**
         * Returns true when the given values pass the three-part index guard, recomputed from
         * stringNameValue; the other node is not examined.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (!isIVarValue_ && !root.methodDefined((VirtualFrame) frameValue, receiverValue_, root.createWriteMethodName(stringNameValue), root.getDefinedNode()) && root.methodDefined((VirtualFrame) frameValue, receiverValue_, "[]=", root.getIndexDefinedNode())) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject receiverValue_;
            try {
                // The receiver is read as DynamicObject and then the flag as boolean; either
                // mismatch sends generically evaluated values down the chain.
                receiverValue_ = root.receiver_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = root.name_.execute(frameValue);
                Object stringNameValue = root.stringName_.execute(frameValue);
                Object isIVarValue = this.executeIsIVar_(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue, valueValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            // Three conditions are needed: the flag is false, the current name's write method is
            // missing, and "[]=" is present. If any of them fails, the call goes to the next entry.
            if (!isIVarValue_ && !root.methodDefined(frameValue, receiverValue_, root.createWriteMethodName(stringNameValue_), root.getDefinedNode()) && root.methodDefined(frameValue, receiverValue_, "[]=", root.getIndexDefinedNode())) {
                return root.index(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_, writeMethodName);
            }
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_, valueValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue, Object valueValue) {
            // Typed form of the same three-part guard; on failure the typed values go to the next
            // entry's execute1.
            if (!isIVarValue && !root.methodDefined(frameValue, receiverValue, root.createWriteMethodName(stringNameValue), root.getDefinedNode()) && root.methodDefined(frameValue, receiverValue, "[]=", root.getIndexDefinedNode())) {
                return root.index(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue, writeMethodName);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue, Object valueValue) {
            // Both types are checked before the guard, so receivers that are not DynamicObject and
            // flags that are not Boolean always pass to the next entry.
            if (receiverValue instanceof DynamicObject) {
                DynamicObject receiverValue_ = (DynamicObject) receiverValue;
                if (isIVarValue instanceof Boolean) {
                    boolean isIVarValue_ = (boolean) isIVarValue;
                    if (!isIVarValue_ && !root.methodDefined(frameValue, receiverValue_, root.createWriteMethodName(stringNameValue), root.getDefinedNode()) && root.methodDefined(frameValue, receiverValue_, "[]=", root.getIndexDefinedNode())) {
                        return root.index(frameValue, receiverValue_, nameValue, stringNameValue, isIVarValue_, valueValue, writeMethodName);
                    }
                }
            }
            return getNext().execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue, valueValue);
        }

        static BaseNode_ create(ForeignWriteStringCachedHelperNodeGen root, String writeMethodName) {
            return new IndexNode_(root, writeMethodName);
        }

    }
}
