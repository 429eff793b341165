/*
 * Evaluates a feature expression and, when the result is a String, calls require with a branch
 * profile and a condition profile kept for that node. The chain in specialization_ starts
 * uninitialized; createNext installs the single require case only for String features and returns
 * null for any other value. The installed case either evaluates the child itself or takes a
 * feature already passed in through executeRequire, and passes any non-String result on to the
 * next chain node. Every path returns require's boolean result.
 */
package org.jruby.truffle.language.loader;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(RequireNode.class)
public final class RequireNodeGen extends RequireNode implements SpecializedNode {

    @Node.Child private RubyNode feature;
    @Node.Child private BaseNode_ specialization_;

    private RequireNodeGen(RubyNode feature) {
        this.feature = feature;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeRequire(VirtualFrame frame, String feature) {
        // Takes an already computed feature, so the feature child is not evaluated.
        return specialization_.executeBooleanWithFeature(frame, feature);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization_.executeVoid(frame);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frame) {
        return specialization_.executeBooleanFromExecute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Throws UnexpectedResultException carrying the value when it is not a String, so the caller
     * can still hand that value on.
     */
    private static String expectString(Object value) throws UnexpectedResultException {
        if (value instanceof String) {
            return (String) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static RequireNode create(RubyNode feature) {
        return new RequireNodeGen(feature);
    }

    @GeneratedBy(RequireNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected RequireNodeGen root;

        BaseNode_(RequireNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (RequireNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {this.root.feature};
        }

        public final Object acceptAndExecute(Frame frame, Object feature) {
            return doExecuteBoolean((VirtualFrame) frame, feature);
        }

        public abstract boolean doExecuteBoolean(VirtualFrame frame, Object value);

        public boolean executeBooleanWithFeature(VirtualFrame frame, String feature) {
            return doExecuteBoolean(frame, feature);
        }

        public Object execute(VirtualFrame frame) {
            Object feature = this.root.feature.execute(frame);
            return doExecuteBoolean(frame, feature);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        public boolean executeBooleanFromExecute(VirtualFrame frame) {
            // Unboxes the Boolean that execute returns from doExecuteBoolean.
            return (boolean) execute(frame);
        }

        protected final SpecializationNode createNext(Frame frame, Object feature) {
            // Only String features get a specialization; any other value makes createNext return
            // null.
            if (feature instanceof String) {
                {
                    // Both profiles are created once here and kept in the new node, so they gather
                    // data across every call through it.
                    BranchProfile errorProfile = BranchProfile.create();
                    ConditionProfile isLoadedProfile = ConditionProfile.createBinaryProfile();
                    return RequireNode_.create(this.root, errorProfile, isLoadedProfile);
                }
            }

            return null;
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(RequireNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(RequireNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean doExecuteBoolean(VirtualFrame frame, Object feature) {
            // The uninitialized path returns Object, so the boolean result is unboxed here.
            return (boolean) uninitialized(frame, feature);
        }

        static BaseNode_ create(RequireNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(methodName = "require(VirtualFrame, String, BranchProfile, ConditionProfile)", value = RequireNode.class)
    private static final class RequireNode_ extends BaseNode_ {

        private final BranchProfile errorProfile;
        private final ConditionProfile isLoadedProfile;

        RequireNode_(RequireNodeGen root, BranchProfile errorProfile, ConditionProfile isLoadedProfile) {
            super(root, 1);
            this.errorProfile = errorProfile;
            this.isLoadedProfile = isLoadedProfile;
        }

        @Override
        public boolean executeBooleanFromExecute(VirtualFrame frame) {
            String feature;

            try {
                // Evaluates the child directly and avoids the generic path while it keeps
                // returning Strings.
                feature = expectString(this.root.feature.execute(frame));
            } catch (UnexpectedResultException ex) {
                // A non-String result is passed on to the next chain node.
                return getNext().doExecuteBoolean(frame, ex.getResult());
            }
            return this.root.require(frame, feature, errorProfile, isLoadedProfile);
        }

        @Override
        public boolean executeBooleanWithFeature(VirtualFrame frame, String feature) {
            // The feature is already a String, so no type check is needed.
            return this.root.require(frame, feature, errorProfile, isLoadedProfile);
        }

        @Override
        public boolean doExecuteBoolean(VirtualFrame frame, Object value) {
            if (value instanceof String) {
                String feature = (String) value;
                return this.root.require(frame, feature, errorProfile, isLoadedProfile);
            }
            // Values that are not Strings are passed on to the next chain node.
            return getNext().doExecuteBoolean(frame, value);
        }

        static BaseNode_ create(RequireNodeGen root, BranchProfile errorProfile, ConditionProfile isLoadedProfile) {
            return new RequireNode_(root, errorProfile, isLoadedProfile);
        }

    }

}
