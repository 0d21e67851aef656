package com.ellafen.card.tarots.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

/**
 * One entry with its content, image, key and link. Every field may be null.
 */
public final class CungHoangDao {
    @a_2
    @c_2("content")
    private String content;
    @a_2
    @c_2("image")
    private String image;
    @a_2
    @c_2("key")
    private String key;
    @a_2
    @c_2("link")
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

    /**
     * Returns JSON text of all four fields.
     */
    @Override
    public String toString() {
        String json = new e_2().r(this);
        f_2.b(json, "Gson().toJson(this)");
        return json;
    }
}
