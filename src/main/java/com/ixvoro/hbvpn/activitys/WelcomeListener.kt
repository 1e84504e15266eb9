/*
 * Handles the Volley success and failure callbacks for SendRequest and the connection-state
 * callback from NekoController. loadData parses a successful reply into the shared Constant lists.
 * A JSON error or a failed request makes the listener resend through SendRequest, counting
 * attempts in the activity's CountRetryError, and it shows dialogCheckNetwork once the count runs
 * out. Error retries rotate modelData_domain_main through backup URLs before restoring the stored
 * main domain. When parsing succeeds and every list is filled, control passes to StartActivity, or
 * to checkOpen if checkFinish is not yet set.
 */
package com.ixvoro.hbvpn.activitys

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixvoro.hbvpn.Constant
import com.ixvoro.hbvpn.Models.ModelData
import com.ixvoro.hbvpn.Models.ModelPads
import com.ixvoro.hbvpn.Models.ModelServer
import com.ixvoro.hbvpn.Models.ModelToken
import com.ixvoro.hbvpn.Models.ModelUrl
import com.ixvoro.hbvpn.R
import brirenor.interfaces.NekoConnectionListener
import brirenor.utils.AppConfigs
import org.json.JSONException
import org.json.JSONObject

class WelcomeListener(private var activity: WelcomeActivity) : Response.Listener<String>,
    Response.ErrorListener, NekoConnectionListener {
    /**
     * Only a JSONException from loadData counts as an error here. Counts 0 through 3 each resend,
     * so a reply that keeps failing to parse gets four resends before the counter resets and the
     * network dialog appears.
     */
    override fun onResponse(response: String) {
        val error = loadData(response)
        if (error != null) {
            try {
                if (activity.CountRetryError <= 3) {
                    activity.SendRequest()
                    activity.CountRetryError++
                } else {
                    activity.CountRetryError = 0
                    try {
                        activity.runOnUiThread { activity.dialogCheckNetwork.Show() }
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
            // Printed for every parse error, after the retry decision.
            error.printStackTrace()
        }
    }

    /**
     * The schedule depends on CountRetryError before the increment. At 0 and 6 the current URL is
     * used; at 1-2 the stored domain1, at 3-4 the stored domain2, and at 5 the built-in second
     * backup. At 7 the main domain is restored, the count reset and the dialog shown, so one
     * failing launch makes eight requests. Parse errors in onResponse advance the same counter.
     */
    override fun onErrorResponse(error: VolleyError) {

        try {
            if (activity.CountRetryError <= 6) {
                // For Persian users, tvtext is made visible with the scale2 animation while
                // retries go on.
                if (Constant.Language == 2) {
                    activity.tvtext.visibility = View.VISIBLE

                    val anim: Animation =
                        AnimationUtils.loadAnimation(activity, R.anim.scale2)
                    activity.tvtext.setAnimation(anim)
                }
                // These read sharedPreferences1, so a backup from server data is used as soon as
                // loadData has written it.
                if (activity.CountRetryError == 1) {
                    val value = activity.sharedPreferences1.getString(
                        "domain1",
                        "https://backup-one.example/app/get.php"
                    )
                    activity.modelData_domain_main = ModelData("45", "main_domain", value)
                }
                if (activity.CountRetryError == 2) {
                    val value = activity.sharedPreferences1.getString(
                        "domain1",
                        "https://backup-one.example/app/get.php"
                    )
                    activity.modelData_domain_main = ModelData("45", "main_domain", value)
                }
                if (activity.CountRetryError == 3) {
                    val value = activity.sharedPreferences1.getString(
                        "domain2",
                        "https://backup-two.example/app/get.php"
                    )
                    activity.modelData_domain_main = ModelData("45", "main_domain", value)
                }
                if (activity.CountRetryError == 4) {
                    val value = activity.sharedPreferences1.getString(
                        "domain2",
                        "https://backup-two.example/app/get.php"
                    )
                    activity.modelData_domain_main = ModelData("45", "main_domain", value)
                }
                if (activity.CountRetryError == 5) {
                    activity.modelData_domain_main =
                        ModelData("45", "main_domain", "https://backup-two.example/app/get.php")
                }
                // SendRequest reads the field just replaced, so the new URL applies to this
                // resend.
                activity.SendRequest()
                activity.CountRetryError++
            } else {
                // Restored so the Yes button of dialogCheckNetwork starts again from the main
                // domain.
                val value = activity.sharedPreferences1.getString(
                    "main_domain",
                    "https://main-api.example/app/get.php"
                )
                activity.modelData_domain_main = ModelData("45", "main_domain", value)
                activity.CountRetryError = 0
                try {
                    activity.runOnUiThread { activity.dialogCheckNetwork.Show() }
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }


    /**
     * Returns the JSONException instead of throwing, so onResponse can decide on a retry; every
     * other outcome returns null. getJSONArray throws when any of the five keys is missing.
     */
    private fun loadData(json: String): JSONException? {
        try {
            val jsonObject = JSONObject(json)
            val jsonArrayToken = jsonObject.getJSONArray("token")
            val jsonArrayPads = jsonObject.getJSONArray("pads")
            val jsonArrayServer = jsonObject.getJSONArray("server")
            val jsonArraydata = jsonObject.getJSONArray("data")
            val jsonArrayUrl = jsonObject.getJSONArray("url")
            // The lists are replaced only when token, pads, server and data all have entries.
            // Otherwise the old lists stay and null comes back, so neither a retry nor navigation
            // follows. The url array may be empty here.
            if (jsonArrayToken.length() > 0 && jsonArrayPads.length() > 0 && jsonArrayServer.length() > 0 && jsonArraydata.length() > 0) {

                // Each list is cleared before it is refilled, so entries never accumulate across
                // replies.
                Constant.TokenList.clear()
                var i = 0
                while (i < jsonArrayToken.length()) {
                    val Token = jsonArrayToken.getJSONObject(i)
                    val model = ModelToken(
                        Token["id"] as String,
                        Token["name"] as String,
                        Token["token"] as String,
                        Token["status"] as String,
                        Token["retry"] as String
                    )
                    Constant.TokenList.add(model)
                    i++
                }

                Constant.PadsList.clear()
                i = 0
                while (i < jsonArrayPads.length()) {
                    val Pads = jsonArrayPads.getJSONObject(i)
                    val model = ModelPads(
                        Pads["id"] as String,
                        Pads["name"] as String,
                        Pads["url"] as String,
                        Pads["image"] as String,
                        Pads["status"] as String,
                        Pads["size"] as String
                    )
                    Constant.PadsList.add(model)
                    i++
                }
                Constant.AllServerList.clear()
                i = 0
                while (i < jsonArrayServer.length()) {
                    val server = jsonArrayServer.getJSONObject(i)
                    val model = ModelServer(
                        server["id"] as String,
                        server["server"] as String,
                        server["country"] as String,
                        server["flag"] as String,
                        server["ip"] as String,
                        server["ads"] as String
                    )
                    Constant.AllServerList.add(model)
                    i++
                }

                Constant.Datalist.clear()
                i = 0
                while (i < jsonArraydata.length()) {
                    val Data = jsonArraydata.getJSONObject(i)
                    val model = ModelData(
                        Data["id"] as String, Data["name"] as String, Data["value"] as String?
                    )
                    // Domain entries are also saved to sharedPreferences1, so the error retries
                    // and the next launch's onCreate use them.
                    try {
                        if (model.name == "domain1") {
                            activity.modelData_domain1 = model
                            activity.sharedPreferences1.edit()
                                .putString("domain1", activity.modelData_domain1.value).apply()
                        }
                        if (model.name == "domain2") {
                            activity.modelData_domain2 = model
                            activity.sharedPreferences1.edit()
                                .putString("domain2", activity.modelData_domain2.value).apply()
                        }
                        if (model.name == "main_domain") {
                            activity.modelData_domain_main = model
                            activity.sharedPreferences1.edit()
                                .putString("main_domain", activity.modelData_domain_main.value)
                                .apply()
                        }
                    } catch (e: Exception) {
                        e.fillInStackTrace()
                    }
                    Constant.Datalist.add(model)
                    i++
                }
                Constant.UrlList.clear()
                i = 0
                while (i < jsonArrayUrl.length()) {
                    val url = jsonArrayUrl.getJSONObject(i)
                    val model = ModelUrl(url["id"] as String, url["url"] as String)
                    Constant.UrlList.add(model)
                    i++
                }
                // Runs after Datalist is refilled, because it reads the check_security and hash
                // entries from it.
                activity.CheckHB()

            } else return null
            // UrlList must be non-empty as well; with an empty url array the lists are updated but
            // nothing starts.
            if (Constant.TokenList.size > 0 && Constant.PadsList.size > 0 && Constant.AllServerList.size > 0 && Constant.Datalist.size > 0 && Constant.UrlList.size > 0) {
                // checkOpen records that the data arrived before checkFinish was set.
                if (activity.checkFinish) activity.StartActivity() else activity.checkOpen = true
            }
            return null
        } catch (e: JSONException) {
            return e
        }
    }


    /**
     * Only CONNECTED changes Last_STATUS; every other state, null included, leaves it unchanged,
     * so once set it stays "connected".
     */
    override fun NekoConnectionStatsChanged(newstats: AppConfigs.CONNECTION_STATES?) {
        if (newstats == AppConfigs.CONNECTION_STATES.CONNECTED) {
            activity.Last_STATUS = "connected"
        }
    }
}
