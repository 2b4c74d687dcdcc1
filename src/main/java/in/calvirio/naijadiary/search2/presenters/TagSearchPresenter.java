package in.calvirio.naijadiary.search2.presenters;

import android.text.TextUtils;

import in.calvirio.naijadiary.common.base.BasePresenter;
import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.data.remote.response.TagSearchResponsePayload;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.search2.contracts.TagContract;

import io.b.b.b_2;
import io.b.j.a_2;
import io.b.q;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Language and adult flag come from the logged-in user; mQueryString and offset come from the last
 * search response and drive loadMoreTags.
 */
public class TagSearchPresenter extends BasePresenter<TagContract.View> implements
    TagContract.Presenter {

    private a_2<String> mTextChangeSubject;
    private String mQueryString;
    private String mUserLanguage;
    private boolean isAdultEnabled = false;
    private int offset = 0;

    @Inject
    public TagSearchPresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        super(shareChatRepository, schedulerProvider);
        // Starts loading the user as soon as the presenter exists, using mShareChatRepository and
        // mSchedulerProvider from BasePresenter, which super(...) has already set up.
        setUpUserLanguage();
    }

    private void setUpUserLanguage() {
        TagSearchPresenter presenter = this;
        b_2 disposable = mShareChatRepository.getLoggedInUserObservable()
            .b(mSchedulerProvider.io())
            .a(mSchedulerProvider.ui())
            .a(loggedInUser -> {
                // Until this runs, searches use the defaults: a null mUserLanguage and
                // isAdultEnabled false.
                presenter.mUserLanguage = loggedInUser.getUserLanguage();
                presenter.isAdultEnabled = loggedInUser.getAdultFeedVisible();
            }, throwable -> {
                throwable.printStackTrace();
                presenter.handleError(throwable);
            });
        mCompositeDisposable.a(disposable);
    }

    // Debounces typed text and searches again only when the trimmed query changes.
    private void setUpTextChangeObservable() {
        mTextChangeSubject = a_2.j();
        TagSearchPresenter presenter = this;
        b_2 disposable = mTextChangeSubject.a(300L, TimeUnit.MILLISECONDS)
            .d(String::trim)
            .c()
            .e(query -> {
                // A query that is blank after trimming is answered locally with no tags, offset 0
                // and an empty search string, without a request.
                if (TextUtils.isEmpty(query)) {
                    return q.a(new TagSearchResponsePayload(0, 0, "", new ArrayList<>()));
                }
                // Language and adult flag are read when each query runs, so a user update that
                // lands later only affects later queries.
                return presenter.mShareChatRepository.getTagSearchObservable(query,
                    presenter.mUserLanguage, presenter.isAdultEnabled,
                    false);
            })
            .b(mSchedulerProvider.io())
            .a(mSchedulerProvider.ui())
            .a(searchPayload -> {
                // Keeps the answered query and next offset for loadMoreTags.
                presenter.mQueryString = searchPayload.getSearchString();
                presenter.offset = searchPayload.getNextOffset();
                mView.populateTags(searchPayload.getSearchString(), searchPayload.getData());
            }, t -> {
                t.printStackTrace();
                presenter.handleError(t);
            });
        mCompositeDisposable.a(disposable);
    }

    @Override
    public void onQueryTextChange(String searchQuery) {
        // The first call creates the single text stream, and later calls only push into it.
        if (mTextChangeSubject == null) {
            setUpTextChangeObservable();
        }
        mTextChangeSubject.a_(searchQuery);
    }

    /**
     * Continues the last answered query from offset; only offset is updated here, not
     * mQueryString.
     */
    @Override
    public void loadMoreTags() {
        TagSearchPresenter presenter = this;
        b_2 disposable = mShareChatRepository.
            getTagSearchObservable(
                mQueryString,
                mUserLanguage,
                isAdultEnabled,
                offset,
                false
            )
            .b(mSchedulerProvider.io())
            .a(mSchedulerProvider.ui())
            .a(searchPayload -> {
                presenter.offset = searchPayload.getNextOffset();
                mView.populateMoreTags(searchPayload.getData());
            }, t -> {
                t.printStackTrace();
                presenter.handleError(t);
            });
        mCompositeDisposable.a(disposable);
    }

}
