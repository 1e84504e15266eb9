package com.ixvoro.hbvpn.Models;

/**
 * One entry of the configuration's url list.
 */
public class ModelUrl {
    private final String id;
    private final String url;

    public ModelUrl(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
