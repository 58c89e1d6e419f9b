/*
 * Shows a web page inside this fragment, with back and forward arrows that move through the page's
 * history. initWidgets binds the two arrows and the web container and routes arrow clicks to
 * onClick. initView reads the store address from UserOperationManager and loads it into an
 * AgentWeb view attached to that container, so it relies on initWidgets having run first. The
 * WebViewClient keeps the arrows' enabled state in step with the history, and onClick asks the
 * same WebView to step back or forward.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseFragment;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.Logger;

import app.mvp.AppStorePresenter;

/**
 * desc   : 应用商店
 */
public class StoreFragment extends BaseFragment {
    private static final String TAG = "StoreFragment";
    /**
     * Address loaded into the web view; it is set in initView and stays empty until then.
     */
    private String url = "";
    private ImageView backView, forwardView;
    private AgentWeb agentWeb;
    private RelativeLayout webContainer;
    /**
     * Enables the back and forward arrows from the WebView history each time the history is
     * updated. Clicking an arrow moves through the history, so the arrows refresh after every
     * navigation.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only logs the address of each page as it starts loading.
            Logger.logInfo(TAG, "url = "+url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (view.canGoBack()) {
                backView.setEnabled(true);
            } else {
                backView.setEnabled(false);
            }

            if (view.canGoForward()) {
                forwardView.setEnabled(true);
            } else {
                forwardView.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected AppStorePresenter createPresenter() {
        // No presenter backs this screen, so null is returned.
        return null;
    }

    @Override
    protected void initView() {
        url = UserOperationManager.get().getStoreUrl();
        // The web view fills the container in both directions, shows the default loading indicator
        // and uses the client above, so history updates reach the arrows.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        backView = rootView.findViewById(R.id.iv_pre);
        forwardView = rootView.findViewById(R.id.iv_next);
        webContainer = rootView.findViewById(R.id.rl_web);
        // The fragment itself is the listener, so taps on both arrows arrive in onClick below.
        backView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. The arrow ids then pick the history step, and any other id
        // falls through untouched.
        super.onClick(v);
        if (v.getId() == R.id.iv_pre) {
            agentWeb.getWebCreator().getWebView().goBack();
        } else if (v.getId() == R.id.iv_next) {
            agentWeb.getWebCreator().getWebView().goForward();
        }
    }


}
