/*
 * Declares an abstract mode object with title, subtitle, custom view, menu inflater, callback,
 * finish and invalidate operations, all left to subclasses; the base class only holds a tag and a
 * flag.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {
    public Object mTag;

    public boolean mFlag;

    /**
     * mTag is typed Object, so it can hold more than the String given here; the no-argument
     * constructor leaves mTag null and mFlag false.
     */
    public ActionModeBase(String tag, boolean flag) {
        this.mTag = tag;
        this.mFlag = flag;
    }

    public ActionModeBase() {
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Stream getCallback();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setTitleRes(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setSubtitleRes(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean z);
}
