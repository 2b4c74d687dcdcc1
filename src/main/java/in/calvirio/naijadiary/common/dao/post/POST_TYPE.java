/*
 * Maps each post kind to a short string code and an integer code, and turns either code back into
 * a kind; the integer lookup goes through the string lookup, and any unknown code of either form
 * falls back to TEXT.
 */
package in.calvirio.naijadiary.common.dao.post;

public enum POST_TYPE {
    TEXT("text", 1),
    IMAGE("image", 2),
    VIDEO("video", 3),
    AUDIO("audio", 4),
    GIF("gif", 5),
    WEB_CARD("web", 6),
    HYPERLINK("link", 7);

    public String value;
    public int intValue;

    POST_TYPE(String value, int intValue){
        this.value = value;
        this.intValue = intValue;
    }

    /**
     * Matching is exact and case-sensitive, so "Image" or "" yields TEXT; a null value throws
     * NullPointerException from the string switch.
     */
    public static POST_TYPE getType(String value){
        switch (value){
            case "text":
                return POST_TYPE.TEXT;
            case "image":
                return POST_TYPE.IMAGE;
            case "video":
                return POST_TYPE.VIDEO;
            case "audio":
                return POST_TYPE.AUDIO;
            case "gif":
                return POST_TYPE.GIF;
            case "web":
                return POST_TYPE.WEB_CARD;
            case "link":
                return POST_TYPE.HYPERLINK;
            default:
                return POST_TYPE.TEXT;
        }
    }

    /**
     * Each integer becomes its string code first, e.g. 6 becomes "web", which returns WEB_CARD;
     * anything outside 1 to 7, such as 0 or -1, ends as TEXT.
     */
    public static POST_TYPE getType(int value){
        switch (value){
            case 1:
                return getType("text");
            case 2:
                return getType("image");
            case 3:
                return getType("video");
            case 4:
                return getType("audio");
            case 5:
                return getType("gif");
            case 6:
                return getType("web");
            case 7:
                return getType("link");
            default:
                return getType("text");
        }
    }
}
