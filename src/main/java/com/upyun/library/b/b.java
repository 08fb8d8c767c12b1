/*
 * Base64 encoder using the standard alphabet A–Z, a–z, 0–9, '+' and '/', padded with '='. The
 * static block fills the 64-entry encode table and a 128-entry reverse table. Only the encode path
 * is shown. The String overload encodes the string's bytes in the platform default charset and
 * returns the result as a String.
 */
package com.upyun.library.b;

public class b
{
    private static final String a = System.getProperty("line.separator");
    private static final char[] b = new char[64];
    private static final byte[] c;
    
    static {
        int ch = 65;
        int i = 0;
        while (ch <= 90) {
            b[i] = (char)ch;
            ++ch;
            ++i;
        }
        char ch2 = 'a';
        while (ch2 <= 'z') {
            b[i] = ch2;
            ++ch2;
            ++i;
        }
        char ch3 = '0';
        while (ch3 <= '9') {
            b[i] = ch3;
            ++ch3;
            ++i;
        }
        b[i++] = '+';
        b[i++] = '/';
        // Reverse lookup table indexed by character code. The value -1 marks any character outside
        // the alphabet.
        c = new byte[128];
        for (i = 0; i < c.length; ++i) {
            c[i] = -1;
        }
        for (i = 0; i < 64; ++i) {
            c[b[i]] = (byte)i;
        }
    }



    public b() {
    }
    
    public static String a(final String src){
       return new String(a(src.getBytes()));
    }
    
    public static char[] a(final byte[] octets) {
        return a(octets, 0, octets.length);
    }
    
    public static char[] a(byte[] octets, int start, final int len) {
        final int end = start + len;
        // newlen is the number of meaningful output characters, and positions at or past it become
        // '='. Example: len 1 gives newlen (4+2)/3 = 2 and an output length of (1+2)/3*4 = 4, so
        // the result is two characters plus "==". Len 2 gives newlen 3, so there is one '='.
        final int newlen = (len * 4 + 2) / 3;
        final char[] out = new char[(len + 2) / 3 * 4];
        int ii = 0;
        while (start < end) {
            int sval = octets[start] & 0xFF;
            ++start;
            int val1;
            int val2;
            if (start < end) {
                val1 = octets[start] & 0xFF;
                ++start;
            }
            else {
                val1 = 0;
            }
            if (start < end) {
                val2 = (octets[start] & 0xFF);
                ++start;
            }
            else {
                val2 = 0;
            }
            // The three input bytes are split into four 6-bit table indices. A byte that is
            // missing at the end counts as 0 and only affects the padded positions.
            final int hi = sval >>> 2;
            final int mid = (sval & 0x3) << 4 | val1 >>> 4;
            final int lo = (val1 & 0xF) << 2 | val2 >>> 6;
            sval = (val2 & 0x3F);
            out[ii++] = b[hi];
            out[ii++] = b[mid];
            out[ii] = ((ii < newlen) ? b[lo] : '=');
            ii++;
            out[ii] = ((ii < newlen) ? b[sval] : '=');
            ii++;
        }
        return out;
    }

}
