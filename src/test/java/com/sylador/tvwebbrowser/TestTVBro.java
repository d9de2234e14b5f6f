package com.sylador.tvwebbrowser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The tests' application (robolectric.properties): TVBro as a fresh install whose ad-block settings
 * (files/adblock/lists.json) keep no catalogue list enabled. A fresh install enables its language's lists, which the
 * ad-block sweep at the start downloads at once from the catalogue's fixed addresses; no test or run reaches them. A
 * test that needs a catalogue list gives its file and its state itself.
 */
public class TestTVBro extends TVBro {
    @Override
    public void onCreate() {
        File lists = new File(getFilesDir(), "adblock/lists.json");
        if (!lists.exists()) {
            write(lists, "{\"enabled\":[]}");
        }
        super.onCreate();
    }

    static void write(File file, String text) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
