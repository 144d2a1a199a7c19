/*
 * Declares the newer questionnaire endpoints as a Retrofit interface, together with Gson models
 * whose @SerializedName values map snake_case JSON keys onto fields. @Keep holds these classes
 * under code shrinking so Gson can still find them by reflection. The flow is: the presenter reads
 * a ProfileQuestionnaire, subclasses copy chosen keys into ProfileAnswer or ProfileAnswerV2, and
 * either body is posted to get back a LorvaLiaApi.UserProfileData. The last two endpoints read the
 * user's region info and a list of external profiles.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Questionnaire comes from the v2 choices path. Both submits post to the same user_profiles path
 * as LorvaLiaApi.uploadUserProfile.
 */
public interface LorvaLiaApiV3 {

    /**
     * Returns the whole questionnaire in one object: origin, goal, identity, interest, year and
     * level questions.
     */
    @GET("/wordslearning/user_profiles/v2/choices")
    Observable<ProfileQuestionnaire> fetchProfileQuestionnaire();

    /**
     * Posts ProfileAnswer; its transient goal stays out of the body, so the JSON "goal" key
     * carries subGoal.
     */
    @POST("/wordslearning/user_profiles")
    Observable<LorvaLiaApi.UserProfileData> submitAnswer(@Body ProfileAnswer answer);

    // 新的学习目标提交接口
    @POST("/wordslearning/user_profiles")
    Observable<LorvaLiaApi.UserProfileData> submitAnswerV2(@Body LorvaLiaApiV3.ProfileAnswerV2 answer);

    //---------------------------------------------------
    @Keep
    class Objects<T> {
        /**
         * Generic wrapper for a JSON "objects" array, used by fetchExternalProfile.
         */
        @SerializedName("objects")
        public List<T> objects;
    }

    @Keep
    class ExternalProfile {
        /**
         * Named values for the source field below.
         */
        public static final int SOURCE_LISTEN = 1;
        public static final int SOURCE_READ = 2;

        @SerializedName("source")
        public int source;

        @SerializedName("identity")
        public ExternalIdentity identity;

        /**
         * Filled from the JSON key "goal_type".
         */
        @SerializedName("goal_type")
        public ExternalGoalType goalType;
    }

    @Keep
    class ExternalIdentity {
        @SerializedName("key")
        public int key;
        @SerializedName("name")
        public String name;
    }

    @Keep
    class ExternalGoalType {
        @SerializedName("key")
        public int key;
        @SerializedName("name")
        public String name;
    }

    @Keep
    class ProfileQuestionnaire {
        @SerializedName("from")
        public From from;

        @SerializedName("goal")
        public Goal goal;

        @SerializedName("goal_target_year_question_and_choices")
        public List<GoalTargetYearQuestionAndChoice> goalTargetYearQuestionAndChoices;

        @SerializedName("identity")
        public Identity identity;

        @SerializedName("interest")
        public Interest interest;

        public List<LevelQuestionAndChoice> levelQuestionAndChoices;

        @Keep
        public static class LevelQuestionAndChoice {
            /**
             * Identity key this level question is meant for.
             */
            public int identity;
            public String question;
            public List<AChoice> choices;

            @Keep
            public static class AChoice {
                public String name;
                /**
                 * Integer value of this level choice.
                 */
                public int value;
            }
        }

        @Keep
        public static class From {
            @SerializedName("question")
            public String question;

            @SerializedName("choices")
            public List<Choice> choices;

            @Keep
            public static class Choice {
                @SerializedName("image_url")
                public String imageUrl;

                /**
                 * Integer key of this origin choice.
                 */
                @SerializedName("key")
                public int key;

                @SerializedName("name")
                public String name;

                @SerializedName("sub_name")
                public String subName;
            }
        }

        @Keep
        public static class Goal {
            public static final int GOAL_TYPE_GEE = 105;
            @SerializedName("question")
            public String question;

            @SerializedName("choices")
            public List<Choice> choices;

            @Keep
            public static class Choice {
                @SerializedName("type")
                public int type;

                @SerializedName("name")
                public String name;

                @SerializedName("sub_question")
                public String subQuestion;

                /**
                 * Sub-goals of this goal; each carries its own key, image, description and next
                 * page address.
                 */
                @SerializedName("sub")
                public List<Sub> sub;

