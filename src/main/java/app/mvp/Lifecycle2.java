package app.mvp;

/**
 * Attach and detach hooks; BasePresenter implements them to bind and release its view.
 */
public interface Lifecycle2 {
    void onAttach();

    void onDetach();
}
