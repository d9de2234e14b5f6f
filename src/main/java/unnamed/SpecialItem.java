/*
 * BookmarkItem subclass with two shared instances built from the fixed keys "new" and
 * "otherFiles".
 */
package unnamed;

public final class SpecialItem extends BookmarkItem {
   public static final SpecialItem ADD = new SpecialItem("new");
   public static final SpecialItem FILES = new SpecialItem("otherFiles");

   public SpecialItem(String key) {
      super(key);
   }
}
