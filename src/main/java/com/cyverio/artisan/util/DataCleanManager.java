/*
 * Sums the bytes under a file or folder recursively, and formats a byte count with binary units
 * for display.
 */
package com.cyverio.artisan.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件大小的统计和显示
 */
public class DataCleanManager {

    /** 目录（或文件）的总字节数；不存在时为 0 */
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles is null for a plain file, a missing path or an unreadable folder; only a plain
        // file then contributes its length.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 字节数的显示形式：小于 1KB 为 "xByte"（0 为 "0.0Byte"），否则取两位小数的 KB、MB、GB、TB
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB: 1,572,864 bytes is 1536
        // KB, then 1.50MB. Larger sizes stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
