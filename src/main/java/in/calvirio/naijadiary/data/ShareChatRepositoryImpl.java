/*
 * Data layer behind the search and notification screens, built on BaseRepository's connectivity
 * check and request envelope. Each network call runs the same chain: build a typed request body,
 * wrap it with createBaseRequest and a numeric request type, call the service, then unwrap the
 * payload. Profile search results are also written to the local database as they arrive. Logged-in
 * user and bucket queries read only from DbHelper. The daily notification reply is turned into a
 * NotificationEntity only when the server asks to show it.
 */
package in.calvirio.naijadiary.data;

import android.content.Context;

import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.notification.NotificationEntity;
import in.calvirio.naijadiary.common.dao.notification.NotificationType;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.data.local.DbHelper;
import in.calvirio.naijadiary.data.remote.CommonService;
import in.calvirio.naijadiary.data.remote.ShareChatService;
import in.calvirio.naijadiary.data.remote.request.DailyNotificationRequest;
import in.calvirio.naijadiary.data.remote.request.ProfileSearchRequestBody;
import in.calvirio.naijadiary.data.remote.request.TagSearchRequestBody;
import in.calvirio.naijadiary.data.remote.response.DailyNotificationResponsePayload;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponse;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponsePayload;
import in.calvirio.naijadiary.data.remote.response.ServerDailyNotification;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponse;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponsePayload;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the base class for isConnected, createBaseRequest, getInternetNotFoundObservableException
 * and isCreateTagAllowed.
 */
@Singleton
public class ShareChatRepositoryImpl extends BaseRepository implements ShareChatRepository {
    private Context mContext;
    private SchedulerProvider mSchedulerProvider;
    private ShareChatService mApi;
    private DbHelper mDbHelper;

    @Inject
    public ShareChatRepositoryImpl(Context context, DaoSession daoSession, ShareChatService api, DbHelper dbHelper,
                                   SchedulerProvider provider, CommonService commonService) {
        // The base constructor takes its arguments in a different order from this one, with the
        // common service before the scheduler provider.
        super(context, daoSession, commonService, provider);
        mApi = api;
        mDbHelper = dbHelper;
        mSchedulerProvider = provider;
    }

    private synchronized long getNextMqttPacketId() {
        return System.currentTimeMillis();
    }

    @Override
    public Observable<TagSearchResponsePayload> getTagSearchObservable(String searchTerm, String language, boolean isAdultEnabled, boolean ugc) {
        // isConnected is checked when this method is called, not when the stream is subscribed. A
        // caller that holds the Observable and subscribes later gets no fresh check.
        return !isConnected() ? getInternetNotFoundObservableException() :
                getTagSearchObservable(searchTerm, language, isAdultEnabled, 0, ugc);
    }

    /**
     * Chain: the tag-creation permission flag goes into the request body, the body is wrapped as a
     * base request, sent, and the payload unwrapped. The Single becomes an Observable to match the
     * interface.
     */
    @Override
    public Observable<TagSearchResponsePayload> getTagSearchObservable(String searchTerm, String language, boolean isAdultEnabled, int page, boolean ugc) {
        // 10 results per page; 97 is the request type for tag search
        return !isConnected() ? getInternetNotFoundObservableException() :
                isCreateTagAllowed()
                        .map(isAllowed -> new TagSearchRequestBody(searchTerm, 10, page, language, isAllowed, isAdultEnabled, ugc))
                        .flatMap(tagSearchRequestBody -> createBaseRequest(tagSearchRequestBody, 97))
                        .flatMap((baseRequest) ->  mApi.getTagSearchObservable(baseRequest))
                        .map(TagSearchResponse::getPayload)
                        .toObservable();
    }

    @Override
    public Observable<ProfileSearchResponsePayload> getProfileSearchObservable(
            String term, long offset) {
        // Default minimum of 20 results.
        return getProfileSearchObservable(term, offset, 20);
    }

