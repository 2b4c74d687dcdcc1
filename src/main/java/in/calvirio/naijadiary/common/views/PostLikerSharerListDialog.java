/*
 * Shows a dialog listing the users who liked or shared a post, loading pages as the list scrolls.
 * The constructor picks the list type and total count from the post. onCreate registers with
 * EventBus, builds the views, and then either shows an error state or starts the first fetch.
 * fetchUsers sends a request that reports failure through onRequestFail, while the two subscribers
 * take PostLikerEvent or PostSharerEvent on the main thread. Each event stores the next offset,
 * which the scroll listener passes to the next fetch until it reads "no_more"; dismiss unregisters
 * from EventBus.
 */
package in.calvirio.naijadiary.common.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.EndlessRecyclerOnScrollListener;
import in.calvirio.naijadiary.common.adapters.UserListAdapter;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.managers.network.NetworkRequestCallback;
import in.calvirio.naijadiary.common.managers.network.events.PostLikerEvent;
import in.calvirio.naijadiary.common.managers.network.events.PostSharerEvent;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.common.managers.network.request.RequestMessage;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.PostUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostLikerSharerListDialog extends Dialog implements
        View.OnClickListener, NetworkRequestCallback {
    private Context mContext;
    private long mPostId;
    private String mListType;
    private long mTotalCount;
    private String mTitle;
    private RecyclerView rvUserList;
    private UserListAdapter mUserListAdapter;
    /**
     * Offset of the next page to request. Empty means no page has loaded yet, which makes
     * fetchUsers show the loading view and the event handlers hide it. It is replaced by each
     * event's next offset.
     */
    private String mOffset = "";
    /**
     * Cleared when the next offset is "no_more", after which scrolling fetches nothing more.
     */
    private boolean isNetworkRequestRequired = true;
    private TextView tvError;
    private TextView tvTotalText;
    private ProgressBar mProgressBar;
    private Post mPost;
    /**
     * True when the logged-in user wrote the post; sharer lists are fetched only for the author.
     */
    private boolean isSelf;
    private boolean isListEmpty;
    private String referrer;

    public PostLikerSharerListDialog(@NonNull Context context, String listType, Post post, String referrer) {
        super(context);
        mContext = context;
        this.mPost = post;
        this.referrer = referrer;
        mPostId = mPost.getPostId();
        this.mListType = listType;
        // For example, a post with 12 likes opened with type "like" gets mTotalCount 12. Any type
        // other than "share" (case-insensitive) is treated as likes.
        mTotalCount = isSharerList() ? post.getShareCount() : post.getLikeCount();
        if (isSharerList()) {
            mTitle = context.getString(R.string.total_shares);
        } else {
            mTitle = context.getString(R.string.total_likes);
        }
        if (post.getAuthorId() == GlobalUtils.getInstance().getLoggedInUserId(context)) {
            isSelf = true;
        }
        // A zero count makes onCreate skip all network work and show the empty message instead.
        if (mTotalCount == 0) {
            isListEmpty = true;
        }
    }

    /**
     * Shared by the constructor, onCreate and the adapter name, so the same case-insensitive test
     * picks the count, title and list kind.
     */
    private boolean isSharerList() {
        return "share".equalsIgnoreCase(mListType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in dismiss, so the subscriber methods below can receive
        // results while the dialog is open.
        EventBus.getDefault().register(this);
        TrackingManager.getInstance(getContext()).getScreenTracker()
                .likerSharerDialogOpen(mPost, referrer, isSharerList());
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                R.drawable.list_dialog_bg));
        setContentView(R.layout.item_user_list_dialog);
        rvUserList = (RecyclerView) findViewById(R.id.rv_user_list);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_user);
        tvError = (TextView) findViewById(R.id.tv_error_text);
        tvTotalText = (TextView) findViewById(R.id.tv_total_items);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        // mTitle is a format string from resources, and the parsed count fills its placeholder.
        tvTotalText.setText(String.format(mTitle, PostUtils.parseCount(mTotalCount)));

        // Non-authors cannot see sharers. The error view is shown without setting its text, and no
        // adapter is created.
        if (!isSelf && isSharerList()) {
            showErrorView();
            return;
        }
        if (isListEmpty) {
            showErrorView();
            tvError.setText("No users found!");
            return;
        }

        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        rvUserList.setLayoutManager(lm);
        mUserListAdapter = new UserListAdapter(mContext, isSharerList() ? "PostSharerList" : "PostLikerList");
        mUserListAdapter.enableFooter(true);
        // onLoadMore fires while scrolling. It fetches only while more pages remain, showing the
        // footer again and passing the stored offset.
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(lm) {
            @Override
            public void onLoadMore(int currentPage) {
                if (isNetworkRequestRequired) {
                    mUserListAdapter.enableFooter(true);
                    fetchUsers(mOffset);
                }
            }
        };
        rvUserList.addOnScrollListener(scrollListener);
        mUserListAdapter.setScrollListener(scrollListener);
        rvUserList.setAdapter(mUserListAdapter);
        // The first page uses the empty offset, so the loading view is shown.
        fetchUsers(mOffset);
    }

    private void fetchUsers(String offset) {
        if (offset.isEmpty()) {
            showLoadingView();
        }
        RequestMessage rm;
        // Repeats the type test inline rather than calling isSharerList, with the same
        // case-insensitive result.
        if (mListType.equalsIgnoreCase("share")) {
            rm = RequestCreator.getInstance().getPostSharerList(mPostId, offset);
        } else {
            rm = RequestCreator.getInstance().getPostLikerList(mPostId, offset);
        }
        rm.setRequestCallback(this);
        rm.setTimedOutRequest(true);
        rm.send(mContext);
    }

    @Override
    public void onPublishSuccess() {
    }

    @Override
    public void onRequestFail(String errMessage) {
        // Skips UI updates if the dialog was closed before the failure arrived.
        if (isShowing()) {
            mUserListAdapter.enableFooter(false);
            hideLoadingView();
            CustomToast.errorText(mContext, errMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLikers(final PostLikerEvent event) {
        // Checked before mOffset is overwritten, so only the first page swaps the progress bar for
        // the list.
        if (mOffset.isEmpty()) {
            hideLoadingView();
        }
        mOffset = event.getNextOffset();
        mUserListAdapter.setContent(event.getList());
        // The "no_more" sentinel stops further paging and hides the footer.
        if (mOffset.equalsIgnoreCase("no_more")) {
            isNetworkRequestRequired = false;
            mUserListAdapter.enableFooter(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSharers(final PostSharerEvent event) {
        if (mOffset.isEmpty()) {
            hideLoadingView();
        }
        mOffset = event.getNextOffset();
        mUserListAdapter.setContent(event.getList());
        if (mOffset.equalsIgnoreCase("no_more")) {
            isNetworkRequestRequired = false;
            mUserListAdapter.enableFooter(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    private void showLoadingView() {
        rvUserList.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showErrorView() {
        rvUserList.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        rvUserList.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
    }
}
