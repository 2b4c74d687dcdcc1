/*
 * Supplies stickers to the camera code, either by sending a network sticker request or by reading
 * Sticker2 rows from the local database. The database read is cached per instance, so the first
 * getStickers call runs the query and later calls return that same list.
 */
package in.calvirio.naijadiary.camera2;

import android.content.Context;

import in.calvirio.naijadiary.common.dao.Sticker2;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.request.RequestCreator;
import in.calvirio.naijadiary.dao.Sticker2Dao;

import java.util.List;

public class StickerLoader {

    private List<Sticker2> list;
    private Context context;

    public StickerLoader(Context context) {
        this.context = context;
    }

    /**
     * Static, so it neither uses nor resets any instance's cached list; it only sends the request
     * built by RequestCreator.
     */
    public static void fetchNetworkStickers(Context context) {
        RequestCreator.getInstance()
                .getStickerRequest()
                .send(context);
    }

    public List<Sticker2> getStickers() {
        // Queries only while the list is null, sorted by SortScore from low to high; rows written
        // to the database later are not seen by this instance.
        if (list == null)
            list = DaoHelper.getInstance().getSession(context)
                    .getSticker2Dao()
                    .queryBuilder()
                    .orderAsc(Sticker2Dao.Properties.SortScore)
                    .build()
                    .list();
        return list;
    }

}
