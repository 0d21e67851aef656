package com.ellafen.card.tarots.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

/**
 * One reading for a card at a position. The Integer fields may be null.
 */
public final class TarotMeaning {
    @a_2
    @c_2("card")
    private Integer card;
    @a_2
    @c_2("interp")
    private String interp;
    @a_2
    @c_2("interp_general")
    private String interpGeneral;
    @a_2
    @c_2("interp_header")
    private String interpHeader;
    @a_2
    @c_2("position_header")
    private String positionHeader;
    @a_2
    @c_2("position_int")
    private Integer positionInt;
    @a_2
    @c_2("position_name")
    private String positionName;

    /**
     * Returns an Integer that may be null, so unboxing it directly can throw.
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
     * Returns an Integer that may be null, so unboxing it directly can throw.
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

    /**
     * Returns JSON text of every field.
     */
    @Override
    public String toString() {
        String json = new e_2().r(this);
        f_2.b(json, "Gson().toJson(this)");
        return json;
    }
}
