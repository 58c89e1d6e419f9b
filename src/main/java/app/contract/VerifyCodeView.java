/*
 * Declares sending a code to a phone and checking a phone's code, plus attach and detach.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface VerifyCodeView extends Lifecycle2 {
    void getCode(String phone);

    void verifyCode(String phone, String code);

    @Override
    void onAttach();

    @Override
    void onDetach();
}
