/*
 * Fixed paths for Word files: absolute base and library folders, plus the library's relative path.
 */
package com.yq008.ERP.ui.analyticalword;

/**
 *Word 文件相关标准**/
public class AplicationBaseConfig {

    public static String BASE_FILE = "/sdcard/analyticalword/";
    public static String BASE_WORD_FILE_DIR = "/sdcard/analyticalword/library";
    public static String BASE_WORD_FILE = "analyticalword/library"; //为锁的下载的word的路径

}
