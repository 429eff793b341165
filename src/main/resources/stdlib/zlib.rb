# Zlib: checksums and zlib-format compression over the Truffle::Zlib methods.

module Zlib

  class Error < StandardError
  end

  class DataError < Error
  end

  class StreamError < Error
  end

  class BufError < Error
  end

  NO_COMPRESSION = 0
  BEST_SPEED = 1
  BEST_COMPRESSION = 9
  DEFAULT_COMPRESSION = -1

  def self.crc32(string = nil, crc = nil)
    return 0 if string.nil?
    crc.nil? ? Truffle::Zlib.crc32(string) : Truffle::Zlib.crc32(string, crc)
  end

  def self.adler32(string = nil, adler = nil)
    return 1 if string.nil?
    adler.nil? ? Truffle::Zlib.adler32(string) : Truffle::Zlib.adler32(string, adler)
  end

  class Deflate
    def self.deflate(string, level = DEFAULT_COMPRESSION)
      Truffle::Zlib.deflate(string, level)
    rescue ArgumentError => e
      raise StreamError, e.message
    end
  end

  class Inflate
    def self.inflate(string)
      Truffle::Zlib.inflate(string)
    rescue ArgumentError => e
      raise e.message == 'buffer error' ? BufError : DataError, e.message
    end
  end

  def self.deflate(string, level = DEFAULT_COMPRESSION)
    Deflate.deflate(string, level)
  end

  def self.inflate(string)
    Inflate.inflate(string)
  end

end