                @Keep
                public static class Sub {
                    @SerializedName("key")
                    public int key;

                    @SerializedName("name")
                    public String name;

                    @SerializedName("image_url")
                    public String imageUrl;

                    /**
                     * Next page address given per sub-goal.
                     */
                    @SerializedName("next_url")
                    public String nextUrl;

                    @SerializedName("description")
                    public String description;
                }
            }
        }

        @Keep
        public static class Identity {
            @SerializedName("question")
            public String question;

            /**
             * Filled from the JSON key "choices" despite the m-prefixed field name.
             */
            @SerializedName("choices")
            public List<Choice> mChoices;

            @Keep
            public static class Choice {
                @SerializedName("name")
                public String name;

                @SerializedName("key")
                public int key;

                @SerializedName("image_url")
                public String imageUrl;

                @SerializedName("icon_url")
                public String iconUrl;

                /**
                 * Filled from "identity_globals" as a list of integers.
                 */
                @SerializedName("identity_globals")
                public List<Integer> identityGlobals;
            }
        }

        @Keep
        public static class Interest {
            @SerializedName("question")
            public String question;

            @SerializedName("choices")
            public List<Choice> choices;

            @Keep
            public static class Choice {
                @SerializedName("name")
                public String name;

                @SerializedName("key")
                public int key;
            }
        }

        @Keep
        public static class GoalTargetYearQuestionAndChoice {
            @SerializedName("question")
            public String question;

            @SerializedName("choices")
            public List<Choice> choices;

            public int goalKey;

            @Keep
            public static class Choice {
                @SerializedName("name")
                public String name;

                @SerializedName("goal_target_year")
                public String goalTargetYear;

            }
        }
    }


    @Keep
    class ProfileAnswer {
        /**
         * Boxed so it can stay null; with Gson's default settings a null field is left out of the
         * body.
         */
        @SerializedName("from")
        public Integer from;

        // 不参与序列化
        public transient int goal;

        // 用于请求数据里面的 goal
        @SerializedName("goal")
        public int subGoal;

        // 选定目标的时间，year使用
        @SerializedName("goal_target_year")
        public String goalTargetYear;

        /**
         * A primitive int, so it is always sent, as 0 when never set.
         */
        @SerializedName("identity")
        public int identity;

        /**
         * Also a primitive int, always sent, as 0 when never set.
         */
        @SerializedName("level")
        public int level;

        /**
         * Boxed like from, so an unset interest can be left out.
         */
        @SerializedName("interest")
        public Integer interest;

        @Override
        public String toString() {
            // Includes the transient goal, which is never posted, and leaves out level.
            return "ProfileAnswer{" +
                    "from=" + from +
                    ", goal=" + goal +
                    ", subGoal=" + subGoal +
                    ", goalTargetYear='" + goalTargetYear + '\'' +
                    ", identity=" + identity +
                    ", interest=" + interest +
                    '}';
        }
    }

    @Keep
    class ProfileAnswerV2 {
        /**
         * Unlike ProfileAnswer, this body has no goal or subGoal field, so the posted JSON has no
         * "goal" key.
         */
        @SerializedName("from")
        public Integer from;

        // 选定目标的时间，year使用
        @SerializedName("goal_target_year")
        public String goalTargetYear;

        @SerializedName("identity")
        public int identity;

        @SerializedName("level")
        public int level;

        @SerializedName("interest")
        public Integer interest;

        @Override
        public String toString() {
            // Output is labelled "ProfileAnswer" and leaves out level.
            return "ProfileAnswer{" +
                    "from=" + from +
                    ", goalTargetYear='" + goalTargetYear + '\'' +
                    ", identity=" + identity +
                    ", interest=" + interest +
                    '}';
        }
    }

    class UserInfo extends ApiModel {
        /**
         * Region string read from the user info response.
         */
        public String ipRegion;
    }

    /**
     * Reads from the /bayuser path rather than the wordslearning paths.
     */
    @GET("/bayuser/user")
    Observable<UserInfo> fetchUserInfo();

    /**
     * External profiles arrive wrapped in an "objects" list.
     */
    @GET("/wordslearning/user_profiles/extras")
    Observable<Objects<ExternalProfile>> fetchExternalProfile();
}
