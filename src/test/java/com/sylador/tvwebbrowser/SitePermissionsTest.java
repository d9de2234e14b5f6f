package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;
import com.sylador.tvwebbrowser.activity.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SitePermissionsTest {

    /** A page's request for resources that records its answer. */
    static final class PageRequest extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        PageRequest(String... resources) {
            this.resources = resources;
        }

        @Override
        public Uri getOrigin() {
            return Uri.parse("https://example.org/");
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowGrantsAHeldCameraThenTheWaitingRequestIsAsked() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            PageRequest camera = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
            PageRequest microphone = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
            shadowOf(page).getWebChromeClient().onPermissionRequest(camera);
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(page).getWebChromeClient().onPermissionRequest(microphone);
            assertEquals("Allow example.org?", shadowOf(asked).getTitle().toString());
            assertEquals("Camera", shadowOf(asked).getMessage().toString());
            // The second request waits until the first is answered.
            assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());

            click(DialogInterface.BUTTON_POSITIVE);
            assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, camera.granted);
            assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("Microphone", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            click(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(microphone.denied);
            assertNull(microphone.granted);
        }
    }

    @Test
    public void allowAsksTheMissingAppPermissionAndItsRefusalDeniesThePage() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            MainActivity activity = MainActivityTest.started(c);
            WebView page = activity.findViewById(R.id.webView);
            PageRequest microphone = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
            shadowOf(page).getWebChromeClient().onPermissionRequest(microphone);
            click(DialogInterface.BUTTON_POSITIVE);
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
            assertFalse(microphone.denied);

            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(microphone.denied);
            assertNull(microphone.granted);
        }
    }

    /** A site's sign-in request that records the credentials it was given. */
    static final class SiteSignIn extends HttpAuthHandler {
        String userName;
        String password;

        @Override
        public void proceed(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }
    }

    @Test
    public void signInDialogSendsTheUserNameAndPassword() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, MainActivityTest.launcherIntent()).setup()) {
            WebView page = MainActivityTest.started(c).findViewById(R.id.webView);
            SiteSignIn signIn = new SiteSignIn();
            shadowOf(page).getWebViewClient().onReceivedHttpAuthRequest(page, signIn, "example.org", "Staff");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.etUserName)).setText("ann");
            ((EditText) dialog.findViewById(R.id.etPassword)).setText("secret");
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("ann", signIn.userName);
            assertEquals("secret", signIn.password);
        }
    }
}
