package com.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ReadFromFile {
    /**
     * Reads the whole file into a buffer whose capacity is the file's length, positioned at 0.
     * A file that is missing or cannot be read gives an empty buffer, which callers take for a
     * bad download.
     */
    public static ByteBuffer readFileByBytes(String fileName) {
        File file = new File(fileName);
        try (FileInputStream in = new FileInputStream(file)) {
            ByteBuffer buffer = ByteBuffer.allocate((int) file.length());
            while (buffer.hasRemaining() && in.getChannel().read(buffer) != -1) {
                // read until full or at end of file
            }
            buffer.rewind();
            return buffer;
        } catch (IOException e) {
            return ByteBuffer.allocate(0);
        }
    }
}
