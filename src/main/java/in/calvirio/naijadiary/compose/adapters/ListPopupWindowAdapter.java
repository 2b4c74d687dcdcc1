package in.calvirio.naijadiary.compose.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.UserItemClickListener;
import in.calvirio.naijadiary.common.dao.user.PROFILE_BADGE;
import in.calvirio.naijadiary.common.dao.user.User;

import java.util.List;

/**
 * Adapts a list of User objects to list rows with the classic view-holder pattern: getView
 * inflates item_user_list only when no recycled view is passed in, caches a ViewHolder in the
 * view's tag, then hands it to setView. Each row shows the user's thumbnail, name, handle and an
 * optional badge icon, and always hides the action block. Taps on the row container are forwarded
 * to the UserItemClickListener with the user bound at that moment.
 */
public class ListPopupWindowAdapter extends BaseAdapter {

  private List<User> mItemList;
  private LayoutInflater mLayoutInflater;
  private UserItemClickListener mListener;

  /**
   * Standard Constructor.
   */
  public ListPopupWindowAdapter(Context context, List<User> items,
      UserItemClickListener clickListener) {
    this.mLayoutInflater = LayoutInflater.from(context);
    this.mItemList = items;
    this.mListener = clickListener;
  }

  public void setItemList(List<User> itemList) {
    // Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
    this.mItemList = itemList;
  }

  @Override public int getCount() {
    return mItemList.size();
  }

  @Override public User getItem(int position) {
    return mItemList.get(position);
  }

  @Override public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder mViewHolder;
    if (convertView == null) {
      // Inflated with no parent, so layout parameters are not taken from the list.
      convertView = mLayoutInflater.inflate(R.layout.item_user_list, null);
      mViewHolder = new ViewHolder(convertView);
      convertView.setTag(mViewHolder);
    } else {
      // A recycled view already carries its holder in the tag, so no second lookup of child views
      // is needed.
      mViewHolder = (ViewHolder) convertView.getTag();
    }
    setView(mViewHolder, getItem(position));
    return convertView;
  }

  /**
   * Set current object values into ViewHolder.
   *
   * @param mViewHolder Current ViewHolder instance
   * @param user User object
   */
  public void setView(final ViewHolder mViewHolder, final User user) {
    // The action block in the shared row layout is always hidden in this list.
    mViewHolder.mFlActions.setVisibility(View.GONE);
    mViewHolder.ivUserImage.setImageURI(user.getThumbUrl());
    int profileBadge = PROFILE_BADGE.getBadgeIcon(user.getProfileBadge());
    // A zero result means the user has no badge and the icon is hidden; any other value is used as
    // a drawable resource id.
    if (profileBadge != 0) {
      mViewHolder.ivProfileVerified.setVisibility(View.VISIBLE);
      mViewHolder.ivProfileVerified.setImageResource(profileBadge);
    } else {
      mViewHolder.ivProfileVerified.setVisibility(View.GONE);
    }
    mViewHolder.tvUserName.setText(user.getUserName());
    mViewHolder.tvUserHandle.setText(user.getHandleName());
    // The listener is replaced on every bind so a recycled row reports its current user; a null
    // listener makes taps do nothing.
    mViewHolder.rlUserContainer.setOnClickListener(view -> {
      if (mListener != null) {
        mListener.onUserItemClickListener(user);
      }
    });
  }

  static class ViewHolder {
    private RelativeLayout rlUserContainer;
    private SimpleDraweeView ivUserImage;
    private ImageView ivProfileVerified;
    private TextView tvUserName;
    private TextView tvUserHandle;
    private View mFlActions;

    ViewHolder(View mView) {
      rlUserContainer = (RelativeLayout) mView.findViewById(R.id.rl_user_container);
      ivUserImage = (SimpleDraweeView) mView.findViewById(R.id.iv_user_image);
      ivProfileVerified = (ImageView) mView.findViewById(R.id.iv_profile_verified);
      tvUserName = (TextView) mView.findViewById(R.id.tv_user_name);
      tvUserHandle = (TextView) mView.findViewById(R.id.tv_user_handle);
      mFlActions = mView.findViewById(R.id.cv_action);
    }
  }


}
