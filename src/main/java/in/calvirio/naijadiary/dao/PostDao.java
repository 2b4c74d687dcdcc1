/*
 * Maps Post objects to rows of the SQLite POST table and back, and loads posts joined with their
 * author and two per-post local tables. On writes, bindValues puts each field into a 1-based
 * statement parameter. On reads, readEntity takes the same fields from a cursor at offset plus the
 * column ordinal. Because both sides work by position, the order in Properties, createTable,
 * bindValues and readEntity must stay the same. List, post-type and JSON fields pass through
 * converter instances that this DAO holds, and booleans are stored as 0/1 integers. The deep
 * loaders build one cached SELECT with three LEFT JOINs, then split each result row by column
 * counts across this DAO and the session's User, PostLocalFile and PostLocalProperty DAOs, so they
 * need the DAO built with a DaoSession.
 */
package in.calvirio.naijadiary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import in.calvirio.naijadiary.common.dao.TagUser;
import in.calvirio.naijadiary.common.dao.TagUserConverter;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.post.PostTag;
import in.calvirio.naijadiary.common.dao.post.PostTagConverter;
import in.calvirio.naijadiary.common.dao.post.PostThumbConverter;
import in.calvirio.naijadiary.common.dao.post.PostTypeConverter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.CommonConverter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

/**
 * DAO for table {@link Post}.
 */
public class PostDao extends AbstractDao<Post, Long> {

