# Boot code of IO and the OS: files through the IO primitives and the IO buffer, pipes and
# select, directories, file status, processes, and native memory through pointers.
# (Truffle::POSIX, Process.pid, Process.clock_gettime and Etc.nprocessors are core methods.)

class IO
  SEEK_SET = 0
  SEEK_CUR = 1
  SEEK_END = 2

  # Open flags as the POSIX headers of this platform define them.
  RDONLY = 0
  WRONLY = 1
  RDWR = 2
  CREAT = 0100
  EXCL = 0200
  TRUNC = 01000
  APPEND = 02000

  # The buffer between a file and its fd: bytes @start...@used of @storage are read and not yet
  # taken; while @write_synced is false, bytes 0...@used are written and not yet flushed.
  class InternalBuffer
    def self.new
      buffer = Truffle.invoke_primitive :iobuffer_allocate, self
      buffer.reset
      buffer
    end

    def reset
      @start = 0
      @used = 0
      @write_synced = true
    end

    def size
      @total
    end

    # Bytes read and not yet taken.
    def unread
      @write_synced ? @used - @start : 0
    end

    def empty?
      @used == @start
    end

    def full?
      @used == @total
    end

    def write_synced?
      @write_synced
    end

    # Reads more of the IO's data into the buffer: the number of bytes read, 0 at end of file.
    def fill_from(io)
      reset if empty?
      Truffle.invoke_primitive :iobuffer_fill, self, io
    end

    # Copies the bytes of string from byte start on into the buffer: the number copied.
    def unshift(string, start)
      Truffle.invoke_primitive :iobuffer_unshift, self, string, start
    end

    # Takes up to count bytes (all if nil) out of the buffer, as a String.
    def shift(count = nil)
      available = @used - @start
      count = available if count.nil? || count > available
      string = Truffle.invoke_primitive :string_from_bytearray, @storage, @start, count
      @start += count
      reset if @start == @used
      string
    end
  end

  # The read end reads through a buffer (as files do), so eof? can look ahead without losing bytes;
  # the write end is sync, as in Ruby.
  def self.pipe
    reader = Truffle.invoke_primitive :io_allocate, self
    writer = Truffle.invoke_primitive :io_allocate, self
    Truffle.invoke_primitive :io_connect_pipe, reader, writer
    reader.instance_variable_set :@ibuffer, InternalBuffer.new
    writer.sync = true
    [reader, writer]
  end

  # IO.select(readables, writables = nil, errorables = nil, timeout = nil): the arrays of the IOs
  # that are ready, or nil when the timeout (seconds) passes first. Readables with bytes read ahead
  # into their buffer are ready at once.
  def self.select(readables, writables = nil, errorables = nil, timeout = nil)
    if readables.kind_of?(Array)
      buffered = readables.select { |io| io.instance_variable_get(:@ibuffer) && io.instance_variable_get(:@ibuffer).unread > 0 }
      return [buffered, [], []] if buffered.size > 0
    end
    unless timeout.nil?
      timeout = timeout.kind_of?(Integer) ? timeout * 1000000 : (1000000 * timeout).round
    end
    Truffle.invoke_primitive :io_select, readables, writables, errorables, timeout
  end

  def closed?
    @descriptor == -1
  end

  def sync
    !!@sync
  end

  def sync=(sync)
    @sync = sync
    flush if sync
    sync
  end

  # Files write into their buffer (flushed when it is full, on flush, seek, read and close);
  # other IOs write straight to their fd.
  def write(string)
    string = string.to_s
    if @ibuffer.nil?
      return Truffle.invoke_primitive :io_write, self, string
    end
    Truffle.invoke_primitive :io_ensure_open, self
    raise IOError, "not opened for writing" if @mode & 3 == RDONLY
    discard_read_buffer
    written = 0
    while written < string.bytesize
      written += @ibuffer.unshift(string, written)
      flush if @ibuffer.full?
    end
    flush if @sync
    string.bytesize
  end

  def flush
    if @ibuffer && !@ibuffer.write_synced?
      Truffle.invoke_primitive :io_write, self, @ibuffer.shift
      @ibuffer.reset
    end
    self
  end

  # Up to length bytes (binary), nil at end of file; all that is left ("" at end of file) in the
  # default external encoding if length is nil.
  def read(length = nil)
    Truffle.invoke_primitive :io_ensure_open, self
    raise IOError, "not opened for reading" if @mode & 3 == WRONLY
    raise ArgumentError, "negative length #{length} given" if length && length < 0
    flush
    return "" if length == 0
    result = nil
    while length.nil? || result.nil? || result.bytesize < length
      chunk = read_chunk(length.nil? ? nil : length - (result.nil? ? 0 : result.bytesize))
      break if chunk.nil?
      result = result.nil? ? chunk : result + chunk
    end
    result = "" if result.nil? && length.nil?
    length.nil? ? result.force_encoding(Encoding.default_external) : result
  end

  def seek(offset, whence = SEEK_SET)
    Truffle.invoke_primitive :io_ensure_open, self
    flush
    offset -= @ibuffer.unread if whence == SEEK_CUR && @ibuffer
    @ibuffer.reset if @ibuffer
    Truffle.invoke_primitive :io_seek, self, offset, whence
    0
  end

  def rewind
    seek 0
  end

  def pos
    Truffle.invoke_primitive :io_ensure_open, self
    flush
    position = Truffle.invoke_primitive :io_seek, self, 0, SEEK_CUR
    @ibuffer ? position - @ibuffer.unread : position
  end

  def eof?
    Truffle.invoke_primitive :io_ensure_open, self
    raise IOError, "not opened for reading" if @mode & 3 == WRONLY
    flush
    return false if @ibuffer && !@ibuffer.empty?
    return @ibuffer.fill_from(self) == 0 if @ibuffer
    false
  end

  def close
    flush unless closed?
    Truffle.invoke_primitive :io_close, self
    nil
  end

  def stat
    File::Stat.fstat(fileno)
  end

  # accept(2) on a listening socket: an IO on the connection's new fd.
  def accept
    IO.for_fd(Truffle.invoke_primitive(:io_accept, self), RDWR)
  end

  # reopen(other_io): the fd refers to what other_io's does, and the IO takes other_io's class;
  # reopen(path, mode = its mode): the file at path (made if the IO writes) is opened onto the fd.
  def reopen(other, mode = nil)
    flush
    @ibuffer.reset if @ibuffer
    if other.kind_of?(IO)
      other.flush
      Truffle.invoke_primitive :io_reopen, self, other
      Truffle.invoke_primitive :vm_set_class, self, other.class
      @path = other.path if other.respond_to?(:path)
    else
      other = other.to_path if other.respond_to?(:to_path)
      mode = mode.nil? ? (@mode & (WRONLY | RDWR) != 0 ? @mode | CREAT : @mode) : File.mode_flags(mode)
      Truffle.invoke_primitive :io_reopen_path, self, other, mode
      @path = other
    end
    self
  end

  # Up to length bytes that can be read now (read-ahead bytes first), into buffer if it is given;
  # IO::EAGAINWaitReadable when none can, EOFError at end of file.
  def read_nonblock(length, buffer = nil)
    Truffle.invoke_primitive :io_ensure_open, self
    flush
    if @ibuffer && !@ibuffer.empty?
      string = @ibuffer.shift(length)
    else
      string = Truffle.invoke_primitive :io_read_if_available, self, length
    end
    raise EAGAINWaitReadable, "read would block" if string.nil?
    buffer.nil? ? string : buffer.replace(string)
  end

  def write_nonblock(string)
    flush
    Truffle.invoke_primitive :io_write_nonblock, self, string.to_s
  end

  module WaitReadable
  end

  class EAGAINWaitReadable < Errno::EAGAIN
    include WaitReadable

    # SystemCallError.new makes an Errno::EAGAIN; it becomes one of this class.
    def self.new(message = nil)
      Truffle.invoke_primitive :vm_set_class, super(message), self
    end
  end

  # Up to max bytes (any number if nil): from the buffer, filled from the fd when it is empty;
  # from the fd directly for IOs without a buffer. nil at end of file.
  def read_chunk(max)
    if @ibuffer
      return nil if @ibuffer.empty? && @ibuffer.fill_from(self) == 0
      @ibuffer.shift(max)
    else
      Truffle.invoke_primitive :io_sysread, self, max || 32768
    end
  end

  # Read-ahead bytes not yet taken are given back to the file (its position moves back).
  def discard_read_buffer
    return unless @ibuffer
    unread = @ibuffer.unread
    Truffle.invoke_primitive :io_seek, self, -unread, SEEK_CUR if unread > 0
    @ibuffer.reset if @ibuffer.write_synced?
  end
