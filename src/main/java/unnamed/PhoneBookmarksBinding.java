package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the phone bookmarks sheet (layout view_phone_bookmarks), looked up once when the sheet is built. */
public final class PhoneBookmarksBinding {
    public final RelativeLayout root;
    public final TextView btnSave;
    public final EditText etName;
    public final EditText etSearch;
    public final EditText etUrl;
    public final FrameLayout flThisPage;
    public final ImageButton ibBack;
    public final ImageButton ibClear;
    public final ImageButton ibMenu;
    public final ImageButton ibSearch;
    public final ImageButton ibVoice;
    public final ImageView ivThisPage;
    public final LinearLayout llDelete;
    public final LinearLayout llFolder;
    public final LinearLayout llSearch;
    public final LinearLayout llThisPage;
    public final RecyclerView rvItems;
    public final ScrollView svForm;
    public final TextView tvEmpty;
    public final TextView tvFolder;
    public final TextView tvFolderLabel;
    public final TextView tvStatus;
    public final TextView tvThisPageCaption;
    public final TextView tvThisPageTitle;
    public final TextView tvTitle;
    public final TextView tvUrlLabel;
    public final View vThisPageSeparator;

    public PhoneBookmarksBinding(RelativeLayout root, TextView btnSave, EditText etName, EditText etSearch,
            EditText etUrl, FrameLayout flThisPage, ImageButton ibBack, ImageButton ibClear,
            ImageButton ibMenu, ImageButton ibSearch, ImageButton ibVoice, ImageView ivThisPage,
            LinearLayout llDelete, LinearLayout llFolder, LinearLayout llSearch, LinearLayout llThisPage,
            RecyclerView rvItems, ScrollView svForm, TextView tvEmpty, TextView tvFolder,
            TextView tvFolderLabel, TextView tvStatus, TextView tvThisPageCaption, TextView tvThisPageTitle,
            TextView tvTitle, TextView tvUrlLabel, View vThisPageSeparator) {
        this.root = root;
        this.btnSave = btnSave;
        this.etName = etName;
        this.etSearch = etSearch;
        this.etUrl = etUrl;
        this.flThisPage = flThisPage;
        this.ibBack = ibBack;
        this.ibClear = ibClear;
        this.ibMenu = ibMenu;
        this.ibSearch = ibSearch;
        this.ibVoice = ibVoice;
        this.ivThisPage = ivThisPage;
        this.llDelete = llDelete;
        this.llFolder = llFolder;
        this.llSearch = llSearch;
        this.llThisPage = llThisPage;
        this.rvItems = rvItems;
        this.svForm = svForm;
        this.tvEmpty = tvEmpty;
        this.tvFolder = tvFolder;
        this.tvFolderLabel = tvFolderLabel;
        this.tvStatus = tvStatus;
        this.tvThisPageCaption = tvThisPageCaption;
        this.tvThisPageTitle = tvThisPageTitle;
        this.tvTitle = tvTitle;
        this.tvUrlLabel = tvUrlLabel;
        this.vThisPageSeparator = vThisPageSeparator;
    }
}
