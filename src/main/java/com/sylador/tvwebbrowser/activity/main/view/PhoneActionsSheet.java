package com.sylador.tvwebbrowser.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.util.List;

import unnamed.BackCallback;
import unnamed.BackHandler;
import unnamed.ErrorUtils;
import unnamed.HideAnimationEnd;
import unnamed.RequestParams;
import unnamed.SettingsScreenBinding;
import unnamed.SheetSizer;

/**
 * Bottom sheet of actions shown over the phone screens: an optional title and subtitle, then one
 * row (icon, label, optional check box) per action. Tapping a row closes the sheet and runs its
 * action; tapping the scrim or pressing back only closes it.
 */
public final class PhoneActionsSheet extends FrameLayout {
    /** Sheet (pixelPaint), header (defaultDisplay), rows (defaultClut), title (canvas), subtitle (pageState), scrim (regionPaint), handle (bitmapCache). */
    public final SettingsScreenBinding binding;
    public final SheetSizer sheetSizer;
    public final BackHandler backCallback = new BackHandler(this, (byte) 7);
    /** Bottom window inset, kept as bottom padding of the sheet (set by the insets listener). */
    public int bottomInset;

    public PhoneActionsSheet(Context context) {
        this(context, null);
    }

    public PhoneActionsSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_phone_actions_sheet, this);
        int[] ids = {R.id.llSheet, R.id.llSheetHeader, R.id.llSheetItems, R.id.tvSheetTitle, R.id.tvSheetSubtitle,
                R.id.vScrim, R.id.vHandle};
        for (int id : ids) {
            if (findViewById(id) == null) {
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(id)));
                throw null;
            }
        }
        View vScrim = findViewById(R.id.vScrim);
        binding = new SettingsScreenBinding(this, (LinearLayout) findViewById(R.id.llSheet),
                (LinearLayout) findViewById(R.id.llSheetHeader), (LinearLayout) findViewById(R.id.llSheetItems),
                (TextView) findViewById(R.id.tvSheetTitle), (TextView) findViewById(R.id.tvSheetSubtitle), vScrim,
                findViewById(R.id.vHandle));
        sheetSizer = new SheetSizer(context);
        // Starts GONE; hide does nothing until the sheet has been shown.
        setVisibility(GONE);
        vScrim.setOnClickListener(v -> hide());
    }

    private LinearLayout sheet() {
        return (LinearLayout) binding.pixelPaint;
    }

    /**
     * Shows the rows for items (RequestParams) under title and subtitle; a null title or
     * subtitle is left out, and with both null there is no header. Showing again while open
     * replaces the rows.
     */
    public final void show(String title, String subtitle, List items) {
        TextView tvTitle = (TextView) binding.canvas;
        TextView tvSubtitle = (TextView) binding.pageState;
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? GONE : VISIBLE);
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(subtitle == null ? GONE : VISIBLE);
        ((View) binding.defaultDisplay).setVisibility(title == null && subtitle == null ? GONE : VISIBLE);

        LinearLayout rows = (LinearLayout) binding.defaultClut;
        rows.removeAllViews();
        for (Object item : items) {
            rows.addView(createRow((RequestParams) item));
        }

        if (backCallback.enabled) {
            return;
        }
        backCallback.setEnabled(true);
        setVisibility(VISIBLE);
        View scrim = (View) binding.regionPaint;
        LinearLayout sheet = sheet();
        scrim.animate().cancel();
        sheet.animate().cancel();
        scrim.setAlpha(0f);
        scrim.animate().alpha(1f).setDuration(200).start();
        // The sheet is not laid out yet, so it starts below the parent's bottom edge and slides up.
        View parent = (View) getParent();
        sheet.setTranslationY(parent != null ? parent.getHeight() : getHeight());
        sheet.animate().translationY(0f).setDuration(200).start();
    }

    private View createRow(RequestParams item) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (48 * density));
        int padding = (int) (16 * density);
        row.setPadding(padding, 0, padding, 0);
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            row.setBackgroundResource(background.resourceId);
        }

        ImageView icon = new ImageView(context);
        icon.setImageResource(item.id);
        int iconSize = (int) (24 * density);
        row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView label = new TextView(context);
        label.setText(item.name);
        label.setTextColor(0xDE000000);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        labelParams.setMarginStart(padding);
        row.addView(label, labelParams);

        // flag null means the action has no on/off state to show.
        if (item.flag != null) {
            CheckBox check = new CheckBox(context);
            check.setChecked(item.flag);
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }

        row.setEnabled(item.enabled);
        row.setAlpha(item.enabled ? 1f : 0.38f);
        row.setOnClickListener(v -> {
            hide();
            if (item.callback != null) {
                item.callback.invoke();
            }
        });
        return row;
    }

    /**
     * The back callback is on exactly while the sheet is shown, so repeated calls do not restart
     * the animations.
     */
    public final void hide() {
        if (!backCallback.enabled) {
            return;
        }
        backCallback.setEnabled(false);
        View scrim = (View) binding.regionPaint;
        LinearLayout sheet = sheet();
        scrim.animate().alpha(0f).setDuration(200).start();
        sheet.animate().translationY(sheet.getHeight()).setDuration(200)
                .withEndAction(new HideAnimationEnd(this, (byte) 0)).start();
    }

    public final BackCallback getBackCallback() {
        return backCallback;
    }

    /**
     * Same sizing as the other phone sheets (see SheetSizer.fitHeight): at most maxWidth wide and
     * centred, with the side insets it still covers and the bottom inset as padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LinearLayout sheet = sheet();
        int sheetWidth = Math.min(width, sheetSizer.maxWidth);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheet.getLayoutParams();
        params.width = sheetWidth < width ? sheetWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int side = (width - sheetWidth) / 2;
        sheet.setPadding(Math.max(0, sheetSizer.leftInset - side), sheet.getPaddingTop(),
                Math.max(0, sheetSizer.rightInset - side), bottomInset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
