package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for AndroidX constraintlayout: a RelativeLayout whose children's
 * layout_constraint{Left,Right,Start,End,Top,Bottom,Baseline}_to...Of attributes become the
 * RelativeLayout rules nearest to them. A child held to the parent on both sides is centred; a
 * child of size 0dp held on both sides fills the space between them. Bias, chains and ratios are
 * not followed.
 */
public class ConstraintLayout extends RelativeLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** A child's size, margins and constraints, kept as RelativeLayout rules. */
    public static class LayoutParams extends RelativeLayout.LayoutParams {

        /** Marks a constraint to the parent; any other value is the id of a sibling. */
        private static final int PARENT = 0;
        private static final int NONE = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof RelativeLayout.LayoutParams) {
                int[] rules = ((RelativeLayout.LayoutParams) source).getRules();
                for (int verb = 0; verb < rules.length; verb++) {
                    if (rules[verb] != 0) {
                        addRule(verb, rules[verb]);
                    }
                }
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int left = NONE, right = NONE, top = NONE, bottom = NONE;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (!name.startsWith("layout_constraint") || !name.endsWith("Of")) {
                    continue;
                }
                int anchor = attrs.getAttributeResourceValue(i, PARENT);
                String side = name.substring("layout_constraint".length(), name.length() - 2);
                switch (side) {
                    case "Left_toLeft":
                        left = anchor;
                        rule(anchor, ALIGN_PARENT_LEFT, ALIGN_LEFT);
                        break;
                    case "Start_toStart":
                        left = anchor;
                        rule(anchor, ALIGN_PARENT_START, ALIGN_START);
                        break;
                    case "Left_toRight":
                        left = anchor;
                        rule(anchor, ALIGN_PARENT_RIGHT, RIGHT_OF);
                        break;
                    case "Start_toEnd":
                        left = anchor;
                        rule(anchor, ALIGN_PARENT_END, END_OF);
                        break;
                    case "Right_toRight":
                        right = anchor;
                        rule(anchor, ALIGN_PARENT_RIGHT, ALIGN_RIGHT);
                        break;
                    case "End_toEnd":
                        right = anchor;
                        rule(anchor, ALIGN_PARENT_END, ALIGN_END);
                        break;
                    case "Right_toLeft":
                        right = anchor;
                        rule(anchor, ALIGN_PARENT_LEFT, LEFT_OF);
                        break;
                    case "End_toStart":
                        right = anchor;
                        rule(anchor, ALIGN_PARENT_START, START_OF);
                        break;
                    case "Top_toTop":
                        top = anchor;
                        rule(anchor, ALIGN_PARENT_TOP, ALIGN_TOP);
                        break;
                    case "Top_toBottom":
                        top = anchor;
                        rule(anchor, ALIGN_PARENT_BOTTOM, BELOW);
                        break;
                    case "Bottom_toBottom":
                        bottom = anchor;
                        rule(anchor, ALIGN_PARENT_BOTTOM, ALIGN_BOTTOM);
                        break;
                    case "Bottom_toTop":
                        bottom = anchor;
                        rule(anchor, ALIGN_PARENT_TOP, ABOVE);
                        break;
                    case "Baseline_toBaseline":
                        if (anchor != PARENT) {
                            addRule(ALIGN_BASELINE, anchor);
                        }
                        break;
                    default:
                        break;
                }
            }
            if (left != NONE && right != NONE) {
                if (width == 0) {
                    width = MATCH_PARENT;
                } else if (left == PARENT && right == PARENT) {
                    removeRule(ALIGN_PARENT_LEFT);
                    removeRule(ALIGN_PARENT_START);
                    removeRule(ALIGN_PARENT_RIGHT);
                    removeRule(ALIGN_PARENT_END);
                    addRule(CENTER_HORIZONTAL);
                }
            }
            if (top != NONE && bottom != NONE) {
                if (height == 0) {
                    height = MATCH_PARENT;
                } else if (top == PARENT && bottom == PARENT) {
                    removeRule(ALIGN_PARENT_TOP);
                    removeRule(ALIGN_PARENT_BOTTOM);
                    addRule(CENTER_VERTICAL);
                }
            }
        }

        private void rule(int anchor, int parentVerb, int siblingVerb) {
            if (anchor == PARENT) {
                addRule(parentVerb);
            } else {
                addRule(siblingVerb, anchor);
            }
        }
    }
}
