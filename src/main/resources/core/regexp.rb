# Boot code of the regexp part: the Ruby side of Regexp and MatchData that reaches the part's
# primitives (regexp_*), in its plainest form. $~ set here through regexp_set_last_match is the one
# of the Ruby code calling these methods (boot code has no $~ of its own).

class Regexp
  IGNORECASE = 1
  EXTENDED = 2
  MULTILINE = 4

  # Regexp.new(pattern, options): options an Integer of the bits above, or any other true value
  # for IGNORECASE; a Regexp pattern is copied.
  def initialize(pattern, options = nil)
    if pattern.kind_of?(Regexp)
      source = pattern.source
      bits = pattern.options
    else
      source = pattern.to_str
      if options.kind_of?(Integer)
        bits = options
      elsif options
        bits = IGNORECASE
      else
        bits = 0
      end
    end
    Truffle.invoke_primitive :regexp_initialize, self, source, bits
  end

  def self.compile(*args)
    new(*args)
  end

  def options
    Truffle.invoke_primitive :regexp_options, self
  end

  def fixed_encoding?
    Truffle.invoke_primitive :regexp_fixed_encoding_p, self
  end

  # The MatchData of the first match at or after character position pos (from the end if
  # negative), or nil; sets $~.
  def match(string, pos = 0)
    if string.nil?
      Truffle.invoke_primitive :regexp_set_last_match, nil
      return nil
    end
    string = string.to_s if string.kind_of?(Symbol)
    string = string.to_str
    pos += string.size if pos < 0
    if pos < 0 || pos > string.size
      Truffle.invoke_primitive :regexp_set_last_match, nil
      return nil
    end
    match = search_from(string, pos)
    Truffle.invoke_primitive :regexp_set_last_match, match
    match
  end

  # case/when: true if the String or Symbol matches; sets $~.
  def ===(other)
    if other.kind_of?(String) || other.kind_of?(Symbol)
      string = other.to_s
      match = Truffle.invoke_primitive :regexp_search_region, self, string, 0, string.bytesize, true
      Truffle.invoke_primitive :regexp_set_last_match, match
      !match.nil?
    else
      false
    end
  end

  def ==(other)
    other.kind_of?(Regexp) && source == other.source && options == other.options
  end

  def eql?(other)
    self == other
  end

  # /source/flags, with the slashes of the source escaped
  def inspect
    text = '/'
    escaped = false
    source.each_char do |c|
      if c == '/' && !escaped
        text << '\\/'
      else
        text << c
      end
      escaped = c == '\\' && !escaped
    end
    text << '/'
    text << 'm' if (options & MULTILINE) != 0
    text << 'i' if (options & IGNORECASE) != 0
    text << 'x' if (options & EXTENDED) != 0
    text << 'n' if (options & 32) != 0
    text
  end
end

class MatchData
  def string
    Truffle.invoke_primitive :match_data_get_source, self
  end

  def inspect
    text = "#<MatchData #{to_s.inspect}"
    names = regexp.names
    captures.each_with_index do |capture, index|
      label = names[index] || (index + 1).to_s
      text << " #{label}:#{capture.inspect}"
    end
    text << '>'
    text
  end
end
