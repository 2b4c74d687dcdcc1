/*
 * Builds an image card for one user's profile and hands it to the system share sheet.
 * setCardAndShare inflates the card layout, fills its text from the User, then fetches the profile
 * picture asynchronously through Fresco. On success the picture is clipped to a circle and put on
 * the card; on failure the card goes out without it, and in both cases shareCard runs. shareCard
 * renders the detached view to a bitmap, saves it through DiskUtils and starts an ACTION_SEND
 * chooser with the image and a profile link. The shareLayout field carries the inflated view from
 * setCardAndShare to createBitmapFromLayout, so shareCard only works after setCardAndShare has
 * run.
 */
package in.calvirio.naijadiary.common.api.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.ShareCallback;
import in.calvirio.naijadiary.common.dao.user.User;
import in.calvirio.naijadiary.common.utils.DiskUtils;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.File;

public class ShareBitmapUtil {
    private User user;
    private ShareCallback shareCallback;
    private View shareLayout;
    private Context context;

    public ShareBitmapUtil(Context context, ShareCallback shareCallback, User user) {
        this.context = context;
        this.shareCallback = shareCallback;
        this.user = user;
    }

    /**
     * Draws bitmap into a square that is size dp on a side, with a corner radius of half the side,
     * so the result is a circle. For example, size 80 gives an 80dp side and a 40dp radius, and
     * both are converted to pixels for the current density. Pixels outside the circle stay
     * transparent.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, Context context, int size) {
        int cornerSize = (int) GlobalUtils.convertDpToPixel(size / 2, context);
        int sizei = (int) GlobalUtils.convertDpToPixel(size, context);
        Bitmap output = Bitmap.createBitmap(sizei, sizei,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, sizei, sizei);

        final RectF rectF = new RectF(rect);
        final float roundPx = cornerSize;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source bitmap only where the white rounded mask was already drawn, so
        // the mask has to be drawn before this step.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect means the whole bitmap, which is stretched to fill the full output
        // square whatever its aspect ratio.
        canvas.drawBitmap(bitmap, null, rect, paint);

        return output;
    }

    void setCardAndShare() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view is never attached to a window and has to be
        // measured and laid out by hand before it can be drawn.
        shareLayout = inflater.inflate(R.layout.item_profile_share, null);

        TextView title = (TextView) shareLayout.findViewById(R.id.tv_user_name);
        TextView handle = (TextView) shareLayout.findViewById(R.id.tv_user_handle);
        TextView status = (TextView) shareLayout.findViewById(R.id.tv_user_status);
        TextView postCount = (TextView) shareLayout.findViewById(R.id.tv_post_count);
        TextView followerCount = (TextView) shareLayout.findViewById(R.id.tv_follower_count);
        ImageView userPic = (ImageView) shareLayout.findViewById(R.id.iv_profile_pic);

        title.setText(user.getUserName());
        handle.setText("@" + user.getHandleName());
        status.setText(user.getStatus());
        postCount.setText(String.valueOf(user.getPostCount()));
        followerCount.setText(String.valueOf(user.getFollowerCount()));

        // An empty or null profile URL becomes Uri.EMPTY and is not parsed.
        Uri imageUri = TextUtils.isEmpty(user.getProfileUrl()) ? Uri.EMPTY : Uri.parse(user.getProfileUrl());

        // Fetch the decoded profile picture, then share the card whether or not it loaded
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                .fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(imageUri).build(), context)
                .subscribe(new BaseBitmapDataSubscriber() {

                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // Clips the picture to an 80dp circle before placing it on the card.
                        Bitmap output = getRoundedCornerBitmap(bitmap, context, 80);
                        userPic.setImageBitmap(output);
                        // The UI-thread executor passed to subscribe makes this run on the main
                        // thread, which is why it can touch views here.
                        shareCard();
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                        // A failed fetch still shares the card, only without the profile picture
                        // set.
                        shareCard();
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Measures the card at exactly the screen width and at most the screen height, so it is full
     * width and only as tall as its content needs. For example, on a 1080x1920 screen a card that
     * wants 700px comes out 1080x700.
     */
    private Bitmap createBitmapFromLayout() {
        View view = shareLayout;

        DisplayMetrics displaymetrics = view.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        int measureWidth = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);

        view.measure(measureWidth, measuredHeight);

        // Calling layout gives getWidth and getHeight their measured values; without it both stay
        // zero and createBitmap would throw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private String getLink() {
        // Uses the user's stored branch link and falls back to a URL built from the handle name
        // when that link is empty or null.
        return TextUtils.isEmpty(user.getBranchIOLink()) ? "https://share.example/profile/" + user.getHandleName() : user.getBranchIOLink();
    }

    private void shareCard() {
        Bitmap bitmap = createBitmapFromLayout();
        // A null path means the card could not be saved, so the oops error is reported and nothing
        // is shared.
        String localPath = DiskUtils.getPathForProfileCard(context, user, bitmap);
        if (localPath != null) {
            String link = getLink();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.putExtra(Intent.EXTRA_STREAM, GlobalUtils.getUriFromFile(context, new File(localPath)));
            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, "Choose to Share"));
            // Success is reported as soon as the chooser is started, not when a target is picked.
            // The callback may be null, as it is for a self share.
            if (shareCallback != null) {
                shareCallback.onShareSuccess();
            }
        } else if (shareCallback != null) {
            shareCallback.onShareError(context.getString(R.string.oopserror));
        }
    }

}
