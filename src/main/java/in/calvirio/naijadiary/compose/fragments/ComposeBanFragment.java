package in.calvirio.naijadiary.compose.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dagger.android.support.AndroidSupportInjection;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.adapters.ComposeListener;
import in.calvirio.naijadiary.compose.contract.ComposeBanContract;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Shows a posting-ban screen with a live countdown to the end of the ban. It is injected on
 * attach, requires the host activity to implement ComposeListener, and reads FreshPost from the
 * host, which must be a ComposeActivity. onViewCreated registers with the presenter and asks it
 * for the ban end time, which arrives through setBanTime; the check right after reads banTime as
 * soon as getBanTime returns, so only a value already delivered by then is used. Ends more than
 * about five years away show a permanent-ban message. Otherwise a CountDownTimer rewrites the text
 * every second and, at expiry, checks for unbanning and offers a retry button if it fails.
 */
public class ComposeBanFragment extends BaseUIFragment implements View.OnClickListener,
    ComposeBanContract.View{
  @Inject protected ComposeBanContract.Presenter mPresenter;
  private TextView tvMessage;
  /**
   * Ban end as epoch milliseconds; stays 0 until the presenter calls setBanTime.
   */
  private long banTime = 0l;
  private CountDownTimer mCountDownTimer;
  private LinearLayout mStatusContainer;
  private Button btError;
  private ProgressBar mProgressBar;
  private String mUgcBannedString;
  private ComposeListener mComposeListener;
  private FreshPost mFreshPost;

  public static ComposeBanFragment newInstance(Bundle args) {
    ComposeBanFragment fragment = new ComposeBanFragment();
    if(args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    try {
      mComposeListener = ((ComposeListener) getActivity());
    } catch (ClassCastException e) {
      throw new ClassCastException(
          getActivity().toString() + " must implement ComposeListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Read before the view is built because onResume writes the fragment state into this shared
    // post.
    mFreshPost = ((ComposeActivity) getActivity()).mFreshPost;
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    // Inflated into the base class's content wrapper; rootView, not this view, is what gets
    // returned.
    View view = inflater.inflate(R.layout.fragment_compose_ban, mContentViewWrapper,false);
    tvMessage = (TextView) view.findViewById(R.id.tv_message);
    mStatusContainer = (LinearLayout) view.findViewById(R.id.ll_status_container);
    btError = (Button) view.findViewById(R.id.bt_error);
    mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    // Template whose %t placeholder is replaced with the remaining time on each update.
    mUgcBannedString = getString(R.string.ugc_banned_with_time);
    setContentView(view);
    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The status area stays hidden until the countdown ends.
    mStatusContainer.setVisibility(View.GONE);
    mPresenter.takeView(this);
    mPresenter.getBanTime();
    // Five years is counted as 5 × 365 days from now, so leap days are ignored.
    long maxAllowedBanTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(5*365);
    if(banTime > maxAllowedBanTime){
      tvMessage.setText(getString(R.string.ugc_permanent_ban));
    }else {
      startTimer();
    }
  }

  @Override public void setBanTime(long banTime) {
    this.banTime = banTime;
  }


  /**
   * To start timer for ban
   */
  private void startTimer() {
    long currentTime = System.currentTimeMillis();
    // Remaining time; if the end has already passed this is negative, so the first update below
    // already switches to the status view.
    long initialBanTime = banTime - currentTime;
    clearTimer();
    // Called before the timer starts so the message shows at once rather than after the first
    // one-second tick.
    updateBanTime(initialBanTime);
      mCountDownTimer = new CountDownTimer(initialBanTime, 1000) {
      public void onTick(long millisUntilFinished) {
        updateBanTime(millisUntilFinished);
      }
      public void onFinish() {
        // Any negative value selects the expired branch, so -1 moves the screen to the status
        // view.
        updateBanTime(-1);
        clearTimer();
      }
    };
    mCountDownTimer.start();
  }

  private void updateBanTime(long millis){
    // Timer callbacks can still arrive after the fragment is detached, and touching views or
    // getActivity then would fail.
    if(isAdded()) {
      if(millis < 0){
        tvMessage.setVisibility(View.GONE);
        mStatusContainer.setVisibility(View.VISIBLE);
        checkBanStatus();
      }else {
        String readableTime = ComposeUtils.parseMillisecondToReadable(getActivity(), millis);
        String msg = mUgcBannedString;
        // If the template has no %t it is shown unchanged.
        if (msg.contains("%t")) msg = msg.replace("%t", readableTime);
        tvMessage.setText(msg);
      }
    }
  }

  /**
   * To check unbanning user
   */
  private void checkBanStatus(){
    // When unbanning is not possible the retry button appears, wired to call this method again,
    // and the spinner hides; otherwise only the spinner is shown.
    boolean shouldUnban = ComposeUtils.checkForUnBanning(getActivity());
    if(!shouldUnban) {
      btError.setVisibility(View.VISIBLE);
      btError.setOnClickListener(this);
      mProgressBar.setVisibility(View.GONE);
    }else {
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }


  /**
   * To clear timer session
   */
  private void clearTimer(){
    // Nulling the field lets startTimer and onDestroyView call this freely even when no timer is
    // running.
    if(mCountDownTimer != null){
      mCountDownTimer.cancel();
      mCountDownTimer = null;
    }
  }


  @Override public void onDestroyView() {
    // Cancelled before the view goes away so no more ticks try to update destroyed views.
    clearTimer();
    super.onDestroyView();
  }

  @Override public void onResume() {
    super.onResume();
    mComposeListener.setToolBarDetails("", false);
    // Records in the shared post that the compose flow is on the banned screen.
    mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_BANNED);
  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.bt_error :
        checkBanStatus();
        break;
      default:
        break;
    }
  }
}
