/*
 * Post-processes a parsed sleep record by rewriting its detail list and its light and type-3
 * totals. It walks the details in order while keeping a running total of minutes. When a type-1
 * detail directly follows a type-2 detail, it turns the start of that detail into type-3 time, at
 * most once per threshold: first once 70 minutes have elapsed, then after each further 90. It
 * merges other consecutive details of equal type. The input's detail objects are modified in
 * place, and the same info object is returned.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPSleepInfo;

import java.util.ArrayList;
import java.util.List;

public class SleepInfoMerger {
    private static final int LIGHT_START_MINUTES = 70;
    private static final int CYCLE_MINUTES = 90;
    private static final int DEFAULT_OFFSET = 18;

    /**
     * The first boundary is 18 plus the elapsed minutes modulo 3. Each later boundary adds that
     * remainder to the previous boundary.
     */
    private static int computeBoundary(int offsetMinutes, int previousBoundary) {
        int remainder = offsetMinutes % 3;
        if (previousBoundary == 0) {
            return remainder + DEFAULT_OFFSET;
        }
        return previousBoundary + remainder;
    }

    /**
     * When the last detail has the same type, it is extended in place by summing the totals and
     * taking the newer end time; otherwise the current detail is appended.
     */
    private static void appendDetail(List<CRPSleepInfo.DetailBean> details,
                                     CRPSleepInfo.DetailBean current) {
        if (!details.isEmpty()) {
            CRPSleepInfo.DetailBean lastDetail = details.get(details.size() - 1);
            if (lastDetail.getType() == current.getType()) {
                lastDetail.setEndTime(current.getEndTime());
                lastDetail.setTotalTime(lastDetail.getTotalTime() + current.getTotalTime());
                return;
            }
        }
        details.add(current);
    }

    public static CRPSleepInfo mergeSleepDetails(CRPSleepInfo sleepInfo) {
        if (sleepInfo == null || sleepInfo.getDetails() == null || sleepInfo.getDetails().isEmpty()) {
            return sleepInfo;
        }

        List<CRPSleepInfo.DetailBean> rawDetails = sleepInfo.getDetails();
        List<CRPSleepInfo.DetailBean> mergedDetails = new ArrayList<>();

        int cumulativeTime = 0;
        int nextCycleCheck = LIGHT_START_MINUTES;
        int shallowToDeepOffset = 0;

        for (int index = 0; index < rawDetails.size(); index++) {
            CRPSleepInfo.DetailBean detail = rawDetails.get(index);
            int duration = detail.getTotalTime();
            cumulativeTime += duration;

            if (index != 0) {
                int currentType = detail.getType();
                int previousType = rawDetails.get(index - 1).getType();
                boolean isTransition = currentType == 1 && previousType == 2;

                // Example: a type-2 detail of 80 minutes, then a type-1 detail of 40. Elapsed time
                // 80 >= 70, so the boundary is 80 % 3 + 18 = 20. The light detail splits into 20
                // minutes of type 3 and 20 of type 1, and the next check waits for 160.
                if (isTransition && cumulativeTime - duration >= nextCycleCheck) {
                    int boundary = computeBoundary(cumulativeTime - duration, shallowToDeepOffset);
                    shallowToDeepOffset = boundary;

                    // A detail no longer than the boundary becomes type 3 as a whole. Otherwise a
                    // new type-3 detail takes its first boundary minutes.
                    if (duration <= shallowToDeepOffset) {
                        detail.setType(3);
                    } else {
                        int splitStart = detail.getStartTime();
                        int splitEnd = splitStart + shallowToDeepOffset;

                        CRPSleepInfo.DetailBean deepDetail = new CRPSleepInfo.DetailBean();
                        deepDetail.setStartTime(splitStart);
                        deepDetail.setEndTime(splitEnd);
                        deepDetail.setType(3);
                        deepDetail.setTotalTime(shallowToDeepOffset);
                        mergedDetails.add(deepDetail);

                        detail.setStartTime(splitEnd);
                        detail.setTotalTime(detail.getTotalTime() - shallowToDeepOffset);
                    }

                    // Details produced here are added directly, bypassing the merging in
                    // appendDetail.
                    mergedDetails.add(detail);
                    nextCycleCheck += CYCLE_MINUTES;
                    continue;
                }
            }

            appendDetail(mergedDetails, detail);
        }

        int lightSleepTime = 0;
        int deepSleepTime = 0;

        for (CRPSleepInfo.DetailBean detail : mergedDetails) {
            int type = detail.getType();
            int time = detail.getTotalTime();
            if (type == 1) {
                lightSleepTime += time;
            } else if (type == 3) {
                deepSleepTime += time;
            }
        }

        // Type-3 minutes are stored through setRemTime, and the type-2 total is left as it was.
        sleepInfo.setLightTime(lightSleepTime);
        sleepInfo.setRemTime(deepSleepTime);
        sleepInfo.setDetails(mergedDetails);

        return sleepInfo;
    }
}
