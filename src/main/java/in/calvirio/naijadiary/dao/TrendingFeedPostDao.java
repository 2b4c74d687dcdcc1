/*
 * Maps TrendingFeedPost entities to rows of the TRENDING_FEED_POST table for greenDAO's
 * AbstractDao, which calls the overridden hooks during insert, update and load. bindValues writes
 * the three fields to statement positions 1 to 3. The readEntity methods build or refill an entity
 * from cursor columns offset+0 to offset+2, and updateKeyAfterInsert copies the generated row id
 * back. The deep-load methods add a LEFT JOIN to the POST table, so one query fills both the
 * trending entry and its linked Post. Those methods read daoSession, so they need the constructor
 * that takes a session.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.TrendingFeedPost;
import in.calvirio.naijadiary.common.dao.post.Post;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "TRENDING_FEED_POST".
*/
public class TrendingFeedPostDao extends AbstractDao<TrendingFeedPost, Long>
{

    public static final String TABLENAME = "TRENDING_FEED_POST";

    /**
     * Properties of entity TrendingFeedPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * The nullable Long primary key mapped to _id; ordinal 0 matches offset + 0 in the readers
         * and bind position 1.
         */
        public final static Property Id = new Property( 0, Long.class, "id", true, "_id" );
        public final static Property PostId = new Property( 1, long.class, "postId", false, "POST_ID" );
        public final static Property IsZabardastiPost = new Property( 2, boolean.class, "isZabardastiPost", false, "IS_ZABARDASTI_POST" );
    }

    /**
     * Null when the one-argument constructor is used; attachEntity and every deep-load method read
     * it.
     */
    private DaoSession daoSession;
    /**
     * Holds the SQL prefix that getSelectDeep builds on first use, so later deep queries reuse it.
     */
    private String selectDeep;

    public TrendingFeedPostDao( org.greenrobot.greendao.internal.DaoConfig config )
    {
        super( config );
    }

    public TrendingFeedPostDao( org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession )
    {
        super( config, daoSession );
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable( org.greenrobot.greendao.database.Database db, boolean ifNotExists )
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is AUTOINCREMENT, an insert whose id position is left unbound gets a new id
        // from SQLite.
        db.execSQL( "CREATE TABLE " + constraint + "\"TRENDING_FEED_POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POST_ID\" INTEGER NOT NULL ," + // 1: postId
                "\"IS_ZABARDASTI_POST\" INTEGER NOT NULL );" ); // 2: isZabardastiPost
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable( org.greenrobot.greendao.database.Database db, boolean ifExists )
    {
        String sql = "DROP TABLE " + ( ifExists ? "IF EXISTS " : "" ) + "\"TRENDING_FEED_POST\"";
        db.execSQL( sql );
    }

    @Override
    protected final void bindValues( org.greenrobot.greendao.database.DatabaseStatement stmt, TrendingFeedPost entity )
    {
        // The statement is reused between entities, so clearing it keeps a null id from inheriting
        // the previous entity's position 1 value; an unbound position is NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }
        stmt.bindLong( 2, entity.getPostId() );
        // Booleans are stored as 1 or 0 and read back with getShort != 0, so any nonzero value
        // reads as true.
        stmt.bindLong( 3, entity.getIsZabardastiPost() ? 1L : 0L );
    }

    @Override
    protected final void bindValues( SQLiteStatement stmt, TrendingFeedPost entity )
    {
        stmt.clearBindings();

        Long id = entity.getId();
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }
        stmt.bindLong( 2, entity.getPostId() );
        stmt.bindLong( 3, entity.getIsZabardastiPost() ? 1L : 0L );
    }

    @Override
    protected final void attachEntity( TrendingFeedPost entity )
    {
        super.attachEntity( entity );
        entity.__setDaoSession( daoSession );
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey( Cursor cursor, int offset )
    {
        // Returns null when _id is NULL, matching the nullable Long key.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }

    /**
     * @inheritdoc
     */
    @Override
    public TrendingFeedPost readEntity( Cursor cursor, int offset )
    {
        TrendingFeedPost entity = new TrendingFeedPost( //
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.getLong( offset + 1 ), // postId
                cursor.getShort( offset + 2 ) != 0 // isZabardastiPost
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity( Cursor cursor, TrendingFeedPost entity, int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setPostId( cursor.getLong( offset + 1 ) );
        entity.setIsZabardastiPost( cursor.getShort( offset + 2 ) != 0 );
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert( TrendingFeedPost entity, long rowId )
    {
        // rowId is the _id that SQLite just assigned; writing it into the entity makes hasKey
        // return true afterwards.
        entity.setId( rowId );
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey( TrendingFeedPost entity )
    {
        if ( entity != null )
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey( TrendingFeedPost entity )
    {
        // False for an entity that has never been inserted, because its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        return true;
    }

    protected String getSelectDeep()
    {
        if ( selectDeep == null )
        {
            StringBuilder builder = new StringBuilder( "SELECT " );
            SqlUtils.appendColumns( builder, "T", getAllColumns() );
            builder.append( ',' );
            // Own columns come first under alias T and Post columns follow under T0, so Post
            // columns start right after this DAO's three.
            SqlUtils.appendColumns( builder, "T0", daoSession.getPostDao().getAllColumns() );
            builder.append( " FROM TRENDING_FEED_POST T" );
            builder.append( " LEFT JOIN POST T0 ON T" ).append( ".\"POST_ID\"=T0.\"_id\"" );
            // The trailing space lets loadDeep append "WHERE " and queryDeep append its clause
            // directly.
            builder.append( ' ' );
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected TrendingFeedPost loadCurrentDeep( Cursor cursor, boolean lock )
    {
        TrendingFeedPost entity = loadCurrent( cursor, 0, lock );
        // With three own columns, offset is 3, so the Post is read from cursor index 3 onward.
        int offset = getAllColumns().length;

        // With the LEFT JOIN, a trending row without a matching Post may yield null here, and the
        // relation is then left unset.
        Post trendingFeedPost = loadCurrentOther( daoSession.getPostDao(), cursor, offset );
        if ( trendingFeedPost != null )
        {
            entity.setTrendingFeedPost( trendingFeedPost );
        }

        return entity;
    }

    public TrendingFeedPost loadDeep( Long key )
    {
        // Throws unless the entity has exactly one primary key column, which the single-element
        // key array below relies on.
        assertSinglePk();
        if ( key == null )
        {
            return null;
        }

        StringBuilder builder = new StringBuilder( getSelectDeep() );
        builder.append( "WHERE " );
        // Appends the T."_id"=? condition, which is bound to the key's string form.
        SqlUtils.appendColumnsEqValue( builder, "T", getPkColumns() );
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery( sql, keyArray );

        try
        {
            boolean available = cursor.moveToFirst();
            if ( !available )
            {
                return null;
            }
            else if ( !cursor.isLast() )
            {
                // A primary key lookup should give at most one row; with more, this throws with
                // the row count instead of picking one.
                throw new IllegalStateException( "Expected unique result, but count was " + cursor.getCount() );
            }
            return loadCurrentDeep( cursor, true );
        }
        finally
        {
            // Runs on every path, including the null return and the exception above.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new TrendingFeedPost objects. */
    public List<TrendingFeedPost> loadAllDeepFromCursor( Cursor cursor )
    {
        int count = cursor.getCount();
        // An empty cursor returns this empty list without touching the identity scope.
        List<TrendingFeedPost> list = new ArrayList<TrendingFeedPost>( count );

        if ( cursor.moveToFirst() )
        {
            if ( identityScope != null )
            {
                // The scope stays locked for the whole loop, so loadCurrentDeep is called with
                // lock false; reserveRoom sizes it for count entries at once.
                identityScope.lock();
                identityScope.reserveRoom( count );
            }
            try
            {
                do
                {
                    list.add( loadCurrentDeep( cursor, false ) );
                }
                while ( cursor.moveToNext() );
            }
            finally
            {
                // Unlocking in finally keeps a read failure from leaving the identity scope
                // locked.
                if ( identityScope != null )
                {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<TrendingFeedPost> loadDeepAllAndCloseCursor( Cursor cursor )
    {
        try
        {
            return loadAllDeepFromCursor( cursor );
        }
        finally
        {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<TrendingFeedPost> queryDeep( String where, String... selectionArg )
    {
        // where is appended verbatim after the prefix, so it must begin with a keyword such as
        // WHERE and use the T and T0 aliases; selectionArg fills its ? placeholders in order.
        Cursor cursor = db.rawQuery( getSelectDeep() + where, selectionArg );
        return loadDeepAllAndCloseCursor( cursor );
    }

}