end

# Only standard error is sync from the start, as in Ruby.
STDERR.sync = true
# Standard input reads through a buffer (as a pipe's read end does), so eof? can look ahead.
STDIN.instance_variable_set :@ibuffer, IO::InternalBuffer.new

class File < IO
  # File.new(path, mode = "r", perm = 0666): "r", "w", "a", each with "+" for reading and
  # writing (and "b", which changes nothing here). File.open (a core method) opens through it.
  def self.new(path, mode = "r", perm = 0666)
    path = path.to_path if path.respond_to?(:to_path)
    flags = mode_flags(mode)
    fd = Truffle.invoke_primitive :io_open, path, flags, perm
    file = Truffle.invoke_primitive :io_allocate, self
    file.open_on(fd, flags, path)
    file
  end

  def self.mode_flags(mode)
    return mode if mode.kind_of?(Integer)
    case mode
    when "r", "rb" then RDONLY
    when "r+", "rb+", "r+b" then RDWR
    when "w", "wb" then WRONLY | CREAT | TRUNC
    when "w+", "wb+", "w+b" then RDWR | CREAT | TRUNC
    when "a", "ab" then WRONLY | CREAT | APPEND
    when "a+", "ab+", "a+b" then RDWR | CREAT | APPEND
    else raise ArgumentError, "invalid access mode #{mode}"
    end
  end

  def open_on(fd, flags, path)
    @descriptor = fd
    @mode = flags
    @path = path
    @sync = false
    @ibuffer = IO::InternalBuffer.new
  end

  def path
    @path
  end

  def self.stat(path)
    Stat.new(path)
  end

  def self.lstat(path)
    Stat.lstat(path)
  end

  FNM_NOESCAPE = 0x01
  FNM_PATHNAME = 0x02
  FNM_DOTMATCH = 0x04
  FNM_CASEFOLD = 0x08

  # Whether path matches the shell pattern (*, ?, [...], ** with FNM_PATHNAME).
  def self.fnmatch(pattern, path, flags = 0)
    path = path.to_path if path.respond_to?(:to_path)
    Truffle.invoke_primitive :io_fnmatch, pattern, path, flags
  end

  def self.fnmatch?(pattern, path, flags = 0)
    fnmatch pattern, path, flags
  end

  def self.truncate(path, length)
    path = path.to_path if path.respond_to?(:to_path)
    Truffle.invoke_primitive :io_truncate, path, length
  end

  def truncate(length)
    flush
    Truffle.invoke_primitive :io_ftruncate, self, length
  end

  # File::Stat: the status of a file (stat(2)), of a link itself (lstat) or of an open fd (fstat).
  class Stat
    S_IFMT = 0170000
    S_IFDIR = 0040000
    S_IFREG = 0100000
    S_IFLNK = 0120000

    def self.new(path)
      stat = Truffle.invoke_primitive :stat_allocate, self
      Truffle.invoke_primitive :stat_stat, stat, (path.respond_to?(:to_path) ? path.to_path : path)
      stat
    end

    def self.lstat(path)
      stat = Truffle.invoke_primitive :stat_allocate, self
      Truffle.invoke_primitive :stat_lstat, stat, (path.respond_to?(:to_path) ? path.to_path : path)
      stat
    end

    def self.fstat(fd)
      stat = Truffle.invoke_primitive :stat_allocate, self
      Truffle.invoke_primitive :stat_fstat, stat, fd
      stat
    end

    def size
      Truffle.invoke_primitive :stat_size, self
    end

    def mode
      Truffle.invoke_primitive :stat_mode, self
    end

    def uid
      Truffle.invoke_primitive :stat_uid, self
    end

    def gid
      Truffle.invoke_primitive :stat_gid, self
    end

    def ino
      Truffle.invoke_primitive :stat_ino, self
    end

    def dev
      Truffle.invoke_primitive :stat_dev, self
    end

    def rdev
      Truffle.invoke_primitive :stat_rdev, self
    end

    def nlink
      Truffle.invoke_primitive :stat_nlink, self
    end

    def blocks
      Truffle.invoke_primitive :stat_blocks, self
    end

    def blksize
      Truffle.invoke_primitive :stat_blksize, self
    end

    def atime
      Truffle.invoke_primitive :stat_atime, self
    end

    def mtime
      Truffle.invoke_primitive :stat_mtime, self
    end

    def ctime
      Truffle.invoke_primitive :stat_ctime, self
    end

    def file?
      mode & S_IFMT == S_IFREG
    end

    def directory?
      mode & S_IFMT == S_IFDIR
    end

    def symlink?
      mode & S_IFMT == S_IFLNK
    end
  end
