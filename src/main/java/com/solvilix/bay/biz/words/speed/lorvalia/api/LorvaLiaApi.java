/*
 * Declares the older profile endpoints as a Retrofit interface returning RxJava Observables,
 * together with the models they use. One endpoint fetches the questions and another uploads the
 * answers. The other two read back the saved profile and its recommended books. The question and
 * profile models nest one class per question, each holding a prompt and a list of keyed choices.
 * UserProfileData is also the response type of the LorvaLiaApiV3 submits and drives the
 * presenter's navigation after a save.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.api;

import com.solvilix.bay.biz.words.api.ApiModel;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Older profile endpoints. The POST uses the same path and response type as the submits in
 * LorvaLiaApiV3, but takes a different body.
 */
public interface LorvaLiaApi {

    /**
     * Returns every question group in one UserProfileQuestionData.
     */
    @GET("/wordslearning/user_profiles/choices")
    Observable<LorvaLiaApi.UserProfileQuestionData> fetchUserProfileQuestion();

    /**
     * Returns the profile as saved.
     */
    @POST("/wordslearning/user_profiles")
    Observable<LorvaLiaApi.UserProfileData> uploadUserProfile(@Body LorvaLiaApi.UserProfileUploadBody data);

    // fetch user has profile data
    @GET("/wordslearning/user_profiles")
    Observable<LorvaLiaApi.UserProfileData> fetchUserProfile();

    // fetch user profile recommend books
    @GET("/wordslearning/user_profiles/recommend_books")
    Observable<UserProfileRecommendBooks> fetchRecommendBooks();

    // ------------------------------------------------------

    class UserDeclarationQuestionData extends ApiModel {
        /**
         * Prompt text only; this question carries no choices.
         */
        public String question;
    }

    class UserGoalDeadLineQuestionData extends ApiModel {
        public String question;
    }

    class UserSubGoalQuestionItemData extends ApiModel {
        public String name;
        /**
         * Integer key that identifies the chosen sub-goal.
         */
        public int key;
    }

    class UserGoalQuestionItemData extends ApiModel {
        public String name;
        /**
         * Goal category number of this choice.
         */
        public int type;
        /**
         * Nested sub-goal choices, each with its own name and key.
         */
        public List<UserSubGoalQuestionItemData> sub;
    }

    class UserGoalQuestionData extends ApiModel {
        public String question;
        public List<UserGoalQuestionItemData> choices;
    }

    class UserIdentityQuestionItemData extends ApiModel {
        public String name;
        /**
         * Integer key for this identity.
         */
        public int key;
        // 不同肤色背景的身份图片框
        public String identityUrl;
        /**
         * Image variant for night display, next to identityUrl.
         */
        public String identityNightUrl;
        public String identityIconUrl;
    }

    class UserGoalTargetYearOptionItem extends ApiModel {
        public String name;
        /**
         * Year value carried by this option.
         */
        public String goalTargetYear;
        /**
         * Deadline string tied to this year option.
         */
        public String defaultGoalDeadline;
    }

    class UserGoalTargetYearItem extends ApiModel{
        public String question;
        /**
         * Goal key that this year question belongs to.
         */
        public int goalKey;
        public List<UserGoalTargetYearOptionItem> choices;
    }

    class UserIdentityQuestionData extends ApiModel {
        public String question;
        public List<UserIdentityQuestionItemData> choices;
    }

    class UserOtherSkillItemQuestionData extends ApiModel {
        public String name;
        public int key;
    }

    class UserOtherSkillsQuestionData extends ApiModel {
        public String question;
        public List<UserOtherSkillItemQuestionData> choices;
    }

    // 等级题目选项
    class UserLevelQuestionItemChoiceData extends ApiModel {
        public String name;
        /**
         * Integer value sent for the chosen level.
         */
        public int value;
    }

    // 等级题目
    class UserLevelQuestionItemData extends ApiModel {
        /**
         * Identity key that this level question applies to.
         */
        public int identity;
        public String question;
        public List<UserLevelQuestionItemChoiceData> choices;
    }

    class UserProfileQuestionData extends ApiModel {
        public UserDeclarationQuestionData declaration;
        public UserGoalQuestionData goal;
        public UserGoalDeadLineQuestionData goalDeadline;
        public UserIdentityQuestionData identity;
        public UserOtherSkillsQuestionData otherSkill;
        /**
         * One year question per goal and one level question per identity, matched through goalKey
         * and identity.
         */
        public List<UserGoalTargetYearItem> goalTargetYearQuestionAndChoices;
        public List<UserLevelQuestionItemData> levelQuestionAndChoices;

    }

    class UserProfileUploadBody extends ApiModel {
        public String declaration;
        public String goalDeadline;
        /**
         * Integer keys of the chosen goal and identity.
         */
        public int goal;
        public int identity;
        // 用户目标 身份等级
        public int level;
        /**
         * Keys of the chosen skills.
         */
        public List<Integer> otherSkills;
        // 选定的目标年份
        public String goalTargetYear;
    }

    // ------------------------------------------------------

    class UserOtherSkillDataItem extends ApiModel {
        public String name;
        public int key;
    }

    class UserGoalData extends ApiModel {
        public String name;
        public int type;
        /**
         * Compared with 102 by the presenter as part of its littleGoal check.
         */
        public int key;
    }

    class UserIdentityData extends ApiModel {
        public String name;
        /**
         * Key 1 sends the presenter to the primary smart-book flow.
         */
        public int key;
        public String identityUrl;
    }

    class UserProfileData extends ApiModel {
        public String declaration;
        public String goalDeadline;
        public UserGoalData goal;
        public UserIdentityData identity;
        public List<UserOtherSkillDataItem> otherSkills;
        public int level;
        public String tagId;
        // 是否有纸质书
        public boolean hasPhysicalBook;
        /**
         * Passed to the practice and review intents and used to derive the exam label.
         */
        public String tagIdV2;
        // 选定的目标年份
        public String goalTargetYear;
        // 后台下发的下一页面地址
        public String nextUrl;
        // 后台下发的 tab id
        public String tabId;

        @Override
        public String toString() {
            // Prints most fields; level, nextUrl and tabId are left out, and the boolean
            // hasPhysicalBook is wrapped in quotes like the strings.
            return "UserProfileData{" +
                    "declaration='" + declaration + '\'' +
                    ", goalDeadline='" + goalDeadline + '\'' +
                    ", goal=" + goal +
                    ", identity=" + identity +
                    ", otherSkills=" + otherSkills +
                    ", tagId='" + tagId + '\'' +
                    ", hasPhysicalBook='" + hasPhysicalBook + '\'' +
                    ", tagIdV2='" + tagIdV2 + '\'' +
                    ", goalTargetYear='" + goalTargetYear + '\'' +
                    '}';
        }
    }

    class UserProfileRecommendBooks extends ApiModel {
        public String goalName;
        /**
         * Books and tags reuse the PrileVikApi models.
         */
        public List<PrileVikApi.PrileVikData> books;
        public List<PrileVikApi.TagData> tags;
    }

}
