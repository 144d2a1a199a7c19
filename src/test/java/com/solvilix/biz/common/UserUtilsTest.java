/*
 * Checks how UserUtils stores and reads back the signed-in user, using Robolectric's application
 * context. It also checks that BdcSettingUtils keeps word-card settings separately for each saved
 * user id. Tests set state only through UserUtils.saveUser, except one that writes malformed JSON
 * straight into the UserUtils.PREFS preferences under KEY_USER.
 */
package com.solvilix.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.model.BdcSetting;
import com.solvilix.biz.common.utils.BdcSettingUtils;
import com.solvilix.biz.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signedOutUserHasEmptyIdAndSavedUserIsReadBack() {
        assertFalse(UserUtils.isLoggedIn(context));
        // With no user stored, the id and the suffix are empty strings rather than null.
        assertEquals("", UserUtils.getUserId(context));
        assertEquals("", UserUtils.userSuffix(context));

        UserUtils.saveUser(context, new User("42", "amy", "Amy", null, true));
        assertTrue(UserUtils.isLogin(context));
        assertEquals("42", UserUtils.getUserId(context));
        // The suffix is the id with a leading underscore, so id "42" gives "_42".
        assertEquals("_42", UserUtils.userSuffix(context));
        assertEquals("amy", UserUtils.getUsername(context));
        // The fifth constructor argument, true here, is read back as isStaff.
        assertTrue(UserUtils.getUser(context).isStaff);

        // Saving null clears the stored user, so getUser returns null.
        UserUtils.saveUser(context, null);
        assertNull(UserUtils.getUser(context));
    }

    @Test
    public void storedUserWithoutIdOrUnreadableCountsAsSignedOut() {
        // A user stored with a null id still counts as signed out.
        UserUtils.saveUser(context, new User(null, "amy", "Amy", null, false));
        assertFalse(UserUtils.isLoggedIn(context));
        // commit() writes at once, so the next getUser reads the broken value and must return null
        // instead of throwing.
        context.getSharedPreferences(UserUtils.PREFS, Context.MODE_PRIVATE).edit()
                .putString(UserUtils.KEY_USER, "{not json").commit();
        assertNull(UserUtils.getUser(context));
    }

    @Test
    public void wordCardSettingsAreKeptPerUser() {
        UserUtils.saveUser(context, new User("1", "a", "A", null, false));
        // With nothing saved for user "1", the audio type defaults to US.
        assertEquals(AudioType.US, BdcSettingUtils.getAudioType(context));
        BdcSetting setting = BdcSettingUtils.getSetting(context);
        setting.autoPlayMode = BdcSetting.ACCENT_UK;
        BdcSettingUtils.saveSetting(context, setting);
        // Turning Collins off is what makes isCnDefinitionEnabled report false below.
        BdcSettingUtils.setCollinsEnabled(context, false);
        assertEquals(AudioType.UK, BdcSettingUtils.getAudioType(context));
        assertFalse(BdcSettingUtils.isCnDefinitionEnabled(context));

        // Switching to user "2" reads that user's own settings, which are still the defaults: US
        // audio and the definition enabled.
        UserUtils.saveUser(context, new User("2", "b", "B", null, false));
        assertEquals(AudioType.US, BdcSettingUtils.getAudioType(context));
        assertTrue(BdcSettingUtils.isCnDefinitionEnabled(context));
    }
}
