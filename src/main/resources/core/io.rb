# Boot code: IO objects on file descriptors, and the standard streams on fds 0, 1 and 2.

class IO
  def self.for_fd(descriptor, mode)
    io = Truffle.invoke_primitive :io_allocate, self
    io.descriptor = descriptor
    io.mode = mode
    io
  end

  def descriptor
    @descriptor
  end

  def descriptor=(descriptor)
    @descriptor = descriptor
  end

  def mode
    @mode
  end

  def mode=(mode)
    @mode = mode
  end

  def fileno
    Truffle.invoke_primitive :io_ensure_open, self
    @descriptor
  end

  def close
    Truffle.invoke_primitive :io_close, self
    nil
  end
end

# Open flags of the standard streams: read only (0) and write only (1).
STDIN = IO.for_fd(0, 0)
STDOUT = IO.for_fd(1, 1)
STDERR = IO.for_fd(2, 1)
$stdin = STDIN
$stdout = STDOUT
$stderr = STDERR
