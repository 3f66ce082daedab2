/*
 * Maps Chapter objects to rows of the CHAPTER table and back for greenDAO. createTable fixes four
 * columns in one order, and the Properties ordinals, the bind indices (ordinal + 1) and the cursor
 * offsets (offset + ordinal) all follow it, so a column added or moved must be changed in every
 * one of them. The text CHAPTER_ID is the key, so the SQLite rowid plays no part in identity.
 * DaoSession builds this DAO from its own DaoConfig and registers it for Chapter.
 */
package com.dralenex.wanneng.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenex.wanneng.db.entity.Chapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER", written by hand in the form greenDAO generates.
 * BID is an INTEGER column, so a query such as Properties.Bid.eq("12") still matches: SQLite
 * turns the text argument into a number when it compares it with the column.
 */
public class ChapterDao extends AbstractDao<Chapter, String> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * Properties of entity Chapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column's position and the fourth marks the primary key;
         * ChapterId at 0 is the only one flagged true.
         */
        public final static Property ChapterId = new Property(0, String.class, "chapterId", true, "CHAPTER_ID");
        public final static Property Bid = new Property(1, long.class, "bid", false, "BID");
        public final static Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property SordId = new Property(3, long.class, "sordId", false, "SORD_ID");
    }


    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CHAPTER" (...), so
        // calling it on an existing table does nothing; with false it fails if the table is
        // already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER\" (" + //
                "\"CHAPTER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"BID\" INTEGER NOT NULL ," + // 1: bid
                "\"CHAPTER_NAME\" TEXT," + // 2: chapterName
                "\"SORD_ID\" INTEGER NOT NULL );"); // 3: sordId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // The statement is reused from entity to entity, so clearing first stops one chapter's
        // name staying bound when the next one's is null; a skipped slot then binds NULL.
        stmt.clearBindings();

        // CHAPTER_ID is NOT NULL, so a chapter must have its id set before it is inserted.
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }
        // bid and sordId are primitives, so slots 2 and 4 are always bound.
        stmt.bindLong(2, entity.getBid());

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getSordId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chapter entity) {
        // Same binding as the Database overload, for Android's own statement type; the two must
        // stay identical.
        stmt.clearBindings();

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }
        stmt.bindLong(2, entity.getBid());

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getSordId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only column 0 is needed to find the entity by key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order; the two
        // INTEGER columns are NOT NULL, so they are read without a null check.
        Chapter entity = new Chapter( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.getLong(offset + 1), // bid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterName
                cursor.getLong(offset + 3) // sordId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        // Fills an existing object in place instead of making a new one, with the same offsets as
        // the constructor path.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBid(cursor.getLong(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSordId(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(Chapter entity, long rowId) {
        // The key is the text chapterId, not the rowid, so rowId is ignored and the entity's own
        // id is returned.
        return entity.getChapterId();
    }

    @Override
    public String getKey(Chapter entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chapter entity) {
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on chapters.
        return true;
    }

}
