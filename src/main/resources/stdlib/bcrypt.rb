# The bcrypt gem's Ruby side (BCrypt::Password, BCrypt::Engine) over Truffle::Gem::BCrypt.

module BCrypt

  class Error < StandardError
  end

  module Errors
    class InvalidSalt < BCrypt::Error
    end

    class InvalidHash < BCrypt::Error
    end

    class InvalidCost < BCrypt::Error
    end
  end

  class Engine

    DEFAULT_COST = 12
    MIN_COST = 4
    MAX_COST = 31

    def self.cost
      @cost || DEFAULT_COST
    end

    def self.cost=(cost)
      @cost = cost
    end

    def self.generate_salt(cost = self.cost)
      raise Errors::InvalidCost, "cost must be numeric and > 0" unless cost.kind_of?(Integer) && cost > 0
      cost = MIN_COST if cost < MIN_COST
      Truffle::Gem::BCrypt.gensalt(cost)
    end

    # A salt: "$2a$", the cost digits, "$", then at least 22 characters of bcrypt's base64.
    def self.valid_salt?(salt)
      salt.kind_of?(String) && !(/\A\$[0-9a-z]{2,}\$[0-9]{2,}\$[A-Za-z0-9\.\/]{22,}\z/ =~ salt).nil?
    end

    def self.hash_secret(secret, salt)
      raise Errors::InvalidSalt, "invalid salt" unless valid_salt?(salt)
      Truffle::Gem::BCrypt.hashpw(secret.to_s, salt)
    end

  end

  class Password < String

    def self.create(secret, options = {})
      cost = options[:cost] || Engine.cost
      new(Engine.hash_secret(secret, Engine.generate_salt(cost)))
    end

    def self.valid_hash?(hash)
      hash.kind_of?(String) && hash.size == 60 && Engine.valid_salt?(hash)
    end

    def initialize(raw_hash)
      raise Errors::InvalidHash, "invalid hash" unless Password.valid_hash?(raw_hash)
      super(raw_hash)
      @version = raw_hash[1, 2]
      @cost = raw_hash[4, 2].to_i
      @salt = raw_hash[0, 29]
      @checksum = raw_hash[29, 31]
    end

    def version
      @version
    end

    def cost
      @cost
    end

    def salt
      @salt
    end

    def checksum
      @checksum
    end

    # Whether the secret hashes, with this password's salt, to this password.
    def ==(secret)
      super(Engine.hash_secret(secret, @salt))
    end
    alias_method :is_password?, :==

  end

end
