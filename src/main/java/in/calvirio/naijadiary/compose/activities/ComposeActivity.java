/*
 * Runs a multi-step post composer: it builds a FreshPost from the launching intent, either a
 * pre-selected tag or content shared by another app, and then swaps fragments in one container as
 * the post moves from start, through decoration for text posts, to tag selection, or shows a ban
 * screen instead. The fragment state kept in FreshPost drives both the forward moves (toolbar post
 * icon, then moveToNextState, then setFragment) and back handling. The injected presenter gets
 * takeView before it is asked for the ban time, and it reports back through setBanTime and
 * setToolBarDetails. A tag search activity opened from the toolbar search view returns a tag that
 * updates the post and the tag fragment.
 */
package in.calvirio.naijadiary.compose.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.transitionseverywhere.Recolor;
import com.transitionseverywhere.TransitionManager;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.camera2.StickerLoader;
import in.calvirio.naijadiary.common.activities.DeepLinkActivity;
import in.calvirio.naijadiary.common.base.BaseUIDaggerActivity;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.tag.TagEntity;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.compose.adapters.ComposeListener;
import in.calvirio.naijadiary.compose.contract.ComposeContract;
import in.calvirio.naijadiary.compose.fragments.ComposeBanFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeDecorFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeStartFragment;
import in.calvirio.naijadiary.compose.fragments.ComposeTagFragment;
import in.calvirio.naijadiary.tag.activities.TagSearchActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class ComposeActivity extends BaseUIDaggerActivity implements View.OnClickListener, DeepLinkActivity, ComposeListener, ComposeContract.View {

    /**
     * Toolbar views are assigned in setUpToolbar, so setFragment, onBackPressed and
     * onActivityResult depend on it having run first.
     */
    private RelativeLayout mRlToolbar;
    private TextView tvToolbarTitle;
    private ImageView ivPost;
    private SearchView mSearchView;
    /**
     * The post being built, shared with the fragments; it is only created in onCreate when the
     * user is logged in.
     */
    public FreshPost mFreshPost;

    @Inject
    protected ComposeContract.Presenter mPresenter;

    /**
     * Bucket name returned by the last tag search; the focus listener compares it with the current
     * query to decide whether to reopen search.
     */
    private String mSearchString = "";
    /**
     * Picks the colour animateToolbarColor applies: set true on entering tag selection and false
     * when back leaves it.
     */
    private boolean isToolbarColored = false;
    /**
     * Filled by the presenter through setBanTime; any value above zero sends onCreate to the ban
     * fragment.
     */
    private long banTime = 0;

    /**
     * If the calling process lacks read access to the URI, clears the calling identity and grants
     * read access to this app's own package; a null URI does nothing.
     */
    public void checkUriPermissions(Uri uri) {
        if (uri != null) {
            int uriAllowed = checkCallingUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            boolean uriNotAllowed = uriAllowed ==
                    PackageManager.PERMISSION_DENIED;
            if (uriNotAllowed) {
                Binder.clearCallingIdentity();
                Context context = getApplicationContext();
                context.grantUriPermission(getPackageName(), uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }

    /**
     * Returns true for URIs treated as belonging to this app, which checkForDeepLink then refuses
     * to read. For a file path like dataDir/../app/files/x, canonicalisation resolves the ".."
     * before the prefix test.
     */
    private boolean isAppPrivateUri(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            // A file URI with no path, or one whose canonical path cannot be resolved, counts as
            // private.
            if (path == null) {
                return true;
            }
            try {
                String canonical = new File(path).getCanonicalPath();
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                // Appending the separator stops a sibling such as "/data/data/app2/x" from
                // matching a data dir of "/data/data/app" by plain prefix.
                return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
            } catch (IOException e) {
                return true;
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return true;
            }
            ProviderInfo info = getPackageManager().resolveContentProvider(authority, 0);
            // An authority that no provider resolves gives false; only a provider declared by this
            // package gives true.
            return info != null && getPackageName().equals(info.packageName);
        }
        // Any scheme other than file, none or content is not treated as private.
        return false;
    }

    /**
     * Acts only on ACTION_SEND with a non-empty MIME type and fills mFreshPost from its extras.
     */
    private void checkForDeepLink() {
        //Check for deep link
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        //Supports sharing of any kind of file
        if (Intent.ACTION_SEND.equals(action) && !TextUtils.isEmpty(type)) {
            mFreshPost.setContentCreateType("Other Application");
            // A text type reads only EXTRA_TEXT and ignores any stream.
            if (type.startsWith("text/")) {
                mFreshPost.setMediaType("text");
                mFreshPost.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                //Check whether text is also sent along with the media
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(text)) {
                    mFreshPost.setText(text);
                }
                //single picture sharing
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri == null) {
                    //get list of uris for multiple ones
                    ArrayList<Uri> parcelableArrayListExtra = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                        imageUri = parcelableArrayListExtra.get(0);
                    }
                    // No stream at all turns the share into a text post, keeping any text set
                    // above.
                    if (imageUri == null) {
                        mFreshPost.setMediaType("text");
                        return;
                    }
                }
                if (isAppPrivateUri(imageUri)) {
                    mFreshPost.setMediaType("text");
                    return;
                }
                checkUriPermissions(imageUri);
                long size = ComposeUtils.getSize(this, imageUri);
                // An oversized file shows a toast and returns before the media URI and type are
                // set by this method.
                if (size > ComposeUtils.mMaxFileSize) {
                    CustomToast.makeText(this, getString(R.string.large_file), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The content is copied before the media URI is stored; the type is then picked by
                // MIME prefix: "image/gif" gives "gif", other images "image", then video and
                // audio. Other prefixes, for example "application/pdf", set no media type here.
                ComposeUtils.copyToInternal(this, imageUri, mFreshPost);
                mFreshPost.setMediaUri(imageUri);

                if (type.startsWith("image/")) {
                    if (type.contains("gif")) {
                        mFreshPost.setMediaType("gif");
                    } else {
                        mFreshPost.setMediaType("image");
                    }

                } else if (type.startsWith("video/")) {
                    mFreshPost.setMediaType("video");
                } else if (type.startsWith("audio/")) {
                    mFreshPost.setMediaType("audio");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-out users are sent to login and nothing else is set up, so mFreshPost stays null.
        if (isLoggedIn()) {
            overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.fade_out);
            mFreshPost = new FreshPost();

            Intent intent = getIntent();
            //is the pre selected tag id
            long tagId = intent.getLongExtra("tag_id", -1);
            if (tagId != -1) {
                //check if tag is usable
                TagEntity tagEntity = DaoHelper.getInstance().getSession(this).getTagEntityDao().load(tagId);
                // The tag is applied only when it exists in the local store and getUgcBlock is
                // false.
                if (tagEntity != null && !tagEntity.getUgcBlock()) {
                    mFreshPost.setPreSelectedTagLocation(intent.getStringExtra("tag_select_location"));
                    mFreshPost.setPreDeterminedTagId(tagId);
                    mFreshPost.setPreDeterminedTagEntity(tagEntity);
                }
            }

            // Runs after the tag is applied because the title reads it, and before setFragment,
            // which uses mSearchView.
            setUpToolbar();
            mPresenter.takeView(this);
            mPresenter.getBanTime();
            // banTime is read straight after getBanTime, so only a value set through setBanTime
            // during that call affects this choice; otherwise it is still 0 and the start fragment
            // opens.
            if (banTime > 0) {
                mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_BANNED);
            } else {
                checkForDeepLink();
                //First fragment to start
                mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_START);
            }
            setFragment(mFreshPost.getFragmentState());
            StickerLoader.fetchNetworkStickers(this);
        } else {
            showLoginPageAndFinish();
        }
    }

    @Override
    public void setBanTime(long banTime) {
        this.banTime = banTime;
    }

    @Override
    protected void onDestroy() {
        // dropView is called even on the logged-out path, where takeView was never called.
        mPresenter.dropView();
        if (isLoggedIn()) {
            overridePendingTransition(R.anim.fade_in, R.anim.activity_slide_out_bottom);
        }
        super.onDestroy();
    }

    private void setUpToolbar() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_compose_toolbar, mToolbar, false);
        //back press listener
        ImageView ivBack = view.findViewById(R.id.toolbar_back);

        //all views
        mRlToolbar = view.findViewById(R.id.rl_toolbar_root);
        tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        ivPost = view.findViewById(R.id.iv_toolbar_icon);
        mSearchView = view.findViewById(R.id.search_view);

        //title will be shown if tag is prefilled
        if (mFreshPost.getPreDeterminedTagId() != 0 && mFreshPost.getPreDeterminedTagEntity() != null) {
            tvToolbarTitle.setText(String.format(getString(R.string.compose_tag_text), mFreshPost.getPreDeterminedTagEntity().getTagName()));
        } else {
            tvToolbarTitle.setText(getString(R.string.compose));
        }

        //Searchview focus change listener
        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            // Both strings start empty, so the first focus opens tag search; after a search,
            // refocusing with the returned bucket name unchanged reopens it, while an edited query
            // clears the saved name and focus.
            if (hasFocus && mSearchString.trim().equals(mSearchView.getQuery().toString().trim())) {
                startTagSearchActivity();
            } else {
                mSearchString = "";
                mSearchView.clearFocus();
            }
        });

        //clicks
        ivPost.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mToolbar.addView(view);
    }

    /**
     * Hides the search view first so that only tag selection shows it. Each fragment is tagged
     * with its state number as a string, which the lookups in onBackPressed and onActivityResult
     * rely on.
     */
    private void setFragment(int fragId) {
        mSearchView.setVisibility(View.GONE);
        Fragment fragment = null;
        int type = 0;
        boolean addToBackstack = true;
        switch (fragId) {
            case ComposeUtils.STATE_COMPOSE_START:
                type = ComposeUtils.STATE_COMPOSE_START;
                // The start and ban fragments are not added to the back stack, so back from them
                // reaches the default branch of onBackPressed.
                addToBackstack = false;
                fragment = ComposeStartFragment.newInstance(null);
                break;
            case ComposeUtils.STATE_COMPOSE_POST_DECOR:
                type = ComposeUtils.STATE_COMPOSE_POST_DECOR;
                fragment = ComposeDecorFragment.newInstance(null);
                break;
            case ComposeUtils.STATE_COMPOSE_TAG_SELECT:
                type = ComposeUtils.STATE_COMPOSE_TAG_SELECT;
                // Colours the toolbar on entering tag selection; onBackPressed undoes it when
                // leaving.
                isToolbarColored = true;
                animateToolbarColor();
                mSearchView.setVisibility(View.VISIBLE);
                fragment = ComposeTagFragment.newInstance(null);
                break;
            case ComposeUtils.STATE_COMPOSE_BANNED:
                type = ComposeUtils.STATE_COMPOSE_BANNED;
                addToBackstack = false;
                fragment = ComposeBanFragment.newInstance(null);
                break;

        }

        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (type == ComposeUtils.STATE_COMPOSE_TAG_SELECT) {
                // Sets only the enter and pop-exit animations, so tag selection slides in and out
                // from below.
                ft.setCustomAnimations(R.anim.move_in_frombelow, 0, 0, R.anim.move_out_frombelow);
            }
            ft.replace(R.id.content_view_wrapper, fragment, String.valueOf(type));
            if (addToBackstack) {
                ft.addToBackStack(null);
            }
            ft.commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_icon:
                LoggedInUser loggedInUser = GlobalUtils.getInstance().getLoggedInUser(this);
                // A user with an unverified phone number is stopped with a snackbar offering
                // verification; a null user is allowed through.
                if (loggedInUser != null && !loggedInUser.getPhoneVerified()) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.verify_your_phone_number), Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.profile_edit_verify), v1 -> NavigationUtils.startNumberVerifyActivity(ComposeActivity.this))
                            .show();
                } else {
                    // Text posts need a trimmed length above COMPOSE_MIN_CHAR: with a limit of 10,
                    // exactly 10 characters are rejected. Null text skips this check.
                    if ("text".equalsIgnoreCase(mFreshPost.getMediaType()) &&
                            mFreshPost.getText() != null &&
                            mFreshPost.getText().trim().length() <= ComposeUtils.COMPOSE_MIN_CHAR) {
                        CustomToast.makeText(this, getString(R.string.min_char), Toast.LENGTH_SHORT).show();
                    } else if (mFreshPost.getMediaType() != null) {
                        moveToNextState();
                    }
                    GlobalUtils.hideSoftKeyboard(this);
                }
                break;
        }
    }

    /**
     * Moves to the next fragment
     */
    private void moveToNextState() {
        // Text posts go to decoration and other media go straight to tag selection. States without
        // a case here, such as tag selection, ignore the icon.
        switch (mFreshPost.getFragmentState()) {
            case ComposeUtils.STATE_COMPOSE_START:
                GlobalUtils.hideSoftKeyboard(this);
                if (mFreshPost.getMediaType().equalsIgnoreCase("text")) {
                    setFragment(ComposeUtils.STATE_COMPOSE_POST_DECOR);
                } else {
                    setFragment(ComposeUtils.STATE_COMPOSE_TAG_SELECT);
                }
                break;
            case ComposeUtils.STATE_COMPOSE_POST_DECOR:
                setFragment(ComposeUtils.STATE_COMPOSE_TAG_SELECT);
                break;
            case ComposeUtils.STATE_COMPOSE_BANNED:
                onBackPressed();
                break;
        }
    }

    /**
     * Colors the toolbar
     */

    public void animateToolbarColor() {
        // The Recolor transition animates the background change that the next line makes.
        TransitionManager.beginDelayedTransition(mRlToolbar, new Recolor());
        mRlToolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(isToolbarColored ? R.color.actionbar_color : R.color.default_actionbar_color)));
    }

    public void startTagSearchActivity() {
        // -1 is passed as the bucket id when none is chosen.
        startTagSearchActivity(-1);
    }

    /**
     * Starts tag search activity
     */
    public void startTagSearchActivity(long id) {
        Intent intent = new Intent(this, TagSearchActivity.class);
        intent.putExtra("BUCKET_NAME", mSearchString);
        intent.putExtra("BUCKET_ID", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, ComposeUtils.SELECT_TAG);
    }

    @Override
    public void onBackPressed() {
        mSearchView.setVisibility(View.GONE);
        // Decoration pops back to start. Tag selection first closes an open post container, and
        // otherwise removes the toolbar colour and pops. Back is ignored during upload, and other
        // states use the default behaviour.
        switch (mFreshPost.getFragmentState()) {
            case ComposeUtils.STATE_COMPOSE_POST_DECOR:
                getSupportFragmentManager().popBackStack();
                break;
            case ComposeUtils.STATE_COMPOSE_TAG_SELECT:
                if (mFreshPost.isPostContainerVisible()) {
                    mSearchView.setVisibility(View.VISIBLE);
                    ComposeTagFragment fragment = (ComposeTagFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(ComposeUtils.STATE_COMPOSE_TAG_SELECT));
                    // Closing goes through the fragment's own close view so its click handling
                    // runs.
                    fragment.vClosePost.performClick();
                } else {
                    isToolbarColored = false;
                    animateToolbarColor();
                    getSupportFragmentManager().popBackStack();
                }
                break;

            case ComposeUtils.STATE_COMPOSE_UPLOAD:
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void setToolBarDetails(String text, boolean isPostIconVisible) {
        tvToolbarTitle.setText(text);
        // Shows or hides the post icon, which is the only way forward through onClick.
        if (isPostIconVisible) {
            ivPost.setVisibility(View.VISIBLE);
        } else {
            ivPost.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //handle the tag search activity result
        if (requestCode == ComposeUtils.SELECT_TAG) {
            mSearchView.clearFocus();
            if (resultCode == RESULT_OK) {
                // The tag is rebuilt from only the returned id and name.
                long id = data.getLongExtra("TAG_ID", -1);
                String name = data.getStringExtra("TAG_NAME");
                long bucketId = data.getLongExtra("BUCKET_ID", -1);
                String bucketName = data.getStringExtra("BUCKET_NAME");
                // Saved so that refocusing the search view with this same query reopens tag
                // search.
                mSearchString = data.getStringExtra("BUCKET_NAME");
                mSearchView.setQuery(mSearchString, false);

                TagEntity tagEntity = new TagEntity();
                tagEntity.setId(id);
                tagEntity.setTagName(name);
                mFreshPost.setTag(tagEntity, "search");
                mFreshPost.setPreDeterminedTagId(id);
                mFreshPost.setPreSelectedTagLocation("search");
                if (!isFinishing()) {
                    // An open post container is closed through onBackPressed before the fragment
                    // gets the new tag.
                    if (mFreshPost.isPostContainerVisible()) {
                        onBackPressed();
                    }
                    ComposeTagFragment composeTagFragment = (ComposeTagFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(ComposeUtils.STATE_COMPOSE_TAG_SELECT));
                    composeTagFragment.setNewSelectedTag(bucketId, tagEntity);
                }

            } else {
                // On cancel, the previous query is restored when one exists.
                if (!TextUtils.isEmpty(mSearchString)) {
                    mSearchView.setQuery(mSearchString, false);
                }
            }
        }
        // Every result, whatever its request code, is passed on to the start fragment while the
        // post is in the start state.
        if (!isFinishing() && mFreshPost.getFragmentState() == ComposeUtils.STATE_COMPOSE_START) {
            ComposeStartFragment composeStartFragment = (ComposeStartFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(ComposeUtils.STATE_COMPOSE_START));
            if (composeStartFragment != null) {
                composeStartFragment.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @NonNull
    @Override
    public String getGoBackReferrer() {
        return "Compose DeepLink";
    }
}
