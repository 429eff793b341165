# Readline: reading a line with editing and history, over the Truffle::Readline and
# Truffle::ReadlineHistory methods (jline).

Readline = Truffle::Readline

module Readline
  HISTORY = Truffle::ReadlineHistory
  HISTORY.extend(Enumerable)
end
