// Stand-in for Kawa 1.x's gnu.mapping.CallContext: per-thread state of a call.
package gnu.mapping;

import gnu.lists.Consumer;

public class CallContext {
  private static final ThreadLocal<CallContext> instances = ThreadLocal.withInitial(CallContext::new);

  public Consumer consumer;
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public Procedure proc;
  /** The number of arguments a match stored. */
  public int pc;

  public static CallContext getInstance() {
    return instances.get();
  }
}
