package com.solvilix.biz.checkin;

import com.solvilix.biz.checkin.sdk.v3.CheckinLog;

import java.util.List;

import repository.CheckinRepository;

/**
 * The days whose check-in can be made up: their logs, which the user may edit.
 */
public class CheckinMakeUpListActivity extends CheckinDetailActivity {

    @Override
    protected boolean isEditable() {
        return true;
    }

    @Override
    protected rx.Observable<List<CheckinLog>> fetchLogs() {
        return CheckinRepository.getInstance(this).fetchCheckinLogs(null, "MAKE_UP");
    }
}
