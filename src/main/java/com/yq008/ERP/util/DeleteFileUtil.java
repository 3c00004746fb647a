/*
 * Path-string helpers behind the image download caches. delete dispatches to deleteFile or the
 * recursive deleteDirectory. The listing checks compare a folder's contents with counts or with
 * the server's name list in UserData. equalname2 also writes a leftover file name into the shared
 * UserData.pci_array_namedel field as a side effect.
 */
package com.yq008.ERP.util;

import com.yq008.ERP.ui.Data.UserData;

import java.io.File;

/**
 * File and folder helpers for the cached images (guide, ads, start page) and exported files.
 */
public class DeleteFileUtil {

    /** Deletes a file or a whole folder. */
    public static boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            // A path that does not exist counts as a failure, not as already deleted.
            return false;
        }
        return file.isFile() ? deleteFile(fileName) : deleteDirectory(fileName);
    }

    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false for folders and missing paths before any delete is tried.
        return file.exists() && file.isFile() && file.delete();
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDirectory(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // listFiles gives null for an unreadable folder; then only the folder itself is tried,
        // which succeeds only if it is empty.
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first entry that cannot be removed. Entries already removed stay
                // gone, and the folder is left in place.
                if (f.isFile() ? !f.delete() : !deleteDirectory(f.getAbsolutePath())) {
                    return false;
                }
            }
        }
        // Runs only after every child is gone, because a folder can only be removed once it is
        // empty.
        return dirFile.delete();
    }

    /** Creates the folder (and its parents) when missing. */
    public static void FileMkdir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            // The result of mkdirs is not checked, so a failed creation is silent.
            file.mkdirs();
        }
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /** Whether the folder holds at least one file. */
    public static boolean Filelistsize(String dir) {
        // listFiles is null for a missing path or a plain file, which then counts as empty.
        File[] files = new File(dir).listFiles();
        return files != null && files.length > 0;
    }

    /** Whether the folder exists and holds exactly count files (all images downloaded). */
    public static boolean Filelist(String dir, int count) {
        File[] files = new File(dir).listFiles();
        // Only the number of entries is compared, not their names; subfolders count too.
        return files != null && files.length == count;
    }

    /** Whether name (without extension) is one of the guide images the server listed. */
    public static boolean equalname(String name) {
        return UserData.pci_array_yindaoname.contains(name);
    }

    /**
     * Whether the folder holds a file named name (any extension). If not, the name of a file that
     * is there instead is left in UserData.pci_array_namedel for the caller to delete.
     */
    public static boolean equalname2(String dir, String name) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            String fileName = f.getName();
            // dot > 0 keeps names such as ".nomedia" whole, and "a.b.png" compares as "a.b".
            int dot = fileName.lastIndexOf('.');
            if ((dot > 0 ? fileName.substring(0, dot) : fileName).equals(name)) {
                return true;
            }
        }
        if (files.length > 0) {
            // listFiles gives no ordering guarantee, so which leftover file is named here is not
            // fixed. An empty folder leaves the field as it was.
            UserData.pci_array_namedel = files[0].getName();
        }
        return false;
    }
}
