/*
 * Robolectric tests for the lock screens in front of the privacy space: SplashAct's routing,
 * HomeNewAct's first-run policy dialog and six-digit keypad lock, and CalculateUnlockAct, a
 * working calculator that also unlocks. State is seeded through BaseApplication settings before
 * each activity is built, digits are entered by clicking keypad views, and the main looper is
 * idled or its clock advanced so posted and delayed work runs. Success is judged by the next
 * started activity (CassetteAct with a type extra, or HomeNewAct), the stored password values and
 * the text on screen.
 */
package com.lormevio.jigsawshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lormevio.commont.base.BaseApplication;
import com.lormevio.commont.utils.PrivacySpaceUtils;
import com.lormevio.commont.utils.StringUtils;
import com.lormevio.jigsawshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Lock screens: splash routing, six-digit lock (HomeNewAct), calculator lock. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLockTest {

    /**
     * Runs everything queued on the main looper that is already due, without advancing its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, String digits) {
        // The ids are ordered by digit so that c - '0' picks the button for c; any non-digit
        // character would index outside the array and throw.
        int[] ids = {R.id.tv_number_zero, R.id.tv_number_one, R.id.tv_number_two, R.id.tv_number_three,
                R.id.tv_number_four, R.id.tv_number_five, R.id.tv_number_six, R.id.tv_number_seven,
                R.id.tv_number_eight, R.id.tv_number_nine};
        for (char c : digits.toCharArray()) {
            a.findViewById(ids[c - '0']).performClick();
        }
        // Idling only after every digit lets the lock react to the whole entry at once.
        idle();
    }

    /**
     * Checks that an unlock reached CassetteAct with the expected type (the tests use 1 for the
     * real space and 0 for the pseudo space) and that the lock screen finished; the -1 default
     * makes a missing extra fail.
     */
    private static void assertStartedCassette(Activity a, int type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CassetteAct.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splash_opensCalculatorLockWhenCalculatorStyleAndPasswordSet() {
        BaseApplication.set("passwordType", 1);
        BaseApplication.set(StringUtils.password, "123456");
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Advances the looper's clock 1600 ms so the splash's delayed routing runs; with
        // passwordType 1 and a password set it must start CalculateUnlockAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(CalculateUnlockAct.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeNew_firstRunPolicyDialog_agreeSetsIsInfo_refuseCloses() {
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        // Refusing the policy finishes HomeNewAct without recording consent in is_info.
        policy.findViewById(R.id.tv_refuse).performClick();
        assertTrue(home.isFinishing());
        assertFalse(BaseApplication.get("is_info", false));

        // A second launch, with is_info still false, shows the policy dialog again, and agreeing
        // stores true.
        Robolectric.buildActivity(HomeNewAct.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(BaseApplication.get("is_info", false));
    }

    @Test
    public void homeNew_setPasswordTwice_storesIt_thenUnlocksRealSpace() {
        BaseApplication.set("is_info", true);
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class).setup().get();
        // The first entry only changes the prompt; the matching second entry stores the password;
        // the third entry then acts as an unlock and opens the real space outside pseudo mode.
        type(home, "123456");
        assertEquals("请确认密码", ((TextView) home.findViewById(R.id.tv_toast)).getText().toString());
        type(home, "123456");
        assertEquals("123456", BaseApplication.get(StringUtils.password, ""));
        type(home, "123456");
        assertStartedCassette(home, 1);
        assertFalse(PrivacySpaceUtils.isPseudoMode());
    }

    @Test
    public void homeNew_pseudoPassword_opensPseudoSpace_wrongPasswordStays() {
        BaseApplication.set("is_info", true);
        BaseApplication.set(StringUtils.password, "111111");
        BaseApplication.set(StringUtils.Pseudocode, "222222");
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class).setup().get();
        // A code matching neither the password nor the pseudo code starts nothing.
        type(home, "333333");
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // The clock is advanced 600 ms so delayed work left by the wrong entry runs before the
        // next digits are typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The pseudo code opens CassetteAct with type 0 and switches PrivacySpaceUtils into pseudo
        // mode.
        type(home, "222222");
        assertStartedCassette(home, 0);
        assertTrue(PrivacySpaceUtils.isPseudoMode());
    }

    @Test
    public void homeNew_passwordStartingWithZero_isRefused() {
        BaseApplication.set("is_info", true);
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class).setup().get();
        // A password whose first digit is 0 is not stored even when the confirmation matches, and
        // the prompt text is checked to show the screen did not accept it.
        type(home, "024680");
        type(home, "024680");
        assertEquals("", BaseApplication.get(StringUtils.password, ""));
        assertEquals("创建密码", ((TextView) home.findViewById(R.id.tv_toast)).getText().toString());
    }

    @Test
    public void universalPasswordOff_resetCodesResetNothing() {
        // With the universal-password setting off, 9394 is an ordinary entry on both locks: four
        // digits plus the lock icon on HomeNewAct, and 9394 with sign on the calculator, which
        // only negates to -9394; the stored password is left unchanged.
        BaseApplication.set(StringUtils.KEY_UNIVERSAL_PASSWORD, false);
        BaseApplication.set(StringUtils.password, "123456");
        BaseApplication.set("is_info", true);
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class).setup().get();
        type(home, "9394");
        home.findViewById(R.id.img_lock).performClick();
        CalculateUnlockAct calc = Robolectric.buildActivity(CalculateUnlockAct.class).setup().get();
        press(calc, R.id.tv_9, R.id.tv_3, R.id.tv_9, R.id.tv_4, R.id.tv_sign);
        assertEquals("-9394", ((TextView) calc.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("123456", BaseApplication.get(StringUtils.password, ""));
    }

    private static void press(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void calculator_doesArithmetic_thenPasswordAndSignOpensSpace() {
        BaseApplication.set(StringUtils.password, "123456");
        CalculateUnlockAct calc = Robolectric.buildActivity(CalculateUnlockAct.class).setup().get();
        TextView result = calc.findViewById(R.id.tv_result);
        // 12 + 3 * 4 gives 24 rather than 60, so multiplication binds before addition; 7 / 2 then
        // gives 3.5, so division keeps the fraction.
        press(calc, R.id.tv_1, R.id.tv_2, R.id.tv_add, R.id.tv_3, R.id.tv_mul, R.id.tv_4, R.id.tv_eq);
        assertEquals("24", result.getText().toString());
        press(calc, R.id.tv_7, R.id.tv_div, R.id.tv_2, R.id.tv_eq);
        assertEquals("3.5", result.getText().toString());
        // After AC, the stored password followed by the sign key opens the real space.
        press(calc, R.id.tv_ac, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_sign);
        assertStartedCassette(calc, 1);
    }

    @Test
    public void calculator_unknownNumberSignToggles_resetCodeClearsPasswords() {
        BaseApplication.set(StringUtils.password, "123456");
        CalculateUnlockAct calc = Robolectric.buildActivity(CalculateUnlockAct.class).setup().get();
        // For a number that is not a password, the sign key is a plain negation.
        press(calc, R.id.tv_5, R.id.tv_sign);
        assertEquals("-5", ((TextView) calc.findViewById(R.id.tv_result)).getText().toString());
        // With the universal-password setting left untouched, 9394 and sign clear the stored
        // password and start HomeNewAct.
        press(calc, R.id.tv_ac, R.id.tv_9, R.id.tv_3, R.id.tv_9, R.id.tv_4, R.id.tv_sign);
        assertEquals("", BaseApplication.get(StringUtils.password, ""));
        assertEquals(HomeNewAct.class.getName(),
                shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calculator_digitAfterPercent_isAnError() {
        CalculateUnlockAct calc = Robolectric.buildActivity(CalculateUnlockAct.class).setup().get();
        // A digit typed after 50 % makes the expression invalid, so equals shows Error.
        press(calc, R.id.tv_5, R.id.tv_0, R.id.tv_percent, R.id.tv_3, R.id.tv_eq);
        assertEquals("Error", ((TextView) calc.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void calculator_signTwice_undoesMinus() {
        CalculateUnlockAct calc = Robolectric.buildActivity(CalculateUnlockAct.class).setup().get();
        // A second sign press removes the minus again, so 123 stays 123 after equals.
        press(calc, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_sign, R.id.tv_sign, R.id.tv_eq);
        assertEquals("123", ((TextView) calc.findViewById(R.id.tv_result)).getText().toString());
    }
}
