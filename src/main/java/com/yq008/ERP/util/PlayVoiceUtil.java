/*
 * Holds one shared static flag that marks whether a voice clip is playing.
 */
package com.yq008.ERP.util;

public class PlayVoiceUtil {
    public static boolean isPlayingVoice = false;//是否有正在播放的语音
}
