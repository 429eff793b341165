package org.jruby.truffle.core.encoding;

import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;

/**
 * Helper nodes of Encoding. The Encoding core methods themselves are the older
 * {@code nodes.core.EncodingNodes}, joined to the Encoding class; this holds the node that the
 * program's TruffleEncodingNodes use, which no file of the tree has.
 */
public abstract class EncodingNodes {

    /** The Ruby Encoding object of an encoding. */
    public static class GetRubyEncodingNode extends Node {

        public static GetRubyEncodingNode create() {
            return new GetRubyEncodingNode();
        }

        /**
         * Looks up the Ruby Encoding object for a jcodings encoding through the encoding manager
         * of that context.
         */
        public DynamicObject executeGetRubyEncoding(Encoding encoding) {
            return getContext().getEncodingManager().getRubyEncoding(encoding);
        }

        /**
         * The context of the enclosing RubyRootNode comes first; a node with no such root, for
         * example one not yet adopted into a tree, falls back to the language's current context.
         */
        private RubyContext getContext() {
            final com.oracle.truffle.api.nodes.RootNode rootNode = getRootNode();
            if (rootNode instanceof org.jruby.truffle.language.RubyRootNode) {
                return ((org.jruby.truffle.language.RubyRootNode) rootNode).getContext();
            }
            return RubyLanguage.getCurrentContext();
        }

    }

}
