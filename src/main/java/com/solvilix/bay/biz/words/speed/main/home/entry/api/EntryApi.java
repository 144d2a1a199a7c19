/*
 * Retrofit endpoints for the home entry icons and the user's field progress, with models Gson
 * fills from the responses. These paths have no leading slash, so they resolve against the base
 * URL path.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface EntryApi {

    @GET("wordsutils/common_icons")
    Observable<IconDataList> getCommonIcons();

    @GET("learningcopilot/scenelearning/fields/user_field")
    Observable<UserField> getUserField();

    class IconDataList extends ApiModel {
        public List<IconData> objects;
    }

    class IconData extends ApiModel {
        public int key;

        public String imageUrl;
    }

    class UserField extends ApiModel {
        public Field field;
        public int totalCount;
        public int learnedCount;
    }

    class Field extends ApiModel {
        public String id;
        public String name;
        public String icon;
        public String categoryId;
    }
}
