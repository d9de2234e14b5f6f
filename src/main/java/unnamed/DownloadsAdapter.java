/*
 * Sectioned adapter for the phone downloads list, holding DownloadConfig items keyed by their id
 * and reporting completion through isDone. Item holders are built by inflating
 * view_phone_download_row, looking up each child view by id and wrapping them in a
 * DownloadRowHolder that keeps a reference to the panel. Binding goes through DownloadRowBinder
 * with the panel's navigator and file utilities, so the navigator must be set before rows bind.
 * Header holders get a bound reference to this adapter's headerTitle for their title text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneDownloadsView;

import java.util.List;
import java.util.Objects;

public final class DownloadsAdapter extends SectionedAdapter {

    public final PhoneDownloadsView panel;

    public DownloadsAdapter(PhoneDownloadsView panel) {
        super(DownloadDiffCallback.INSTANCE);
        this.panel = panel;
    }

    @Override
    public final boolean isItemDone(Object o) {
        return ((DownloadConfig) o).isDone();
    }

    @Override
    public final long getItemKey(Object o) {
        // The download's long id is the key the base adapter receives for this item.
        return ((DownloadConfig) o).id;
    }

    @Override
    public final ItemHolder onCreateItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_phone_download_row, parent, false);
        // Each lookup first stores its id in i, so a missing child makes the error below name
        // exactly that resource; a layout without tvCaption, for example, reports the resource
        // name of R.id.tvCaption.
        int i = R.id.ibFirst;
        ImageButton ibFirst = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (ibFirst != null) {
            i = R.id.ibOptions;
            ImageButton ibOptions = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (ibOptions != null) {
                i = R.id.ibSecond;
                ImageButton ibSecond = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (ibSecond != null) {
                    i = R.id.ivIcon;
                    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (ivIcon != null) {
                        i = R.id.llMain;
                        LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (llMain != null) {
                            i = R.id.pbProgress;
                            ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (pbProgress != null) {
                                i = R.id.tvCaption;
                                TextView tvCaption = (TextView) ViewBindings.findChildViewById(view, i);
                                if (tvCaption != null) {
                                    i = R.id.tvTitle;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (tvTitle != null) {
                                        // All eight children were found; the root view itself is
                                        // cast to LinearLayout, so the layout's root must be one.
                                        DownloadRowBinding binding = new DownloadRowBinding((LinearLayout) view, ibFirst, ibOptions, ibSecond, ivIcon, llMain, pbProgress, tvCaption, tvTitle);
                                        return new DownloadRowHolder(panel, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message is built from the id still held
        // in i.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onBindItem(ItemHolder holder, Object item, List payloads) {
        DownloadConfig model = (DownloadConfig) item;
        DownloadRowHolder viewHolder = (DownloadRowHolder) holder;
        // The holder keeps the item it now shows, replacing the one from any earlier bind.
        viewHolder.download = model;
        PhoneDownloadsView rowPanel = viewHolder.panel;
        DownloadsNavigator navigator = rowPanel.navigator;
        // Binding needs the panel's navigator; a null one raises an exception before any view is
        // touched.
        if (navigator == null) {
            CheckUtils.throwUninitialized("navigator");
            throw null;
        }
        // The first flag passed is true exactly while the download is not done, and the second is
        // always false; a PanelCallback of kind 16 ties this model back to the panel.
        DownloadRowBinder.bind(model, navigator, rowPanel.fileUtils, viewHolder.rowViews,
                !model.isDone(), false,
                new PanelCallback(rowPanel, model, (byte) 16));
        // The options button is shown only for unfinished downloads; GONE also removes its space
        // from the row's layout.
        viewHolder.binding.ibOptions.setVisibility(!model.isDone() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final HeaderHolder onCreateHeaderHolder(ViewGroup parent) {
        HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // requireNonNull fails fast on a missing root. The BoundReference of arity 1 names
        // headerTitle with descriptor (J)Ljava/lang/String;, a method taking a long and returning
        // a String, which the header holder uses for its title.
        return new HeaderHolder(Objects.requireNonNull(binding.root), binding.title,
                new BoundReference(1, this, DownloadsAdapter.class, "headerTitle", "headerTitle(J)Ljava/lang/String;", 0, (byte) 18));
    }
}
