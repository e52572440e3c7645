/*
 * Wraps the message list, which reads as null when nothing filled it in.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.util.List;

/** The user's messages, newest first. */
public class Messages {
    private List<Message> items;

    public List<Message> getItems() {
        return items;
    }
}
