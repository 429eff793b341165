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

  def puts(*args)
    items = [*args, Truffle::Boot::NO_MORE]
    item, *items = items
    if item.equal?(Truffle::Boot::NO_MORE)
      write "\n"
      return nil
    end
    until item.equal?(Truffle::Boot::NO_MORE)
      write "#{item}\n"
      item, *items = items
    end
    nil
  end
end

module Kernel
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

class Integer
  def inspect
    to_s
  end
end
