/*
 * Turns a user-picked Uri into a readable File. A "file" Uri is returned as its own path without
 * copying. A "content" Uri is copied into BarLabel/Imported under a unique, cleaned name, through
 * a ".part" file that is renamed once it is complete. AppStorage.initialize must have run first.
 */
package com.global;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.system.Os;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public final class ContentFiles {
    /**
     * 64 × 1024 × 1024 = 67,108,864 bytes.
     */
    private static final long MAXIMUM_IMPORT_BYTES = 64L * 1024 * 1024;

    private ContentFiles() {
    }

    public static File copy(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No file was selected");
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!"content".equals(uri.getScheme())) {
            throw new IOException("Unsupported file URI");
        }

        // Used when the provider returns no row, a null name or an empty name.
        String name = "selected-file";
        try (Cursor cursor = context.getContentResolver().query(
                uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(0);
                if (value != null && !value.isEmpty()) {
                    name = value;
                }
            }
        } catch (RuntimeException ignored) {
            // Some providers reject the query; the fallback name is kept.
        }
        // Replaces '/', '\' and control characters 0x00–0x1f with '_', so "a/b.txt" becomes
        // "a_b.txt" and the name stays inside the import directory.
        String safeName = name.replaceAll("[/\\\\\\x00-\\x1f]", "_");
        // Keeps the last 120 characters so the extension survives. A 150-character name loses its
        // first 30.
        if (safeName.length() > 120) {
            safeName = safeName.substring(safeName.length() - 120);
        }

        // The random UUID prefix keeps repeated imports of the same name from overwriting each
        // other.
        File destination = new File(AppStorage.directory("BarLabel/Imported"),
                UUID.randomUUID() + "_" + safeName);
        File partial = new File(destination.getPath() + ".part");
        try (InputStream input = context.getContentResolver().openInputStream(uri);
                FileOutputStream output = new FileOutputStream(partial)) {
            // openInputStream can return null, and that case is turned into an error here.
            if (input == null) {
                throw new IOException("Cannot read selected file");
            }
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = input.read(buffer)) != -1) {
                total += read;
                // The total is checked before writing, so at most 64 MB ever reaches the ".part"
                // file.
                if (total > MAXIMUM_IMPORT_BYTES) {
                    throw new IOException("Selected file exceeds 64 MB");
                }
                output.write(buffer, 0, read);
            }
            if (total == 0) {
                throw new IOException("Selected file is empty");
            }
            output.getFD().sync();
            // Os.rename reports failure as ErrnoException. The catch below wraps that, and every
            // other failure, in an IOException and removes the partial file.
            Os.rename(partial.getPath(), destination.getPath());
        } catch (Exception copyError) {
            partial.delete();
            throw new IOException("Cannot import selected file", copyError);
        }
        return destination;
    }
}
