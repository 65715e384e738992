// Stand-in for Kawa 1.x's kawa.standard.Scheme: the Scheme language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.List;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  /** apply2(proc, list): proc applied to the list's elements, through its apply method of that count. */
  public static final Procedure apply = new Procedure() {
    @Override
    public Object apply2(Object proc, Object list) throws Throwable {
      List<Object> args = new ArrayList<>();
      for (; list != LList.Empty; list = ((Pair) list).getCdr()) {
        args.add(((Pair) list).getCar());
      }
      Procedure procedure = (Procedure) proc;
      switch (args.size()) {
        case 0: return procedure.apply0();
        case 1: return procedure.apply1(args.get(0));
        case 2: return procedure.apply2(args.get(0), args.get(1));
        case 3: return procedure.apply3(args.get(0), args.get(1), args.get(2));
        case 4: return procedure.apply4(args.get(0), args.get(1), args.get(2), args.get(3));
        default: return procedure.applyN(args.toArray());
      }
    }
  };

  /** apply1(proc): proc called with no arguments. */
  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object apply1(Object proc) throws Throwable {
      return ((Procedure) proc).apply0();
    }
  };

  public static Scheme getInstance() {
    return instance;
  }
}
