package app.mvp;

/**
 * Presenter type named by the screens that run without a presenter: their createPresenter returns
 * none, so only the attach and detach calls of Lifecycle2 apply.
 */
public interface AppStorePresenter extends Lifecycle2 {
}
