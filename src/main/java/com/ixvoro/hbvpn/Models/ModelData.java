package com.ixvoro.hbvpn.Models;

/**
 * One "data" entry of the configuration: a named string value.
 */
public class ModelData {
    private final String id;
    private final String name;
    private final String value;

    public ModelData(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
