/*
 * Hashes text, encoded as UTF-8, with MD5 and returns the digest as lowercase hex.
 */
package com.zenratra.analytics.session;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    public static String md5(String input) {
        // Null or empty input, a missing algorithm and a missing encoding all yield an empty
        // string.
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(input.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();

                for (byte b : digest) {
                    // Masking with 255 turns a signed byte into 0–255. Single-digit results get a
                    // leading zero, so 0x0A becomes "0a" and the 16 bytes give 32 characters.
                    String hex = Integer.toHexString(b & 255);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }

                    sb.append(hex);
                }

                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return "";
        }
    }
}
