# The Ruby side of the format part: String#% hands on to Kernel#format
# (core/format/printf/PrintfNodes).

class String
  def %(args)
    if args.is_a?(Array)
      format(self, *args)
    else
      format(self, args)
    end
  end
end
