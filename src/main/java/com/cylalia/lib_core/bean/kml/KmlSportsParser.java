/*
 * Reads a KML document from a content Uri with a namespace-aware pull parser and turns it into a
 * route of points with distance, climb and elevation figures. parseRouteFromKml opens the stream,
 * then parseRouteCoordinates walks the events in document order. It buffers the text of each
 * coordinates element and each gx:coord element (Google extension namespace), and hands the text
 * to parseCoordinatesText or parseGxCoordText, which append to the shared RouteData list. It skips
 * the content of one Folder identified by its id. calculateRouteData then fills in cumulative
 * Haversine distances and the totals. The other public helpers work on an already parsed route or
 * point list, or make their own pass over the file to report which coordinate forms it contains.
 */
package com.cylalia.lib_core.bean.kml;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static members and no static fields, so calls share no state beyond the RouteData
 * passed between them.
 */
public class KmlSportsParser {
    // 路线数据
    public static class RouteData {
        /**
         * Filled in document order by the parse methods; each point's index matches its position
         * here at parse time.
         */
        private List<RoutePoint> points = new ArrayList<>();
        /**
         * Sum of Haversine segment lengths; stays 0 when the route has fewer than two points.
         */
        private double totalDistance;        // 总距离（米）
        /**
         * Metres of climb: only positive steps between consecutive points are added, so descents
         * never reduce it.
         */
        private double elevationGain;
        /**
         * These sentinels mean "not computed"; -Double.MAX_VALUE is the most negative finite
         * double, unlike Double.MIN_VALUE, which is the smallest positive one.
         */
        private double minElevation = Double.MAX_VALUE;
        private double maxElevation = -Double.MAX_VALUE;

        // Getters and Setters
        public List<RoutePoint> getPoints() { return points; }
        public double getTotalDistance() { return totalDistance; }
        public double getElevationGain() { return elevationGain; }
        public double getMinElevation() {
            // Maps the untouched sentinel to 0, so an empty or one-point route reports a 0 m range
            // instead of a huge number.
            return minElevation == Double.MAX_VALUE ? 0 : minElevation;
        }
        public double getMaxElevation() {
            return maxElevation == -Double.MAX_VALUE ? 0 : maxElevation;
        }

        /**
         * Replaces the list without recomputing distance or elevation, so calculated totals can go
         * stale.
         */
        public void setPoints(List<RoutePoint> points) { this.points = points; }
        public void setTotalDistance(double totalDistance) { this.totalDistance = totalDistance; }
        public void setElevationGain(double elevationGain) { this.elevationGain = elevationGain; }
        public void setMinElevation(double minElevation) { this.minElevation = minElevation; }
        public void setMaxElevation(double maxElevation) { this.maxElevation = maxElevation; }
    }

    // 路线点 - 带索引字段
    public static class RoutePoint {
        private double longitude;      // 经度
        private double latitude;       // 纬度
        private double elevation;      // 海拔（米）
        /**
         * Set only by calculateRouteData; it stays 0 for every point if that step never ran.
         */
        private double distanceFromStart; // 距离起点的距离（米）
        /**
         * Assigned from the list size when parsed, so indices run 0, 1, 2… with no gaps;
         * simplified routes keep the original values.
         */
        private int index;             // 点的索引顺序

        public RoutePoint(double longitude, double latitude, double elevation, int index) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.elevation = elevation;
            this.index = index;
        }

        // Getters and Setters
        public double getLongitude() { return longitude; }
        public double getLatitude() { return latitude; }
        public double getElevation() { return elevation; }
        public double getDistanceFromStart() { return distanceFromStart; }
        public int getIndex() { return index; }

        public void setDistanceFromStart(double distanceFromStart) {
            this.distanceFromStart = distanceFromStart;
        }

