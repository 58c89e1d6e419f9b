/*
 * Decides whether a given day sits inside a run of consecutive days in a list. It sorts a copy of
 * the list by time and finds the entry on the same date as the given day. It then walks forward
 * and backward from that entry, counting each neighbour whose differ from the day before it is
 * exactly 1. Both walks add to one counter, and reaching 14 returns true at once.
 */
package com.cylalia.lib_core.tool;

import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class CalendarStreak {
    public static synchronized boolean hasLongStreak(Calendar currentDay, List days) {
        // Sorting a copy leaves the caller's list in its original order.
        List sorted = new ArrayList(days);
        Collections.sort(sorted, new Comparator() {
            public int compareDates(Calendar first, Calendar second) {
                // Returns 0 for equal times, so entries with equal times keep their list order.
                return Long.compare(first.getTimeInMillis(), second.getTimeInMillis());
            }

            @Override
            public int compare(Object first, Object second) {
                return this.compareDates((Calendar) first, (Calendar) second);
            }
        });

        // Declared outside the loop so the match position survives it; it ends equal to size when
        // no entry shares currentDay's year, month and day.
        int index;
        for (index = 0; index < sorted.size(); ++index) {
            Calendar day = (Calendar) sorted.get(index);
            if (isSameDay(day, currentDay)) {
                break;
            }
        }

        if (index >= sorted.size()) {
            return false;
        } else {
            // Counts neighbours only, not currentDay itself, so true needs 15 consecutive days in
            // all, for example seven after and seven before.
            int streak = 0;

            // count consecutive days after the current day
            Calendar previous = currentDay;
            for (int next = index + 1; next < sorted.size(); ++next) {
                Calendar day = (Calendar) sorted.get(next);
                // A repeated entry for the same date gives a differ other than 1 and ends this
                // direction.
                if (day.differ(previous) != 1) {
                    break;
                }

                if (++streak >= 14) {
                    return true;
                }
                previous = day;
            }

            // count consecutive days before the current day
            int prior = index - 1;
            Calendar following = currentDay;

            while (prior >= 0) {
                Calendar day = (Calendar) sorted.get(prior);
                // The comparison is reversed here because the walk moves to earlier entries, so
                // the later day is the receiver.
                if (following.differ(day) != 1) {
                    break;
                }

                if (++streak >= 14) {
                    return true;
                }
                prior -= 1;
                following = day;
            }

            return false;
        }
    }

    private static boolean isSameDay(Calendar first, Calendar second) {
        int firstValue = first.getYear();
        int secondValue = second.getYear();
        if (firstValue == secondValue) {
            firstValue = first.getMonth();
            secondValue = second.getMonth();
            if (firstValue == secondValue) {
                firstValue = first.getDay();
                secondValue = second.getDay();
                if (firstValue == secondValue) {
                    return true;
                }
            }
        }

        return false;
    }
}
