/*
 * A country entry with display name, section sort key and dialing code, which can be passed
 * between activities through a Parcel.
 */
package com.weltetia.global.bundles.login.country;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryModel implements Parcelable {
    /**
     * createFromParcel reads name, sortKey, code in the same order writeToParcel writes them, so
     * both must change together.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object[] newArray(int size) {
            return new CountryModel[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            CountryModel model = new CountryModel();
            model.name = source.readString();
            model.sortKey = source.readString();
            model.code = source.readString();
            return model;
        }
    };
    /**
     * The fields default to empty strings, but a null written to the parcel is read back as null.
     */
    public String name = "";
    public String sortKey = "";
    public String code = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sortKey);
        dest.writeString(this.code);
    }
}
