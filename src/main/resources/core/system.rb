# Boot code: the Ruby entries of the VM, system, GC, object-space and kernel primitives.

module Truffle
  module System
    def self.synchronized(object, &block)
      Truffle.invoke_primitive :synchronized, object, block
    end

    def self.full_memory_barrier
      Truffle.invoke_primitive :full_memory_barrier
    end
  end
end

module GC
  def self.start
    Truffle.invoke_primitive :vm_gc_start
  end

  def self.count
    Truffle::GC.count
  end
end

module ObjectSpace
  def self.garbage_collect
    GC.start
  end
end

module Kernel
  def at_exit(&block)
    raise ArgumentError, 'called without a block' unless block
    Truffle::Kernel.at_exit false, &block
  end

  def load(file, wrap = false)
    Truffle::Kernel.load file, wrap
  end

  # exec(command, *args): the command runs in place of the program (as Process.spawn runs it),
  # which ends with its exit status.
  def exec(command, *args)
    argv = args.size == 0 ? ['/bin/sh', '-c', command] : [command, *args]
    env = Truffle::System.initial_environment_variables.map { |pair| "#{pair[0]}=#{pair[1]}" }
    Truffle.invoke_primitive :vm_exec, argv[0], argv, env
  end

  def trap(signal, command = nil, &block)
    Signal.trap signal, command, &block
  end
end

module Signal
  @handlers = {}

  # trap(signal, command = nil) { |signo| ... }: the block, or the command (a Proc, "DEFAULT",
  # "SYSTEM_DEFAULT", "IGNORE", "EXIT"), handles the signal (a name, with or without SIG); the
  # handler it had.
  def self.trap(signal, command = nil, &block)
    name = signal.to_s
    name = "SIG#{name}" unless name.start_with?("SIG")
    handler = block || command
    unless Truffle.invoke_primitive(:vm_watch_signal, name, handler)
      raise ArgumentError, "unsupported signal `#{name}'"
    end
    previous = @handlers[name] || "DEFAULT"
    @handlers[name] = handler
    previous
  end
end

module Rubinius
  # The configuration: the JVM's system properties.
  module Config
    def self.[](key)
      Truffle.invoke_primitive :vm_get_config_item, key
    end

    # The items under "section." as [key, value] pairs.
    def self.section(section)
      Truffle.invoke_primitive :vm_get_config_section, section
    end
  end
end

class WeakRef
  class RefError < StandardError
  end

  def self.new(object)
    Truffle.invoke_primitive :weakref_new, object
  end

  def __getobj__
    object = Truffle.invoke_primitive :weakref_object, self
    raise RefError, 'Invalid Reference - probably recycled' if object.nil?
    object
  end

  def __setobj__(object)
    Truffle.invoke_primitive :weakref_set_object, self, object
  end

  def weakref_alive?
    !Truffle.invoke_primitive(:weakref_object, self).nil?
  end

  def to_s
    __getobj__.to_s
  end

  def ==(other)
    other.equal?(self) || __getobj__ == other
  end

  def method_missing(name, *args, &block)
    __getobj__.__send__(name, *args, &block)
  end

  def respond_to_missing?(name, include_private = false)
    __getobj__.respond_to?(name, include_private)
  end
end

module Process
  WNOHANG = 1

  # spawn(command, *args): the command alone runs through the shell (/bin/sh -c) if it has shell
  # metacharacters or starts with a reserved word or special built-in of the shell, else it is
  # split at spaces; with arguments it runs directly. The child gets this program's environment.
  def self.spawn(command, *args)
    argv = args.size == 0 ? ['/bin/sh', '-c', command] : [command, *args]
    words = command.split(' ')
    shell_words = %w[! . : break case continue do done elif else esac eval exec exit export fi for if in
                     readonly return set shift then times trap unset until while]
    argv = words if args.size == 0 && (/[*?{}\[\]<>()~&|\\$;'`"\n#=%]/ =~ command).nil? && !shell_words.include?(words[0])
    env = Truffle::System.initial_environment_variables.map { |pair| "#{pair[0]}=#{pair[1]}" }
    Truffle::Process.spawn argv[0], argv, env, {}
  end

  # wait/waitpid(pid = -1, flags = 0): the pid of the child that ended (nil with WNOHANG while none
  # has); wait2 also gives its exit status, as an Integer.
  def self.wait(pid = -1, flags = 0)
    status = Truffle.invoke_primitive :vm_wait_pid, pid, flags & WNOHANG != 0
    status && status[0]
  end

  def self.waitpid(pid = -1, flags = 0)
    wait pid, flags
  end

  def self.wait2(pid = -1, flags = 0)
    status = Truffle.invoke_primitive :vm_wait_pid, pid, flags & WNOHANG != 0
    status && [status[0], status[1]]
  end
end
