/*
 * Fragment base that stops audio through AudioPlayer when the fragment is destroyed. When its view
 * is torn down, it also detaches the adapter from the RecyclerView of any subclass that implements
 * ListContentView.
 */
package in.calvirio.naijadiary.common.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import in.calvirio.naijadiary.common.activities.ListContentView;
import in.calvirio.naijadiary.common.managers.audio.AudioPlayer;

public class BaseFragment extends Fragment {

    @Override
    public void onDestroy() {
        AudioPlayer.stop(getActivity());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only subclasses that also implement ListContentView are affected, and a null
        // RecyclerView is skipped.
        if(this instanceof ListContentView) {
            RecyclerView recyclerView = ((ListContentView) this).getRecyclerView();
            if(null !=recyclerView) {
                recyclerView.setAdapter(null);
            }
        }

        super.onDestroyView();
    }
}
