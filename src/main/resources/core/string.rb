# Boot code of the strings part: the Ruby side of String, Symbol and Encoding that reaches the
# part's primitives (string_*), in its plainest form. Indexes given to the primitives are byte
# indexes unless the primitive's name says characters.

class String
  # the object as a String through the implicit conversion (core/cast/ToStrNode, the cast of
  # String#replace's argument): TypeError when it has no to_str
  def implicit_str(object)
    "".replace(object)
  end
  private :implicit_str

  # split on runs of whitespace (nil or " " pattern), on a string pattern or on a Regexp (its
  # captures kept as fields; an empty string splits as //); at most limit fields if positive;
  # without a limit, trailing empty fields are dropped
  def split(pattern = nil, limit = 0)
    if pattern.nil? || pattern == " "
      return Truffle.invoke_primitive(:string_awk_split, self, limit)
    end
    pattern = implicit_str(pattern) unless pattern.kind_of?(Regexp)
    pattern = Regexp.new(pattern) if pattern.kind_of?(String) && pattern.empty?
    fields = []
    count = 1
    start = 0
    if pattern.kind_of?(Regexp)
      beg = 0
      last_null = false
      while (limit <= 0 || count < limit) && start <= bytesize &&
          (match = Truffle.invoke_primitive(:regexp_search_region, pattern, self, start, bytesize, true))
        if match.byte_begin(0) == start && match.byte_end(0) == start
          unless last_null
            # an empty match where the last field ended: search again one character on
            start = start == bytesize ? start + 1 : Truffle.invoke_primitive(:string_character_byte_index, self, 1, start)
            last_null = true
            next
          end
          fields << Truffle.invoke_primitive(:string_byte_substring, self, beg, start - beg)
          beg = start
        else
          fields << Truffle.invoke_primitive(:string_byte_substring, self, beg, match.byte_begin(0) - beg)
          beg = start = match.byte_end(0)
        end
        last_null = false
        match.captures.each { |capture| fields << capture unless capture.nil? }
        count += 1
      end
      start = beg
    else
      while (limit <= 0 || count < limit) && (index = Truffle.invoke_primitive(:string_index, self, pattern, start))
        fields << Truffle.invoke_primitive(:string_byte_substring, self, start, index - start)
        count += 1
        start = index + pattern.bytesize
      end
    end
    fields << Truffle.invoke_primitive(:string_byte_substring, self, start, bytesize - start) if bytesize > 0
    fields.pop while limit == 0 && fields.size > 0 && fields[-1].empty?
    fields
  end

  # character index of a string or of a Regexp's match (which sets $~), at or after a character offset
  def index(pattern, offset = 0)
    pattern = implicit_str(pattern) unless pattern.kind_of?(Regexp)
    offset += size if offset < 0
    return nil if offset < 0
    if pattern.kind_of?(Regexp)
      match = pattern.match(self, offset)
      return match && match.begin(0)
    end
    Truffle.invoke_primitive :string_character_index, self, pattern, offset
  end

  # character index of the last occurrence of a string, at or before a character offset
  def rindex(pattern, finish = size)
    pattern = implicit_str(pattern)
    finish += size if finish < 0
    return nil if finish < 0
    finish = size if finish > size
    byte_finish = Truffle.invoke_primitive(:string_character_byte_index, self, finish, 0)
    byte_index = Truffle.invoke_primitive(:string_rindex, self, pattern, byte_finish)
    return nil if byte_index.nil?
    Truffle.invoke_primitive :string_byte_character_index, self, byte_index, 0
  end

  def include?(other)
    !Truffle.invoke_primitive(:string_index, self, implicit_str(other), 0).nil?
  end

  def start_with?(*prefixes)
    prefixes.each do |prefix|
      prefix = implicit_str(prefix)
      return true if prefix.bytesize <= bytesize &&
        Truffle.invoke_primitive(:string_compare_substring, prefix, self, 0, prefix.bytesize) == 0
    end
    false
  end

  def end_with?(*suffixes)
    suffixes.each do |suffix|
      suffix = implicit_str(suffix)
      start = bytesize - suffix.bytesize
      return true if start >= 0 &&
        Truffle.invoke_primitive(:string_compare_substring, suffix, self, start, suffix.bytesize) == 0
    end
    false
  end

  def byteslice(index, length = nil)
    Truffle.invoke_primitive :string_byte_substring, self, index, length.nil? ? 1 : length
  end

  # str[index] = other, str[index, count] = other (character indexes), str[range] = other,
  # str[string] = other (a nil replacement is not a string, so it marks the one-argument form)
  def []=(index, count_or_replacement, replacement = nil)
    single = replacement.nil?
    if single
      replacement = count_or_replacement
      count = 1
    else
      count = count_or_replacement
    end
    if index.kind_of?(Range)
      first = index.begin
      first += size if first < 0
      raise RangeError, "#{index.begin}#{index.exclude_end? ? '...' : '..'}#{index.end} out of range" if first < 0 || first > size
      last = index.end
      last += size if last < 0
      last += 1 unless index.exclude_end?
      count = last < first ? 0 : last - first
      index = first
      single = false
    elsif index.kind_of?(String)
      found = self.index(index)
      raise IndexError, "string not matched" if found.nil?
      count = index.size
      index = found
      single = false
    end
    replacement = implicit_str(replacement)
    given = index
    index += size if index < 0
    if index < 0 || index > size || (index == size && single)
      raise IndexError, "index #{given} out of string"
    end
    count = size - index if index + count > size
    byte_index = Truffle.invoke_primitive(:string_character_byte_index, self, index, 0)
    byte_end = Truffle.invoke_primitive(:string_character_byte_index, self, count, byte_index)
    encoding = Encoding.compatible?(self, replacement)
    raise Encoding::CompatibilityError, "incompatible character encodings: #{self.encoding} and #{replacement.encoding}" unless encoding
    Truffle.invoke_primitive :string_splice, self, replacement, byte_index, byte_end - byte_index, encoding
    replacement
  end

  def to_i(base = 10)
    Truffle.invoke_primitive :string_to_inum, self, base, false
  end

  def ljust(width, padding = " ")
    padding = implicit_str(padding)
    raise ArgumentError, "zero width padding" if padding.empty?
    pad = width - size
    return String.new(self) if pad <= 0
    # string_pattern counts bytes: pad characters of the padding, repeated
    pad = pad / padding.size * padding.bytesize + Truffle.invoke_primitive(:string_character_byte_index, padding, pad % padding.size, 0)
    Truffle.invoke_primitive :object_infect, self + Truffle.invoke_primitive(:string_pattern, String, pad, padding), self
  end

  def rjust(width, padding = " ")
    padding = implicit_str(padding)
    raise ArgumentError, "zero width padding" if padding.empty?
    pad = width - size
    return String.new(self) if pad <= 0
    # string_pattern counts bytes: pad characters of the padding, repeated
    pad = pad / padding.size * padding.bytesize + Truffle.invoke_primitive(:string_character_byte_index, padding, pad % padding.size, 0)
    Truffle.invoke_primitive :object_infect, Truffle.invoke_primitive(:string_pattern, String, pad, padding) + self, self
  end

  def chars
    result = []
    each_char { |c| result << c }
    result
  end

  # characters other than ASCII are shown as they are only in a UTF-8 string: else \uXXXX in a
  # Unicode encoding and \xNN in the others
  def inspect
    result = '"'
    unicode = encoding.name.start_with?("UTF")
    prev = nil
    each_char do |c|
      c = c.encode(Encoding::UTF_8) if unicode && encoding != Encoding::UTF_8 && c.valid_encoding?
      if c == '"' || c == "\\"
        result << "\\" << c
      elsif (c == "{" || c == "$" || c == "@") && prev == "#"
        result[-1, 1] = "\\#"
        result << c
      elsif c == "\n"
        result << "\\n"
      elsif c == "\t"
        result << "\\t"
      elsif c == "\r"
        result << "\\r"
      elsif c == "\e"
        result << "\\e"
      elsif !c.valid_encoding? || c.ord < 32 || c.ord == 127
        escaped = c.dump[1, c.dump.size - 2]
        # a control character of a Unicode string is written \uXXXX (\a, \b, \f and \v stay)
        escaped = format("\\u%04X", c.ord) if escaped.start_with?("\\x") && c.valid_encoding? && unicode
        result << escaped
      elsif encoding != Encoding::UTF_8 && c.ord > 127
        result << (unicode ? format(c.ord < 0x10000 ? "\\u%04X" : "\\u{%X}", c.ord) : format(c.ord < 0x100 ? "\\x%02X" : "\\x{%X}", c.ord))
      else
        result << c
      end
      prev = c
    end
    result << '"'
  end
