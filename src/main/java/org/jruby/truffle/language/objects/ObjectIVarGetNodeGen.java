/*
 * Reads a named instance variable from a DynamicObject by dispatching through a chain of
 * specialization nodes that hangs off specialization_. The chain starts as a single uninitialized
 * entry, and the first call makes createNext build one of two entries: a cached entry, which holds
 * one name plus a ReadObjectFieldNode prepared for it, or an uncached entry that serves every
 * name. Cached entries match names by reference identity, and getCacheLimit caps how many there
 * can be. Reaching the cap sets excludeIvarGetCached_, and adding the uncached entry removes all
 * cached ones. Every entry reaches back to this root for its children and for the read methods it
 * calls.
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

@GeneratedBy(ObjectIVarGetNode.class)
@SuppressFBWarnings({ "SA_LOCAL_SELF_COMPARISON" })
public final class ObjectIVarGetNodeGen extends ObjectIVarGetNode implements SpecializedNode {

    // Child nodes that execute0 evaluates from the frame, object_ before name_.
    @Child private RubyNode object_;
    @Child private RubyNode name_;
    // Once createNext sets this, it stays true, so no further cached entries are built and new
    // names take the uncached path.
    @CompilerDirectives.CompilationFinal private boolean excludeIvarGetCached_;
    // Head of the specialization chain; every execute entry point delegates here, and the chain
    // rewrites this field as entries are added.
    @Child private BaseNode_ specialization_;

    private ObjectIVarGetNodeGen(boolean checkName, RubyNode object, RubyNode name) {
        super(checkName);
        this.object_ = object;
        this.name_ = name;
        // The node starts with only the uninitialized entry, so nothing is specialized before the
        // first execution.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeIVarGet(DynamicObject objectValue, String nameValue) {
        // Entry for callers that already hold a typed object and name, so the children are not
        // evaluated.
        return specialization_.execute1(objectValue, nameValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes still point at the original root, so updateRoot
        // retargets them through setRoot; without it the copy would read the original's children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ObjectIVarGetNode create(boolean checkName, RubyNode object, RubyNode name) {
        return new ObjectIVarGetNodeGen(checkName, object, name);
    }

    @GeneratedBy(ObjectIVarGetNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-pointer shared by every entry, giving access to the children, the exclude flag, the
         * cache limit and the read helpers.
         */
        @CompilerDirectives.CompilationFinal protected ObjectIVarGetNodeGen root;

        BaseNode_(ObjectIVarGetNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ObjectIVarGetNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Handed to the specialization machinery as this node's children, in the same order
            // that execute0 evaluates them.
            return new Node[] {
                root.object_,
                root.name_,
            };
        }

        public final Object acceptAndExecute(Frame frameValue, Object objectValue, Object nameValue) {
            return execute_(objectValue, nameValue);
        }

        public abstract Object execute_(Object objectValue, Object nameValue);

        public Object execute1(DynamicObject objectValue, String nameValue) {
            return execute_(objectValue, nameValue);
        }

        /**
         * The values are dispatched untyped, so each entry must check their types again.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object objectValue_ = root.object_.execute(frameValue);
            Object nameValue_ = root.name_.execute(frameValue);
            return execute_(objectValue_, nameValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Builds an entry for values that no current entry accepted. cachedName1 is the incoming
         * name itself, so the identity test always holds and only the exclude flag decides. With a
         * cache limit of 3 and three names already cached, a fourth distinct name finds countSame
         * at 3, fails the limit test, sets the exclude flag and gets the uncached entry. Values
         * that are not a DynamicObject and a String yield null, meaning no entry accepts them.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object objectValue, Object nameValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                String cachedName1 = nameValue_;
                if (nameValue_ == cachedName1 && !root.excludeIvarGetCached_) {
                    // checkName and the read-node setup run once per cached name here, not again
                    // on later hits.
                    ReadObjectFieldNode readObjectFieldNode1 = root.createReadFieldNode(root.checkName(cachedName1, objectValue_));
                    SpecializationNode s = IvarGetCachedNode_.create(root, cachedName1, readObjectFieldNode1);
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                root.excludeIvarGetCached_ = true;
                return IvarGetUncachedNode_.create(root);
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

    @GeneratedBy(ObjectIVarGetNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ObjectIVarGetNodeGen root) {
            // Index Integer.MAX_VALUE keeps this entry at the end of the chain, as the fallback
            // reached when nothing ahead of it matches.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue) {
            // Hands the values to the specialization machinery, which relies on createNext to
            // choose and insert a new entry; no frame is forwarded.
            return uninitialized(null, objectValue, nameValue);
        }

        static BaseNode_ create(ObjectIVarGetNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ObjectIVarGetNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ObjectIVarGetNodeGen root) {
            // Index 0 places this entry ahead of the cached (1) and uncached (2) entries; it only
            // forwards calls to the rest of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue, Object nameValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, objectValue, nameValue));
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue) {
            return getNext().execute_(objectValue, nameValue);
        }

        static BaseNode_ create(ObjectIVarGetNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "ivarGetCached(DynamicObject, String, String, ReadObjectFieldNode)", value = ObjectIVarGetNode.class)
    private static final class IvarGetCachedNode_ extends BaseNode_ {

        /**
         * Compared with ==, so an equal name held in a different String instance misses this entry
         * and falls through to the next one.
         */
        private final String cachedName;
        @Child private ReadObjectFieldNode readObjectFieldNode;

        IvarGetCachedNode_(ObjectIVarGetNodeGen root, String cachedName, ReadObjectFieldNode readObjectFieldNode) {
            super(root, 1);
            this.cachedName = cachedName;
            this.readObjectFieldNode = readObjectFieldNode;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue, Object nameValue) {
            // The uncached entry handles every name, so all cached entries are dropped before it
            // is merged in.
            if (newNode.getClass() == IvarGetUncachedNode_.class) {
                removeSame("Contained by ivarGetUncached(DynamicObject, String)");
            }
            return super.merge(newNode, frameValue, objectValue, nameValue);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object objectValue, Object nameValue) {
            // Reports an existing entry for the same name instance, so no duplicate cached entry
            // is added for that name.
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                String nameValue_ = (String) nameValue;
                if (nameValue_ == this.cachedName) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(DynamicObject objectValue, String nameValue) {
            // On this typed path the types are already known, so only the name's identity is
            // checked before the prepared read node is used.
            if (nameValue == cachedName) {
                return root.ivarGetCached(objectValue, nameValue, cachedName, readObjectFieldNode);
            }
            return getNext().execute1(objectValue, nameValue);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                if (nameValue_ == cachedName) {
                    return root.ivarGetCached(objectValue_, nameValue_, cachedName, readObjectFieldNode);
                }
            }
            return getNext().execute_(objectValue, nameValue);
        }

        static BaseNode_ create(ObjectIVarGetNodeGen root, String cachedName, ReadObjectFieldNode readObjectFieldNode) {
            return new IvarGetCachedNode_(root, cachedName, readObjectFieldNode);
        }

    }

    @GeneratedBy(methodName = "ivarGetUncached(DynamicObject, String)", value = ObjectIVarGetNode.class)
    private static final class IvarGetUncachedNode_ extends BaseNode_ {

        IvarGetUncachedNode_(ObjectIVarGetNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(DynamicObject objectValue, String nameValue) {
            return root.ivarGetUncached(objectValue, nameValue);
        }

        @Override
        public Object execute_(Object objectValue, Object nameValue) {
            if (objectValue instanceof DynamicObject && nameValue instanceof String) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                String nameValue_ = (String) nameValue;
                // Serves any DynamicObject and String without a prepared read node; values of
                // other types go on down the chain.
                return root.ivarGetUncached(objectValue_, nameValue_);
            }
            return getNext().execute_(objectValue, nameValue);
        }

        static BaseNode_ create(ObjectIVarGetNodeGen root) {
            return new IvarGetUncachedNode_(root);
        }

    }

}
