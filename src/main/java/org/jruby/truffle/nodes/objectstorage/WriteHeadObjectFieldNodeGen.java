/*
 * Writes one named field of a DynamicObject by picking, at run time, one of four write strategies
 * of WriteHeadObjectFieldNode. The strategies are kept as a chain of specialization nodes headed
 * by specialization_. On a miss, the uninitialized tail calls createNext, which tries four options
 * in order. The first is a cached write to the location that root.getLocation finds for the
 * object's shape. The second is a cached write for a shape with no such location, which moves the
 * object to a shape made by defineProperty. The third is a write after
 * ShapeCachingGuards.updateShape, and the last is an uncached write. Each cached kind is keyed on
 * the object's shape and capped at CACHE_LIMIT entries. Choosing the uncached write sets all three
 * exclude flags, and merging it removes every other entry.
 */
package org.jruby.truffle.nodes.objectstorage;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.nodes.ShapeCachingGuards;

@GeneratedBy(WriteHeadObjectFieldNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class WriteHeadObjectFieldNodeGen extends WriteHeadObjectFieldNode implements SpecializedNode {
    /**
     * Set only when createNext falls back to the uncached write; after that, no existing-field
     * entries are created. CompilationFinal lets compiled code fold the flag.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeWriteExistingField_;
    /**
     * Set alongside the other flags so that no new-field entries are created after the uncached
     * write exists.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeWriteNewField_;
    /**
     * Set alongside the other flags so that the update-shape branch is skipped once the uncached
     * write exists.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeUpdateShapeAndWrite_;
    /**
     * Every write enters the chain here. It starts as the uninitialized node, so the first call
     * chooses a specialization.
     */
    @Child
    private BaseNode_ specialization_ = UninitializedNode_.create(this);

    private WriteHeadObjectFieldNodeGen(Object name) {
        super(name);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public void execute(DynamicObject object, Object value) {
        // Writes produce no result, so the chain is driven through executeVoid.
        specialization_.executeVoid(object, value);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot calls setRoot on each specialization in the copy, so they use the copied node
        // as their root.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteHeadObjectFieldNode create(Object name) {
        return new WriteHeadObjectFieldNodeGen(name);
    }

    @GeneratedBy(WriteHeadObjectFieldNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        @CompilerDirectives.CompilationFinal
        protected WriteHeadObjectFieldNodeGen root;

        BaseNode_(WriteHeadObjectFieldNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteHeadObjectFieldNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Two null slots, one each for object and value, since both arrive through execute
            // rather than from child nodes.
            return new Node[]{null, null};
        }

        public final Object acceptAndExecute(Frame frame, Object arg0, Object arg1) {
            // acceptAndExecute must return an Object, so after the void write it returns null.
            executeVoid((DynamicObject) arg0, arg1);
            return null;
        }

        public abstract void executeVoid(DynamicObject object, Object value);

        @SuppressWarnings("unused")
        protected final SpecializationNode createNext(Frame frame, Object arg0, Object arg1) {
            Object arg0Cast0;
            if (arg0 instanceof DynamicObject) {
                DynamicObject arg0Cast0_ = (DynamicObject) arg0;
                arg0Cast0 = arg0Cast0_;
            } else {
                return null;
            }
            Location location1_;
            // The location decides the case. A non-null result leads to the existing-field write
            // here; the branch below requires a null result.
            location1_ = root.getLocation((DynamicObject) arg0Cast0, arg1);
            Shape cachedShape1_;
            cachedShape1_ = ((DynamicObject) arg0Cast0).getShape();
            // As in the read node, the shape is compared with the value just read, so only the
            // location and the exclude flag decide.
            if (location1_ != null && ((DynamicObject) arg0Cast0).getShape() == cachedShape1_ && !root.excludeWriteExistingField_) {
                Assumption validLocation1_;
                // Each new entry gets a fresh assumption. It is kept both as validLocation, which
                // is passed to writeExistingField, and as assumption1_, which is checked on each
                // call. Invalidating it retires only this entry.
                validLocation1_ = root.createAssumption();
                Assumption assumption0_1;
                assumption0_1 = cachedShape1_.getValidAssumption();
                Assumption assumption1_1;
                assumption1_1 = validLocation1_;
                if (isValid(assumption0_1) && isValid(assumption1_1)) {
                    SpecializationNode s = WriteExistingFieldNode_.create(root, location1_, cachedShape1_, validLocation1_, assumption0_1, assumption1_1);
                    // With CACHE_LIMIT of 2 and two existing-field entries already in the chain,
                    // countSame returns 2 and 2 < 2 fails. This shape then skips the branch and,
                    // with a non-null location, also fails the null test below, ending at the
                    // update-shape or uncached branch.
                    if (countSame(s) < CACHE_LIMIT) {
                        return s;
                    }
                }
            }
            Location location2_;
            // getLocation is asked again with the same object and value; this branch needs a null
            // result.
            location2_ = root.getLocation((DynamicObject) arg0Cast0, arg1);
            Shape oldShape2_;
            oldShape2_ = ((DynamicObject) arg0Cast0).getShape();
            if (location2_ == null && ((DynamicObject) arg0Cast0).getShape() == oldShape2_ && !root.excludeWriteNewField_) {
                Shape newShape2_;
                // The shape the object will have after the write is worked out once from the old
                // shape and the value. getNewLocation then gives where the value goes in that
                // shape, so per-call writes do no shape lookup.
                newShape2_ = root.defineProperty(oldShape2_, arg1);
                Location newLocation2_;
                newLocation2_ = root.getNewLocation(newShape2_);
                Assumption validLocation2_;
                validLocation2_ = root.createAssumption();
                Assumption assumption0_2;
                // The entry rests on three assumptions: the old shape's, the new shape's and the
                // fresh location assumption. If any of them is invalidated, the entry is removed.
                assumption0_2 = oldShape2_.getValidAssumption();
                Assumption assumption1_2;
                assumption1_2 = newShape2_.getValidAssumption();
                Assumption assumption2_2;
                assumption2_2 = validLocation2_;
                if (isValid(assumption0_2) && isValid(assumption1_2) && isValid(assumption2_2)) {
                    // location2_ is null on this path and is still passed on, so writeNewField
                    // receives it; executeVoid asserts that it is null.
                    SpecializationNode s = WriteNewFieldNode_.create(root, location2_, oldShape2_, newShape2_, newLocation2_, validLocation2_, assumption0_2, assumption1_2, assumption2_2);
                    if (countSame(s) < CACHE_LIMIT) {
                        return s;
                    }
                }
            }
            // Used only when neither cached kind applied or both are full, and only until the
            // uncached write has been chosen.
            if (ShapeCachingGuards.updateShape((DynamicObject) arg0Cast0) && !root.excludeUpdateShapeAndWrite_) {
                return UpdateShapeAndWriteNode_.create(root);
            }
            // All three flags are set, so every later createNext returns the uncached write
            // directly and the chain cannot grow again.
            root.excludeWriteExistingField_ = true;
            root.excludeWriteNewField_ = true;
            root.excludeUpdateShapeAndWrite_ = true;
            return WriteUncachedNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(WriteHeadObjectFieldNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteHeadObjectFieldNodeGen root) {
            // Integer.MAX_VALUE ranks this node after the indices 1 to 4 of the real
            // specializations, keeping it at the tail where misses arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // Runs the library's specializing path, which calls createNext, installs the chosen
            // node and performs this write through it.
            uninitialized(null, object, value);
        }

        static BaseNode_ create(WriteHeadObjectFieldNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeExistingField(DynamicObject, Object, Location, Shape, Assumption)", value = WriteHeadObjectFieldNode.class)
    private static final class WriteExistingFieldNode_ extends BaseNode_ {
        /**
         * Where the value is stored for objects of cachedShape; this is never null for this kind
         * of entry.
         */
        private final Location location;
        private final Shape cachedShape;
        /**
         * The per-entry assumption made by createAssumption; it is also held as assumption1_.
         */
        private final Assumption validLocation;

        @CompilerDirectives.CompilationFinal
        private final Assumption assumption0_;
        @CompilerDirectives.CompilationFinal
        private final Assumption assumption1_;

        WriteExistingFieldNode_(WriteHeadObjectFieldNodeGen root, Location location, Shape cachedShape, Assumption validLocation, Assumption assumption0_, Assumption assumption1_) {
            super(root, 1);
            this.location = location;
            this.cachedShape = cachedShape;
            this.validLocation = validLocation;
            this.assumption0_ = assumption0_;
            this.assumption1_ = assumption1_;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0, Object arg1) {
            // The uncached write covers every write this entry covers, so once it is merged in,
            // all entries of this kind are removed.
            if (newNode.getClass() == WriteUncachedNode_.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, arg0, arg1);
        }

        /**
         * A candidate is a duplicate when the object already has this entry's shape, so one shape
         * gets at most one existing-field entry.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arg0, Object arg1) {
            Object arg0Cast0;
            if (arg0 instanceof DynamicObject) {
                DynamicObject arg0Cast0_ = (DynamicObject) arg0;
                arg0Cast0 = arg0Cast0_;
            } else {
                return false;
            }
            if (((DynamicObject) arg0Cast0).getShape() == cachedShape) {
                assert location != null;
                return true;
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // Only objects whose shape is exactly cachedShape use the cached location.
            if (object.getShape() == cachedShape) {
                {
                    assert location != null;
                    try {
                        check(assumption0_);
                        check(assumption1_);
                    } catch (InvalidAssumptionException ex) {
                        // removeThis drops this entry and performs the write through the rest of
                        // the chain. The return then skips the cached write below, so the value is
                        // not written twice.
                        removeThis("Assumption [assumption0, assumption1] invalidated", null, object, value);
                        return;
                    }
                    root.writeExistingField(object, value, location, cachedShape, validLocation);
                }
            } else {
                // On a shape miss the next node handles the write, possibly ending at the
                // uninitialized tail, which adds another entry.
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode_ create(WriteHeadObjectFieldNodeGen root, Location location, Shape cachedShape, Assumption validLocation, Assumption assumption0_, Assumption assumption1_) {
            return new WriteExistingFieldNode_(root, location, cachedShape, validLocation, assumption0_, assumption1_);
        }
    }

    @GeneratedBy(methodName = "writeNewField(DynamicObject, Object, Location, Shape, Shape, Location, Assumption)", value = WriteHeadObjectFieldNode.class)
    private static final class WriteNewFieldNode_ extends BaseNode_ {
        private final Location location;
        /**
         * The shape an object must have for this entry to apply.
         */
        private final Shape oldShape;
        /**
         * The shape the object moves to after the write, computed by defineProperty when the entry
         * was created.
         */
        private final Shape newShape;
        /**
         * Where the value is stored in newShape.
         */
        private final Location newLocation;
        private final Assumption validLocation;

        @CompilerDirectives.CompilationFinal
        private final Assumption assumption0_;
        @CompilerDirectives.CompilationFinal
        private final Assumption assumption1_;
        @CompilerDirectives.CompilationFinal
        private final Assumption assumption2_;

        WriteNewFieldNode_(WriteHeadObjectFieldNodeGen root, Location location, Shape oldShape, Shape newShape, Location newLocation, Assumption validLocation, Assumption assumption0_, Assumption assumption1_, Assumption assumption2_) {
            super(root, 2);
            this.location = location;
            this.oldShape = oldShape;
            this.newShape = newShape;
            this.newLocation = newLocation;
            this.validLocation = validLocation;
            this.assumption0_ = assumption0_;
            this.assumption1_ = assumption1_;
            this.assumption2_ = assumption2_;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0, Object arg1) {
            // The uncached write covers this case too, so merging it removes all new-field
            // entries.
            if (newNode.getClass() == WriteUncachedNode_.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, arg0, arg1);
        }

        public boolean isIdentical(SpecializationNode other, Frame frame, Object arg0, Object arg1) {
            Object arg0Cast0;
            if (arg0 instanceof DynamicObject) {
                DynamicObject arg0Cast0_ = (DynamicObject) arg0;
                arg0Cast0 = arg0Cast0_;
            } else {
                return false;
            }
            // Entries are keyed by the starting shape, so each oldShape gets at most one new-field
            // entry.
            if (((DynamicObject) arg0Cast0).getShape() == oldShape) {
                assert location == null;
                return true;
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // Only objects still in oldShape take this cached transition; an object already in
            // newShape goes down the chain, where an existing-field entry can serve it.
            if (object.getShape() == oldShape) {
                {
                    assert location == null;
                    try {
                        check(assumption0_);
                        check(assumption1_);
                        check(assumption2_);
                    } catch (InvalidAssumptionException ex) {
                        removeThis("Assumption [assumption0, assumption1, assumption2] invalidated", null, object, value);
                        return;
                    }
                    // Both shapes and the precomputed new location are handed over, so the write
                    // itself needs no lookup.
                    root.writeNewField(object, value, location, oldShape, newShape, newLocation, validLocation);
                }
            } else {
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode_ create(WriteHeadObjectFieldNodeGen root, Location location, Shape oldShape, Shape newShape, Location newLocation, Assumption validLocation, Assumption assumption0_, Assumption assumption1_, Assumption assumption2_) {
            return new WriteNewFieldNode_(root, location, oldShape, newShape, newLocation, validLocation, assumption0_, assumption1_, assumption2_);
        }
    }

    @GeneratedBy(methodName = "updateShapeAndWrite(DynamicObject, Object)", value = WriteHeadObjectFieldNode.class)
    private static final class UpdateShapeAndWriteNode_ extends BaseNode_ {

        UpdateShapeAndWriteNode_(WriteHeadObjectFieldNodeGen root) {
            super(root, 3);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0, Object arg1) {
            // Merging the uncached write removes all update-shape entries as well.
            if (newNode.getClass() == WriteUncachedNode_.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, arg0, arg1);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // The guard is checked on every call; if it fails, the write goes on down the chain.
            if (ShapeCachingGuards.updateShape(object)) {
                root.updateShapeAndWrite(object, value);
            } else {
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode_ create(WriteHeadObjectFieldNodeGen root) {
            return new UpdateShapeAndWriteNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeUncached(DynamicObject, Object)", value = WriteHeadObjectFieldNode.class)
    private static final class WriteUncachedNode_ extends BaseNode_ {

        WriteUncachedNode_(WriteHeadObjectFieldNodeGen root) {
            super(root, 4);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // There is no guard, so this write takes any object and value; that is why createNext
            // reaches it last and then stops specializing.
            root.writeUncached(object, value);
        }

        static BaseNode_ create(WriteHeadObjectFieldNodeGen root) {
            return new WriteUncachedNode_(root);
        }
    }
}
