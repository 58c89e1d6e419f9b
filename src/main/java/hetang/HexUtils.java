package hetang;

/**
 * The HeTang band's firmware version as its configuration reports it: the firmware code as a hex
 * string and the version number as decimal text (123 for version 1.23).
 */
public class HexUtils {

    private String hex;
    private String versionNumber;

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String toString() {
        return "HexUtils{hex=" + hex + ", versionNumber=" + versionNumber + "}";
    }
}
