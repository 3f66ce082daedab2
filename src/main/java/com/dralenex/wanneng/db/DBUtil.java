/*
 * Static helpers over the greenDAO session from SampleApplication that store, query and delete
 * Book rows and the Chapter rows linked to them by bid. None of them keeps state between calls,
 * and chapters are tied to a book only through matching bid values. clearDB also clears each
 * book's saved reading progress through SettingManager.
 */
package com.dralenex.wanneng.db;

import com.dralenex.wanneng.app.SampleApplication;
import com.dralenex.wanneng.db.dao.BookDao;
import com.dralenex.wanneng.db.dao.ChapterDao;
import com.dralenex.wanneng.db.dao.DaoSession;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;
import com.dralenex.wanneng.manager.SettingManager;

import java.util.List;

/**
 * 数据库操作类
 */

public class DBUtil {

    /**
     * 保存到数据库
     *
     * @param book
     */
    public static void saveBook(Book book, Chapter chapter) {
        DaoSession daoSession = SampleApplication.getDaoSession();
        Book b = daoSession.getBookDao().queryBuilder().
                where(BookDao.Properties.Bid.eq(book.getBid())).
                build().unique();
        // insertOrReplace overwrites any row with the same key, so saving a book twice updates it
        // instead of failing.
        daoSession.getBookDao().insertOrReplace(book);
        daoSession.getChapterDao().insertOrReplace(chapter);
    }

    public static boolean  deleteBook(String bid) {
        DaoSession daoSession = SampleApplication.getDaoSession();
        Book book = daoSession.getBookDao().queryBuilder().
                where(BookDao.Properties.Bid.eq(bid)).build().unique();
        if (book != null) {
            // The book row goes with its chapter rows.
            daoSession.getBookDao().delete(book);
            // Removes every chapter whose bid matches through one bulk delete, so chapter entities
            // already cached in the session are not detached.
            daoSession.getChapterDao().queryBuilder().where(ChapterDao.Properties.Bid.eq(bid)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }else {
            return false;
        }
    }

    /**
     * 查询所有书
     *
     * @return
     */
    public static List<Book> getBookList() {
        return SampleApplication.getDaoSession().getBookDao().loadAll();
    }

    /**
     * 获取指定书的所有章节
     *
     * @param bookId
     * @return
     */
    public static List<Chapter> getChapterList(String bookId) {
        // Sorts by SordId ascending, so chapters come back in that stored order and not in
        // insertion order; an unknown bookId gives an empty list.
        return SampleApplication.getDaoSession().getChapterDao().queryBuilder().
                where(ChapterDao.Properties.Bid.eq(bookId)).
                orderAsc(ChapterDao.Properties.SordId).build().list();
    }

    /*
    获取数据库指定的book
     */
    public static Book getBookFromID(String id) {
        // Gives null when no book has this bid.
        Book book = SampleApplication.getDaoSession().getBookDao().queryBuilder().
                where(BookDao.Properties.Bid.eq(id)).
                build().unique();
        return book;
    }

    public static void clearDB() {
        DaoSession daoSession = SampleApplication.getDaoSession();
        for (Book book : daoSession.getBookDao().loadAll()) {
            // Progress is cleared before the rows are deleted, because the bids are read from
            // those rows.
            SettingManager.getInstance().removeReadProgress(book.getBid());
        }

        // Both tables are emptied whole, so no chapter remains even if its bid had no matching
        // book.
        daoSession.getBookDao().deleteAll();
        daoSession.getChapterDao().deleteAll();
    }
}
