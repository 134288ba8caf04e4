/*
 * Adds and reads an expiry header placed in front of cached bytes. The header is a 13-digit
 * zero-padded millisecond timestamp, a dash, the lifetime in seconds and a space. wrap prepends
 * the header, isExpired compares the stored time plus the lifetime against the clock, and unwrap
 * strips the header. Data without a valid header passes through unwrap unchanged and is never
 * treated as expired.
 */
package com.sj.android.util;

class CacheFileFormat {
    private static int indexOf(byte[] data, char c) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Padding keeps the dash at index 13, which hasHeader checks. Example: a lifetime of 60 at
     * clock time 1234 ms gives 0000000001234-60 followed by a space.
     */
    private static String timestampHeader(int expiryTimeInSeconds) {
        String timestamp = System.currentTimeMillis() + "";
        while (timestamp.length() < 13) {
            timestamp = "0" + timestamp;
        }

        return timestamp + "-" + expiryTimeInSeconds + ' ';
    }

    private static byte[] copyOfRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] copy = new byte[newLength];
        // If the range runs past the end of original, the remaining bytes of the copy stay zero
        // instead of throwing.
        System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
        return copy;
    }

    static byte[] wrap(int expiryTimeInSeconds, byte[] data) {
        byte[] header = timestampHeader(expiryTimeInSeconds).getBytes();
        byte[] newData = new byte[header.length + data.length];
        System.arraycopy(header, 0, newData, 0, header.length);
        System.arraycopy(data, 0, newData, header.length, data.length);
        return newData;
    }

    static boolean isExpired(byte[] expiredData) {
        String[] header = parseHeader(expiredData);
        if ((header != null) && (header.length == 2)) {
            String start = header[0];
            while (start.startsWith("0")) {
                start = start.substring(1, start.length());
            }
            long startTime = Long.parseLong(start);
            long expiryTimeInSecond = Long.parseLong(header[1]);
            // Example: a start of 1000 ms with a lifetime of 60 gives an expiry of 61000 ms, and
            // the data counts as expired only once the clock is past that.
            long expiryTime = startTime + expiryTimeInSecond * 1000;
            return System.currentTimeMillis() > expiryTime;
        }
        return false;
    }

    static byte[] unwrap(byte[] expiredData) {
        if (hasHeader(expiredData)) {
            // The first space ends the header, so only the bytes after it are returned.
            int index = indexOf(expiredData, ' ');
            return copyOfRange(expiredData, index + 1, expiredData.length);
        }
        return expiredData;
    }

    private static boolean hasHeader(byte[] expiredData) {
        // Byte 13 is the '-' after the timestamp. The space must come after index 14, so at least
        // one expiry digit is present.
        if ((expiredData == null) || (expiredData.length <= 15) || (expiredData[13] != '-') || (indexOf(expiredData, ' ') <= 14)) {
            return false;
        }
        return true;
    }

    private static String[] parseHeader(byte[] expiredData) {
        if (hasHeader(expiredData)) {
            int index = indexOf(expiredData, ' ');
            // Splits the header into the 13-character timestamp and the text between the dash and
            // the first space.
            return new String[]{new String(copyOfRange(expiredData, 0, 13)), new String(copyOfRange(expiredData, 14, index))};
        }
        return null;
    }
}