    @Override
    public Observable<ProfileSearchResponsePayload> getProfileSearchObservable(
            String term, long offset, int minResults) {
        // Defaults profileTagging to false.
        return getProfileSearchObservable(term, offset, minResults, false);
    }

    /**
     * doOnNext saves each payload's user list through DbHelper before the subscriber receives it.
     * An exception thrown while saving reaches the subscriber as an error in place of the results.
     */
    @Override
    public Observable<ProfileSearchResponsePayload> getProfileSearchObservable(
            String term, long offset, int minResults, boolean profileTagging) {
        // 65 is the request type for profile search
        return !isConnected() ? getInternetNotFoundObservableException() :
                createBaseRequest(new ProfileSearchRequestBody(term, minResults, offset, profileTagging),
                        65)
                        .flatMap((baseRequest) ->  mApi.getProfileSearchObservable(baseRequest))
                        .map(ProfileSearchResponse::getPayload)
                        .toObservable()
                        .doOnNext(profileSearchResponsePayload -> mDbHelper.saveUserList(profileSearchResponsePayload.getUsersList()));
    }

    @Override
    public Single<LoggedInUser> getLoggedInUserObservable() {
        return mDbHelper.getLoggedInUserObservable();
    }

    @Override
    public Observable<List<BucketEntity>> getBucketEntitiesObservable(){
        // Reads only from the local database and makes no connectivity check. The stored user's
        // language and adult-feed flag choose which buckets are loaded.
        return mDbHelper.getLoggedInUserObservable()
                .flatMap(loggedInUser -> mDbHelper.getBucketEntitiesObservable(
                	loggedInUser.getUserLanguage(), loggedInUser.getAdultFeedVisible()))
                .toObservable();
    }

    /**
     * Unlike the search methods, this makes no connectivity check before building the request.
     */
    @Override
    public Single<ServerDailyNotification> getDailyNotificationObservable(String campaign) {
        // 98 is the request type for the daily notification
        return createBaseRequest(new DailyNotificationRequest(campaign), 98)
                .flatMap((baseRequest) -> mApi.getDailyNotificationObservable(baseRequest))
                .map(response -> {
                    DailyNotificationResponsePayload responsePayload = response.getPayload();
                    NotificationEntity notificationEntity = null;
                    // Only the "server" action builds an entity, and writing the literal first
                    // avoids a null dereference when showAction is missing. Any other action
                    // returns a null entity.
                    if ("server".equals(responsePayload.getShowAction())) {
                        notificationEntity = new NotificationEntity();
                        notificationEntity.setNewNotification(true);
                        notificationEntity.setType(NotificationType.DAILY_ALARM_SERVER);
                        // Stored in whole seconds, e.g. 12,345 ms becomes 12 s after integer
                        // division.
                        notificationEntity.setTimeStampInSec(System.currentTimeMillis() / 1000);
                        notificationEntity.setTitle(responsePayload.getNotificationTitle());
                        notificationEntity.setMessage(responsePayload.getNotificationMessage());
                        notificationEntity.setPanelSmallImageUri(responsePayload.getNotificationThumb());
                        notificationEntity.setPanelLargeImageUri(responsePayload.getNotificationLargeImage());
                        notificationEntity.setCampaignName(responsePayload.getCampaignName());
                        notificationEntity.setSenderName(responsePayload.getSenderName());
                        // Event type is the daily-alarm type name, a space, then the campaign
                        // passed by the caller.
                        notificationEntity.setEventType(NotificationType.DAILY_ALARM.getTypeName() + " " + campaign);
                        try {
                            // Action data is turned into a string and parsed again as a
                            // JSONObject. If parsing fails, the stack trace is printed, extras
                            // stay unset, and the entity is still returned.
                            notificationEntity.setExtras(new JSONObject(responsePayload.getActionData().toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Pairs the raw show action with the entity, so callers can decide on the
                    // action even when the entity is null.
                    return new ServerDailyNotification(responsePayload.getShowAction(), notificationEntity);
                });
    }
}
