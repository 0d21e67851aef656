/*
 * Gson model of an ad configuration: an int type, a set of ids for each of two ad networks, and a
 * message block with text, two button labels and a package name. Nested objects are filled from
 * the JSON objects under their own keys. Every class here renders itself as JSON in toString.
 */
package com.ellafen.card.tarots.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdsModel {
    /**
     * Null when the JSON has no facebook key; callers must check before reading ids.
     */
    @Expose
    @SerializedName("facebook")
    private AdIdModel facebook;
    @Expose
    @SerializedName("google")
    private AdIdModel google;
    /**
     * The outer msg key holds an object, while the inner Msg has its own string msg key; each
     * class maps only its own level.
     */
    @Expose
    @SerializedName("msg")
    private Msg msg;
    /**
     * A primitive int, so a missing type key leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as outer.new
     * AdIdModel().
     */
    public final class AdIdModel {
        /**
         * Three id strings, each null when its key is absent.
         */
        @Expose
        @SerializedName("app_unit_id")
        private String appUnitId;
        @Expose
        @SerializedName("id_footer")
        private String idFooter;
        @Expose
        @SerializedName("id_full")
        private String idFull;

        public final String getAppUnitId() {
            return this.appUnitId;
        }

        public final String getIdFooter() {
            return this.idFooter;
        }

        public final String getIdFull() {
            return this.idFull;
        }

        public final void setAppUnitId(String appUnitId) {
            this.appUnitId = appUnitId;
        }

        public final void setIdFooter(String idFooter) {
            this.idFooter = idFooter;
        }

        public final void setIdFull(String idFull) {
            this.idFull = idFull;
        }

        @Override
        public String toString() {
            // A new Gson is built per call, so the JSON reflects current field values; Gson's
            // default settings leave null fields out.
            String json = new Gson().toJson(this);
            Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
            return json;
        }
    }

    /**
     * Also an inner class, needing an enclosing AdsModel instance when created in code.
     */
    public final class Msg {
        @Expose
        @SerializedName("btnNega")
        private String btnNega;
        @Expose
        @SerializedName("btnPos")
        private String btnPos;
        @Expose
        @SerializedName("msg")
        private String msg;
        /**
         * Stored as given, with no check on its format.
         */
        @Expose
        @SerializedName("pkg")
        private String pkg;

        public final String getBtnNega() {
            return this.btnNega;
        }

        public final String getBtnPos() {
            return this.btnPos;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final String getPkg() {
            return this.pkg;
        }

        public final void setBtnNega(String btnNega) {
            this.btnNega = btnNega;
        }

        public final void setBtnPos(String btnPos) {
            this.btnPos = btnPos;
        }

        public final void setMsg(String msg) {
            this.msg = msg;
        }

        public final void setPkg(String pkg) {
            this.pkg = pkg;
        }

        @Override
        public String toString() {
            String json = new Gson().toJson(this);
            Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
            return json;
        }
    }

    public final AdIdModel getFacebook() {
        return this.facebook;
    }

    public final AdIdModel getGoogle() {
        return this.google;
    }

    public final Msg getMsg() {
        return this.msg;
    }

    public final int getType() {
        return this.type;
    }

    public final void setFacebook(AdIdModel adIdModel) {
        this.facebook = adIdModel;
    }

    public final void setGoogle(AdIdModel adIdModel) {
        this.google = adIdModel;
    }

    public final void setMsg(Msg msg) {
        this.msg = msg;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Nested AdIdModel and Msg objects are written as nested JSON objects; null ones are left
        // out.
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
