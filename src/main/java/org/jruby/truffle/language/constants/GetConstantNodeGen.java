/*
 * Reads a constant through a self-rewriting chain of case nodes. The root either evaluates its
 * module, name and constant children or takes those values directly through executeGetConstant,
 * then hands them to the chain head held in specialization_. The chain starts as
 * UninitializedNode_, and createNext picks a case from the runtime values: a resolved constant, an
 * autoload constant, or a missing constant handled per cached name or uncached. Each case node
 * tests its own guards and otherwise passes the same values to getNext(). The number of cached
 * missing-name entries is bounded by getCacheLimit(), with the uncached case used beyond that.
 */
package org.jruby.truffle.language.constants;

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
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.RubyContext;

@GeneratedBy(GetConstantNode.class)
@SuppressWarnings("unused")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class GetConstantNodeGen extends GetConstantNode implements SpecializedNode {

    /**
     * Child nodes evaluated by execute0, in the order module, name, constant; getSuppliedChildren
     * returns them in that same order.
     */
    @Child private RubyNode module_;
    @Child private RubyNode name_;
    @Child private RubyNode constant_;

    /**
     * Head of the specialization chain; every execute path goes through it, so replacing it
     * changes how all later calls are dispatched.
     */
    @Child private BaseNode_ specialization_;

    private GetConstantNodeGen(RubyContext context, SourceSection sourceSection, RestartableReadConstantNode readConstantNode, RubyNode module, RubyNode name, RubyNode constant) {
        super(context, sourceSection, readConstantNode);
        this.module_ = module;
        this.name_ = name;
        this.constant_ = constant;
        // Starting uninitialized means the first execution decides which case applies, rather than
        // the constructor guessing.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is reported from the current chain head, so it reflects how far the node has
        // specialized.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeGetConstant(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
        // Entry for callers that already hold the three values; no child is evaluated here.
        return specialization_.execute1(frameValue, moduleValue, nameValue, constantValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The whole lookup still runs, including any autoload or missing-constant handling; only
        // the result is dropped.
        specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain nodes still point at the original root until updateRoot calls setRoot
        // on them; without this a copy would read the original's children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static GetConstantNode create(RubyContext context, SourceSection sourceSection, RestartableReadConstantNode readConstantNode, RubyNode module, RubyNode name, RubyNode constant) {
        return new GetConstantNodeGen(context, sourceSection, readConstantNode, module, name, constant);
    }

    @GeneratedBy(GetConstantNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach its children and helper methods;
         * reassigned only through setRoot after a deep copy.
         */
        @CompilerDirectives.CompilationFinal protected GetConstantNodeGen root;

        BaseNode_(GetConstantNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (GetConstantNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.module_, root.name_, root.constant_};
        }

        /**
         * Casts the frame to VirtualFrame, so a frame of any other kind fails here with a
         * ClassCastException.
         */
        public final Object acceptAndExecute(Frame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            return execute_((VirtualFrame) frameValue, moduleValue, nameValue, constantValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue);

        /**
         * Default typed entry just widens to execute_; case nodes override it to skip the
         * instanceof checks on name and constant.
         */
        public Object execute1(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
            return execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Children run in a fixed order before any guard is tested, so their side effects
            // happen even if no case then applies.
            Object moduleValue_ = this.root.module_.execute(frameValue);
            Object nameValue_ = this.root.name_.execute(frameValue);
            Object constantValue_ = this.root.constant_.execute(frameValue);
            return execute_(frameValue, moduleValue_, nameValue_, constantValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Picks the case for values no installed node accepted. Example: a DynamicObject module,
         * name "Foo" and a RubyConstant whose isAutoload() is false give GetConstantNode_; if
         * isAutoload() is true, AutoloadConstantNode_ is built instead. A null constant leads to
         * the missing-constant cases. Null is returned when the module is not a DynamicObject or
         * the name is not a String.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                String nameValue_ = (String) nameValue;
                if (constantValue instanceof RubyConstant) {
                    RubyConstant constantValue_ = (RubyConstant) constantValue;
                    if (constantValue_ != null && ((!constantValue_.isAutoload()))) {
                        return GetConstantNode_.create(this.root);
                    }
                    if (constantValue_ != null && (constantValue_.isAutoload())) {
                        // The autoload case gets its own RequireNode and its own copy of the read
                        // node, so each autoload entry owns separate children.
                        RequireNode requireNode = this.root.createRequireNode();
                        RestartableReadConstantNode readConstantNode = this.root.deepCopyReadConstantNode();
                        return AutoloadConstantNode_.create(this.root, requireNode, readConstantNode);
                    }
                }
                // The incoming name becomes the cached key, so the guard below compares the name
                // against itself at creation time.
                String cachedName = nameValue_;
                // A fresh profile for each cached entry; the same instance is kept by the entry
                // and passed to both guardName and missingConstantCached.
                ConditionProfile sameNameProfile = ConditionProfile.createBinaryProfile();
                if (constantValue == null && (this.root.guardName(nameValue_, cachedName, sameNameProfile))) {
                    boolean isValidConstantName = this.root.isValidConstantName(nameValue_);
                    DynamicObject symbolName = this.root.getSymbol(nameValue_);
                    SpecializationNode s = MissingConstantCachedNode_.create(this.root, cachedName, isValidConstantName, symbolName, sameNameProfile);
                    // Once countSame(s) reaches getCacheLimit(), the cached entry is discarded and
                    // control falls to the uncached case below. For example, with a limit of 2 and
                    // a count of 2, the uncached node is returned.
                    if (countSame(s) < this.root.getCacheLimit()) {
                        return s;
                    }
                }
                // Covers a null constant whose name check failed or whose cache was full; the
                // uncached node accepts any String name.
                if (constantValue == null) {
                    return MissingConstantUncachedNode_.create(this.root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Factory for the polymorphic head, which holds no state beyond its root.
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) this.next;
        }

    }

    @GeneratedBy(GetConstantNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(GetConstantNodeGen root) {
            // Index Integer.MAX_VALUE is the highest in this chain; the case nodes use 1 to 4 and
            // the polymorphic node uses 0.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            // Passes the values to the inherited uninitialized routine, which consults createNext
            // to choose a case and rewrite the chain.
            return uninitialized(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(GetConstantNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(GetConstantNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            // Applies the default merge first, then lets polymorphicMerge combine its result with
            // the new node.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, constantValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            // Holds no guard of its own and only forwards to the next node in the chain.
            return getNext().execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "getConstant(DynamicObject, String, RubyConstant)", value = GetConstantNode.class)
    private static final class GetConstantNode_ extends BaseNode_ {

        GetConstantNode_(GetConstantNodeGen root) {
            // Index 1 for the resolved-constant case; the autoload, cached-missing and
            // uncached-missing cases use 2, 3 and 4.
            super(root, 1);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
            // Name and constant are already typed on this path, so only the module type and the
            // constant state are checked.
            if ((moduleValue instanceof DynamicObject)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                if (constantValue != null && ((!constantValue.isAutoload()))) {
                    // Taken only when the constant is present and not marked for autoload; any
                    // other values continue down the chain.
                    return this.root.getConstant(moduleValue_, nameValue, constantValue);
                }
            }
            return getNext().execute1(frameValue, moduleValue, nameValue, constantValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            // Untyped path: repeats the same guards after checking all three types, then delegates
            // to getConstant.
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String) && (constantValue instanceof RubyConstant)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                String nameValue_ = (String) nameValue;
                RubyConstant constantValue_ = (RubyConstant) constantValue;
                if (constantValue_ != null && ((!constantValue_.isAutoload()))) {
                    return this.root.getConstant(moduleValue_, nameValue_, constantValue_);
                }
            }
            return getNext().execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root) {
            return new GetConstantNode_(root);
        }

    }

    @GeneratedBy(methodName = "autoloadConstant(VirtualFrame, DynamicObject, String, RubyConstant, RequireNode, RestartableReadConstantNode)", value = GetConstantNode.class)
    private static final class AutoloadConstantNode_ extends BaseNode_ {

        /**
         * Per-entry children created by createNext; autoloadConstant receives them on every call,
         * so they persist across executions.
         */
        @Child private RequireNode requireNode;
        @Child private RestartableReadConstantNode readConstantNode;

        AutoloadConstantNode_(GetConstantNodeGen root, RequireNode requireNode, RestartableReadConstantNode readConstantNode) {
            super(root, 2);
            this.requireNode = requireNode;
            this.readConstantNode = readConstantNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
            if ((moduleValue instanceof DynamicObject)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                // Only constants still flagged for autoload take this path; a resolved constant
                // goes to the next node.
                if (constantValue != null && (constantValue.isAutoload())) {
                    return this.root.autoloadConstant(frameValue, moduleValue_, nameValue, constantValue, this.requireNode, this.readConstantNode);
                }
            }
            return getNext().execute1(frameValue, moduleValue, nameValue, constantValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String) && (constantValue instanceof RubyConstant)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                String nameValue_ = (String) nameValue;
                RubyConstant constantValue_ = (RubyConstant) constantValue;
                if (constantValue_ != null && (constantValue_.isAutoload())) {
                    return this.root.autoloadConstant(frameValue, moduleValue_, nameValue_, constantValue_, this.requireNode, this.readConstantNode);
                }
            }
            return getNext().execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root, RequireNode requireNode, RestartableReadConstantNode readConstantNode) {
            return new AutoloadConstantNode_(root, requireNode, readConstantNode);
        }

    }

    @GeneratedBy(methodName = "missingConstantCached(VirtualFrame, DynamicObject, String, Object, String, boolean, DynamicObject, ConditionProfile)", value = GetConstantNode.class)
    private static final class MissingConstantCachedNode_ extends BaseNode_ {

        /**
         * Values fixed when the entry is created: cachedName is the key, while the validity flag
         * and symbol are computed once from that name rather than on each call.
         */
        private final String cachedName;
        private final boolean isValidConstantName;
        private final DynamicObject symbolName;
        private final ConditionProfile sameNameProfile;

        MissingConstantCachedNode_(GetConstantNodeGen root, String cachedName, boolean isValidConstantName, DynamicObject symbolName, ConditionProfile sameNameProfile) {
            super(root, 3);
            this.cachedName = cachedName;
            this.isValidConstantName = isValidConstantName;
            this.symbolName = symbolName;
            this.sameNameProfile = sameNameProfile;
        }

        /**
         * Applies the same guards as execute_: a DynamicObject module, a String name, a null
         * constant, and guardName matching cachedName.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                String nameValue_ = (String) nameValue;
                if (constantValue == null && (this.root.guardName(nameValue_, cachedName, sameNameProfile))) {
                        return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
            if ((moduleValue instanceof DynamicObject)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                // Matches only a missing constant whose name passes guardName against this entry's
                // cachedName; other names fall through to later entries.
                if (constantValue == null && (this.root.guardName(nameValue, cachedName, sameNameProfile))) {
                        // The precomputed flag, symbol and profile are passed along, so this path
                        // does not compute them again.
                        return this.root.missingConstantCached(frameValue, moduleValue_, nameValue, constantValue, cachedName, isValidConstantName, symbolName, sameNameProfile);
                }
            }
            return getNext().execute1(frameValue, moduleValue, nameValue, constantValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                String nameValue_ = (String) nameValue;
                if (constantValue == null && (this.root.guardName(nameValue_, cachedName, sameNameProfile))) {
                        return this.root.missingConstantCached(frameValue, moduleValue_, nameValue_, constantValue, cachedName, isValidConstantName, symbolName, sameNameProfile);
                }
            }
            return getNext().execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root, String cachedName, boolean isValidConstantName, DynamicObject symbolName, ConditionProfile sameNameProfile) {
            return new MissingConstantCachedNode_(root, cachedName, isValidConstantName, symbolName, sameNameProfile);
        }

    }

    @GeneratedBy(methodName = "missingConstantUncached(VirtualFrame, DynamicObject, String, Object)", value = GetConstantNode.class)
    private static final class MissingConstantUncachedNode_ extends BaseNode_ {

        MissingConstantUncachedNode_(GetConstantNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object moduleValue, String nameValue, RubyConstant constantValue) {
            if ((moduleValue instanceof DynamicObject)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                // Accepts any name once the constant is null; missingConstantUncached gets no
                // precomputed values and must derive what it needs on each call.
                if (constantValue == null) {
                    return this.root.missingConstantUncached(frameValue, moduleValue_, nameValue, constantValue);
                }
            }
            return getNext().execute1(frameValue, moduleValue, nameValue, constantValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object moduleValue, Object nameValue, Object constantValue) {
            // Same guard as the typed path, plus the type checks on module and name that the
            // untyped entry requires.
            if ((moduleValue instanceof DynamicObject) && (nameValue instanceof String)) {
                DynamicObject moduleValue_ = (DynamicObject) moduleValue;
                String nameValue_ = (String) nameValue;
                if (constantValue == null) {
                    return this.root.missingConstantUncached(frameValue, moduleValue_, nameValue_, constantValue);
                }
            }
            return getNext().execute_(frameValue, moduleValue, nameValue, constantValue);
        }

        static BaseNode_ create(GetConstantNodeGen root) {
            return new MissingConstantUncachedNode_(root);
        }

    }

}
