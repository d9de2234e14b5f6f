package com.sylador.tvwebbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelPosterProviderTest {

    @Test
    public void servesCachedPostersAndRefusesOtherPaths() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(new File(context.getNoBackupFilesDir(), "channel_posters"), "7");
        dir.mkdirs();
        byte[] poster = {1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.webp"))) {
            out.write(poster);
        }
        ContentResolver resolver = context.getContentResolver();
        String base = "content://com.sylador.tvwebbrowser.channelposters/";
        try (InputStream in = resolver.openInputStream(Uri.parse(base + "7/a.webp"))) {
            assertArrayEquals(poster, in.readAllBytes());
        }
        assertEquals("image/webp", resolver.getType(Uri.parse(base + "7/a.webp")));
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(Uri.parse(base + "7/b.webp")));
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(Uri.parse(base + "a.webp")));
    }
}
