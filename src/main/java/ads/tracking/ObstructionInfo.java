/*
 * Immutable record of a view that overlays an ad: the view, held through a ViewReference, together
 * with its purpose, a free-text description and the view's class name.
 */
package ads.tracking;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import reference.ViewReference;

public class ObstructionInfo {
    private final ViewReference adView;
    private final String description;
    private final FriendlyObstructionPurpose purpose;
    private final String viewClassName;

    public ObstructionInfo(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String str) {
        this.adView = new ViewReference(view);
        // The class name is captured eagerly; getCanonicalName returns null for anonymous or local
        // classes, and a null view throws here.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.description = str;
    }

    public String getDescription() {
        return this.description;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public ViewReference getAdView() {
        return this.adView;
    }

    public String getViewClassName() {
        return this.viewClassName;
    }
}
