/*
 * Reads one bundled asset fully into memory as text, closing the stream on every path.
 */
package in.calvirio.naijadiary.common.ad.mi.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the ad SDK's bundled files.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The whole asset as UTF-8 text; "" when it is missing or cannot be read.
     */
    public static String readStringFromAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream. Only the bytes actually read are written,
            // so a short final chunk adds no leftover buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // This also covers an asset that is missing, and that result looks the same as an
            // empty file.
            return "";
        } finally {
            // in is still null when open itself failed. A failed close is ignored because the text
            // is already in hand.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
