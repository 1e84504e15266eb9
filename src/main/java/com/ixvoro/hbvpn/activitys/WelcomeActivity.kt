/*
 * Splash screen that fetches the app's configuration with a POST request and then decides where to
 * go next. finishInit sets the language, builds the views and fires SendRequest. WelcomeListener
 * parses the reply into the shared Constant lists, calls CheckHB, and calls StartActivity once the
 * data is in and checkFinish is set. StartActivity shows an update dialog when the server reports
 * a higher version; otherwise StartGpdr and CheckVPN route to GpdrActivity (mode 1) or
 * MainActivity (mode 2). Most lookups scan Constant.Datalist by entry name, so they depend on
 * loadData having filled it first.
 */
package com.ixvoro.hbvpn.activitys

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.ixvoro.hbvpn.Constant
import com.ixvoro.hbvpn.MainActivity
import com.ixvoro.hbvpn.Models.ModelData
import com.ixvoro.hbvpn.R
import com.ixvoro.hbvpn.WelcomeCountdown
import com.ixvoro.hbvpn.dialogs.DialogCheckNetwork
import com.ixvoro.hbvpn.dialogs.DialogExitApp
import com.ixvoro.hbvpn.dialogs.DialogUpdate
import com.bumptech.glide.Glide

import dev.dev7.appgd.GDController

import brirenor.NekoController

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TimeZone

/**
 * Each try/catch here only calls fillInStackTrace, so a failing step is skipped silently and the
 * steps after its block still run.
 */
class WelcomeActivity : AppCompatActivity() {
    /**
     * Set to "connected" by WelcomeListener when the NekoController listener reports CONNECTED,
     * and never cleared here; CheckVPN accepts an active VPN only when it holds that value.
     */
    var Last_STATUS = ""
    /**
     * The modeStartApp saved when the VPN settings screen is opened, replayed by onResume through
     * CheckVPN.
     */
    var State_Resume = 0
    /**
     * Set when the VPN settings screen is opened; the next onResume clears it and repeats
     * CheckVPN.
     */
    var CheckResume = false

