/*
 * Process-wide holder of the chosen video filter type, which starts at NONE. Callers read and
 * replace it through the single instance that is created on first use.
 */
package filter.state;

import com.marvhong.videoeffect.helper.MagicFilterType;

public class MagicFilterManager {
    private static MagicFilterManager instance;

    private MagicFilterType filterType;

    private MagicFilterManager() {
        filterType = MagicFilterType.NONE;
    }

    public static MagicFilterManager getInstance() {
        if (instance == null) {
            synchronized (MagicFilterManager.class) {
                if (instance == null) {
                    instance = new MagicFilterManager();
                }
            }
        }
        return instance;
    }

    public MagicFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(MagicFilterType type) {
        filterType = type;
    }

}
