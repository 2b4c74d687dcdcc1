package in.calvirio.naijadiary.compose.contract;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.common.dao.bucket.BucketEntity;

import java.util.List;

/**
 * The tag step of compose: the buckets to pick a tag from, and whether a new tag may be created.
 */
public interface ComposeTagContract {

    interface View extends BaseView {
        /**
         * An empty list asks the view to fetch again from the server.
         */
        void populateBuckets(List<BucketEntity> buckets);

        /**
         * Loading failed, or a server fetch still gave no bucket; the view offers a retry.
         */
        void onRequestFail(String error);

        void setIsCreateTagAllowed(boolean isAllowed);
    }

    interface Presenter extends MvpPresenter<ComposeTagContract.View> {
        /**
         * refresh asks the server when connected; otherwise the stored buckets are read.
         */
        void fetchBuckets(boolean refresh);

        void getCreateTagAllowed();
    }
}
