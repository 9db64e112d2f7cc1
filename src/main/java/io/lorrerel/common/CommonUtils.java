/*
 * Static helpers used across the SDK: Base64 decoding, MD5 and signing-certificate hashing, random
 * strings, resource and locale lookups, a query-string builder, and checks for class presence,
 * connectivity, thread and e-mail format. Several helpers catch their own exceptions and return a
 * fallback value such as "" or -1 instead of throwing. buildQueryParams and getStringForAppContext
 * read the context, member id and language from the LorreRelManager singleton at call time rather
 * than taking them as arguments.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class CommonUtils {

    /**
     * Single shared generator used by randomString; being public and static, it is the same
     * instance for every caller.
     */
    public static Random random = new Random();

    /**
     * Throws NullPointerException for null and otherwise returns the same reference, so a check
     * and an assignment fit in one expression.
     */
    public static <T> T requireNonNullValue(T object) {
        Objects.requireNonNull(object);
        return object;
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8; any failure, including malformed
     * Base64, is printed and yields "" instead of an exception.
     */
    public static String decodeBase64(String input) {
        String text = "";
        try {
            byte[] data = Base64.decode(input, Base64.DEFAULT);
            text = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Returns the SHA-1 digest of the first signing certificate as Base64; a 20-byte digest gives
     * 28 characters, and with DEFAULT flags the encoder also appends a line break. A null context
     * or package manager, an empty signature array, or any exception all give "".
     */
    public static String getSignatureHash(Context context) {
        if (context == null)
            return "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                return "";

            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            MessageDigest messageDigest = null;
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0)
                return "";

            messageDigest = MessageDigest.getInstance("SHA-1");
            // Only the first certificate is hashed, so with several signers the result depends on
            // their order in the array.
            messageDigest.update(packageInfo.signatures[0].toByteArray());
            return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        } catch (Exception ignored) {
        }

        return "";
    }

    /**
     * Decodes Base64 and returns the part between the first and second colon, so "ab:cd:ef" gives
     * "cd". With no colon, split yields one element, index 1 fails, and the whole decoded text is
     * returned; a failed decode gives "" and so "".
     */
    public static String extractId(String input) {
        String result = decodeBase64(input);
        try {
            result = result.split(":")[1];
        } catch (Exception e) {
            e.printStackTrace();
            LorrerelLog.logDebug("id is wrong!");
        }
        return result;
    }

    /**
     * Hex-encodes the MD5 of s.getBytes(), which uses the platform default charset, as 32
     * lowercase characters; s must not be null.
     */
    public static String md5(String s) {
        String MD5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte byteData[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
                // keeps zero padding: byte 0x0A gives 10+256=266, "10a", then "0a"; byte -1 masks
                // to 255, gives 511, "1ff", then "ff".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            MD5 = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return MD5;
    }

    /**
     * Zero selects the default length of 16, and each character is drawn uniformly from the 62
     * digits and letters below. A negative length makes the StringBuilder constructor throw
     * NegativeArraySizeException.
     */
    public static String randomString(int strLen) {
        int len = (strLen == 0) ? 16 : strLen;

        final String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /**
     * Returns the id from Resources.getIdentifier, which is 0 when no such resource exists; -1
     * comes back only when the lookup itself throws, for example on a null context.
     */
    public static int getResourceId(Context context, String name, String defType, String packageName) {
        int resId = -1;
        try {
            resId = context.getResources().getIdentifier(name, defType, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Maps "zh-CN" to "zh-Hans", any other two-part zh tag such as "zh-TW" to "zh-Hant", a lone
     * "iw" to "he", and otherwise keeps the first part, so "en-US" gives "en". Three or more
     * parts, such as "zh-Hant-TW", fall back to "en". The first part keeps its case, so "ZH-cn"
     * gives "ZH-Hans"; languageTag must not be null.
     */
    public static String getSensLanguageCode(String languageTag) {
        LorrerelLog.logInfo("getSENSLanguageCode - " + languageTag);

        String languageCode = Locale.ENGLISH.getLanguage();

        String[] codes = languageTag.split("-");

        if(codes == null) {
            LorrerelLog.logVerbose("set to default");
        } else if(codes.length == 2) {
            languageCode = codes[0];
            if(languageCode.equalsIgnoreCase("zh")) {
                if (codes[1].equalsIgnoreCase("CN")) {
                    languageCode = languageCode + "-Hans";
                } else {
                    languageCode = languageCode + "-Hant";
                }
            }
        } else if(codes.length == 1) {
            languageCode = codes[0];
            if(languageCode.equalsIgnoreCase("iw")) {
                languageCode = "he";
            }
        } else {
            LorrerelLog.logVerbose("set to default");
        }
        LorrerelLog.logVerbose("result language code = " + languageCode);

        return languageCode;
    }

    /**
     * Resolves id against the context held by LorreRelManager, through the same localized path as
     * getStringFromResource.
     */
    public static String getStringForAppContext(int id) {
        return getStringFromResource(LorreRelManager.getInstance().getContext(), id);
    }

    /**
     * A null context yields ""; otherwise the string comes from the context returned by
     * LocaleHelper.wrapContext, and an unknown id throws Resources.NotFoundException.
     */
    public static String getStringFromResource(Context context, int id) {
        String result = "";

        if(context != null) {
            result = LocaleHelper.wrapContext(context).getResources().getString(id);
        }

        LorrerelLog.logVerbose("result - " + result);
        return result;
    }

    /**
     * Builds a string starting with "?", such as
     * "?projectid=p&store=s&device=android&sdkversion=…&language=…", adding "&memberid=" only for
     * a non-empty member id. Values are appended as given, with no URL encoding.
     */
    public static String buildQueryParams(String projectId, String store) {
        StringBuilder sb = new StringBuilder();
        sb.append("?projectid=");
        sb.append(projectId);
        sb.append("&store=");
        sb.append(store);
        if (!TextUtils.isEmpty(LorreRelManager.getInstance().getMemberId())) {
            sb.append("&memberid=");
            sb.append(LorreRelManager.getInstance().getMemberId());
        }

        sb.append("&device=android");

        try {
            // The key is appended before the lookup, so a missing SDK_VERSION string leaves
            // "&sdkversion=" empty and building continues.
            sb.append("&sdkversion=");
            sb.append(LorreRelManager.getInstance().getContext().getResources().getString(StringKeys.SDK_VERSION));
        } catch (Resources.NotFoundException e) {
            LorrerelLog.logError("lorrerel_common_version is empty", e);
        }

        sb.append("&language=");
        sb.append(LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext()));

        return sb.toString();
    }

    /**
     * Class.forName also initializes the class and runs its static initializers; only
     * ClassNotFoundException is turned into false.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * True while the active network is connected or still connecting; no active network gives
     * false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm =
                (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void checkUiThread() {
        // Looper.myLooper() is null on a thread without a looper, which also fails the comparison
        // and throws.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalThreadStateException("This method should be called from the UI thread");
        }
    }

    public static boolean isValidEmail(String email) {
        if (!TextUtils.isEmpty(email) && email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            return true;
        } else {
            return false;
        }
    }
}
