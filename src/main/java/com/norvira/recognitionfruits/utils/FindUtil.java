/*
 * Builds the fruit list for the find game: a number of fruit kinds from getRandomNumIncludeMax(9,
 * 10) taken from a random index array, one kind marked as the answer, and the result reordered by
 * a second random index array.
 */
package com.norvira.recognitionfruits.utils;

import android.content.Context;

import com.norvira.recognitionfruits.bean.BabyGameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 水果找一找
 * <p>
 */
public class FindUtil {

    /**
     * 获取水果数据数组
     *
     * @param context context
     * @return List
     */
    public static List<BabyGameBean> getFruitsArray(Context context) {
        List<BabyGameBean> list = getFruitsBeanArray(context);

        List<BabyGameBean> fruitsArray = new ArrayList<>();
        int[] indexs=CommonUtil.getRandomIntegerArray(list.size());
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

        int answer=CommonUtil.getRandomNum(indexs.length);
        BabyGameBean defaultAnswer=null;
        for (int i=0;i<indexs.length;i++) {
            BabyGameBean bean = new BabyGameBean();
            bean.index=indexs[i];
            bean.name=fruitsNameArray[indexs[i]];
            bean.drawable=fruitsIconArray[indexs[i]];
            // The answer is the bean whose fruit index equals the one at position answer; when the
            // drawn indexes are distinct this marks exactly one bean.
            if(indexs[answer]==indexs[i]) {
                bean.isAnswer=true;
                defaultAnswer=bean;
            }
            else
                bean.isAnswer=false;

            list.add(bean);
        }
        // With nine kinds the answer bean object is appended a second time, giving ten entries in
        // which the answer appears twice; with any other count nothing is added.
        if(defaultAnswer!=null&&list.size()==9)
        list.add(defaultAnswer);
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
        int kindNum = CommonUtil.getRandomNumIncludeMax(9, 10);
        int[] newIndexs = new int[kindNum];
        // Copies kindNum consecutive entries from the random offset, which stays inside the array
        // only while it does not exceed length - kindNum.
        System.arraycopy(indexs, CommonUtil.getRandomNum(0, length - kindNum), newIndexs, 0, kindNum);
        return newIndexs;
    }
}
