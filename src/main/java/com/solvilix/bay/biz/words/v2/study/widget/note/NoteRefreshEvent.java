/*
 * Carries no data; posting it on the bus makes attached note widgets refetch their notes.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note;

import com.solvilix.biz.common.CommonBase;

public class NoteRefreshEvent extends CommonBase {
}
