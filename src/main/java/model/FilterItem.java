package model;

/**
 * One video effect in the trim screen's effect strip: its shown name and whether it is the one
 * picked.
 */
public class FilterItem {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