end

class Dir
  # The home directory of the user ($HOME without one).
  def self.home(user = nil)
    return Truffle::POSIX.getenv("HOME") if user.nil?
    Truffle.invoke_primitive :vm_get_user_home, user
  end

  def self.new(path)
    path = path.to_path if path.respond_to?(:to_path)
    dir = Truffle.invoke_primitive :dir_allocate, self
    Truffle.invoke_primitive :dir_open, dir, path, nil
    dir.path = path
    dir
  end

  # Dir.open(path): with a block, the directory is closed after it.
  def self.open(path, &block)
    dir = new(path)
    return dir if block.nil?
    begin
      yield dir
    ensure
      dir.close
    end
  end

  # The names in the directory, "." and ".." first.
  def self.entries(path)
    names = []
    open(path) { |dir| dir.each { |name| names << name } }
    names
  end

  def path=(path)
    @path = path
  end

  def path
    @path
  end

  # The next name, nil after the last.
  def read
    Truffle.invoke_primitive :dir_read, self
  end

  def each
    while name = read
      yield name
    end
    self
  end

  def tell
    Truffle.invoke_primitive :dir_control, self, 2, 0
  end

  def seek(position)
    Truffle.invoke_primitive :dir_control, self, 0, position
    self
  end

  def rewind
    Truffle.invoke_primitive :dir_control, self, 1, 0
    self
  end

  def close
    Truffle.invoke_primitive :dir_close, self
    nil
  end
