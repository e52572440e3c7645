/*
 * Holds a provider's data. setTimes is its one setter, so the call count is the only field the app
 * can change.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;

/** A service provider: its numbers (one or more, separated by commas, slashes or spaces), its call count and place. */
public class SpItem implements Serializable {
    private String id;
    private String name;
    private String tel;
    private int times;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    /** The first of the provider's numbers, or "" when it has none. */
    public String getFirstTel() {
        // trim drops leading spaces, which would otherwise make the first part empty. The split
        // then cuts on runs of ASCII or full-width commas and semicolons, slashes and whitespace,
        // so "123 / 456" gives "123".
        return tel == null ? "" : tel.trim().split("[,，;；/\\s]+")[0];
    }

    /** How many times the provider was called through the app. */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
