# Digest: MD5, SHA1, SHA256, SHA384 and SHA512 over the Truffle::Digest methods.

module Digest

  def self.hexencode(string)
    hex = ''
    string.bytes.each do |byte|
      hex << '0' if byte < 16
      hex << byte.to_s(16)
    end
    hex
  end

  def self.bubblebabble(string)
    Truffle::Digest.bubblebabble(string)
  end

  class Base

    def self.digest(string)
      new.digest(string)
    end

    def self.hexdigest(string)
      new.hexdigest(string)
    end

    def self.bubblebabble(string)
      new.update(string).bubblebabble
    end

    def update(string)
      Truffle::Digest.update(@digest, string)
      self
    end
    alias_method :<<, :update

    def reset
      Truffle::Digest.reset(@digest)
      self
    end

    # With a string: the digest of that string alone (the object is reset before and after).
    # Without: the digest of what was given so far.
    def digest(string = nil)
      if string
        reset
        update(string)
        value = Truffle::Digest.digest(@digest)
        reset
        value
      else
        Truffle::Digest.digest(@digest)
      end
    end

    def digest!
      value = digest
      reset
      value
    end

    def hexdigest(string = nil)
      Digest.hexencode(digest(string))
    end

    def hexdigest!
      Digest.hexencode(digest!)
    end

    def to_s
      hexdigest
    end

    def inspect
      "#<#{self.class}: #{hexdigest}>"
    end

    def bubblebabble
      Digest.bubblebabble(digest)
    end

    def digest_length
      Truffle::Digest.digest_length(@digest)
    end
    alias_method :length, :digest_length
    alias_method :size, :digest_length

    def ==(other)
      if other.kind_of?(Base)
        digest == other.digest
      else
        hexdigest == other
      end
    end

  end

  class MD5 < Base
    def initialize
      @digest = Truffle::Digest.md5
    end
  end

  class SHA1 < Base
    def initialize
      @digest = Truffle::Digest.sha1
    end
  end

  class SHA256 < Base
    def initialize
      @digest = Truffle::Digest.sha256
    end
  end

  class SHA384 < Base
    def initialize
      @digest = Truffle::Digest.sha384
    end
  end

  class SHA512 < Base
    def initialize
      @digest = Truffle::Digest.sha512
    end
  end

end
