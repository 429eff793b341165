/*
 * Exposes the manager's default encodings and the jcodings alias table as singleton methods of
 * Truffle::Encoding. The setters unwrap a Ruby Encoding into its jcodings Encoding and store it in
 * the context's EncodingManager. get_default_encoding goes the other way, mapping a name to a
 * jcodings Encoding and wrapping it back through GetRubyEncodingNode. each_alias reads jcodings
 * directly and hands the Ruby side an index instead of an Encoding object.
 */
package org.jruby.truffle.core.encoding;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.yield.YieldNode;

/**
 * Truffle::Encoding: the default encodings and the encoding aliases, for the Ruby side of Encoding.
 */
@CoreClass("Truffle::Encoding")
public abstract class TruffleEncodingNodes {

    @CoreMethod(names = "default_external=", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SetDefaultExternalNode extends CoreMethodArrayArgumentsNode {

        /**
         * Only an Encoding object or nil matches a specialization here; nil is refused, so the
         * external default always stays an encoding.
         */
        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject defaultExternalEncoding(DynamicObject encoding) {
            getContext().getEncodingManager().setDefaultExternal(Layouts.ENCODING.getEncoding(encoding));
            return encoding;
        }

        @Specialization(guards = "isNil(nil)")
        public DynamicObject defaultExternal(Object nil) {
            throw new org.jruby.truffle.language.control.RaiseException(coreExceptions().argumentError("default external can not be nil", this));
        }

    }

    @CoreMethod(names = "default_internal=", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SetDefaultInternalNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject defaultInternal(DynamicObject encoding) {
            getContext().getEncodingManager().setDefaultInternal(Layouts.ENCODING.getEncoding(encoding));
            return encoding;
        }

        @Specialization(guards = "isNil(encoding)")
        public DynamicObject defaultInternal(Object encoding) {
            // nil clears the internal default, so a later get_default_encoding with "internal"
            // answers nil.
            getContext().getEncodingManager().setDefaultInternal(null);
            return nil();
        }

    }

    /** Yields each alias name and the index of its encoding. */
    @CoreMethod(names = "each_alias", onSingleton = true, needsSelf = false, needsBlock = true)
    public abstract static class EachAliasNode extends CoreMethodArrayArgumentsNode {

        /**
         * Held as a child so the yield node belongs to this method's node tree.
         */
        @Child private YieldNode yieldNode = new YieldNode();

        @Specialization
        public DynamicObject eachAlias(VirtualFrame frame, DynamicObject block) {
            for (Encoding encoding : Encoding.getEncodings()) {
                for (String alias : encoding.getAliases()) {
                    // One yield per alias, as a new string and the integer index of its encoding,
                    // the same index that positions the encoding in the manager's list; an
                    // encoding with no aliases yields nothing.
                    yieldNode.dispatch(frame, block, createString(alias), encoding.getIndex());
                }
            }
            return nil();
        }

    }

    /** The encoding named "external", "internal", "locale" or "filesystem", or nil. */
    @CoreMethod(names = "get_default_encoding", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class GetDefaultEncodingNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(name)")
        public DynamicObject getDefaultEncoding(DynamicObject name,
                                                @Cached("create()") EncodingNodes.GetRubyEncodingNode getRubyEncodingNode) {
            final Encoding encoding = defaultEncoding(StringOperations.getString(name));
            // A null from defaultEncoding, from an unknown name or an unset internal default,
            // becomes nil.
            return encoding == null ? nil() : getRubyEncodingNode.executeGetRubyEncoding(encoding);
        }

        /**
         * Kept behind a boundary so the string switch and the charset lookup are not partially
         * evaluated.
         */
        @TruffleBoundary
        private Encoding defaultEncoding(String name) {
            final EncodingManager manager = getContext().getEncodingManager();
            switch (name) {
                case "external":
                    return manager.getDefaultExternal();
                case "internal":
                    return manager.getDefaultInternal();
                case "locale":
                case "filesystem":
                    // "locale" and "filesystem" both resolve the JVM default charset name through
                    // Encoding.find, falling back to UTF-8 when jcodings has no encoding of that
                    // name.
                    final Encoding locale = Encoding.find(java.nio.charset.Charset.defaultCharset().name());
                    return locale == null ? Encoding.UTF8 : locale;
                default:
                    return null;
            }
        }

    }

}
