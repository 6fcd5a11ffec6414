/*
 * Shared lifecycle for the game subjects: onCreateView inflates the subclass's layout, binds its
 * views with ButterKnife and only then calls initView and initData, in that order, so both hooks
 * can use the bound fields. onDestroyView releases the bindings. completeGame is how a subject
 * reports it is finished: it raises the app-wide subject counter and posts a change-subject event
 * on the default EventBus.
 */
package com.norvira.recognitionfruits.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvira.recognitionfruits.BabyGameApp;
import com.norvira.recognitionfruits.eventbus.EventbusType;
import com.norvira.recognitionfruits.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for the game fragments: inflates and binds the layout, then runs the init hooks; a subject
 * ends with completeGame.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is available from attach onward and already set before onCreateView
     * runs.
     */
    protected Activity activity;
    /**
     * Wrong answers in a row; the subclasses move on at every third.
     */
    protected int answerErrorCount = 0;
    /**
     * Made in onCreateView and unbound in onDestroyView, once for each created view.
     */
    private Unbinder binder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        binder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Counts the subject and asks PlayGameActivity for the next one or the reward screen.
     */
    protected void completeGame() {
        // The counter is raised before the post so that whoever handles the event already reads
        // the new count.
        BabyGameApp.getInstance().answerCycCount++;
        EventBus.getDefault().post(new MessageEvent(EventbusType.TYPE_CHANGE_SUBJECT));
    }
}
