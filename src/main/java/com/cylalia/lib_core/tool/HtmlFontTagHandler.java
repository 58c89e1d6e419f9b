package com.cylalia.lib_core.tool;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 *
 * 该类为自定义的Html标签处理类。
 *
 * 使用说明：
 *
 * 注意,同原生的自定义标签处理流程相同，只需声明一个自定义的处理逻辑接口，传入你需要处理的自定义标签。
 *
 * 如，<font color="#dde218">str</font>
 *
 * (1)实现Html.TagHandler接口，在其方法中处理你所传入的需要处理的自定义标签。
 *
 * (2)使用Html.fromHtml(String html, int flags, Html.ImageGetter imageGetter,
Html.TagHandler tagHandler)，其中的html也就是传入自定义的标签如上对应的font标签块。
 */

public class HtmlFontTagHandler implements Html.TagHandler {
    /**
     * Handles one tag name, matched case-insensitively. Opening positions are kept on a stack so
     * nested tags pair up, and the attribute map is cleared at each opening tag.
     */
    private String tagName;
    private int startIndex = 0;
    private final ArrayDeque<Integer> startIndices = new ArrayDeque<Integer>();
    private int endIndex = 0;
    final HashMap attributes = new HashMap();

    /**
     *
     * @param tagName 自定义标签类型
     */
    public HtmlFontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Reads private fields of the XMLReader by reflection. The attribute array holds five strings
     * per attribute; index 1 is taken as the name and index 4 as the value. Any failure leaves the
     * map as it was.
     */
    private void readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // 解析器结构不符时不读取属性
        }
    }

    /**
     *
     * @param tag 标签类型
     * @param output Editable 对象
     * @param xmlReader 解析的xml需要的xmlReader
     */
    public void applySpan(String tag, Editable output, XMLReader xmlReader) {
        // The span runs from the position recorded at the opening tag to the current end. "14px"
        // becomes 14. A non-numeric size or an unrecognised color is skipped.
        if (!startIndices.isEmpty()) {
            startIndex = startIndices.pop();
        }
        endIndex = output.length();
        String customColor = (String) attributes.get("color");
        String customSize = (String) attributes.get("size");
        if (customSize != null) {
            String size = customSize.split("px")[0];
            if (!TextUtils.isEmpty(size)) {
                try {
                    int sizeInt = Integer.parseInt(size);
                    output.setSpan(new AbsoluteSizeSpan(sizeInt), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException e) {
                    // 无法识别的字号不设置
                }
            }
        }
        if (!TextUtils.isEmpty(customColor)) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(customColor)), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException e) {
                // 无法识别的颜色不设置
            }
        }
    }

    public void markStart(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
        startIndices.push(startIndex);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(tagName)) {
            if (opening) {
                attributes.clear();
            }
            readAttributes(xmlReader);
            if (opening) {
                markStart(tag, output, xmlReader);
            } else {
                applySpan(tag, output, xmlReader);
            }
        }
    }

}
