/*
 * Builds the fruit list for the puzzle game: four fruit kinds taken from a random index array, one
 * of them marked as the answer, then reordered by a second random index array.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;

import com.norvira.recognitionfruits.bean.BabyGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果拼一拼
 * <p>
 */
public class PuzzleUtil {

    /**
     * 获取水果数据数组
     *
     * @param context context
     * @return List
     */
    public static List<BabyGameBean> getFruitsArray(Context context) {
        List<BabyGameBean> fruitsArray = new ArrayList<>();
        List<BabyGameBean> list = getFruitsBeanArray(context);
        int[] indexs = CommonUtil.getRandomIntegerArray(list.size());
        for (int index : indexs)
            fruitsArray.add(list.get(index));

        return fruitsArray;
    }

    /**
     * 水果数据数组
     *
     * @param context context
     * @return 水果数据数组
     */
    private static List<BabyGameBean> getFruitsBeanArray(Context context) {
        List<BabyGameBean> list = new ArrayList<>();
        //水果名称data
        String[] fruitsNameArray = CommonUtil.getFruitsNameArray(context);
        //水果图片data
        int[] fruitsIconArray = CommonUtil.getFruitsIconArray(context);
        int[] indexs = getRandomFruitsIndexArray(fruitsNameArray.length);
        // Picks which of the four positions holds the answer; indexs[answer] is read below, so
        // this value has to stay below 4, and comparing by fruit index marks one bean when the
        // indexes are distinct.
        int answer = CommonUtil.getRandomNum(0, 4);
        for (int index : indexs)
            list.add(new BabyGameBean(fruitsNameArray[index], fruitsIconArray[index], index, index == indexs[answer]));

        return list;

    }

    /**
     * 水果随机索引数组
     *
     * @param length 总长度
     * @return 水果随机索引数组
     */
    private static int[] getRandomFruitsIndexArray(int length) {
        int[] indexs = CommonUtil.getRandomIntegerArray(length);
        int kindNum = 4;
        int[] newIndexs = new int[kindNum];
        // The offset from getRandomNum(0, length - 4) keeps the four-entry copy inside the array
        // while it does not exceed length - 4; for length 10 that allows offsets 0 to 6.
        System.arraycopy(indexs, CommonUtil.getRandomNum(0, length - kindNum), newIndexs, 0, kindNum);
        return newIndexs;
    }
}