    /**
     * Table name used by greenDAO for this entity; it has to match the quoted "POST" in
     * createTable, dropTable and the FROM clause of the deep select.
     */
    public static final String TABLENAME = "POST";
    /**
     * Converts the post type to and from the TEXT stored in column 14 (TYPE); a null type is never
     * passed to it, because both bind and read check for null first.
     */
    private final PostTypeConverter typeConverter = new PostTypeConverter();
    /**
     * Turns the list of PostTag objects into one TEXT value for the TAGS column and parses it back
     * on read.
     */
    private final PostTagConverter tagsConverter = new PostTagConverter();
    /**
     * Stores the tagged-user list as TEXT in TAGGED_USERS; like the other converters it is an
     * instance field, so each DAO uses its own converter object.
     */
    private final TagUserConverter taggedUsersConverter = new TagUserConverter();
    /**
     * Stores the list of secondary thumbnail strings as one TEXT value in POST_SECONDARY_THUMBS.
     */
    private final PostThumbConverter postSecondaryThumbsConverter = new PostThumbConverter();
    /**
     * Stores a JSONObject as TEXT in COMPOSE_REQUEST_JSON and rebuilds the object when a row is
     * read.
     */
    private final CommonConverter.JsonObjectConverter composeRequestJsonConverter = new CommonConverter.JsonObjectConverter();
    /**
     * Caches the deep SELECT text; it stays null until getSelectDeep first runs and is then reused
     * for every deep query on this DAO.
     */
    private String selectDeep;
    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is the ordinal that readEntity adds to the cursor
         * offset; bindValues uses ordinal plus one. For example, Caption has ordinal 16, so it is
         * bound as parameter 17 and read from offset + 16. PostId maps to the SQLite key column
         * "_id".
         */
        public final static Property PostId = new Property(0, long.class, "postId", true, "_id");
        public final static Property AuthorId = new Property(1, long.class, "authorId", false, "AUTHOR_ID");
        public final static Property ViewCount = new Property(2, long.class, "viewCount", false, "VIEW_COUNT");
        public final static Property ShareCount = new Property(3, long.class, "shareCount", false, "SHARE_COUNT");
        public final static Property CommentCount = new Property(4, long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LikeCount = new Property(5, long.class, "likeCount", false, "LIKE_COUNT");
        public final static Property CommentDisabled = new Property(6, boolean.class, "commentDisabled", false, "COMMENT_DISABLED");
        public final static Property ShareDisabled = new Property(7, boolean.class, "shareDisabled", false, "SHARE_DISABLED");
        public final static Property AdultPost = new Property(8, boolean.class, "adultPost", false, "ADULT_POST");
        public final static Property PostLiked = new Property(9, boolean.class, "postLiked", false, "POST_LIKED");
        public final static Property SubType = new Property(10, String.class, "subType", false, "SUB_TYPE");
        public final static Property PostedOn = new Property(11, long.class, "postedOn", false, "POSTED_ON");
        public final static Property Language = new Property(12, String.class, "language", false, "LANGUAGE");
        public final static Property PostReviewStatus = new Property(13, int.class, "postReviewStatus", false, "POST_REVIEW_STATUS");
        public final static Property Type = new Property(14, String.class, "type", false, "TYPE");
        public final static Property Tags = new Property(15, String.class, "tags", false, "TAGS");
        public final static Property Caption = new Property(16, String.class, "caption", false, "CAPTION");
        public final static Property EncodedText = new Property(17, String.class, "encodedText", false, "ENCODED_TEXT");
        public final static Property ThumbByte = new Property(18, String.class, "thumbByte", false, "THUMB_BYTE");
        public final static Property ThumbPostUrl = new Property(19, String.class, "thumbPostUrl", false, "THUMB_POST_URL");
        public final static Property TextPostBody = new Property(20, String.class, "textPostBody", false, "TEXT_POST_BODY");
        public final static Property ImagePostUrl = new Property(21, String.class, "imagePostUrl", false, "IMAGE_POST_URL");
        public final static Property ImageCompressedPostUrl = new Property(22, String.class, "imageCompressedPostUrl", false, "IMAGE_COMPRESSED_POST_URL");
        public final static Property VideoPostUrl = new Property(23, String.class, "videoPostUrl", false, "VIDEO_POST_URL");
        public final static Property VideoCompressedPostUrl = new Property(24, String.class, "videoCompressedPostUrl", false, "VIDEO_COMPRESSED_POST_URL");
        public final static Property VideoAttributedPostUrl = new Property(25, String.class, "videoAttributedPostUrl", false, "VIDEO_ATTRIBUTED_POST_URL");
        public final static Property AudioPostUrl = new Property(26, String.class, "audioPostUrl", false, "AUDIO_POST_URL");
        public final static Property GifPostUrl = new Property(27, String.class, "gifPostUrl", false, "GIF_POST_URL");
        public final static Property GifPostVideoUrl = new Property(28, String.class, "gifPostVideoUrl", false, "GIF_POST_VIDEO_URL");
        public final static Property GifPostAttributedVideoUrl = new Property(29, String.class, "gifPostAttributedVideoUrl", false, "GIF_POST_ATTRIBUTED_VIDEO_URL");
        public final static Property WebPostUrl = new Property(30, String.class, "webPostUrl", false, "WEB_POST_URL");
        public final static Property HyperlinkPosterUrl = new Property(31, String.class, "hyperlinkPosterUrl", false, "HYPERLINK_POSTER_URL");
        public final static Property HyperLinkUrl = new Property(32, String.class, "hyperLinkUrl", false, "HYPER_LINK_URL");
        public final static Property HyperlinkDescription = new Property(33, String.class, "hyperlinkDescription", false, "HYPERLINK_DESCRIPTION");
        public final static Property HyperLinkType = new Property(34, String.class, "hyperLinkType", false, "HYPER_LINK_TYPE");
        public final static Property HyperlinkProperty = new Property(35, String.class, "hyperlinkProperty", false, "HYPERLINK_PROPERTY");
        public final static Property HyperlinkTitle = new Property(36, String.class, "hyperlinkTitle", false, "HYPERLINK_TITLE");
        public final static Property WebPostContent = new Property(37, String.class, "webPostContent", false, "WEB_POST_CONTENT");
        public final static Property TaggedUsers = new Property(38, String.class, "taggedUsers", false, "TAGGED_USERS");
        public final static Property SizeInBytes = new Property(39, long.class, "sizeInBytes", false, "SIZE_IN_BYTES");
        public final static Property TextPostColor = new Property(40, String.class, "textPostColor", false, "TEXT_POST_COLOR");
        public final static Property TextPostTexture = new Property(41, String.class, "textPostTexture", false, "TEXT_POST_TEXTURE");
        public final static Property MimeType = new Property(42, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Width = new Property(43, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(44, int.class, "height", false, "HEIGHT");
        public final static Property Duration = new Property(45, long.class, "duration", false, "DURATION");
        public final static Property BottomVisibilityFlag = new Property(46, int.class, "bottomVisibilityFlag", false, "BOTTOM_VISIBILITY_FLAG");
        public final static Property FollowBack = new Property(47, boolean.class, "followBack", false, "FOLLOW_BACK");
        public final static Property HideHeader = new Property(48, boolean.class, "hideHeader", false, "HIDE_HEADER");
        public final static Property HidePadding = new Property(49, boolean.class, "hidePadding", false, "HIDE_PADDING");
        public final static Property IsWebScrollable = new Property(50, boolean.class, "isWebScrollable", false, "IS_WEB_SCROLLABLE");
        public final static Property Meta = new Property(51, String.class, "meta", false, "META");
        public final static Property LikedByText = new Property(52, String.class, "likedByText", false, "LIKED_BY_TEXT");
        /**
         * BlurImage is the only boxed Boolean property, so unlike the other flags its column
         * allows NULL, and null means no value was set rather than false.
         */
        public final static Property BlurImage = new Property(53, Boolean.class, "blurImage", false, "BLUR_IMAGE");
        public final static Property BranchIOLink = new Property(54, String.class, "branchIOLink", false, "BRANCH_IOLINK");
        public final static Property PostSecondaryThumbs = new Property(55, String.class, "postSecondaryThumbs", false, "POST_SECONDARY_THUMBS");
        public final static Property ComposeRequestJson = new Property(56, String.class, "composeRequestJson", false, "COMPOSE_REQUEST_JSON");
    }

    /**
     * Session used to reach the related DAOs and to attach to loaded posts; it is only set by the
     * two-argument constructor, and getSelectDeep, loadCurrentDeep and attachEntity all read it.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session; daoSession stays null here, so the deep-load methods,
     * which call daoSession directly, need the other constructor.
     */
    public PostDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a session; the session is kept here as well as passed to the base class,
     * because the deep loaders and attachEntity read it from this field.
     */
    public PostDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the AUTHOR_ID index are created only if
        // missing, so a repeated call on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive fields are NOT NULL, and columns for object fields (String, list,
        // JSON, Boolean) allow NULL. This matches bindValues, which leaves a parameter unbound
        // only for a null object. The column order here is the ordinal order used by Properties
        // and by readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"POST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: postId
                "\"AUTHOR_ID\" INTEGER NOT NULL ," + // 1: authorId
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 2: viewCount
                "\"SHARE_COUNT\" INTEGER NOT NULL ," + // 3: shareCount
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 4: commentCount
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 5: likeCount
                "\"COMMENT_DISABLED\" INTEGER NOT NULL ," + // 6: commentDisabled
                "\"SHARE_DISABLED\" INTEGER NOT NULL ," + // 7: shareDisabled
                "\"ADULT_POST\" INTEGER NOT NULL ," + // 8: adultPost
                "\"POST_LIKED\" INTEGER NOT NULL ," + // 9: postLiked
                "\"SUB_TYPE\" TEXT," + // 10: subType
                "\"POSTED_ON\" INTEGER NOT NULL ," + // 11: postedOn
                "\"LANGUAGE\" TEXT," + // 12: language
                "\"POST_REVIEW_STATUS\" INTEGER NOT NULL ," + // 13: postReviewStatus
                "\"TYPE\" TEXT," + // 14: type
                "\"TAGS\" TEXT," + // 15: tags
                "\"CAPTION\" TEXT," + // 16: caption
                "\"ENCODED_TEXT\" TEXT," + // 17: encodedText
                "\"THUMB_BYTE\" TEXT," + // 18: thumbByte
                "\"THUMB_POST_URL\" TEXT," + // 19: thumbPostUrl
                "\"TEXT_POST_BODY\" TEXT," + // 20: textPostBody
                "\"IMAGE_POST_URL\" TEXT," + // 21: imagePostUrl
                "\"IMAGE_COMPRESSED_POST_URL\" TEXT," + // 22: imageCompressedPostUrl
                "\"VIDEO_POST_URL\" TEXT," + // 23: videoPostUrl
                "\"VIDEO_COMPRESSED_POST_URL\" TEXT," + // 24: videoCompressedPostUrl
                "\"VIDEO_ATTRIBUTED_POST_URL\" TEXT," + // 25: videoAttributedPostUrl
                "\"AUDIO_POST_URL\" TEXT," + // 26: audioPostUrl
                "\"GIF_POST_URL\" TEXT," + // 27: gifPostUrl
                "\"GIF_POST_VIDEO_URL\" TEXT," + // 28: gifPostVideoUrl
                "\"GIF_POST_ATTRIBUTED_VIDEO_URL\" TEXT," + // 29: gifPostAttributedVideoUrl
                "\"WEB_POST_URL\" TEXT," + // 30: webPostUrl
                "\"HYPERLINK_POSTER_URL\" TEXT," + // 31: hyperlinkPosterUrl
                "\"HYPER_LINK_URL\" TEXT," + // 32: hyperLinkUrl
                "\"HYPERLINK_DESCRIPTION\" TEXT," + // 33: hyperlinkDescription
                "\"HYPER_LINK_TYPE\" TEXT," + // 34: hyperLinkType
                "\"HYPERLINK_PROPERTY\" TEXT," + // 35: hyperlinkProperty
                "\"HYPERLINK_TITLE\" TEXT," + // 36: hyperlinkTitle
                "\"WEB_POST_CONTENT\" TEXT," + // 37: webPostContent
                "\"TAGGED_USERS\" TEXT," + // 38: taggedUsers
                "\"SIZE_IN_BYTES\" INTEGER NOT NULL ," + // 39: sizeInBytes
                "\"TEXT_POST_COLOR\" TEXT," + // 40: textPostColor
                "\"TEXT_POST_TEXTURE\" TEXT," + // 41: textPostTexture
                "\"MIME_TYPE\" TEXT," + // 42: mimeType
                "\"WIDTH\" INTEGER NOT NULL ," + // 43: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 44: height
                "\"DURATION\" INTEGER NOT NULL ," + // 45: duration
                "\"BOTTOM_VISIBILITY_FLAG\" INTEGER NOT NULL ," + // 46: bottomVisibilityFlag
                "\"FOLLOW_BACK\" INTEGER NOT NULL ," + // 47: followBack
                "\"HIDE_HEADER\" INTEGER NOT NULL ," + // 48: hideHeader
                "\"HIDE_PADDING\" INTEGER NOT NULL ," + // 49: hidePadding
                "\"IS_WEB_SCROLLABLE\" INTEGER NOT NULL ," + // 50: isWebScrollable
                "\"META\" TEXT," + // 51: meta
                "\"LIKED_BY_TEXT\" TEXT," + // 52: likedByText
                "\"BLUR_IMAGE\" INTEGER," + // 53: blurImage
                "\"BRANCH_IOLINK\" TEXT," + // 54: branchIOLink
                "\"POST_SECONDARY_THUMBS\" TEXT," + // 55: postSecondaryThumbs
                "\"COMPOSE_REQUEST_JSON\" TEXT);"); // 56: composeRequestJson
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_POST_AUTHOR_ID ON \"POST\"" +
                " (\"AUTHOR_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error from
        // execSQL; with true it does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Post entity) {
        // Clearing first is needed because null fields below are skipped, not bound. On a reused
        // statement, a skipped parameter would otherwise keep the previous post's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // The key is always bound, so an insert writes the post's own id into _id rather than
        // letting SQLite choose one; a postId of 0 is stored as 0.
        stmt.bindLong(1, entity.getPostId());
        stmt.bindLong(2, entity.getAuthorId());
        stmt.bindLong(3, entity.getViewCount());
        stmt.bindLong(4, entity.getShareCount());
        stmt.bindLong(5, entity.getCommentCount());
        stmt.bindLong(6, entity.getLikeCount());
        // Booleans become 1L or 0L; readEntity turns them back with getShort(...) != 0, so a
        // stored 1 reads as true and 0 as false.
        stmt.bindLong(7, entity.getCommentDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getShareDisabled() ? 1L : 0L);
        stmt.bindLong(9, entity.getAdultPost() ? 1L : 0L);
        stmt.bindLong(10, entity.getPostLiked() ? 1L : 0L);

        String subType = entity.getSubType();
        // A null subType leaves parameter 11 unbound, and after clearBindings that stores SQL
        // NULL, which readEntity maps back to null through cursor.isNull.
        if (subType != null) {
            stmt.bindString(11, subType);
        }
        // postedOn is a primitive long and is always bound; its column is NOT NULL.
        stmt.bindLong(12, entity.getPostedOn());

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        // Parameter 14 is the review status int, widened to long by bindLong; the same pattern
        // holds for width, height and bottomVisibilityFlag below.
        stmt.bindLong(14, entity.getPostReviewStatus());

        POST_TYPE type = entity.getType();
        if (type != null) {
            // Only a non-null type reaches the converter; the TEXT it returns is what readEntity
            // hands back to convertToEntityProperty.
            stmt.bindString(15, typeConverter.convertToDatabaseValue(type));
        }

        List<PostTag> tags = entity.getTags();
        if (tags != null) {
            // The whole tag list goes into one TEXT parameter. Binding applies a null check only
            // to the list itself, so an empty list still reaches the converter and is stored as
            // whatever the converter returns for it.
            stmt.bindString(16, tagsConverter.convertToDatabaseValue(tags));
        }

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(17, caption);
        }

