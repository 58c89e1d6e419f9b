/*
 * View contract that downloads from a URL and builds a map file, with Lifecycle2 attach and detach
 * hooks.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface MapDownloadView extends Lifecycle2 {
    void download(String url);

    /**
     * The bounds come in the order top, bottom, right, left; all four are doubles, so a swap still
     * compiles.
     */
    void generateMapFile(double top, double bottom, double right, double left,
                         String dist_file_path, String map_path, String map_tile_path,
                         long max_size, double minLevel, double maxLevel);

    @Override
    void onAttach();

    @Override
    void onDetach();
}
