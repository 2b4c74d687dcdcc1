/*
 * Lets the user pick a tag for the post being composed and then sends that post. The screen shows
 * a grid of buckets under a header that previews the post and lists recent and trending tags.
 * Picking a bucket opens an overlay that lists that bucket's tags, and a tag can be picked either
 * there or in the header. The fragment keeps one shared selection in mSelectedTagView,
 * isTagSelected and isTagFoundInRecent, and writes each choice into the FreshPost that it shares
 * with ComposeActivity. The presenter must receive the view in onCreate before it can answer
 * fetchBuckets and getCreateTagAllowed through populateBuckets, onRequestFail and
 * setIsCreateTagAllowed.
 */
package in.calvirio.naijadiary.compose.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.bucketsAndTags.TagUtils;
import in.calvirio.naijadiary.bucketsAndTags.adapters.BucketExpandableAdapter;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;
import in.calvirio.naijadiary.common.dao.bucket.JoinBucketsWithTags;
import in.calvirio.naijadiary.common.dao.tag.TagCompose;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.events.ProfileUpdateEvent;
import in.calvirio.naijadiary.common.fragments.BaseUIDaggerFragment;
import in.calvirio.naijadiary.common.managers.compose.ComposeManager;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.adapters.BucketListener;
import in.calvirio.naijadiary.compose.adapters.ComposeBucketAdapter;
import in.calvirio.naijadiary.compose.adapters.ComposeListener;
import in.calvirio.naijadiary.compose.contract.ComposeTagContract;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dao.JoinBucketsWithTagsDao;
import in.calvirio.naijadiary.dao.TagComposeDao;
import in.calvirio.naijadiary.data.upload.UploadRepository;
import in.calvirio.naijadiary.data.upload.UploadResponse;
import in.calvirio.naijadiary.di.util.SchedulerProvider;
import in.calvirio.naijadiary.settings.data.ProfileUpdateModel;
import in.calvirio.naijadiary.settings.data.SettingsRepository;

import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;

