package in.calvirio.naijadiary.search2.presenters;

import android.text.TextUtils;

import in.calvirio.naijadiary.common.base.BasePresenter;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.remote.response.ProfileSearchResponsePayload;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.search2.contracts.ProfileContract;

import io.b.b.b_2;
import io.b.j.a_2;
import io.b.q;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * mQueryString and mOffset hold the query and next start that the server last answered with;
 * loadMoreProfiles pages from them.
 */
public class ProfileSearchPresenter extends BasePresenter<ProfileContract.View>
    implements
    ProfileContract.Presenter {

    private a_2<String> mTextChangeSubject;
    private String mQueryString;
    private long mOffset;

    @Inject
    public ProfileSearchPresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        super(shareChatRepository, schedulerProvider);
    }

    @Override
    public void fetchProfiles(String query) {
        // The first call creates the single text stream, and later calls only push into it.
        if (mTextChangeSubject == null) {
            setUpTextChangeObservable();
        }
        mTextChangeSubject.a_(query);
    }

    // Debounces typed text and searches again only when the trimmed query changes.
    private void setUpTextChangeObservable() {
        mTextChangeSubject = a_2.j();
        ProfileSearchPresenter presenter = this;
        b_2 disposable = mTextChangeSubject.a(300L, TimeUnit.MILLISECONDS)
            .d(String::trim)
            .c()
            .e(query -> {
                // Every new query starts paging from zero.
                mOffset = 0;
                // A query that is blank after trimming, such as "   ", is answered locally with an
                // empty list and next start 0, without a request.
                if (TextUtils.isEmpty(query)) {
                    return q.a(new ProfileSearchResponsePayload("", 0L, new ArrayList<>()));
                }
                return mShareChatRepository.getProfileSearchObservable(query,
                    mOffset);
            })
            .b(mSchedulerProvider.io())
            .a(mSchedulerProvider.ui())
            .a(news -> {
                // Paging state is taken from the response, so loading more continues the query
                // that was answered, not the latest keystroke.
                presenter.mQueryString = news.getSearchString();
                presenter.mOffset = news.getNextStart();
                mView.populateProfiles(false, news.getUsersList());
            }, e -> {
                e.printStackTrace();
                presenter.handleError(e);
            });
        mCompositeDisposable.a(disposable);
    }

    /**
     * Needs a prior search result, because it pages from mQueryString and mOffset.
     */
    @Override
    public void loadMoreProfiles() {
        ProfileSearchPresenter presenter = this;
        b_2 disposable = mShareChatRepository.getProfileSearchObservable(mQueryString, mOffset)
            .b(mSchedulerProvider.io())
            .a(mSchedulerProvider.ui())
            .a(news -> {
                presenter.mQueryString = news.getSearchString();
                presenter.mOffset = news.getNextStart();
                // Passes true here; a fresh query in setUpTextChangeObservable passes false.
                mView.populateProfiles(true, news.getUsersList());
            }, e -> {
                e.printStackTrace();
                presenter.handleError(e);
            });
        mCompositeDisposable.a(disposable);
    }
}
