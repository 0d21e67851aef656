/*
 * Gson model with four string fields read from the JSON keys content, image, key and link. A
 * missing key leaves its field null, and no getter or setter checks values, so null can pass
 * through every accessor.
 */
package com.ellafen.card.tarots.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CungHoangDao {
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Any string is accepted here; nothing in this class enforces uniqueness.
     */
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("link")
    private String link;

    public final String getContent() {
        return this.content;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // Null fields are left out, so an item with only key set prints as a one-entry object such
        // as {"key":"x"}.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
