// Stand-in for the SiliCompressor library: no video is re-encoded here. compressVideo copies the
// video unchanged into the destination folder and gives the copy's path.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * @return the path of the copy in destinationDir, or null when the video can't be read or
     *         copied.
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        if (videoFilePath == null || destinationDir == null) {
            throw new URISyntaxException(String.valueOf(videoFilePath), "no video path or destination");
        }
        File source = new File(videoFilePath);
        File copy = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try {
            copy.getParentFile().mkdirs();
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
