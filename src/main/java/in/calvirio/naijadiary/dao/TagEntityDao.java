/*
 * Maps TagEntity objects to the TAG_ENTITY table and back through greenDAO's AbstractDao.
 * createTable sets the 14-column order plus an index on IS_ACTIVE, bindValues writes an entity
 * into statement slots in that order, and the readEntity overloads build or refill an entity from
 * cursor positions in the same order. Entities attached through this DAO receive its DaoSession. A
 * cached join query lists the tags linked to one bucket through the JoinBucketsWithTags table.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class TagEntityDao extends AbstractDao<TagEntity, Long> {

	public static final String TABLENAME = "TAG_ENTITY";
	/**
	 * Set only by the session constructor; attachEntity hands it to each entity it attaches.
	 */
	private DaoSession daoSession;

	public TagEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {

		super(config);
	}

	public TagEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {

		super(config, daoSession);
		this.daoSession = daoSession;
	}

	public static void createTable(org.greenrobot.greendao.database.Database database,
			boolean ifNotExists) {

		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		database.execSQL("CREATE TABLE " + constraint + "\"TAG_ENTITY\" ("
				+ "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"TAG_NAME\" TEXT," + // 1: tagName
				"\"IS_ACTIVE\" INTEGER NOT NULL ," + // 2: isActive
				"\"IS_ADULT\" INTEGER NOT NULL ," + // 3: isAdult
				"\"LANGUAGE\" TEXT," + // 4: language
				"\"TAG_SCORE\" INTEGER NOT NULL ," + // 5: tagScore
				"\"IS_NEW_TAG\" INTEGER NOT NULL ," + // 6: isNewTag
				"\"NO_OF_SHARES\" INTEGER NOT NULL ," + // 7: noOfShares
				"\"NO_OF_LIKES\" INTEGER NOT NULL ," + // 8: noOfLikes
				"\"TAG_LOGO\" TEXT," + // 9: tagLogo
				"\"SHARE_LINK\" TEXT," + // 10: shareLink
				"\"SHOW_TOP_PROFILE\" INTEGER NOT NULL ," + // 11:
															// showTopProfile
				"\"UGC_BLOCK\" INTEGER NOT NULL ," + // 12: ugcBlock
				"\"BRANCH_IOLINK\" TEXT);"); // 13: branchIOLink
		// Uses the same IF NOT EXISTS prefix as the table, so a repeated call with ifNotExists
		// true skips both statements, while with false an existing index makes this statement
		// fail.
		database.execSQL("CREATE INDEX " + constraint
				+ "IDX_TAG_ENTITY_IS_ACTIVE ON \"TAG_ENTITY\""
				+ " (\"IS_ACTIVE\" ASC);");
	}

	public static void dropTable(org.greenrobot.greendao.database.Database database, boolean ifExists) {

		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"TAG_ENTITY\"";
		// In SQLite, dropping a table also removes its indexes, so IDX_TAG_ENTITY_IS_ACTIVE goes
		// with it and no DROP INDEX is issued.
		database.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement statement, TagEntity entity) {

		// Statements are reused, so clearing first makes the six nullable fields (slots 1, 2, 5,
		// 10, 11, 14) read as NULL when skipped, not as the prior entity's values. Example: id
		// null, tagName "news", other strings null and all flags false bind slot 2 as "news",
		// slots 3, 4, 7, 12 and 13 as 0, the counts and score in 6, 8 and 9, and leave 1, 5, 10,
		// 11 and 14 NULL.
		statement.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}

		String tagName = entity.getTagName();
		if (tagName != null) {
			statement.bindString(2, tagName);
		}
		// Each boolean is stored as 1 or 0 in an INTEGER NOT NULL column and read back with
		// getShort != 0.
		statement.bindLong(3, entity.getIsActive() ? 1L : 0L);
		statement.bindLong(4, entity.getIsAdult() ? 1L : 0L);

		String language = entity.getLanguage();
		if (language != null) {
			statement.bindString(5, language);
		}
		// tagScore is a long read back with getLong, while the share and like counts are ints read
		// back with getInt.
		statement.bindLong(6, entity.getTagScore());
		statement.bindLong(7, entity.getIsNewTag() ? 1L : 0L);
		statement.bindLong(8, entity.getNoOfShares());
		statement.bindLong(9, entity.getNoOfLikes());

		String tagLogo = entity.getTagLogo();
		if (tagLogo != null) {
			statement.bindString(10, tagLogo);
		}

		String shareLink = entity.getShareLink();
		if (shareLink != null) {
			statement.bindString(11, shareLink);
		}
		statement.bindLong(12, entity.getShowTopProfile() ? 1L : 0L);
		statement.bindLong(13, entity.getUgcBlock() ? 1L : 0L);

		String branchIOLink = entity.getBranchIOLink();
		if (branchIOLink != null) {
			statement.bindString(14, branchIOLink);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement statement, TagEntity entity) {

		// Same slot mapping as the DatabaseStatement overload, for the platform SQLiteStatement; a
		// column change must be made in both.
		statement.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}

		String tagName = entity.getTagName();
		if (tagName != null) {
			statement.bindString(2, tagName);
		}
		statement.bindLong(3, entity.getIsActive() ? 1L : 0L);
		statement.bindLong(4, entity.getIsAdult() ? 1L : 0L);

		String language = entity.getLanguage();
		if (language != null) {
			statement.bindString(5, language);
		}
		statement.bindLong(6, entity.getTagScore());
		statement.bindLong(7, entity.getIsNewTag() ? 1L : 0L);
		statement.bindLong(8, entity.getNoOfShares());
		statement.bindLong(9, entity.getNoOfLikes());

		String tagLogo = entity.getTagLogo();
		if (tagLogo != null) {
			statement.bindString(10, tagLogo);
		}

		String shareLink = entity.getShareLink();
		if (shareLink != null) {
			statement.bindString(11, shareLink);
		}
		statement.bindLong(12, entity.getShowTopProfile() ? 1L : 0L);
		statement.bindLong(13, entity.getUgcBlock() ? 1L : 0L);

		String branchIOLink = entity.getBranchIOLink();
		if (branchIOLink != null) {
			statement.bindString(14, branchIOLink);
		}
	}

	@Override
	protected final void attachEntity(TagEntity entity) {

		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {

		// offset + 0 is _id; statement slot numbers run one higher than these cursor positions.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public TagEntity readEntity(Cursor cursor, int offset) {

		// The arguments follow the column order. offset lets the same code read a TagEntity whose
		// columns start after another entity's in a joined row, as TagComposeDao does at offset 5.
		TagEntity entity = new TagEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagName
				cursor.getShort(offset + 2) != 0, // isActive
				cursor.getShort(offset + 3) != 0, // isAdult
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
				cursor.getLong(offset + 5), // tagScore
				cursor.getShort(offset + 6) != 0, // isNewTag
				cursor.getInt(offset + 7), // noOfShares
				cursor.getInt(offset + 8), // noOfLikes
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tagLogo
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareLink
				cursor.getShort(offset + 11) != 0, // showTopProfile
				cursor.getShort(offset + 12) != 0, // ugcBlock
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // branchIOLink
		);

		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, TagEntity entity, int offset) {

		// Refills an existing instance in place with the same column mapping as the constructor
		// form.
		entity.setId(cursor.isNull(offset + 0) ? null
				: cursor.getLong(offset + 0));
		entity.setTagName((cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1)));
		entity.setIsActive(cursor.getShort(offset + 2) != 0);
		entity.setIsAdult(cursor.getShort(offset + 3) != 0);
		entity.setLanguage((cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4)));
		entity.setTagScore(cursor.getLong(offset + 5));
		entity.setIsNewTag(cursor.getShort(offset + 6) != 0);
		entity.setNoOfShares(cursor.getInt(offset + 7));
		entity.setNoOfLikes(cursor.getInt(offset + 8));
		entity.setTagLogo((cursor.isNull(offset + 9) ? null : cursor
				.getString(offset + 9)));
		entity.setShareLink((cursor.isNull(offset + 10) ? null : cursor
				.getString(offset + 10)));
		entity.setShowTopProfile(cursor.getShort(offset + 11) != 0);
		entity.setUgcBlock(cursor.getShort(offset + 12) != 0);
		entity.setBranchIOLink((cursor.isNull(offset + 13) ? null : cursor
				.getString(offset + 13)));
	}

	@Override
	protected final Long updateKeyAfterInsert(TagEntity entity, long rowId) {

		// _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and the returned rowId is the
		// entity's new id.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(TagEntity entity) {

		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(TagEntity entity) {

		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {

		return true;
	}

	/**
	 * Built once on first use and shared; each call works on a per-thread copy from
	 * forCurrentThread.
	 */
	private Query<TagEntity> bucketEntity_TagsInBucketsQuery;
	/** Internal query for the tags of a bucket, joined through JoinBucketsWithTags. */
	public List<TagEntity> _queryBucketEntity_TagsInBuckets(Long bucketId) {

		// Locking on the DAO stops two threads from building the query at once. The bucketId
		// passed to eq below only sets the initial value of parameter 0.
		synchronized (this) {
			if (bucketEntity_TagsInBucketsQuery == null) {

				QueryBuilder<TagEntity> queryBuilder = queryBuilder();
				// A join with one property matches this DAO's primary key _id against
				// JoinBucketsWithTags.TagId, and the where clause filters those join rows by
				// BucketId.
				queryBuilder.join(
						JoinBucketsWithTags.class,
						JoinBucketsWithTagsDao.Properties.TagId)
						.where(JoinBucketsWithTagsDao.Properties.BucketId
								.eq(bucketId));
				bucketEntity_TagsInBucketsQuery = queryBuilder.build();
			}
		}

		Query<TagEntity> query = bucketEntity_TagsInBucketsQuery.forCurrentThread();
		// Parameter 0 is the BucketId condition, so every call replaces the value fixed at build
		// time. Example: a query first built for bucket 7, then called with 9, lists bucket 9's
		// tags.
		query.setParameter(0, bucketId);
		return query.list();
	}


	/**
	 * Ordinals 0 to 13 must match the CREATE TABLE column order and the cursor offsets in
	 * readEntity, since queries such as the bucket join name columns through these constants.
	 */
	public static class Properties {
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class,
				"id", true, "_id");
		public final static org.greenrobot.greendao.Property TagName = new org.greenrobot.greendao.Property(1,
				String.class, "tagName", false, "TAG_NAME");
		public final static org.greenrobot.greendao.Property IsActive = new org.greenrobot.greendao.Property(2,
				boolean.class, "isActive", false, "IS_ACTIVE");
		public final static org.greenrobot.greendao.Property IsAdult = new org.greenrobot.greendao.Property(3,
				boolean.class, "isAdult", false, "IS_ADULT");
		public final static org.greenrobot.greendao.Property Language = new org.greenrobot.greendao.Property(4,
				String.class, "language", false, "LANGUAGE");
		public final static org.greenrobot.greendao.Property TagScore = new org.greenrobot.greendao.Property(5,
				long.class, "tagScore", false, "TAG_SCORE");
		public final static org.greenrobot.greendao.Property IsNewTag = new org.greenrobot.greendao.Property(6,
				boolean.class, "isNewTag", false, "IS_NEW_TAG");
		public final static org.greenrobot.greendao.Property NoOfShares = new org.greenrobot.greendao.Property(7,
				int.class, "noOfShares", false, "NO_OF_SHARES");
		public final static org.greenrobot.greendao.Property NoOfLikes = new org.greenrobot.greendao.Property(8,
				int.class, "noOfLikes", false, "NO_OF_LIKES");
		public final static org.greenrobot.greendao.Property TagLogo = new org.greenrobot.greendao.Property(9,
				String.class, "tagLogo", false, "TAG_LOGO");
		public final static org.greenrobot.greendao.Property ShareLink = new org.greenrobot.greendao.Property(10,
				String.class, "shareLink", false, "SHARE_LINK");
		public final static org.greenrobot.greendao.Property ShowTopProfile = new org.greenrobot.greendao.Property(11,
				boolean.class, "showTopProfile", false, "SHOW_TOP_PROFILE");
		public final static org.greenrobot.greendao.Property UgcBlock = new org.greenrobot.greendao.Property(12,
				boolean.class, "ugcBlock", false, "UGC_BLOCK");
		public final static org.greenrobot.greendao.Property BranchIOLink = new org.greenrobot.greendao.Property(13,
				String.class, "branchIOLink", false, "BRANCH_IOLINK");
	}

}
