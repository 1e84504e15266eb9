package com.ixvoro.hbvpn;

import com.ixvoro.hbvpn.Models.ModelData;
import com.ixvoro.hbvpn.Models.ModelPads;
import com.ixvoro.hbvpn.Models.ModelServer;
import com.ixvoro.hbvpn.Models.ModelToken;
import com.ixvoro.hbvpn.Models.ModelUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import apiserver.ApiServer;
import brirenor.NekoController;
import brirenor.utils.AppConfigs;
import io.nekohasekai.sagernet.bg.BaseService;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Shared test state: the stub config as JSON, with entries changed per test, and a reset of the
 * static state (Constant, the core's state and callbacks) that Robolectric keeps between tests.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stub API server's default config. */
    public static JSONObject config() throws Exception {
        return new JSONObject(ApiServer.defaultConfig());
    }

    /** Sets (or appends) the data entry of that name. */
    public static JSONObject setData(JSONObject config, String name, String value) throws Exception {
        JSONArray data = config.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("name").equals(name)) {
                data.getJSONObject(i).put("value", value);
                return config;
            }
        }
        data.put(new JSONObject().put("id", String.valueOf(data.length() + 1)).put("name", name).put("value", value));
        return config;
    }

    /** Sets the status of the token of that name ("true" enables the ad). */
    public static JSONObject setToken(JSONObject config, String name, String status) throws Exception {
        JSONArray tokens = config.getJSONArray("token");
        for (int i = 0; i < tokens.length(); i++) {
            if (tokens.getJSONObject(i).getString("name").equals(name)) tokens.getJSONObject(i).put("status", status);
        }
        return config;
    }

    /** Fills Constant's lists from the config, as the splash's WelcomeListener does. */
    public static void fill(JSONObject config) throws Exception {
        JSONArray a = config.getJSONArray("token");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Constant.TokenList.add(new ModelToken(o.getString("id"), o.getString("name"), o.getString("token"), o.getString("status"), o.getString("retry")));
        }
        a = config.getJSONArray("pads");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Constant.PadsList.add(new ModelPads(o.getString("id"), o.getString("name"), o.getString("url"), o.getString("image"), o.getString("status"), o.getString("size")));
        }
        a = config.getJSONArray("server");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Constant.AllServerList.add(new ModelServer(o.getString("id"), o.getString("server"), o.getString("country"), o.getString("flag"), o.getString("ip"), o.getString("ads")));
        }
        a = config.getJSONArray("data");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Constant.Datalist.add(new ModelData(o.getString("id"), o.getString("name"), o.getString("value")));
        }
        a = config.getJSONArray("url");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Constant.UrlList.add(new ModelUrl(o.getString("id"), o.getString("url")));
        }
    }

    /** Clears the static state earlier tests left: Constant, the core's state and its callbacks. */
    @SuppressWarnings("unchecked")
    public static void reset() throws Exception {
        Constant.TokenList.clear();
        Constant.PadsList.clear();
        Constant.AllServerList.clear();
        Constant.ServerList.clear();
        Constant.Datalist.clear();
        Constant.UrlList.clear();
        Constant.GPDR = "";
        Constant.server = null;
        Constant.nekoController = null;
        Constant.Language = 1;
        Field callbacks = BaseService.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<Object>) callbacks.get(null)).clear();
        BaseService.setState(BaseService.State.Idle);
        NekoController.NEKO_CONNECTION_STATE = AppConfigs.CONNECTION_STATES.DISCONNECTED;
    }
}
