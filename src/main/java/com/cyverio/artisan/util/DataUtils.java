/*
 * Small static helpers for time and image data: a time-of-day window check, formatting of second
 * counts as an "HH:mm-HH:mm" range, a millisecond gap to an epoch-second instant, date text,
 * draining a stream into bytes, and bitmap decoding, including size-reduced decoding from a file.
 */
package com.cyverio.artisan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DataUtils {

    //当前时间是否在 startTime 与 endTime 之间
    public static int compareTime(int startTime,int endTime){
        // Returns 1 or 0 rather than a boolean; arguments are seconds since midnight.
        int result = 0;
        Calendar c=Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinutes = c.get(Calendar.MINUTE);
        int curentSeconds = c.get(Calendar.SECOND);
        // Example: at 10:30:00 this is 37800, so a window of 36000 to 39600 yields 1.
        int totalSeconds = currentHour * 60 * 60 + currentMinutes * 60 + curentSeconds;
        // The full-day window 0 to 86400 always yields 1; otherwise both bounds are exclusive, so
        // exactly startTime yields 0, and any window with startTime >= endTime yields 0.
        if(startTime == 0 && endTime == 86400){
            result = 1;
        }else if(totalSeconds > startTime && totalSeconds < endTime){
            result = 1;
        }else{
            result = 0;
        }
        return  result;
    }
    //将秒数转换为当前时刻 例如11:42-14:31
    public static String secToTime(int startTime,int endTime){
        String startTimeString;
        String endTimeString;
        // Values print as hours:minutes, e.g. 700 gives "00:11" and 42120 gives "11:42".
        if (startTime <= 0) {
            startTimeString = "00:00";
        } else {
            // Seconds are truncated to whole minutes; under one hour the hour part is printed as
            // "00".
            int minute = startTime / 60;
            if (minute < 60) {
                startTimeString = "00:" + unitFormat(minute);
            } else {
                int hour = minute / 60;
                // Above 99 hours, the whole result becomes "99:59:59" and the other bound is
                // discarded.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second = startTime - hour * 3600 - minute * 60;
                startTimeString = unitFormat(hour) + ":" + unitFormat(minute);
            }
        }
        if (endTime <= 0) {
            endTimeString = "00:00";
        } else {
            int minute = endTime / 60;
            if (minute < 60) {
                endTimeString = "00:" + unitFormat(minute);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second = endTime - hour * 3600 - minute * 60;
                endTimeString = unitFormat(hour) + ":" + unitFormat(minute);
            }
        }
        String result = startTimeString + "-" + endTimeString;
        return  result;
    }
    /**
     * Pads only 0 to 9 with a leading zero, for example 7 becomes "07"; negative values and values
     * of 10 or more print unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
    public static Long compare(long epochSeconds){
        long diff = 0;
        // Returns milliseconds from now until epochSeconds, minus 1000, with
        // milliseconds dropped from both by the format; 0 if parsing fails.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        GregorianCalendar gc = new GregorianCalendar();
        // Epoch seconds are scaled to milliseconds for the calendar.
        gc.setTimeInMillis(epochSeconds * 1000);
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            //获取当前时间
            String date = simpleDate.format(new java.util.Date());
            // Both instants are formatted and then reparsed in the default time zone, which is
            // what drops their milliseconds.
            java.util.Date d1 = df.parse(simpleDate.format(gc.getTime()));
            java.util.Date d2 = df.parse(date);

            diff = d1.getTime() - d2.getTime();
            diff = diff - 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("diff",diff + "");
        Log.i("time",epochSeconds + "");
        return diff;
    }

    /**
     * Formats epoch seconds as a year/month/day string in the default time zone and locale.
     */
    public static String changeToS(long time){
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy年MM月dd日");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(time * 1000);
        return simpleDate.format(gc.getTime());
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; on IOException it returns null;
     * only the internal buffer is closed, so the caller keeps ownership of in.
     */
    public static byte[] inputStream2Byte(InputStream in){
        byte[] buff = new byte[1024];
        byte[] array = null;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            int len = 0;
            while((len = in.read(buff)) != -1){
                bao.write(buff, 0, len);
            }
            bao.flush();
            array = bao.toByteArray();


        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                bao.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Decodes the full array; the result is null when the bytes are not a supported image.
     */
    public static Bitmap Byte2Bitmap(byte[] data){
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap;
    }

    /**
     * Decodes the picture at path at the largest power-of-two reduction that still covers
     * reqWidth x reqHeight, or returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image with a request of 1000x700 gives 2000x1500, which fits, so
        // the size becomes 2; then 1000x750, which fits, so it becomes 4; then 500 is below 1000,
        // so it stops and decodes at 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
