/*
 * Holds the card, name label and image of one language item in a RecyclerView list, looking each
 * view up once in the constructor so binding code can set them directly through the public fields.
 */
package in.calvirio.naijadiary.login.viewholders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.calvirio.naijadiary.R;

public class LangItemHolder extends RecyclerView.ViewHolder {
    public TextView tvLangName;
    public CardView cvLangCard;
    public ImageView ivLangImage;

    public LangItemHolder(View view) {
        super(view);
        cvLangCard = (CardView) view.findViewById(R.id.cv_lang_container);
        tvLangName = (TextView) view.findViewById(R.id.tv_lang_name);
        ivLangImage = (ImageView) view.findViewById(R.id.iv_lang_image);
    }
}
