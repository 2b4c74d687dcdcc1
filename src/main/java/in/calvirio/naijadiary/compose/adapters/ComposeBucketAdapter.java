package in.calvirio.naijadiary.compose.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.BaseListAdapter;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandableAdapter;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds bucket entities into a recycler list built on BaseListAdapter, showing each bucket's name,
 * a thumbnail decoded from Base64 and a dark card colour picked by position. onCreateView
 * registers the adapter itself as the click listener on every card. onBindView stores the row
 * position as a view tag, and onClick reads that tag back to report the bucket and its colour
 * index to the BucketListener. When selectable, the adapter also tracks one selected position and
 * the overlay view that marks it, so a click hides the old overlay and shows the new one.
 */
public class ComposeBucketAdapter extends BaseListAdapter implements View.OnClickListener {

  private Context mContext;
  private LayoutInflater mInflater;
  /**
   * Starts empty and only grows, because setContent appends rather than replaces.
   */
  private List<BucketEntity> mBucketList = new ArrayList<>();
  private BucketListener mBucketListener;
  private boolean isSelectable = false;
  /**
   * -1 means no row has been selected yet, so no bound row matches it.
   */
  private int mCurrentSelection = -1;
  /**
   * Overlay currently shown for the selected row, hidden again on the next click; it is re-pointed
   * whenever the selected row is rebound into a recycled view.
   */
  private View mViewSelection = null;

  public ComposeBucketAdapter(Context context, BucketListener bucketListener, boolean isSelectable) {
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
    mBucketListener = bucketListener;
    this.isSelectable = isSelectable;
  }

  public ComposeBucketAdapter(Context context, BucketListener bucketListener) {
    this(context, bucketListener, false);
  }

  /**
   * Calling this twice with the same list duplicates every entry, since nothing is cleared first.
   */
  public void setContent(List<BucketEntity> listBucket) {
    mBucketList.addAll(listBucket);
    notifyDataSetChanged();
  }

  public BucketEntity getBucket(int pos) {
    // Out-of-range positions, including negative ones, give null instead of throwing.
    if (pos < 0 || pos >= mBucketList.size()) return null;
    return mBucketList.get(pos);
  }

  /**
   * Linear scan by id that returns the first match, or -1 when no bucket has that id.
   */
  public int getBucketEntityPosition(long id) {
    for (int i = 0; i < mBucketList.size(); i++) {
      if (mBucketList.get(i).getId() == id) return i;
    }
    return -1;
  }

  @Override protected int getItemsCount() {
    return mBucketList.size();
  }

  @Override protected RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
    View itemView = mInflater.inflate(R.layout.item_compose_bucket, parent, false);
    BucketViewHolder holder = new BucketViewHolder(itemView);
    holder.cvBucket.setOnClickListener(this);
    return holder;
  }

  @Override protected void onBindView(RecyclerView.ViewHolder holder, int position) {
    BucketViewHolder vh = (BucketViewHolder) holder;
    BucketEntity bucketEntity = mBucketList.get(position);
    vh.tvBucketName.setText(bucketEntity.getBucketName());
    vh.ivBucketThumb.setImageBitmap(GlobalUtils.getBitmapFromBase64(bucketEntity.getThumbByte(),mContext));
     // The colour cycles with position modulo the length of mBucketColors but indexes
     // mBucketColorsDark, so that second array needs at least as many entries; with four colours,
     // position 6 would use index 2.
     int bucketColor = position % BucketExpandableAdapter.mBucketColors.length;
    vh.cvBucket.setCardBackgroundColor(Color.parseColor(BucketExpandableAdapter.mBucketColorsDark[bucketColor]));
    // Set on every bind because holders are recycled, so onClick always reads the row the card
    // currently shows.
    vh.cvBucket.setTag(R.id.position, position);
    if(isSelectable) {
      View selection = vh.cvBucket.findViewById(R.id.rl_selection);
      // Rebinding the selected row repaints its overlay and moves mViewSelection to the view that
      // now holds it; other rows hide any overlay left over from recycling.
      if(position == mCurrentSelection) {
        selection.setVisibility(View.VISIBLE);
        mViewSelection = selection;
      } else {
        selection.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onClick(View v) {
    int position = (int) v.getTag(R.id.position);
    // The colour index repeats the modulo from onBindView, so the listener gets the same index
    // that coloured the clicked card.
    mBucketListener.setBucket(mBucketList.get(position),
        (position % BucketExpandableAdapter.mBucketColors.length));
    if(isSelectable) {
      if(mViewSelection != null) {
        mViewSelection.setVisibility(View.GONE);
      }
      // v is the clicked card, so the overlay searched for here is the one inside that card.
      mViewSelection = v.findViewById(R.id.rl_selection);
      mViewSelection.setVisibility(View.VISIBLE);
      mCurrentSelection = position;

    }
  }

  private static class BucketViewHolder extends RecyclerView.ViewHolder {
    TextView tvBucketName;
    ImageView ivBucketThumb;
    CardView cvBucket;

    BucketViewHolder(View itemView) {
      super(itemView);
      cvBucket = (CardView) itemView.findViewById(R.id.cv_bucket);
      ivBucketThumb = (ImageView) itemView.findViewById(R.id.iv_bucket_pic);
      tvBucketName = (TextView) itemView.findViewById(R.id.tv_bucket_name);
    }
  }
}
