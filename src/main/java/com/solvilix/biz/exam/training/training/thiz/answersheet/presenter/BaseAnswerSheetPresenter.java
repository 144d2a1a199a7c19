package com.solvilix.biz.exam.training.training.thiz.answersheet.presenter;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.exam.training.training.thiz.answersheet.model.AnswerSheetModel;
import com.solvilix.biz.exam.training.training.thiz.answersheet.view.AnswerSheetView;
import com.solvilix.biz.exam.training.training.thiz.answersheet.view.AnswerSheetViewImpl;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The answer sheet's presenter as its activity drives it: view and model are attached, then
 * init, start and loadData run; release drops the requests still running.
 */
public abstract class BaseAnswerSheetPresenter implements AnswerSheetPresenter {

    protected AnswerSheetView view;
    protected AnswerSheetModel model;
    protected BizActivity host;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(AnswerSheetViewImpl view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void attachModel(AnswerSheetModel model) {
        this.model = model;
    }

    public void init(BizActivity host) {
        this.host = host;
    }

    public void start() {
    }

    public abstract void loadData();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void release() {
        subscriptions.clear();
    }
}
