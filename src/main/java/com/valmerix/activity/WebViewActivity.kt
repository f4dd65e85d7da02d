package com.valmerix.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.R

/**
 * Shows a payment page (extra `url`). When the page goes on to an address carrying `session_id`, it
 * returns RESULT_OK with that `session_id`; leaving it returns RESULT_CANCELED.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val sessionId = Uri.parse(url).getQueryParameter("session_id") ?: return false
                setResult(RESULT_OK, Intent().putExtra("session_id", sessionId))
                finish()
                return true
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }
}
