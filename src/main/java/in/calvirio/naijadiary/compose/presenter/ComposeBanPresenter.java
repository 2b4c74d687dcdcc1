package in.calvirio.naijadiary.compose.presenter;

import in.calvirio.naijadiary.common.base.BasePresenter2;
import in.calvirio.naijadiary.compose.contract.ComposeBanContract;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Inject;

/**
 * Gives the ban screen the time the posting ban ends, from the login config (ugcBannedTime).
 */
public class ComposeBanPresenter extends BasePresenter2<ComposeBanContract.View>
        implements ComposeBanContract.Presenter {

    private final SchedulerProvider mSchedulerProvider;
    private final BaseRepository mBaseRepository;

    @Inject
    public ComposeBanPresenter(SchedulerProvider schedulerProvider, BaseRepository baseRepository) {
        this.mSchedulerProvider = schedulerProvider;
        this.mBaseRepository = baseRepository;
    }

    @Override
    public void getBanTime() {
        // Subscribed on the calling thread, so the countdown can start from the value as soon as
        // this call returns.
        mCompositeDisposable.add(mBaseRepository.getLoginConfig(false)
                .map(LoginConfig::getUgcBannedTime)
                .subscribe(banTime -> {
                    if (mView != null) {
                        mView.setBanTime(banTime);
                    }
                }, e -> {
                    e.printStackTrace();
                    handleError(e);
                }));
    }
}
