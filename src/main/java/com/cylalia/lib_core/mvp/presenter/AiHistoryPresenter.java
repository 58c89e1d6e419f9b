/*
 * Loads the current user's AI chat history through a repository and saves single
 * question-and-answer records. Each query reads the user id from UserOperationManager at call
 * time, runs the repository stream with RxSchedulers.ioToMainThread, and registers the
 * subscription with addDisposable. All three queries deliver to the same onQAHistoryData callback.
 * Query errors are swallowed, so the view gets no callback when a load fails.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.AIData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AiChatView;
import app.contract.AiHistoryApi;
import app.mvp.BasePresenter;
import app.repository.AiRepository;

import io.reactivex.Completable;

import java.util.List;

public class AiHistoryPresenter extends BasePresenter implements app.contract.AiHistoryPresenter {

    public AiHistoryPresenter(AiChatView view) {
        super(view);
    }

    @Override
    protected AiHistoryApi createModel() {
        // The repository returned here becomes `model`, which every method below casts to
        // AiHistoryApi before calling it.
        return new AiRepository(context);
    }

    @Override
    public void queryHistory(int page) {
        // Page-based query. An empty error consumer means a failed load leaves the view waiting
        // with no failure callback.
        addDisposable(((AiHistoryApi) model).queryHistory(UserOperationManager.get().getUid(), page)
                .compose(RxSchedulers.<List<AIData>>ioToMainThread())
                .subscribe(
                        this::handleHistory,
                        throwable -> {
                        }));
    }

    @Override
    public void queryHistory(int offset, int pageSize) {
        // Offset and page-size variant. It delivers through the same view callback as the page
        // query, so the view cannot tell which query produced a given list.
        addDisposable(((AiHistoryApi) model).queryHistory(UserOperationManager.get().getUid(), offset, pageSize)
                .compose(RxSchedulers.<List<AIData>>ioToMainThread())
                .subscribe(
                        this::handlePagedHistory,
                        throwable -> {
                        }));
    }

    @Override
    public void queryQAHistory() {
        addDisposable(((AiHistoryApi) model).queryQAHistory(UserOperationManager.get().getUid())
                .compose(RxSchedulers.<List<AIData>>ioToMainThread())
                .subscribe(
                        this::handleQAHistory,
                        throwable -> {
                        }));
    }

    private void handleHistory(List<AIData> aiData) {
        // The null check drops the result when the view is already gone, instead of dereferencing
        // null.
        if (view != null) {
            ((AiChatView) view).onQAHistoryData(aiData);
        }
    }

    private void handlePagedHistory(List<AIData> aiData) {
        if (view != null) {
            ((AiChatView) view).onQAHistoryData(aiData);
        }
    }

    private void handleQAHistory(List<AIData> aiData) {
        if (view != null) {
            ((AiChatView) view).onQAHistoryData(aiData);
        }
    }

    @Override
    public void saveQAData(AIData aiData) {
        ((AiHistoryApi) model).saveQAData(aiData)
                .onErrorResumeNext(throwable -> {
                    throwable.getMessage();
                    // Resuming with an empty completion turns any save error into a normal finish,
                    // so the empty error consumer below is never reached by save failures and
                    // callers get no signal that the record was not stored.
                    return Completable.complete();
                })
                .subscribe(() -> {

                }, throwable -> {

                });
    }
}
