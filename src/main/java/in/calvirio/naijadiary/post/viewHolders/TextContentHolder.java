/*
 * Shows a text-only post as colored text on a textured background, with the caption hidden. Color
 * and texture come from the post when set; otherwise they are picked from fixed lists by post id,
 * so a given post always gets the same look.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.views.person_mention.CustomMentionTextView;

public class TextContentHolder extends BasePostContentHolder {

    private static String[] mPostColors = new String[]{"#41b3ff", "#e23e57", "#252a34", "#13829b", "#87bd03", "#f7bb3e", "#00cbb7"};

    private static int[] mTextureRepeat = new int[]{R.drawable.bg_box, R.drawable.bg_dust, R.drawable.bg_brush2,
            R.drawable.bg_cross, R.drawable.bg_brush, R.drawable.bg_balloons, R.drawable.bg_hearts,
            R.drawable.bg_jokes, R.drawable.bg_masti, R.drawable.bg_phool, R.drawable.bg_pyaar};

    private CustomMentionTextView tvText;
    private FrameLayout flTextContainer;

    public TextContentHolder(View itemView, PostActionHandler postActionHandler) {
        super(postActionHandler);
        tvCaption = itemView.findViewById(R.id.tv_title);
        tvText = itemView.findViewById(R.id.tv_text);
        flTextContainer = itemView.findViewById(R.id.fl_text_container);
        flTagChips = itemView.findViewById(R.id.fl_tag_chips);
    }

    @Override
    public void setView(Context context, Post post) {
        this.mContext = context;
        this.mPost = post;

        setPostContentView();
    }

    private void setPostContentView() {
        setCaption();
        // setCaption runs first, then the caption is hidden; the post's text is shown in tvText
        // instead.
        tvCaption.setVisibility(View.GONE);

        tvText.setText(mPost, false);
        String textPostColor = mPost.getTextPostColor();
        // Without a stored color, post id modulo 7 picks one: id 10 gives index 3. Math.abs keeps
        // negative ids in range.
        textPostColor = TextUtils.isEmpty(textPostColor) ? mPostColors[(int) Math.abs(mPost.getPostId() % mPostColors.length)] : textPostColor;
        flTextContainer.setBackgroundColor(Color.parseColor(textPostColor));
        int textureRes = -1;
        String textPostTexture = mPost.getTextPostTexture();
        // A stored texture is read as an index into mTextureRepeat; otherwise post id modulo 11
        // picks one, so id 10 gives index 10, the last entry.
        textureRes = !TextUtils.isEmpty(textPostTexture) ? Integer.valueOf(textPostTexture) : Math.abs((int) (mPost.getPostId() % mTextureRepeat.length));
        if (textureRes != -1) {
            tvText.setBackgroundResource(mTextureRepeat[textureRes]);
        }
    }
}
