/*
 * Clock whose now() returns System.currentTimeMillis() boxed as an Object; CURRENT_TIME_MILLIS is
 * a shared instance described as a zero-arity reference to that static method.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends ActionBase
   implements Clock {
   public static final CurrentTimeMillisFunction CURRENT_TIME_MILLIS = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object now() {
      return System.currentTimeMillis();
   }
}
