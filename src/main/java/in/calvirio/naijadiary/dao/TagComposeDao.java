/*
 * Maps TagCompose objects to rows of the TAG_COMPOSE table through greenDAO's AbstractDao hooks.
 * createTable fixes the column order, bindValues writes an entity into statement slots in that
 * order, and readKey/readEntity read cursor positions in the same order. The "deep" methods join
 * each row to its TagEntity through TAG_ID, so one cursor row carries both entities' columns, and
 * loadCurrentDeep splits them by offset. The DaoSession from the second constructor is needed by
 * attachEntity and by the join, which asks it for the TagEntityDao.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.tag.TagCompose;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class TagComposeDao extends AbstractDao<TagCompose, Long> {

	public static final String TABLENAME = "TAG_COMPOSE";
	/**
	 * Join SQL prefix, built on the first getSelectDeep call and reused by every later deep load.
	 */
	private String selectDeep;
	/**
	 * Stays null with the config-only constructor, and the deep queries dereference it to reach
	 * TagEntityDao.
	 */
	private DaoSession daoSession;

	public TagComposeDao(org.greenrobot.greendao.internal.DaoConfig config) {

		super(config);
	}

	public TagComposeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {

		super(config, daoSession);
		this.daoSession = daoSession;
	}

	public static void createTable(org.greenrobot.greendao.database.Database database,
			boolean ifNotExists) {

		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		database.execSQL("CREATE TABLE " + constraint + "\"TAG_COMPOSE\" ("
				+ "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"TAG_NAME\" TEXT," + // 1: tagName
				"\"TAG_COUNT\" INTEGER NOT NULL ," + // 2: tagCount
				"\"IS_BACKEND_TAG\" INTEGER NOT NULL ," + // 3: isBackendTag
				"\"TAG_ID\" INTEGER);"); // 4: tagId
	}

	public static void dropTable(org.greenrobot.greendao.database.Database database, boolean ifExists) {

		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"TAG_COMPOSE\"";
		database.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement statement, TagCompose entity) {

		// Statements are reused, so clearing first makes each skipped null field bind as SQL NULL
		// rather than the previous entity's value. Example: id null, tagName "a", tagCount 3,
		// isBackendTag true and tagId null bind only slots 2, 3 and 4 (as "a", 3, 1); slot 1 stays
		// NULL and SQLite assigns a fresh _id.
		statement.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			statement.bindLong(1, id);
		}

		String tagName = entity.getTagName();
		if (tagName != null) {
			statement.bindString(2, tagName);
		}
		statement.bindLong(3, entity.getTagCount());
		statement.bindLong(4, entity.getIsBackendTag() ? 1L : 0L);

		Long tagId = entity.getTagId();
		if (tagId != null) {
			statement.bindLong(5, tagId);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement statement,
			TagCompose entity) {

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
		statement.bindLong(3, entity.getTagCount());
		statement.bindLong(4, entity.getIsBackendTag() ? 1L : 0L);

		Long tagId = entity.getTagId();
		if (tagId != null) {
			statement.bindLong(5, tagId);
		}
	}

	@Override
	protected final void attachEntity(TagCompose entity) {

		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {

		// Cursor positions count from offset starting at 0, while statement slots start at 1, so
		// column n here is slot n + 1 in bindValues.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public TagCompose readEntity(Cursor cursor, int offset) {

		TagCompose entity = new TagCompose( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagName
				cursor.getInt(offset + 2), // tagCount
				cursor.getShort(offset + 3) != 0, // isBackendTag
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // tagId
		);

		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, TagCompose entity, int offset) {

		entity.setId(cursor.isNull(offset + 0) ? null
				: cursor.getLong(offset + 0));
		entity.setTagName((cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1)));
		entity.setTagCount(cursor.getInt(offset + 2));
		entity.setIsBackendTag(cursor.getShort(offset + 3) != 0);
		entity.setTagId((cursor.isNull(offset + 4) ? null : cursor
				.getLong(offset + 4)));
	}

	@Override
	protected final Long updateKeyAfterInsert(TagCompose entity, long rowId) {

		// _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and the insert's rowId is the
		// new id.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(TagCompose entity) {

		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(TagCompose entity) {

		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {

		return true;
	}

	/**
	 * Lists all TAG_COMPOSE columns as T, then all TAG_ENTITY columns as T0; the LEFT JOIN keeps
	 * compose rows whose TAG_ID is null or unmatched. The trailing space lets callers append a
	 * WHERE clause directly.
	 */
	protected String getSelectDeep() {
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getTagEntityDao().getAllColumns());
			builder.append(" FROM TAG_COMPOSE T");

			builder.append(" LEFT JOIN TAG_ENTITY T0 ON T.\"TAG_ID\"=T0.\"_id\"");
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}

	protected TagCompose loadCurrentDeep(Cursor cursor, boolean lock) {
		TagCompose entity = loadCurrent(cursor, 0, lock);
		// T's 5 columns take cursor positions 0 to 4, so offset is 5 and the TagEntity is read
		// from positions 5 to 18.
		int offset = getAllColumns().length;

		TagEntity tagEntity = loadCurrentOther(
				daoSession.getTagEntityDao(), cursor, offset);
		entity.setTagEntity(tagEntity);

		return entity;
	}

	public TagCompose loadDeep(Long key) {
		// The key fills a single ? placeholder, so only a one-column primary key works here.
		assertSinglePk();
		if (key == null) {
			return null;
		}

		StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();

		String[] keyArray = new String[] { key.toString() };
		Cursor cursor = db.rawQuery(sql, keyArray);

		try {
			// No row yields null, more than one row throws with the row count in the message, and
			// the finally block closes the cursor on every path.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException(
						"Expected unique result, but count was "
								+ cursor.getCount());
			}
			return loadCurrentDeep(cursor, true);
		} finally {
			cursor.close();
		}
	}

	public List<TagCompose> loadAllDeepFromCursor(Cursor cursor) {
		int count = cursor.getCount();
		List<TagCompose> list = new ArrayList<TagCompose>(count);

		if (cursor.moveToFirst()) {
			// The identity scope is locked once for the whole batch and sized for count entries,
			// so each row loads with lock false; unlock runs in finally even if a row fails. An
			// empty cursor returns an empty list without locking.
			if (identityScope != null) {
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try {
				do {
					list.add(loadCurrentDeep(cursor, false));
				} while (cursor.moveToNext());
			} finally {
				if (identityScope != null) {
					identityScope.unlock();
				}
			}
		}
		return list;
	}

	protected List<TagCompose> loadDeepAllAndCloseCursor(Cursor cursor) {
		try {
			return loadAllDeepFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}


	/** A query that retrieves all related entities. */
	public List<TagCompose> queryDeep(String where, String... selectionArg) {
		// where is appended right after the prefix's trailing space, so it must carry its own
		// keyword, for example WHERE T."TAG_NAME"=?, with one selectionArg per placeholder.
		// Columns need a T or T0 qualifier because both tables have _id and TAG_NAME.
		Cursor cursor = db.rawQuery(getSelectDeep() + where,
				selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}


	/**
	 * Ordinals 0 to 4 must match the CREATE TABLE order and the cursor offsets used above.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class,
				"id", true, "_id");
		public final static Property TagName = new Property(1,
				String.class, "tagName", false, "TAG_NAME");
		public final static Property TagCount = new Property(2,
				int.class, "tagCount", false, "TAG_COUNT");
		public final static Property IsBackendTag = new Property(3,
				boolean.class, "isBackendTag", false, "IS_BACKEND_TAG");
		public final static Property TagId = new Property(4,
				Long.class, "tagId", false, "TAG_ID");
	}

}
