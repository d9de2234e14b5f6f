package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of either the lookup tables of a filter engine or the child views of the history screen. */
public final class FilterIndex {
    // Filter tables: the filter texts (text, split by textStarts), and the sorted keys of the
    // token, anchor and hash lookups with the filter and domain entries at the same positions.
    public Object text;
    public Object textStarts;
    public Object tokenKeys;
    public Object tokenFilterIds;
    public Object tokenDomainRefs;
    public Object anchorKeys;
    public Object anchorIds;
    public Object hashKeys;
    public Object filterIds;
    public Object domainIdx;
    public Object plainIds;
    public Object plainDomainRefs;

    // History screen views. editText and input are the search field, recyclerView the list.
    public Object root;
    public Object etSearch;
    public Object editText;
    public Object input;
    public Object ibBack;
    public Object ibClearSearch;
    public Object ibDelete;
    public Object ibMenu;
    public Object ibSearch;
    public Object ibSelectAll;
    public Object ibVoice;
    public Object llSearch;
    public Object recyclerView;
    public Object tvEmpty;
    public Object tvTitle;

    public FilterIndex(byte[] text, int[] textStarts, long[] tokenKeys, int[] tokenFilterIds, int[] tokenDomainRefs,
            long[] anchorKeys, int[] anchorIds, long[] hashKeys, int[] filterIds, int[] domainIdx, int[] plainIds,
            int[] plainDomainRefs) {
        this.text = text;
        this.textStarts = textStarts;
        this.tokenKeys = tokenKeys;
        this.tokenFilterIds = tokenFilterIds;
        this.tokenDomainRefs = tokenDomainRefs;
        this.anchorKeys = anchorKeys;
        this.anchorIds = anchorIds;
        this.hashKeys = hashKeys;
        this.filterIds = filterIds;
        this.domainIdx = domainIdx;
        this.plainIds = plainIds;
        this.plainDomainRefs = plainDomainRefs;
    }

    public FilterIndex(View root, EditText etSearch, ImageButton ibBack, ImageButton ibClearSearch,
            ImageButton ibDelete, ImageButton ibMenu, ImageButton ibSearch, ImageButton ibSelectAll,
            ImageButton ibVoice, LinearLayout llSearch, RecyclerView rvItems, TextView tvEmpty, TextView tvTitle) {
        this.root = root;
        this.etSearch = etSearch;
        this.editText = etSearch;
        this.input = etSearch;
        this.ibBack = ibBack;
        this.ibClearSearch = ibClearSearch;
        this.ibDelete = ibDelete;
        this.ibMenu = ibMenu;
        this.ibSearch = ibSearch;
        this.ibSelectAll = ibSelectAll;
        this.ibVoice = ibVoice;
        this.llSearch = llSearch;
        this.recyclerView = rvItems;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    /**
     * Position of the first key equal to or greater than key in the ascending keys, so a caller
     * walks the run of equal keys from there; keys.length when every key is smaller.
     */
    public static int firstIndex(long[] keys, long key) {
        int low = 0;
        int high = keys.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
