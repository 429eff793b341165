package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code while}/{@code until} loops (the translator negates the condition for until). {@code next}
 * ends the iteration, {@code redo} runs the body again without testing, {@code break} (with this
 * loop's BreakID) ends the loop with its value; else the value is nil. Interrupts from other
 * threads are polled after each iteration.
 */
public class WhileNode extends RubyNode {

    @Child private TruthyNode condition;
    @Child private RubyNode body;

    private final BreakID breakID;
    /**
     * True for begin...end while, where the body runs once before the first test.
     */
    private final boolean doWhile;

    private final BranchProfile breakProfile = BranchProfile.create();
    private final BranchProfile nextProfile = BranchProfile.create();
    private final BranchProfile redoProfile = BranchProfile.create();

    public WhileNode(RubyContext context, SourceSection sourceSection, RubyNode condition, RubyNode body, BreakID breakID, boolean doWhile) {
        super(context, sourceSection);
        this.condition = new TruthyNode(condition);
        this.body = body;
        this.breakID = breakID;
        this.doWhile = doWhile;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        try {
            if (doWhile) {
                runBody(frame);
            }
            while (condition.executeBoolean(frame)) {
                runBody(frame);
                // A back-edge is a safe point: kill and raise from another thread arrive here.
                getContext().getThreadManager().pollInterrupts(this, false);
            }
        } catch (BreakException e) {
            // A break belonging to an enclosing loop or block passes through untouched.
            if (e.getBreakID() != breakID) {
                throw e;
            }
            breakProfile.enter();
            return e.getValue();
        }
        // A loop that ends because its condition fails has the value nil.
        return nil();
    }

    private void runBody(VirtualFrame frame) {
        // Loops only for redo, which reruns the body without the condition being tested.
        while (true) {
            try {
                body.executeVoid(frame);
                return;
            } catch (NextException e) {
                // next ends this iteration; its value is discarded and the condition is tested
                // again.
                nextProfile.enter();
                return;
            } catch (RedoException e) {
                redoProfile.enter();
            }
        }
    }

}