        String encodedText = entity.getEncodedText();
        if (encodedText != null) {
            stmt.bindString(18, encodedText);
        }

        String thumbByte = entity.getThumbByte();
        if (thumbByte != null) {
            stmt.bindString(19, thumbByte);
        }

        String thumbPostUrl = entity.getThumbPostUrl();
        if (thumbPostUrl != null) {
            stmt.bindString(20, thumbPostUrl);
        }

        String textPostBody = entity.getTextPostBody();
        if (textPostBody != null) {
            stmt.bindString(21, textPostBody);
        }

        String imagePostUrl = entity.getImagePostUrl();
        if (imagePostUrl != null) {
            stmt.bindString(22, imagePostUrl);
        }

        String imageCompressedPostUrl = entity.getImageCompressedPostUrl();
        if (imageCompressedPostUrl != null) {
            stmt.bindString(23, imageCompressedPostUrl);
        }

        String videoPostUrl = entity.getVideoPostUrl();
        if (videoPostUrl != null) {
            stmt.bindString(24, videoPostUrl);
        }

        String videoCompressedPostUrl = entity.getVideoCompressedPostUrl();
        if (videoCompressedPostUrl != null) {
            stmt.bindString(25, videoCompressedPostUrl);
        }

        String videoAttributedPostUrl = entity.getVideoAttributedPostUrl();
        if (videoAttributedPostUrl != null) {
            stmt.bindString(26, videoAttributedPostUrl);
        }

