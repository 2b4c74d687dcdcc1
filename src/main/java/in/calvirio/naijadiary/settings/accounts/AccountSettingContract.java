package in.calvirio.naijadiary.settings.accounts;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;

/**
 * Contract for the account settings screen: the logged-in user's editable profile, or another
 * user's read-only one.
 */
public interface AccountSettingContract {

    interface View extends BaseView {
        /**
         * false hides every editing control, for another user's profile.
         */
        void setEditable(boolean isEditable);

        /**
         * A null dob leaves the date field empty.
         */
        void setDetails(String name, String status, String location, @Nullable Long dob, String profileUrl, boolean isSelf);

        void setHandleName(String name);

        void setNumber(String number, boolean isVerified);

        void changeHandleFailed();

        void showSaveChangesDialog();

        void showDiscardProfileUploadDialog();

        void finishActivity();

        void onProfileSaveFailed();

        void showPicLoader(boolean shown);

        /**
         * isVerified picks the wording: an unverified user is warned that the account cannot be
         * recovered.
         */
        void showLogoutDialog(boolean isVerified);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Read by the screen as a property; false until the selfie tag lookup has finished.
         */
        boolean getHasSelfieTag();

        void trackProfileSettingOpened(@Nullable Intent intent);

        void getViewDetails(long userId);

        void saveChangesAndExit(String name, String status, String location, long dob, @Nullable Uri uploadUri, boolean createChangeProfilePicPost);

        void checkForChangesAndExit(String name, String status, String location, long dob, @Nullable Uri uri);

        void changeUserHandle(String newHandle);

        void onLogoutClicked();

        void logoutFromApp();

        void discardProfileUpload();
    }
}
