package card;

import androidx.cardview.widget.CardView;

/**
 * A pager adapter whose pages are cards, so ShadowTransformer can raise the elevation of the card
 * in front while the pager scrolls.
 */
public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
