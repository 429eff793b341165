# Boot code of Array: the forms of Array#fill that its node hands on (a start, a length, a range, a block).

class Array
  def fill_internal(*args, &block)
    if block
      if args.size > 2
        raise ArgumentError, "wrong number of arguments (given #{args.size}, expected 0..2)"
      end
      value = nil
      from, length = args
    else
      if args.size == 0 || args.size > 3
        raise ArgumentError, "wrong number of arguments (given #{args.size}, expected 1..3)"
      end
      value, from, length = args
    end

    if from.nil?
      start = 0
      finish = size
    elsif from.kind_of?(Range)
      start = from.begin
      start += size if start < 0
      finish = from.end
      finish += size if finish < 0
      finish += 1 unless from.exclude_end?
    else
      start = from
      start += size if start < 0
      start = 0 if start < 0
      finish = length.nil? ? size : start + length
    end

    i = start
    while i < finish
      self[i] = block ? yield(i) : value
      i += 1
    end
    self
  end
end
