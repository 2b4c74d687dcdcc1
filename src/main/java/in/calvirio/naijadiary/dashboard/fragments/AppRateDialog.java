/*
 * Shows a rating dialog that saves the time it was first shown and then sorts the user's rating
 * into one of three outcomes. Ratings above 3 turn off future rating prompts and open the app's
 * store page, ratings above 0 up to 3 are sent to the backend with the optional written opinion,
 * and no rating only shows a prompt toast. The opinion field is revealed when the user picks a
 * rating below 4, so only the backend path collects text.
 */
package in.calvirio.naijadiary.dashboard.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;

public class AppRateDialog extends Dialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private RatingBar mRatingBar;
    private EditText etOpinion;
    private Context mContext;

    public AppRateDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.item_app_rate_dialog);

        // Stretches the dialog to full width; this runs after setContentView, once the window has
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button buttonRate =  (Button) findViewById(R.id.bt_rate_us);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        etOpinion = (EditText) findViewById(R.id.et_opinion);

        mRatingBar.setOnRatingBarChangeListener(this);
        buttonRate.setOnClickListener(this);

        // Saves the moment the dialog was created under "rating_show_time" so other code can space
        // out later prompts.
        GlobalUtils.getInstance().getSharedPref(getContext())
                .edit().putLong("rating_show_time", System.currentTimeMillis())
                .apply();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.bt_rate_us){
            // A rating of 3.5 takes this branch; the dialog stays open while the store page is
            // launched.
            if(mRatingBar.getRating() > 3){
                setShowNoDialog();
                goToPlayStore();
            }else if(mRatingBar.getRating() > 0) {
                sendToBackEnd();
                dismiss();
            }else {
                CustomToast.makeText(mContext,mContext.getString(R.string.select_rating),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends rating information to the backend to be saved
     */
    private void sendToBackEnd() {
        // The rating is truncated when cast to int below, so 2.5 is sent as 2.
        float mRating = mRatingBar.getRating();
        RequestCreator creator = RequestCreator.getInstance();
        RequestMessage ratingRequest = creator.getRatingRequest(mContext, (int) mRating, etOpinion.getText().toString());
        // Marked as persisted so the request can be kept and sent later instead of being lost.
        ratingRequest.setPersist(true);
        ratingRequest.send(mContext);
        // Always true on the only call path, so the thanks toast is shown after every backend
        // send.
        if(mRating < 4)
            CustomToast.makeText(mContext,mContext.getString(R.string.thanks_feedback),Toast.LENGTH_SHORT).show();
    }

    /**
     *Sets the flag to show the rating dialog to false
     */
    private void setShowNoDialog() {
        // Saved under "show_rating_dialog" so other code can stop showing this dialog after a high
        // rating.
        GlobalUtils.getInstance().getSharedPref(getContext()).edit().putBoolean("show_rating_dialog", false).apply();
    }


    /**
     *Go to the app's link on the play store
     */
    private void goToPlayStore() {
        // The store URL is built from this app's package name, so it points at whatever build is
        // installed.
        String appId = mContext.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        mContext.startActivity(rateIntent);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The field is only ever shown here, never hidden again, so it stays visible if the user
        // later raises the rating.
        if (fromUser && rating < 4){
            etOpinion.setVisibility(View.VISIBLE);
        }
        mRatingBar.setRating(rating);
    }
}
