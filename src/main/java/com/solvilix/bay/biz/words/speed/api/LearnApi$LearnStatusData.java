package com.solvilix.bay.biz.words.speed.api;

import com.solvilix.bay.biz.words.api.ApiModel;

/**
 * Unset ints read as 0 and unset booleans as false, so they cannot signal absence.
 */
public class LearnApi$LearnStatusData extends ApiModel {
    public int aCount;
    public int aFinishedCount;
    public int cCount;
    public int cFinishedCount;
    public boolean canInitNextTurn;
    public String date;
    public boolean isFinished;
    public int learningCount;
    public int learningTime;
    public int remainingCount;
    public String timestamp;
    public int turnCount;
}
