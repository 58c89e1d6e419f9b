package time;

import java.util.Date;

/**
 * The current time from the system clock.
 */
public class DateProvider {

    public Date now() {
        return new Date();
    }
}
