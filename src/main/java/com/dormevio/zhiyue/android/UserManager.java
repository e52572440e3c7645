/*
 * Stores the signed-in user as a serialized string under one key in a private preferences file and
 * deserializes it on every read; ZhiyueModel reads it here to tag each request with the user's id.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.serial.ObjectSerializer;

/** Keeps the signed-in user in the app's preferences. */
public class UserManager {
    private static final String KEY_USER = "user";
    private final SharedPreferences preferences;

    UserManager(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public User getUser() {
        String stored = preferences.getString(KEY_USER, null);
        try {
            return stored == null ? null : (User) ObjectSerializer.deserialize(stored);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserId() {
        User user = getUser();
        return user == null ? null : user.getId();
    }

    public void setUser(User user) {
        try {
            // A null user stores a null value, which removes the key, so getUser then returns
            // null; commit writes synchronously before returning.
            preferences.edit().putString(KEY_USER, user == null ? null : ObjectSerializer.serialize(user)).commit();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
