/*
 * Mutable holder for a favourite flag and a selected tag id, each with a getter and setter. The
 * flag defaults to false and the id to -1 until a setter is called.
 */
package in.calvirio.naijadiary.common.events;

public class NavDrawerUpdateEvent {

    private boolean isFavourite = false;
    private long selectTagId = -1;

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public long getSelectTagId() {
        return selectTagId;
    }

    public void setSelectTagId(long selectTagId) {
        this.selectTagId = selectTagId;
    }
}
