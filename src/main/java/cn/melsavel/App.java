/*
 * Holds three mutable static ints: width 1080, height 1920, density 2.
 */
package cn.melsavel;

public class App {
	public static int UI_WIDTH = 1080;
	public static int UI_HEIGHT = 1920;
	public static int UI_DENSITY = 2;
}
