/*
 * Holds one sponsor record as six strings fixed at construction, read back through getters; the id
 * is stored but no getter returns it, so callers can only reach name, image, url, status and size.
 */
package com.ixvoro.hbvpn.Models;

/**
 * One sponsor entry: url holds the sponsor's link (its store package), image the picture to load.
 */
public class ModelPads {
    private final String id;
    private final String name;
    private final String url;
    private final String image;
    private final String status;
    private final String size;

    public ModelPads(String id, String name, String url, String image, String status, String size) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
        this.status = status;
        this.size = size;
    }

    public String getName() {
        return this.name;
    }

    public String getImg() {
        return this.image;
    }

    /**
     * getLink and getUrl both return the same url field, so the two names always give one value.
     */
    public String getLink() {
        return this.url;
    }

    public String getUrl() {
        return this.url;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSize() {
        return this.size;
    }
}
