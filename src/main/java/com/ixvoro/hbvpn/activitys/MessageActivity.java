/*
 * Shows a full-page web view loading the URL of the Constant.Datalist entry named
 * "link_message_page", under a top bar whose image button closes the screen. When no entry
 * matches, it falls back to a built-in default entry. Sizes come from the display's pixel metrics.
 */
package com.ixvoro.hbvpn.activitys;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.Models.ModelData;
import com.ixvoro.hbvpn.R;

import java.util.Objects;

public class MessageActivity extends AppCompatActivity {

    public RelativeLayout relMain;
    public WebView webView;
    public ImageView imgBtn;
    public DisplayMetrics displayMetrics;
    public TextView tvTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Hiding the action bar is wrapped in try here, so a theme without one does not stop
        // onCreate.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
            Window window = MessageActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorCenter));

        } catch (Exception e) {
            e.fillInStackTrace();
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        webView = findViewById(R.id.web);
        relMain = findViewById(R.id.rel_main);
        imgBtn = findViewById(R.id.imgBtn);
        tvTitle = findViewById(R.id.tvTitle);
        ModelData modelData = new ModelData("40", "link_message_page", "https://google.com");
        // The loop does not stop at a match, so with duplicate names the last entry wins; an empty
        // list keeps the default.
        for (int i = 0; i < Constant.Datalist.size(); i++) {
            if (Constant.Datalist.get(i).getName().equals("link_message_page")) {
                modelData = Constant.Datalist.get(i);
            }
        }


        // The web view takes 90% and the top bar 10% of screen height, e.g. 1728 and 192 px on a
        // 1920-pixel-tall screen.
        webView.getLayoutParams().height =(int) (displayMetrics.heightPixels * 0.9);

        imgBtn.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.075);
        imgBtn.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.075);
        relMain.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.1);

        imgBtn.setOnClickListener(view -> finish());
        String url = modelData.getValue();
        webView.loadUrl(url);
        // JavaScript and the client are set after loadUrl is called; the plain WebViewClient keeps
        // followed links inside this view instead of handing them to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.022));
    }
}
