/*
 * Checks that PrivacySpaceUtils gives different table and folder names in the real and pseudo
 * spaces, and checks its password rules. enterReal and enterPseudo switch a shared state that
 * every name getter reads, so the @After method goes back to the real space and the tests can run
 * in any order. Passwords are stored through BaseApplication.set under the StringUtils keys before
 * they are checked.
 */
package com.lormevio.commont.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lormevio.commont.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the privacy jobs rest on: each space has its own tables and folders; password checks. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySpaceUtilsTest {

    @After
    public void backToReal() {
        PrivacySpaceUtils.enterReal();
    }

    @Test
    public void realAndPseudoSpaces_useTheirOwnTablesAndFolders() {
        PrivacySpaceUtils.enterReal();
        // The seven names are collected in a fixed order so that the loop below can compare them
        // pair by pair.
        String[] real = {PrivacySpaceUtils.albumTable(), PrivacySpaceUtils.fileTable(), PrivacySpaceUtils.privacyAppTable(),
                PrivacySpaceUtils.albumsDirName(), PrivacySpaceUtils.thumbnailDirName(),
                PrivacySpaceUtils.privacyAppIconsDirName(), PrivacySpaceUtils.privacyAppsDirName()};
        assertEquals("t_folders_root", real[0]);
        assertEquals("t_files_root", real[1]);
        assertEquals(StringUtils.ALBUMS, real[3]);
        PrivacySpaceUtils.enterPseudo();
        String[] pseudo = {PrivacySpaceUtils.albumTable(), PrivacySpaceUtils.fileTable(), PrivacySpaceUtils.privacyAppTable(),
                PrivacySpaceUtils.albumsDirName(), PrivacySpaceUtils.thumbnailDirName(),
                PrivacySpaceUtils.privacyAppIconsDirName(), PrivacySpaceUtils.privacyAppsDirName()};
        assertEquals("t_folders", pseudo[0]);
        assertEquals("t_files", pseudo[1]);
        assertEquals(StringUtils.ALBUMS_PSEUDO, pseudo[3]);
        // Each of the seven names must differ between the two spaces.
        for (int i = 0; i < real.length; i++) {
            assertNotEquals(real[i], pseudo[i]);
        }
    }

    @Test
    public void unlockMatch_andNewPasswordValidation() {
        BaseApplication.set(StringUtils.password, "111111");
        BaseApplication.set(StringUtils.Pseudocode, "222222");
        // The result is 1 for the stored password, 0 for the stored pseudocode and -1 for anything
        // else, including an empty string.
        assertEquals(1, PrivacySpaceUtils.matchUnlockPassword("111111"));
        assertEquals(0, PrivacySpaceUtils.matchUnlockPassword("222222"));
        assertEquals(-1, PrivacySpaceUtils.matchUnlockPassword("333333"));
        assertEquals(-1, PrivacySpaceUtils.matchUnlockPassword(""));

        // null means the new password is accepted and non-null means it is refused. Five digits
        // and a letter are refused. With false, 222222 (the pseudocode) is refused while 111111
        // (the current password) passes. With true, 111111 is refused.
        assertNull(PrivacySpaceUtils.validateNewPassword("123456", false));
        assertNotNull(PrivacySpaceUtils.validateNewPassword("12345", false));
        assertNotNull(PrivacySpaceUtils.validateNewPassword("12a456", true));
        assertNotNull(PrivacySpaceUtils.validateNewPassword("222222", false));
        assertNotNull(PrivacySpaceUtils.validateNewPassword("111111", true));
        assertNull(PrivacySpaceUtils.validateNewPassword("111111", false));
    }
}
