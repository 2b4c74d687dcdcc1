/*
 * Maps User entities to the USER table for greenDAO's AbstractDao. bindValues writes eighteen
 * fields to statement positions 1 to 18, and both readEntity methods read cursor columns offset+0
 * to offset+17 in the same order. The key is the caller-supplied userId stored in _id, so a User
 * carries its key before insert. Nullable text fields and the badge are left unbound when null and
 * read back as null. The badge passes through profileBadgeConverter as an integer in both
 * directions.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.ProfileBadgeConverter;
import in.calvirio.naijadiary.common.dao.user.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long>
{

    public static final String TABLENAME = "USER";
    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * A primitive long key, so every User has a key value; hasKey therefore throws instead of
         * testing for null.
         */
        public final static Property UserId = new Property( 0, long.class, "userId", true, "_id" );
        public final static Property HandleName = new Property( 1, String.class, "handleName", false, "HANDLE_NAME" );
        public final static Property UserName = new Property( 2, String.class, "userName", false, "USER_NAME" );
        public final static Property Status = new Property( 3, String.class, "status", false, "STATUS" );
        public final static Property ProfileUrl = new Property( 4, String.class, "profileUrl", false, "PROFILE_URL" );
        public final static Property ThumbUrl = new Property( 5, String.class, "thumbUrl", false, "THUMB_URL" );
        public final static Property PostCount = new Property( 6, int.class, "postCount", false, "POST_COUNT" );
        public final static Property FollowerCount = new Property( 7, int.class, "followerCount", false, "FOLLOWER_COUNT" );
        public final static Property FollowingCount = new Property( 8, int.class, "followingCount", false, "FOLLOWING_COUNT" );
        public final static Property FollowedByMe = new Property( 9, boolean.class, "followedByMe", false, "FOLLOWED_BY_ME" );
        public final static Property FollowBack = new Property( 10, boolean.class, "followBack", false, "FOLLOW_BACK" );
        public final static Property IsBlockedOrHidden = new Property( 11, boolean.class, "isBlockedOrHidden", false, "IS_BLOCKED_OR_HIDDEN" );
        public final static Property BackdropColor = new Property( 12, String.class, "backdropColor", false, "BACKDROP_COLOR" );
        /**
         * The column type is Integer because it holds the converter's output, while the entity
         * field is a PROFILE_BADGE.
         */
        public final static Property ProfileBadge = new Property( 13, Integer.class, "profileBadge", false, "PROFILE_BADGE" );
        public final static Property UserSetLocation = new Property( 14, String.class, "userSetLocation", false, "USER_SET_LOCATION" );
        /**
         * Stored as a whole 64-bit value in an INTEGER column.
         */
        public final static Property UserConfigBits = new Property( 15, long.class, "userConfigBits", false, "USER_CONFIG_BITS" );
        public final static Property IsRecentlyActive = new Property( 16, boolean.class, "isRecentlyActive", false, "IS_RECENTLY_ACTIVE" );
        public final static Property BranchIOLink = new Property( 17, String.class, "branchIOLink", false, "BRANCH_IOLINK" );
    };

    private DaoSession daoSession;
    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods.
     */
    private final ProfileBadgeConverter profileBadgeConverter = new ProfileBadgeConverter();


    public UserDao( org.greenrobot.greendao.internal.DaoConfig config )
    {
        super( config );
    }

    public UserDao( org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession )
    {
        super( config, daoSession );
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable( org.greenrobot.greendao.database.Database db, boolean ifNotExists )
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, so the caller's userId
        // becomes the row id. Counts and flags are NOT NULL while text fields and the badge may be
        // NULL. The unique index on HANDLE_NAME makes inserting a second user with the same
        // non-null handle name fail. SQLite still allows many NULL handle names. The same
        // constraint string applies IF NOT EXISTS to both the table and the index.
        db.execSQL( "CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"HANDLE_NAME\" TEXT," + // 1: handleName
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"STATUS\" TEXT," + // 3: status
                "\"PROFILE_URL\" TEXT," + // 4: profileUrl
                "\"THUMB_URL\" TEXT," + // 5: thumbUrl
                "\"POST_COUNT\" INTEGER NOT NULL ," + // 6: postCount
                "\"FOLLOWER_COUNT\" INTEGER NOT NULL ," + // 7: followerCount
                "\"FOLLOWING_COUNT\" INTEGER NOT NULL ," + // 8: followingCount
                "\"FOLLOWED_BY_ME\" INTEGER NOT NULL ," + // 9: followedByMe
                "\"FOLLOW_BACK\" INTEGER NOT NULL ," + // 10: followBack
                "\"IS_BLOCKED_OR_HIDDEN\" INTEGER NOT NULL ," + // 11: isBlockedOrHidden
                "\"BACKDROP_COLOR\" TEXT," + // 12: backdropColor
                "\"PROFILE_BADGE\" INTEGER," + // 13: profileBadge
                "\"USER_SET_LOCATION\" TEXT," + // 14: userSetLocation
                "\"USER_CONFIG_BITS\" INTEGER NOT NULL ," + // 15: userConfigBits
                "\"IS_RECENTLY_ACTIVE\" INTEGER NOT NULL ," + // 16: isRecentlyActive
                "\"BRANCH_IOLINK\" TEXT);" ); // 17: branchIOLink
        // Add Indexes
        db.execSQL( "CREATE UNIQUE INDEX " + constraint + "IDX_USER_HANDLE_NAME ON \"USER\"" + //
                " (\"HANDLE_NAME\" ASC);" );
    }

    /** Drops the underlying database table. */
    public static void dropTable( org.greenrobot.greendao.database.Database db, boolean ifExists )
    {
        // Dropping the table in SQLite also removes its HANDLE_NAME index.
        String sql = "DROP TABLE " + ( ifExists ? "IF EXISTS " : "" ) + "\"USER\"";
        db.execSQL( sql );
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues( org.greenrobot.greendao.database.DatabaseStatement stmt, User entity )
    {
        // Clearing first matters because nullable positions are simply skipped when null; without
        // it a reused statement would keep the previous user's value there.
        stmt.clearBindings();

        // Always bound, since userId is primitive; position 1 is the _id column.
        stmt.bindLong( 1, entity.getUserId() );

        String handleName = entity.getHandleName();
        // A null handle name leaves position 2 unbound, so the column is stored as NULL and the
        // unique index does not reject it.
        if ( handleName != null )
        {
            stmt.bindString( 2, handleName );
        }

        String userName = entity.getUserName();
        if ( userName != null )
        {
            stmt.bindString( 3, userName );
        }

        String status = entity.getStatus();
        if ( status != null )
        {
            stmt.bindString( 4, status );
        }

        String profileUrl = entity.getProfileUrl();
        if ( profileUrl != null )
        {
            stmt.bindString( 5, profileUrl );
        }

        String thumbUrl = entity.getThumbUrl();
        if ( thumbUrl != null )
        {
            stmt.bindString( 6, thumbUrl );
        }
        // Counts are ints widened to long for binding and read back with getInt.
        stmt.bindLong( 7, entity.getPostCount() );
        stmt.bindLong( 8, entity.getFollowerCount() );
        stmt.bindLong( 9, entity.getFollowingCount() );
        // Each flag is stored as 1 for true and 0 for false.
        stmt.bindLong( 10, entity.getFollowedByMe() ? 1L : 0L );
        stmt.bindLong( 11, entity.getFollowBack() ? 1L : 0L );
        stmt.bindLong( 12, entity.getIsBlockedOrHidden() ? 1L : 0L );

        String backdropColor = entity.getBackdropColor();
        if ( backdropColor != null )
        {
            stmt.bindString( 13, backdropColor );
        }

        PROFILE_BADGE profileBadge = entity.getProfileBadge();
        if ( profileBadge != null )
        {
            // The converter turns the badge into an Integer, which is bound as a long; a null
            // badge leaves position 14 NULL.
            stmt.bindLong( 14, profileBadgeConverter.convertToDatabaseValue( profileBadge ).intValue() );
        }

        String userSetLocation = entity.getUserSetLocation();
        if ( userSetLocation != null )
        {
            stmt.bindString( 15, userSetLocation );
        }
        // The whole long is bound, so all 64 bits of the config value round-trip unchanged.
        stmt.bindLong( 16, entity.getUserConfigBits() );
        stmt.bindLong( 17, entity.getIsRecentlyActive() ? 1L : 0L );

        String branchIOLink = entity.getBranchIOLink();
        if ( branchIOLink != null )
        {
            stmt.bindString( 18, branchIOLink );
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues( SQLiteStatement stmt, User entity )
    {
        // Same binding as the overload above, for Android's SQLiteStatement; both must change
        // together when a column is added or reordered.
        stmt.clearBindings();

        stmt.bindLong( 1, entity.getUserId() );

        String handleName = entity.getHandleName();
        if ( handleName != null )
        {
            stmt.bindString( 2, handleName );
        }

        String userName = entity.getUserName();
        if ( userName != null )
        {
            stmt.bindString( 3, userName );
        }

        String status = entity.getStatus();
        if ( status != null )
        {
            stmt.bindString( 4, status );
        }

        String profileUrl = entity.getProfileUrl();
        if ( profileUrl != null )
        {
            stmt.bindString( 5, profileUrl );
        }

        String thumbUrl = entity.getThumbUrl();
        if ( thumbUrl != null )
        {
            stmt.bindString( 6, thumbUrl );
        }
        stmt.bindLong( 7, entity.getPostCount() );
        stmt.bindLong( 8, entity.getFollowerCount() );
        stmt.bindLong( 9, entity.getFollowingCount() );
        stmt.bindLong( 10, entity.getFollowedByMe() ? 1L : 0L );
        stmt.bindLong( 11, entity.getFollowBack() ? 1L : 0L );
        stmt.bindLong( 12, entity.getIsBlockedOrHidden() ? 1L : 0L );

        String backdropColor = entity.getBackdropColor();
        if ( backdropColor != null )
        {
            stmt.bindString( 13, backdropColor );
        }

        PROFILE_BADGE profileBadge = entity.getProfileBadge();
        if ( profileBadge != null )
        {
            stmt.bindLong( 14, profileBadgeConverter.convertToDatabaseValue( profileBadge ).intValue() );
        }

        String userSetLocation = entity.getUserSetLocation();
        if ( userSetLocation != null )
        {
            stmt.bindString( 15, userSetLocation );
        }
        stmt.bindLong( 16, entity.getUserConfigBits() );
        stmt.bindLong( 17, entity.getIsRecentlyActive() ? 1L : 0L );

        String branchIOLink = entity.getBranchIOLink();
        if ( branchIOLink != null )
        {
            stmt.bindString( 18, branchIOLink );
        }
    }

    @Override
    protected final void attachEntity( User entity )
    {
        super.attachEntity( entity );
        // After the base class registers the entity, it receives this DAO's session.
        entity.__setDaoSession( daoSession );
    }

    /** @inheritdoc */
    @Override
    public Long readKey( Cursor cursor, int offset )
    {
        // No null check is made, because _id is NOT NULL and maps to a primitive long.
        return cursor.getLong( offset + 0 );
    }

    /** @inheritdoc */
    @Override
    public User readEntity( Cursor cursor, int offset )
    {
        // Arguments follow the User constructor's order, which matches the column ordinals. A NULL
        // badge column gives a null badge; otherwise the stored int is boxed and passed through
        // convertToEntityProperty.
        User entity = new User( //
                cursor.getLong( offset + 0 ), // userId
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ), // handleName
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ), // userName
                cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ), // status
                cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ), // profileUrl
                cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ), // thumbUrl
                cursor.getInt( offset + 6 ), // postCount
                cursor.getInt( offset + 7 ), // followerCount
                cursor.getInt( offset + 8 ), // followingCount
                cursor.getShort( offset + 9 ) != 0, // followedByMe
                cursor.getShort( offset + 10 ) != 0, // followBack
                cursor.getShort( offset + 11 ) != 0, // isBlockedOrHidden
                cursor.isNull( offset + 12 ) ? null : cursor.getString( offset + 12 ), // backdropColor
                cursor.isNull( offset + 13 ) ? null
                        : profileBadgeConverter.convertToEntityProperty( Integer.valueOf( cursor.getInt( offset + 13 ) ) ), // profileBadge
                cursor.isNull( offset + 14 ) ? null : cursor.getString( offset + 14 ), // userSetLocation
                cursor.getLong( offset + 15 ), // userConfigBits
                cursor.getShort( offset + 16 ) != 0, // isRecentlyActive
                cursor.isNull( offset + 17 ) ? null : cursor.getString( offset + 17 ) // branchIOLink
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity( Cursor cursor, User entity, int offset )
    {
        // Overwrites every field of an existing User in place, using the same column order and
        // null handling as the constructor path above.
        entity.setUserId( cursor.getLong( offset + 0 ) );
        entity.setHandleName( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        entity.setUserName( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        entity.setStatus( cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ) );
        entity.setProfileUrl( cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ) );
        entity.setThumbUrl( cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ) );
        entity.setPostCount( cursor.getInt( offset + 6 ) );
        entity.setFollowerCount( cursor.getInt( offset + 7 ) );
        entity.setFollowingCount( cursor.getInt( offset + 8 ) );
        entity.setFollowedByMe( cursor.getShort( offset + 9 ) != 0 );
        entity.setFollowBack( cursor.getShort( offset + 10 ) != 0 );
        entity.setIsBlockedOrHidden( cursor.getShort( offset + 11 ) != 0 );
        entity.setBackdropColor( cursor.isNull( offset + 12 ) ? null : cursor.getString( offset + 12 ) );
        // The badge takes the same path as in the constructor call: NULL gives null, otherwise the
        // int goes through the converter.
        entity.setProfileBadge( cursor.isNull( offset + 13 ) ? null
                : profileBadgeConverter.convertToEntityProperty( Integer.valueOf( cursor.getInt( offset + 13 ) ) ) );
        entity.setUserSetLocation( cursor.isNull( offset + 14 ) ? null : cursor.getString( offset + 14 ) );
        entity.setUserConfigBits( cursor.getLong( offset + 15 ) );
        entity.setIsRecentlyActive( cursor.getShort( offset + 16 ) != 0 );
        entity.setBranchIOLink( cursor.isNull( offset + 17 ) ? null : cursor.getString( offset + 17 ) );
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert( User entity, long rowId )
    {
        // With an INTEGER PRIMARY KEY column the row id is the _id itself, so this normally writes
        // back the userId that was bound at position 1.
        entity.setUserId( rowId );
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey( User entity )
    {
        // A null entity gives a null key; otherwise the boxed userId is returned, which is never
        // null.
        if ( entity != null )
        {
            return entity.getUserId();
        }
        else
        {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey( User entity )
    {
        // Any call to hasKey throws, so code handling User entities must not rely on it to decide
        // between insert and update.
        throw new UnsupportedOperationException( "Unsupported for entities with a non-null key" );
    }

    @Override
    protected final boolean isEntityUpdateable()
    {
        return true;
    }

}
