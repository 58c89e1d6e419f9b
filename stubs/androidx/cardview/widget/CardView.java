package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX cardview: a FrameLayout drawn as a rounded card. It takes its
 * cardBackgroundColor (white unless given), cardCornerRadius and cardElevation from its layout
 * attributes, clips its children to the rounded corners and raises itself by the elevation.
 */
public class CardView extends FrameLayout {

    private float mMaxCardElevation;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        float elevation = 0f;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int attr = attrs.getAttributeNameResource(i);
                if (attr == 0 || !name.startsWith("card")) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
                if ("cardBackgroundColor".equals(name)) {
                    card.setColor(a.getColor(0, Color.WHITE));
                } else if ("cardCornerRadius".equals(name)) {
                    card.setCornerRadius(a.getDimension(0, 0f));
                } else if ("cardElevation".equals(name)) {
                    elevation = a.getDimension(0, 0f);
                } else if ("cardMaxElevation".equals(name)) {
                    mMaxCardElevation = a.getDimension(0, 0f);
                }
                a.recycle();
            }
        }
        setBackground(card);
        setClipToOutline(true);
        setCardElevation(elevation);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    /** The most the card will be raised; kept, as shadows here need no room set aside. */
    public void setMaxCardElevation(float maxElevation) {
        mMaxCardElevation = maxElevation;
    }
}
