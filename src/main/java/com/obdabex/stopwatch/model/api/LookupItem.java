/*
 * Entry decoded from JSON by Gson (keys id, code, name and country) and passed between Android
 * components as a Parcelable. Only code and name have getters.
 */
package com.obdabex.stopwatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LookupItem implements Parcelable {
    public static final Creator<LookupItem> CREATOR = new Creator<LookupItem>() {
        @Override
        public LookupItem createFromParcel(Parcel in) {
            return new LookupItem(in);
        }

        @Override
        public LookupItem[] newArray(int size) {
            return new LookupItem[size];
        }
    };
    @SerializedName("id")
    private String identifier;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private String country;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing one order
     * without the other shifts every field into its neighbour.
     */
    protected LookupItem(Parcel in) {
        identifier = in.readString();
        code = in.readString();
        name = in.readString();
        country = in.readString();
    }

    /**
     * Starts every field as an empty string, so fields absent from the JSON keep "" instead of
     * null when Gson builds the object through this constructor.
     */
    public LookupItem() {
        this.identifier = "";
        this.code = "";
        this.name = "";
        this.country = "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(country);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
