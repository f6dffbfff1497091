/*
 * Maps Industry entities to and from the INDUSTRY SQLite table: an auto-increment id plus six
 * required text and integer fields. The Properties ordinals, the CREATE TABLE column list, the
 * statement bindings and the cursor reads all share one column order. Property ordinal n is cursor
 * column offset + n and statement parameter n + 1. Inserts let SQLite assign a missing id and copy
 * the new row id back into the entity.
 */
package com.taldatra.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "INDUSTRY".
*/
public class IndustryDao extends AbstractDao<Industry, Long> {

    public static final String TABLENAME = "INDUSTRY";

    /**
     * Properties of entity Industry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable and the offsets read in
         * readEntity; the id maps to the '_id' column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DictionaryName = new Property(1, String.class, "dictionaryName", false, "DICTIONARY_NAME");
        public final static Property DictionaryId = new Property(2, int.class, "dictionaryId", false, "DICTIONARY_ID");
        public final static Property DictionaryValue = new Property(3, String.class, "dictionaryValue", false, "DICTIONARY_VALUE");
        public final static Property Describe = new Property(4, String.class, "describe", false, "DESCRIBE");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property DictionaryCode = new Property(6, String.class, "dictionaryCode", false, "DICTIONARY_CODE");
    };


    public IndustryDao(DaoConfig config) {
        super(config);
    }
    
    public IndustryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'INDUSTRY' (...),
        // so calling it on an existing schema does nothing; with false it fails if the table is
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so each field of an entity must be set before it is
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "'INDUSTRY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DICTIONARY_NAME' TEXT NOT NULL ," + // 1: dictionaryName
                "'DICTIONARY_ID' INTEGER NOT NULL ," + // 2: dictionaryId
                "'DICTIONARY_VALUE' TEXT NOT NULL ," + // 3: dictionaryValue
                "'DESCRIBE' TEXT NOT NULL ," + // 4: describe
                "'SORT' INTEGER NOT NULL ," + // 5: sort
                "'DICTIONARY_CODE' TEXT NOT NULL );"); // 6: dictionaryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INDUSTRY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Industry entity) {
        // Clearing first means that when the id is null, parameter 1 stays unbound and SQLite
        // inserts NULL into _id, so AUTOINCREMENT picks the next row id instead of reusing the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based and follow column order; bindString rejects a null value, so a
        // missing name, value, description or code fails here.
        stmt.bindString(2, entity.getDictionaryName());
        stmt.bindLong(3, entity.getDictionaryId());
        stmt.bindString(4, entity.getDictionaryValue());
        stmt.bindString(5, entity.getDescribe());
        stmt.bindLong(6, entity.getSort());
        stmt.bindString(7, entity.getDictionaryCode());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Industry readEntity(Cursor cursor, int offset) {
        Industry entity = new Industry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // dictionaryName
            cursor.getInt(offset + 2), // dictionaryId
            cursor.getString(offset + 3), // dictionaryValue
            cursor.getString(offset + 4), // describe
            cursor.getInt(offset + 5), // sort
            cursor.getString(offset + 6) // dictionaryCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Industry entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDictionaryName(cursor.getString(offset + 1));
        entity.setDictionaryId(cursor.getInt(offset + 2));
        entity.setDictionaryValue(cursor.getString(offset + 3));
        entity.setDescribe(cursor.getString(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setDictionaryCode(cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Industry entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 42 sets its id to
        // 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Industry entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update stored rows of this entity by their id.
        return true;
    }
    
}
