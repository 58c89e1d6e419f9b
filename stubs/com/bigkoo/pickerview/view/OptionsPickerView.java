/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three wheels of options, either
 * linked (each wheel lists the choices under the one before it) or independent, whose picked
 * positions go to the code's OnOptionsSelectListener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private List<T> items1;
    private List<?> items2;
    private List<?> items3;
    private boolean linked;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        wheel1 = addWheel(pickerOptions.label1, pickerOptions.cyclic1);
        wheel2 = addWheel(pickerOptions.label2, pickerOptions.cyclic2);
        wheel3 = addWheel(pickerOptions.label3, pickerOptions.cyclic3);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linked) {
                fillWheel2(mPickerOptions.restoreItem ? 0 : wheel2.getValue());
                fillWheel3(mPickerOptions.restoreItem ? 0 : wheel3.getValue());
            }
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linked) {
                fillWheel3(mPickerOptions.restoreItem ? 0 : wheel3.getValue());
            }
        });
        fill();
    }

    @Override
    protected String wheelContainerName() {
        return "optionspicker";
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked wheels: options2Items.get(i) are the choices under options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill();
    }

    /** Independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        fill();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2.getVisibility() == android.view.View.VISIBLE ? wheel2.getValue() : 0,
                    wheel3.getVisibility() == android.view.View.VISIBLE ? wheel3.getValue() : 0, clickView);
        }
    }

    private void fill() {
        setItems(wheel1, texts(items1), mPickerOptions.option1);
        wheel1.setVisibility(items1 != null ? android.view.View.VISIBLE : android.view.View.GONE);
        fillWheel2(mPickerOptions.option2);
        fillWheel3(mPickerOptions.option3);
    }

    private void fillWheel2(int selected) {
        List<?> items = linked ? child(items2, wheel1.getValue()) : items2;
        setItems(wheel2, texts(items), selected);
        wheel2.setVisibility(items != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private void fillWheel3(int selected) {
        List<?> items = linked ? child(child(items3, wheel1.getValue()), wheel2.getValue()) : items3;
        setItems(wheel3, texts(items), selected);
        wheel3.setVisibility(items != null ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private static List<?> child(List<?> parent, int index) {
        if (parent == null || index < 0 || index >= parent.size()) {
            return null;
        }
        return (List<?>) parent.get(index);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}
