/*
 * Static helpers shared by the games. They draw random numbers and shuffles from one shared
 * Random, look up the fruit name and icon arrays in resources, check the resource locale and hold
 * the voice-language switch.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.R;

import java.util.Locale;
import java.util.Random;

public class CommonUtil {
    /**
     * A single instance serves every helper, so callers share one random sequence.
     */
    private static final Random random = new Random();
    /**
     * The chosen voice language, which RawResourcesUtil reads; the main menu sets it.
     */
    private static boolean selectZh = true;

    /**
     * 0 to n-1 in random order.
     */
    public static int[] getRandomIntegerArray(int n) {
        // Inside-out shuffle: each i is placed at a random j from 0 to i, and the value that was
        // at j moves to slot i. Example for n=3: [0], then j=0 gives [1,0], then j=1 gives
        // [1,2,0]. n=0 gives an empty array, and a negative n throws.
        int[] array = new int[n];
        for (int i = 0; i < n; i++) {
            int j = random.nextInt(i + 1);
            array[i] = array[j];
            array[j] = i;
        }
        return array;
    }

    /**
     * A number from 0 to n-1.
     */
    public static int getRandomNum(int n) {
        // n must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(n);
    }

    /**
     * A number from min to max-1.
     */
    public static int getRandomNum(int min, int max) {
        // max must be greater than min; for example (3, 7) gives 3 to 6.
        return min + random.nextInt(max - min);
    }

    /**
     * A number from min to max.
     */
    public static int getRandomNumIncludeMax(int min, int max) {
        // For example (1, 3) calls getRandomNum(1, 4), which gives 1 to 3.
        return getRandomNum(min, max + 1);
    }

    public static String[] getFruitsNameArray(Context context) {
        return context.getResources().getStringArray(R.array.fruits_name);
    }

    public static int[] getFruitsIconArray(Context context) {
        return getResourceIds(context, R.array.fruits_icon);
    }

    public static int[] getFruitsIconPuzzleArray(Context context) {
        return getResourceIds(context, R.array.fruits_icon_puzzle);
    }

    private static int[] getResourceIds(Context context, int arrayId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayId);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            // Entries that are not resource references come back as 0.
            ids[i] = typedArray.getResourceId(i, 0);
        }
        // The ids are copied out first, because the TypedArray must not be used after recycle.
        typedArray.recycle();
        return ids;
    }

    /**
     * Whether the language the app's resources are in is Chinese.
     */
    public static boolean isZh() {
        Locale locale = BabyGameApp.getInstance().getResources().getConfiguration().locale;
        // Only the language codes are compared, so a Chinese locale for any region counts.
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    public static boolean isSelectZh() {
        return selectZh;
    }

    public static void setSelectZh(boolean isZh) {
        selectZh = isZh;
    }
}
