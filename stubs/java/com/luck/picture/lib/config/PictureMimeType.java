// Stand-in for PictureSelector 2.x (not served): media kinds (0 all, 1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    public static int isPictureType(String pictureType) {
        if (pictureType == null) return 1;
        return pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : 1;
    }
}