        String audioPostUrl = entity.getAudioPostUrl();
        if (audioPostUrl != null) {
            stmt.bindString(27, audioPostUrl);
        }

        String gifPostUrl = entity.getGifPostUrl();
        if (gifPostUrl != null) {
            stmt.bindString(28, gifPostUrl);
        }

        String gifPostVideoUrl = entity.getGifPostVideoUrl();
        if (gifPostVideoUrl != null) {
            stmt.bindString(29, gifPostVideoUrl);
        }

        String gifPostAttributedVideoUrl = entity.getGifPostAttributedVideoUrl();
        if (gifPostAttributedVideoUrl != null) {
            stmt.bindString(30, gifPostAttributedVideoUrl);
        }

        String webPostUrl = entity.getWebPostUrl();
        if (webPostUrl != null) {
            stmt.bindString(31, webPostUrl);
        }

        String hyperlinkPosterUrl = entity.getHyperlinkPosterUrl();
        if (hyperlinkPosterUrl != null) {
            stmt.bindString(32, hyperlinkPosterUrl);
        }

        String hyperLinkUrl = entity.getHyperLinkUrl();
        if (hyperLinkUrl != null) {
            stmt.bindString(33, hyperLinkUrl);
        }

        String hyperlinkDescription = entity.getHyperlinkDescription();
        if (hyperlinkDescription != null) {
            stmt.bindString(34, hyperlinkDescription);
        }

        String hyperLinkType = entity.getHyperLinkType();
        if (hyperLinkType != null) {
            stmt.bindString(35, hyperLinkType);
        }

        String hyperlinkProperty = entity.getHyperlinkProperty();
        if (hyperlinkProperty != null) {
            stmt.bindString(36, hyperlinkProperty);
        }

        String hyperlinkTitle = entity.getHyperlinkTitle();
        if (hyperlinkTitle != null) {
            stmt.bindString(37, hyperlinkTitle);
        }

        String webPostContent = entity.getWebPostContent();
        if (webPostContent != null) {
            stmt.bindString(38, webPostContent);
        }

        List<TagUser> taggedUsers = entity.getTaggedUsers();
        if (taggedUsers != null) {
            // Parameter 39 holds the converted tagged-user list; its cursor column is 38, one
            // less, as with every column here.
            stmt.bindString(39, taggedUsersConverter.convertToDatabaseValue(taggedUsers));
        }
        // sizeInBytes is bound with no null check because a primitive cannot be null and its
        // column is NOT NULL.
        stmt.bindLong(40, entity.getSizeInBytes());

        String textPostColor = entity.getTextPostColor();
        if (textPostColor != null) {
            stmt.bindString(41, textPostColor);
        }

