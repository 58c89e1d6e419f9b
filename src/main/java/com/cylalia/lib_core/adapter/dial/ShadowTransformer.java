/*
 * Drives the card look of a ViewPager while it scrolls. It registers itself as a page-change
 * listener, and on each scroll step it works out which card is leaving and which is arriving. It
 * then shifts elevation between those two cards, and scale too when enabled, in proportion to the
 * scroll offset. The scaled flag is shared between updateScale, which animates the current card to
 * 1.1 or back to 1, and onPageScrolled, which scales only while the flag is on.
 */
package com.cylalia.lib_core.adapter.dial;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import card.CardAdapter;

/**
 * 该类控制卡片动画的缩放
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager viewPager;

    private CardAdapter cardAdapter;

    /**
     * Offset from the previous scroll callback; comparing it with the new one tells the drag
     * direction.
     */
    private float lastOffset;
    private boolean scaled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        // Registering here makes scroll callbacks reach this object as soon as it is built.
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
    }


    public void updateScale(boolean scaled) {
        CardView currentCard = cardAdapter.getCardViewAt(viewPager.getCurrentItem());

        // With no current card the mode is still stored, so the next scroll step applies it.
        if (currentCard == null) {
            this.scaled = scaled;
            return;
        }

        // Animates only on a real change of mode; passing the current value leaves the card as it
        // is.
        if (this.scaled && !scaled) {
            currentCard.animate().scaleX(1);
            currentCard.animate().scaleY(1);
        } else if (!this.scaled && scaled) {
            currentCard.animate().scaleY(1.1f);
            currentCard.animate().scaleX(1.1f);
        }

        this.scaled = scaled;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float realCurrentPosition;
        float nextPosition;
        float baseElevation = cardAdapter.getBaseElevation();
        float realOffset;
        boolean goingLeft = lastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            // Example going left from page 3: position arrives as 2 with offset 0.7, so the
            // current card is 3, the next card is 2 and realOffset is 0.3.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Skip positions past the last card
        if (nextPosition > cardAdapter.getCount() - 1
                || realCurrentPosition > cardAdapter.getCount() - 1) {
            return;
        }

        CardView currentCard = cardAdapter.getCardViewAt((int) realCurrentPosition);

        if (currentCard != null) {
            if (scaled) {
                // Scale runs from 1.1 at realOffset 0 down to 1.0 at 1; at 0.3 it is 1.07.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            // Elevation runs from eight times base down to base as the card leaves; with base 2
            // and realOffset 0.25 it is 2 + 2*7*0.75 = 12.5.
            currentCard.setCardElevation((baseElevation + baseElevation * (7 * (1 - realOffset))));
        }

        CardView nextCard = cardAdapter.getCardViewAt((int) nextPosition);

        if (nextCard != null) {
            if (scaled) {
                nextCard.setScaleX((float) (1 + 0.1 * (realOffset)));
                nextCard.setScaleY((float) (1 + 0.1 * (realOffset)));
            }
            nextCard.setCardElevation((baseElevation + baseElevation * (7 * realOffset)));
        }

        // Stored last so the next call compares against this step.
        lastOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Do nothing
    }
}
