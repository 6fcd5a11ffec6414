/*
 * Lists the four game modes, each with a numeric key and a display name, and maps a key back to a
 * mode.
 */
package com.norvira.recognitionfruits.utils;

/**
 * @description 【宝宝认水果】APP的游戏模式
 */
public enum BabyGamePatternEnum {
    /**
     * 找一找
     */
    FIND(0, "找一找"),
    /**
     * 拼一拼
     */
    PUZZLE(1, "拼一拼"),
    /**
     * 连一连
     */
    CONNECT(2, "连一连"),

    BLEND(3,"闯一闯");

    private int k;
    private String v;

    BabyGamePatternEnum(int k, String v) {
        this.k = k;
        this.v = v;
    }

    public static BabyGamePatternEnum getPattern(int k) {
        // Looks up by position in values(), not by k; this agrees with k because each constant's k
        // equals its position, e.g. 2 gives CONNECT, while -1 or 4 give null.
        return k > -1 && k < BabyGamePatternEnum.values().length ? BabyGamePatternEnum.values()[k] : null;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public boolean equal(BabyGamePatternEnum typeEnum) {
        return typeEnum != null && typeEnum.getK() == this.getK();
    }
}