        String textPostTexture = entity.getTextPostTexture();
        if (textPostTexture != null) {
            stmt.bindString(42, textPostTexture);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(43, mimeType);
        }
        stmt.bindLong(44, entity.getWidth());
        stmt.bindLong(45, entity.getHeight());
        stmt.bindLong(46, entity.getDuration());
        stmt.bindLong(47, entity.getBottomVisibilityFlag());
        // Parameters 48 to 51 are the four trailing primitive flags, each stored as 1L or 0L.
        stmt.bindLong(48, entity.getFollowBack() ? 1L : 0L);
        stmt.bindLong(49, entity.getHideHeader() ? 1L : 0L);
        stmt.bindLong(50, entity.getHidePadding() ? 1L : 0L);
        stmt.bindLong(51, entity.getIsWebScrollable() ? 1L : 0L);

        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(52, meta);
        }

        String likedByText = entity.getLikedByText();
        if (likedByText != null) {
            stmt.bindString(53, likedByText);
        }

        Boolean blurImage = entity.getBlurImage();
        if (blurImage != null) {
            // The boxed blurImage gives three stored states: 1, 0, or NULL when the Boolean is
            // null. readEntity keeps NULL as null rather than false.
            stmt.bindLong(54, blurImage ? 1L : 0L);
        }

        String branchIOLink = entity.getBranchIOLink();
        if (branchIOLink != null) {
            stmt.bindString(55, branchIOLink);
        }

        List<String> postSecondaryThumbs = entity.getPostSecondaryThumbs();
        if (postSecondaryThumbs != null) {
            // The thumbnail list is stored through its converter as TEXT; a null list leaves the
            // column NULL.
            stmt.bindString(56, postSecondaryThumbsConverter.convertToDatabaseValue(postSecondaryThumbs));
        }

        JSONObject composeRequestJson = entity.getComposeRequestJson();
        if (composeRequestJson != null) {
            // Parameter 57 is the last one, matching ordinal 56 (ComposeRequestJson). Adding a
            // column means extending this method, the other bindValues, both readEntity methods,
            // Properties and createTable in the same order.
            stmt.bindString(57, composeRequestJsonConverter.convertToDatabaseValue(composeRequestJson));
        }
    }

    /**
     * Same bindings as the DatabaseStatement version above, but for Android's SQLiteStatement. The
     * two bodies must be changed together, or rows written through one path will differ from rows
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Post entity) {
        // As in the other variant, clearing first makes a skipped null field bind as NULL rather
        // than keep a value from an earlier call.
        stmt.clearBindings();
        // Parameters 1 to 10 are the key, author, four counters and four flags; none can be null,
        // so none is guarded.
        stmt.bindLong(1, entity.getPostId());
        stmt.bindLong(2, entity.getAuthorId());
        stmt.bindLong(3, entity.getViewCount());
        stmt.bindLong(4, entity.getShareCount());
        stmt.bindLong(5, entity.getCommentCount());
        stmt.bindLong(6, entity.getLikeCount());
        stmt.bindLong(7, entity.getCommentDisabled() ? 1L : 0L);
        stmt.bindLong(8, entity.getShareDisabled() ? 1L : 0L);
        stmt.bindLong(9, entity.getAdultPost() ? 1L : 0L);
        stmt.bindLong(10, entity.getPostLiked() ? 1L : 0L);

        String subType = entity.getSubType();
        // From here on, each object-typed field is bound only when non-null, with the same
        // parameter numbers as the DatabaseStatement variant.
        if (subType != null) {
            stmt.bindString(11, subType);
        }
        stmt.bindLong(12, entity.getPostedOn());

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(13, language);
        }
        stmt.bindLong(14, entity.getPostReviewStatus());

        POST_TYPE type = entity.getType();
        if (type != null) {
            // The type goes through the same converter instance used by readEntity, so the stored
            // text and its parsing stay paired.
            stmt.bindString(15, typeConverter.convertToDatabaseValue(type));
        }

        List<PostTag> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(16, tagsConverter.convertToDatabaseValue(tags));
        }

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(17, caption);
        }

        String encodedText = entity.getEncodedText();
        if (encodedText != null) {
            stmt.bindString(18, encodedText);
        }

        String thumbByte = entity.getThumbByte();
        if (thumbByte != null) {
            stmt.bindString(19, thumbByte);
        }

        String thumbPostUrl = entity.getThumbPostUrl();
        if (thumbPostUrl != null) {
            stmt.bindString(20, thumbPostUrl);
        }

        String textPostBody = entity.getTextPostBody();
        if (textPostBody != null) {
            stmt.bindString(21, textPostBody);
        }

        String imagePostUrl = entity.getImagePostUrl();
        if (imagePostUrl != null) {
            stmt.bindString(22, imagePostUrl);
        }

        String imageCompressedPostUrl = entity.getImageCompressedPostUrl();
        if (imageCompressedPostUrl != null) {
            stmt.bindString(23, imageCompressedPostUrl);
        }

        String videoPostUrl = entity.getVideoPostUrl();
        if (videoPostUrl != null) {
            stmt.bindString(24, videoPostUrl);
        }

        String videoCompressedPostUrl = entity.getVideoCompressedPostUrl();
        if (videoCompressedPostUrl != null) {
            stmt.bindString(25, videoCompressedPostUrl);
        }

        String videoAttributedPostUrl = entity.getVideoAttributedPostUrl();
        if (videoAttributedPostUrl != null) {
            stmt.bindString(26, videoAttributedPostUrl);
        }

        String audioPostUrl = entity.getAudioPostUrl();
        if (audioPostUrl != null) {
            stmt.bindString(27, audioPostUrl);
        }

        String gifPostUrl = entity.getGifPostUrl();
        if (gifPostUrl != null) {
            stmt.bindString(28, gifPostUrl);
        }

        String gifPostVideoUrl = entity.getGifPostVideoUrl();
        if (gifPostVideoUrl != null) {
            stmt.bindString(29, gifPostVideoUrl);
        }

        String gifPostAttributedVideoUrl = entity.getGifPostAttributedVideoUrl();
        if (gifPostAttributedVideoUrl != null) {
            stmt.bindString(30, gifPostAttributedVideoUrl);
        }

        String webPostUrl = entity.getWebPostUrl();
        if (webPostUrl != null) {
            stmt.bindString(31, webPostUrl);
        }

        String hyperlinkPosterUrl = entity.getHyperlinkPosterUrl();
        if (hyperlinkPosterUrl != null) {
            stmt.bindString(32, hyperlinkPosterUrl);
        }

        String hyperLinkUrl = entity.getHyperLinkUrl();
        if (hyperLinkUrl != null) {
            stmt.bindString(33, hyperLinkUrl);
        }

        String hyperlinkDescription = entity.getHyperlinkDescription();
        if (hyperlinkDescription != null) {
            stmt.bindString(34, hyperlinkDescription);
        }

        String hyperLinkType = entity.getHyperLinkType();
        if (hyperLinkType != null) {
            stmt.bindString(35, hyperLinkType);
        }

        String hyperlinkProperty = entity.getHyperlinkProperty();
        if (hyperlinkProperty != null) {
            stmt.bindString(36, hyperlinkProperty);
        }

        String hyperlinkTitle = entity.getHyperlinkTitle();
        if (hyperlinkTitle != null) {
            stmt.bindString(37, hyperlinkTitle);
        }

        String webPostContent = entity.getWebPostContent();
        if (webPostContent != null) {
            stmt.bindString(38, webPostContent);
        }

        List<TagUser> taggedUsers = entity.getTaggedUsers();
        if (taggedUsers != null) {
            // Tagged users are converted to TEXT at parameter 39, the same slot as in the other
            // variant.
            stmt.bindString(39, taggedUsersConverter.convertToDatabaseValue(taggedUsers));
        }
        // Primitive values such as sizeInBytes, width, height and duration are bound
        // unconditionally at 40 and 44 to 47.
        stmt.bindLong(40, entity.getSizeInBytes());

        String textPostColor = entity.getTextPostColor();
        if (textPostColor != null) {
            stmt.bindString(41, textPostColor);
        }

        String textPostTexture = entity.getTextPostTexture();
        if (textPostTexture != null) {
            stmt.bindString(42, textPostTexture);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(43, mimeType);
        }
        stmt.bindLong(44, entity.getWidth());
        stmt.bindLong(45, entity.getHeight());
        stmt.bindLong(46, entity.getDuration());
        stmt.bindLong(47, entity.getBottomVisibilityFlag());
        stmt.bindLong(48, entity.getFollowBack() ? 1L : 0L);
        stmt.bindLong(49, entity.getHideHeader() ? 1L : 0L);
        stmt.bindLong(50, entity.getHidePadding() ? 1L : 0L);
        stmt.bindLong(51, entity.getIsWebScrollable() ? 1L : 0L);

        String meta = entity.getMeta();
        if (meta != null) {
            stmt.bindString(52, meta);
        }

        String likedByText = entity.getLikedByText();
        if (likedByText != null) {
            stmt.bindString(53, likedByText);
        }

        Boolean blurImage = entity.getBlurImage();
        if (blurImage != null) {
            // A null blurImage is left unbound, and so stored as NULL, instead of being forced to
            // 0.
            stmt.bindLong(54, blurImage ? 1L : 0L);
        }

        String branchIOLink = entity.getBranchIOLink();
        if (branchIOLink != null) {
            stmt.bindString(55, branchIOLink);
        }

        List<String> postSecondaryThumbs = entity.getPostSecondaryThumbs();
        if (postSecondaryThumbs != null) {
            stmt.bindString(56, postSecondaryThumbsConverter.convertToDatabaseValue(postSecondaryThumbs));
        }

        JSONObject composeRequestJson = entity.getComposeRequestJson();
        if (composeRequestJson != null) {
            // Final binding at parameter 57; its SQL column is the one read back at offset + 56.
            stmt.bindString(57, composeRequestJsonConverter.convertToDatabaseValue(composeRequestJson));
        }
    }

    @Override
    protected final void attachEntity(Post entity) {
        // The base class call runs first. The post then gets this DAO's session, so its own
        // session-based accessors can reach other DAOs; a DAO built without a session passes null
        // here.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; offset is non-zero
        // when the row comes from a joined query.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Builds a new Post from the cursor through its all-fields constructor, whose argument
        // order is the column ordinal order. Object-typed columns test isNull first, so SQL NULL
        // becomes Java null and converters never receive null. Primitive columns are read
        // directly, which relies on their NOT NULL constraint.
        Post entity = new Post( //
                cursor.getLong(offset + 0), // postId
                cursor.getLong(offset + 1), // authorId
                cursor.getLong(offset + 2), // viewCount
                cursor.getLong(offset + 3), // shareCount
                cursor.getLong(offset + 4), // commentCount
                cursor.getLong(offset + 5), // likeCount
                cursor.getShort(offset + 6) != 0, // commentDisabled
                cursor.getShort(offset + 7) != 0, // shareDisabled
                cursor.getShort(offset + 8) != 0, // adultPost
                cursor.getShort(offset + 9) != 0, // postLiked
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subType
                cursor.getLong(offset + 11), // postedOn
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // language
                cursor.getInt(offset + 13), // postReviewStatus
                cursor.isNull(offset + 14) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 14)), // type
                cursor.isNull(offset + 15) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // tags
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // caption
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // encodedText
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // thumbByte
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // thumbPostUrl
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // textPostBody
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imagePostUrl
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // imageCompressedPostUrl
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // videoPostUrl
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // videoCompressedPostUrl
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // videoAttributedPostUrl
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // audioPostUrl
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // gifPostUrl
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // gifPostVideoUrl
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // gifPostAttributedVideoUrl
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // webPostUrl
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // hyperlinkPosterUrl
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // hyperLinkUrl
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // hyperlinkDescription
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // hyperLinkType
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // hyperlinkProperty
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // hyperlinkTitle
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // webPostContent
                cursor.isNull(offset + 38) ? null : taggedUsersConverter.convertToEntityProperty(cursor.getString(offset + 38)), // taggedUsers
                cursor.getLong(offset + 39), // sizeInBytes
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // textPostColor
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // textPostTexture
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mimeType
                cursor.getInt(offset + 43), // width
                cursor.getInt(offset + 44), // height
                cursor.getLong(offset + 45), // duration
                cursor.getInt(offset + 46), // bottomVisibilityFlag
                cursor.getShort(offset + 47) != 0, // followBack
                cursor.getShort(offset + 48) != 0, // hideHeader
                cursor.getShort(offset + 49) != 0, // hidePadding
                cursor.getShort(offset + 50) != 0, // isWebScrollable
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // meta
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // likedByText
                cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // blurImage
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // branchIOLink
                cursor.isNull(offset + 55) ? null : postSecondaryThumbsConverter.convertToEntityProperty(cursor.getString(offset + 55)), // postSecondaryThumbs
                cursor.isNull(offset + 56) ? null : composeRequestJsonConverter.convertToEntityProperty(cursor.getString(offset + 56)) // composeRequestJson
        );
        // The entity is returned without being attached; greenDAO's load path calls attachEntity
        // after creating it.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Refreshes an existing Post in place with the same column mapping as the constructor
        // form. Each setter is called, so any field the row has as NULL is set back to null on the
        // object.
        entity.setPostId(cursor.getLong(offset + 0));
        entity.setAuthorId(cursor.getLong(offset + 1));
        entity.setViewCount(cursor.getLong(offset + 2));
        entity.setShareCount(cursor.getLong(offset + 3));
        entity.setCommentCount(cursor.getLong(offset + 4));
        entity.setLikeCount(cursor.getLong(offset + 5));
        // Flag columns are read as short and compared with zero, so any non-zero stored value
        // reads as true.
        entity.setCommentDisabled(cursor.getShort(offset + 6) != 0);
        entity.setShareDisabled(cursor.getShort(offset + 7) != 0);
        entity.setAdultPost(cursor.getShort(offset + 8) != 0);
        entity.setPostLiked(cursor.getShort(offset + 9) != 0);
        // Nullable text columns are checked with isNull before getString, so a NULL column sets
        // null rather than any string value.
        entity.setSubType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPostedOn(cursor.getLong(offset + 11));
        entity.setLanguage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPostReviewStatus(cursor.getInt(offset + 13));
        // The type and tags are rebuilt through the same converters bindValues used, so the stored
        // TEXT must be in the form those converters produce.
        entity.setType(cursor.isNull(offset + 14) ? null : typeConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTags(cursor.isNull(offset + 15) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCaption(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEncodedText(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setThumbByte(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbPostUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTextPostBody(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImagePostUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImageCompressedPostUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVideoPostUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoCompressedPostUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideoAttributedPostUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAudioPostUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGifPostUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setGifPostVideoUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setGifPostAttributedVideoUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWebPostUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHyperlinkPosterUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setHyperLinkUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHyperlinkDescription(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setHyperLinkType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHyperlinkProperty(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHyperlinkTitle(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setWebPostContent(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setTaggedUsers(cursor.isNull(offset + 38) ? null : taggedUsersConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setSizeInBytes(cursor.getLong(offset + 39));
        entity.setTextPostColor(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTextPostTexture(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMimeType(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWidth(cursor.getInt(offset + 43));
        entity.setHeight(cursor.getInt(offset + 44));
        entity.setDuration(cursor.getLong(offset + 45));
        entity.setBottomVisibilityFlag(cursor.getInt(offset + 46));
        entity.setFollowBack(cursor.getShort(offset + 47) != 0);
        entity.setHideHeader(cursor.getShort(offset + 48) != 0);
        entity.setHidePadding(cursor.getShort(offset + 49) != 0);
        entity.setIsWebScrollable(cursor.getShort(offset + 50) != 0);
        entity.setMeta(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLikedByText(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        // For the nullable BLUR_IMAGE column, NULL gives a null Boolean and any stored integer
        // gives true or false, the same three states bindValues writes.
        entity.setBlurImage(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setBranchIOLink(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPostSecondaryThumbs(cursor.isNull(offset + 55) ? null : postSecondaryThumbsConverter.convertToEntityProperty(cursor.getString(offset + 55)));
        // The compose JSON is parsed back into a JSONObject only when the column is not NULL.
        entity.setComposeRequestJson(cursor.isNull(offset + 56) ? null : composeRequestJsonConverter.convertToEntityProperty(cursor.getString(offset + 56)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Post entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's row id, so the row id
        // returned by an insert equals the stored key. For example, inserting a post with postId
        // 42 returns 42, and this writes 42 back onto the entity and returns it.
        entity.setPostId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Post entity) {
        // Returns null only for a null entity; for any Post, the primitive postId is boxed and
        // returned, including 0.
        if (entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Post entity) {
        // Always throws, for any argument. The key is a primitive long and so is never null, and
        // the message states that hasKey is not supported in that case.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows from Post objects through the
        // update methods.
        return true;
    }

    protected String getSelectDeep() {
        // The text is built once and cached in selectDeep. Column lists come from the session's
        // DAOs at first use, so the session must be set before any deep query runs.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The prefixes T, T0, T1 and T2 must match the aliases in the FROM and JOIN clauses
            // below. The column groups are appended in the same order that loadCurrentDeep reads
            // them back by offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The User columns come second, right after all POST columns, which is where
            // loadCurrentDeep starts reading the author.
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPostLocalFileDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPostLocalPropertyDao().getAllColumns());
            // The alias T for POST is the one the WHERE clause built by loadDeep refers to, and
            // the one that WHERE text passed to queryDeep must use.
            builder.append(" FROM POST T");
            // LEFT JOIN keeps posts whose author row is missing; in that case the User columns of
            // the result row are NULL.
            builder.append(" LEFT JOIN USER T0 ON T.\"AUTHOR_ID\"=T0.\"_id\"");
            // Both local tables are joined on their own _id equal to the post's _id, so each holds
            // at most one row per post, keyed by the post id.
            builder.append(" LEFT JOIN POST_LOCAL_FILE T1 ON T.\"_id\"=T1.\"_id\"");
            builder.append(" LEFT JOIN POST_LOCAL_PROPERTY T2 ON T.\"_id\"=T2.\"_id\"");
            // The trailing space lets callers append "WHERE ..." or other clauses directly without
            // adding a separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected Post loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the POST block starting at column 0. The lock flag is passed on to greenDAO's
        // identity scope handling for this entity.
        Post entity = loadCurrent(cursor, 0, lock);
        // The POST block has one column per property, 57 in all, so the User block starts at
        // cursor column 57.
        int offset = getAllColumns().length;

        // If the row had no matching author, the User columns are NULL. When this yields null, the
        // setter is skipped and the post keeps its current author value.
        User postAuthor = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        if (postAuthor != null) {
            entity.setPostAuthor(postAuthor);
        }
        // Advances past the User columns so the next read starts at the PostLocalFile block. If
        // the column count or order in getSelectDeep changes, these offsets shift and every
        // related object is read from the wrong columns.
        offset += daoSession.getUserDao().getAllColumns().length;

        // The local-file row is read from the block that follows the user columns; it is only set
        // on the post when it is non-null.
        PostLocalFile localFilePath = loadCurrentOther(daoSession.getPostLocalFileDao(), cursor, offset);
        if (localFilePath != null) {
            entity.setLocalFilePath(localFilePath);
        }
        offset += daoSession.getPostLocalFileDao().getAllColumns().length;

        // The last block is the local-property row, and its offset is 57 plus the User and
        // PostLocalFile column counts.
        PostLocalProperty postLocalProperty = loadCurrentOther(daoSession.getPostLocalPropertyDao(), cursor, offset);
        if (postLocalProperty != null) {
            entity.setPostLocalProperty(postLocalProperty);
        }

        return entity;
    }

    public Post loadDeep(Long key) {
        // Checks that the entity has exactly one primary-key column, which the single-value WHERE
        // below depends on.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T."_id"=? with the T alias, so the key value from keyArray binds to that
        // placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as a string selection argument, because rawQuery accepts only String
        // arguments.
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result returns null. Since _id is the primary key, more than one row can
            // only come from the joins, and in that case an IllegalStateException reports the row
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The lock is true here because this single load is not inside a locked identity
            // scope, unlike the loop in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, so it is released both after a normal return and
            // after the duplicate-row exception.
            cursor.close();
        }
    }


    /** Reads all available rows from the given cursor and returns a list of new Post objects. */
    public List<Post> loadAllDeepFromCursor(Cursor cursor) {
        // The cursor count sizes the list up front; an empty cursor returns an empty list, and the
        // identity scope is never touched.
        int count = cursor.getCount();
        List<Post> list = new ArrayList<Post>(count);

        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and given room for all rows, so each row
            // can be loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            boolean moveToNext;
            do {
                try {
                    // Each row becomes a fresh deep-loaded Post with its author and local data set
                    // where present, appended in cursor order.
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable e) {
                    // Release the identity scope before rethrowing
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                    // The original exception is rethrown after unlocking, so a failing row stops
                    // the load and no partial list is returned.
                    throw e;
                }
            } while (moveToNext);
            // Reached only after the last row. The catch above makes the same call on failure, so
            // unlock() runs once whenever the calls before the loop ran.
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }

    /**
     * Loads all rows through loadAllDeepFromCursor and always closes the cursor, whether loading
     * succeeds or throws.
     */
    protected List<Post> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Post> queryDeep(String where, String... selectionArg) {
        // The where text is appended to the deep select as it stands, so it should start with a
        // keyword such as WHERE and name columns through the aliases T, T0, T1 or T2. Each ? in it
        // is filled from selectionArg in order, and the cursor is closed after loading.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
