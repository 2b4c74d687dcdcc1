/*
 * Fills a RecyclerView with one language card per LanguageDataWrapper, in list order. Each bound
 * card carries its item as a view tag, and the adapter itself is the shared click listener. A tap
 * reads the tag back, passes the item and the variant to LanguageUtils.proceedLoginWithLanguage,
 * then starts the hosting activity's animation.
 */
package in.calvirio.naijadiary.login.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.login.activities.LanguageSelectActivity;
import in.calvirio.naijadiary.login.contract.OnLangClicked;
import in.calvirio.naijadiary.login.utils.LanguageDataWrapper;
import in.calvirio.naijadiary.login.utils.LanguageUtils;
import in.calvirio.naijadiary.login.viewholders.LangItemHolder;

import java.util.List;

/**
 * <p>
 * Adapter class for language selection
 * recycler view
 * </p>
 */

public class LangSelectAdapter extends RecyclerView.Adapter<LangItemHolder> implements View.OnClickListener {
    private List<LanguageDataWrapper> mLangList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged to proceedLoginWithLanguage on every tap.
     */
    private int variant;
    private OnLangClicked langClickListener;

    public LangSelectAdapter(Context context, List<LanguageDataWrapper> langList, int variant, OnLangClicked langClickListener) {
        this.mLangList = langList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.variant = variant;
        this.langClickListener = langClickListener;
    }


    @Override
    public LangItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View ritem = mInflater.inflate(R.layout.item_lang_select, parent, false);
        LangItemHolder holder = new LangItemHolder(ritem);
        // The listener is set once when a holder is created, not on each bind, so a recycled card
        // keeps it and only its tag changes.
        holder.cvLangCard.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LangItemHolder holder, int position) {
        LanguageDataWrapper langItem = mLangList.get(position);
        holder.ivLangImage.setImageResource(langItem.getImageRes());
        holder.cvLangCard.setCardBackgroundColor(ContextCompat.getColor(mContext, langItem.getColor()));
        holder.tvLangName.setText(langItem.getLangString());
        // Tagging under R.id.language lets onClick recover the exact item for whichever row the
        // recycled card now shows.
        holder.cvLangCard.setTag(R.id.language, langItem);
    }

    @Override
    public int getItemCount() {
        return mLangList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_lang_container:
                LanguageDataWrapper langItem = (LanguageDataWrapper) v.getTag(R.id.language);
                LanguageUtils.proceedLoginWithLanguage(v.getContext(), langItem, variant);
                ((LanguageSelectActivity) mContext).startAnimation();
                break;
        }
    }
}
