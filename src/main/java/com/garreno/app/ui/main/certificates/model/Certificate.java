/*
 * Holds one certificate record as six nullable strings, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. Equality, hashing
 * and toString all cover the same six fields, so two instances with equal strings behave as the
 * same key in sets and maps. writeToParcel fixes the order uuid, productName, productImage, date,
 * conclusionAt, url. CREATOR must read the strings back in that same order, or values land in the
 * wrong fields.
 */
package com.garreno.app.ui.main.certificates.model;

import creators.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Certificate implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<Certificate> CREATOR = new ParcelableCreator(15);

    /**
     * The JSON key is snake case while the field is camel case. Renaming the field leaves Gson
     * parsing unchanged, but changing the key string does not.
     */
    @SerializedName("conclusion_at")
    private final String conclusionAt;

    /**
     * date has no getter here, yet it still takes part in equals, hashCode, toString and the
     * parcel.
     */
    @SerializedName("date")
    private final String date;

    @SerializedName("product_image")
    private final String productImage;

    @SerializedName("product_name")
    private final String productName;

    @SerializedName("url")
    private final String url;

    @SerializedName("uuid")
    private final String uuid;

    /**
     * No argument is checked, so a null is stored as given and later prints as "null" in toString.
     */
    public Certificate(String uuid, String productName, String productImage, String date, String conclusionAt, String url) {
        this.uuid = uuid;
        this.productName = productName;
        this.productImage = productImage;
        this.date = date;
        this.conclusionAt = conclusionAt;
        this.url = url;
    }

    public final String getConclusionAt() {
        return this.conclusionAt;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Certificate)) {
            return false;
        }
        Certificate certificate = (Certificate) obj;
        // Objects.equals treats two nulls as equal, so two certificates that both lack the same
        // fields can still be equal.
        if (!Objects.equals(this.uuid, certificate.uuid) || !Objects.equals(this.productName, certificate.productName) || !Objects.equals(this.productImage, certificate.productImage) || !Objects.equals(this.date, certificate.date) || !Objects.equals(this.conclusionAt, certificate.conclusionAt) || !Objects.equals(this.url, certificate.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with 0 for a null field, and int overflow simply
        // wraps. Example: with only url set to "a" (hash 97), the first five steps stay 0 and the
        // result is 97. With every field null, the result is 0.
        int uuidHash;
        String uuid = this.uuid;
        int urlHash = 0;
        if (uuid == null) {
            uuidHash = 0;
        } else {
            uuidHash = uuid.hashCode();
        }
        int result = uuidHash * 31;
        String productName = this.productName;
        int withProductName = (result + (productName == null ? 0 : productName.hashCode())) * 31;
        String productImage = this.productImage;
        int withProductImage = (withProductName + (productImage == null ? 0 : productImage.hashCode())) * 31;
        String date = this.date;
        int withDate = (withProductImage + (date == null ? 0 : date.hashCode())) * 31;
        String conclusionAt = this.conclusionAt;
        int withConclusionAt = (withDate + (conclusionAt == null ? 0 : conclusionAt.hashCode())) * 31;
        String url = this.url;
        if (url != null) {
            urlHash = url.hashCode();
        }
        return withConclusionAt + urlHash;
    }

    @Override
    public final String toString() {
        String uuid = this.uuid;
        String productName = this.productName;
        String productImage = this.productImage;
        String date = this.date;
        String conclusionAt = this.conclusionAt;
        String url = this.url;
        // The labels "UUID" and "conclusion_at" differ from the field names, and a null field
        // appends the text "null".
        StringBuilder builder = new StringBuilder("Certificate(UUID=").append(uuid).append(", productName=").append(productName).append(", productImage=");
        builder.append(productImage).append(", date=").append(date).append(", conclusion_at=");
        return builder.append(conclusionAt).append(", url=").append(url).append(")").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Throws at once on a null parcel, before any field is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel.writeString accepts null, so absent fields come back as null after the round
        // trip.
        parcel.writeString(this.uuid);
        parcel.writeString(this.productName);
        parcel.writeString(this.productImage);
        parcel.writeString(this.date);
        parcel.writeString(this.conclusionAt);
        parcel.writeString(this.url);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
