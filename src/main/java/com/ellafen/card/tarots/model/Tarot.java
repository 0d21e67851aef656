/*
 * Gson model of one card: string ids, a name, two image strings, six lists of content strings
 * under the keys content_0 to content_5, and a choose flag. Getters hand back the stored list
 * references, so a caller that changes a returned list changes this card too. toString writes the
 * current state as JSON.
 */
package com.ellafen.card.tarots.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Tarot {
    @Expose
    @SerializedName("card_id")
    private String cardId;
    /**
     * The six lists are separate fields rather than one indexed list; each is null when its key is
     * absent.
     */
    @Expose
    @SerializedName("content_0")
    private List<String> content0;
    @Expose
    @SerializedName("content_1")
    private List<String> content1;
    @Expose
    @SerializedName("content_2")
    private List<String> content2;
    @Expose
    @SerializedName("content_3")
    private List<String> content3;
    @Expose
    @SerializedName("content_4")
    private List<String> content4;
    @Expose
    @SerializedName("content_5")
    private List<String> content5;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("image_flick")
    private String imageFlick;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Starts false when the object is built by its no-argument constructor; a missing key keeps
     * false, but a JSON null overwrites it with null.
     */
    @Expose
    @SerializedName("choose")
    private Boolean choose = false;

    public final String getCardId() {
        return this.cardId;
    }

    /**
     * Boxed Boolean that may be null after setChoose(null) or a JSON null, so unboxing it directly
     * can throw NullPointerException.
     */
    public final Boolean getChoose() {
        return this.choose;
    }

    public final List<String> getContent0() {
        return this.content0;
    }

    public final List<String> getContent1() {
        return this.content1;
    }

    public final List<String> getContent2() {
        return this.content2;
    }

    public final List<String> getContent3() {
        return this.content3;
    }

    public final List<String> getContent4() {
        return this.content4;
    }

    public final List<String> getContent5() {
        return this.content5;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getImageFlick() {
        return this.imageFlick;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Accepts null; no default is restored.
     */
    public final void setChoose(Boolean choose) {
        this.choose = choose;
    }

    public final void setContent0(List<String> content0) {
        this.content0 = content0;
    }

    public final void setContent1(List<String> content1) {
        this.content1 = content1;
    }

    public final void setContent2(List<String> content2) {
        this.content2 = content2;
    }

    public final void setContent3(List<String> content3) {
        this.content3 = content3;
    }

    public final void setContent4(List<String> content4) {
        this.content4 = content4;
    }

    public final void setContent5(List<String> content5) {
        this.content5 = content5;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setImageFlick(String imageFlick) {
        this.imageFlick = imageFlick;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Includes choose and every non-null list, so output grows with the content lists.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
