package filter;

import com.cylalia.lib_core.R;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.helper.MagicFilterType;

import filter.state.MagicFilterManager;

/**
 * The video effects' filters, names and thumbnails: the filter for the effect MagicFilterManager
 * holds, and the string and drawable shown for each effect in the effect list.
 */
public abstract class FilterResources {

    /**
     * A new filter for the effect selected in MagicFilterManager at the time of the call.
     */
    public static GlFilter createFilter() {
        return new GlFilter(MagicFilterManager.getInstance().getFilterType());
    }

    public static int getNameRes(MagicFilterType type) {
        switch (type) {
            case INVERT:
                return R.string.filter_invert;
            case SEPIA:
                return R.string.filter_sepia;
            case BLACKANDWHITE:
                return R.string.filter_blackandwhite;
            case TEMPERATURE:
                return R.string.filter_temperature;
            case OVERLAY:
                return R.string.filter_overlay;
            case BARRELBLUR:
                return R.string.filter_barrelblur;
            case POSTERIZE:
                return R.string.filter_posterize;
            case CONTRAST:
                return R.string.filter_contrast;
            case GAMMA:
                return R.string.filter_gamma;
            case HUE:
                return R.string.filter_hue;
            case CROSSPROCESS:
                return R.string.filter_crossprocess;
            case GRAYSCALE:
                return R.string.filter_grayscale;
            case CGACOLORSPACE:
                return R.string.filter_cgacolorspace;
            default:
                return R.string.filter_none;
        }
    }

    /**
     * Effects without a thumbnail of their own (NONE, POSTERIZE) show the plain one.
     */
    public static int getIconRes(MagicFilterType type) {
        switch (type) {
            case INVERT:
                return R.drawable.filter_invert;
            case SEPIA:
                return R.drawable.filter_sepia;
            case BLACKANDWHITE:
                return R.drawable.filter_blackandwhite;
            case TEMPERATURE:
                return R.drawable.filter_temperature;
            case OVERLAY:
                return R.drawable.filter_overlay;
            case BARRELBLUR:
                return R.drawable.filter_barrelblur;
            case CONTRAST:
                return R.drawable.filter_contrast;
            case GAMMA:
                return R.drawable.filter_gamma;
            case HUE:
                return R.drawable.filter_hue;
            case CROSSPROCESS:
                return R.drawable.filter_crossprocess;
            case GRAYSCALE:
                return R.drawable.filter_grayscale;
            case CGACOLORSPACE:
                return R.drawable.filter_cgacolorspace;
            default:
                return R.drawable.filter;
        }
    }
}
