package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.sylador.tvwebbrowser.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class AddressBarTest {

    /** The words typed here are not sent for search suggestions (PhoneBrowsingTest serves them). */
    @Before
    public void suggestionsOff() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("search_suggestions", false).apply();
    }

    /** Types text into the phone bar's emptied address field as a keyboard would: the caret follows it. */
    static EditText type(MainActivity activity, String text) {
        EditText field = activity.findViewById(R.id.etAddress);
        field.requestFocus();
        field.setText("");
        field.setText(text);
        field.setSelection(text.length());
        shadowOf(Looper.getMainLooper()).idle();
        return field;
    }

    @Test
    public void enterOpensTypedAddressOrSearchesWords() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            type(activity, "example.org/a").onEditorAction(EditorInfo.IME_ACTION_GO);
            assertEquals("http://example.org/a", shadowOf(page).getLastLoadedUrl());
            type(activity, "two words").onEditorAction(EditorInfo.IME_ACTION_GO);
            String search = shadowOf(page).getLastLoadedUrl();
            assertTrue(search, search.contains("two%20words") && !search.contains("[query]"));
        }
    }

    @Test
    public void visitedAddressCompletesInlineAndEnterOpensIt() {
        HistoryItem visited = new HistoryItem();
        visited.setTime(1L);
        visited.setUrl("https://www.example.org/page");
        visited.setTitle("Page");
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            TVBro.instance.database.historyDao().insert(visited, null);
            EditText field = type(activity, "exa");
            assertEquals("example.org/page", field.getText().toString());
            assertEquals(3, field.getSelectionStart());
            // The keyboard's backspace comes through the field's input connection (AddressInputConnection):
            // it drops only the completion.
            assertTrue(field.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0));
            assertEquals("exa", field.getText().toString());
            field = type(activity, "exa");
            field.onEditorAction(EditorInfo.IME_ACTION_GO);
            WebView page = activity.findViewById(R.id.webView);
            assertEquals("https://www.example.org/page", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void incognitoRowSwitchesTheModeOfNewTabs() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            activity.onIncognitoClicked();
            assertTrue(activity.getRepository().currentTab.getIncognito());
            activity.onIncognitoClicked();
            assertTrue(!activity.getRepository().currentTab.getIncognito());
        }
    }
}
