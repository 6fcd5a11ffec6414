/*
 * Application subclass that publishes itself through a static accessor and holds two public
 * counters that start at zero.
 */
package com.norvira.recognitionfruits;

import android.app.Application;

public class BabyGameApp extends Application {
    //设置为全局通用变量
    public int answerCorrectCount = 0;
    public int answerCycCount = 0;

    private static volatile BabyGameApp app;

    /**
     * Returns null until onCreate has run.
     */
    public static BabyGameApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

}
