/*
 * Holds one skinnable view attribute: its name and the resource it refers to, by id, entry name
 * and type name. The fields are public and set only by the constructor.
 */
package app.skin;

/**
 * 皮肤属性
 * 作用:
 * 属性名,属性的值对应资源ID，属性的值资源对应的名称，属性值的类型对应的名称
 */
public class SkinAttr {

    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public SkinAttr(String attrName, int attrValueRefId, String attrValueRefName, String attrValueTypeName) {
        this.attrName = attrName;
        this.attrValueRefId = attrValueRefId;
        this.attrValueRefName = attrValueRefName;
        this.attrValueTypeName = attrValueTypeName;
    }

    @Override
    public String toString() {
        // Prints each field on its own line, which makes logged attributes easier to read.
        return "SkinAttr \n[" +
                "\nattrName=" + attrName +
                ", \nattrValueRefId=" + attrValueRefId +
                ", \nattrValueRefName=" + attrValueRefName +
                ", \nattrValueTypeName=" + attrValueTypeName +
                "\n]";
    }
}
