package com.dralenex.netlibs;

/**
 * Entry point of the request builders: ExlHttpClient.getInstance().post().url(..).addParams(..)
 * .build().execute(..).
 */
public class ExlHttpClient {
    private static volatile ExlHttpClient instance;

    public static ExlHttpClient getInstance() {
        if (instance == null) {
            synchronized (ExlHttpClient.class) {
                if (instance == null) {
                    instance = new ExlHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * A new form POST builder, whose params start from BaseNetData.map.
     */
    public PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
