/*
 * Query text goes to onQueryTextChange, and fresh results come back through populateTags together
 * with the searched text. Further pages requested through loadMoreTags go to populateMoreTags.
 */
package in.calvirio.naijadiary.search2.contracts;

import in.calvirio.naijadiary.common.base.BaseView;
import in.calvirio.naijadiary.common.base.MvpPresenter;
import in.calvirio.naijadiary.tag.TagSearch;

import java.util.List;

public interface TagContract {
    interface View extends BaseView {
        void populateTags(String searchedText, List<TagSearch> tagList);

        void populateMoreTags(List<TagSearch> tagList);
    }

    interface Presenter extends MvpPresenter<TagContract.View> {
        void onQueryTextChange(String query);

        void loadMoreTags();
    }
}
