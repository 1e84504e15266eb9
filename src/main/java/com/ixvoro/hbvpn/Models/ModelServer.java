/*
 * Holds one server entry, with every field a String. ads, country, flag, ip and server are fixed
 * at construction. id, count and index can change later, and count and index start empty. count
 * has a setter but no getter, so it can be read only through toString. index is public, so both
 * setIndex and direct writes change it.
 */
package com.ixvoro.hbvpn.Models;

public class ModelServer {
    private final String ads;
    private String count;
    private final String country;
    private final String flag;
    private String id;
    public String index;
    private final String ip;
    private final String server;

    public ModelServer(String id, String server, String country, String flag, String ip, String ads) {
        this.count = "";
        this.index = "";
        this.id = id;
        this.server = server;
        this.country = country;
        this.flag = flag;
        this.ip = ip;
        this.ads = ads;
    }

    public String getAds() {
        return this.ads;
    }

    public String getCountry() {
        return this.country;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getId() {
        return this.id;
    }

    public String getIndex() {
        return this.index;
    }

    public String getIp() {
        return this.ip;
    }

    public String getServer() {
        return this.server;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override // java.lang.Object
    public String toString() {
        // Every field is quoted in construction order and then count and index; a null field
        // prints as null inside the quotes.
        return "ModelServer{id='" + this.id + "', server='" + this.server + "', country='" + this.country + "', flag='" + this.flag + "', ip='" + this.ip + "', ads='" + this.ads + "', count='" + this.count + "', index='" + this.index + "'}";
    }
}
