/*
 * ViewModel factory that ignores the requested class and returns a FlaggedScope(true) for type 0,
 * or a PlainScope for any other type.
 */
package unnamed;

public final class TypedFactory implements ViewModelProviderFactory {

   public final byte type;

   public TypedFactory(byte type) {
      this.type = type;
   }

   @Override
   public final CloseableScope create(Class modelClass) {
      switch(this.type) {
      case 0:
         return new FlaggedScope(true);
      default:
         return new PlainScope();
      }
   }
}