    // Exits the app when the signing certificate hash differs from the one sent by the server
    fun CheckHB() {
        // Matches names exactly and does not break, so if a name occurs twice the last entry wins.
        // Missing entries stay as empty ModelData, so any check_security value other than "true"
        // skips the whole check.
        var model_check_security = ModelData("", "", "")
        var model_hash = ModelData("", "", "")
        for (i in Constant.Datalist.indices) {
            if ((Constant.Datalist[i] as ModelData).name == "check_security") model_check_security =
                Constant.Datalist[i] as ModelData
            if ((Constant.Datalist[i] as ModelData).name == "hash") model_hash =
                Constant.Datalist[i] as ModelData
        }
        if (model_check_security.value == "true") {
            val keyhash: String = model_hash.value
            var currentSignature: String? = null
            try {
                // Only the first signing certificate returned is hashed.
                @SuppressLint("PackageManagerGetSignatures") var info = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
                if (info.signatures.size > 0) {
                    val signature = info.signatures[0]
                    // "SHA" selects SHA-1, so the digest is 20 bytes and the hex string 40
                    // characters.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    val messageDigest = md.digest()
                    val hexString = StringBuilder()
                    for (b in messageDigest) {
                        // Masking with 0xFF drops sign extension and OR 0x100 forces three hex
                        // digits, so substring(1, 3) keeps exactly two: byte 0x0A gives 0x10A,
                        // "10a", "0a"; byte -1 gives 0x1FF, "1ff", "ff".
                        val hex = Integer.toHexString(0xFF and b.toInt() or 0x100)
                        hexString.append(hex.substring(1, 3))
                    }
                    currentSignature = hexString.toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.fillInStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.fillInStackTrace()
            }
            // currentSignature stays null when there is no signature or a lookup throws, so it
            // never equals keyhash and the process exits as well. The comparison is case-sensitive
            // and expects lowercase hex.
            if (keyhash != currentSignature) {
                System.exit(0)
                finish()
            }
        }
    }

    /**
     * Set by WelcomeListener.loadData when every list is filled but checkFinish is still false,
     * recording that data arrived before checkFinish was set.
     */
    @JvmField var checkOpen = false
    /**
     * When true, loadData calls StartActivity at once instead of setting checkOpen.
     */
    @JvmField var checkFinish = false
    lateinit var imgLogo: ImageView
    lateinit var img_loading: ImageView
    /**
     * Retry counter shared by both WelcomeListener callbacks: onResponse resends while it is at
     * most 3, onErrorResponse while it is at most 6, and each resets it to 0 when it shows
     * dialogCheckNetwork.
     */
    var CountRetryError = 0
    lateinit var tvTitle: TextView
    lateinit var tvtext: TextView
    lateinit var displayMetrics: DisplayMetrics
    lateinit var queue: RequestQueue
    lateinit var space: Space
    lateinit var space_progress: Space
    @JvmField var backPressCount = 0
    lateinit var progressBar: ProgressBar
    lateinit var dialogCheckNetwork: DialogCheckNetwork
    /**
     * domain1 and domain2 are refreshed from server data, but the error retries read the backups
     * from sharedPreferences1, not from these fields.
     */
    lateinit var modelData_domain1: ModelData
    lateinit var modelData_domain2: ModelData
    /**
     * URL that SendRequest posts to; onErrorResponse swaps it for backup domains and later
     * restores it from preferences, and loadData replaces it with any main_domain data entry.
     */
    lateinit var modelData_domain_main: ModelData
    /**
     * The "secret" preferences file; StartGpdr reads its "secret" key.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Keeps the domains across launches: read in onCreate and in error retries, written by
     * loadData.
     */
    lateinit var sharedPreferences1: SharedPreferences

    /**
     * modeStartApp 1 opens GpdrActivity and 2 opens MainActivity with CheckConnected=false; any
     * other value navigates nowhere. Every navigating path finishes this activity after starting
     * the next one.
     */
    fun CheckVPN(modeStartApp: Int) {
        var model_check_vpn = ModelData("", "", "")
        var model_block_version = ModelData("", "", "")
        var model_block_version_item = ModelData("", "", "")
        for (i in Constant.Datalist.indices) {
            if ((Constant.Datalist[i] as ModelData).name == "check_vpn") model_check_vpn =
                Constant.Datalist[i] as ModelData
            if ((Constant.Datalist[i] as ModelData).name == "version_block") model_block_version =
                Constant.Datalist[i] as ModelData
            if ((Constant.Datalist[i] as ModelData).name == "version_block_item") model_block_version_item =
                Constant.Datalist[i] as ModelData
        }
        try {
            // version_block_item is a "##"-separated list of versionName values; dropLastWhile
            // removes trailing empty pieces, so "1.0##1.1##" gives [1.0, 1.1]. If the installed
            // versionName is in the list, the process ends.
            if (model_block_version.value == "enable") {
                val list = model_block_version_item.value.split("##".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val version = packageManager.getPackageInfo(packageName, 1)
                var check = false
                for (s in list) if (s == version.versionName) check = true
                if (check) System.exit(0)
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        if (model_check_vpn.value == "enable") {
            var result = false
            // Below API 23, result stays false, so the VPN test passes there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connection = connectivityManager.activeNetwork
                if (connection != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(connection)
                    if (capabilities != null) {
                        // Any active network with the VPN transport counts, whichever app created
                        // it.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            result = true
                        }
                    }
                }
            }
            if (result) {
                if (Last_STATUS == "connected") {
                    val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
                    intent.putExtra("CheckConnected", false)
                    if (modeStartApp == 1) {
                        val intent1 = Intent(this@WelcomeActivity, GpdrActivity::class.java)
                        startActivity(intent1)
                        finish()
                    } else if (modeStartApp == 2) {
                        startActivity(intent)
                        finish()
                    }
                } else {
                    // The warning dialog's No button opens the system VPN settings, and its Yes
                    // button reruns CheckVPN through DialogClickListener. The dialog therefore
                    // reappears as long as a VPN is active without Last_STATUS being "connected".
                    val dialogExitApp = DialogExitApp(this@WelcomeActivity, displayMetrics, 1)
                    dialogExitApp.relBtnNo.setOnClickListener {
                        // Stored before leaving so that onResume can call CheckVPN with the same
                        // mode when the user returns from settings.
                        State_Resume = modeStartApp
                        CheckResume = true
                        dialogExitApp.dialog.dismiss()
                        val intent = Intent(Settings.ACTION_VPN_SETTINGS)
                        startActivity(intent)
                    }
                    dialogExitApp.relBtnYes.setOnClickListener(DialogClickListener(this, dialogExitApp, modeStartApp))
                    dialogExitApp.dialog.show()
                }
            } else {
                val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
                intent.putExtra("CheckConnected", false)
                if (modeStartApp == 1) {
                    val intent1 = Intent(this@WelcomeActivity, GpdrActivity::class.java)
                    startActivity(intent1)
                    finish()
                } else if (modeStartApp == 2) {
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
            intent.putExtra("CheckConnected", false)
            if (modeStartApp == 1) {
                val intent1 = Intent(this@WelcomeActivity, GpdrActivity::class.java)
                startActivity(intent1)
                finish()
            } else if (modeStartApp == 2) {
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * All sizes scale with the screen in pixels. On a 1080x1920 display the logo is 540x540, the
     * loading image 540x108 and the title 399x140 (399.6 and 140.4 truncated). The spaces are 576
     * and 230 tall, and the progress bar is 81x81.
     */
    fun ReSize() {
        imgLogo.layoutParams.width = (displayMetrics.widthPixels * 0.5).toInt()
        imgLogo.layoutParams.height = (displayMetrics.widthPixels * 0.5).toInt()
        img_loading.layoutParams.width = (displayMetrics.widthPixels * 0.5).toInt()
        img_loading.layoutParams.height = (displayMetrics.widthPixels * 0.1).toInt()
        tvTitle.layoutParams.width = (displayMetrics.widthPixels * 0.37).toInt()
        tvTitle.layoutParams.height = (displayMetrics.widthPixels * 0.13).toInt()
        space.layoutParams.height = (displayMetrics.heightPixels * 0.3).toInt()
        space_progress.layoutParams.height = (displayMetrics.heightPixels * 0.12).toInt()
        // setTextSize takes sp here: a width of 1080 gives 21 for tvtext and 18 for tvTitle (18.36
        // truncated).
        tvtext.textSize = (displayMetrics.widthPixels * 0.02).toInt().toFloat()
        // append adds to the existing text, so the two lines would repeat if ReSize ran twice; it
        // runs once, from finishInit.
        tvtext.append("سرور ها در حال به روز رسانی")
        tvtext.append("\n")
        tvtext.append("لطفا منتظر بمانید")
        tvTitle.textSize = (displayMetrics.widthPixels * 0.017).toInt().toFloat()
        progressBar.layoutParams.width = (displayMetrics.widthPixels * 0.075).toInt()
        progressBar.layoutParams.height = (displayMetrics.widthPixels * 0.075).toInt()
        // If Glide throws, the logo keeps whatever image the layout gave it.
        try {
            Glide.with(this@WelcomeActivity).load(R.drawable.logo).into(imgLogo)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * modelData_domain_main is read at call time, so a URL swapped by onErrorResponse applies to
     * the very next request. The two callbacks are separate WelcomeListener instances that share
     * state only through this activity.
     */
    fun SendRequest() {
        val stringRequest: StringRequest = object : StringRequest(Method.POST,
            modelData_domain_main.value,
            WelcomeListener(this), WelcomeListener(this)
        ) {
            // Volley calls getParams to build the form-encoded POST body, which here holds a
            // single pair taken from GDController.
            override fun getParams(): Map<String, String> {
                val data: HashMap<String, String> = HashMap()
                data.put(GDController.getData1(), GDController.getSecuredKey())
                return data
            }
        }
        // 2000 ms initial timeout with Volley's default retry count and backoff multiplier; only
        // after Volley gives up does onErrorResponse run its own domain rotation.
        stringRequest.retryPolicy = DefaultRetryPolicy(2000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        queue.add(stringRequest)
    }


    /**
     * Called once the data lists are filled. It offers an update when the server's version code
     * exceeds the installed versionCode; otherwise it continues through StartGpdr and CheckVPN(2).
     */
    fun StartActivity() {
        try {
            var model_version = ModelData("", "", "")
            // Takes the first Datalist entry whose name contains "version", so the order of the
            // server's data array decides which entry is compared.
            for (i in Constant.Datalist.indices) {
                if (Constant.Datalist[i].name.contains("version")) {
                    model_version = Constant.Datalist[i]
                    break
                }
            }
            val version = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            // The value must parse as an Int, or NumberFormatException lands in the outer catch
            // and neither a dialog nor navigation follows. Example: a value of "25" with installed
            // versionCode 24 shows the update dialog.
            if (!model_version.name.isEmpty() && model_version.value.toInt() > version.versionCode) {
                var model_update = ModelData("", "", "")
                for (i in Constant.Datalist.indices) {
                    if (Constant.Datalist[i].name.contains("dialog_update")) {
                        model_update = Constant.Datalist[i]
                        break
                    }
                }
                val updateFields = model_update.value.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val dialogUpdate = DialogUpdate(this@WelcomeActivity, displayMetrics)
                // Language 1 gets the English texts; 2, set for the Tehran time zone, gets the
                // Persian ones.
                if (Constant.Language == 1) {
                    dialogUpdate.tvTitle.text = "New Powerful Servers"
                    dialogUpdate.tvDescription.text = "Update and add new servers"
                    dialogUpdate.tvBtnNo.text = "store"
                    dialogUpdate.SetTextYes("Miss It")
                } else {
                    dialogUpdate.tvTitle.text = "اضافه شدن سرور های پر سرعت"
                    dialogUpdate.tvDescription.text = "اپدیت و اضافه شدن سرور های جدید"
                    dialogUpdate.tvBtnNo.text = "دانلود از فروشگاه"
                    dialogUpdate.SetTextYes("از دستش میدم")
                }
                dialogUpdate.relBtnNo.setOnClickListener {
                    val uri = Uri.parse("market://details?id=$packageName")
                    val goToMarket =
                        Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this@WelcomeActivity,
                            " unable to find market app",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
                // When field 5 (index 4) contains "true", the update is mandatory: the dialog is
                // shown again instead of continuing.
                dialogUpdate.relBtnYes.setOnClickListener(ChoiceClickListener(this, updateFields, dialogUpdate, 0))
                dialogUpdate.dialog.show()
            } else {
                // StartGpdr returns false after it has already routed to GpdrActivity through
                // CheckVPN(1), which keeps a second navigation from starting.
                if (StartGpdr()) CheckVPN(2)
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * The domains must be set before finishInit, because its first SendRequest reads
     * modelData_domain_main.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Constructed before finishInit, ahead of getParams calling GDController's getters.
        GDController(this)
        // finish() only marks the activity to close; the rest of onCreate still runs, including
        // the request.
        if ("com.ixvoro.hbvpn" != packageName) {
            finish()
        }
        sharedPreferences1 = getSharedPreferences("ddddd", Context.MODE_PRIVATE)
        try {
            // A non-empty domain stored by loadData on an earlier launch takes priority over the
            // built-in default.
            modelData_domain_main =
                if (!sharedPreferences1.getString("main_domain", "")!!.isEmpty()) ModelData(
                    "1",
                    "main_domain",
                    sharedPreferences1.getString("main_domain", "")
                ) else ModelData(
                    "1",
                    "main_domain",
                    "https://main-api.example/app/get.php"
                )
            modelData_domain1 =
                if (!sharedPreferences1.getString("domain1", "")!!.isEmpty()) ModelData(
                    "1",
                    "domain1",
                    sharedPreferences1.getString("domain1", "")
                ) else ModelData(
                    "1",
                    "domain1",
                    "https://backup-one.example/app/get.php"
                )
            modelData_domain2 =
                if (!sharedPreferences1.getString("domain2", "")!!.isEmpty()) ModelData(
                    "1",
                    "domain2",
                    sharedPreferences1.getString("domain2", "")
                ) else ModelData(
                    "1",
                    "domain2",
                    "https://backup-two.example/app/get.php"
                )
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        finishInit()
    }

    /**
     * Each setup step sits in its own try, so a failure stops only its own block. The last block
     * does the view lookup, the network dialog and the first request in order.
     */
    private fun finishInit() {
        try {
            // Language 2 is used only for Asia/Tehran. It selects the Persian update texts in
            // StartActivity and the tvtext animation in onErrorResponse.
            if (TimeZone.getDefault().id == "Asia/Tehran") Constant.Language = 2 else Constant.Language =
                1
        } catch (e: Exception) {
            Constant.Language = 1
            e.fillInStackTrace()
        }
        try {
            // Forces English resources regardless of the device locale.
            val locale = Locale.ENGLISH
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            resources.updateConfiguration(
                config,
                resources.displayMetrics
            )
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        try {
            // supportActionBar!! throws when there is no action bar, and the catch then skips the
            // status bar colour as well.
            supportActionBar!!.hide()
            val window = window
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            window.statusBarColor = resources.getColor(R.color.colorCenter)

        } catch (e: Exception) {
            e.fillInStackTrace()
        }
        try {
            sharedPreferences = getSharedPreferences("secret", Context.MODE_PRIVATE)
            var model_vpn_status = ModelData("", "", "")
            val activity = findViewById<RelativeLayout>(R.id.activity)
            // displayMetrics must be filled before DialogCheckNetwork and ReSize, both of which
            // size their views from it.
            displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            imgLogo = findViewById(R.id.imgLogo1)
            tvTitle = findViewById(R.id.tvTitle)
            space = findViewById(R.id.space)
            img_loading = findViewById(R.id.img_loading)
            progressBar = findViewById(R.id.progress)
            space_progress = findViewById(R.id.spaces)
            tvtext = findViewById(R.id.tvtext)
            // One queue for the activity's lifetime; SendRequest adds every request to it.
            queue = Volley.newRequestQueue(this)
            dialogCheckNetwork = DialogCheckNetwork(this, displayMetrics)
            // Yes retries with the current modelData_domain_main, which onErrorResponse has just
            // restored from preferences before showing this dialog; No ends the app.
            dialogCheckNetwork.relBtnYes.setOnClickListener {
                dialogCheckNetwork.dialog.dismiss()
                try {
                    SendRequest()
                } catch (e: Exception) {
                    e.fillInStackTrace()
                }
            }
            dialogCheckNetwork.relBtnNo.setOnClickListener {
                dialogCheckNetwork.dialog.dismiss()
                finish()
                System.exit(0)
            }
            try {
                imgLogo.alpha = 0.5f
                imgLogo.animate().alpha(1.0f).setDuration(1500).start()
                tvTitle.alpha = 0f
                WelcomeCountdown(this@WelcomeActivity, 1500, 2).start()
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
            ReSize()
            try {
                // The first request; its reply drives everything after it through WelcomeListener.
                SendRequest()
            } catch (e: Exception) {
                e.fillInStackTrace()
            }
        } catch (ex: Exception) {
            ex.fillInStackTrace()
        }

        // Passes a WelcomeListener so that connection state changes update Last_STATUS, which
        // CheckVPN consults.
        NekoController(this@WelcomeActivity, WelcomeListener(this@WelcomeActivity))

    }

    /**
     * Returns true when the caller should go on with CheckVPN(2). With gpdr1_status "enable" and
     * the "secret" preference still "false" or never written, it calls CheckVPN(1) and returns
     * false; any other case returns true.
     */
    fun StartGpdr(): Boolean {
        var model_gpdr1_status = ModelData("", "", "")
        var status_gpdr1 = false
        for (i in Constant.Datalist.indices) if (Constant.Datalist[i].name.contains(
                "gpdr1_status"
            )
        ) {
            model_gpdr1_status = Constant.Datalist[i]
            break
        }
        if (model_gpdr1_status.value == "enable") {
            var model_gpdr = ModelData("", "", "")
            for (i in Constant.Datalist.indices) if (Constant.Datalist[i].name.contains(
                    "gpdr"
                )
            ) {
                model_gpdr = Constant.Datalist[i]
                break
            }
            // Set whenever the status is "enable", before the preference is checked.
            Constant.GPDR = model_gpdr.value
            status_gpdr1 =
                if (sharedPreferences.getString("secret", "false") == "false") {
                    CheckVPN(1)
                    true
                } else false
        }
        return !status_gpdr1
    }

    override fun onBackPressed() {
        // The count is checked right after incrementing: the first press shows the toast, and the
        // second and any later press finish the activity.
        backPressCount++
        if (backPressCount >= 2) finish() else Toast.makeText(
            applicationContext,
            getString(R.string.exit_toast),
            Toast.LENGTH_SHORT
        ).show()
        WelcomeCountdown(this@WelcomeActivity, 2000, 3).start()
    }

    override fun onResume() {
        super.onResume()
        if (CheckResume) {
            // The flag is cleared before CheckVPN, so a warning dialog shown again can set it
            // anew.
            CheckResume = false
            CheckVPN(State_Resume)
        }
    }
}
