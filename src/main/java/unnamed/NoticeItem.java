/*
 * List item wrapping one Notice. Its id is PreferenceKey.NOTICE, then "_", then the notice id.
 * Title and summary are the notice's label and message, and equality and hashing depend only on
 * the notice.
 */
package unnamed;

/** A list item that shows a notice. */
public final class NoticeItem extends SettingItem {
  public final Notice notice;

  public NoticeItem(Notice notice) {
    this.notice = notice;
  }

  @Override
  public final String getId() {
    String pageId = this.notice.id;
    return PreferenceKey.NOTICE + "_" + pageId;
  }

  @Override
  public final String getTitle() {
    return this.notice.label;
  }

  @Override
  public final String getSummary() {
    return this.notice.message;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NoticeItem)) {
      return false;
    }
    NoticeItem noticeItem = (NoticeItem) obj;

    return CommonUtils.areEqual(this.notice, noticeItem.notice);
  }

  @Override
  public final int hashCode() {

    return this.notice.hashCode();
  }

  @Override
  public final String toString() {
    return "Notice(notice=" + this.notice + ")";
  }
}
