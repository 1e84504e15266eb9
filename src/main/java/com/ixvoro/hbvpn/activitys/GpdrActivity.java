/*
 * Displays the consent text held in Constant.GPDR on a full-screen page sized from the display's
 * pixel metrics, with a tappable privacy line. Tapping the button writes the string "true" under
 * key "secret" in the private preferences file "secret", opens MainActivity and closes this
 * screen. After the views are set up, it switches the default locale and resource configuration to
 * English and hides the action bar again.
 */
package com.ixvoro.hbvpn.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.MainActivity;
import com.ixvoro.hbvpn.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Shows the text from Constant.GPDR; the button stores the consent and moves on to MainActivity.
 */
public class GpdrActivity extends AppCompatActivity {

    public DisplayMetrics displayMetrics;
    public SharedPreferences sharedPreferences;
    public ImageView imgLogo;
    public TextView tv_text,tv_title,tv_btn,tv_privacy ;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpdr);

        // Opened before the click listener is set, since the listener writes to it.
        sharedPreferences = getSharedPreferences("secret", Context.MODE_PRIVATE);

        // Needs the support action bar; Objects.requireNonNull throws NullPointerException here,
        // outside any try, if the theme provides none.
        HideActionBar();

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        imgLogo = findViewById(R.id.imglogo);
        tv_title = findViewById(R.id.title);
        tv_text = findViewById(R.id.tv_text);
        tv_privacy = findViewById(R.id.privacy);
        tv_btn = findViewById(R.id.tv_btn);
        // LinkMovementMethod makes links inside the privacy text respond to taps.
        tv_privacy.setMovementMethod( LinkMovementMethod.getInstance());


        // All sizes scale with screen width in pixels; on a 1080-pixel-wide screen the logo is
        // (int)(1080 * 0.20) = 216 px square.
        imgLogo.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.20);
        imgLogo.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.20);

        // setTextSize takes scaled pixels, so a width-derived number is used as sp: 1080 * 0.018 =
        // 19.44, cast to 19.
        tv_title.setTextSize((int)(displayMetrics.widthPixels * 0.018));
        tv_text.setTextSize((int)(displayMetrics.widthPixels * 0.015));
        tv_privacy.setTextSize((int)(displayMetrics.widthPixels * 0.015));
        tv_btn.setTextSize((int)(displayMetrics.widthPixels * 0.020));

        tv_btn.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.85);
        // Button height follows screen height instead: 1920 * 0.075 = 144 px.
        tv_btn.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.075);

        tv_text.setText(Constant.GPDR);
        tv_btn.setOnClickListener(view -> {
            // finish() removes this screen, so Back from MainActivity does not return here.
            sharedPreferences.edit().putString("secret", "true").apply();
            Intent intent = new Intent(GpdrActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        });


        // Runs after the texts are set, so it only affects resources read from here on; any
        // exception from it is caught.
        try {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            HideActionBar();

        } catch (Exception e) {
            e.fillInStackTrace();
        }


    }
    public final void HideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).hide();
        Window window = GpdrActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorCenter));

    }
}
