// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure that its module runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;
import java.util.Map;

public class ModuleMethod extends Procedure {
  public final int selector;
  private final ModuleBody module;
  private final Object name;
  private final Map<String, Object> properties = new HashMap<>();

  /** numArgs is left unread: the module's match methods check the count of arguments. */
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public void setProperty(String key, Object value) {
    properties.put(key, value);
  }

  /** Asks the module whether the arguments fit, then has it run the call on what the match kept. */
  @Override
  public Object applyN(Object[] args) throws Throwable {
    CallContext context = CallContext.getInstance();
    int code;
    switch (args.length) {
      case 0: code = module.match0(this, context); break;
      case 1: code = module.match1(this, args[0], context); break;
      case 2: code = module.match2(this, args[0], args[1], context); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], context); break;
      // Calls with three arguments, or more than four, find no match here, unlike Kawa's
      // ModuleMethod, which also uses match3 and matchN.
      default: code = ModuleBody.NO_MATCH;
    }
    if (code == ModuleBody.NO_MATCH) {
      throw wrongNumberOfArguments(args.length);
    }
    if (code != 0) {
      // The low bits name the argument, counted from 1, that has the wrong type.
      int argument = code & 0xFFF;
      throw new WrongType(null, toString(), argument, args[argument - 1]);
    }
    switch (context.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, context.value1);
      case 2: return module.apply2(this, context.value1, context.value2);
      default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }

  @Override
  public String toString() {
    return String.valueOf(name);
  }
}
