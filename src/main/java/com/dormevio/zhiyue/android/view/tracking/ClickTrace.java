/*
 * Holds one click as an immutable value whose toString joins the source, id and item type with
 * colons after a "click:" prefix; for example, create(Source.MESSAGE_NOTICE, "42",
 * ItemType.PRODUCT) gives "click:MESSAGE_NOTICE:42:PRODUCT".
 */
package com.dormevio.zhiyue.android.view.tracking;

/** A click on an item: where it happened, the item's id and its kind. */
public class ClickTrace {

    public enum Source {
        MESSAGE_NOTICE
    }

    public enum ItemType {
        UNKNOW, NORMAL, PRODUCT
    }

    private final String source;
    private final String id;
    private final ItemType itemType;

    private ClickTrace(String source, String id, ItemType itemType) {
        this.source = source;
        this.id = id;
        this.itemType = itemType;
    }

    public static ClickTrace create(Source source, String id, ItemType itemType) {
        // The enum form stores the constant's name, so it yields the same trace as the string form
        // given "MESSAGE_NOTICE".
        return new ClickTrace(source.name(), id, itemType);
    }

    public static ClickTrace create(String source, String id, ItemType itemType) {
        return new ClickTrace(source, id, itemType);
    }

    @Override
    public String toString() {
        return "click:" + source + ":" + id + ":" + itemType;
    }
}
