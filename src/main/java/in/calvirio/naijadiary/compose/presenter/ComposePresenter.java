package in.calvirio.naijadiary.compose.presenter;

import in.calvirio.naijadiary.common.base.BasePresenter2;
import in.calvirio.naijadiary.compose.contract.ComposeContract;
import in.calvirio.naijadiary.data.BaseRepository;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.di.util.SchedulerProvider;

import javax.inject.Inject;

/**
 * Tells the compose screen until when the user is banned from posting. The ban end comes from the
 * login config (ugcBannedTime, -1 when there is no ban).
 */
public class ComposePresenter extends BasePresenter2<ComposeContract.View>
        implements ComposeContract.Presenter {

    private final SchedulerProvider mSchedulerProvider;
    private final BaseRepository mBaseRepository;

    @Inject
    public ComposePresenter(SchedulerProvider schedulerProvider, BaseRepository baseRepository) {
        this.mSchedulerProvider = schedulerProvider;
        this.mBaseRepository = baseRepository;
    }

    @Override
    public void getBanTime() {
        // Subscribed on the calling thread: the screen picks its first step right after this call,
        // and the config stored at start-up is a plain preference read.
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
