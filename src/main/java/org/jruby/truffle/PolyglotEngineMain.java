/*
 * Runs each command-line argument as a Ruby source file, in argument order, inside one engine
 * shared by all of them. Each file is read as UTF-8, tagged with the Ruby MIME type and evaluated.
 * An IOException prints its stack trace, and the loop moves on to the next argument.
 */
package org.jruby.truffle;

import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.vm.PolyglotEngine;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class PolyglotEngineMain {

    public static void main(String[] args) {
        final PolyglotEngine engine = PolyglotEngine.newBuilder().build();

        for (String arg : args) {
            try (InputStream inputStream = new FileInputStream(arg)) {
                final Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                // The file path given on the command line also serves as the source's name.
                final Source source = Source.fromReader(reader, arg).withMimeType(RubyLanguage.MIME_TYPE);
                engine.eval(source);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
