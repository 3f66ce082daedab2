package com.dralenex.wanneng;

import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.BookStatus;
import com.dralenex.wanneng.bean.StoryBookBean;
import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.ui.readingbook.callback.OnReadStateChangeListener;
import com.dralenex.wanneng.ui.readingbook.readview.PageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The reader's pagination and progress rules: PageFactory over chapters saved by CacheManager,
 * the position kept by SettingManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFactoryTest {
    private final List<Integer> failures = new ArrayList<>();
    private String text;

    /** Book "9": chapter 1 long, chapter 2 short, chapter 3 listed but not saved. */
    private PageFactory book() {
        StringBuilder long1 = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            long1.append(i == 7 ? "" : "第" + i + "段，这是一段用来分页的正文，长度足以折成好几行。").append('\n');
        }
        text = long1.toString().trim();
        save(1, text);
        save(2, "短章。");
        List<BookReadBean.MessageBean> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            BookReadBean.MessageBean chapter = new BookReadBean.MessageBean();
            chapter.setTitle("章" + i);
            chapters.add(chapter);
        }
        PageFactory factory = new PageFactory(RuntimeEnvironment.getApplication(), "9", chapters);
        factory.setOnReadStateChangeListener(new OnReadStateChangeListener() {
            public void onFlip() {
            }

            public void onPageChanged(int chapter, int page) {
            }

            public void onChapterChanged(int chapter) {
            }

            public void onLoadChapterFailure(int chapter) {
                failures.add(chapter);
            }

            public void onCenterClick() {
            }
        });
        return factory;
    }

    private static void save(int sortid, String content) {
        StoryBookBean story = new StoryBookBean();
        story.setMessage(new StoryBookBean.MessageBean());
        story.getMessage().setSortid(sortid);
        story.getMessage().setContent(content);
        CacheManager.getInstance().saveChapterFile("9", story);
    }

    @Test
    public void pagesCoverTheTextAcrossChapterEnds() {
        PageFactory factory = book();
        assertEquals(1, factory.openBook(1, new int[]{0, 0}));
        assertEquals(BookStatus.NO_PRE_PAGE, factory.prePage());
        int[] page = factory.getPosition();
        assertArrayEquals(new int[]{1, 0}, new int[]{page[0], page[1]});
        int pages = 1;
        while (factory.nextPage() == BookStatus.LOAD_SUCCESS && factory.getPosition()[0] == 1) {
            int[] next = factory.getPosition();
            // a page starts where the last ended, or after the line break that ended it
            assertTrue(next[1] == page[2] || next[1] == page[2] + 1);
            page = next;
            pages++;
        }
        assertTrue(pages > 2);
        assertEquals(text.length(), page[2]);
        assertArrayEquals(new int[]{2, 0, 3}, factory.getPosition());
        // back across the chapter end to the last page, and a turn undone
        assertEquals(BookStatus.LOAD_SUCCESS, factory.prePage());
        assertArrayEquals(page, factory.getPosition());
        factory.cancelPage();
        assertArrayEquals(new int[]{2, 0, 3}, factory.getPosition());
        assertEquals(BookStatus.NEXT_CHAPTER_LOAD_FAILURE, factory.nextPage());
        assertEquals(3, (int) failures.get(0));
        assertEquals(0, factory.openBook(3, new int[]{0, 0}));
    }

    @Test
    public void positionIsKeptPerBookAndFontSizeKeepsThePage() {
        assertArrayEquals(new int[]{1, 0, 0}, SettingManager.getInstance().getReadProgress("9"));
        PageFactory factory = book();
        factory.openBook(1, new int[]{0, 0});
        factory.nextPage();
        factory.nextPage();
        int[] third = factory.getPosition();
        assertArrayEquals(third, SettingManager.getInstance().getReadProgress("9"));
        assertArrayEquals(new int[]{1, 0, 0}, SettingManager.getInstance().getReadProgress("8"));
        // reopened at a place inside the third page, it shows the third page
        factory = book();
        factory.openBook(1, new int[]{third[1] + 5, 0});
        assertArrayEquals(third, factory.getPosition());
        factory.setTextFont(40);
        int[] larger = factory.getPosition();
        assertTrue(larger[1] <= third[1] && third[1] < larger[2]);
        assertArrayEquals(larger, SettingManager.getInstance().getReadProgress("9"));
        SettingManager.getInstance().removeReadProgress("9");
        assertArrayEquals(new int[]{1, 0, 0}, SettingManager.getInstance().getReadProgress("9"));
    }
}
