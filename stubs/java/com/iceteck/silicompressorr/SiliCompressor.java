/*
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr.SiliCompressor). Video compression is not
 * rebuilt: compressVideo copies the video unchanged into the destination dir and returns the copy's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** outWidth、outHeight、bitrate 不起作用（不做重新编码） */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate) throws URISyntaxException {
        File dest = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(videoFilePath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            // The declared URISyntaxException is never thrown here; a failed copy comes out as
            // this unchecked exception instead.
            throw new IllegalStateException("cannot copy " + videoFilePath, e);
        }
        return dest.getPath();
    }
}
