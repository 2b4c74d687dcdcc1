/*
 * Drives tag search. Typed text passes through a debounced, trimmed, de-duplicated BehaviorSubject
 * and switches to the newest repository request, and loadMoreTags pages on from the stored query
 * and offset. Each request also carries the user's language and adult-feed flag, which the
 * constructor starts loading from the logged-in user. That load is asynchronous, so a search built
 * before it completes sends a null language and a false adult flag.
 */
package in.calvirio.naijadiary.search2.presenters;

import android.text.TextUtils;

import in.calvirio.naijadiary.common.base.BasePresenter;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponsePayload;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.search2.contracts.TagContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TagSearchPresenter extends BasePresenter<TagContract.View> implements
    TagContract.Presenter {

    /**
     * Null until the first onQueryTextChange, and null again after the stream fails.
     */
    private BehaviorSubject<String> mTextChangeSubject;
    private String mQueryString;
    /**
     * Set by setUpUserLanguage once the logged-in user arrives; null before that.
     */
    private String mUserLanguage;
    private boolean isAdultEnabled = false;
    /**
     * Next-page offset taken from the last result; first-page searches do not pass it.
     */
    private int offset = 0;
    private Disposable mLoadMoreDisposable;

    @Inject
    public TagSearchPresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        super(shareChatRepository, schedulerProvider);
        // Starting the lookup here means it runs as soon as the presenter exists; searches do not
        // wait for it.
        setUpUserLanguage();
    }

    private void setUpUserLanguage() {
        Disposable disposable = mShareChatRepository.getLoggedInUserObservable()
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe(loggedInUser -> {
                mUserLanguage = loggedInUser.getUserLanguage();
                isAdultEnabled = loggedInUser.getAdultFeedVisible();
            }, throwable -> {
                throwable.printStackTrace();
                handleError(throwable);
            });
        mCompositeDisposable.add(disposable);
    }

    // Debounces typed text and searches again only when the trimmed query changes.
    private void setUpTextChangeObservable() {
        mTextChangeSubject = BehaviorSubject.create();
        Disposable disposable = mTextChangeSubject.debounce(300L, TimeUnit.MILLISECONDS)
            .map(String::trim)
            .distinctUntilChanged()
            .switchMap(query -> {
                // Blank input after trimming sends an empty payload to the view, with no network
                // call.
                if (TextUtils.isEmpty(query)) {
                    return Observable.just(new TagSearchResponsePayload(0, 0, "", new ArrayList<>()));
                }
                // The first page goes through the overload without an offset, and the language and
                // flag are read at the moment each query is switched in.
                return mShareChatRepository.getTagSearchObservable(query,
                    mUserLanguage, isAdultEnabled,
                    false);
            })
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe(searchPayload -> {
                // Cancels a pending next-page request, so its tags are not appended under a new
                // query.
                if (mLoadMoreDisposable != null) {
                    mLoadMoreDisposable.dispose();
                }
                mQueryString = searchPayload.getSearchString();
                // Reset from this result: a next offset of 20 makes the following loadMoreTags ask
                // from 20.
                offset = searchPayload.getNextOffset();
                mView.populateTags(searchPayload.getSearchString(), searchPayload.getData());
            }, t -> {
                t.printStackTrace();
                // An errored stream accepts no more items, so clearing the field makes the next
                // query build a new one.
                mTextChangeSubject = null;
                handleError(t);
            });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onQueryTextChange(String searchQuery) {
        // The first call, and the first after a failed search, creates the text stream; later
        // calls only push into it.
        if (mTextChangeSubject == null) {
            setUpTextChangeObservable();
        }
        mTextChangeSubject.onNext(searchQuery);
    }

    @Override
    public void loadMoreTags() {
        // Only the offset is updated from the response, so every further page reuses the query
        // stored by the last first-page result.
        Disposable disposable = mShareChatRepository.
            getTagSearchObservable(
                mQueryString,
                mUserLanguage,
                isAdultEnabled,
                offset,
                false
            )
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe(searchPayload -> {
                offset = searchPayload.getNextOffset();
                mView.populateMoreTags(searchPayload.getData());
            }, t -> {
                t.printStackTrace();
                handleError(t);
            });
        mCompositeDisposable.add(disposable);
        // Kept so the next first-page result can dispose this call if it is still pending.
        mLoadMoreDisposable = disposable;
    }

}
