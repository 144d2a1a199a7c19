/*
 * A serializable holder for one book's main learning task: unfinished and known item lists for two
 * item groups, a count already finished per group, learning time and date. getItemData exposes the
 * unfinished lists for study, getStatus derives progress counts from all the lists, and update
 * replaces the lists with a submitted result.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习数据源
 */
public class MainLearnDataSource implements Serializable {

    public int aAlreadyFinishedCount = 0; //已完成数量
    public int cAlreadyFinishedCount = 0; //已完成数量

    public String bookId;
    public List<LearnApi.ItemData> aItems = new ArrayList<>();
    public List<LearnApi.ItemData> aItemsKnown = new ArrayList<>();
    public List<LearnApi.ItemData> cItems = new ArrayList<>();
    public List<LearnApi.ItemData> cItemsKnown = new ArrayList<>();

    public int learningTime;
    public String date;

    public MainLearnDataSource() {
    }

    /**
     * 待学习的数据
     */
    public LearnApi.LearnItemData getItemData() {
        // The lists are passed by reference, so edits made through the result show up in this
        // source.
        LearnApi.LearnItemData learnItemData = new LearnApi.LearnItemData();
        learnItemData.aNotFinishedItems = aItems;
        learnItemData.cNotFinishedItems = cItems;
        learnItemData.date = date;
        learnItemData.learningTime = learningTime;
        return learnItemData;
    }

    /**
     * 学习状态
     */
    public LearnApi.LearnStatusData getStatus() {
        LearnApi.LearnStatusData data = new LearnApi.LearnStatusData();
        // With 3 already finished, 5 unfinished and 2 known items, the total is 10 and the
        // finished count is 5.
        data.aCount = aAlreadyFinishedCount + aItems.size() + aItemsKnown.size();
        data.aFinishedCount = aAlreadyFinishedCount + aItemsKnown.size();
        data.cCount = cAlreadyFinishedCount + cItems.size() + cItemsKnown.size();
        data.cFinishedCount = cAlreadyFinishedCount + cItemsKnown.size();
        data.date = date;
        data.learningTime = learningTime;

        data.learningCount = data.aCount + data.cCount;

        // Finished only when both unfinished lists are empty, and a next turn is allowed exactly
        // then.
        if (aItems.size() == 0 && cItems.size() == 0) {
            data.isFinished = true;
        } else {
            data.isFinished = false;
        }

        data.canInitNextTurn = data.isFinished;
        return data;
    }

    public void setAlreadyFinishedCount(int aFinishedCount, int cFinishedCount) {
        aAlreadyFinishedCount = aFinishedCount;
        cAlreadyFinishedCount = cFinishedCount;
    }

    /**
     * Takes the lists by reference without copying them; the already-finished counts are left
     * unchanged.
     */
    public void update(LearnApi.UpdateLearnItemData itemData) {
        aItems = itemData.aItems;
        aItemsKnown = itemData.aItemsKnown;
        cItems = itemData.cItems;
        cItemsKnown = itemData.cItemsKnown;
        learningTime = itemData.learningTime;
        date = itemData.date;
    }

    /**
     * Known lists stay empty and finished counts stay 0 until setAlreadyFinishedCount is called.
     */
    public MainLearnDataSource(PrileVikApi.UserPrileVikData data, LearnApi.LearnItemData itemData) {
        bookId = data.prilevikId;
        learningTime = itemData.learningTime;
        date = itemData.date;
        aItems = itemData.aNotFinishedItems;
        cItems = itemData.cNotFinishedItems;
    }

}
