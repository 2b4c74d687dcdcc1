/*
 * Turns JSON from the server into greenDAO rows and reads them back as session-attached entities,
 * and builds notification rows and their text from JSON or local posts. Parsing goes through the
 * shared ServerToEntityParser, and each write opens the DAO session from DaoHelper with the stored
 * Context. Post inserts run a fixed chain: replace the rows, create missing local properties, save
 * missing thumbnails, then refresh the cached instances. User inserts replace rows and then drop
 * the cached copies, clearing the logged-in user cache when that user changed. Bucket, tag,
 * sticker and trending-tag data are swapped out as whole sets rather than merged.
 */
package in.calvirio.naijadiary.common.managers.network.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.dao.Sticker2;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.common.dao.post.POST_TYPE;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.post.PostLocalProperty;
import in.calvirio.naijadiary.common.dao.survey.SurveyEntity;
import in.calvirio.naijadiary.common.dao.tag.TagCompose;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.contact.ContactManager;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.dao.BucketEntityDao;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.JoinBucketsWithTagsDao;
import in.calvirio.naijadiary.dao.NotificationEntityDao;
import in.calvirio.naijadiary.dao.PostDao;
import in.calvirio.naijadiary.dao.PostLocalPropertyDao;
import in.calvirio.naijadiary.dao.Sticker2Dao;
import in.calvirio.naijadiary.dao.SurveyEntityDao;
import in.calvirio.naijadiary.dao.TagComposeDao;
import in.calvirio.naijadiary.dao.TagEntityDao;
import in.calvirio.naijadiary.dao.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponseUtil {

  /**
   * Used to open the DAO session, read string resources and save thumbnails; every DB method
   * depends on it.
   */
  private Context context;
  /**
   * One parser is shared by every method here and is exposed through getEntityParser.
   */
  private ServerToEntityParser entityParser;
  /**
   * Resolves phone numbers to contact names for contact-follow and friend-selfie notifications.
   */
  private ContactManager contactManager;

  public ServerResponseUtil(Context context) {
    this.context = context;
    this.entityParser = new ServerToEntityParser();
    this.contactManager = ContactManager.getInstance();
  }

  public ServerToEntityParser getEntityParser() {
    return entityParser;
  }

  /**
   * Reloads each user by id so callers get the instance the session holds rather than the parsed
   * copy; the result keeps the input order and size.
   */
  private List<User> getDaoAttachedUsers(List<User> users) {
    List<User> daoUsers = new ArrayList<>();
    UserDao userDao = DaoHelper.getInstance().getSession(context).getUserDao();
    for (User u : users) {
      daoUsers.add(userDao.load(u.getUserId()));
    }
    return daoUsers;
  }

  /**
   * loadDeep loads each post together with its to-one relations, so callers can read linked
   * entities without further queries.
   */
  private List<Post> getDaoAttachedPosts(List<Post> posts) {
    List<Post> daoPosts = new ArrayList<>();
    PostDao postDao = DaoHelper.getInstance().getSession(context).getPostDao();
    for (Post p : posts) {
      daoPosts.add(postDao.loadDeep(p.getPostId()));
    }
    return daoPosts;
  }

  /**
   * refresh() reloads each cached post from its row, so an instance the session already held shows
   * the values just written. Posts with no row are skipped.
   */
  private void refreshPosts(List<Post> posts) {
    PostDao postDao = DaoHelper.getInstance().getSession(context).getPostDao();
    for (Post p : posts) {
      Post post = postDao.load(p.getPostId());
      if (null != post) {
        post.refresh();
        // This sets the time only on the cached instance; no update() is called here.
        post.setLastCounterFetchTimeInMs(System.currentTimeMillis());
      }
    }
  }

  /**
   * Detaching removes each user from the session cache, so a later load builds a new instance from
   * the updated row.
   */
  private void refreshUsers(List<User> users) {
    UserDao userDao = DaoHelper.getInstance().getSession(context).getUserDao();
    for (User u : users) {
      User user = userDao.load(u.getUserId());
      // If the logged-in user's row was replaced, its cached copy is cleared so it gets rebuilt
      // from the new data.
      if (null != user && user.getUserId()
          == GlobalUtils.getInstance().getLoggedInUserId(context)) {
        LoggedInUser.clearCache();
      }
      userDao.detach(user);
    }
  }

  /**
   * Adds an empty PostLocalProperty for each post that has none and leaves existing ones alone, so
   * local values such as the saved thumbnail path survive a re-insert of the post.
   */
  private void createLocalPropertyIfNot(List<Post> posts) {
    PostLocalPropertyDao postLocalPropertyDao =
        DaoHelper.getInstance().getSession(context).getPostLocalPropertyDao();
    PostLocalProperty property;
    List<PostLocalProperty> allPostLocalProperties = new ArrayList<>();
    for (Post p : posts) {
      long postId = p.getPostId();
      property = postLocalPropertyDao.load(postId);
      if (null == property) {
        property = new PostLocalProperty();
        property.setPropertyPostId(postId);
        allPostLocalProperties.add(property);
      }
    }
    // One transaction covers all new properties; with no missing properties the list is empty.
    postLocalPropertyDao.insertOrReplaceInTx(allPostLocalProperties);
  }

  /**
   * Saves a thumbnail only for posts that have a property row with no thumb path yet. Posts
   * without a property row are skipped, so this has to run after createLocalPropertyIfNot.
   */
  private void createThumbIfNot(List<Post> posts) {
    PostLocalPropertyDao postLocalPropertyDao =
        DaoHelper.getInstance().getSession(context).getPostLocalPropertyDao();
    PostLocalProperty property;
    for (Post p : posts) {
      long postId = p.getPostId();
      property = postLocalPropertyDao.load(postId);
      if (property != null && TextUtils.isEmpty(property.getThumbUrl())) {
        String thumbSavedPath = DiskUtils.savePostThumbToDisk(context, p);
        if (!TextUtils.isEmpty(thumbSavedPath)) {
          property.setThumbUrl(thumbSavedPath);
        }
        // update() runs even when the save returned an empty path, so the row is written either
        // way.
        property.update();
      }
    }
  }

  /**
   * The order matters: the property rows must exist before createThumbIfNot can fill them, and
   * refreshPosts runs last so cached posts show the rows written here.
   */
  private void insertPosts(List<Post> posts) {
    DaoHelper.getInstance().getSession(context).getPostDao().insertOrReplaceInTx(posts);
    createLocalPropertyIfNot(posts);
    createThumbIfNot(posts);
    refreshPosts(posts);
  }

  private void insertUsers(List<User> users) {
    DaoHelper.getInstance().getSession(context).getUserDao().insertOrReplaceInTx(users);
    refreshUsers(users);
  }

  /**
   * Parses one user, stores it and returns its id; insertNotification uses it to store the sender
   * before linking them.
   */
  public long insertUser(JSONObject object) throws JSONException {
    User user = entityParser.parseUser(object);
    insertUsers(Collections.singletonList(user));
    return user.getUserId();
  }

  /**
   * The author under "ath" is stored after the post, and only when that key is present. The post
   * returned is the parsed instance, not a reloaded one.
   */
  public Post insertPost(JSONObject object) throws JSONException {
    Post post = entityParser.parsePost(object);
    insertPosts(Collections.singletonList(post));
    if (object.has("ath")) {
      JSONObject ath = object.getJSONObject("ath");
      insertUser(ath);
    }
    return post;
  }

  @NonNull
  public List<User> insertUsersFromJsonArray(JSONArray array) throws JSONException {
    List<User> users = new ArrayList<>();
    JSONObject obj;
    for (int i = 0; i < array.length(); i++) {
      obj = array.getJSONObject(i);
      users.add(entityParser.parseUser(obj));
    }

    if (!users.isEmpty()) {
      insertUsers(users);
    }
    return getDaoAttachedUsers(users);
  }

  @NonNull
  public List<Post> insertPostsFromJsonArray(JSONArray array) throws JSONException {
    List<Post> posts = new ArrayList<>();
    List<User> users = new ArrayList<>();

    for (int i = 0; i < array.length(); i++) {
      JSONObject obj = array.getJSONObject(i);
      posts.add(entityParser.parsePost(obj));
      if (obj.has("ath")) {
        JSONObject userObj = obj.getJSONObject("ath");
        users.add(entityParser.parseUser(userObj));
      }
    }

    if (!posts.isEmpty()) {
      insertPosts(posts);
    }

    if (!users.isEmpty()) {
      insertUsers(users);
    }

    // Returns posts reloaded with their relations, in array order.
    return getDaoAttachedPosts(posts);
  }

  /**
   * Only reads ids through the parser; nothing is written to the database.
   */
  public List<Long> getPostIdList(JSONArray array) throws JSONException {
    List<Long> postIds = new ArrayList<>();
    JSONObject obj;
    for (int i = 0; i < array.length(); i++) {
      obj = array.getJSONObject(i);
      postIds.add(entityParser.getPostId(obj));
    }
    return postIds;
  }

  public void insertBucketData(JSONArray bucketArray) throws JSONException {
    List<BucketEntity> bucketEntities = new ArrayList<>();
    for (int i = 0; i < bucketArray.length(); i++) {
      JSONObject obj = bucketArray.getJSONObject(i);
      BucketEntity bucketEntity = entityParser.parseBucket(obj);
      // The array position becomes the bucket score, so the first bucket gets 0, the second 1, and
      // so on, keeping the server's order.
      bucketEntity.setBucketScore(i);
      bucketEntities.add(bucketEntity);
    }

    // With an empty array the existing buckets stay; otherwise every stored bucket is deleted and
    // detached before the new set is inserted, so buckets missing from the response are gone.
    if (!bucketEntities.isEmpty()) {
      BucketEntityDao bucketEntityDao =
          DaoHelper.getInstance().getSession(context).getBucketEntityDao();
      bucketEntityDao.deleteInTx(bucketEntityDao.loadAll());
      bucketEntityDao.detachAll();
      bucketEntityDao.insertOrReplaceInTx(bucketEntities);
    }
  }

  /**
   * Each array entry gives both a tag and its bucket join row, so both lists always end up the
   * same length.
   */
  public void insertTagData(JSONArray tagArray) throws JSONException {
    List<TagEntity> tagEntities = new ArrayList<>();
    List<JoinBucketsWithTags> joinBucketsWithTagsList = new ArrayList<>();

    for (int i = 0; i < tagArray.length(); i++) {
      JSONObject obj = tagArray.getJSONObject(i);

      tagEntities.add(entityParser.parseTag(obj));
      joinBucketsWithTagsList.add(entityParser.parseJoinBucketTag(obj));
    }

    DaoSession session = DaoHelper.getInstance().getSession(context);

    // Tags and join rows are each replaced as a whole set. Detaching after the delete keeps the
    // session from handing back removed instances.
    if (!tagEntities.isEmpty()) {
      TagEntityDao tagEntityDao = session.getTagEntityDao();
      tagEntityDao.deleteInTx(tagEntityDao.loadAll());
      tagEntityDao.detachAll();
      tagEntityDao.insertOrReplaceInTx(tagEntities);
    }

    if (!joinBucketsWithTagsList.isEmpty()) {
      JoinBucketsWithTagsDao joinBucketsWithTagsDao = session.getJoinBucketsWithTagsDao();
      joinBucketsWithTagsDao.deleteInTx(joinBucketsWithTagsDao.loadAll());
      joinBucketsWithTagsDao.detachAll();
      joinBucketsWithTagsDao.insertOrReplaceInTx(joinBucketsWithTagsList);
    }

    // Compose rows whose tag is not in the new set are deleted. The match depends on TagEntity
    // equality. With an empty array the set is empty, so every compose row gets deleted.
    TagComposeDao tagComposeDao = session.getTagComposeDao();
    List<TagCompose> tagComposeList = tagComposeDao.loadAll();
    Set<TagEntity> set = new HashSet<>();
    set.addAll(tagEntities);
    List<TagCompose> deletionList = new ArrayList<>();
    for (TagCompose tagCompose : tagComposeList) {
      if (!set.contains(tagCompose.getTagEntity())) {
        deletionList.add(tagCompose);
      }
    }
    tagComposeDao.deleteInTx(deletionList);
  }

  /**
   * A null array does nothing. Otherwise every backend compose row is removed first, and one row
   * is added for each listed tag id.
   */
  public void insertTrendingTagsData(JSONArray trendingTagsJson) throws JSONException {

    if (trendingTagsJson != null) {
      DaoSession session = DaoHelper.getInstance().getSession(context);

      TagComposeDao tagComposeDao = session.getTagComposeDao();
      // Remove all backend tags before inserting the new trending ones
      tagComposeDao.deleteInTx(tagComposeDao.queryBuilder()
          .where(TagComposeDao.Properties.IsBackendTag.eq(true), new WhereCondition[0])
          .build()
          .list());

      TagEntityDao tagEntityDao = session.getTagEntityDao();

      List<TagCompose> backendTagsList = new ArrayList<>();

      for (int i = 0; i < trendingTagsJson.length(); i++) {
        long tagId = trendingTagsJson.getLong(i);

        // The name comes from the local tag table, so ids with no stored tag are skipped and add
        // no row.
        TagEntity tagEntity = tagEntityDao.load(tagId);

        if (tagEntity != null) {
          TagCompose temp = new TagCompose();
          temp.setTagName(tagEntity.getTagName());
          temp.setIsBackendTag(true);
          temp.setTagId(tagEntity.getId());
          backendTagsList.add(temp);
        }
      }

      // insertInTx adds new rows only; the earlier delete already cleared the previous backend
      // rows.
      tagComposeDao.insertInTx(backendTagsList);
    }
  }

  /**
   * The timestamp is in seconds, the unit all notification rows here use. After the write the row
   * is read back by the row id that insertOrReplace returns, so the caller gets the stored entity.
   */
  public NotificationEntity createUpdateNotification(String title, String message, String imageUri) {
    long ts = System.currentTimeMillis() / 1000;

    NotificationEntity entity = new NotificationEntity();
    entity.setTitle(title);
    entity.setMessage(message);
    entity.setPanelSmallImageUri(imageUri);
    entity.setTimeStampInSec(ts);
    entity.setType(NotificationType.APP_UPDATE);

    NotificationEntityDao notificationEntityDao =
        DaoHelper.getInstance().getSession(context).getNotificationEntityDao();
    long entityId = notificationEntityDao.insertOrReplace(entity);
    return notificationEntityDao.loadByRowId(entityId);
  }

  /**
   * Builds a notification that points at a local post. The title is a fixed app string, and it is
   * marked new.
   */
  public NotificationEntity createAndInsertNotificationForPost(@NonNull Post post,
      NotificationType type) {
    long ts = System.currentTimeMillis() / 1000;
    NotificationEntity notification = new NotificationEntity();
    String title = context.getString(R.string.sharechat);
    String message = TextUtils.isEmpty(post.getCaption()) ? "" : post.getCaption().trim();
    // Text posts use their body as the message and get no image; other posts use the trimmed
    // caption, or "" when it is empty, along with the thumbnail URL.
    if (post.getType() == POST_TYPE.TEXT) {
      message = post.getTextPostBody().trim();
    }
    String smallImageUri = (post.getType() == POST_TYPE.TEXT) ? null : post.getThumbPostUrl();

    notification.setLinkedPostId(post.getPostId());
    notification.setTitle(title);
    notification.setMessage(message);
    notification.setPanelSmallImageUri(smallImageUri);
    notification.setTimeStampInSec(ts);
    notification.setNewNotification(true);
    notification.setType(type);

    NotificationEntityDao notificationEntityDao =
        DaoHelper.getInstance().getSession(context).getNotificationEntityDao();
    long entityId = notificationEntityDao.insertOrReplace(notification);
    return notificationEntityDao.loadByRowId(entityId);
  }

  /**
   * Reads "t" as the type code, "ti" as the timestamp, "d" as an array with title, message and
   * image at indexes 0 to 2, and the optional "f" for English title and message. A type code with
   * no branch below leaves the type null, and then nothing is stored and null is returned.
   */
  public NotificationEntity insertNotification(JSONObject obj) throws JSONException {
    DaoSession session = DaoHelper.getInstance().getSession(context);
    NotificationEntityDao notificationEntityDao = session.getNotificationEntityDao();

    int type = obj.getInt("t");
    long ts = obj.getLong("ti");
    JSONArray dataArray = obj.getJSONArray("d");
    JSONArray fallbackArray = obj.optJSONArray("f");
    String title = dataArray.getString(0);
    String message = dataArray.getString(1);
    String largeImageUri = dataArray.getString(2);
    String smallImageUri = null;

    // The presence of "cw" is enough to mark a webhook; its value is never read. For codes 0, 7, 9
    // and 10 it picks the webhook type.
    boolean webhook = obj.has("cw");
    String campaignName = null;
    if (obj.has("cn")) {
      campaignName = obj.getString("cn");
    }

    String senderName = null;
    if (obj.has("sn")) {
      senderName = obj.getString("sn");
    }

    // Collects the type-specific extras and is stored on the notification at the end; code 75 can
    // replace it entirely.
    JSONObject extraJsonBundle = new JSONObject();

    NotificationEntity notification = new NotificationEntity();

    String uid = obj.optString("uid", null);
    notification.setUuid(uid);

    if (type == 0) {

      // A webhook follow holds only a user id under "u". A plain follow holds a full user object,
      // which is stored first.
      if (webhook) {
        long uId = obj.getLong("u");
        notification.setType(NotificationType.WEBHOOK_OPEN_USER);
        notification.setLinkedUserId(uId);
      } else {
        JSONObject userObj = obj.getJSONObject("u");
        int followCount = obj.optInt("c", -1);
        String phoneNumber = obj.optString("ph", null);
        long uId = insertUser(userObj);
        User current = GlobalUtils.getInstance().getLoggedInUser(context).getLoggedInUser();
        // The follower count only goes up: with "c" missing, followCount is -1 and this never
        // passes.
        if (current.getFollowerCount() < followCount) {
          current.setFollowerCount(followCount);
          current.update();
        }

        notification.setLinkedUserId(uId);

        UserDao userDao = session.getUserDao();
        User author = userDao.load(uId);
        // A phone number turns this into a contact follow. The "%s" in the resource gets the
        // contact's name, or the author's user name when the contacts have no match.
        if (phoneNumber != null) {
          //Special conditions for following a person from phone
          notification.setType(NotificationType.FOLLOW_CONTACT);
          String name = contactManager.getNameFromPhoneNumber(context, phoneNumber);
          message = context.getString(R.string.contact_follow);
          if (message.contains("%s")) {
            message = message.replace("%s",
                TextUtils.isEmpty(name) ? author.getUserName() : name);
          }
        } else {
          notification.setType(NotificationType.FOLLOW);
          notification.setCollapseKey("follow_collapse");
          // These are earlier follow rows; the query runs before this notification is stored, so
          // it can't match itself.
          List<NotificationEntity> followNotifications = notificationEntityDao.queryBuilder()
              .where(NotificationEntityDao.Properties.Type.eq(NotificationType.FOLLOW), new WhereCondition[0])
              .list();

          String redirectFragment = context.getString(
              followCount > 1 ? R.string.not_follow_agg : R.string.not_follow);

          // Example: followCount 5 gives agg 4. With three earlier follow rows whose users are
          // found, three names are appended and agg drops to 1, so %x is "Author, B, C, D" and %y
          // is "1".
          int agg = followCount - 1;
          StringBuilder aggregatedText = new StringBuilder(author.getUserName());

          for (int i = 0; i < Math.min(3, followNotifications.size()); i++) {
            User user = userDao.load(followNotifications.get(i).getLinkedUserId());
            if (user != null) {
              aggregatedText.append(", ").append(user.getUserName());
              agg--;
            }
          }
          message = redirectFragment.replace("%x", "" + aggregatedText)
              .replace("%y", "" + agg);
        }
      }
    } else if (type == 1) {
      notification.setType(NotificationType.POST_LIKE);
      long pId = obj.getLong("p");
      long count = obj.optLong("c", -1);
      long uId = insertUser(obj.getJSONObject("u"));
      notification.setLinkedPostId(pId);
      notification.setLinkedUserId(uId);
      // The collapse key joins the type name and the post id, so likes on the same post share one
      // key. Shares below follow the same pattern.
      notification.setCollapseKey(notification.getType().name + pId);
    } else if (type == 2) {
      notification.setType(NotificationType.POST_SHARE);
      long pId = obj.getLong("p");
      long count = obj.optLong("c", -1);
      long uId = insertUser(obj.getJSONObject("u"));
      notification.setLinkedPostId(pId);
      notification.setLinkedUserId(uId);
      notification.setCollapseKey(notification.getType().name + pId);
    } else if (type == 3) {
      notification.setType(NotificationType.POST_DISCARD);
      long pId = obj.getLong("p");
      notification.setLinkedPostId(pId);
    } else if (type == 4) {
      notification.setType(NotificationType.POST_ADULT_DISCARD);
      long pId = obj.getLong("p");
      notification.setLinkedPostId(pId);
    } else if (type == 5) {
      notification.setType(NotificationType.PROFILE_PIC_DISCARD);
      long uId = obj.getLong("u");
      notification.setLinkedUserId(uId);
    } else if (type == 6) {
      notification.setType(NotificationType.NEW_FRIEND);
      long uId = obj.getLong("u");
      notification.setLinkedUserId(uId);
    } else if (type == 7) {
      notification.setType(webhook ? NotificationType.WEBHOOK_OPEN_HOME : NotificationType.PUSH_LEGACY);
    } else if (type == 8) {
      notification.setType(NotificationType.WRONG_TAG);
      long postId = obj.getLong("p");
      notification.setLinkedPostId(postId);
    } else if (type == 9) {
      // An optional user object is stored so the user row exists locally; its id is not linked
      // here.
      notification.setType(webhook ? NotificationType.WEBHOOK_OPEN_POST : NotificationType.ZABARDASTI_PUSH);
      long postId = obj.getLong("p");
      notification.setLinkedPostId(postId);
      if (obj.has("u")) {
        JSONObject userObj = obj.getJSONObject("u");
        long uId = insertUser(userObj);
      }
    } else if (type == 10) {
      notification.setType(webhook ? NotificationType.WEBHOOK_OPEN_TAG : NotificationType.OPEN_TAG);
      // "tb" holds the tag id and bucket id joined by an underscore; for example "12_34" gives tag
      // 12 and bucket 34.
      String concatedIds = obj.getString("tb");
      String[] ids = concatedIds.split("_");
      long tagId = Long.parseLong(ids[0]);
      long bucketId = Long.parseLong(ids[1]);
      notification.setLinkedTagId(tagId);
      notification.setLinkedBucketId(bucketId);
      // A missing "tab" is stored as an empty string, so the key is always present in the extras.
      String subTag = obj.optString("tab", "");
      extraJsonBundle.put("tab", subTag);
    } else if (type == 12) {
      notification.setType(NotificationType.WEBHOOK_OPEN_SETTINGS);
    } else if (type == 13) {
      notification.setType(NotificationType.WEBHOOK_OPEN_COMPOSE);
    } else if (type == 14) {
      notification.setType(NotificationType.WEBHOOK_NUMBER_VERIFY);
    } else if (type == 21) {
      notification.setType(NotificationType.FRIEND_SELFIE);

      long pId = obj.getLong("p");
      // Here the data array has two more entries: index 3 is the contact's number and index 4 the
      // name to use when the phone has no contact for that number.
      String contactNumber = dataArray.getString(3);
      String nameFromContacts = contactManager
          .getNameFromPhoneNumber(context, contactNumber);
      if (TextUtils.isEmpty(nameFromContacts)) {
        nameFromContacts = dataArray.getString(4);
      }

      // Each "$$" in the message becomes the name. The collapse key holds the number, so selfies
      // from one friend share a key.
      message = message.replace("$$", nameFromContacts);
      notification.setLinkedPostId(pId);
      notification.setCollapseKey(notification.getType().name + contactNumber);
    } else if (type == 22) {
      notification.setType(NotificationType.OPEN_CAMERA);
    } else if (type == 23) {
      notification.setType(NotificationType.OPEN_CONTACT);
    } else if (type == 27) {
      notification.setType(NotificationType.WEBHOOK_OPEN_CAMERA);
      // Missing ids are stored as -1 in the extras for the camera sticker here and in the branches
      // that follow, so readers can test for that value.
      extraJsonBundle.put("cameraStickerId", obj.optLong("stickerId", -1));
    } else if (type == 26) {
      notification.setType(NotificationType.WEBHOOK_OPEN_GALLERY);
    } else if (type == 28) {
      notification.setType(NotificationType.BUCKET_OPEN);

      extraJsonBundle.put("bid", obj.optLong("bid", -1));
    } else if (type == 34) {
      notification.setType(NotificationType.HELP_NOTIFICATION);
      long questionId = obj.optLong("q", -1);

      extraJsonBundle.put("questionId", questionId);
    } else if (type == 35) {
      notification.setType(NotificationType.DM_NOTIFICATION_REDIRECT);
      long profileId = obj.optLong("profileId", -1);
      extraJsonBundle.put("profileId", profileId);
      String redirect = obj.optString("redirect", "");
      extraJsonBundle.put("type", redirect);
    } else if (type == 75) {
      notification.setType(NotificationType.GENERIC_NOTIFICATION);
      // When present, the whole "actionData" object replaces the extras built so far.
      JSONObject actionData = obj.optJSONObject("actionData");
      if (actionData != null) {
        extraJsonBundle = actionData;
      }
      // The referrer is read after the possible swap, so it comes from "actionData" when that is
      // present and is "" when missing.
      String eventType = extraJsonBundle.optString("referrer", "");
      notification.setEventType(eventType);
    }

    // Only the friend selfie notification keeps the image as a large panel image
    if (type != 21) {
      // For every other code the third data entry is moved to the small image and the large image
      // is cleared.
      smallImageUri = largeImageUri;
      largeImageUri = null;
    }

    // Reached only for unlisted codes. Nothing is written for these, but any user insert done in
    // an earlier branch has already been stored.
    if (notification.getType() == null) {
      return null;
    }
    notification.setNewNotification(true);
    notification.setTimeStampInSec(ts);
    notification.setTitle(title);
    // The English fallback fields stay null when "f" is missing.
    notification.setEnglishTitle(fallbackArray != null ? fallbackArray.getString(0) : null);
    notification.setMessage(message);
    notification.setEnglishMessage(fallbackArray != null ? fallbackArray.getString(1) : null);
    notification.setPanelSmallImageUri(smallImageUri);
    notification.setPanelLargeImageUri(largeImageUri);
    notification.setCampaignName(campaignName);
    notification.setSenderName(senderName);
    notification.setExtras(extraJsonBundle);

    // insertOrReplace gives back the row id, and the stored row is read back by it so the caller
    // gets the persisted entity.
    long entityId = notificationEntityDao.insertOrReplace(notification);
    return notificationEntityDao.loadByRowId(entityId);
  }

  @Nullable
  private String getNotificationText(@Nullable Post post) {
    if (post != null) {
      String postDescription = "";
      if (post.getType() == POST_TYPE.TEXT) {
        postDescription = post.getTextPostBody();
      } else if (!TextUtils.isEmpty(post.getCaption())) {
        postDescription = post.getCaption();
      }
      postDescription = postDescription.substring(0, Math.min(15, postDescription.length()));
      return postDescription;
    }
    return null;
  }

  public String getFirstCommentNotificationBody(String author, @Nullable Post post) {
    String notificationBody = context.getString(R.string.notification_first_comment);
    String postDescription = getNotificationText(post);
    // A null description becomes "" so "%p" disappears; any other value is wrapped in double
    // quotes, including "".
    postDescription = (postDescription == null ? "" : "\"" + postDescription + "\"");
    return notificationBody.replace("%s", author)
        .replace("%p", postDescription);
  }

  /**
   * "%n" gets totalCount - 1, the commenters besides the named author: a totalCount of 4 puts "3"
   * into the text.
   */
  public String getMyPostCommentNotificationBody(String commentAuthorBody, long totalCount,
      @Nullable Post post) {
    String notificationBody = context.getString(R.string.notification_comment_on_post);
    String postDescription = getNotificationText(post);
    postDescription = (postDescription == null ? "" : "\"" + postDescription + "\"");
    return notificationBody.replace("%s", commentAuthorBody)
        .replace("%n", "" + (totalCount - 1))
        .replace("%p", postDescription);
  }

  /**
   * This template uses "%a" for the author, not "%s" as the other two do.
   */
  public String getNextUserCommentNotificationBody(String commentAuthorBody, @Nullable Post post) {
    String notificationBody = context.getString(R.string.notification_other_post_comment);
    String postDescription = getNotificationText(post);
    postDescription = (postDescription == null ? "" : "\"" + postDescription + "\"");
    return notificationBody.replace("%a", commentAuthorBody)
        .replace("%p", postDescription);
  }

  @Nullable
  public SurveyEntity addNewSurvey(JSONObject object) throws JSONException {
    SurveyEntity surveyEntity = entityParser.parseSurvey(object);
    SurveyEntityDao dao =
        DaoHelper.getInstance().getSession(context).getSurveyEntityDao();
    long id = dao.insert(surveyEntity);
    return dao.loadByRowId(id);
  }

  /**
   * Moves the post, its local property and its local file to a new post id and resets
   * the review status of the post.
   *
   * @param post      Post to change ID.
   * @param newPostId The new post id that will be reflected everywhere.
   */
  public void updateUgcPost(Post post, long newPostId) {
    // Each entity is deleted under its old key and detached so the session cache drops the old-key
    // instance. Only then is the key changed and the entity inserted again. Without the detach,
    // the cache could still map the old id to the moved object.
    PostLocalProperty property = post.getPostLocalProperty();
    PostLocalFile localFile = post.getLocalFilePath();
    DaoSession daoSession = DaoHelper.getInstance().getSession(context);

    if (property != null) {
      property.delete();
      daoSession.getPostLocalPropertyDao().detach(property);
      property.setPropertyPostId(newPostId);
      daoSession.getPostLocalPropertyDao().insertOrReplace(property);
    }

    if (localFile != null) {
      localFile.delete();
      daoSession.getPostLocalFileDao().detach(localFile);
      localFile.setFilePostId(newPostId);
      daoSession.getPostLocalFileDao().insertOrReplace(localFile);
    }

    post.delete();
    daoSession.getPostDao().detach(post);
    post.setPostId(newPostId);
    // The moved post starts over with review status 0.
    post.setPostReviewStatus(0);
    daoSession.getPostDao().insertOrReplace(post);
  }

  /**
   * Keeps any downloaded local file across a full replacement: local URIs are mapped by resource
   * URL before the delete and copied onto new stickers with the same URL.
   */
  public void insertStickers(JSONArray stickerArray) throws JSONException {
    Sticker2Dao sticker2Dao =
        DaoHelper.getInstance().getSession(context).getSticker2Dao();
    List<Sticker2> stickers = new ArrayList<>();
    List<Sticker2> stickerList = sticker2Dao.loadAll();
    Map<String, String> map = new HashMap<>();
    for (Sticker2 sticker : stickerList) {
      if (!TextUtils.isEmpty(sticker.getLocalResourceUri())) {
        map.put(sticker.getResourceUrl(), sticker.getLocalResourceUri());
      }
    }

    for (int i = 0; i < stickerArray.length(); i++) {
      JSONObject object = stickerArray.getJSONObject(i);
      // The array index goes to the parser along with the object, so position comes from the
      // server's order.
      Sticker2 sticker = entityParser.parseSticker(object, i);
      if (map.containsKey(sticker.getResourceUrl())) {
        sticker.setLocalResourceUri(map.get(sticker.getResourceUrl()));
      }
      stickers.add(sticker);
    }
    // Every stored sticker is removed before the new set is written, so stickers missing from the
    // array are dropped.
    sticker2Dao.deleteAll();
    sticker2Dao.insertOrReplaceInTx(stickers);
  }

  public void incrementComposeTag(long tagId, String tagName) {
    // -1 marks a missing tag, and nothing is counted for it.
    if (tagId == -1) {
      return;
    }

    // With no name given, the name comes from the local tag table; if that tag isn't stored
    // either, the name stays empty.
    if (TextUtils.isEmpty(tagName)) {
      TagEntity tagEntity = DaoHelper.getInstance()
          .getSession(context)
          .getTagEntityDao()
          .load(tagId);
      if (tagEntity != null) {
        tagName = tagEntity.getTagName();
      }
    }

    final TagComposeDao tagComposeDao = DaoHelper.getInstance()
        .getSession(context).getTagComposeDao();
    // Only user-counted rows match, so a backend trending row for the same tag is never
    // incremented.
    TagCompose tagCompose = tagComposeDao.queryBuilder()
        .where(TagComposeDao.Properties.TagId.eq(tagId), TagComposeDao.Properties.IsBackendTag.eq(false))
        .unique();
    // The first use creates the row with a count of 1, and later uses add 1 to it.
    if (tagCompose == null) {
      tagCompose = new TagCompose();
      tagCompose.setTagName(tagName);
      tagCompose.setTagCount(1);
      tagCompose.setIsBackendTag(false);
      tagCompose.setTagId(tagId);
      tagComposeDao.insert(tagCompose);
    } else {
      tagCompose.setTagCount(tagCompose.getTagCount() + 1);
      tagCompose.update();
    }
  }
}
