/*
 * Maps Book entities to the BOOK table: four TEXT columns, keyed by the text bid rather than a row
 * id. greenDAO calls bindValues to write an entity, and readEntity and readKey to read cursor
 * rows. The column order must match in four places: the Properties ordinals, the CREATE TABLE
 * statement, the bind indices and the cursor offsets.
 */
package com.dralenex.wanneng.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dralenex.wanneng.db.entity.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK", written by hand in the form greenDAO generates.
 */
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and pk true: bid is the first column and the key. Each ordinal equals its
         * cursor offset from the row start.
         */
        public final static Property Bid = new Property(0, String.class, "bid", true, "BID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookImg = new Property(2, String.class, "bookImg", false, "BOOK_IMG");
        public final static Property Catalog = new Property(3, String.class, "catalog", false, "CATALOG");
    }


    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"BID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bid
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"BOOK_IMG\" TEXT," + // 2: bookImg
                "\"CATALOG\" TEXT);"); // 3: catalog
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite reads as
        // NULL. Without it, a reused statement would keep the previous entity's value for that
        // column.
        stmt.clearBindings();

        String bid = entity.getBid();
        if (bid != null) {
            // Bind indices are 1-based while ordinals are 0-based: bid (ordinal 0) binds at 1, and
            // catalog (ordinal 3) binds at 4. A null bid leaves parameter 1 as NULL, which the NOT
            // NULL primary key rejects.
            stmt.bindString(1, bid);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(3, bookImg);
        }

        String catalog = entity.getCatalog();
        if (catalog != null) {
            stmt.bindString(4, catalog);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        // Same binding as the overload above, but for the platform SQLiteStatement. Both overloads
        // must change together.
        stmt.clearBindings();

        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(1, bid);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(3, bookImg);
        }

        String catalog = entity.getCatalog();
        if (catalog != null) {
            stmt.bindString(4, catalog);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where the BOOK columns start in the cursor row, so with offset 0 the key comes
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        Book entity = new Book( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookImg
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // catalog
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Refills an existing entity in place, in the same column order the constructor above
        // uses.
        entity.setBid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatalog(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The key is the text bid, so rowId is ignored and the entity keeps the key it was
        // inserted with.
        return entity.getBid();
    }

    @Override
    public String getKey(Book entity) {
        // A null entity gives a null key here instead of throwing.
        if (entity != null) {
            return entity.getBid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Book entity) {
        return entity.getBid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update an existing row, found by its bid.
        return true;
    }

}
