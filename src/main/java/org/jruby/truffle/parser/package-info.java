/**
 * The Ruby parser: a hand-written lexer ({@code Lexer}) and recursive-descent parser ({@link
 * org.jruby.truffle.parser.RubyParser}) producing a tree of {@link org.jruby.truffle.parser.ParseNode}s.
 *
 * <h2>Entry points</h2>
 * <ul>
 * <li>{@code RubyParser.parse(source, fileName)} parses a file from line 1.</li>
 * <li>{@code RubyParser.parse(source, fileName, firstLine, outerLocals)} parses code (eval, binding) where the named
 * local variables are already defined: reading them gives {@code LocalVarNode}s; they are not repeated in the root's
 * locals.</li>
 * <li>Both return a {@code RootParseNode} (body, locals) or throw the unchecked {@code RubySyntaxException}
 * ({@code getFile()}, {@code getLine()}, {@code getDetail()}; message {@code file:line: syntax error, detail}).</li>
 * </ul>
 *
 * <h2>General contract</h2>
 * <ul>
 * <li>Every node has {@code getPosition()}: a {@code SourcePosition} with file name and 1-based line.</li>
 * <li>{@code accept(NodeVisitor<T>)} calls the visitor's {@code visitXxxNode} method; there is one per node class.</li>
 * <li>Bodies (of def, class, module, blocks, if branches, loops, when, rescue clauses, begin, interpolation) are never
 * null: an empty body is a {@code NilNode}; several statements are a {@code BlockNode}. Fields documented as
 * "or null" are optional parts.</li>
 * <li>Lists are never null (possibly empty).</li>
 * <li>Scope nodes ({@code RootParseNode}, {@code DefnNode}, {@code DefsNode}, {@code ClassNode}, {@code ModuleNode},
 * {@code SClassNode}, {@code IterNode}, {@code LambdaNode}) carry {@code getLocals()}: the ordered names of the local
 * variables declared in that scope (parameters first, then assignment targets in order of appearance, including block
 * locals {@code |a; b|}). Method, class and module bodies start a fresh scope; blocks and lambdas see the enclosing
 * locals (a name not in the block's list belongs to an enclosing scope). {@code for} loop variables, rescue
 * {@code => e} targets and named assignments inside blocks are declared where they appear.</li>
 * <li>Assignment nodes ({@code LocalAsgnNode}, {@code InstAsgnNode}, {@code ClassVarAsgnNode}, {@code
 * GlobalAsgnNode}, {@code ConstDeclNode}, {@code AttrAssignNode}) have a null value (or, for AttrAssignNode, lack the
 * value argument) when they are targets filled by someone else: in {@code MultipleAsgnNode}, {@code ForNode}, {@code
 * RescueBodyNode} and block parameter patterns.</li>
 * <li>Operators are calls: {@code a + b} is {@code CallNode(a, "+", [b])}; {@code !a} and {@code not a} are {@code
 * CallNode(a, "!")}; {@code -a} is {@code "-@"}, {@code +a} is {@code "+@"}, {@code ~a} is {@code "~"}; {@code !=}
 * and {@code !~} are calls to those methods; {@code a =~ b} is a plain call. Negative numeric literals are folded
 * ({@code -2} is {@code IntegerNode(-2)}), except that {@code -2 ** 2} is {@code (2 ** 2).-@}. Only {@code &&},
 * {@code and} ({@code AndNode}), {@code ||}, {@code or} ({@code OrNode}) and the ternary ({@code IfNode}) are not
 * calls.</li>
 * </ul>
 *
 * <h2>Nodes</h2>
 * <ul>
 * <li>Literals: {@code NilNode}, {@code TrueNode}, {@code FalseNode}, {@code SelfNode}; {@code IntegerNode(long
 * value)}, {@code BigIntegerNode(BigInteger value)} (beyond 64 bits), {@code FloatNode(double value)}; {@code
 * StrNode(byte[] bytes)} with {@code getValue()} decoding UTF-8 (source text is UTF-8; {@code \xNN} and octal escapes
 * give raw bytes; {@code ?a}, {@code __FILE__} and heredocs are StrNodes; adjacent literals are joined); {@code
 * DStrNode(parts)}: StrNode parts are literal text, any other node is an interpolated expression whose {@code to_s}
 * is appended ({@code #@ivar} gives an InstVarNode part); {@code SymbolNode(name)}, {@code DSymbolNode(parts)};
 * {@code RegexpNode(source, flags)} and {@code DRegexpNode(parts, flags)}: source as written (escapes kept for the
 * regexp engine), flags the letters after the literal, {@code getOptions()} the Ruby option bits, {@code isOnce()};
 * {@code ArrayNode(elements)} (SplatNode elements are expanded; {@code %w %i %W %I} give arrays of Str/DStr or
 * Symbol/DSymbol nodes); {@code HashNode(keys, values)}: parallel lists, a null key marks a {@code **value} entry to
 * merge; {@code RangeNode(begin, end, exclusive)}.</li>
 * <li>Variables: {@code LocalVarNode(name)} / {@code LocalAsgnNode(name, value)}; {@code InstVarNode} / {@code
 * InstAsgnNode} (names with {@code @}); {@code ClassVarNode} / {@code ClassVarAsgnNode} ({@code @@}); {@code
 * GlobalVarNode} / {@code GlobalAsgnNode} (names with {@code $}, including the specials {@code $~ $! $0 $: $" $; $,
 * $/ $\ $_ $$ $? $stdout}); {@code NthRefNode(number)} for {@code $1}...; {@code BackRefNode(kind)} for {@code $& $`
 * $' $+} (kind is the character after {@code $}).</li>
 * <li>Constants: {@code ConstNode(name)} (lexical lookup), {@code Colon2Node(left, name)} ({@code left::Name}),
 * {@code Colon3Node(name)} ({@code ::Name}); {@code ConstDeclNode(path, value)} where path is one of those three.</li>
 * <li>Assignments: {@code MultipleAsgnNode(pre, rest, post, value)}: targets before the splat, the splat ({@code
 * SplatNode} whose value is the target, or null for a bare {@code *}; rest null when there is no splat), targets after
 * it, and the value: a single expression to convert with {@code to_ary}, or an {@code ArrayNode} for several values
 * ({@code a, b = 1, 2}, {@code a, b = *c}); nested patterns {@code (b, c)} are MultipleAsgnNodes with a null value.
 * {@code a = 1, 2} and {@code a = *b} assign an ArrayNode. Op-assignment on variables and constants is expanded: {@code
 * a += 1} is {@code LocalAsgnNode(a, CallNode(LocalVarNode(a), "+", [1]))}; {@code x ||= v} is {@code
 * OpAsgnOrNode(read, write)} and {@code x &&= v} is {@code OpAsgnAndNode(read, write)}, where read is the variable read
 * (an undefined instance/global/class variable or constant counts as nil, as with {@code defined?}) and write the
 * assignment of v. {@code recv[args] op= v} is {@code OpElementAsgnNode(receiver, args, operator, value)} and {@code
 * recv.name op= v} is {@code OpAttrAsgnNode(receiver, name, operator, value, safeNavigation)}, with operator a binary
 * operator such as {@code "+"}, or {@code "||"} / {@code "&&"}. {@code recv.name = v} and {@code recv[i] = v} are
 * {@code AttrAssignNode(receiver, "name=" or "[]=", args with the value last, safeNavigation)}; the expression's value
 * is the assigned value.</li>
 * <li>Calls: {@code CallNode(receiver, name, args, block, safeNavigation, variableCall)}: receiver null for a call
 * without receiver (private calls allowed); args may contain {@code SplatNode(value)} and, last, a brace-less {@code
 * HashNode} of keyword/hash arguments ({@code foo(a, b: 1, :c => 2, **h)}); block is an {@code IterNode} literal, a
 * {@code BlockPassNode(value)} for {@code &blk} / {@code &:sym}, or null; variableCall marks a bare identifier that
 * could have been a local variable ({@code NameError} message "undefined local variable or method"). {@code f.()} calls
 * {@code call}; {@code a[i]} calls {@code []}. {@code YieldNode(args)}; {@code SuperNode(args, block)} for {@code
 * super(...)}, {@code super()}, {@code super a} (explicit arguments) and {@code ZSuperNode(block)} for bare {@code
 * super} (implicit arguments); {@code DefinedNode(expression)}.</li>
 * <li>Blocks and parameters: {@code IterNode(args, body, locals)}, {@code LambdaNode(args, body, locals)} for {@code
 * ->}; {@code lambda { }} and {@code proc { }} are plain calls with an IterNode. {@code ArgsNode(pre, optional, rest,
 * post, keywords, keywordRest, block, excessComma)}: pre/post are {@code ArgumentNode(name, null)} or, in blocks, a
 * {@code MultipleAsgnNode} pattern of {@code LocalAsgnNode} targets; optional are {@code ArgumentNode(name,
 * defaultValue)}; rest/keywordRest/block are names, null when absent, {@code ""} for an anonymous {@code *} or {@code
 * **}; keywords are {@code ArgumentNode(name, default)} with a null default for a required keyword; excessComma is
 * {@code |a, |}.</li>
 * <li>Definitions: {@code DefnNode(name, args, body, locals)}, {@code DefsNode(receiver, name, args, body, locals)}
 * ({@code def self.x}, {@code def obj.x}); names include operator names ({@code +}, {@code -@}, {@code []=}, {@code
 * <=>}, {@code !}) and setters ({@code a=}); the value of a def is the symbol of its name. {@code ClassNode(path,
 * superclass, body, locals)} (superclass or null), {@code ModuleNode(path, body, locals)}, {@code SClassNode(receiver,
 * body, locals)} for {@code class << obj}. {@code AliasNode(newName, oldName)}, {@code VAliasNode(newName, oldName)}
 * for globals, {@code UndefNode(names)}.</li>
 * <li>Control: {@code IfNode(condition, thenBody, elseBody)} ({@code unless} swaps the branches; modifiers, ternary
 * and {@code elsif} chains are nested IfNodes); {@code WhileNode(condition, body, until, doWhile)}; {@code
 * ForNode(variable, iterable, body)}; {@code CaseNode(subject, whens, elseBody)} with {@code WhenNode(values, body)}
 * (subject null for a case without subject; else null when absent); {@code AndNode(left, right)}, {@code
 * OrNode(left, right)}; {@code BlockNode(statements)}; {@code BeginNode(body)}; {@code RescueNode(body, rescues,
 * elseBody)} with {@code RescueBodyNode(exceptions, variable, body)} (no exception classes means StandardError; the
 * modifier {@code x rescue y} is a RescueNode with one such clause); {@code EnsureNode(body, ensureBody)} (wraps the
 * RescueNode when both are present); {@code ReturnNode(value)}, {@code NextNode(value)}, {@code BreakNode(value)}
 * (value null, one expression, or an ArrayNode for {@code return a, b}); {@code RedoNode}, {@code RetryNode}.</li>
 * <li>{@code __FILE__} is a StrNode of the file name, {@code __LINE__} an IntegerNode, {@code __method__} a plain
 * call.</li>
 * </ul>
 *
 * <h2>Not supported</h2>
 * Backtick command strings, {@code BEGIN}/{@code END} blocks, {@code __ENCODING__}, {@code case ... in}, endless
 * methods {@code def x = v} and endless/beginless ranges, numbered block parameters, rational/imaginary literals,
 * named captures creating locals ({@code /(?<x>.)/ =~ s}), flip-flops.
 */
package org.jruby.truffle.parser;
