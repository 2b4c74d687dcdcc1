/*
 * Backs an animated expandable list in which each group is a coloured bucket header and its single
 * child is a flow of tag cards. Buckets arrive through setContent. The constructor registers the
 * adapter as the list's expand, collapse and group-click listener, so it can keep at most one
 * group open by tracking mSelectedGroupPosition. A one-shot flag set by setExpandedId,
 * setSelectedBucketId or setSelectedTagId makes the next render of the matching bucket header
 * expand it. Tag clicks are routed by the hosting context: from the home screen they open a tag
 * screen, and inside the tag screen they post an EventBus event.
 */
package in.calvirio.naijadiary.bucketsAndTags.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.activities.TagActivity;
import in.calvirio.naijadiary.bucketsAndTags.events.TagLoadEvent;
import in.calvirio.naijadiary.bucketsAndTags.utils.BucketUtils;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.AnimatedExpandableListView;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.dao.JoinBucketsWithTagsDao;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

public class BucketExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter
        implements View.OnClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    /**
     * Header colours per bucket, chosen by group position modulo the array length, so with seven
     * entries group 9 uses index 2, "#e8ba22"; the same index also colours a new-tag badge.
     */
    public static final String[] mBucketColorsDark = {
            "#d24646",
            "#6cb11a",
            "#e8ba22",
            "#ee822a",
            "#515782",
            "#4b84c1",
            "#b042d9",
    };
    /**
     * Same seven RGB values as mBucketColorsDark with an alpha byte of 0x99 in #AARRGGBB form,
     * used as the lighter background of a bucket's tag area at the same index.
     */
    public static final String[] mBucketColors = {
            "#99d24646",
            "#996cb11a",
            "#99e8ba22",
            "#99ee822a",
            "#99515782",
            "#994b84c1",
            "#99b042d9",
    };
    private String mLanguage;
    /**
     * Id of the highlighted tag; when it is null or matches no tag, no card is drawn grey when
     * child rows are rebuilt.
     */
    private Long mSelectedTagId;
    private List<BucketEntity> mBucketList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private AnimatedExpandableListView mExpandableListView;
    private BucketExpandListener mListener;
    /**
     * Position of the one expanded group, or -1 when none is open; kept in step by onGroupExpand
     * and onGroupCollapse.
     */
    private int mSelectedGroupPosition = -1;
    private int mGreyColor, mWhiteColor;
    /**
     * Card currently drawn grey, so the next click can turn it back to white before greying
     * another.
     */
    private CardView mSelectedTagView;

    private long mSelectedBucketId;
    /**
     * One-shot request to expand the bucket whose id is mSelectedBucketId; getGroupView consumes
     * it the first time that bucket's header is drawn.
     */
    private boolean showSpecificBucketOnce = false;

    public BucketExpandableAdapter(Context context, AnimatedExpandableListView expandableListView, BucketExpandListener listener) {
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(mContext);
        mExpandableListView = expandableListView;
        mGreyColor = ContextCompat.getColor(mContext, R.color.bucket_tag);
        mWhiteColor = ContextCompat.getColor(mContext, R.color.white);

        mExpandableListView.setOnGroupExpandListener(this);
        mExpandableListView.setOnGroupCollapseListener(this);
        mExpandableListView.setOnGroupClickListener(this);
        // Runs after the listeners are set, so a stored or intent-supplied bucket is expanded on
        // the first render.
        setExpandedId(context);
    }

    public void setSelectedGroupPosition(int selectedGroupPosition) {
        this.mSelectedGroupPosition = selectedGroupPosition;
    }

    public void setSelectedBucketId(long bucketId) {
        this.mSelectedBucketId = bucketId;
        showSpecificBucketOnce = true;
    }

    /**
     * Starts from the stored expanded bucket id and lets the hosting activity's intent extra
     * override it; -1 means no bucket, in which case the one-shot flag is left as it was.
     */
    public void setExpandedId(Context context) {
        long expandBucketId = BucketUtils.getExpandedBucketId(context);
        //In case Activity is called with an intent which has a selected bucket id
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            expandBucketId = ac.getIntent().getLongExtra("set_expanded_bucketId", expandBucketId);
        }
        if (expandBucketId != -1L) {
            this.mSelectedBucketId = expandBucketId;
            showSpecificBucketOnce = true;
        }
    }

    public void setContent(List<BucketEntity> buckets) {
        // The list is held by reference, so emptyAdapter's clear also empties the caller's list.
        mBucketList = buckets;
        notifyDataSetChanged();
    }

    /**
     * Resets the selection fields to their "none" values and clears the held list; the one-shot
     * expand flag is not reset here.
     */
    public void emptyAdapter() {
        mSelectedTagId = -1L;
        mSelectedBucketId = -1L;
        mSelectedGroupPosition = -1;
        if (mBucketList != null) {
            mBucketList.clear();
            notifyDataSetChanged();
        }
    }

    public void setSelectedTagId(Long selectedTagId) {
        mSelectedTagId = selectedTagId;
        // Finds every join row linking a bucket to this tag, but only the first row's bucket is
        // used; if no row matches, the previous mSelectedBucketId is kept while the expand flag is
        // still set.
        List<JoinBucketsWithTags> parentBuckets =
                DaoHelper.getInstance().getSession(mContext)
                        .getJoinBucketsWithTagsDao()
                        .queryBuilder()
                        .where(JoinBucketsWithTagsDao.Properties.TagId.eq(selectedTagId))
                        .build()
                        .list();
        if (parentBuckets != null && !parentBuckets.isEmpty()) {
            mSelectedBucketId = parentBuckets.get(0).getBucketId();
        }
        showSpecificBucketOnce = true;
    }

    @Override
    public int getGroupCount() {
        return this.mBucketList.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has one child, so the bucket's id serves as that child's id.
        return mBucketList.get(groupPosition).getId();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each bucket has exactly one child row, which lays out all of its tags in a single
        // FlowLayout.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mBucketList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position itself is the id; together with hasStableIds returning false, ids do not
        // follow a bucket if mBucketList is reordered.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header view is inflated on each call and convertView is not reused.
        View v = mInflater.inflate(R.layout.item_bucket_group, parent, false);
        BucketEntity bucket = (BucketEntity) getGroup(groupPosition);
        LinearLayout bucketContainer = (LinearLayout) v.findViewById(R.id.ll_bucket_container);
        TextView bucketTextView = (TextView) v.findViewById(R.id.tv_bucket_name);
        ImageView bucketImageView = (ImageView) v.findViewById(R.id.iv_bucket_pic);
        ImageView bucketIcon = (ImageView) v.findViewById(R.id.iv_indicator);
        ImageView newBucket = (ImageView) v.findViewById(R.id.iv_new_badge);

        bucketTextView.setText(bucket.getBucketName());
        // The favourite bucket gets a fixed star icon; other buckets decode their stored base64
        // thumbnail and fall back to a default bitmap when decoding yields null.
        if (bucket.getId() != TagUtils.FAVOURITE_BUCKET_ID) {
            Bitmap bitmap = GlobalUtils.getBitmapFromBase64(bucket.getThumbByte(), mContext);
            bucketImageView.setImageBitmap(bitmap != null ? bitmap : GlobalUtils.getDefaultBitmap(mContext));
        } else {
            bucketImageView.setImageResource(R.drawable.ic_star_bucket);
        }
        int pos = groupPosition % mBucketColors.length;
        bucketContainer.setBackgroundColor(Color.parseColor(mBucketColorsDark[pos]));

        // The flag is cleared as soon as the bucket is expanded, so the expansion happens once per
        // request; without clearing it, every redraw of this header would expand the bucket again.
        if (showSpecificBucketOnce && bucket.getId().equals(mSelectedBucketId)) {
            mExpandableListView.expandGroup(groupPosition);
            showSpecificBucketOnce = false;
        }

        // A new bucket shows a badge instead of the expand arrow; otherwise the arrow points up
        // when expanded and down when collapsed.
        if (bucket.getIsNewBucket()) {
            bucketIcon.setVisibility(View.GONE);
            newBucket.setVisibility(View.VISIBLE);
        } else {
            bucketIcon.setVisibility(View.VISIBLE);
            newBucket.setVisibility(View.GONE);
            if (isExpanded) {
                bucketIcon.setImageResource(R.drawable.ic_expand_less_white_24dp);
            } else {
                bucketIcon.setImageResource(R.drawable.ic_expand_more_white_24dp);
            }
        }

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mBucketList.get(groupPosition).getTagsInBuckets();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.item_bucket_child, parent, false);
        List<TagEntity> mTagList;
        if (mBucketList.get(groupPosition).getId() != TagUtils.FAVOURITE_BUCKET_ID) {
            mTagList = ComposeUtils.filterTagEntities(mBucketList.get(groupPosition).getTagsInBuckets(), mLanguage);
            Collections.sort(mTagList, new TagScoreComparator());
        } else {
            mTagList = mBucketList.get(groupPosition).getTags();
        }
        int pos = groupPosition % mBucketColors.length;
        FlowLayout tagContainer = (FlowLayout) v.findViewById(R.id.fl_tag_container);
        tagContainer.setBackgroundColor(Color.parseColor(mBucketColors[pos]));
        tagContainer.removeAllViews();
        for (TagEntity tagEntity : mTagList) {
            // The placeholder add-favourite tag is drawn with the create-tag layout and the
            // add_favourite_tag text instead of as a tag card.
            if (tagEntity.getId() != TagUtils.ADD_FAVOURITE_TAG_ID) {
                CardView tag = (CardView) mInflater.inflate(R.layout.item_bucket_tag, tagContainer, false);
                tag.setOnClickListener(this);
                TextView tagNameTextView = (TextView) tag.findViewById(R.id.tv_tag_name);
                TextView tagNewTextView = (TextView) tag.findViewById(R.id.tv_new);

                tagNewTextView.setVisibility(tagEntity.getIsNewTag() ? View.VISIBLE : View.GONE);
                if (tagEntity.getIsNewTag()) {
                    int newPos = (groupPosition) % mBucketColors.length;
                    GradientDrawable tagDrawable = (GradientDrawable) tagNewTextView.getBackground();
                    tagDrawable.setColor(Color.parseColor(mBucketColorsDark[newPos]));
                }

                tagNameTextView.setText(tagEntity.getTagName());
                // The entity and the favourite flag are stored on the card so onClick can read
                // them back; both keys are set on every branch, which the boolean unboxing in
                // onClick depends on.
                tag.setTag(R.id.tag_content, tagEntity);
                // Position 0 on the home screen is the favourite bucket, which BucketTagLoader
                // inserts at index 0 when loading favourites.
                if (groupPosition == 0 && mContext instanceof HomeActivity) { //Only for favourite bucket selection pass isFavourite true
                    tag.setTag(R.id.favourite, Boolean.valueOf(true));
                } else {
                    tag.setTag(R.id.favourite, Boolean.valueOf(false));
                }

                // Re-applies the grey highlight when the child row is rebuilt and remembers the
                // card so a later click can clear it.
                if (mSelectedTagId != null && mSelectedTagId.equals(tagEntity.getId())) {
                    mSelectedTagView = tag;
                    tag.setCardBackgroundColor(mGreyColor);
                }
                tagContainer.addView(tag);
            } else {
                View tagAddFavouriteHelper = mInflater.inflate(R.layout.item_create_tag, tagContainer, false);
                TextView tagNameTextView = (TextView) tagAddFavouriteHelper.findViewById(R.id.tv_tag_name);
                tagNameTextView.setText(R.string.add_favourite_tag);
                tagAddFavouriteHelper.setOnClickListener(this);
                tagAddFavouriteHelper.setTag(R.id.tag_content, tagEntity);
                tagAddFavouriteHelper.setTag(R.id.favourite, Boolean.valueOf(false));
                tagContainer.addView(tagAddFavouriteHelper);
            }
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on views with id cv_tag_card are handled; the highlight swap applies only
        // when that view is a CardView.
        switch (view.getId()) {
            case R.id.cv_tag_card:
                if (view instanceof CardView) {
                    if (null != mSelectedTagView) {
                        mSelectedTagView.setCardBackgroundColor(mWhiteColor);
                    }
                    mSelectedTagView = (CardView) view;
                    mSelectedTagView.setCardBackgroundColor(this.mGreyColor);
                }
                TagEntity entry = (TagEntity) view.getTag(R.id.tag_content);
                // Unboxed directly, so every clicked view must carry a Boolean under
                // R.id.favourite, as getRealChildView sets.
                boolean isFavouriteBucket = (boolean) view.getTag(R.id.favourite);
                mSelectedTagId = entry.getId();
                // On the home screen a tag screen is opened with a source label; inside the tag
                // screen a TagLoadEvent is posted on the default EventBus instead; any other host
                // opens a tag screen with source "unknown".
                if (mContext instanceof HomeActivity) {
                    String source = isFavouriteBucket ? "Home Favourite" :
                            "Home Explore";
                    if (mSelectedTagId != TagUtils.ADD_FAVOURITE_TAG_ID) {
                        NavigationUtils.startTagActivity(mContext, entry.getId(), source);
                    } else {
                        // For the add-favourite placeholder a random tag is picked from the bucket
                        // at index 1, the first bucket after the favourite one; with only one
                        // bucket nothing happens.
                        if (mBucketList.size() > 1) {
                            long tagId = TagUtils.selectRandomTagId(mContext, mBucketList.get(1));
                            NavigationUtils.startTagActivity(mContext, tagId, source,
                                    true);
                        }
                    }
                } else if (mContext instanceof TagActivity) {
                    EventBus.getDefault().post(new TagLoadEvent(entry.getId(), "Tag Explore"));
                } else {
                    NavigationUtils.startTagActivity(mContext, entry.getId(), "unknown");
                }
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (mSelectedGroupPosition != -1) {
            mExpandableListView.collapseGroup(mSelectedGroupPosition);
        }
        mSelectedGroupPosition = groupPosition;
        if (mListener != null) {
            mListener.onBucketExpandListener(groupPosition, mBucketList.get(groupPosition));
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Clears the record only when the collapsed group is the tracked one, so collapsing any
        // other group leaves it intact.
        if (mSelectedGroupPosition == groupPosition) {
            mSelectedGroupPosition = -1;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, final int groupPosition, long id) {
        if (mExpandableListView.isGroupExpanded(groupPosition)) {
            mExpandableListView.collapseGroupWithAnimation(groupPosition);
        } else {
            boolean hasOpenGroups = false;
            // Is there a selected group and is it not this one?
            if ((mSelectedGroupPosition != -1) && (mSelectedGroupPosition != groupPosition)) {
                hasOpenGroups = true;
                mExpandableListView.collapseGroupWithAnimation(mSelectedGroupPosition);
            }

            // Are there some group expanded
            if (hasOpenGroups) {
                // If so, wait a little bit before expanding so the collapse animation is not ruined
                new Handler().postDelayed(() -> mExpandableListView.expandGroupWithAnimation(groupPosition), 250);
            } else {
                mExpandableListView.expandGroupWithAnimation(groupPosition);
            }
        }
        return true;
    }

    public void setLanguage(String language) {
        // Used to filter regular buckets' tags in getRealChildView; it takes effect only when
        // child rows are next rebuilt.
        mLanguage = language;
    }

    private class TagScoreComparator implements Comparator<TagEntity> {

        @Override
        public int compare(TagEntity tag1, TagEntity tag2) {
            // Orders by descending score: for scores 5 and 9, compare(tag with 5, tag with 9)
            // gives signum(9 - 5) = 1, so the score-9 tag sorts first.
            return Long.signum(tag2.getTagScore() - tag1.getTagScore());
        }
    }
}
