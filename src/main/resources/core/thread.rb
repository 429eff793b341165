# Boot code: threads, fibers, thread groups and atomic references on the core methods and
# primitives of the concurrency part (ThreadNodes, MutexNodes, QueueNodes, FiberNodes, ...).

class Thread
  alias_method :initialize_with_block, :initialize
  private :initialize_with_block

  def initialize(*args, &block)
    unless block
      Truffle.invoke_primitive :vm_raise_exception, ThreadError.new('must be called with a block')
    end
    initialize_with_block(*args, &block)
  end

  # Thread.abort_on_exception: the default of the threads made from now on (Thread.allocate reads it)
  def self.abort_on_exception
    @abort_on_exception ? true : false
  end

  def self.abort_on_exception=(value)
    @abort_on_exception = value ? true : false
  end

  alias_method :set_abort_on_exception, :abort_on_exception=
  private :set_abort_on_exception

  def abort_on_exception=(value)
    set_abort_on_exception(value ? true : false)
  end

  # Sleeps the current thread until another one wakes it (Thread#wakeup, Thread#run); ThreadError
  # when it is the only thread
  def self.stop
    if Thread.list.size == 1
      Truffle.invoke_primitive :vm_raise_exception, ThreadError.new("stopping only thread\n\tnote: use sleep to stop forever")
    end
    Mutex.new.lock.sleep
    nil
  end

  class << self
    alias_method :handle_interrupt_for, :handle_interrupt
  end

  # Thread.handle_interrupt(ExceptionClass => :immediate, :on_blocking or :never) { ... }
  def self.handle_interrupt(config, &block)
    unless block
      Truffle.invoke_primitive :vm_raise_exception, ArgumentError.new('block is needed.')
    end
    exception = nil
    timing = nil
    config.each do |key, value|
      exception = key
      timing = value
    end
    handle_interrupt_for(exception, timing, &block)
  end

  # Fiber-local variables: thread[:name]
  def [](key)
    key = fiber_local_key(key)
    table = fiber_locals_table(false)
    table ? table[key] : nil
  end

  def []=(key, value)
    fiber_locals_table(true)[fiber_local_key(key)] = value
  end

  def fiber_locals_table(create)
    locals = Truffle.invoke_primitive :thread_get_fiber_locals, self
    table = locals.instance_variable_get(:@table)
    if table.nil? && create
      table = {}
      locals.instance_variable_set(:@table, table)
    end
    table
  end
  private :fiber_locals_table

  def fiber_local_key(key)
    if key.kind_of?(Symbol)
      key
    elsif key.kind_of?(String)
      key.to_sym
    else
      Truffle.invoke_primitive :vm_raise_exception, TypeError.new("#{key.inspect} is not a symbol nor a string")
    end
  end
  private :fiber_local_key

  def name
    Truffle.invoke_primitive :thread_get_name, self
  end

  def name=(name)
    unless name.nil? || name.kind_of?(String)
      Truffle.invoke_primitive :vm_raise_exception, TypeError.new("no implicit conversion of #{name.class} into String")
    end
    Truffle.invoke_primitive :thread_set_name, self, name
  end

  def priority
    Truffle.invoke_primitive :thread_get_priority, self
  end

  def priority=(priority)
    unless priority.kind_of?(Integer)
      Truffle.invoke_primitive :vm_raise_exception, TypeError.new("no implicit conversion of #{priority.class} into Integer")
    end
    Truffle.invoke_primitive :thread_set_priority, self, priority
    priority
  end

  # Raises the exception in this thread (as Kernel#raise makes it)
  def raise(exception = nil, message = nil)
    if exception.nil?
      exception = RuntimeError.new('unhandled exception')
    elsif exception.kind_of?(String)
      exception = RuntimeError.new(exception)
    elsif exception.kind_of?(Class)
      exception = message.nil? ? exception.new : exception.new(message)
    end
    Truffle.invoke_primitive :thread_raise, self, exception
    nil
  end
end

class Fiber
  alias_method :initialize_with_block, :initialize
  private :initialize_with_block

  def initialize(&block)
    unless block
      Truffle.invoke_primitive :vm_raise_exception, ArgumentError.new('tried to create Proc object without a block')
    end
    initialize_with_block(&block)
  end
end

class ThreadGroup
  Default = new

  def add(thread)
    Truffle.invoke_primitive :thread_set_group, thread, self
    self
  end
end

Truffle.invoke_primitive :thread_set_group, Thread.current, ThreadGroup::Default

module Rubinius
  class AtomicReference
    def initialize(value = nil)
      set(value)
    end
  end
end
