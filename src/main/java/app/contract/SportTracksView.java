/*
 * Extends Lifecycle2 with a paged findTracks lookup, like and unlike calls taking an id and a
 * position, and a token-based firmware download.
 */
package app.contract;

import app.mvp.Lifecycle2;

public interface SportTracksView extends Lifecycle2 {
    /**
     * type is a boxed Integer, so it alone among these parameters may be null.
     */
    void findTracks(String id, String token, Integer type, int page, int count);

    void sportTracksLikes(int id, int position);

    void sportTracksNoLikes(int id, int position);

    void downloadFirmwareFile(String token);

    @Override
    void onAttach();

    @Override
    void onDetach();
}
