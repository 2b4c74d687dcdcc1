package in.calvirio.naijadiary.common.base;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter base without dependencies; subclasses bring their own repositories and schedulers.
 * The view is held between takeView and dropView; subscriptions go into mCompositeDisposable,
 * which dropView clears (not disposes), so the presenter can take a view again later.
 */
public class BasePresenter2<V extends BaseView> implements MvpPresenter<V> {

    private static final String TAG = "BasePresenter2";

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
    public BasePresenter2() {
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
