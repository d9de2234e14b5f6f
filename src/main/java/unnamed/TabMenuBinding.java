package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of several layouts (merged roles): the phone and TV find bars, the phone settings
 * screen, the tab menu and the downloads screen. kind tells which constructor filled it; fields of
 * the other roles stay null. Fields are typed View so each role can store its own view classes.
 */
public final class TabMenuBinding {
    public static final byte PHONE_FIND_BAR = 0;
    public static final byte TV_FIND_BAR = 1;
    public static final byte PHONE_SETTINGS = 2;
    public static final byte TAB_MENU = 3;
    public static final byte DOWNLOADS_SCREEN = 4;

    public final byte kind;
    public final View root;

    // Find bars (phone and TV). The query field is read as queryInput, queryEdit, query and searchInput.
    public View queryInput;
    public View searchInput;
    public View queryEdit;
    public View query;
    public View closeButton;
    public View nextButton;
    public View previousButton;
    /** TV only: the voice input button. */
    public View voiceButton;
    /** The button that takes focus when the query is confirmed on TV. */
    public View actionButton;
    /** The frame around the query field; its activated or focused look follows the field's focus. */
    public View fieldContainer;
    public View matchesText;

    // Phone settings screen.
    public View btnRestart;
    public View ibBack;
    public View llCategories;
    public View llRestart;
    public View svContent;
    public View tvTitle;
    public View vRows;
    /** Same view as vRows. */
    public View rows;

    // Tab menu.
    public View closeOtherTabs;
    public View closeTab;
    public View menu;
    public View moveLeft;
    public View moveRight;
    public View newTabToTheRight;

    // Downloads screen.
    public View filtersLayout;
    public View headerButton;
    public View menuButton;
    public View recyclerView;

    /** Phone find bar: llPill frames the query field and tvCount shows the matches. */
    public TabMenuBinding(View root, EditText etQuery, ImageButton ibClose, ImageButton ibNext, ImageButton ibPrevious, LinearLayout llPill, TextView tvCount) {
        this(PHONE_FIND_BAR, root, etQuery, ibClose, ibNext, ibPrevious, null, llPill, tvCount);
    }

    /**
     * TV find bar: llField frames the query field. Confirming the query moves focus to the next
     * button, so the matches can be stepped through at once.
     */
    public TabMenuBinding(View root, EditText etQuery, ImageButton ibClose, ImageButton ibNext, ImageButton ibPrevious, ImageButton ibVoice, View llField, TextView tvCount) {
        this(TV_FIND_BAR, root, etQuery, ibClose, ibNext, ibPrevious, ibVoice, llField, tvCount);
    }

    /** Either find bar (the phone one has no voice button). */
    private TabMenuBinding(byte kind, View root, EditText etQuery, ImageButton ibClose, ImageButton ibNext, ImageButton ibPrevious, ImageButton ibVoice, View llField, TextView tvCount) {
        this.kind = kind;
        this.root = root;
        this.queryInput = etQuery;
        this.searchInput = etQuery;
        this.queryEdit = etQuery;
        this.query = etQuery;
        this.closeButton = ibClose;
        this.nextButton = ibNext;
        this.previousButton = ibPrevious;
        this.voiceButton = ibVoice;
        this.actionButton = ibNext;
        this.fieldContainer = llField;
        this.matchesText = tvCount;
    }

    /** Phone settings screen. */
    public TabMenuBinding(View root, TextView btnRestart, ImageButton ibBack, LinearLayout llCategories, LinearLayout llRestart, NestedScrollView svContent, TextView tvTitle, View vRows) {
        this.kind = PHONE_SETTINGS;
        this.root = root;
        this.btnRestart = btnRestart;
        this.ibBack = ibBack;
        this.llCategories = llCategories;
        this.llRestart = llRestart;
        this.svContent = svContent;
        this.tvTitle = tvTitle;
        this.vRows = vRows;
        this.rows = vRows;
    }

    /** Tab menu: the menu column and its five rows. */
    public TabMenuBinding(View root, LinearLayout closeOtherTabs, LinearLayout closeTab, LinearLayout menu, LinearLayout moveLeft, LinearLayout moveRight, LinearLayout newTabToTheRight) {
        this.kind = TAB_MENU;
        this.root = root;
        this.closeOtherTabs = closeOtherTabs;
        this.closeTab = closeTab;
        this.menu = menu;
        this.moveLeft = moveLeft;
        this.moveRight = moveRight;
        this.newTabToTheRight = newTabToTheRight;
    }

    /** Downloads screen: filter tabs, header and menu buttons and the list. */
    public TabMenuBinding(View root, LinearLayout filtersLayout, ImageButton headerButton, ImageButton menuButton, RecyclerView recyclerView) {
        this.kind = DOWNLOADS_SCREEN;
        this.root = root;
        this.filtersLayout = filtersLayout;
        this.headerButton = headerButton;
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
    }
}
