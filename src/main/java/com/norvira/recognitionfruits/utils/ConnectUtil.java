/*
 * Builds the fruit list for the connect game: three fruit kinds, each added twice so every fruit
 * has one twin carrying the same index, then reordered by a random index array.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;

import com.norvira.recognitionfruits.bean.BabyGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果连一连
 * <p>
 */
public class ConnectUtil {

    /**
     * 获取水果数据数组
     *
     * @param context context
     * @return List
     */
    public static List<BabyGameBean> getFruitsArray(Context context) {
        List<BabyGameBean> list = getConnectFruitsArray(context);

        List<BabyGameBean> fruitsArray = new ArrayList<>();
        // Each value of this array is used as a position in list, so the result holds as many
        // entries as the array, six when it covers every position once.
        int[] indexs=CommonUtil.getRandomIntegerArray(list.size());
        for (int index : indexs)
                fruitsArray.add(list.get(index));

        return fruitsArray;
    }


    /**
     * 获得连一连的数据
     *
     * @param context
     * @return
     */
    private static List<BabyGameBean> getConnectFruitsArray(Context context) {
        List<BabyGameBean>  list= new ArrayList<>();
        //水果名称data
        String[] fruitsNameArray = CommonUtil.getFruitsNameArray(context);
        //水果图片data
        int[] fruitsIconArray = CommonUtil.getFruitsIconArray(context);

        int[] indexs = getRandomFruitsIndexArray(fruitsNameArray.length);

        // Two beans per kind share the index i, which is how the twins of a pair can be told apart
        // from other kinds.
        for (int i : indexs) {
            for (int j = 0; j < 2; j++)
                list.add(new BabyGameBean(fruitsNameArray[i], fruitsIconArray[i], i));
        }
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
        int kindNum = 3;
        int[] newIndexs = new int[kindNum];
        // The offset comes from getRandomNum(0, length - 3), which keeps the three-entry copy
        // inside the array as long as the offset does not exceed length - 3.
        System.arraycopy(indexs, CommonUtil.getRandomNum(0, length - kindNum), newIndexs, 0, kindNum);
        return newIndexs;
    }
}
