/*
 * Lookup table from numeric codes, stored as decimal strings, to pairs of ints. Under each first
 * value from 0 to 12, the second values count up from 0 with no gaps. Some codes share a pair, and
 * a block of codes maps to (-1,-1). Keys must match exactly, so "2" is found but "02" is not. A
 * code missing from the table makes get return null rather than a pair.
 */
package com.cylalia.lib_core.common;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract and holding only a static field, so it is reached as SportType.sportCodeMap and never
 * instantiated.
 */
public abstract class SportType {
    /**
     * Anonymous HashMap subclass filled by an instance initializer; iteration follows hash order,
     * not the order of the put calls below.
     */
    public static final Map<String,Pair<Integer,Integer>> sportCodeMap = new HashMap<String,Pair<Integer,Integer>>(){
        {
            // Codes within a group are not listed in numeric order; each pair's second value, not
            // the key, gives the position.
            put("66", new Pair<>(0,0));
            put("48", new Pair<>(0,1));
            put("58", new Pair<>(0,2));
            put("61", new Pair<>(0,3));
            put("47", new Pair<>(0,4));
            put("1", new Pair<>(0,5));
            put("2", new Pair<>(0,6));
            // "43" shares (0,6) with "2", so a pair does not lead back to a single code.
            put("43", new Pair<>(0,6));
            put("59", new Pair<>(0,7));
            // Group 1 runs through second values 0 to 8 with no shared pair.
            put("8", new Pair<>(1,0));
            put("198", new Pair<>(1,1));
            put("45", new Pair<>(1,2));
            put("204", new Pair<>(1,3));
            put("20", new Pair<>(1,4));
            put("46", new Pair<>(1,5));
            put("205", new Pair<>(1,6));
            put("194", new Pair<>(1,7));
            put("206", new Pair<>(1,8));
            // Group 2 runs 0 to 6, with 4 held by both "11" and "50".
            put("64", new Pair<>(2,0));
            put("65", new Pair<>(2,1));
            put("53", new Pair<>(2,2));
            put("67", new Pair<>(2,3));
            put("11", new Pair<>(2,4));
            // Shares (2,4) with "11"; either code yields the same pair.
            put("50", new Pair<>(2,4));
            put("202", new Pair<>(2,5));
            put("68", new Pair<>(2,6));
            // Group 3 runs without gaps from 0 to 23. Codes 69–85 are spread over positions 7–23
            // in a different order from their numbers.
            put("14", new Pair<>(3,0));
            put("88", new Pair<>(3,1));
            put("89", new Pair<>(3,2));
            put("90", new Pair<>(3,3));
            put("91", new Pair<>(3,4));
            put("92", new Pair<>(3,5));
            put("87", new Pair<>(3,6));
            put("69", new Pair<>(3,7));
            put("70", new Pair<>(3,8));
            put("71", new Pair<>(3,9));
            put("72", new Pair<>(3,10));
            put("77", new Pair<>(3,11));
            put("78", new Pair<>(3,12));
            put("79", new Pair<>(3,13));
            put("73", new Pair<>(3,14));
            put("74", new Pair<>(3,15));
            put("75", new Pair<>(3,16));
            put("76", new Pair<>(3,17));
            put("80", new Pair<>(3,18));
            put("81", new Pair<>(3,19));
            put("82", new Pair<>(3,20));
            put("83", new Pair<>(3,21));
            put("84", new Pair<>(3,22));
            put("85", new Pair<>(3,23));
            // Group 4 runs 0 to 15; "105" sits at position 2 ahead of lower codes.
            put("97", new Pair<>(4,0));
            put("98", new Pair<>(4,1));
            put("105", new Pair<>(4,2));
            put("93", new Pair<>(4,3));
            put("94", new Pair<>(4,4));
            put("95", new Pair<>(4,5));
            put("96", new Pair<>(4,6));
            put("99", new Pair<>(4,7));
            put("100", new Pair<>(4,8));
            put("101", new Pair<>(4,9));
            put("102", new Pair<>(4,10));
            put("103", new Pair<>(4,11));
            put("104", new Pair<>(4,12));
            put("106", new Pair<>(4,13));
            put("107", new Pair<>(4,14));
            put("108", new Pair<>(4,15));
            // Group 5 runs 0 to 11; "118"–"120" take 6–8 before "115"–"117" take 9–11.
            put("109", new Pair<>(5,0));
            put("110", new Pair<>(5,1));
            put("111", new Pair<>(5,2));
            put("112", new Pair<>(5,3));
            put("113", new Pair<>(5,4));
            put("114", new Pair<>(5,5));
            put("118", new Pair<>(5,6));
            put("119", new Pair<>(5,7));
            put("120", new Pair<>(5,8));
            put("115", new Pair<>(5,9));
            put("116", new Pair<>(5,10));
            put("117", new Pair<>(5,11));
            // Group 6, the largest, runs 0 to 29 and mixes low codes such as "10" and "15" with
            // codes in the 120s–150s.
            put("17", new Pair<>(6,0));
            put("10", new Pair<>(6,1));
            put("124", new Pair<>(6,2));
            put("26", new Pair<>(6,3));
            put("127", new Pair<>(6,4));
            put("15", new Pair<>(6,5));
            put("134", new Pair<>(6,6));
            put("135", new Pair<>(6,7));
            put("136", new Pair<>(6,8));
            put("137", new Pair<>(6,9));
            put("139", new Pair<>(6,10));
            put("140", new Pair<>(6,11));
            put("141", new Pair<>(6,12));
            put("142", new Pair<>(6,13));
            put("145", new Pair<>(6,14));
            put("146", new Pair<>(6,15));
            put("128", new Pair<>(6,16));
            put("129", new Pair<>(6,17));
            put("130", new Pair<>(6,18));
            put("131", new Pair<>(6,19));
            put("138", new Pair<>(6,20));
            put("143", new Pair<>(6,21));
            put("148", new Pair<>(6,22));
            put("149", new Pair<>(6,23));
            put("150", new Pair<>(6,24));
            put("151", new Pair<>(6,25));
            put("147", new Pair<>(6,26));
            put("125", new Pair<>(6,27));
            put("122", new Pair<>(6,28));
            put("133", new Pair<>(6,29));
            // Group 7 runs 0 to 10.
            put("173", new Pair<>(7,0));
            put("174", new Pair<>(7,1));
            put("164", new Pair<>(7,2));
            put("165", new Pair<>(7,3));
            put("166", new Pair<>(7,4));
            put("167", new Pair<>(7,5));
            put("168", new Pair<>(7,6));
            put("169", new Pair<>(7,7));
            put("170", new Pair<>(7,8));
            put("175", new Pair<>(7,9));
            put("176", new Pair<>(7,10));
            // Group 8 runs 0 to 14 and includes low codes "62" and "63" at 5 and 6.
            put("178", new Pair<>(8,0));
            put("179", new Pair<>(8,1));
            put("181", new Pair<>(8,2));
            put("184", new Pair<>(8,3));
            put("196", new Pair<>(8,4));
            put("62", new Pair<>(8,5));
            put("63", new Pair<>(8,6));
            put("177", new Pair<>(8,7));
            put("180", new Pair<>(8,8));
            put("207", new Pair<>(8,9));
            put("183", new Pair<>(8,10));
            put("185", new Pair<>(8,11));
            put("182", new Pair<>(8,12));
            put("186", new Pair<>(8,13));
            put("187", new Pair<>(8,14));
            // Group 9 runs 0 to 4.
            put("190", new Pair<>(9,0));
            put("191", new Pair<>(9,1));
            put("192", new Pair<>(9,2));
            put("188", new Pair<>(9,3));
            put("189", new Pair<>(9,4));
            // Group 10 runs 0 to 10.
            put("155", new Pair<>(10,0));
            put("156", new Pair<>(10,1));
            put("157", new Pair<>(10,2));
            put("161", new Pair<>(10,3));
            put("162", new Pair<>(10,4));
            put("163", new Pair<>(10,5));
            put("154", new Pair<>(10,6));
            put("152", new Pair<>(10,7));
            put("153", new Pair<>(10,8));
            put("158", new Pair<>(10,9));
            put("159", new Pair<>(10,10));
            // Group 11 runs 0 to 3.
            put("208", new Pair<>(11,0));
            put("54", new Pair<>(11,1));
            put("57", new Pair<>(11,2));
            put("55", new Pair<>(11,3));
            // Group 12 is the last group and runs 0 to 2.
            put("197", new Pair<>(12,0));
            put("199", new Pair<>(12,1));
            put("193", new Pair<>(12,2));
            // From here most codes map to (-1,-1). -1 lies outside every group and position used
            // above, so a caller can tell these apart from real entries; a code that is absent
            // still returns null, not (-1,-1).
            put("0", new Pair<>(-1,-1));
            put("3", new Pair<>(-1,-1));
            // "4" is the exception in this block: it maps to (0,2), the same pair as "58".
            put("4", new Pair<>(0,2));
            put("5", new Pair<>(-1,-1));
            put("6", new Pair<>(-1,-1));
            put("7", new Pair<>(-1,-1));
            put("9", new Pair<>(-1,-1));
            put("12", new Pair<>(-1,-1));
            put("13", new Pair<>(-1,-1));
            put("16", new Pair<>(-1,-1));
            put("18", new Pair<>(-1,-1));
            put("19", new Pair<>(-1,-1));
            put("21", new Pair<>(-1,-1));
            put("22", new Pair<>(-1,-1));
            put("23", new Pair<>(-1,-1));
            put("24", new Pair<>(-1,-1));
            put("25", new Pair<>(-1,-1));
            put("27", new Pair<>(-1,-1));
            put("28", new Pair<>(-1,-1));
            put("29", new Pair<>(-1,-1));
            put("30", new Pair<>(-1,-1));
            put("31", new Pair<>(-1,-1));
            put("32", new Pair<>(-1,-1));
            put("33", new Pair<>(-1,-1));
            put("34", new Pair<>(-1,-1));
            put("35", new Pair<>(-1,-1));
            put("36", new Pair<>(-1,-1));
            put("37", new Pair<>(-1,-1));
            put("38", new Pair<>(-1,-1));
            put("39", new Pair<>(-1,-1));
            put("40", new Pair<>(-1,-1));
            put("41", new Pair<>(-1,-1));
            put("42", new Pair<>(-1,-1));
            put("44", new Pair<>(-1,-1));
            put("49", new Pair<>(-1,-1));
            put("51", new Pair<>(-1,-1));
            put("52", new Pair<>(-1,-1));
            put("56", new Pair<>(-1,-1));
            put("60", new Pair<>(-1,-1));
            put("86", new Pair<>(-1,-1));
            put("121", new Pair<>(-1,-1));
            put("123", new Pair<>(-1,-1));
            put("126", new Pair<>(-1,-1));
            put("132", new Pair<>(-1,-1));
            put("144", new Pair<>(-1,-1));
            put("160", new Pair<>(-1,-1));
            put("171", new Pair<>(-1,-1));
            put("172", new Pair<>(-1,-1));
            put("195", new Pair<>(-1,-1));
            put("200", new Pair<>(-1,-1));
            put("201", new Pair<>(-1,-1));
            // Last entry of the table.
            put("203", new Pair<>(-1,-1));
        }
    };

}
