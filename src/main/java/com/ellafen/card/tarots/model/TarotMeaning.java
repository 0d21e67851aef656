/*
 * Gson model of one interpretation entry: a card number, a position number and name, header
 * strings and interpretation text. Both numbers are boxed Integer, so each stays null when its key
 * is missing rather than defaulting to 0. Getters and setters store and return values unchanged.
 */
package com.ellafen.card.tarots.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TarotMeaning {
    /**
     * Null when the card key is absent or null in the JSON.
     */
    @Expose
    @SerializedName("card")
    private Integer card;
    @Expose
    @SerializedName("interp")
    private String interp;
    @Expose
    @SerializedName("interp_general")
    private String interpGeneral;
    @Expose
    @SerializedName("interp_header")
    private String interpHeader;
    @Expose
    @SerializedName("position_header")
    private String positionHeader;
    /**
     * Read from position_int; a non-integer JSON number makes Gson fail the parse.
     */
    @Expose
    @SerializedName("position_int")
    private Integer positionInt;
    @Expose
    @SerializedName("position_name")
    private String positionName;

    /**
     * May return null; unboxing into an int without a check throws NullPointerException.
     */
    public final Integer getCard() {
        return this.card;
    }

    public final String getInterp() {
        return this.interp;
    }

    public final String getInterpGeneral() {
        return this.interpGeneral;
    }

    public final String getInterpHeader() {
        return this.interpHeader;
    }

    public final String getPositionHeader() {
        return this.positionHeader;
    }

    /**
     * May return null, like getCard, so compare with a null check first.
     */
    public final Integer getPositionInt() {
        return this.positionInt;
    }

    public final String getPositionName() {
        return this.positionName;
    }

    public final void setCard(Integer card) {
        this.card = card;
    }

    public final void setInterp(String interp) {
        this.interp = interp;
    }

    public final void setInterpGeneral(String interpGeneral) {
        this.interpGeneral = interpGeneral;
    }

    public final void setInterpHeader(String interpHeader) {
        this.interpHeader = interpHeader;
    }

    public final void setPositionHeader(String positionHeader) {
        this.positionHeader = positionHeader;
    }

    public final void setPositionInt(Integer positionInt) {
        this.positionInt = positionInt;
    }

    public final void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    @Override
    public String toString() {
        // Null fields are left out, so an entry with only card and interp set prints just those
        // two keys.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
