package com.ixvoro.hbvpn.Models;

/**
 * One ad unit of the configuration: its token, a status holding "true" when enabled, and a retry
 * count, all as strings.
 */
public class ModelToken {
    private final String id;
    private final String name;
    private final String token;
    private final String status;
    private final String retry;

    public ModelToken(String id, String name, String token, String status, String retry) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.status = status;
        this.retry = retry;
    }

    public String getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public String getStatus() {
        return this.status;
    }

    public String getRetry() {
        return this.retry;
    }
}
