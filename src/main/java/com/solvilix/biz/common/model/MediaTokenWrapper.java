package com.solvilix.biz.common.model;

import com.solvilix.base.http.Model;

/**
 * The media token request's answer.
 */
public class MediaTokenWrapper extends Model {

    public MediaToken data;
}
