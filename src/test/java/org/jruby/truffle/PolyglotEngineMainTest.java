/*
 * Checks that PolyglotEngineMain.main goes on past a source path that cannot be found: with two
 * missing paths, standard error must name both and contain the FileNotFoundException name exactly
 * twice.
 */
package org.jruby.truffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.FileNotFoundException;

import org.junit.Test;

public class PolyglotEngineMainTest {

    @Test
    public void aMissingPathDoesNotStopTheNextOne() {
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        final PrintStream saved = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            PolyglotEngineMain.main(new String[]{ "/no/such/first.rb", "/no/such/second.rb" });
        } finally {
            System.setErr(saved);
        }
        final String printed = err.toString();
        assertTrue(printed, printed.contains("/no/such/first.rb"));
        assertTrue(printed, printed.contains("/no/such/second.rb"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
        // exactly the number of occurrences.
        assertEquals(2, printed.split(FileNotFoundException.class.getName(), -1).length - 1);
    }

}
