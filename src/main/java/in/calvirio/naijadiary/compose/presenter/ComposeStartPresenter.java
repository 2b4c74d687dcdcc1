package in.calvirio.naijadiary.compose.presenter;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import in.calvirio.naijadiary.common.base.BasePresenter;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.compose.contract.ComposeStartContract;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Looks up profiles for the "@name" being typed in the caption. Names are debounced and only the
 * latest one's search is kept; the search asks for profiles that allow being tagged.
 */
public class ComposeStartPresenter extends BasePresenter<ComposeStartContract.View>
        implements ComposeStartContract.Presenter {

    private static final int MENTION_RESULT_COUNT = 20;

    /**
     * Null until subscribeToPersonNameAdded; names typed before that are dropped.
     */
    private PublishSubject<String> mPersonNameSubject;

    @Inject
    public ComposeStartPresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        super(shareChatRepository, schedulerProvider);
    }

    @Override
    public void subscribeToPersonNameAdded() {
        // A new subject each time: dropView cleared the subscription on the previous one.
        mPersonNameSubject = PublishSubject.create();
        Disposable disposable = mPersonNameSubject.debounce(300L, TimeUnit.MILLISECONDS)
                .map(String::trim)
                .distinctUntilChanged()
                // An empty name searches nothing, but still ends the search of the name before it.
                .switchMap(name -> TextUtils.isEmpty(name) ? Observable.<Pair<String, List<User>>>empty() : mShareChatRepository
                        .getProfileSearchObservable(name, 0L, MENTION_RESULT_COUNT, true)
                        // The name that was sent goes back with the result, since the view checks
                        // it against the text still in the box.
                        .map(payload -> Pair.create(name, payload.getUsersList()))
                        // One failed search (for example offline) must not end the stream.
                        .onErrorResumeNext(Observable.<Pair<String, List<User>>>empty()))
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(result -> {
                    if (mView != null) {
                        mView.populateProfiles(result.second, result.first);
                    }
                }, e -> {
                    e.printStackTrace();
                    handleError(e);
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onNewPersonMention(String name) {
        if (mPersonNameSubject != null) {
            mPersonNameSubject.onNext(name == null ? "" : name);
        }
    }
}
