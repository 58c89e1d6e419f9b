/*
 * Builds a space-separated text command of up to three integers, where -999 marks a field as
 * unset.
 */
package camera.remote;

class CameraCommand
{
    private int type;
    private int arg1;
    private int arg2;

    public CameraCommand() {
        this.type = -999;
        this.arg1 = -999;
        this.arg2 = -999;
    }

    public void setArg2(final int arg2) {
        this.arg2 = arg2;
    }

    public void setArg1(final int arg1) {
        this.arg1 = arg1;
    }

    public void setType(final int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Unset fields are skipped, so type 3 with arg1 0 yields "3 0 " with a trailing space, and
        // a real value of -999 can never appear in the output.
        if (this.type != -999) {
            sb.append(String.valueOf(this.type) + " ");
        }
        if (this.arg1 != -999) {
            sb.append(String.valueOf(this.arg1) + " ");
        }
        if (this.arg2 != -999) {
            sb.append(String.valueOf(this.arg2) + " ");
        }
        return sb.toString();
    }
}