public class ComposeTagFragment extends BaseUIDaggerFragment
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, NetworkRequestCallback,
    BucketListener, ComposeTagContract.View {

  /**
   * Sentinel id for the "create" placeholder tag. onClick treats a clicked view whose TagEntity
   * has this id as a request to open tag search, not as a selection.
   */
  public static final long CREATE_TAG = -999L;
  /**
   * Taken from the host ComposeActivity in onCreateView. Every selection, switch state and bucket
   * id is written into this shared object.
   */
  private FreshPost mFreshPost;
  private ComposeBucketAdapter mComposeBucketAdapter;
  private FrameLayout flPostContainer;
  public View vClosePost;
  /**
   * The container's post button, assigned in showBucketView. setFooterView uses its own local
   * button, so this field always refers to the overlay's button.
   */
  private Button btPost;
  private SwitchCompat scCommentSwitch;
  private SwitchCompat scSharingSwitch;
  private int mColorWhite;
  private int mColorGrey;
  private int mColorGreen;
  /**
   * The highlighted card, which may sit in the header or in the bucket overlay. Its
   * R.id.tag_content TagEntity supplies the selected id whenever either list is rebuilt.
   */
  private CardView mSelectedTagView;
  private ComposeListener mComposeListener;
  private boolean isTagSelected;
  /**
   * Set when the current selection was matched in the header. While it is set, closing the overlay
   * keeps the selection instead of clearing it.
   */
  private boolean isTagFoundInRecent;
  /**
   * Index into both BucketExpandableAdapter colour arrays. It stays 0 until setBucket assigns it.
   */
  private int mBucketColorIndex;
  /**
   * Defaults to 3 columns and drops to 2 when the display is narrower than 500 px. The header row
   * always spans every column.
   */
  private int mGridSpanCount = 3;
  /**
   * Mirrors the profile-picture checkbox. It is reset to false each time the footer or overlay is
   * rebuilt, so a stale tick is never carried over.
   */
  private boolean isSetProfilePicEnabled;
  private ProgressDialog mUploadProgressDialog;

  @Inject protected SettingsRepository settingsRepository;
  @Inject protected UploadRepository uploadRepository;

  @Inject protected ComposeTagContract.Presenter mPresenter;
  @Inject protected SchedulerProvider schedulerProvider;
  /**
   * mSelectedTag and mTagBucketId are only ever set together, in setNewSelectedTag. The value -3
   * means no tag was handed in from outside.
   */
  private TagEntity mSelectedTag = null;
  private long mTagBucketId = -3;
  private boolean mCreateTagAllowed = false;

  /**
   * A null bundle leaves the fragment without arguments.
   */
  public static ComposeTagFragment newInstance(Bundle bundle) {
    ComposeTagFragment fragment = new ComposeTagFragment();
    if (bundle != null) {
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // The host activity must implement ComposeListener. Otherwise attaching fails fast with a
    // descriptive ClassCastException.
    try {
      mComposeListener = (ComposeListener) getActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(getActivity().toString()
          + " must implement ComposeListener");
    }
    // Measures the display width in pixels so the grid span can be chosen before onCreateView
    // builds the layout manager.
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    if (metrics.widthPixels < 500) {
      mGridSpanCount = 2;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // takeView must come before getCreateTagAllowed so that the presenter has a view to call
    // setIsCreateTagAllowed on.
    mPresenter.takeView(this);
    mPresenter.getCreateTagAllowed();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    // The host must be a ComposeActivity; this cast throws otherwise. The header and footer read
    // the post from this shared object.
    mFreshPost = ((ComposeActivity) activity).mFreshPost;
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflated into the base class's content wrapper and installed later with setContentView,
    // while the base root view is what gets returned.
    View contentView = inflater.inflate(R.layout.fragment_compose_tag, mContentViewWrapper, false);

    RecyclerView mComposeBucketRecycler = (RecyclerView) contentView.findViewById(R.id.rv_compose_bucket);
    flPostContainer = (FrameLayout) contentView.findViewById(R.id.fl_post_container);
    GridLayoutManager mComposeBucketManager = new GridLayoutManager(activity, mGridSpanCount);
    // Position 0 is the header and spans the whole row. With 3 columns the header takes 3 cells
    // and each bucket takes 1, so buckets fill rows of three.
    mComposeBucketManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        if (position == 0) {
          return mGridSpanCount;
        }
        return 1;
      }
    });
    mComposeBucketRecycler.setLayoutManager(mComposeBucketManager);

    mComposeBucketAdapter = new ComposeBucketAdapter(activity, this);
    // The header is built before the adapter is attached, so the first layout already includes it.
    setComposeBucketAdapterHeader();
    mComposeBucketRecycler.setAdapter(mComposeBucketAdapter);

    mColorWhite = ContextCompat.getColor(activity, R.color.white);
    mColorGrey = ContextCompat.getColor(activity, R.color.bucket_tag);
    mColorGreen = ContextCompat.getColor(activity, R.color.post_green);

    setContentView(contentView);
    // fetchBuckets only shows the loading view and starts an asynchronous request.
    // setPredeterminedBucket may open a bucket overlay immediately from local data.
    fetchBuckets();
    setPredeterminedBucket();

    return rootView;
  }

  /**
   * On the first call this builds the header: a preview of the post plus a flow of recent and
   * trending tag cards. On later calls it only re-highlights the header card whose id matches the
   * current selection and then rebuilds the footer.
   */
  private void setComposeBucketAdapterHeader() {
    if (mComposeBucketAdapter.getHeaderView() == null) {

      View header =
          mLayoutInflator.inflate(R.layout.item_compose_bucket_header, null, false);
      setHeaderView(header);
      FlowLayout flowLayout = (FlowLayout) header.findViewById(R.id.flow_layout);
      TextView tvBucketName = (TextView) header.findViewById(R.id.tv_bucket_name);

      List<TagCompose> composeTags = getComposeTags();

      // The tag section label is hidden when there are neither recent nor trending tags.
      tvBucketName.setVisibility(composeTags.isEmpty() ? View.GONE : View.VISIBLE);
      flowLayout.removeAllViews();

      for (TagCompose compose : composeTags) {
        CardView tagCard =
            (CardView) mLayoutInflator.inflate(R.layout.item_bucket_tag, flowLayout, false);
        tagCard.setOnClickListener(this);
        TextView tvTagName = (TextView) tagCard.findViewById(R.id.tv_tag_name);
        tvTagName.setText(compose.getTagName());
        // Backend tags get the trending icon and local tags get the frequent icon, matching the
        // "trending" or "recent" location stored below.
        if (compose.getIsBackendTag()) {
          tvTagName
              .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trending_up_black_24dp,
                  0, 0, 0);
        } else {
          tvTagName
              .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_frequent_black_24dp, 0,
                  0, 0);
        }
        // Every card gets a TagEntity, converting the compose row when it lacks one, because
        // onClick and the re-sync loop cast R.id.tag_content to TagEntity.
        if (compose.getTagEntity() != null) {
          tagCard.setTag(R.id.tag_content, compose.getTagEntity());
        } else {
          tagCard.setTag(R.id.tag_content, ComposeUtils.convertToTagEntity(compose));
        }
        // This location string is what onClick passes to FreshPost.setTag when the card is picked.
        tagCard.setTag(R.id.tag_content_location, compose.getIsBackendTag()?"trending":"recent");
        flowLayout.addView(tagCard);
      }
      mComposeBucketAdapter.setHeaderView(header);
    } else {
      FlowLayout flowLayout =
          (FlowLayout) mComposeBucketAdapter.getHeaderView().findViewById(R.id.flow_layout);
      // selectedId stays -1 when nothing is selected, so in practice no header card matches.
      long selectedId = -1;
      if (mSelectedTagView != null) {
        selectedId = ((TagEntity) mSelectedTagView.getTag(R.id.tag_content)).getId();
      }
      for (int index = 0; index < flowLayout.getChildCount(); index++) {
        CardView child = (CardView) flowLayout.getChildAt(index);
        long tagId = (((TagEntity) child.getTag(R.id.tag_content)).getId());
        // A match moves the highlight from the previous card, which may be in the overlay, to the
        // header card. It also marks the selection as found in recent tags so that closing the
        // overlay keeps it.
        if (tagId == selectedId) {
          if (mSelectedTagView != null) {
            mSelectedTagView.setCardBackgroundColor(mColorWhite);
          }
          child.setCardBackgroundColor(mColorGrey);
          mSelectedTagView = child;
          isTagSelected = true;
          isTagFoundInRecent = true;
        }
      }
      // The footer is always cleared and rebuilt only when a tag is selected, so its switches are
      // re-read from the post.
      mFooterView.removeAllViews();
      if (isTagSelected) {
        setFooterView();
      }
    }
  }

  /**
   * Fills the header preview from the post's media type: text gets a textured thumbnail, audio
   * gets a mic icon, and any other type shows the video thumbnail or else the media URI.
   */
  private void setHeaderView(View header) {
    ImageView ivThumbImage = (ImageView) header.findViewById(R.id.iv_preview_image);
    TextView tvText = (TextView) header.findViewById(R.id.tv_text);
    tvText.setText(mFreshPost.getText());
    if ("text".equalsIgnoreCase(mFreshPost.getMediaType())) {
      setTextThumbView(header);
    } else if ("audio".equalsIgnoreCase(mFreshPost.getMediaType())) {
      ivThumbImage.setImageResource(R.drawable.ic_mic_white_64dp);
      ivThumbImage.setBackgroundColor(getResources().getColor(R.color.audio_background));
    } else {
      Bitmap videoThumb = mFreshPost.getVideoThumb();
      if (videoThumb != null) {
        ivThumbImage.setImageBitmap(videoThumb);
      } else {
        ivThumbImage.setImageURI(mFreshPost.getMediaUri());
      }
      ivThumbImage.setBackgroundColor(mColorWhite);
    }
  }

  private void setTextThumbView(View header) {
    FrameLayout llTextThumbView = (FrameLayout) header.findViewById(R.id.fl_thumb_text);
    ImageView ivThumbImage = (ImageView) header.findViewById(R.id.iv_thumb_image);
    TextView tvThumbText = (TextView) header.findViewById(R.id.tv_thumb_text);
    llTextThumbView.setVisibility(View.VISIBLE);
    // getTextureIndex must be a valid index into mTextureRepeat. getTextBackColor must be a colour
    // string that Color.parseColor accepts, or it throws IllegalArgumentException.
    ivThumbImage.setImageResource(
        ComposeUtils.mTextureRepeat[mFreshPost.getTextureIndex()]);
    ivThumbImage.setBackgroundColor(Color.parseColor(mFreshPost.getTextBackColor()));
    tvThumbText.setText(mFreshPost.getText());
  }

  /**
   * Builds the footer shown under the grid when a tag is picked from the header while the overlay
   * is hidden. It reassigns the shared switch fields, so bt_post reads whichever switches were
   * bound last.
   */
  private void setFooterView() {
    View vFooter = mLayoutInflator.inflate(R.layout.item_compose_tag_footer, mFooterView, false);

    Button btPost = (Button) vFooter.findViewById(R.id.bt_post);
    scCommentSwitch = (SwitchCompat) vFooter.findViewById(R.id.sc_comment_switch);
    scSharingSwitch = (SwitchCompat) vFooter.findViewById(R.id.sc_share_switch);
    RelativeLayout profilePicContainer =
        (RelativeLayout) vFooter.findViewById(R.id.rl_profile_pic_container);
    isSetProfilePicEnabled = false;
    // The profile-picture option appears only for images taken with the camera.
    profilePicContainer.setVisibility(
        mFreshPost.isCameraPost() && "image".equalsIgnoreCase(mFreshPost.getMediaType())
            ? View.VISIBLE : View.GONE);

    CheckBox cbSetProfilePic = (CheckBox) vFooter.findViewById(R.id.cb_profile);
    // Listeners are attached before setChecked, so the initial states flow through
    // onCheckedChanged back into the post whenever they change.
    cbSetProfilePic.setOnCheckedChangeListener(this);
    scCommentSwitch.setOnCheckedChangeListener(this);
    scCommentSwitch.setChecked(mFreshPost.isCommentEnabled());
    scSharingSwitch.setOnCheckedChangeListener(this);
    scSharingSwitch.setChecked(mFreshPost.isSharingEnabled());

    btPost.setOnClickListener(this);
    mFooterView.addView(vFooter);
  }

  /**
   * Each time the fragment resumes, it resets the toolbar title and records this step as the
   * post's fragment state.
   */
  @Override public void onResume() {
    super.onResume();
    mComposeListener.setToolBarDetails(getString(R.string.select_buckets), false);
    mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_TAG_SELECT);
  }

  private void fetchBuckets() {
    // The loading view stays up until populateBuckets or onRequestFail hides it.
    showLoadingView();
    mPresenter.fetchBuckets(false);
  }

  /**
   * The isAdded guard drops failures that arrive after the fragment is detached. The retry button
   * simply repeats fetchBuckets.
   */
  @Override public void onRequestFail(String error) {
    if (isAdded()) {
      hideLoadingView();
      showErrorView(R.drawable.ic_network_error, new View.OnClickListener() {
        @Override public void onClick(View view) {
          fetchBuckets();
        }
      }, getString(R.string.retry_text));
    }
  }

  @Override public void populateBuckets(List<BucketEntity> buckets) {

    // An empty result triggers a second fetch with the flag set to true instead of showing an
    // empty grid. The loading view is hidden in both cases.
    if (buckets.isEmpty()) {
      mPresenter.fetchBuckets(true);
    } else {
      mComposeBucketAdapter.setContent(buckets);
    }

    hideLoadingView();
  }

  /**
   * Records the bucket on the post and keeps the colour index for the overlay's background
   * colours.
   */
  @Override public void setBucket(BucketEntity bucket, int colorId) {
    mFreshPost.setBucketId(bucket.getId());
    mBucketColorIndex = colorId;
    showBucketView(bucket);
  }

  /**
   * Opens the overlay for one bucket. It rebinds the switches, post button and close view, lists
   * the bucket's tags and colours the overlay from mBucketColorIndex.
   */
  private void showBucketView(BucketEntity bucket) {
    flPostContainer.setVisibility(View.VISIBLE);
    mFreshPost.setPostContainerVisible(true);
    mFooterView.removeAllViews();
    // Clearing this flag means that closing the overlay will drop a selection made inside it,
    // unless the header re-sync finds the tag again.
    isTagFoundInRecent = false;
    isSetProfilePicEnabled = false;
    RelativeLayout rlBucketContainer = (RelativeLayout) flPostContainer.findViewById(R.id.rl_bucket_container);
    ImageView ivBucketPic = (ImageView) flPostContainer.findViewById(R.id.iv_bucket_pic);
    TextView tvBucketName = (TextView) flPostContainer.findViewById(R.id.tv_bucket_name);
    ScrollView svScrollView = (ScrollView) flPostContainer.findViewById(R.id.sv_scroll_view);
    FlowLayout flTagContainer = (FlowLayout) flPostContainer.findViewById(R.id.fl_tag_container);
    scCommentSwitch = (SwitchCompat) flPostContainer.findViewById(R.id.sc_comment_switch);
    scSharingSwitch = (SwitchCompat) flPostContainer.findViewById(R.id.sc_share_switch);
    btPost = (Button) flPostContainer.findViewById(R.id.bt_post);
    vClosePost = flPostContainer.findViewById(R.id.v_close_post);

    if (bucket != null) {
      ivBucketPic.setImageBitmap(
          GlobalUtils.getBitmapFromBase64(bucket.getThumbByte(), getActivity()));
      tvBucketName.setText(bucket.getBucketName());
    }
    setTagsInBuckets(bucket, flTagContainer);
    // The height is first reset to wrap content. After layout, the runnable caps it at 300 dp when
    // the tags are taller than half the screen. For example, on a 1920 px screen a 1000 px tag
    // list exceeds 960 px and is capped.
    svScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    flTagContainer.post(() -> {
      if(flTagContainer.getHeight()>0.5*GlobalUtils.getScreenHeight(getActivity())) {
        svScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            (int) GlobalUtils.convertDpToPixel(300,getActivity())));
      }else{
        svScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
      }
    });
    ((RelativeLayout) flPostContainer.findViewById(R.id.rl_profile_pic_container)).setVisibility(
        mFreshPost.isCameraPost() && "image".equalsIgnoreCase(mFreshPost.getMediaType())
            ? View.VISIBLE : View.GONE);

    ((CheckBox) flPostContainer.findViewById(R.id.cb_profile)).setOnCheckedChangeListener(this);
    scCommentSwitch.setOnCheckedChangeListener(this);
    scCommentSwitch.setChecked(mFreshPost.isCommentEnabled());
    scSharingSwitch.setOnCheckedChangeListener(this);

    // The selfie tag forces sharing off whatever the post's setting is. Because the listener is
    // already attached, any change also writes false into the post.
    if (TagUtils.isSelfieTagId(MyApplication.commonPref,mFreshPost.getPreDeterminedTagId())) {
      scSharingSwitch.setChecked(false);
    } else {
      scSharingSwitch.setChecked(mFreshPost.isSharingEnabled());
    }


    // A green post button signals that a tag is already selected; grey means one is still needed.
    if (isTagSelected) {
      btPost.setBackgroundColor(mColorGreen);
    } else {
      btPost.setBackgroundColor(mColorGrey);
    }

    // Both colour arrays are indexed with the same value. setNewSelectedTag keeps it in range with
    // a modulo over the dark array's length.
    rlBucketContainer.setBackgroundColor(
        Color.parseColor(BucketExpandableAdapter.mBucketColorsDark[mBucketColorIndex]));
    flTagContainer.setBackgroundColor(
        Color.parseColor(BucketExpandableAdapter.mBucketColors[mBucketColorIndex]));

    vClosePost.setOnClickListener(this);
    btPost.setOnClickListener(this);
  }

  /**
   * A linear scan by id, used to avoid listing the same tag twice.
   */
  private boolean checkTagIdInList(List<TagEntity> tags, long id) {
    for (TagEntity tag : tags) {
      if (tag.getId() == id) {
        return true;
      }
    }
    return false;
  }

  /**
   * This placeholder tag is never selectable. setTagsInBuckets renders it with the create layout,
   * and onClick routes its id to tag search.
   */
  private TagEntity createEmptyTag() {
    TagEntity tag = new TagEntity();
    tag.setId(CREATE_TAG);
    tag.setTagName(getString(R.string.create));
    return tag;
  }

  /**
   * Builds the overlay's tag list in a fixed order: the bucket's filtered tags, then the
   * externally chosen tag, then the predetermined tag, then the create placeholder. It then
   * highlights the selected id, or clears the whole selection when that id is not in the list.
   */
  private void setTagsInBuckets(BucketEntity bucket, FlowLayout flTagContainer) {

    if (bucket != null) {
      List<TagEntity> bucketTags = new ArrayList<>(TagUtils.filterUgcComposeTags(bucket.getTagsInBuckets()));
      // mSelectedTag must be non-null whenever mTagBucketId matches this bucket, because its id is
      // read here without a check.
      if (mTagBucketId == bucket.getId() && !checkTagIdInList(bucketTags, mSelectedTag.getId())) {
        bucketTags.add(mSelectedTag);
      }
      if (mFreshPost.getPreDeterminedTagEntity() != null
          && !checkTagIdInList(bucketTags, mFreshPost.getPreDeterminedTagId())) {
        bucketTags.add(mFreshPost.getPreDeterminedTagEntity());
      }
      if (mCreateTagAllowed) {
        bucketTags.add(createEmptyTag());
      }
      flTagContainer.removeAllViews();
      // The id to highlight is chosen in priority order: the currently highlighted card's id
      // first, then the externally chosen tag, then the predetermined tag id.
      long id = mFreshPost.getPreDeterminedTagId();
      if (mSelectedTagView != null) {
        id = ((TagEntity) mSelectedTagView.getTag(R.id.tag_content)).getId();
      } else if (mTagBucketId == bucket.getId() && mSelectedTag != null) {
        id = mSelectedTag.getId();
        // The externally chosen tag never passed through onClick, so it is written into the post
        // here.
        mFreshPost.setTag(mSelectedTag, mFreshPost.getPreSelectedTagLocation());
      }
      boolean tagFoundInList = false;
      for (TagEntity tag : bucketTags) {
        if (tag.getId() != CREATE_TAG) {
          CardView cvTagCard = (CardView) mLayoutInflator.inflate(R.layout.item_bucket_tag, flTagContainer, false);
          cvTagCard.setOnClickListener(this);
          TextView tvTagName = (TextView) cvTagCard.findViewById(R.id.tv_tag_name);
          tvTagName.setText(tag.getTagName());
          cvTagCard.setTag(R.id.tag_content, tag);
          cvTagCard.setTag(R.id.tag_content_bucket, bucket.getId());
          cvTagCard.setTag(R.id.tag_content_location, "normal");

          // Only a matching card turns grey. The previous highlight, wherever it is, is turned
          // white first.
          if (id == tag.getId()) {
            if (mSelectedTagView != null) {
              mSelectedTagView.setCardBackgroundColor(mColorWhite);
            }
            cvTagCard.setCardBackgroundColor(mColorGrey);
            mSelectedTagView = cvTagCard;
            isTagSelected = true;
            tagFoundInList = true;
          }
          flTagContainer.addView(cvTagCard);
        } else {
          View child = mLayoutInflator.inflate(R.layout.item_create_tag, flTagContainer, false);
          child.setOnClickListener(this);
          child.setTag(R.id.tag_content, tag);
          child.setTag(R.id.tag_content_bucket, bucket.getId());
          child.setTag(R.id.tag_content_location, "create_tag");
          flTagContainer.addView(child);
        }
      }
      // If the selected tag belongs to a different bucket, opening this bucket clears the
      // selection. The post's tag, the highlight, the flag and the footer are all reset.
      if (!tagFoundInList) {
        if (mSelectedTagView != null) {
          mSelectedTagView.setCardBackgroundColor(mColorWhite);
          mSelectedTagView = null;
        }
        mFreshPost.setTag(null, null);
        isTagSelected = false;
        mFooterView.removeAllViews();
      }
    }
  }

  /**
   * Returns at most three local tags, ordered by TagCount descending, followed by every backend
   * tag. The header shows them in that order.
   */
  private List<TagCompose> getComposeTags() {
    DaoSession daoSession = DaoHelper.getInstance().getSession(getActivity());
    TagComposeDao composeDao = daoSession.getTagComposeDao();
    // Three most used recent tags, ordered by count descending
    List<TagCompose> composeTags = composeDao.queryBuilder()
        .where(TagComposeDao.Properties.IsBackendTag.eq(false))
        .orderDesc(TagComposeDao.Properties.TagCount)
        .limit(3)
        .build()
        .list();
    composeTags.addAll(composeDao.queryBuilder()
        .where(TagComposeDao.Properties.IsBackendTag.eq(true))
        .build()
        .list());
    return composeTags;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      // Cards from both the header and the overlay arrive here. Header cards carry no bucket tag,
      // so bucketId stays -1 for them.
      case R.id.cv_tag_card:
        if (mSelectedTagView != null) {
          mSelectedTagView.setCardBackgroundColor(mColorWhite);
        }
        TagEntity selectedTag = (TagEntity) view.getTag(R.id.tag_content);
        long bucketId = -1;
        if(view.getTag(R.id.tag_content_bucket)!=null) {
          bucketId = (long) view.getTag(R.id.tag_content_bucket);
        }
        if (selectedTag.getId() == CREATE_TAG) {
          startTagSearchActivity(bucketId);
        } else {
          mSelectedTagView = (CardView) view;
          mSelectedTagView.setCardBackgroundColor(mColorGrey);
          // The post button field is the overlay's, so it is only recoloured while the overlay is
          // visible.
          if (flPostContainer.isShown()) {
            btPost.setBackgroundColor(mColorGreen);
          }
          // Cards without a stored location default to "normal".
          String tagLocation = view.getTag(R.id.tag_content_location)!=null?(String) view.getTag(R.id.tag_content_location):"normal";
          mFreshPost.setTag((TagEntity) view.getTag(R.id.tag_content),
              tagLocation);
          // The footer is built only on the first selection made while the overlay is hidden.
          // Later picks reuse the footer that already exists.
          if (!isTagSelected && !flPostContainer.isShown()) {
            setFooterView();
          }
          isTagSelected = true;
        }
        break;
      // The switch states are copied into the post again just before sending. When the
      // profile-picture box is ticked, posting waits for the upload chain, and that chain calls
      // sendFreshPostToServer itself.
      case R.id.bt_post:
        if (isTagSelected) {
          mFreshPost.setCommentEnabled(scCommentSwitch.isChecked());
          mFreshPost.setSharingEnabled(scSharingSwitch.isChecked());
          if (isSetProfilePicEnabled) {
            mUploadProgressDialog = ProgressDialog.show(getActivity(), "",
                getString(R.string.saving_changes), true);
            uploadProfilePic("ProfilePicUpload");
          } else {
            sendFreshPostToServer();
          }
        } else {
          CustomToast.makeText(getActivity(), getString(R.string.select_tag), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.v_close_post:
        // The header re-sync runs first and may find the selected tag among recent tags. In that
        // case isTagFoundInRecent is set and the selection survives the close.
        setComposeBucketAdapterHeader();
        if (flPostContainer.isShown()) {
          flPostContainer.setVisibility(View.GONE);
          mFreshPost.setPostContainerVisible(false);
          if(!isTagFoundInRecent) {
            if (mSelectedTagView != null) {
              mFreshPost.setTag(null, null);
              mSelectedTagView.setCardBackgroundColor(mColorWhite);
              mSelectedTagView = null;
              isTagSelected = false;
              mFooterView.removeAllViews();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Guards against the fragment being detached or hosted by some other activity before delegating
   * the search to ComposeActivity.
   */
  private void startTagSearchActivity(long bucketId) {
    if (isAdded() && getActivity() != null && getActivity() instanceof ComposeActivity) {
      ((ComposeActivity) getActivity()).startTagSearchActivity(bucketId);
    }
  }

  /**
   * A post is only uploaded when it has a tag. The upload is handed to ComposeManager and the
   * activity finishes straight away.
   */
  private void sendFreshPostToServer() {
    if (mFreshPost.getTagEntity() != null) {
      ComposeManager.getInstance().startPostUpload(getContext(), mFreshPost);
      FragmentActivity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    } else {
      CustomToast.makeText(getContext(), R.string.select_tag, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Safe to call repeatedly; it dismisses the dialog only while it is showing.
   */
  private void dismissUploadProgressDialog() {
    if (mUploadProgressDialog != null && mUploadProgressDialog.isShowing()) {
      mUploadProgressDialog.dismiss();
    }
  }

  /**
   * A predetermined tag id of 0 means there is none. Otherwise the first bucket joined to the tag
   * is opened with the tag preselected, using colour index 0 unless setBucket ran earlier.
   */
  private void setPredeterminedBucket() {
    long tagId = mFreshPost.getPreDeterminedTagId();
    if (tagId != 0) {
      DaoSession daoSession = DaoHelper.getInstance().getSession(getActivity());
      List<JoinBucketsWithTags> joins = daoSession.getJoinBucketsWithTagsDao()
          .queryBuilder()
          .where(JoinBucketsWithTagsDao.Properties.TagId.eq(tagId))
          .build()
          .list();
      if (!joins.isEmpty()) {
        TagEntity tag = daoSession.getTagEntityDao().load(tagId);
        BucketEntity bucket = daoSession.getBucketEntityDao().load(joins.get(0).getBucketId());
        if (bucket != null) {
          isTagSelected = true;
          mFreshPost.setTag(tag, mFreshPost.getPreSelectedTagLocation());
          mFreshPost.setBucketId(bucket.getId());
          showBucketView(bucket);
        }
      }
    }
  }

  /**
   * Clearing mSelectedTagView lets setTagsInBuckets highlight the new tag instead of the old card.
   * If the bucket is not in the adapter (position -1), nothing is opened. The colour index wraps:
   * position 7 with 5 dark colours gives index 2.
   */
  public void setNewSelectedTag(long tagEntityBucketId, TagEntity tag) {
    mSelectedTagView = null;
    mTagBucketId = tagEntityBucketId;
    mSelectedTag = tag;
    int position = mComposeBucketAdapter.getBucketEntityPosition(mTagBucketId);
    if (position != -1) {
      setBucket(mComposeBucketAdapter.getBucket(position),
          position % BucketExpandableAdapter.mBucketColorsDark.length);
    }
  }

  @Override public void onDestroy() {
    // The presenter releases the view before the fragment is destroyed, so it stops calling back
    // into it.
    mPresenter.dropView();
    super.onDestroy();
  }

  /**
   * The footer and the overlay share the same view ids, so one handler serves the controls in
   * both.
   */
  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (button.getId()) {
      case R.id.cb_profile:
        isSetProfilePicEnabled = isChecked;
        break;
      case R.id.sc_comment_switch:
        mFreshPost.setCommentEnabled(isChecked);
        break;
      case R.id.sc_share_switch:
        mFreshPost.setSharingEnabled(isChecked);
        break;
      default:
        break;
    }
  }

  /**
   * Runs only when the post has a media URI. It uploads that image, then sends the returned public
   * and thumbnail URLs as a profile update. Success posts a ProfileUpdateEvent. Whether the chain
   * succeeds, fails or is disposed, the dialog is dismissed and the post is still sent.
   */
  private void uploadProfilePic(String key) {
    if (mFreshPost.getMediaUri() != null) {
      uploadRepository.uploadUri(mFreshPost.getMediaUri(),"ProfilePicUpload_Compose")
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.ui())
          .doOnDispose(() -> {
            dismissUploadProgressDialog();
            sendFreshPostToServer();
          })
          .flatMap((io.reactivex.functions.Function<UploadResponse, SingleSource<?>>) uploadResponse -> {
            ProfileUpdateModel profileUpdateModel = new ProfileUpdateModel();
            profileUpdateModel.setProfilePicUrl(uploadResponse.getPublicUrl());
            profileUpdateModel.setThumbUrl(uploadResponse.getThumbUrl());
            return settingsRepository.updateProfile(profileUpdateModel);
          })
          .subscribe((result, e) -> {
            if (result != null) {
              if (isAdded()) {
                EventBus.getDefault().post(new ProfileUpdateEvent());
                dismissUploadProgressDialog();
                sendFreshPostToServer();
              }
            } else if (e != null) {
              e.printStackTrace();
              if (isAdded()) {
                CustomToast.makeText(getActivity(),
                    getString(R.string.set_profile_picture_failure), Toast.LENGTH_SHORT).show();
                dismissUploadProgressDialog();
                sendFreshPostToServer();
              }
            }
          });
    }
  }

  /**
   * Read only when an overlay's tag list is built, so it affects overlays opened after the
   * presenter answers.
   */
  @Override public void setIsCreateTagAllowed(boolean isAllowed) {
    mCreateTagAllowed = isAllowed;
  }

  @Override
  public void onPublishSuccess() {

  }
}
