/*
 * Red packet reference; the id is null when the data carries none.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/** A red packet attached to a message. */
public class RedPacketData {
    private String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }
}
