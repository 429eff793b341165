/*
 * Routes a foreign read of a string-named member on a Ruby object to one of three behaviours:
 * reading an instance variable, calling the method named by the string, or calling the object's []
 * method. The root node owns four child nodes and a cached type for the isIVar child, and all
 * chain nodes share them through their root field. Execution always goes through specialization_,
 * which starts uninitialized; createNext picks a case from the first argument values seen. Each
 * installed case re-checks its guard on every call and passes the unchanged arguments to the next
 * node when it fails.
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
import org.jruby.truffle.language.objects.ReadObjectFieldNode;

@GeneratedBy(ForeignReadStringCachedHelperNode.class)
final class ForeignReadStringCachedHelperNodeGen extends ForeignReadStringCachedHelperNode implements SpecializedNode {

    @Node.Child
    private RubyNode receiver_;
    @Node.Child
    private RubyNode name_;
    @Node.Child
    private RubyNode stringName_;
    @Node.Child
    private RubyNode isIVar_;

    /**
     * Null until the isIVar child has run once through executeIsIVar_; then boolean.class if that
     * value was a Boolean, else Object.class. It also drops to Object.class after a typed boolean
     * read fails. Being compilation-final, compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal
    private Class<?> isIVarType_;
    /**
     * Head of the specialization chain; the chain nodes reach the children only through their root
     * field, so this head is the single dispatch point for every entry method.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ForeignReadStringCachedHelperNodeGen(RubyNode receiver, RubyNode name, RubyNode stringName, RubyNode isIVar) {
        this.receiver_ = receiver;
        this.name_ = name;
        this.stringName_ = stringName;
        this.isIVar_ = isIVar;
        // No case is chosen here: the first call must see real argument values before one can be
        // selected.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Cost is that of the current chain head, so it changes as specializations are installed.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * Typed entry for callers that have already evaluated the arguments; it skips child evaluation
     * and lets installed cases avoid instanceof checks through execute1.
     */
    @Override
    public Object executeStringCachedHelper(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue) {
        return specialization_.execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    /**
     * Entry that evaluates the four children itself, in the order given in execute0.
     */
    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public Node deepCopy() {
        // updateRoot repoints the copied chain at the copy, so copied specialization nodes read
        // the copy's children and isIVarType_ rather than the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ForeignReadStringCachedHelperNode create(RubyNode receiver, RubyNode name, RubyNode stringName, RubyNode isIVar) {
        return new ForeignReadStringCachedHelperNodeGen(receiver, name, stringName, isIVar);
    }

    @GeneratedBy(ForeignReadStringCachedHelperNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Set at construction and reset through setRoot; every argument child and isIVarType_ is
         * reached through it.
         */
        @CompilerDirectives.CompilationFinal protected ForeignReadStringCachedHelperNodeGen root;

        BaseNode_(ForeignReadStringCachedHelperNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ForeignReadStringCachedHelperNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The order here matches arg0 to arg3 in createNext and execute_: receiver, name,
            // stringName, isIVar.
            return new Node[] {root.receiver_, root.name_, root.stringName_, root.isIVar_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue) {
            return execute_((VirtualFrame) frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object receiverValue, Object nameValue, Object stringNameValue, Object isIVarValue);

        /**
         * Default path boxes the typed receiver and boolean and goes through the generic execute_;
         * the three case nodes override it to test their guard without type checks.
         */
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue) {
            return execute_(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Children run in this fixed order on every path, so each is evaluated exactly once
            // per call whichever branch follows.
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            // isIVar is read through executeIsIVar_ rather than directly so the uninitialized and
            // polymorphic nodes record its observed type.
            Object isIVarValue_ = this.executeIsIVar_(frameValue);
            return execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
            return;
        }

        // Picks the specialization matching the given arguments, or null if none applies.
        protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            // Guard shared by all three cases; anything else, such as a non-DynamicObject
            // receiver, makes createNext return null.
            if ((arg0Value instanceof DynamicObject) && (arg3Value instanceof Boolean)) {
                DynamicObject receiverValue = (DynamicObject) arg0Value;
                boolean isIVarValue = (boolean) arg3Value;
                // The instance-variable case is tested first, so a true isIVar wins even when a
                // method with the same name exists. The field reader is built once from stringName
                // (arg2) and kept in the new node.
                if (isIVarValue) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    ReadObjectFieldNode readObjectFieldNode1 = root.createReadObjectFieldNode(arg2Value);
                    return ReadInstanceVariableNode_.create(root, readObjectFieldNode1);
                }
                // The method lookup uses stringName (arg2), not name (arg1), and the same
                // defined-check node from getDefinedNode that CallMethodNode_ uses on each call.
                if ((root.methodDefined((VirtualFrame) frameValue, receiverValue, arg2Value, root.getDefinedNode()))) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CallMethodNode_.create(root);
                }
                // Reached only when isIVar is false and no method named stringName exists, so this
                // selects the [] case only if the receiver defines []. Example: isIVar false, no
                // method "foo", [] defined gives IndexNode_.
                if (!(isIVarValue) && !(root.methodDefined((VirtualFrame) frameValue, receiverValue, arg2Value, root.getDefinedNode())) && (root.methodDefined((VirtualFrame) frameValue, receiverValue, "[]", root.getIndexDefinedNode()))) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return IndexNode_.create(root);
                }
            }
            // Example: isIVar false and the receiver defines neither a method named stringName nor
            // [].
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        // Evaluates the isIVar child, remembering on first use whether it produces a boolean.
        protected final Object executeIsIVar_(Frame frameValue) {
            // Read once into a local so every branch below tests the same value.
            Class<?> isIVarType_ = root.isIVarType_;
            try {
                if (isIVarType_ == boolean.class) {
                    // May throw UnexpectedResultException when the child yields a non-boolean; the
                    // catch below widens the cached type to Object.class for good.
                    return root.isIVar_.executeBoolean((VirtualFrame) frameValue);
                } else if (isIVarType_ == null) {
                    // First evaluation: any compiled code assumed the type was still unknown, so
                    // it is invalidated before isIVarType_ changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.isIVar_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Boolean) {
                            _type = boolean.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.isIVarType_ = _type;
                    }
                } else {
                    // Object.class case: the generic execute is used from now on and no type check
                    // is made.
                    return root.isIVar_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.isIVarType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ForeignReadStringCachedHelperNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ForeignReadStringCachedHelperNodeGen root) {
            // Gets the largest index of any node in this chain; the three cases use 1 to 3 and the
            // polymorphic node 0.
            super(root, Integer.MAX_VALUE);
        }

        public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            // uninitialized chooses a case through createNext, installs it, and runs it with these
            // same arguments.
            return uninitialized(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        static BaseNode_ create(ForeignReadStringCachedHelperNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ForeignReadStringCachedHelperNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ForeignReadStringCachedHelperNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            // The default merge result is wrapped by polymorphicMerge, which keeps this node at
            // the head of a chain of several cases.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value, arg3Value));
        }

        public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            // Holds no guard of its own; all checks happen in the nodes behind it.
            return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        static BaseNode_ create(ForeignReadStringCachedHelperNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "readInstanceVariable(DynamicObject, Object, Object, boolean, ReadObjectFieldNode)", value = ForeignReadStringCachedHelperNode.class)
    private static final class ReadInstanceVariableNode_ extends BaseNode_ {

        @Node.Child
        private ReadObjectFieldNode readObjectFieldNode;

        ReadInstanceVariableNode_(ForeignReadStringCachedHelperNodeGen root, ReadObjectFieldNode readObjectFieldNode) {
            super(root, 1);
            this.readObjectFieldNode = readObjectFieldNode;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject receiverValue_;
            try {
                // Asks for a DynamicObject directly. On a mismatch the remaining children are
                // still evaluated, so each runs once, and the boxed values go down the chain.
                receiverValue_ = root.receiver_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object nameValue = root.name_.execute(frameValue);
                Object stringNameValue = root.stringName_.execute(frameValue);
                Object isIVarValue = this.executeIsIVar_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                // Read as a boolean directly, not through executeIsIVar_, because this case
                // already needs a boolean; any other value goes down the chain boxed.
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult());
            }
            if (isIVarValue_) {
                return root.readInstanceVariable(receiverValue_, nameValue_, stringNameValue_, isIVarValue_, readObjectFieldNode);
            }
            // isIVar false: another case, or the uninitialized node, handles it.
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue) {
            // Same guard as execute_, without instanceof checks, because the caller already
            // supplied typed values.
            if (isIVarValue) {
                return root.readInstanceVariable(receiverValue, nameValue, stringNameValue, isIVarValue, readObjectFieldNode);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
        }

        public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            // The generic path re-checks the types that createNext required before testing isIVar.
            if ((arg0Value instanceof DynamicObject) && (arg3Value instanceof Boolean)) {
                DynamicObject receiverValue = (DynamicObject) arg0Value;
                boolean isIVarValue = (boolean) arg3Value;
                if (isIVarValue) {
                    return root.readInstanceVariable(receiverValue, arg1Value, arg2Value, isIVarValue, readObjectFieldNode);
                }
            }
            return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        static BaseNode_ create(ForeignReadStringCachedHelperNodeGen root, ReadObjectFieldNode readObjectFieldNode) {
            return new ReadInstanceVariableNode_(root, readObjectFieldNode);
        }

    }

    @GeneratedBy(methodName = "callMethod(VirtualFrame, DynamicObject, Object, Object, boolean)", value = ForeignReadStringCachedHelperNode.class)
    private static final class CallMethodNode_ extends BaseNode_ {

        CallMethodNode_(ForeignReadStringCachedHelperNodeGen root) {
            super(root, 2);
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
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult());
            }
            // The method lookup runs again on every call, so when the receiver stops defining the
            // method the call falls to the next node instead of being made.
            if (!(isIVarValue_) && (root.methodDefined(frameValue, receiverValue_, stringNameValue_, root.getDefinedNode()))) {
                return root.callMethod(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
            }
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue) {
            // Both conditions from createNext are re-checked here: isIVar false and a method named
            // stringName defined.
            if (!(isIVarValue) && (root.methodDefined(frameValue, receiverValue, stringNameValue, root.getDefinedNode()))) {
                return root.callMethod(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
        }

        public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            if ((arg0Value instanceof DynamicObject) && (arg3Value instanceof Boolean)) {
                DynamicObject receiverValue = (DynamicObject) arg0Value;
                boolean isIVarValue = (boolean) arg3Value;
                // Uses arg2, the string name, for the lookup while arg1 is passed through to
                // callMethod unchanged.
                if (!(isIVarValue) && (root.methodDefined(frameValue, receiverValue, arg2Value, root.getDefinedNode()))) {
                    return root.callMethod(frameValue, receiverValue, arg1Value, arg2Value, isIVarValue);
                }
            }
            return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        static BaseNode_ create(ForeignReadStringCachedHelperNodeGen root) {
            return new CallMethodNode_(root);
        }

    }

    @GeneratedBy(methodName = "index(VirtualFrame, DynamicObject, Object, Object, boolean)", value = ForeignReadStringCachedHelperNode.class)
    private static final class IndexNode_ extends BaseNode_ {

        IndexNode_(ForeignReadStringCachedHelperNodeGen root) {
            super(root, 3);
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
                return getNext().execute_(frameValue, ex.getResult(), nameValue, stringNameValue, isIVarValue);
            }
            Object nameValue_ = root.name_.execute(frameValue);
            Object stringNameValue_ = root.stringName_.execute(frameValue);
            boolean isIVarValue_;
            try {
                isIVarValue_ = root.isIVar_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, ex.getResult());
            }
            // Up to two lookups per call: the named method must be absent and [] present. Example:
            // isIVar false, no method "foo", [] defined calls index; if "foo" is later defined,
            // the call goes to the next node.
            if (!(isIVarValue_) && !(root.methodDefined(frameValue, receiverValue_, stringNameValue_, root.getDefinedNode())) && (root.methodDefined(frameValue, receiverValue_, "[]", root.getIndexDefinedNode()))) {
                return root.index(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
            }
            return getNext().execute_(frameValue, receiverValue_, nameValue_, stringNameValue_, isIVarValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject receiverValue, Object nameValue, Object stringNameValue, boolean isIVarValue) {
            // Same three conditions as execute0, tested on already-typed arguments.
            if (!(isIVarValue) && !(root.methodDefined(frameValue, receiverValue, stringNameValue, root.getDefinedNode())) && (root.methodDefined(frameValue, receiverValue, "[]", root.getIndexDefinedNode()))) {
                return root.index(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
            }
            return getNext().execute1(frameValue, receiverValue, nameValue, stringNameValue, isIVarValue);
        }

        public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
            if ((arg0Value instanceof DynamicObject) && (arg3Value instanceof Boolean)) {
                DynamicObject receiverValue = (DynamicObject) arg0Value;
                boolean isIVarValue = (boolean) arg3Value;
                // The "[]" lookup uses getIndexDefinedNode, a node separate from the one used for
                // the named method.
                if (!(isIVarValue) && !(root.methodDefined(frameValue, receiverValue, arg2Value, root.getDefinedNode())) && (root.methodDefined(frameValue, receiverValue, "[]", root.getIndexDefinedNode()))) {
                    return root.index(frameValue, receiverValue, arg1Value, arg2Value, isIVarValue);
                }
            }
            return getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value, arg3Value);
        }

        static BaseNode_ create(ForeignReadStringCachedHelperNodeGen root) {
            return new IndexNode_(root);
        }

    }

}
