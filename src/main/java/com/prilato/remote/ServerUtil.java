/*
 * Supplies the HTTP client and the backend addresses. It reuses the app-wide client from BaseApp
 * when one exists, and otherwise builds a new one with 5, 10 and 10 second timeouts. Each nested
 * backend class pairs an id that ServerTask switches on with a form check field and a base URL
 * that a system property can override.
 */
package com.prilato.remote;

import android.content.Context;

import com.prilato.BaseApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ServerUtil {


    public static final String prodUrl = "https://quizapp.example";
    public static final String devUrl = "http://203.0.113.10";
    public static final String prodUrlPython = "https://pyserver.example";


    public static OkHttpClient getInternetClient(Context con) {

        // The fallback builds a new client on every call, and each new OkHttpClient has its own
        // connection pool, so reuse depends on BaseApp holding a client.
        BaseApp baseApp = BaseApp.getInstance(con);
        if (baseApp != null
                && baseApp.getInternetClient() != null) {
            return baseApp.getInternetClient();
        } else {
            return createNewInternetClient();
        }
    }

    public static OkHttpClient createNewInternetClient() {
        return createNewInternetClient(5, 10, 10);
    }

    /**
     * All three timeouts are in seconds. The no-argument overload uses 5 to connect and 10 each to
     * write and read.
     */
    public static OkHttpClient createNewInternetClient(long connectTimeout, long writeTimeout, long readTimeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .build();

    }

    public static class Php {

        public final static int id = 0;

        public final static String key = "phpCheck";
        public final static String value = "PHP_CHECK_PLACEHOLDER";

        public static String getBaseUrl() {
            // With no "prilato.baseUrl" property set, a ServerTask file "x.php" is posted to
            // prodUrl followed by /android/quizV6/x.php.
            return System.getProperty("prilato.baseUrl", prodUrl) + "/android/quizV6/";
        }
    }

    public static class Python {

        public final static int id = 1;

        public final static String key = "pyAppPassCheck";
        public final static String value = "PY_APP_PASS_PLACEHOLDER";

        public static String getBaseUrl() {
            // Python uses its own property, so overriding the PHP base URL does not move this
            // backend.
            return System.getProperty("prilato.pyBaseUrl", prodUrlPython) + "/pythonapp/";
        }
    }

    public static class Images {

        public final static int id = 2;

        public final static String key = "ccc";
        public final static String value = "ccc";

        public static String getBaseUrl() {
            // Images shares the "prilato.baseUrl" property with Php, so overriding it moves image
            // URLs and PHP requests together.
            return System.getProperty("prilato.baseUrl", prodUrl) + "/images/";
        }
    }

}
