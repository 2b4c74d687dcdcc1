// Stand-in for the androidndkgif library (not served by any registry here): only the members this app calls.
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Writes an animated GIF89a that loops forever, in Java. Each frame maps its colours to a fixed
 * 256-colour palette (3 bits red, 3 green, 2 blue) and is LZW-compressed. The file is opened
 * only while a frame is written, and after init and after each frame it is a complete GIF, so
 * close() has nothing left to write.
 */
public class GifEncoder {

    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST
    }

    private static final int TABLE_SIZE = 5003;
    private static final int MAX_CODES = 4096;

    private String path;
    private int width;
    private int height;
    // Where the trailer byte sits; the next frame is written over it.
    private long trailerPosition;
    private int[] pixels;
    private byte[] indices;
    private final int[] hashKeys = new int[TABLE_SIZE];
    private final int[] hashCodes = new int[TABLE_SIZE];

    public boolean init(int width, int height, String path, EncodingType encodingType) {
        this.path = path;
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        indices = new byte[width * height];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G');
        out.write('I');
        out.write('F');
        out.write('8');
        out.write('9');
        out.write('a');
        writeShort(out, width);
        writeShort(out, height);
        out.write(0xF7); // global colour table of 256 entries
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        // Application extension: loop forever
        out.write(0x21);
        out.write(0xFF);
        out.write(11);
        byte[] name = "NETSCAPE2.0".getBytes();
        out.write(name, 0, name.length);
        out.write(3);
        out.write(1);
        writeShort(out, 0);
        out.write(0);
        trailerPosition = 0;
        try {
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            try {
                file.setLength(0);
            } finally {
                file.close();
            }
            return append(out.toByteArray());
        } catch (IOException e) {
            return false;
        }
    }

    /** A frame of another size is scaled to the size given to init. */
    public boolean encodeFrame(Bitmap frame, int delayMs) {
        if (path == null) {
            return false;
        }
        Bitmap source = frame;
        if (frame.getWidth() != width || frame.getHeight() != height) {
            source = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (source != frame) {
            source.recycle();
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            indices[i] = (byte) (((p >> 16) & 0xE0) | ((p >> 11) & 0x1C) | ((p >> 6) & 0x03));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Graphic control extension: the frame's delay in hundredths of a second
        out.write(0x21);
        out.write(0xF9);
        out.write(4);
        out.write(0x04);
        writeShort(out, (delayMs + 5) / 10);
        out.write(0);
        out.write(0);
        // Image descriptor: the whole screen, no local colour table
        out.write(0x2C);
        writeShort(out, 0);
        writeShort(out, 0);
        writeShort(out, width);
        writeShort(out, height);
        out.write(0);
        writeImageData(out);
        try {
            return append(out.toByteArray());
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        path = null;
        pixels = null;
        indices = null;
    }

    /** Writes the bytes over the old trailer and a new trailer after them. */
    private boolean append(byte[] bytes) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            file.seek(trailerPosition);
            file.write(bytes);
            trailerPosition = file.getFilePointer();
            file.write(0x3B);
            file.setLength(trailerPosition + 1);
        } finally {
            file.close();
        }
        return true;
    }

    private void writeImageData(ByteArrayOutputStream out) {
        final int clearCode = 256;
        final int endCode = 257;
        out.write(8);
        BitWriter bits = new BitWriter(out);
        int codeSize = 9;
        int nextCode = 258;
        Arrays.fill(hashKeys, -1);
        bits.write(clearCode, codeSize);
        int prefix = indices[0] & 0xFF;
        for (int i = 1; i < indices.length; i++) {
            int c = indices[i] & 0xFF;
            int key = (prefix << 8) | c;
            int slot = key % TABLE_SIZE;
            while (hashKeys[slot] != -1 && hashKeys[slot] != key) {
                slot = slot == 0 ? TABLE_SIZE - 1 : slot - 1;
            }
            if (hashKeys[slot] == key) {
                prefix = hashCodes[slot];
                continue;
            }
            bits.write(prefix, codeSize);
            if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
                codeSize++;
            }
            if (nextCode < MAX_CODES) {
                hashKeys[slot] = key;
                hashCodes[slot] = nextCode++;
            } else {
                bits.write(clearCode, codeSize);
                Arrays.fill(hashKeys, -1);
                codeSize = 9;
                nextCode = 258;
            }
            prefix = c;
        }
        bits.write(prefix, codeSize);
        if (nextCode > (1 << codeSize) - 1 && codeSize < 12) {
            codeSize++;
        }
        bits.write(endCode, codeSize);
        bits.finish();
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /** Packs codes low bit first into data sub-blocks of up to 255 bytes. */
    private static class BitWriter {
        private final ByteArrayOutputStream out;
        private final byte[] block = new byte[255];
        private int blockLength;
        private int buffer;
        private int bufferBits;

        BitWriter(ByteArrayOutputStream out) {
            this.out = out;
        }

        void write(int code, int size) {
            buffer |= code << bufferBits;
            bufferBits += size;
            while (bufferBits >= 8) {
                writeByte(buffer & 0xFF);
                buffer >>>= 8;
                bufferBits -= 8;
            }
        }

        void finish() {
            if (bufferBits > 0) {
                writeByte(buffer & 0xFF);
            }
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
            }
            out.write(0);
        }

        private void writeByte(int b) {
            block[blockLength++] = (byte) b;
            if (blockLength == block.length) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }
    }
}
