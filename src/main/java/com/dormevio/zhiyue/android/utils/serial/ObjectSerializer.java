/*
 * serialize and deserialize are inverses. Objects go through Java serialization into bytes, then
 * Base64 without line breaks, so the text is always one line. deserialize needs the object's class
 * available, or it throws ClassNotFoundException.
 */
package com.dormevio.zhiyue.android.utils.serial;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Turns a Serializable object into text that a preference or a message can carry, and back. */
public final class ObjectSerializer {
    private ObjectSerializer() {
    }

    public static String serialize(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing before toByteArray flushes the stream's buffered data; reading the bytes before
        // closing could return an incomplete stream.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String text) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
