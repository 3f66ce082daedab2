package com.dralenex.wanneng.db.dao;

import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the app database, written by hand in the form greenDAO generates; it makes its own
 * DaoConfigs, which greenDAO's DaoMaster would otherwise hand in.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookDaoConfig;
    private final DaoConfig chapterDaoConfig;

    private final BookDao bookDao;
    private final ChapterDao chapterDao;

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);

        bookDaoConfig = new DaoConfig(db, BookDao.class);
        bookDaoConfig.initIdentityScope(type);

        chapterDaoConfig = new DaoConfig(db, ChapterDao.class);
        chapterDaoConfig.initIdentityScope(type);

        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);

        registerDao(Book.class, bookDao);
        registerDao(Chapter.class, chapterDao);
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

}
