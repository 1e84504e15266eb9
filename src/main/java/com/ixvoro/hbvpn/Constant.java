/*
 * Holds app-wide static state that other code reads and writes directly: model lists, the selected
 * server, a controller reference and a language setting.
 */
package com.ixvoro.hbvpn;

import com.ixvoro.hbvpn.Models.ModelData;
import com.ixvoro.hbvpn.Models.ModelPads;
import com.ixvoro.hbvpn.Models.ModelServer;
import com.ixvoro.hbvpn.Models.ModelToken;
import com.ixvoro.hbvpn.Models.ModelUrl;

import brirenor.NekoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract with only static members, so it serves as a holder and cannot be instantiated
 * directly.
 */
public abstract class Constant {

    public static final ArrayList<ModelUrl> UrlList = new ArrayList<>();
    public static final ArrayList<ModelPads> PadsList = new ArrayList<>();
    /**
     * Unlike the final lists, this field can be reassigned, so a caller that kept the old list
     * will not see a replacement.
     */
    public static List<ModelServer> ServerList = new ArrayList<>();
    public static String GPDR = "";
    public static final ArrayList<ModelToken> TokenList = new ArrayList<>();
    public static final ArrayList<ModelServer> AllServerList = new ArrayList<>();
    /**
     * Stays null until other code assigns a server, so readers must handle null.
     */
    public static ModelServer server = null;
    public static final ArrayList<ModelData> Datalist = new ArrayList<>();
    public static NekoController nekoController;

    public static int Language = 1;
}
