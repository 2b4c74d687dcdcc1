package in.calvirio.naijadiary.compose.presenter;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.data.BucketAndTagRepository;
import in.calvirio.naijadiary.common.base.BasePresenter2;
import in.calvirio.naijadiary.compose.contract.ComposeTagContract;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Inject;

/**
 * Loads the buckets a post can be tagged into (active, in the user's language, not blocked for
 * posting) and whether the user may create a new tag.
 */
public class ComposeTagPresenter extends BasePresenter2<ComposeTagContract.View>
        implements ComposeTagContract.Presenter {

    private final BucketAndTagRepository mBucketAndTagRepository;
    private final SchedulerProvider mSchedulerProvider;
    private final BaseRepository mBaseRepository;

    @Inject
    public ComposeTagPresenter(BucketAndTagRepository bucketAndTagRepository,
                               SchedulerProvider schedulerProvider, BaseRepository baseRepository) {
        this.mBucketAndTagRepository = bucketAndTagRepository;
        this.mSchedulerProvider = schedulerProvider;
        this.mBaseRepository = baseRepository;
    }

    @Override
    public void fetchBuckets(boolean refresh) {
        mCompositeDisposable.add(mBucketAndTagRepository.loadBucketsCompose(refresh)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(buckets -> {
                    if (mView == null) {
                        return;
                    }
                    // The view answers an empty list by asking the server. If the server (or the
                    // disk copy, when offline) still has none, it is reported as a failure so the
                    // view offers a retry instead of asking again at once.
                    if (refresh && buckets.isEmpty()) {
                        mView.onRequestFail(mBaseRepository.getMContext().getString(R.string.oopserror));
                    } else {
                        mView.populateBuckets(buckets);
                    }
                }, e -> {
                    e.printStackTrace();
                    handleError(e);
                    if (mView != null) {
                        mView.onRequestFail(e.getMessage());
                    }
                }));
    }

    @Override
    public void getCreateTagAllowed() {
        mCompositeDisposable.add(mBaseRepository.isCreateTagAllowed()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(isAllowed -> {
                    if (mView != null) {
                        mView.setIsCreateTagAllowed(isAllowed);
                    }
                }, e -> {
                    e.printStackTrace();
                    handleError(e);
                }));
    }
}