end

class Integer
  # the character of a code point, in an encoding (US-ASCII or ASCII-8BIT by default)
  def chr(encoding = nil)
    if encoding.nil?
      encoding = self < 0x80 ? Encoding::US_ASCII : Encoding::ASCII_8BIT
    elsif !encoding.kind_of?(Encoding)
      encoding = Encoding.find(encoding.to_str)
    end
    Truffle.invoke_primitive :string_from_codepoint, self, encoding
  end
end

class Symbol
  # plain when the name is an identifier, a variable, a method or an operator name; quoted else
  def inspect
    name = to_s
    plain = /\A(?:(?:\$|@@?)?[A-Za-z_\u0080-\uFFFF][A-Za-z_0-9\u0080-\uFFFF]*
      | [A-Za-z_\u0080-\uFFFF][A-Za-z_0-9\u0080-\uFFFF]*[?!=]
      | \[\]=? | [+\-]@? | \*\*? | [\/%~`^&|!] | <=> | ===? | =~ | != | !~ | << | <= | >> | >= | < | >
      | \$(?:[~*$?!@\/\\;,.=:<>"&`'+0] | [0-9]+ | -[A-Za-z_0-9]))\z/x.search_from(name, 0)
    plain ? ":#{name}" : ":#{name.inspect}"
  end

  def to_sym
    self
  end
end

class Encoding
  def self.find(name)
    return name if name.kind_of?(Encoding)
    name = name.to_str
    list.each do |encoding|
      return encoding if encoding.name.upcase == name.upcase
    end
    map = encoding_map
    entry = map[name.upcase.to_sym]
    raise ArgumentError, "unknown encoding name - #{name}" unless entry
    find(entry[0] || name)
  end

  def inspect
    "#<Encoding:#{name}#{dummy? ? ' (dummy)' : ''}>"
  end
end

class Encoding::Converter
  def initialize(source, destination, options = 0)
    @source_encoding = Encoding.find(source)
    @destination_encoding = Encoding.find(destination)
    Truffle.invoke_primitive :encoding_converter_initialize, self, @source_encoding, @destination_encoding, 0
  end

  attr_reader :source_encoding, :destination_encoding

  def primitive_convert(source, target, offset = nil, size = nil, options = 0)
    Truffle.invoke_primitive :encoding_converter_primitive_convert, self, source, target,
                             offset || target.bytesize, size || -1, options
  end

  def primitive_errinfo
    Truffle.invoke_primitive :encoding_converter_errinfo, self
  end

  def last_error
    info = Truffle.invoke_primitive(:encoding_converter_last_error, self)
    return nil if info.nil?
    error_class(info[0]).new(info[5])
  end

  def putback(max = nil)
    Truffle.primitive :encoding_converter_putback
    if max.nil?
      putback
    else
      Truffle.invoke_primitive :encoding_converter_putback, self, max
    end
  end

  # the whole string converted; InvalidByteSequenceError or UndefinedConversionError at a bad character
  def convert(string)
    source = String.new(string)
    target = String.new
    result = primitive_convert(source, target)
    unless result == :finished
      info = Truffle.invoke_primitive(:encoding_converter_last_error, self)
      raise error_class(result), info[5]
    end
    target
  end

  def error_class(result)
    if result == :invalid_byte_sequence
      Encoding::InvalidByteSequenceError
    else
      Encoding::UndefinedConversionError
    end
  end
  private :error_class
end

class String
  # the string converted to an encoding (from its own, or from a given one)
  def encode(to = Encoding.default_internal || Encoding::UTF_8, from = encoding)
    Encoding::Converter.new(from, to).convert(self)
  end
end

class Encoding
  def self.default_external
    Truffle::Encoding.get_default_encoding("external")
  end

  def self.default_internal
    Truffle::Encoding.get_default_encoding("internal")
  end
end
