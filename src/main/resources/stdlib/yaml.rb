# YAML is Psych (emitting only: see psych.rb).

require 'psych'

YAML = Psych