end

module Process
  CLOCK_REALTIME = 0
  CLOCK_MONOTONIC = 1
  CLOCK_PROCESS_CPUTIME_ID = 2
  CLOCK_THREAD_CPUTIME_ID = 3
  CLOCK_MONOTONIC_RAW = 4

  # The CPU seconds Process.times gives.
  class Tms
    attr_reader :utime, :stime, :cutime, :cstime

    def initialize(utime, stime, cutime, cstime)
      @utime = utime
      @stime = stime
      @cutime = cutime
      @cstime = cstime
    end
  end

  def self.times
    times = Truffle.invoke_primitive :vm_times
    Tms.new(times[0], times[1], times[2], times[3])
  end

  # The title ($0 here: the JVM cannot change the one the system shows).
  def self.setproctitle(title)
    Truffle.invoke_primitive :vm_set_process_title, title
  end
end

module Rubinius
  module FFI
    # Type codes of native values.
    TYPE_CHAR = 0
    TYPE_UCHAR = 1
    TYPE_BOOL = 2
    TYPE_SHORT = 3
    TYPE_USHORT = 4
    TYPE_INT = 5
    TYPE_UINT = 6
    TYPE_LONG = 7
    TYPE_ULONG = 8
    TYPE_LL = 9
    TYPE_ULL = 10
    TYPE_FLOAT = 11
    TYPE_DOUBLE = 12
    TYPE_PTR = 13
    TYPE_VOID = 14
    TYPE_STRING = 15

    # The size in bytes of a native type.
    def self.type_size(type)
      Truffle.invoke_primitive :nativefunction_type_size, type
    end

    # A pointer to native memory.
    class Pointer
      def self.new(address = 0)
        pointer = Truffle.invoke_primitive :pointer_allocate, self
        Truffle.invoke_primitive :pointer_set_address, pointer, address
        pointer
      end

      # malloc(3) of size zeroed bytes.
      def self.malloc(size)
        Truffle.invoke_primitive :pointer_malloc, self, size
      end

      def address
        Truffle.invoke_primitive :pointer_address, self
      end

      def null?
        address == 0
      end

      def +(offset)
        Truffle.invoke_primitive :pointer_add, self, offset
      end

      def free
        Truffle.invoke_primitive :pointer_free, self
        nil
      end

      def write_int(value)
        Truffle.invoke_primitive :pointer_write_int, self, value
      end

      def read_int
        Truffle.invoke_primitive :pointer_read_int, self, true
      end

      def put_int(offset, value)
        Truffle.invoke_primitive :pointer_set_at_offset, self, offset, TYPE_INT, value
      end

      def get_int(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_INT
      end

      def put_long(offset, value)
        Truffle.invoke_primitive :pointer_set_at_offset, self, offset, TYPE_LONG, value
      end

      def get_long(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_LONG
      end

      def put_ulong(offset, value)
        Truffle.invoke_primitive :pointer_set_at_offset, self, offset, TYPE_ULONG, value
      end

      def get_ulong(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_ULONG
      end

      def put_ulong_long(offset, value)
        Truffle.invoke_primitive :pointer_set_at_offset, self, offset, TYPE_ULL, value
      end

      def get_ulong_long(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_ULL
      end

      def get_char(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_CHAR
      end

      def get_uchar(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_UCHAR
      end

      def get_short(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_SHORT
      end

      def get_ushort(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_USHORT
      end

      # The pointer stored at offset.
      def get_pointer(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_PTR
      end

      # The pointer stored at the pointer.
      def read_pointer
        Truffle.invoke_primitive :pointer_read_pointer, self
      end

      def autorelease=(autorelease)
        Truffle.invoke_primitive :pointer_set_autorelease, self, autorelease
      end

      # Writes the first length bytes of the string at the pointer.
      def write_string(string, length = string.bytesize)
        Truffle.invoke_primitive :pointer_write_string, self, string, length
      end

      # length bytes at the pointer.
      def read_string(length)
        Truffle.invoke_primitive :pointer_read_string, self, length
      end

      # The NUL-terminated string at the pointer.
      def read_string_to_null
        Truffle.invoke_primitive :pointer_read_string_to_null, self
      end

      # Writes the string and a NUL at offset.
      def put_string(offset, string)
        (self + offset).write_string(string + "\0", string.bytesize + 1)
      end

      # The NUL-terminated string at offset.
      def get_string(offset)
        Truffle.invoke_primitive :pointer_get_at_offset, self, offset, TYPE_STRING
      end
    end
  end
end
