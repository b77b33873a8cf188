/*
 * Resolves one storage root for the whole app and builds the label directory tree under it,
 * copying bundled assets into it. initialize must run before root, directory or seedAssets,
 * otherwise root throws IllegalStateException. seedAssets first creates every directory, then
 * installs each asset through a temporary ".seed" file that is renamed into place. Files that
 * already exist and are not empty are left as they are.
 */
package com.global;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AppStorage {
    /**
     * Shared by all callers and set only by initialize. Both initialize and root hold the class
     * lock while they touch it.
     */
    private static File root;

    private AppStorage() {
    }

    /**
     * Prefers the app-specific external directory and falls back to internal storage when
     * getExternalFilesDir returns null, for example when shared storage is not mounted. A second
     * call replaces the root.
     */
    public static synchronized void initialize(Context context) {
        File appRoot = context.getExternalFilesDir(null);
        root = appRoot == null ? context.getFilesDir() : appRoot;
    }

    public static synchronized File root() {
        if (root == null) {
            throw new IllegalStateException("AppStorage is not initialized");
        }
        return root;
    }

    /**
     * isDirectory is checked first because mkdirs returns false for a directory that already
     * exists. An IOException here means the path could not be created, for example when a plain
     * file already sits at that path.
     */
    public static File directory(String relativePath) throws IOException {
        File directory = new File(root(), relativePath);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        return directory;
    }

    public static void seedAssets(Context context) throws IOException {
        directory("BarLabel/Label/Local");
        directory("BarLabel/Label/Print");
        directory("BarLabel/Label/HisPrint");
        directory("BarLabel/Label/Template");
        directory("BarLabel/font");
        directory("barcode");
        directory("barlabe/labell");

        // copyDirectory copies only the entries listed directly inside the asset folder, with no
        // recursion, and keeps their names.
        copyDirectory(context, "template", "BarLabel/Label/Local");
        copyDirectory(context, "font", "BarLabel/font");
        copyAsset(context, "simhei.ttf", new File(root(), "BarLabel/font/simhei.ttf"));
        copyAsset(context, "simkai.ttf", new File(root(), "BarLabel/font/simkai.ttf"));
        // The same font assets are installed a second time under other file names, so either name
        // resolves to the same font data.
        copyAsset(context, "simkai.ttf", new File(root(), "BarLabel/font/楷体.ttf"));
        copyAsset(context, "simhei.ttf", new File(root(), "BarLabel/font/黑体.ttf"));
        copyAsset(context, "printer.db", new File(root(), "BarLabel/printer.db"));
        copyAsset(context, "template.db", new File(root(), "BarLabel/template.db"));
    }

    private static void copyDirectory(Context context, String assetDirectory, String relativeTarget)
            throws IOException {
        String[] entries = context.getAssets().list(assetDirectory);
        if (entries == null) {
            return;
        }
        File target = directory(relativeTarget);
        for (String entry : entries) {
            copyAsset(context, assetDirectory + "/" + entry, new File(target, entry));
        }
    }

    private static void copyAsset(Context context, String assetPath, File destination)
            throws IOException {
        // Skipping non-empty files makes seeding repeatable and keeps files edited since the first
        // run. A zero-length file from an earlier failed run is replaced.
        if (destination.isFile() && destination.length() > 0) {
            return;
        }
        // The temporary file sits in the destination's own directory, so renameTo stays on one
        // filesystem.
        File temporary = new File(destination.getParentFile(), destination.getName() + ".seed");
        try (InputStream input = context.getAssets().open(assetPath);
                FileOutputStream output = new FileOutputStream(temporary)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Flushes the data to disk before the rename, so the destination never appears with
            // partial content.
            output.getFD().sync();
        } catch (IOException seedError) {
            temporary.delete();
            throw seedError;
        }
        // renameTo reports failure only through its return value. The temporary file is removed so
        // a later run starts clean.
        if (!temporary.renameTo(destination)) {
            temporary.delete();
            throw new IOException("Cannot install asset " + assetPath);
        }
    }
}
