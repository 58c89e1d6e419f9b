/**
 * Stand-in for AgentWeb's WebViewClient: the framework WebViewClient the code extends to follow
 * the page's navigation.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