        // 格式: "经度,纬度,海拔"
        @Override
        public String toString() {
            // Six decimals for longitude and latitude and one for elevation; the decimal separator
            // follows the device locale.
            return String.format(Locale.getDefault(), "%.6f,%.6f,%.1f",
                    longitude, latitude, elevation);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RoutePoint that = (RoutePoint) o;
            // Only position and elevation decide equality; index and distanceFromStart are
            // ignored. Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            return Double.compare(that.longitude, longitude) == 0 &&
                    Double.compare(that.latitude, latitude) == 0 &&
                    Double.compare(that.elevation, elevation) == 0;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, which keeps the two consistent
            // for hash-based collections.
            return Objects.hash(longitude, latitude, elevation);
        }
    }

    /**
     * 从 KML 文件的 Uri 解析路线数据
     * 包括处理普通的 coordinates 标签和 gx:coord 标签
     */
    public static RouteData parseRouteFromKml(Context context, Uri kmlUri) {
        // Created before the try so it is returned even when no points are found, which lets
        // callers tell an empty route from a failure (null).
        RouteData routeData = new RouteData();
        InputStream inputStream = null;

        try {
            // ContentResolver may return null here; throwing turns that case into the same null
            // result as any other error.
            inputStream = context.getContentResolver().openInputStream(kmlUri);
            if (inputStream == null) {
                throw new IOException("无法打开KML文件: " + kmlUri);
            }

            // Namespace processing, enabled below, makes the parser report gx:coord as local name
            // "coord" plus the extension namespace URI; without it the name would be "gx:coord"
            // and would never match.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            // 设置特性以处理命名空间
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(inputStream, "UTF-8");

            // 开始解析KML文件
            parseRouteCoordinates(parser, routeData);

            // calculateRouteData also returns early for a single point, so totals are only filled
            // for two or more points.
            if (!routeData.points.isEmpty()) {
                calculateRouteData(routeData);
            } else {
                System.err.println("未找到任何路线坐标数据");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an XML error partway through the file, discards all points
            // parsed so far.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return routeData;
    }

    /**
     * 解析路线坐标数据 - 支持 coordinates 和 gx:coord 两种格式
     */
    private static void parseRouteCoordinates(XmlPullParser parser, RouteData routeData)
            throws XmlPullParserException, IOException {

        // While set, start tags are ignored until the matching Folder end tag is reached.
        boolean insideSkippedFolder = false;
        // XmlPullParser reports the same depth on an end tag as on its start tag, so this value
        // identifies the closing tag of the skipped Folder.
        int skippedFolderDepth = 0;
        boolean insideCoordinates = false;
        boolean insideGxCoord = false;

        // Text for one element can arrive as several TEXT events, so it is accumulated here and
        // parsed only at the end tag.
        StringBuilder coordinatesBuilder = new StringBuilder();
        StringBuilder gxCoordBuilder = new StringBuilder();

        // Kept equal to the current list size, so each new point's index continues where the
        // previous block stopped.
        int currentPointIndex = 0;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // For TEXT events the name is null; the literal-first equals calls below handle that.
            String name = parser.getName();
            String namespace = parser.getNamespace();

            if (eventType == XmlPullParser.START_TAG) {
                // 检查是否需要跳过特定的 Folder
                if ("Folder".equals(name) && !insideSkippedFolder) {
                    // 检查属性
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String attrName = parser.getAttributeName(i);
                        String attrValue = parser.getAttributeValue(i);

                        // Compares the attribute's local name and exact value; the loop stops at
                        // the first match.
                        if ("id".equals(attrName) && "TbuluHisPointFolder".equals(attrValue)) {
                            insideSkippedFolder = true;
                            skippedFolderDepth = parser.getDepth();
                            System.out.println("跳过 TbuluHisPointFolder 文件夹内容，深度: " + skippedFolderDepth);
                            break;
                        }
                    }
                }

                // 如果我们在被跳过的文件夹内部，跳过当前标签
                if (insideSkippedFolder) {
                    // Advances and continues early, which skips start tags, including the Folder
                    // tag itself. End tags still reach the depth check further down, and text is
                    // not buffered because the coordinate flags cannot be set inside.
                    eventType = parser.next();
                    continue;
                }

                // 处理 coordinates 标签（标准KML格式）
                if ("coordinates".equals(name)) {
                    insideCoordinates = true;
                    // Clearing at the start tag keeps text from an earlier element out of this
                    // one.
                    coordinatesBuilder.setLength(0); // 清空缓冲区
                }
                // 处理 gx:coord 标签
                else if ("coord".equals(name) && "http://www.google.com/kml/ext/2.2".equals(namespace)) {
                    insideGxCoord = true;
                    gxCoordBuilder.setLength(0); // 清空缓冲区
                }
            } else if (eventType == XmlPullParser.TEXT) {
                // 收集坐标数据
                if (insideCoordinates) {
                    // Text outside any coordinate element, such as indentation whitespace, falls
                    // through both checks and is dropped.
                    coordinatesBuilder.append(parser.getText());
                } else if (insideGxCoord) {
                    gxCoordBuilder.append(parser.getText());
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                // 如果标签结束时正在解析坐标数据，立即处理
                if ("coordinates".equals(name) && insideCoordinates) {
                    // 处理完整的 coordinates 标签
                    parseCoordinatesText(coordinatesBuilder.toString(), routeData, currentPointIndex);
                    // Example: a first block that yields three points gives indices 0–2 and sets
                    // this to 3, so a following gx:coord gets index 3.
                    currentPointIndex = routeData.getPoints().size();
                    // Resetting here stops whitespace after the closing tag from being appended to
                    // the buffer.
                    insideCoordinates = false;
                    System.out.println("解析 coordinates 数据，当前点数: " + currentPointIndex);
                } else if ("coord".equals(name) && insideGxCoord) {
                    // 处理完整的 gx:coord 标签
                    parseGxCoordText(gxCoordBuilder.toString(), routeData, currentPointIndex);
                    currentPointIndex = routeData.getPoints().size();
                    insideGxCoord = false;
                    System.out.println("解析 gx:coord 数据，当前点数: " + currentPointIndex);
                }

                // An inner Folder closing at a deeper level fails the depth test, so skipping
                // continues until the outer Folder closes.
                if ("Folder".equals(name) && insideSkippedFolder) {
                    // 检查是否遍历完被跳过的文件夹
                    if (parser.getDepth() == skippedFolderDepth) {
                        insideSkippedFolder = false;
                        System.out.println("退出 TbuluHisPointFolder 文件夹");
                    }
                }
            }

            // The only place the loop advances on non-skipped paths; every branch above must fall
            // through to it.
            eventType = parser.next();
        }
    }

    /**
     * 解析 coordinates 文本 (格式: "lon1,lat1,alt1 lon2,lat2,alt2 ...")
     */
    private static void parseCoordinatesText(String text, RouteData routeData, int startIndex) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }

        List<RoutePoint> points = routeData.getPoints();
        // Collapses newlines and tabs to single spaces, then joins "lon, lat" written with a space
        // after the comma. Example: "116.1, 39.9,50\n 116.2,39.8,60" becomes "116.1,39.9,50
        // 116.2,39.8,60", which then splits into two tuples.
        String cleanText = text.trim().replaceAll("\\s+", " ").replaceAll(", ", ",");
        String[] coordinateSets = cleanText.split(" ");

        int pointIndex = startIndex;
        for (String coordSet : coordinateSets) {
            // Guards against empty tokens left by the split.
            if (coordSet.trim().isEmpty()) continue;

            String[] parts = coordSet.split(",");
            // Tuples with fewer than two values are dropped silently, and values after the third
            // are ignored.
            if (parts.length >= 2) {
                try {
                    double lon = Double.parseDouble(parts[0].trim());
                    double lat = Double.parseDouble(parts[1].trim());
                    double alt = parts.length >= 3 ? Double.parseDouble(parts[2].trim()) : 0;

                    // Rejected points do not consume an index, so indices stay consecutive.
                    if (isValidCoordinate(lon, lat)) {
                        points.add(new RoutePoint(lon, lat, alt, pointIndex++));
                    }
                } catch (NumberFormatException e) {
                    // A bad number drops only this tuple; the rest of the block is still parsed.
                    System.err.println("无法解析坐标: " + coordSet);
                }
            }
        }

        if (pointIndex > startIndex) {
            System.out.println("成功解析 " + (pointIndex - startIndex) + " 个 coordinates 坐标点");
        }
    }

    /**
     * 解析 gx:coord 文本 (格式: "lon lat alt")
     */
    private static void parseGxCoordText(String text, RouteData routeData, int index) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }

        List<RoutePoint> points = routeData.getPoints();
        // Unlike the coordinates form, values here are separated by whitespace and the text holds
        // a single point.
        String cleanText = text.trim().replaceAll("\\s+", " ");
        String[] parts = cleanText.split(" ");

        if (parts.length >= 2) {
            try {
                double lon = Double.parseDouble(parts[0].trim());
                double lat = Double.parseDouble(parts[1].trim());
                double alt = parts.length >= 3 ? Double.parseDouble(parts[2].trim()) : 0;

                if (isValidCoordinate(lon, lat)) {
                    // Receives the current list size as its index, which matches the position it
                    // is appended at.
                    points.add(new RoutePoint(lon, lat, alt, index));
                    System.out.println("解析 gx:coord: " + lon + ", " + lat + ", " + alt);
                }
            } catch (NumberFormatException e) {
                System.err.println("无法解析 gx:coord: " + text);
            }
        } else {
            System.err.println("gx:coord 格式错误: " + text);
        }
    }

    /**
     * 验证坐标是否有效
     */
    private static boolean isValidCoordinate(double longitude, double latitude) {
        // Bounds are inclusive. Double.parseDouble accepts "NaN", and NaN fails every comparison,
        // so such points are rejected here.
        boolean isValid = longitude >= -180 && longitude <= 180 &&
                latitude >= -90 && latitude <= 90;

        if (!isValid) {
            System.err.println("无效坐标: " + longitude + ", " + latitude);
        }

        return isValid;
    }

    /**
     * 计算路线数据
     */
    private static void calculateRouteData(RouteData routeData) {
        List<RoutePoint> points = routeData.getPoints();
        // With one point the sentinels in RouteData remain, so its getters report 0 for the
        // elevation range.
        if (points.size() < 2) {
            System.out.println("点数不足，无法计算路线数据");
            return;
        }

        double totalDistance = 0;
        double elevationGain = 0;
        // Seeding min and max from the first point lets the loop start at index 1 and compare each
        // point with its predecessor.
        double minElevation = points.get(0).getElevation();
        double maxElevation = points.get(0).getElevation();
        points.get(0).setDistanceFromStart(0);

        for (int i = 1; i < points.size(); i++) {
            RoutePoint prev = points.get(i - 1);
            RoutePoint curr = points.get(i);

            // 计算距离
            double segmentDistance = calculateDistance(
                    prev.getLatitude(), prev.getLongitude(),
                    curr.getLatitude(), curr.getLongitude()
            );
            // The running total is stored on each point, so the last point's distanceFromStart
            // equals the route length.
            totalDistance += segmentDistance;
            curr.setDistanceFromStart(totalDistance);

            // 计算爬升
            double altDiff = curr.getElevation() - prev.getElevation();
            // Example: elevations 100, 120, 110, 130 give a gain of 20 + 20 = 40 m, a minimum of
            // 100 and a maximum of 130.
            if (altDiff > 0) {
                elevationGain += altDiff;
            }

            // 更新海拔范围
            if (curr.getElevation() < minElevation) {
                minElevation = curr.getElevation();
            }
            if (curr.getElevation() > maxElevation) {
                maxElevation = curr.getElevation();
            }
        }

        // 更新路线数据
        routeData.setTotalDistance(totalDistance);
        routeData.setElevationGain(elevationGain);
        routeData.setMinElevation(minElevation);
        routeData.setMaxElevation(maxElevation);

        System.out.println("路线数据计算完成: " + points.size() + " 个点, " +
                String.format("%.2f km", totalDistance / 1000));
    }

    /**
     * 计算两点间距离（Haversine公式）
     */
    private static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // Mean Earth radius in metres. Note that this method takes latitude before longitude, the
        // reverse of the RoutePoint constructor.
        final int R = 6371000; // 地球半径（米）

        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lon2 - lon1);
        // Haversine term a is the squared half-chord between the points on a unit sphere and lies
        // in [0, 1].
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        // c is the central angle in radians. Example: one degree of latitude gives c ≈ 0.017453
        // and a distance of about 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c;
    }

    /**
     * 识别 KML 文件的类型
     */
    public static String detectKmlType(Context context, Uri kmlUri) {
        InputStream inputStream = null;
        try {
            // A separate read of the same Uri; it does not skip the Folder that parseRouteFromKml
            // ignores, so it can report coordinates the route parser drops.
            inputStream = context.getContentResolver().openInputStream(kmlUri);
            if (inputStream == null) {
                return "未知";
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(inputStream, "UTF-8");

            boolean hasStandardCoordinates = false;
            boolean hasGxCoordinates = false;

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                String namespace = parser.getNamespace();

                // Names are checked on start tags only, using the same namespace test as the route
                // parser.
                if (eventType == XmlPullParser.START_TAG) {
                    if ("coordinates".equals(name)) {
                        hasStandardCoordinates = true;
                    } else if ("coord".equals(name) &&
                            "http://www.google.com/kml/ext/2.2".equals(namespace)) {
                        hasGxCoordinates = true;
                    }
                }

                // Stops reading once both forms are seen, since the result cannot change.
                if (hasStandardCoordinates && hasGxCoordinates) {
                    break; // 都已找到，提前结束
                }

                eventType = parser.next();
            }

            if (hasStandardCoordinates && hasGxCoordinates) {
                return "混合格式";
            } else if (hasStandardCoordinates) {
                return "传统coordinates格式";
            } else if (hasGxCoordinates) {
                return "gx:coord格式";
            } else {
                return "未找到坐标数据";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parse and stream errors map to an error label, not null, so callers always get a
            // string.
            return "解析错误";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取路线边界 [minLon, minLat, maxLon, maxLat]
     */
    public static double[] getRouteBounds(RouteData routeData) {
        // An empty route yields all zeros, which looks the same as a route sitting at longitude 0,
        // latitude 0.
        if (routeData == null || routeData.getPoints().isEmpty()) {
            return new double[]{0, 0, 0, 0};
        }

        // Start at opposite extremes so the first point sets every bound.
        double minLon = Double.MAX_VALUE, minLat = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;

        for (RoutePoint point : routeData.getPoints()) {
            if (point.getLongitude() < minLon) minLon = point.getLongitude();
            if (point.getLatitude() < minLat) minLat = point.getLatitude();
            if (point.getLongitude() > maxLon) maxLon = point.getLongitude();
            if (point.getLatitude() > maxLat) maxLat = point.getLatitude();
        }

        return new double[]{minLon, minLat, maxLon, maxLat};
    }

    /**
     * 降低路线点密度（保持路线形状）
     */
    public static List<RoutePoint> getSimplifiedRoute(List<RoutePoint> points, double tolerance) {
        // Always returns a new list, though its points are the same objects as in the input.
        if (points == null || points.size() <= 2) {
            return points != null ? new ArrayList<>(points) : new ArrayList<>();
        }

        // Recursion records interior keepers here; the set makes repeated indices harmless.
        Set<Integer> indicesToKeep = new HashSet<>();
        douglasPeucker(points, 0, points.size() - 1, tolerance, indicesToKeep);

        // 确保第一个和最后一个点被包含
        indicesToKeep.add(0);
        indicesToKeep.add(points.size() - 1);

        List<Integer> sortedIndices = new ArrayList<>(indicesToKeep);
        // A HashSet has no order, so sorting restores route order before the points are copied
        // out.
        Collections.sort(sortedIndices);

        List<RoutePoint> simplified = new ArrayList<>();
        for (int index : sortedIndices) {
            simplified.add(points.get(index));
        }

        return simplified;
    }

    /**
     * 道格拉斯-普克算法
     */
    private static void douglasPeucker(List<RoutePoint> points, int startIndex, int endIndex,
                                       double tolerance, Set<Integer> indicesToKeep) {
        // No interior points between the two ends means nothing to test.
        if (endIndex <= startIndex + 1) {
            return;
        }

        double maxDistance = 0;
        // Stays at startIndex only when no interior point lies above distance 0.
        int index = startIndex;
        RoutePoint startPoint = points.get(startIndex);
        RoutePoint endPoint = points.get(endIndex);

        // 寻找距离线段最远的点
        for (int i = startIndex + 1; i < endIndex; i++) {
            double distance = perpendicularDistance(points.get(i), startPoint, endPoint);
            // Strict comparisons here and against the tolerance mean a point exactly at the
            // tolerance is dropped. The tolerance is in metres, because perpendicularDistance
            // returns metres.
            if (distance > maxDistance) {
                maxDistance = distance;
                index = i;
            }
        }

        // 如果最大距离大于容差，递归处理
        if (maxDistance > tolerance) {
            // The split point is kept, and both halves are refined; it is the shared end of the
            // two recursive calls.
            indicesToKeep.add(index);
            douglasPeucker(points, startIndex, index, tolerance, indicesToKeep);
            douglasPeucker(points, index, endIndex, tolerance, indicesToKeep);
        }
    }

    /**
     * 计算点到线段的垂直距离
     */
    private static double perpendicularDistance(RoutePoint point, RoutePoint lineStart, RoutePoint lineEnd) {
        // Half the absolute cross product gives the triangle's area in square degrees, with
        // longitude as x and latitude as y.
        double area = Math.abs((lineEnd.getLongitude() - lineStart.getLongitude()) *
                (lineStart.getLatitude() - point.getLatitude()) -
                (lineStart.getLongitude() - point.getLongitude()) *
                        (lineEnd.getLatitude() - lineStart.getLatitude())) / 2.0;
        // Square degrees are scaled to square metres so that the height comes out in metres.
        double metresPerDegree = Math.toRadians(6371000);
        // A degree of longitude shrinks by the cosine of latitude, so the mean latitude of the
        // segment corrects the east–west scale. metresPerDegree is 6371000·π/180 ≈ 111195 m.
        area *= metresPerDegree * metresPerDegree
                * Math.cos(Math.toRadians((lineStart.getLatitude() + lineEnd.getLatitude()) / 2));
        // The triangle's base is measured with Haversine, so area and base are both in metric
        // units.
        double lineLength = calculateDistance(lineStart.getLatitude(), lineStart.getLongitude(),
                lineEnd.getLatitude(), lineEnd.getLongitude());

        // Height = 2·area / base. Example: a base from (0,0) to (1,0) with the point at (0.5,
        // 0.001) gives an area of 0.0005 square degrees, about 6.18e6 m², over a base of about
        // 111195 m, so the height is about 111.2 m.
        if (lineLength > 0) {
            return 2 * area / lineLength;
        }
        // Coincident segment ends give 0, so interior points of such a segment never exceed the
        // tolerance.
        return 0;
    }

    /**
     * 获取格式化的路线统计信息
     */
    public static Map<String, String> getFormattedRouteStats(RouteData routeData) {
        // The keys are distance, elevation_gain, elevation_range and points_count; a HashMap gives
        // no key order.
        Map<String, String> stats = new HashMap<>();

        if (routeData == null || routeData.getPoints().isEmpty()) {
            stats.put("distance", "0 km");
            stats.put("elevation_gain", "0 m");
            stats.put("elevation_range", "0 - 0 m");
            stats.put("points_count", "0");
        } else {
            // Metres are converted to kilometres with two decimals, using the device locale's
            // decimal separator.
            stats.put("distance", String.format(Locale.getDefault(), "%.2f km",
                    routeData.getTotalDistance() / 1000));
            stats.put("elevation_gain", String.format(Locale.getDefault(), "%.0f m",
                    routeData.getElevationGain()));
            // Uses the getters, so a route with fewer than two points shows "0 - 0 m" rather than
            // sentinel values.
            stats.put("elevation_range", String.format(Locale.getDefault(), "%.0f - %.0f m",
                    routeData.getMinElevation(), routeData.getMaxElevation()));
            stats.put("points_count", String.valueOf(routeData.getPoints().size()));
        }

        return stats;
    }

    /**
     * 打印路线信息
     */
    public static void printRouteInfo(RouteData routeData) {
        if (routeData == null) {
            System.out.println("路线数据为空");
            return;
        }


        System.out.println("=== 路线信息 ===");
        // Unlike the stats map, a route with no points is still printed here, and its totals show
        // as zeros.
        System.out.println("总点数: " + routeData.getPoints().size());
        System.out.println("总距离: " + String.format("%.2f km", routeData.getTotalDistance() / 1000));
        System.out.println("累计爬升: " + String.format("%.0f m", routeData.getElevationGain()));
        System.out.println("海拔范围: " + String.format("%.0f - %.0f m",
                routeData.getMinElevation(), routeData.getMaxElevation()));

        if (!routeData.getPoints().isEmpty()) {
            RoutePoint firstPoint = routeData.getPoints().get(0);
            RoutePoint lastPoint = routeData.getPoints().get(routeData.getPoints().size() - 1);
            // Start and end are printed latitude first, while RoutePoint.toString below prints
            // longitude first.
            System.out.println("起点: " + firstPoint.getLatitude() + ", " + firstPoint.getLongitude() +
                    " (海拔: " + firstPoint.getElevation() + "m)");
            System.out.println("终点: " + lastPoint.getLatitude() + ", " + lastPoint.getLongitude() +
                    " (海拔: " + lastPoint.getElevation() + "m)");

            // 显示前几个点
            int pointsToShow = Math.min(5, routeData.getPoints().size());
            // Shows at most the first five points, or fewer for shorter routes.
            System.out.println("前" + pointsToShow + "个点示例:");
            for (int i = 0; i < pointsToShow; i++) {
                RoutePoint point = routeData.getPoints().get(i);
                System.out.println("  点" + i + ": " + point.toString());
            }
        }
    }
}
