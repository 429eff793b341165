# Boot code: standard output and Kernel's printing methods, writing through the IO write primitive.

class IO
  def write(string)
    Truffle.invoke_primitive :io_write, self, string.to_s
  end

  def print(*args)
    items = [*args, Truffle::Boot::NO_MORE]
    item, *items = items
    until item.equal?(Truffle::Boot::NO_MORE)
      write item.to_s
      item, *items = items
    end
    nil
  end

  # Each argument on its own line (no second newline after one that ends in a newline); arrays
  # are written element by element.
  def puts(*args)
    if args.size == 0
      write "\n"
    end
    args.each do |item|
      if item.kind_of?(Array)
        puts(*item)
      else
        string = item.to_s
        write string
        write "\n" unless string.getbyte(string.bytesize - 1) == 10
      end
    end
    nil
  end
end

module Kernel
  # require / require_relative calls without a receiver are translated to the load node; this
  # method is for calls through send (e.g. autoload in Module#const_get).
  def require(feature)
    require feature
  end

  def puts(*args)
    $stdout.puts(*args)
  end

  def print(*args)
    $stdout.print(*args)
  end

  def p(*args)
    items = [*args, Truffle::Boot::NO_MORE]
    item, *items = items
    until item.equal?(Truffle::Boot::NO_MORE)
      $stdout.write "#{item.inspect}\n"
      item, *items = items
    end
    nil
  end
end
