/*
 * Plain holder for two int positions, both 0 until set, that prints itself as JSON.
 */
package com.ellafen.card.tarots.model;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class BaiChon {
    private int posDinhNghia;
    private int posInfo;

    public final int getPosDinhNghia() {
        return this.posDinhNghia;
    }

    public final int getPosInfo() {
        return this.posInfo;
    }

    public final void setPosDinhNghia(int posDinhNghia) {
        this.posDinhNghia = posDinhNghia;
    }

    public final void setPosInfo(int posInfo) {
        this.posInfo = posInfo;
    }

    @Override
    public String toString() {
        // Without Gson annotations both fields use their Java names, for example
        // {"posDinhNghia":2,"posInfo":0}.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
