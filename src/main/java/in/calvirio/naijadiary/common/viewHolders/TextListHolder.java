/*
 * Binds a text-only post: the caption is hidden and the body goes into the mention-aware text
 * view. A "see full post" link appears when the body passes the default line count. The container
 * is colored from the post's own color or one picked by post id, and the text gets a tiled texture
 * from the post's texture index or its id. Viewed, impression and media-visible events are
 * reported straight after binding, since no media is loaded.
 */
package in.calvirio.naijadiary.common.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;

import java.util.Random;

public class TextListHolder extends BasePostListHolder implements View.OnClickListener {

  /**
   * Used only when the post has no color, indexed by postId mod 7. A postId of 15 gives 15 % 7 =
   * 1, which is "#e23e57".
   */
  public static String[] mPostColors = {"#41b3ff", "#e23e57", "#252a34", "#13829b", "#87bd03",
      "#f7bb3e", "#00cbb7"};
  /**
   * Texture drawables, indexed by the post's texture number or, when it has none, by postId mod
   * 11.
   */
  private static int[] mTextureRepeat = {
      R.drawable.bg_box,
      R.drawable.bg_dust,
      R.drawable.bg_brush2,
      R.drawable.bg_cross,
      R.drawable.bg_brush,
      R.drawable.bg_balloons,
      R.drawable.bg_hearts,
      R.drawable.bg_jokes,
      R.drawable.bg_masti,
      R.drawable.bg_phool,
      R.drawable.bg_pyaar
  };

  private CustomMentionTextView tvText;
  private TextView tvFullPostText;
  private FrameLayout flTextContainer;
  private int mDefaultLineCount;

  public TextListHolder(View v, PostActionHandler postActionHandler,
      UserActionHandler userActionHandler,
      PostActionListener postActionListener) {
    super(v, postActionHandler, userActionHandler, postActionListener);

    tvText = v.findViewById(R.id.tv_text_post_body);
    flTextContainer = v.findViewById(R.id.fl_text_container);
    tvFullPostText = v.findViewById(R.id.tv_see_full_post);
  }

  @Override
  public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending,
      boolean hideReport) {
    super.setView(context, adapter, post, isTrending, hideReport);

    // The line limit is read from resources on each bind and passed to isLineLimitExceeded.
    mDefaultLineCount = context.getResources().getInteger(R.integer.default_line_count);
    setPostContentView();

    getPostActionHandler().postViewedIfNot(post);
    getPostActionHandler().postImpressionIfNot(post);
    getPostActionHandler().postMediaVisibleIfNot(post);

  }


  private void setPostContentView() {

    setCaption();
    tvCaption.setVisibility(View.GONE);
    tvText.setText(mPost, false);
    tvText.setOnClickListener(this);

    if (GlobalUtils.isLineLimitExceeded(mPost.getTextPostBody(), mDefaultLineCount)) {
      tvFullPostText.setVisibility(View.VISIBLE);
      tvFullPostText.setOnClickListener(this);
    } else {
      tvFullPostText.setVisibility(View.GONE);
    }

    String color = mPost.getTextPostColor();
    if (TextUtils.isEmpty(color)) {
      // Math.abs keeps negative ids in range. A postId of -15 gives -15 % 7 = -1, which becomes
      // index 1.
      int index = (int) (mPost.getPostId() % mPostColors.length);
      index = Math.abs(index);
      if (index < 0 || index >= mPostColors.length) {
        index = new Random().nextInt(mPostColors.length);
      }
      color = mPostColors[index];
    }
    // Color.parseColor throws IllegalArgumentException if the post's stored color string cannot be
    // parsed.
    flTextContainer.setBackgroundColor(Color.parseColor(color));

    int index;
    String textPostTexture = mPost.getTextPostTexture();
    if (!TextUtils.isEmpty(textPostTexture)) {
      try {
        // A non-numeric texture becomes -1 and no texture is set. An out-of-range number also
        // clears the background.
        index = Integer.valueOf(textPostTexture);
      } catch (NumberFormatException e) {
        index = -1;
      }
    } else {
      // When there is no texture string, the index comes from the id. A postId of 15 gives 15 % 11
      // = 4, which is bg_brush.
      index = (int) (mPost.getPostId() % mTextureRepeat.length);
      index = Math.abs(index);
    }
    if (index >= 0 && index < mTextureRepeat.length) {
      tvText.setBackgroundResource(mTextureRepeat[index]);
    } else {
      tvText.setBackgroundResource(0);
    }
  }

  @Override
  public void onClick(View v) {
    // Tapping the body or the "see full post" link opens the post screen after super.onClick has
    // handled the shared actions.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.tv_text_post_body:
      case R.id.tv_see_full_post:
        startPostActivity(false);
        break;
    }
  }
}
