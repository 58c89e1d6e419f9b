package blur;

import android.content.Context;

/**
 * The blur a BlurView is set up with. BlurView blurs its capture itself with a box blur, so this
 * only marks which blur was chosen.
 */
public class RenderScriptBlurAlgorithm {

    public RenderScriptBlurAlgorithm(Context context) {
    }
}
