/*
 * Creates the game screen fragment for a mode; BLEND picks a concrete game rather than having its
 * own fragment.
 */
package com.norvira.recognitionfruits.utils;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.base.BaseFragment;
import com.norvira.recognitionfruits.ui.fragment.ConnectGameFragment;
import com.norvira.recognitionfruits.ui.fragment.FindGameFragment;
import com.norvira.recognitionfruits.ui.fragment.PuzzleGameFragment;

public class FragmentFactory {

    public static BaseFragment createFragment(BabyGamePatternEnum pattern) {
        BaseFragment fragment=null;
        switch (pattern){
            case FIND:
                fragment=new FindGameFragment();
                break;
            case PUZZLE:
                fragment=new PuzzleGameFragment();
                break;
            case CONNECT:
                fragment=new ConnectGameFragment();
                break;
            case BLEND:
                // True when answerCycCount modulo 10 is 9, e.g. 9 or 19, so the connect game comes
                // up on those counts; other counts resolve a mode from getRandomNum(3) through
                // getPattern and recurse on it.
                boolean checkIsAble = (BabyGameApp.getInstance().answerCycCount % 10) == 9;
                fragment = checkIsAble ? new ConnectGameFragment() :createFragment(BabyGamePatternEnum.getPattern(CommonUtil.getRandomNum(3)));
                break;
            default:
                fragment=new FindGameFragment();
                break;
        }
        return fragment;
    }
}
