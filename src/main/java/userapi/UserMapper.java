package userapi;

import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.model.User;

/**
 * The account server's user detail as the app's saved user.
 */
public class UserMapper {

    public static User toUser(UserDetail detail) {
        if (detail == null) {
            return null;
        }
        return new User(detail.id, detail.username, detail.nickname, detail.avatarUrl, detail.isStaff);
    }
}
