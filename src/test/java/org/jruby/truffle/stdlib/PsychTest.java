/*
 * Tests the YAML library in both directions by comparing printed text. Dump tests serialize Ruby
 * objects or drive Psych::Emitter with events in stream, document, node order. Load tests parse
 * YAML text and print the objects built from it with p. Error tests check the class and message of
 * each exception.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class PsychTest {

    @Test
    public void dumpWritesMappingsSequencesScalarsAnchorsAndAliases() {
        // The array a appears twice, so it is written once with anchor &1, and the second use
        // becomes the alias *1. '123' is quoted so it does not load back as an Integer. The
        // two-line string uses a |- block because it has no trailing newline. A top-level scalar
        // document ends with '...'.
        assertEquals("---\nname: Ruby\nlist:\n- 1\n- two\n- 3.5\n- true\nx: &1\n- 1\n- 2\nz: *1\nq: '123'\nt: |-\n  a\n  b\n"
                + "e: []\n--- hello\n...\n", RubyRun.output(
                "require 'yaml'\na = [1, 2]\n"
                        + "puts({ 'name' => 'Ruby', 'list' => [1, 'two', 3.5, true], 'x' => a, 'z' => a, 'q' => '123',"
                        + " 't' => \"a\\nb\", 'e' => [] }.to_yaml)\n"
                        + "puts YAML.dump('hello')\n"));
    }

    @Test
    public void emitterWritesScalarStylesTagsAndAliases() {
        // Events must come in stream, document, node order. The flow style puts the whole sequence
        // on one line. The scalar with anchor 'x' and tag '!foo' is written as &x !foo, and the
        // later alias('x') prints *x.
        assertEquals("--- [plain, 'single', \"double\", &x !foo 'tagged', *x]\n", RubyRun.output(
                "require 'psych'\ne = Psych::Emitter.new($stdout)\n"
                        + "e.start_stream(Psych::Nodes::Stream::UTF8)\ne.start_document([], [], false)\n"
                        + "e.start_sequence(nil, nil, true, Psych::Nodes::Sequence::FLOW)\n"
                        + "e.scalar('plain', nil, nil, true, false, Psych::Nodes::Scalar::PLAIN)\n"
                        + "e.scalar('single', nil, nil, false, true, Psych::Nodes::Scalar::SINGLE_QUOTED)\n"
                        + "e.scalar('double', nil, nil, false, true, Psych::Nodes::Scalar::DOUBLE_QUOTED)\n"
                        + "e.scalar('tagged', 'x', '!foo', false, false, Psych::Nodes::Scalar::ANY)\n"
                        + "e.alias('x')\ne.end_sequence\ne.end_document(true)\ne.end_stream\n"));
    }

    @Test
    public void indentationLineWidthAndCanonicalOptions() {
        // indentation 4 indents the nested mapping by four spaces. line_width 12 folds the long
        // string at a space after 'ccc'. canonical writes explicit ? and : entries with
        // double-quoted scalars. The last three lines check that the emitter's setters read back
        // their values.
        assertEquals("---\na:\n    b:\n    - 1\n---\n- aaa bbb ccc\n  ddd eee fff\n---\n{\n  ? \"a\"\n  : ! \"1\",\n}\n"
                + "4\n40\ntrue\n", RubyRun.output(
                "require 'yaml'\n"
                        + "puts Psych.dump({ 'a' => { 'b' => [1] } }, indentation: 4)\n"
                        + "puts Psych.dump(['aaa bbb ccc ddd eee fff'], line_width: 12)\n"
                        + "puts Psych.dump({ 'a' => 1 }, canonical: true)\n"
                        + "e = Psych::Emitter.new($stdout)\ne.indentation = 4\ne.line_width = 40\ne.canonical = true\n"
                        + "puts e.indentation, e.line_width, e.canonical\n"));
    }

    @Test
    public void loadBuildsObjectsFromDocuments() {
        // Worked values: 1_000 loads as 1000 and ~ as nil. The anchor and alias give the very same
        // object, so equal? is true. ':sym' becomes a Symbol key. The | block keeps its trailing
        // newline, giving "a\nb\n". load_stream returns one object per document, so size is 2.
        assertEquals("\"Ruby\"\n1000\n\"two\"\n3.5\ntrue\nnil\ntrue\n\"123\"\n:val\n\"a\\nb\\n\"\n2\n\"foo\"\n\"b\"\n-2\n",
                RubyRun.output("require 'yaml'\n"
                        + "doc = YAML.load(\"---\\nname: Ruby\\nlist:\\n- 1_000\\n- two\\n- 3.5\\n- true\\n- ~\\n"
                        + "x: &a [1, 2]\\ny: *a\\nq: '123'\\n:sym: :val\\nt: |\\n  a\\n  b\\n\")\n"
                        + "p doc['name'], doc['list'][0], doc['list'][1], doc['list'][2], doc['list'][3], doc['list'][4]\n"
                        + "p doc['x'].equal?(doc['y']), doc['q'], doc[:sym], doc['t']\n"
                        + "s = YAML.load_stream(\"--- 1\\n--- foo\\n\")\np s.size, s[1]\n"
                        + "h = YAML.load({ 'a' => [1, 'b'], 'n' => -2 }.to_yaml)\np h['a'][1], h['n']\n"));
    }

    @Test
    public void loadingBadYamlRaises() {
        assertEquals("Psych::SyntaxError: (<unknown>): expected ',' or ']', but got <stream end> while parsing a flow sequence"
                + " at line 1 column 9\nPsych::BadAlias: Unknown alias: nope\n", RubyRun.output(
                "require 'yaml'\n[-> { YAML.load('a: [1, 2') }, -> { YAML.load('a: *nope') }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue Psych::Exception => e\n    puts \"#{e.class}: #{e.message}\"\n  end\nend\n"));
    }

    @Test
    public void badEventsRaise() {
        // Version [2, 0] is rejected. A scalar emitted before start_stream raises RuntimeError. A
        // tag directive must be a pair, so a one-element tuple raises ArgumentError.
        assertEquals("ArgumentError: unsupported YAML version\nRuntimeError: expected StreamStartEvent\n"
                + "ArgumentError: tag tuple must be of length 2\n", RubyRun.output(
                "require 'psych'\nutf8 = Psych::Nodes::Stream::UTF8\n"
                        + "[-> { e = Psych::Emitter.new($stdout); e.start_stream(utf8); e.start_document([2, 0], [], false) },\n"
                        + " -> { Psych::Emitter.new($stdout).scalar('x', nil, nil, true, false, 0) },\n"
                        + " -> { e = Psych::Emitter.new($stdout); e.start_stream(utf8); e.start_document([], [['!']], false) }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue => e\n    puts \"#{e.class}: #{e.message}\"\n  end\nend\n"));
    }

    @Test
    public void plainScalarDocumentEndEmptyStreamAndHexIntegers() {
        // Dumping a plain String adds the '...' end marker. Loading an empty string returns false,
        // not nil. 0x1F loads as the Integer 31.
        assertEquals("\"--- foo\\n...\\n\"\nfalse\n31\n", RubyRun.output(
                "require 'yaml'\np YAML.dump('foo'), YAML.load(''), YAML.load('a: 0x1F')['a']\n"));
    }

    @Test
    public void mergeKeysSpecialFloatsOctalAndBinaryStrings() {
        // The << merge key copies x from the anchored base mapping and keeps d's own y. 017 loads
        // as octal 15. A binary String is dumped under a !binary tag, and loading it back gives
        // the bytes 255 and 254.
        assertEquals("1\n2\nInfinity\n-Infinity\nNaN\n15\nInfinity\n\"--- !binary |-\\n  //4=\\n\"\n255\n254\n", RubyRun.output(
                "require 'yaml'\nd = YAML.load(\"base: &b\\n  x: 1\\nd:\\n  <<: *b\\n  y: 2\\n\")['d']\n"
                        + "p d['x'], d['y']\nYAML.load(\"- .inf\\n- -.inf\\n- .nan\\n- 017\\n\").each { |v| p v }\n"
                        + "p YAML.load(YAML.dump(Float::INFINITY))\np YAML.dump(\"\\xff\\xfe\".b)\n"
                        + "YAML.load(YAML.dump(\"\\xff\\xfe\".b)).bytes.each { |b| p b }\n"));
    }

}
