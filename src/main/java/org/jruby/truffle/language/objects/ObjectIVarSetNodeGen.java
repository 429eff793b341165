/*
 * Writes a value to a named instance variable of a DynamicObject through a chain of specialization
 * nodes reached from specialization_. The first execution replaces the lone uninitialized entry
 * with whatever createNext builds. That is either a cached entry, which keeps one name and a
 * WriteObjectFieldNode prepared for it, or an uncached entry that accepts any name. Cached entries
 * match by String reference identity and are bounded by getCacheLimit; exceeding the bound sets
 * excludeIvarSetCached_ for good, and merging in the uncached entry discards the cached ones.
 * Whatever ivarSetCached or ivarSetUncached returns becomes the node's result.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ObjectIVarSetNode.class)
@SuppressFBWarnings({ "SA_LOCAL_SELF_COMPARISON" })
public final class ObjectIVarSetNodeGen extends ObjectIVarSetNode implements SpecializedNode {

    // Evaluated by execute0 in this order: object, then name, then value.
    @Child private RubyNode object_;
    @Child private RubyNode name_;
    @Child private RubyNode value_;
    // Compilation-final switch that is set when the cache overflows; while it is true, createNext
    // skips building cached entries entirely.
    @CompilerDirectives.CompilationFinal private boolean excludeIvarSetCached_;
    // Current head of the dispatch chain, replaced as entries are inserted, so every execute
    // method reads it anew on each call.
    @Child private BaseNode_ specialization_;

    private ObjectIVarSetNodeGen(boolean checkName, RubyNode object, RubyNode name, RubyNode value) {
        super(checkName);
        this.object_ = object;
        this.name_ = name;
        this.value_ = value;
        // Before the first write, the chain holds only the uninitialized entry.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeIVarSet(DynamicObject objectValue, String nameValue, Object valueValue) {
        // Bypasses the children, because the caller supplies the already evaluated receiver, name
        // and value.
        return specialization_.execute1(objectValue, nameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Performs the whole write and discards whatever it returns.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Each specialization entry keeps a root back-pointer, so the copied chain is retargeted
        // to the copy; otherwise it would evaluate and write through the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ObjectIVarSetNode create(boolean checkName, RubyNode object, RubyNode name, RubyNode value) {
        return new ObjectIVarSetNodeGen(checkName, object, name, value);
    }

    @GeneratedBy(ObjectIVarSetNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Lets every entry reach the children, the exclude flag, the cache limit and the write
         * helpers on the owning node.
         */
        @CompilerDirectives.CompilationFinal protected ObjectIVarSetNodeGen root;

        BaseNode_(ObjectIVarSetNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ObjectIVarSetNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The machinery receives the three children in evaluation order.
            return new Node[] {
                root.object_,
                root.name_,
                root.value_,
            };
        }

        public final Object acceptAndExecute(Frame frameValue, Object objectValue, Object nameValue, Object valueValue) {
            return execute_(objectValue, nameValue, valueValue);
        }

        public abstract Object execute_(Object objectValue, Object nameValue, Object valueValue);

        public Object execute1(DynamicObject objectValue, String nameValue, Object valueValue) {
            return execute_(objectValue, nameValue, valueValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            Object objectValue_ = root.object_.execute(frameValue);
            Object nameValue_ = root.name_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            // The three values arrive untyped, so each entry repeats its own instanceof checks.
            return execute_(objectValue_, nameValue_, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Only the object and the name are type-checked; the value may be any Object. With a cache
         * limit of 2 and two names already cached, a third name sees countSame return 2, which is
         * not below 2, so the flag is set and the uncached entry is returned. After that, a fourth
         * name goes straight to the uncached entry without any write node being built. Values that
         * are not a DynamicObject and a String return null, meaning no entry takes them.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object objectValue, Object nameValue, Object valueValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                String cachedName1 = nameValue_;
                if (nameValue_ == cachedName1 && !root.excludeIvarSetCached_) {
                    // The write node is built once per cached name from checkName's result, so
                    // later hits on this name skip both steps.
                    WriteObjectFieldNode writeObjectFieldNode1 = root.createWriteFieldNode(root.checkName(cachedName1, objectValue_));
                    SpecializationNode s = IvarSetCachedNode_.create(root, cachedName1, writeObjectFieldNode1);
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                root.excludeIvarSetCached_ = true;
                return IvarSetUncachedNode_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        @SuppressWarnings("unchecked")
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ObjectIVarSetNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ObjectIVarSetNodeGen root) {
            // The maximum index keeps this entry last, where values that match nothing else end
            // up.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue, Object valueValue) {
            // No frame is passed on; the specialization machinery calls createNext with these
            // values to insert a fitting entry.
            return uninitialized(null, objectValue, nameValue, valueValue);
        }

        static BaseNode_ create(ObjectIVarSetNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ObjectIVarSetNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ObjectIVarSetNodeGen root) {
            // Index 0 puts this forwarding entry first once the chain holds several
            // specializations.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue, Object nameValue, Object valueValue) {
            // Merges normally first, then lets polymorphicMerge decide how the chain is
            // rearranged.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, objectValue, nameValue, valueValue));
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue, Object valueValue) {
            return getNext().execute_(objectValue, nameValue, valueValue);
        }

        static BaseNode_ create(ObjectIVarSetNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "ivarSetCached(DynamicObject, String, Object, String, WriteObjectFieldNode)", value = ObjectIVarSetNode.class)
    private static final class IvarSetCachedNode_ extends BaseNode_ {

        /**
         * Matched by identity alone, so an equal but distinct String instance of the same name
         * creates or reaches a different entry.
         */
        private final String cachedName;
        @Child private WriteObjectFieldNode writeObjectFieldNode;

        IvarSetCachedNode_(ObjectIVarSetNodeGen root, String cachedName, WriteObjectFieldNode writeObjectFieldNode) {
            super(root, 1);
            this.cachedName = cachedName;
            this.writeObjectFieldNode = writeObjectFieldNode;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue, Object nameValue, Object valueValue) {
            // The uncached entry covers every name, so the cached entries are removed as it is
            // merged in.
            if (newNode.getClass() == IvarSetUncachedNode_.class) {
                removeSame("Contained by ivarSetUncached(DynamicObject, String, Object)");
            }
            return super.merge(newNode, frameValue, objectValue, nameValue, valueValue);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object objectValue, Object nameValue, Object valueValue) {
            // Tells the machinery that an entry already serves this exact name instance, so no
            // duplicate is built for it.
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                if (nameValue_ == this.cachedName) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(DynamicObject objectValue, String nameValue, Object valueValue) {
            // The argument types are fixed on this path, so only the name identity is checked
            // before the prepared write node is used; any other name continues down the chain.
            if (nameValue == cachedName) {
                return root.ivarSetCached(objectValue, nameValue, valueValue, cachedName, writeObjectFieldNode);
            }
            return getNext().execute1(objectValue, nameValue, valueValue);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue, Object valueValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                if (nameValue_ == cachedName) {
                    return root.ivarSetCached(objectValue_, nameValue_, valueValue, cachedName, writeObjectFieldNode);
                }
            }
            return getNext().execute_(objectValue, nameValue, valueValue);
        }

        static BaseNode_ create(ObjectIVarSetNodeGen root, String cachedName, WriteObjectFieldNode writeObjectFieldNode) {
            return new IvarSetCachedNode_(root, cachedName, writeObjectFieldNode);
        }

    }

    @GeneratedBy(methodName = "ivarSetUncached(DynamicObject, String, Object)", value = ObjectIVarSetNode.class)
    private static final class IvarSetUncachedNode_ extends BaseNode_ {

        IvarSetUncachedNode_(ObjectIVarSetNodeGen root) {
            // Index 2 orders this entry after the cached entries (index 1).
            super(root, 2);
        }

        @Override
        public Object execute1(DynamicObject objectValue, String nameValue, Object valueValue) {
            return root.ivarSetUncached(objectValue, nameValue, valueValue);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue, Object valueValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                // Accepts any name without a prepared write node; non-matching types are passed to
                // the next entry.
                return root.ivarSetUncached(objectValue_, nameValue_, valueValue);
            }
            return getNext().execute_(objectValue, nameValue, valueValue);
        }

        static BaseNode_ create(ObjectIVarSetNodeGen root) {
            return new IvarSetUncachedNode_(root);
        }

    }

}
