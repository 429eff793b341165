# Psych: YAML emitting over the Truffle::Psych::Emitter methods (start_stream, start_document,
# scalar, start_sequence, start_mapping, alias, end_*), and Psych.dump / Object#to_yaml
# walking Hashes, Arrays, Strings, Symbols, numbers, true, false and nil; parsing over
# Truffle::Psych::Parser#parse, which calls a handler per event, and Psych.load / load_stream
# building Hashes, Arrays and scalars from those events.

module Psych

  VERSION = '2.0.0'

  Emitter = Truffle::Psych::Emitter
  Parser = Truffle::Psych::Parser

  class Exception < ::RuntimeError
  end

  class SyntaxError < Exception
  end

  class BadAlias < Exception
  end

  module Nodes
    class Stream
      ANY = 0
      UTF8 = 1
      UTF16LE = 2
      UTF16BE = 3
    end

    class Scalar
      ANY = 0
      PLAIN = 1
      SINGLE_QUOTED = 2
      DOUBLE_QUOTED = 3
      LITERAL = 4
      FOLDED = 5
    end

    class Sequence
      ANY = 0
      BLOCK = 1
      FLOW = 2
    end

    class Mapping
      ANY = 0
      BLOCK = 1
      FLOW = 2
    end
  end

  class Handler
    # The options an Emitter is made with: line_width (0: 80, negative: no wrapping),
    # indentation (2 to 9) and canonical.
    class DumperOptions
      attr_accessor :line_width, :indentation, :canonical

      def initialize
        @line_width = 0
        @indentation = 2
        @canonical = false
      end
    end
  end

  # Collects what an emitter writes when Psych.dump is given no IO.
  class StringOutput
    attr_reader :string

    def initialize
      @string = ''
    end

    def write(text)
      @string << text
      text.size
    end
  end

  # Walks an object and emits it as one YAML document; an Array or Hash met more than once is
  # written the first time with an anchor (&1, &2, ...) and then as an alias (*1).
  class Dumper
    def initialize(emitter)
      @emitter = emitter
      @seen = {}
      @anchors = {}
    end

    def document(object)
      count(object)
      @emitter.start_stream(Nodes::Stream::UTF8)
      @emitter.start_document([], [], false)
      accept(object)
      # A document of one plain scalar is ended with "..." (as libyaml ends it).
      @emitter.end_document(object.is_a?(Array) || object.is_a?(Hash) || !@plain)
      @emitter.end_stream
    end

    def count(object)
      return unless object.is_a?(Array) || object.is_a?(Hash)
      id = object.object_id
      if @seen[id]
        @seen[id] += 1
        return
      end
      @seen[id] = 1
      if object.is_a?(Hash)
        object.each { |k, v| count(k); count(v) }
      else
        object.each { |v| count(v) }
      end
    end

    def anchor_for(object)
      id = object.object_id
      return nil unless @seen[id] && @seen[id] > 1
      @anchors[id] = (@anchors.size + 1).to_s
    end

    def accept(object)
      if (object.is_a?(Array) || object.is_a?(Hash)) && @anchors[object.object_id]
        @emitter.alias(@anchors[object.object_id])
      elsif object.is_a?(Hash)
        @emitter.start_mapping(anchor_for(object), nil, true, Nodes::Mapping::BLOCK)
        object.each { |k, v| accept(k); accept(v) }
        @emitter.end_mapping
      elsif object.is_a?(Array)
        @emitter.start_sequence(anchor_for(object), nil, true, Nodes::Sequence::BLOCK)
        object.each { |v| accept(v) }
        @emitter.end_sequence
      elsif object.is_a?(String) && object.encoding == Encoding::ASCII_8BIT && !object.ascii_only?
        # A binary String is written as !binary, its bytes in base64.
        base64 = [object].pack('m')
        @plain = false
        @emitter.scalar(base64[0, base64.size - 1], nil, '!binary', false, false, Nodes::Scalar::LITERAL)
      elsif object.is_a?(String)
        string(object)
      elsif object.is_a?(Symbol)
        plain(":#{object}")
      elsif object.is_a?(Float)
        text = object.to_s
        plain(text == 'NaN' ? '.nan' : (text == 'Infinity' ? '.inf' : (text == '-Infinity' ? '-.inf' : text)))
      elsif object.nil?
        plain('')
      else
        plain(object.to_s)
      end
    end

    def plain(text)
      @plain = true
      @emitter.scalar(text, nil, nil, true, false, Nodes::Scalar::ANY)
    end

    # Strings that would read back as something else (numbers, booleans, null, symbols) are
    # quoted; multi-line ones are literal blocks.
    def string(text)
      style = if text.include?("\n")
                Nodes::Scalar::LITERAL
              elsif looks_like_other_type?(text)
                Nodes::Scalar::SINGLE_QUOTED
              else
                Nodes::Scalar::PLAIN
              end
      @plain = style == Nodes::Scalar::PLAIN
      @emitter.scalar(text, nil, nil, true, true, style)
    end

    def looks_like_other_type?(text)
      return true if text.empty? || text.start_with?(':')
      return true if %w[~ null Null NULL true True TRUE false False FALSE yes Yes no No on On off Off y n].include?(text)
      !(/\A[-+]?(\d[\d_]*(\.\d*)?([eE][-+]?\d+)?|\.\d+|\.inf|\.nan|0x\h+|0o?[0-7]+)\z/ =~ text).nil?
    end
  end

  # dump(object, io = nil, options = {}): the YAML text (written to io when one is given, and
  # then io is answered). Options: :indentation, :line_width, :canonical.
  def self.dump(object, io = nil, options = {})
    if io.is_a?(Hash)
      options = io
      io = nil
    end
    dumper_options = Handler::DumperOptions.new
    dumper_options.indentation = options[:indentation] if options[:indentation]
    dumper_options.line_width = options[:line_width] if options[:line_width]
    dumper_options.canonical = options[:canonical] ? true : false
    output = io || StringOutput.new
    Dumper.new(Emitter.new(output, dumper_options)).document(object)
    io || output.string
  end

