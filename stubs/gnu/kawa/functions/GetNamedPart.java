// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart: obj:name, here an object's method.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
  /**
   * apply2(obj, name): a procedure that calls obj's public method of that name, a number passed
   * to an int parameter as an int.
   */
  public static final Procedure getNamedPart = new Procedure() {
    @Override
    public Object apply2(Object object, Object name) {
      return new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
          // Only public methods are tried, the first with the right name and arity wins, and only
          // a Number passed to an int is converted. Kawa's obj:name also resolves fields.
          for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(name.toString()) && method.getParameterCount() == args.length) {
              Class<?>[] parameters = method.getParameterTypes();
              for (int i = 0; i < args.length; i++) {
                if (parameters[i] == int.class && args[i] instanceof Number) {
                  args[i] = ((Number) args[i]).intValue();
                }
              }
              try {
                return method.invoke(object, args);
              } catch (InvocationTargetException e) {
                throw e.getCause();
              }
            }
          }
          throw wrongNumberOfArguments(args.length);
        }
      };
    }
  };
}
