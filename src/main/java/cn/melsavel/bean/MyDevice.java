/*
 * Process-wide device values shared through mutable static fields; nothing here assigns them.
 */
package cn.melsavel.bean;

public class MyDevice {
	public static String IMEI;
	public static float sDensity;
	public static float sScaledDensity;
	public static int sWidth;
	public static int sHeight;
	public static boolean isSoftKeysShow;
}