end

module Psych

  class Handler
    def start_stream(encoding); end
    def end_stream; end
    def start_document(version, tag_directives, implicit); end
    def end_document(implicit); end
    def alias(anchor); end
    def scalar(value, anchor, tag, plain, quoted, style); end
    def start_sequence(anchor, tag, implicit, style); end
    def end_sequence; end
    def start_mapping(anchor, tag, implicit, style); end
    def end_mapping; end
  end

  class Parser
    attr_accessor :handler

    def initialize(handler = Handler.new)
      @handler = handler
    end
  end

  # Builds one Ruby object per document: mappings as Hashes (merge keys merged in), sequences as
  # Arrays, plain scalars as nil, true, false, Integers (a leading 0: octal), Floats (.inf, -.inf
  # and .nan too) or Symbols when they read as one, !binary scalars as binary Strings, other
  # scalars as Strings.
  class Loader < Handler
    attr_reader :documents

    def initialize
      @documents = []
      @stack = []
      @anchors = {}
    end

    def start_sequence(anchor, tag, implicit, style)
      start_collection([], anchor)
    end

    def start_mapping(anchor, tag, implicit, style)
      start_collection({}, anchor)
    end

    def end_sequence
      @stack.pop
    end

    def end_mapping
      merge(@stack.pop)
    end

    def alias(anchor)
      entry = @anchors[anchor]
      raise BadAlias, "Unknown alias: #{anchor}" unless entry
      add(entry[0])
    end

    def scalar(value, anchor, tag, plain, quoted, style)
      object = resolve(value, tag, style)
      @anchors[anchor] = [object] if anchor
      add(object)
    end

    def start_collection(collection, anchor)
      @anchors[anchor] = [collection] if anchor
      add(collection)
      @stack.push([collection, nil, false])
    end

    def add(object)
      if @stack.size == 0
        @documents << object
        return
      end
      top = @stack[@stack.size - 1]
      if top[0].is_a?(Array)
        top[0] << object
      elsif top[2]
        if top[1] == '<<' && (object.is_a?(Hash) || object.is_a?(Array))
          top[3] = object
        else
          top[0][top[1]] = object
        end
        top[2] = false
      else
        merge(top)
        top[1] = object
        top[2] = true
      end
    end

    # The value of a merge key (<<), a Hash or an Array of Hashes (the first winning), is merged
    # into the mapping once it is complete: at the mapping's next key or its end.
    def merge(entry)
      return if entry[3].nil?
      sources = entry[3].is_a?(Hash) ? [entry[3]] : entry[3]
      index = sources.size - 1
      while index >= 0
        sources[index].each { |key, value| entry[0][key] = value }
        index -= 1
      end
      entry[3] = nil
    end

    def resolve(value, tag, style)
      if tag
        return value.to_i if tag == 'tag:yaml.org,2002:int'
        return value.to_f if tag == 'tag:yaml.org,2002:float'
        return value.unpack('m')[0] if tag == '!binary' || tag == 'tag:yaml.org,2002:binary'
        return value
      end
      return value unless style == Nodes::Scalar::PLAIN
      return nil if ['', '~', 'null', 'Null', 'NULL'].include?(value)
      return true if %w[true True TRUE yes Yes YES on On ON].include?(value)
      return false if %w[false False FALSE no No NO off Off OFF].include?(value)
      return value.to_i(8) unless (/\A[-+]?0[0-7_]+\z/ =~ value).nil?
      return value.to_i unless (/\A[-+]?\d[\d_]*\z/ =~ value).nil?
      return value.to_i(16) unless (/\A[-+]?0x\h+\z/ =~ value).nil?
      return value.to_f unless (/\A[-+]?(\d[\d_]*)?\.\d+([eE][-+]?\d+)?\z/ =~ value).nil?
      return Float::INFINITY unless (/\A\.inf\z/i =~ value).nil?
      return 0 - Float::INFINITY unless (/\A-\.inf\z/i =~ value).nil?
      return Float::NAN unless (/\A\.nan\z/i =~ value).nil?
      return value[1, value.size - 1].to_sym unless (/\A:[A-Za-z_][A-Za-z_0-9]*\z/ =~ value).nil?
      value
    end
  end

  # load(yaml): the first document's object (false for an empty stream).
  def self.load(yaml)
    documents = load_stream(yaml)
    documents.size == 0 ? false : documents[0]
  end

  # load_stream(yaml): the objects of all documents.
  def self.load_stream(yaml)
    loader = Loader.new
    Parser.new(loader).parse(yaml)
    loader.documents
  end

end

class Object
  def to_yaml(options = {})
    Psych.dump(self, options)
  end
end
