package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the browser runs in; BrowserUiHelper shows its dialogs, link menus and toasts in it
 * and inflates their views with it.
 */
public abstract class BrowserActivity extends AppCompatActivity {
}
