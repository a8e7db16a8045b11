package cn.zennevan.www.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

/**
 * MD5 helpers for the API: the hashed password, the per-request smsKey header and the form sign.
 */
public class MD5Util {

    public static String getMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password as sent to login and register: lower-case hex MD5, never the raw text. */
    public static String getMD5Pwd(String password) {
        return getMD5(password);
    }

    /** smsKey header: MD5 of the current unix time in seconds. */
    public static String getMD5Time() {
        return getMD5(String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * Sign of a form: fields sorted by name (then value), joined as name=value with "&", hashed.
     * Every field of the body is covered, so the sign must be added last.
     */
    public static String getSign(FormBody body) {
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) {
            pairs.add(body.name(i) + "=" + body.value(i));
        }
        Collections.sort(pairs);
        return getMD5(String.join("&", pairs));
    }
}
