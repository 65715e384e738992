// Stand-in for Kawa 1.x's kawa.lib.strings: Scheme's string-append.
package kawa.lib;

import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings {
  /** string-append as a procedure of any number of arguments. */
  public static final ModuleMethod string$Mnappend = new ModuleMethod(null, 0, "string-append", -4096) {
    @Override
    public Object applyN(Object[] args) {
      return stringAppend(args);
    }
  };

  public static FString stringAppend(Object... parts) {
    StringBuilder appended = new StringBuilder();
    for (Object part : parts) {
      // Any object is appended by its toString here, unlike Kawa's string-append, which accepts
      // only strings.
      appended.append(part);
    }
    return new FString(appended.toString());
  }
}
