/*
 * Plain data holder that pairs a name with an int drawable value, an index and an answer flag,
 * with a readable toString for logging.
 */
package com.norvira.recognitionfruits.bean;

import com.norvira.recognitionfruits.base.BaseBean;

public class BabyGameBean extends BaseBean {
    private static final long serialVersionUID = -1531304993938992782L;
    public String name;
    public int drawable;
    public int index;
    public boolean isAnswer;

    public BabyGameBean() {

    }

    /**
     * Leaves isAnswer at its default of false.
     */
    public BabyGameBean(String name, int drawable, int index) {
        this.name = name;
        this.drawable = drawable;
        this.index = index;
    }

    public BabyGameBean(String name, int drawable, int index, boolean isAnswer) {
        this.name = name;
        this.drawable = drawable;
        this.index = index;
        this.isAnswer = isAnswer;
    }

    @Override
    public String toString() {
        // The string ends with Object's default toString, which is the class name and hash code.
        return "BabyGameBean{" +
                "name='" + name + '\'' +
                ", drawable=" + drawable +
                ", index=" + index +
                ", isAnswer=" + isAnswer +
                "} " + super.toString();
    }
}
