package com.cylalia.lib_core.rn.user.pressenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MensturalHistory2;

import app.mvp.BasePresenter;
import app.repository.MenstrualRepository;

/**
 * Sends the menstrual settings or history the React Native pages set to the server and tells the
 * page whether it was stored.
 */
public class MensturalPresenter extends BasePresenter {

    public MensturalPresenter(LoadingView view) {
        super(view);
    }

    @Override
    protected MenstrualRepository createModel() {
        return new MenstrualRepository(context);
    }

    public void saveMenstrual(MensturalHistory2 history) {
        String token = UserOperationManager.get().getToken();
        addDisposable(((MenstrualRepository) model).updateMensturalHistory(token, history)
                .subscribe(entity -> {
                    if (((BaseEntity) entity).isSuccess()) {
                        ((LoadingView) view).onSetSuccess();
                    } else {
                        ((LoadingView) view).onSetFail();
                    }
                }, throwable -> ((LoadingView) view).onSetFail()));
    }
}
