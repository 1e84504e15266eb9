package com.ixvoro.hbvpn;

import com.ixvoro.hbvpn.Models.ModelServer;

import brirenor.NekoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract only so it is never instantiated; every member is shared static state.
 */
public abstract class Constant {

    public static final ArrayList UrlList = new ArrayList();
    public static final ArrayList PadsList = new ArrayList();
    /**
     * Unlike the final lists, this reference can be replaced, not just refilled.
     */
    public static List ServerList = new ArrayList();
    public static String GPDR = "";
    public static final ArrayList TokenList = new ArrayList<>();
    public static final ArrayList AllServerList = new ArrayList<>();
    public static ModelServer server = null;
    public static final ArrayList Datalist = new ArrayList();
    public static NekoController nekoController;

    public static int Language = 1;
}
