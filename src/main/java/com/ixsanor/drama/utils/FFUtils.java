package com.ixsanor.drama.utils;

import java.io.File;

public class FFUtils {
    /**
     * FFmpeg words that join the frames image0.jpg, image1.jpg, ... of frameFolder, two seconds
     * each, into outFolder/videoName.mp4 (720x1280, each frame fitted and padded).
     */
    public static String[] imagesToVideo(String frameFolder, String videoName, String outFolder) {
        return new String[]{"ffmpeg", "-y", "-framerate", "1/2", "-i", frameFolder + File.separator + "image%d.jpg",
                "-vf", "scale=720:1280:force_original_aspect_ratio=decrease,pad=720:1280:(ow-iw)/2:(oh-ih)/2,fps=25,format=yuv420p",
                "-c:v", "libx264", outFolder + File.separator + videoName + ".mp4"};
    }
}
