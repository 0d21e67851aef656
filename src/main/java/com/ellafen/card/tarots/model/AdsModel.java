package com.ellafen.card.tarots.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

/**
 * Ad settings with one set of ids per network, an optional message, and a numeric type.
 */
public final class AdsModel {
    @a_2
    @c_2("facebook")
    private AdIdModel facebook;
    @a_2
    @c_2("google")
    private AdIdModel google;
    @a_2
    @c_2("msg")
    private Msg msg;
    @a_2
    @c_2("type")
    private int type;

    /**
     * Ad unit ids for one network. Any id may be null.
     */
    public final class AdIdModel {
        @a_2
        @c_2("app_unit_id")
        private String appUnitId;
        @a_2
        @c_2("id_footer")
        private String idFooter;
        @a_2
        @c_2("id_full")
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

        /**
         * Returns the fields as JSON text, so nested objects appear as nested JSON.
         */
        @Override
        public String toString() {
            String json = new e_2().r(this);
            f_2.b(json, "Gson().toJson(this)");
            return json;
        }
    }

    /**
     * Message text with its two button labels and a package name. Any of these may be null.
     */
    public final class Msg {
        @a_2
        @c_2("btnNega")
        private String btnNega;
        @a_2
        @c_2("btnPos")
        private String btnPos;
        @a_2
        @c_2("msg")
        private String msg;
        @a_2
        @c_2("pkg")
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

        /**
         * Returns the fields as JSON text rather than a readable summary.
         */
        @Override
        public String toString() {
            String json = new e_2().r(this);
            f_2.b(json, "Gson().toJson(this)");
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

    /**
     * Returns the whole model as JSON text, including nested ids and the message.
     */
    @Override
    public String toString() {
        String json = new e_2().r(this);
        f_2.b(json, "Gson().toJson(this)");
        return json;
    }
}
