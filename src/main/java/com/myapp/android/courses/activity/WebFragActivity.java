/*
 * Shows the url extra in a WebView under a toolbar that carries the title extra and a back button
 * that closes the screen.
 */
package com.myapp.android.courses.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.android.R;

import app.courses.handlers.FinishClickListener;

/**
 * A web page in the app: extras title and url (a web search from a concept, a notification's
 * link).
 */
public class WebFragActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_frag);
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, followed links load inside this WebView instead of being
        // handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
