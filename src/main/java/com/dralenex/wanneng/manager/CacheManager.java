/*
 * Saves and reads chapter texts as UTF-8 files under the app's files directory, one file per
 * chapter. Every path comes from getChapterFile, so saving, checking and reading agree on where a
 * chapter lives. The single instance is made on the first getInstance call.
 */
package com.dralenex.wanneng.manager;

import com.dralenex.wanneng.app.SampleApplication;
import com.dralenex.wanneng.bean.StoryBookBean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Chapter texts saved per book as {@code <filesDir>/book/<bid>/<chapter>.txt}, the chapter being
 * its 1-based number (the story's sortid). FileUtils.deleteBook removes a book's folder.
 */
public class CacheManager {

    private static CacheManager manager;

    public static CacheManager getInstance() {
        return manager != null ? manager : (manager = new CacheManager());
    }

    private File getChapterFile(String bid, long chapterNo) {
        // For example bid "12" and chapter 3 give files/book/12/3.txt.
        return new File(SampleApplication.getInstance().getFilesDir(), "book/" + bid + "/" + chapterNo + ".txt");
    }

    public boolean isSaveChapterFile(String bid, int chapterNo) {
        // The int chapter number widens to long, so it yields the same path saveChapterFile used.
        return getChapterFile(bid, chapterNo).exists();
    }

    public void saveChapterFile(String bid, StoryBookBean story) {
        File file = getChapterFile(bid, story.getMessage().getSortid());
        // Creates book/<bid> on the first save of that book.
        file.getParentFile().mkdirs();
        // An existing file for the chapter is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(story.getMessage().getContent().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved text of a chapter, or null when it is not saved.
     */
    public String getChapterText(String bid, int chapterNo) {
        File file = getChapterFile(bid, chapterNo);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized to the whole file, so one read takes all of it.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully either fills the buffer or throws, so no part of the text is left out
            // silently.
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read error looks the same as a chapter that is not saved.
            return null;
        }
    }
}
