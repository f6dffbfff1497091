/*
 * Maps Packet objects to the single-column PACKET table for greenDAO. The static methods create
 * and drop the table. The overrides bind an entity's values for insert or update, read it back
 * from a cursor, and copy the generated row id into the object. The identity-scoped caching and
 * the queries themselves are handled by AbstractDao.
 */
package com.taldatra.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PACKET".
*/
public class PacketDao extends AbstractDao<Packet, Long> {

    public static final String TABLENAME = "PACKET";

    /**
     * Properties of entity Packet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the column's position in the cursor; true marks it as the primary key,
         * stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public PacketDao(DaoConfig config) {
        super(config);
    }
    
    public PacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op when the table is already there, instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite choose the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'PACKET' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PACKET'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Packet entity) {
        // The statement is reused, so bindings left from the last entity are cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read the row when other columns come first in the cursor; offset 3
        // reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Packet readEntity(Cursor cursor, int offset) {
        Packet entity = new Packet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Packet entity, int offset) {
        // Refills an existing object in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Packet entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so a saved Packet carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Packet entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because Packet has setters, so its id can be changed after it is read.
        return true;
    }
    
}
