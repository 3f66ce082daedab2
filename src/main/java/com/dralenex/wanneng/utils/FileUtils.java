package com.dralenex.wanneng.utils;

import com.dralenex.wanneng.app.SampleApplication;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the folder of a book's saved chapters (files/book/&lt;bid&gt;) with everything in it.
     * True when the folder is gone afterwards, also when there was none.
     */
    public static boolean deleteBook(String bid) {
        File dir = new File(SampleApplication.getInstance().getFilesDir(), "book/" + bid);
        delete(dir);
        return !dir.exists();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
