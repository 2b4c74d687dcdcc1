package in.calvirio.naijadiary.common.base;

import android.util.Log;

import in.calvirio.naijadiary.data.ShareChatRepository;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter base that carries the shared repository and schedulers. The view is held between
 * takeView and dropView; subscriptions go into mCompositeDisposable, which dropView clears (not
 * disposes), so the presenter can take a view again later.
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private static final String TAG = "BasePresenter";

    protected final ShareChatRepository mShareChatRepository;
    protected final SchedulerProvider mSchedulerProvider;
    /**
     * Created with the presenter, so subscriptions started in a constructor have a home before any
     * view is attached.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Null before takeView and after dropView.
     */
    protected V mView;

    @Inject
    public BasePresenter(ShareChatRepository shareChatRepository, SchedulerProvider schedulerProvider) {
        this.mShareChatRepository = shareChatRepository;
        this.mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void takeView(V view) {
        mView = view;
    }

    /**
     * Stops every running subscription first, so no result reaches the view after it is gone.
     */
    @Override
    public void dropView() {
        mCompositeDisposable.clear();
        mView = null;
    }

    /**
     * Common end point for failed subscriptions: the error is logged with the presenter's name.
     */
    protected void handleError(Throwable throwable) {
        Log.e(TAG, getClass().getSimpleName() + ": " + (throwable == null ? "unknown error" : throwable.getMessage()), throwable);
    }
}
