/*
 * Drives profile search. Typed text goes through a BehaviorSubject that waits for a 300 ms pause,
 * trims, drops repeats and switches to the newest repository search, and each result replaces the
 * shown profiles. loadMoreProfiles pages on from the query string and next start that the last
 * result stored, so it relies on a prior fetchProfiles result. A new first page disposes a pending
 * load-more call, so stale pages are not appended.
 */
package in.calvirio.naijadiary.search2.presenters;

import android.text.TextUtils;

import in.calvirio.naijadiary.common.base.BasePresenter;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponsePayload;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.search2.contracts.ProfileContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProfileSearchPresenter extends BasePresenter<ProfileContract.View>
    implements
    ProfileContract.Presenter {

    /**
     * Null until the first query, and null again after the stream fails.
     */
    private BehaviorSubject<String> mTextChangeSubject;
    private String mQueryString;
    private long mOffset;
    /**
     * The last page request, cancelled when a new first page arrives.
     */
    private Disposable mLoadMoreDisposable;

    @Inject
    public ProfileSearchPresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        super(shareChatRepository, schedulerProvider);
    }

    @Override
    public void fetchProfiles(String query) {
        // The first call, and the first after a failed search, creates the text stream; later
        // calls only push into it.
        if (mTextChangeSubject == null) {
            setUpTextChangeObservable();
        }
        mTextChangeSubject.onNext(query);
    }

    // Debounces typed text and searches again only when the trimmed query changes.
    private void setUpTextChangeObservable() {
        mTextChangeSubject = BehaviorSubject.create();
        // switchMap drops a search still in flight once a newer query passes the debounce, so
        // typing "ab", pausing, then typing "abc" shows only the "abc" results.
        Disposable disposable = mTextChangeSubject.debounce(300L, TimeUnit.MILLISECONDS)
            .map(String::trim)
            .distinctUntilChanged()
            .switchMap(query -> {
                long offset = 0L;
                // Blank input, e.g. "  " trimmed to "", yields an empty payload with no network
                // call.
                if (TextUtils.isEmpty(query)) {
                    return Observable.just(new ProfileSearchResponsePayload("", 0L, new ArrayList<>()));
                }
                return mShareChatRepository.getProfileSearchObservable(query,
                    offset);
            })
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe(payload -> {
                if (mLoadMoreDisposable != null) {
                    mLoadMoreDisposable.dispose();
                }
                mQueryString = payload.getSearchString();
                mOffset = payload.getNextStart();
                mView.populateProfiles(false, payload.getUsersList());
            }, e -> {
                e.printStackTrace();
                // An errored stream accepts no more items, so clearing the field makes the next
                // query build a new stream.
                mTextChangeSubject = null;
                handleError(e);
            });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void loadMoreProfiles() {
        // Query and offset advance from each response: a next start of 20 makes the following call
        // ask from 20.
        Disposable disposable = mShareChatRepository.getProfileSearchObservable(mQueryString, mOffset)
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe(payload -> {
                mQueryString = payload.getSearchString();
                mOffset = payload.getNextStart();
                mView.populateProfiles(true, payload.getUsersList());
            }, e -> {
                e.printStackTrace();
                handleError(e);
            });
        mCompositeDisposable.add(disposable);
        mLoadMoreDisposable = disposable;
    }
}
