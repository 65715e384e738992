// Stand-in for Kawa 1.x's gnu.kawa.functions.Format: Scheme's format, with only the ~A directive.
package gnu.kawa.functions;

public class Format {
  /** Formats formatThenArgs[0], each ~A taking the next argument as display writes it. */
  public static String formatToString(int port, Object... formatThenArgs) {
    String format = formatThenArgs[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      // Only an upper-case ~A is replaced. Other directives pass through as text, unlike Kawa's
      // format.
      if (format.startsWith("~A", i)) {
        out.append(formatThenArgs[next++]);
        i++;
      } else {
        out.append(format.charAt(i));
      }
    }
    return out.toString();
  }
}
