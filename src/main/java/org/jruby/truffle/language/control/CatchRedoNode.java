package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyNode;

/** The body of a block (after its parameters are loaded): {@code redo} runs it again. */
public class CatchRedoNode extends RubyNode {

    @Child private RubyNode body;

    private final BranchProfile redoProfile = BranchProfile.create();

    public CatchRedoNode(RubyNode body) {
        super(body.getContext(), body.getSourceSection());
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The body is rerun on the same frame until it finishes without redo; parameters are not
        // loaded again.
        while (true) {
            try {
                return body.execute(frame);
            } catch (RedoException e) {
                redoProfile.enter();
            }
        }
    }

}
