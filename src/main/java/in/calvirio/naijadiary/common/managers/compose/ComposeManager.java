/*
 * Keeps in-memory copies of posts being uploaded, keyed by a negative temporary id, and starts
 * ComposeService to upload them. startPostUpload stamps the caller's post with that id, stores a
 * deep copy made by a Gson round trip with Uri adapters, and passes the id to the service as the
 * "upload_id" extra. The stored copy is then found by that id through getCurrentPost, and
 * retryUpload restarts the service for an id that is still stored. A single instance is created
 * lazily by getInstance.
 */
package in.calvirio.naijadiary.common.managers.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.data.remote.deserialize.UriDeserializer;
import in.calvirio.naijadiary.data.remote.deserialize.UriSerializer;

public class ComposeManager {
    private static ComposeManager instance;
    private LongSparseArray<FreshPost> map;
    /**
     * Separate Gson instances hold the Uri serializer and the Uri deserializer, one for each
     * direction of the copy.
     */
    private Gson serialGson;
    private Gson deserialGson;

    public static ComposeManager getInstance() {
        if (instance == null)
            instance = new ComposeManager();
        return instance;
    }

    private ComposeManager() {
        map = new LongSparseArray<>();

        serialGson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
        deserialGson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
    }

    public FreshPost getCurrentPost(long id) {
        return map.get(id);
    }

    private void setCurrentPost(FreshPost post) {
        // Storing a post with an id already in the map replaces the earlier entry.
        map.put(post.getStableTempId(), post);
    }

    /**
     * The JSON round trip gives a separate object, so later edits to the caller's post do not
     * change the stored copy.
     */
    private FreshPost clonePost(FreshPost post) {
        String postAsString = serialGson.toJson(post);
        return deserialGson.fromJson(postAsString, FreshPost.class);
    }

    public void startPostUpload(Context context, FreshPost post) {
        // The id is set on the caller's post before cloning, so both objects carry it; for
        // example, a time of 1500 ms gives the id -1500.
        post.setStableTempId(System.currentTimeMillis() * -1);
        setCurrentPost(clonePost(post));
        Intent intent = new Intent(context, ComposeService.class);
        intent.putExtra("upload_id", post.getStableTempId());
        context.startService(intent);
    }

    public void retryUpload(Context context, long id) {
        FreshPost post = getCurrentPost(id);
        // An id with no stored post returns without starting the service.
        if(post==null)
            return;
        Intent intent = new Intent(context, ComposeService.class);
        intent.putExtra("upload_id", post.getStableTempId());
        context.startService(intent);
    }
}
