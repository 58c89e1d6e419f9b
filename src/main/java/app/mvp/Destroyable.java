package app.mvp;

/**
 * Single teardown hook; BasePresenter calls it on its model during onDetach.
 */
public interface Destroyable {
    void onDestroy();
}
