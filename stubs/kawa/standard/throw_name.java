// Stand-in for Kawa 1.x's kawa.standard.throw_name: Scheme's throw.
package kawa.standard;

import gnu.mapping.Procedure;

public class throw_name {
  /** apply1(throwable) throws it. */
  public static final Procedure throwName = new Procedure() {
    @Override
    public Object apply1(Object throwable) throws Throwable {
      // A non-Throwable gives ClassCastException here; Kawa's throw also accepts a symbol key.
      throw (Throwable) throwable;
    }
  };
}
