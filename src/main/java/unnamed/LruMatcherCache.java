/*
 * LinkedHashMap from Pattern to Matcher that reuses a Matcher by resetting it onto new input
 * instead of creating another one. removeEldestEntry caps the map at 4 entries in mode 0 and 32 in
 * any other mode. With accessOrder true, the least recently used pattern is evicted.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LruMatcherCache extends LinkedHashMap {

   public static final int DEFAULT_MODE;
   public final byte mode;

   static {
      DEFAULT_MODE = 0;
   }

   public LruMatcherCache(int initialCapacity, float loadFactor, boolean accessOrder, byte mode) {
      super(initialCapacity, loadFactor, accessOrder);
      this.mode = mode;
   }

   /**
    * The returned Matcher is shared: a later call with the same pattern resets it onto other
    * input, so callers must finish with it first.
    */
   public final Matcher getCachedMatcher(Pattern pattern, String input) {
      Matcher matcher = (Matcher)this.get(pattern);
      if (matcher == null) {
         matcher = pattern.matcher(input);
         this.put(pattern, matcher);
      } else {
         matcher.reset(input);
      }

      return matcher;
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      switch(this.mode) {
      case 0:
         return this.size() > 4;
      default:
         return this.size() > 32;
      }
   }
}
