# Boot code: Time, on the primitives and core methods of core/time (TimeNodes).
#
# Float arguments are split with Integer-receiver arithmetic and Float#round, the Float
# methods that the program has.

class Time
  def self.now
    Truffle.invoke_primitive :time_s_now, self
  end

  # Time.at(time), Time.at(seconds), Time.at(seconds, microseconds)
  def self.at(seconds, microseconds = nil)
    if seconds.kind_of?(Time)
      raise TypeError, "can't convert Time into an exact number" unless microseconds.nil?
      time = allocate
      time.send :initialize_copy, seconds
      return time
    end
    sec, nsec = Time.split_seconds(seconds)
    unless microseconds.nil?
      usec, usec_nsec = Time.split_seconds(microseconds)
      extra_sec, extra_nsec = (usec * 1000 + usec_nsec / 1_000_000).divmod(1_000_000_000)
      sec += extra_sec
      nsec += extra_nsec
    end
    extra_sec, nsec = nsec.divmod(1_000_000_000)
    Truffle.invoke_primitive :time_s_specific, self, sec + extra_sec, nsec, false, nil
  end

  # Time.local(year, month = 1, day = 1, hour = 0, min = 0, sec = 0, usec = 0), or the ten
  # fields of Time#to_a: Time.local(sec, min, hour, day, month, year, wday, yday, isdst, zone)
  def self.local(*fields)
    Time.compose(self, fields, false)
  end

  def self.mktime(*fields)
    Time.compose(self, fields, false)
  end

  def self.gm(*fields)
    Time.compose(self, fields, true)
  end

  def self.utc(*fields)
    Time.compose(self, fields, true)
  end

  # Time.new: the current time; Time.new(year, ..., sec, utc_offset): a local time, or one at
  # the offset ("+09:00" or seconds)
  def initialize(*fields)
    if fields.size == 0
      initialize_copy Time.now
    else
      offset = fields.size == 7 ? fields[6] : nil
      fields = fields[0, 6] if fields.size == 7
      initialize_copy Time.compose(Time, fields, false, offset)
    end
  end

  def self.compose(klass, fields, utc, offset = nil)
    if fields.size == 10
      sec, min, hour, day, month, year, _, _, isdst, _ = fields
      usec = 0
      isdst = isdst ? 1 : 0
    elsif fields.size >= 1 && fields.size <= 7
      year, month, day, hour, min, sec, usec = fields
      isdst = -1
    else
      raise ArgumentError, "wrong number of arguments (given #{fields.size}, expected 1..8)"
    end
    names = %w[JAN FEB MAR APR MAY JUN JUL AUG SEP OCT NOV DEC]
    names.each_with_index { |name, index| month = index + 1 if month.kind_of?(String) && month.upcase == name }
    usec = Time.field(usec || 0)
    nsec = usec.kind_of?(Integer) ? usec * 1000 : 1000 * usec
    Truffle.invoke_primitive :time_s_from_array, klass, Time.field(sec || 0), Time.field(min || 0),
      Time.field(hour || 0), Time.field(day || 1), Time.field(month || 1), Time.field(year),
      nsec, isdst, utc, offset
  end

  # A field given as a String ("2000") is read as an Integer
  def self.field(value)
    raise TypeError, "can't convert nil into an exact number" if value.nil?
    value.kind_of?(String) ? value.to_i : value
  end

  # [whole seconds, nanoseconds] of an Integer or Float number of seconds
  def self.split_seconds(value)
    if value.kind_of?(Integer)
      [value, 0]
    elsif value.kind_of?(Float)
      whole = value.round
      whole -= 1 if whole > value
      [whole, (1_000_000_000 * (0 - (whole - value))).round]
    else
      raise TypeError, "can't convert #{value.nil? ? 'nil' : value.class} into an exact number"
    end
  end

  def dup
    dup_internal(self.class)
  end

  def +(other)
    raise TypeError, 'time + time?' if other.kind_of?(Time)
    sec, nsec = Time.split_seconds(other)
    add_internal(sec, nsec)
  end

  def -(other)
    if other.kind_of?(Time)
      return (to_i - other.to_i) + (nsec - other.nsec) / 1_000_000_000.0
    end
    sec, nsec = Time.split_seconds(other)
    add_internal(0 - sec, 0 - nsec)
  end

  def to_i
    Truffle.invoke_primitive :time_seconds, self
  end

  def tv_sec
    to_i
  end

  def usec
    Truffle.invoke_primitive :time_useconds, self
  end

  def tv_usec
    usec
  end

  def nsec
    Truffle.invoke_primitive :time_nseconds, self
  end

  def tv_nsec
    nsec
  end

  def utc_offset
    Truffle.invoke_primitive :time_utc_offset, self
  end

  def gmt_offset
    utc_offset
  end

  def gmtoff
    utc_offset
  end

  # [sec, min, hour, day, month, year, wday, yday, isdst, zone]
  def to_a
    Truffle.invoke_primitive :time_decompose, self
  end

  def sec
    to_a[0]
  end

  def min
    to_a[1]
  end

  def hour
    to_a[2]
  end

  def day
    to_a[3]
  end

  def mday
    to_a[3]
  end

  def month
    to_a[4]
  end

  def mon
    to_a[4]
  end

  def year
    to_a[5]
  end

  def wday
    to_a[6]
  end

  def yday
    to_a[7]
  end

  def isdst
    to_a[8]
  end

  def dst?
    to_a[8]
  end

  def zone
    to_a[9]
  end

  def strftime(format)
    unless format.kind_of?(String)
      raise TypeError, "no implicit conversion of #{format.nil? ? 'nil' : format.class} into String"
    end
    Truffle.invoke_primitive :time_strftime, self, format
  end

  def to_s
    if gmt?
      strftime('%Y-%m-%d %H:%M:%S UTC')
    else
      strftime('%Y-%m-%d %H:%M:%S %z')
    end
  end

  def inspect
    to_s
  end
end
