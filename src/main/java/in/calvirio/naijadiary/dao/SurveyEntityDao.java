/*
 * Maps SurveyEntity objects to rows of SURVEY_ENTITY through greenDAO; each object is a question
 * with a type, a list of options and an answered flag. The options list is kept in one TEXT column
 * by passing it through the SurveyOptionToString converter on every write and read. The answered
 * flag is stored as 1 or 0 in an indexed column, and the id is a primitive long, so it is written
 * and read without null checks.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.survey.SurveyOption;
import in.calvirio.naijadiary.common.dao.survey.SurveyOptionToString;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SURVEY_ENTITY".
*/
public class SurveyEntityDao extends AbstractDao<SurveyEntity, Long> {

    public static final String TABLENAME = "SURVEY_ENTITY";
    /**
     * One converter per DAO, used in both directions: convertToDatabaseValue when binding and
     * convertToEntityProperty when reading. The two must stay inverse for options to survive a
     * round trip.
     */
    private final SurveyOptionToString optionsConverter = new SurveyOptionToString();

    /**
     * Properties of entity SurveyEntity.<br/>
     * Can be used in QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Question = new Property(1, String.class, "question", false, "QUESTION");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Options = new Property(3, String.class, "options", false, "OPTIONS");
        public final static Property Answered = new Property(4, boolean.class, "answered", false, "ANSWERED");
    }

    private DaoSession daoSession;

    public SurveyEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SurveyEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is NOT NULL and always bound, so each insert uses the id held by the entity rather
        // than one chosen by SQLite, and a second entity with the same id conflicts on the primary
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"QUESTION\" TEXT," + // 1: question
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"OPTIONS\" TEXT," + // 3: options
                "\"ANSWERED\" INTEGER NOT NULL );"); // 4: answered
        // Indexes ANSWERED so that queries filtering on the answered flag can use the index; IF
        // NOT EXISTS applies here too when requested.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SURVEY_ENTITY_ANSWERED ON \"SURVEY_ENTITY\"" +
                " (\"ANSWERED\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SURVEY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Slot n holds property ordinal n-1. A null question or options list is left unbound after
     * clearBindings and so stored as NULL, while answered is written as 1 for true and 0 for
     * false.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
        stmt.bindLong(3, entity.getType());
 
        List<SurveyOption> options = entity.getOptions();
        if (options != null) {
            stmt.bindString(4, optionsConverter.convertToDatabaseValue(options));
        }
        stmt.bindLong(5, entity.getAnswered() ? 1L: 0L);
    }

    /**
     * Uses the same slots and conversions as the DatabaseStatement overload, but for Android's
     * SQLiteStatement, so change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SurveyEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(2, question);
        }
        stmt.bindLong(3, entity.getType());
 
        List<SurveyOption> options = entity.getOptions();
        if (options != null) {
            stmt.bindString(4, optionsConverter.convertToDatabaseValue(options));
        }
        stmt.bindLong(5, entity.getAnswered() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(SurveyEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SurveyEntity readEntity(Cursor cursor, int offset) {
        // A NULL OPTIONS column becomes a null list without calling the converter. answered reads
        // as true for any nonzero stored value, not only 1.
        SurveyEntity entity = new SurveyEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // question
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : optionsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // options
            cursor.getShort(offset + 4) != 0 // answered
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SurveyEntity entity, int offset) {
        // Applies the same offsets, conversions and null handling as the constructor form to an
        // existing instance.
        entity.setId(cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setOptions(cursor.isNull(offset + 3) ? null : optionsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setAnswered(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SurveyEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id is the _id itself, so this stores back the id that
        // was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SurveyEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SurveyEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
