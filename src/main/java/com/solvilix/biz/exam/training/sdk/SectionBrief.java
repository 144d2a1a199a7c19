package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

/**
 * A section as the part's section list gives it.
 */
public class SectionBrief extends Model {
    public String id;
    public String name;
    public String exampartId;
    public boolean done;
}
