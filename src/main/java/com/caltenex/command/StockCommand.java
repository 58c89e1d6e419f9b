/*
 * Builds stock frames under command 0xB9. Payloads start with stockTag (0x0E) and a sub-operation
 * byte, followed by an id and fixed-layout data. Strings go into zero-padded fixed slots. Prices
 * become scaled integers through toScaledString or toScaledValue and are packed back to back with
 * ByteUtils.toBytes, each offset moving by the length just written. The two query methods send an
 * empty payload, and setStockList returns null on empty input.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPStockInfo;
import com.caltenex.ble.conn.bean.CRPStockPriceInfo;
import util.ByteUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

public class StockCommand {

    public static final byte subQueryStock = 0x00;
    public static final byte subSetStock = 0x01;
    public static final byte subDeleteStock = 0x02;
    public static final byte subSetPrice = 0x03;
    public static final byte subSetIndex = 0x04;
    public static final byte subSetStockList = 0x05;

    private static final byte stockTag = 0x0E;
    public static final byte stockSetting = 0x1E;
    /**
     * Prices are sent as integers in units of 1/10000, so 12.34 becomes 123400.
     */
    private static final long priceScale = 10000L;

    private StockCommand() {
    }

    /**
     * 返回四舍五入后的值，保留两位小数
     */
    public static long toScaledValue(float value, long scale) {
        // Rounds the float's exact binary value to two decimals with HALF_UP, then scales. With
        // scale 100, 2.5f gives 250, and -3.456f rounds to -3.46 and gives -346. With a scale
        // below 100, any fraction left after scaling is truncated by longValue. NaN or infinity
        // makes the BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(scale)).longValue();
    }

    private static long toScaledString(float value, long scale) {
        // Reads the float through its decimal string, so 12.34f is taken as 12.34 rather than its
        // binary expansion, then multiplies without rounding. With scale 10000 that gives 123400,
        // and digits past the fourth decimal are truncated toward zero. NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(String.valueOf(value)).multiply(new BigDecimal(scale)).longValue();
    }

    /**
     * 查询股票关注列表
     */
    public static byte[] queryStocks() {
        return FrameBuilder.buildFrame((byte) 0xB9, new byte[]{});
    }

    /**
     * 手动拉取股票列表
     */
    public static byte[] queryStockPriceList() {
        return FrameBuilder.buildFrame((byte) 0xB9, new byte[]{});
    }

    /**
     * 删除股票关注列表
     */
    public static byte[] deleteStock(byte id) {
        byte[] stockBytes = new byte[3];
        stockBytes[0] = stockTag;
        stockBytes[1] = subDeleteStock;
        stockBytes[2] = id;

        return FrameBuilder.buildFrame((byte) 0xB9, stockBytes);
    }

    /**
     * 设置股票信息
     */
    public static byte[] setStockInfo(CRPStockInfo stockInfo) {
        // 113 bytes: three header bytes, then slots for the abbreviation at 3 (50 bytes), code at
        // 53 (30), exchange at 83 (20) and currency at 103 (10), matching the limits passed to
        // toLimitedBytes. A shorter or empty string leaves the rest of its slot zero.
        byte[] stockBytes = new byte[113];
        stockBytes[0] = stockTag;
        stockBytes[1] = subSetStock;
        stockBytes[2] = stockInfo.getId();

        String abbreviation = stockInfo.getAbbreviation();
        byte[] abbreviationBytes = ByteUtils.toLimitedBytes(abbreviation, 50, StandardCharsets.UTF_8);
        if (!ByteUtils.isEmpty(abbreviationBytes)) {
            System.arraycopy(abbreviationBytes, 0, stockBytes, 3, abbreviationBytes.length);
        }

        String code = stockInfo.getCode();
        byte[] codeBytes = ByteUtils.toLimitedBytes(code, 30, StandardCharsets.UTF_8);
        if (!ByteUtils.isEmpty(codeBytes)) {
            System.arraycopy(codeBytes, 0, stockBytes, 53, codeBytes.length);
        }

        String exchange = stockInfo.getExchange();
        byte[] exchangeBytes = ByteUtils.toLimitedBytes(exchange, 20, StandardCharsets.UTF_8);
        if (!ByteUtils.isEmpty(exchangeBytes)) {
            System.arraycopy(exchangeBytes, 0, stockBytes, 83, exchangeBytes.length);
        }

        String currency = stockInfo.getCurrency();
        byte[] currencyBytes = ByteUtils.toLimitedBytes(currency, 10, StandardCharsets.UTF_8);
        if (!ByteUtils.isEmpty(currencyBytes)) {
            System.arraycopy(currencyBytes, 0, stockBytes, 103, currencyBytes.length);
        }

        return FrameBuilder.buildFrame((byte) 0xB9, stockBytes);
    }

    /**
     * 设置股票价格
     */
    public static byte[] setStockPrice(CRPStockPriceInfo stockPriceInfo) {
        // Fields are packed in this order: price, change, change percent, opening, highest,
        // lowest, the two year prices, P/E, market value, turnover, average, then a final enable
        // byte. Each field starts where the previous one ended. The 88-byte buffer must hold every
        // length ByteUtils.toBytes returns plus that flag, or arraycopy throws.
        byte[] stockPriceBytes = new byte[88];
        stockPriceBytes[0] = stockTag;
        stockPriceBytes[1] = subSetPrice;
        stockPriceBytes[2] = stockPriceInfo.getId();

        byte[] priceBytes = ByteUtils.toBytes(toScaledString(stockPriceInfo.getPrice(), priceScale));
        System.arraycopy(priceBytes, 0, stockPriceBytes, 3, priceBytes.length);

        byte[] change = ByteUtils.toBytes(toScaledString(stockPriceInfo.getChange(), priceScale));
        System.arraycopy(change, 0, stockPriceBytes, 3 + priceBytes.length, change.length);

        // Change percent is rounded to two decimals and sent in hundredths as an int, so -3.456
        // goes out as -346.
        byte[] changePercent
                = ByteUtils.toBytes((int) toScaledValue(stockPriceInfo.getChangePercent(), 100L));
        System.arraycopy(changePercent, 0, stockPriceBytes, 3 + priceBytes.length + change.length,
                changePercent.length);

        int offset =  3 + priceBytes.length + change.length + changePercent.length;
        byte[] openingPriceBytes
                = ByteUtils.toBytes(toScaledString(stockPriceInfo.getOpeningPrice(), priceScale));
        System.arraycopy(openingPriceBytes, 0, stockPriceBytes, offset, openingPriceBytes.length);

        offset += openingPriceBytes.length;
        byte[] highestPriceBytes
                = ByteUtils.toBytes(toScaledString(stockPriceInfo.getHighestPrice(), priceScale));
        System.arraycopy(highestPriceBytes, 0, stockPriceBytes, offset, highestPriceBytes.length);

        offset += highestPriceBytes.length;
        byte[] lowestPriceBytes
                = ByteUtils.toBytes(toScaledString(stockPriceInfo.getLowestPrice(), priceScale));
        System.arraycopy(lowestPriceBytes, 0, stockPriceBytes, offset, lowestPriceBytes.length);

        offset += lowestPriceBytes.length;
        byte[] yearLowestPriceBytes =
                ByteUtils.toBytes(toScaledString(stockPriceInfo.getYearHighestPrice(), priceScale));
        System.arraycopy(yearLowestPriceBytes, 0, stockPriceBytes,
                offset,
                yearLowestPriceBytes.length);

        offset += yearLowestPriceBytes.length;
        byte[] yearLowestPriceBytes2 =
                ByteUtils.toBytes(toScaledString(stockPriceInfo.getYearLowestPrice(), priceScale));
        System.arraycopy(yearLowestPriceBytes2, 0, stockPriceBytes,
                offset,
                yearLowestPriceBytes2.length);

        offset += yearLowestPriceBytes2.length;
        // P/E is truncated, not rounded, to hundredths and narrowed to int, so 15.678 becomes
        // 1567.
        byte[] peRatioBytes = ByteUtils.toBytes((int) toScaledString(stockPriceInfo.getPe(), 100L));
        System.arraycopy(peRatioBytes, 0, stockPriceBytes,
                offset,
                peRatioBytes.length);

        offset += peRatioBytes.length;
        // Market value, turnover and average go to ByteUtils.toBytes as returned, with no scaling.
        byte[] valueBytes = ByteUtils.toBytes(stockPriceInfo.getMarketValue());
        System.arraycopy(valueBytes, 0, stockPriceBytes, offset, valueBytes.length);

        offset += valueBytes.length;
        byte[] transactionAmountBytes = ByteUtils.toBytes(stockPriceInfo.getTurnover());
        System.arraycopy(transactionAmountBytes, 0, stockPriceBytes, offset,
                transactionAmountBytes.length);

        offset += transactionAmountBytes.length;
        byte[] avgBytes = ByteUtils.toBytes(stockPriceInfo.getAverage());
        System.arraycopy(avgBytes, 0, stockPriceBytes, offset, avgBytes.length);

        offset += avgBytes.length;
        // The flag is inverted: enabled sends 0x00 and disabled sends 0x01.
        stockPriceBytes[offset] = (byte) (stockPriceInfo.isEnable() ? 0x00 : 0x01);

        return FrameBuilder.buildFrame((byte) 0xB9, stockPriceBytes);
    }



    /**
     * 设置股票指数列表
     */
    public static byte[] setStockList(byte[] stockListBytes) {
        if (ByteUtils.isEmpty(stockListBytes)) {
            return null;
        }

        // The caller's bytes are copied unchanged after the two header bytes; their inner layout
        // is not checked here.
        byte[] stockBytes = new byte[2 + stockListBytes.length];
        stockBytes[0] = stockTag;
        stockBytes[1] = subSetStockList;
        System.arraycopy(stockListBytes, 0, stockBytes, 2, stockListBytes.length);

        return FrameBuilder.buildFrame((byte) 0xB9, stockBytes);
    }
}
