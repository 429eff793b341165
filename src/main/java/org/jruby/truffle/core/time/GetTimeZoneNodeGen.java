/*
 * Picks and caches a time zone through a chain of specialization nodes held in one child slot.
 * Every execute entry point delegates to that slot, which starts as an uninitialized node. Its
 * first run goes through createNext, which computes a TimeZoneAndName once via getTimeZone(frame)
 * and swaps in a node that stores that zone together with the TZ_UNCHANGED assumption. Later runs
 * reuse the stored zone while the assumption holds. Once the assumption is invalidated, the cached
 * node removes itself, the chain specializes again and the zone is looked up afresh.
 */
package org.jruby.truffle.core.time;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(GetTimeZoneNode.class)
public final class GetTimeZoneNodeGen extends GetTimeZoneNode implements SpecializedNode {

    /**
     * Head of the chain; it is replaced as the node specializes, which is why each method below
     * reads the field again instead of keeping a node reference.
     */
    @Node.Child private BaseNode_ specialization_ = UninitializedNode_.create(this);

    private GetTimeZoneNodeGen() {
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public TimeZoneAndName executeGetTimeZone(VirtualFrame frameValue) {
        return specialization_.executeTimeZoneAndName(frameValue);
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
        // The copied tree's specialization nodes still point at the old root; updateRoot rewires
        // them, via setRoot, to the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static GetTimeZoneNode create() {
        return new GetTimeZoneNodeGen();
    }

    @GeneratedBy(GetTimeZoneNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected @CompilerDirectives.CompilationFinal GetTimeZoneNodeGen root;

        BaseNode_(GetTimeZoneNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (GetTimeZoneNodeGen) ((GetTimeZoneNodeGen) root);
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // No child values are evaluated before specializing; the zone comes from the frame
            // alone.
            return new Node[0];
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue) {
            return execute((VirtualFrame) frameValue);
        }

        public abstract Object execute(VirtualFrame frameValue);

        public TimeZoneAndName executeTimeZoneAndName(VirtualFrame frameValue) {
            return (TimeZoneAndName) execute(frameValue);
        }

        /**
         * Runs the typed path and drops the result, so the TimeZoneAndName cast still happens even
         * when no value is wanted.
         */
        public void executeVoid(VirtualFrame frameValue) {
            executeTimeZoneAndName(frameValue);
            return;
        }

        protected final SpecializationNode createNext(Frame frameValue) {
            // Leaves compiled code and invalidates it, because the chain is about to change and
            // the zone lookup below must run in the interpreter.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            TimeZoneAndName zone = root.getTimeZone((VirtualFrame) frameValue);
            Assumption assumption = (GetTimeZoneNode.TZ_UNCHANGED.getAssumption());
            // A zone is cached only while TZ_UNCHANGED is still valid; if it is already
            // invalidated, no cached node is built and null is returned.
            if (isValid(assumption)) {
                return GetTimeZoneNode_.create(root, zone, assumption);
            }
            return null;
        }

    }

    @GeneratedBy(GetTimeZoneNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(GetTimeZoneNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return uninitialized(frameValue);
        }

        static BaseNode_ create(GetTimeZoneNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTimeZone(VirtualFrame, TimeZoneAndName)", value = GetTimeZoneNode.class)
    private static final class GetTimeZoneNode_ extends BaseNode_ {

        /**
         * Zone computed once in createNext; it is passed unchanged to every later getTimeZone
         * call.
         */
        private final TimeZoneAndName zone;
        private final @CompilerDirectives.CompilationFinal Assumption assumption;

        GetTimeZoneNode_(GetTimeZoneNodeGen root, TimeZoneAndName zone, Assumption assumption) {
            super(root, 1);
            this.zone = zone;
            this.assumption = assumption;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Throws as soon as the time zone assumption is invalidated, so a cached zone is
                // not handed on after that.
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                // Drops this cached node; the value returned comes from the rest of the chain run
                // with the same frame, which specializes again.
                return removeThis("Assumption [assumption0] invalidated", frameValue);
            }
            return root.getTimeZone(frameValue, zone);
        }

        static BaseNode_ create(GetTimeZoneNodeGen root, TimeZoneAndName zone, Assumption assumption) {
            return new GetTimeZoneNode_(root, zone, assumption);
        }

    }
}
