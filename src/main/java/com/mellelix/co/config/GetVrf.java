/*
 * Pulls video sources out of host pages. getAndUnpack rebuilds a packed player script by mapping
 * each base-N word of the payload to its entry in the word list. removeMaster cuts a playlist URL
 * to its folder. Helpers finds the first file or sources URL in a script or page. Every method is
 * a pure string transform on its input.
 */
package com.mellelix.co.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads video sources out of host pages: packed player scripts, master playlists, player setups.
 */
public class GetVrf {

    /**
     * One shared instance, since Helpers holds no state.
     */
    public static final Helpers helpers = new Helpers();

    /**
     * A character's index here is its digit value, so radixes up to 62 can be decoded.
     */
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // }('payload',radix,count,'word|word|…'.split('|') closing an eval(function(p,a,c,k,e,d){…}) block
    private static final Pattern PACKED = Pattern.compile(
            "\\}\\s*\\(\\s*'((?:\\\\.|[^'\\\\])*)'\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*'((?:\\\\.|[^'\\\\])*)'\\.split\\(\\s*'\\|'\\s*\\)");

    /**
     * A word is a run of letters, digits or underscores. The payload's tokens are looked up one
     * run at a time.
     */
    private static final Pattern WORD = Pattern.compile("\\b\\w+\\b");

    /**
     * The script unpacked from the page's first eval(function(p,a,c,k,e,d)…) block: each word of the
     * payload read as a number in the block's radix is replaced by that entry of its word list (kept
     * when the entry is empty or missing). Empty when the page has no such block.
     */
    public static String getAndUnpack(String html) {
        Matcher packed = PACKED.matcher(html);
        if (!packed.find()) {
            return "";
        }
        // Drops the escaping backslashes so the payload and word list are plain text.
        String payload = unescape(packed.group(1));
        int radix = Integer.parseInt(packed.group(2));
        int count = Integer.parseInt(packed.group(3));
        // The -1 limit keeps trailing empty entries, so each entry keeps its index. For example,
        // "a||b|" gives four entries.
        String[] words = unescape(packed.group(4)).split("\\|", -1);
        Matcher word = WORD.matcher(payload);
        StringBuffer out = new StringBuffer();
        while (word.find()) {
            // Reads the token as a number in the block's radix. With radix 36, "a" gives 10 and
            // "1a" gives 1*36+10 = 46.
            int index = decode(word.group(), radix);
            String replacement = word.group();
            // The index must be below count and below the list length, and the entry must be
            // non-empty. Otherwise the token stays as it is.
            if (index >= 0 && index < count && index < words.length && !words[index].isEmpty()) {
                replacement = words[index];
            }
            // quoteReplacement stops a "$" or "\" in a word from being read as a group reference.
            word.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        word.appendTail(out);
        return out.toString();
    }

    /**
     * Returns -1 when a character is not a digit of this radix, or when the value goes past
     * Integer.MAX_VALUE. With radix 10, "ab" fails on 'a' (digit 10).
     */
    private static int decode(String word, int radix) {
        long value = 0;
        for (char c : word.toCharArray()) {
            int digit = DIGITS.indexOf(c);
            if (digit < 0 || digit >= radix) {
                return -1;
            }
            value = value * radix + digit;
            if (value > Integer.MAX_VALUE) {
                return -1;
            }
        }
        return (int) value;
    }

    private static String unescape(String quoted) {
        // A backslash and the character after it become that character, so \' becomes ' and \\
        // becomes \.
        return quoted.replaceAll("\\\\(.)", "$1");
    }

    /**
     * The folder of a master.m3u8 URL, ending in "/"; empty when the URL names no master playlist.
     */
    public static String removeMaster(String url) {
        int index = url.indexOf("master.m3u8");
        if (index < 0) {
            return "";
        }
        // With no "/" before the match, lastIndexOf gives -1, and the result is an empty string.
        return url.substring(0, url.lastIndexOf('/', index) + 1);
    }

    public static class Helpers {
        /**
         * Matches {file:"…"} or {file:'…'}. The URL cannot itself contain a quote.
         */
        private static final Pattern FILE = Pattern.compile("\\{\\s*file\\s*:\\s*[\"']([^\"']+)[\"']");
        /**
         * Accepts both sources:["url"] and sources:[{file:"url"}]. Only the first source is
         * captured.
         */
        private static final Pattern SOURCES = Pattern.compile("sources\\s*:\\s*\\[\\s*(?:\\{\\s*file\\s*:\\s*)?[\"']([^\"']+)[\"']");

        /**
         * The player's first {file:"…"} entry written "{file:…}" without quotes; null when there is none.
         */
        public String getSourceFromV(String script) {
            Matcher matcher = FILE.matcher(script);
            // Only the first match is used. The result drops the quotes around the URL.
            return matcher.find() ? "{file:" + matcher.group(1) + "}" : null;
        }

        /**
         * The first video URL of the page's player setup, sources: ["…"]; null when there is none.
         */
        public String getUrlsetSegment(String html) {
            Matcher matcher = SOURCES.matcher(html);
            return matcher.find() ? matcher.group(1) : null;
        }
    }
}
