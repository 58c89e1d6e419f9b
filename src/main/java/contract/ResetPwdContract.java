package contract;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

/**
 * Types of the reset-password screen: its presenter changes the password by phone or by email
 * (the DataRequestPresenter requests), its view gets the login and update-password results.
 */
public interface ResetPwdContract {

    interface Presenter extends DataRequestPresenter {
    }

    interface View2 extends DataResponseView2 {
    }
}
