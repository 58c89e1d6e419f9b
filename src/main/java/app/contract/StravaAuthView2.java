/*
 * Adds getStravaOauthToken(code) to the Lifecycle2 attach and detach hooks.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface StravaAuthView2 extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void getStravaOauthToken(String code);
}
