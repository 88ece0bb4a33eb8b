/*
 * Robolectric tests for SettingActivity, covering the switches, the panels and the rows that open
 * other screens. The first test shows that the switch state saved on back changes which screen
 * LogoActivity opens next. It reads the same preferences that LogoActivityTest.prefs() exposes.
 * The second test shows that back closes open panels one at a time before the activity finishes.
 */
package com.gui.gui.chen.flash.light.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Checks whether the icon's drawable was created from one fixed resource ID, so the switch's
     * on/off state can be read without a view state flag.
     */
    private static boolean isOn(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == 2131230835;
    }

    @Test
    public void choiceSavedOnBackDecidesTheScreenTheNextLaunchOpens() {
        // The privacy agreement is set first so that the setting under test is the only thing
        // deciding LogoActivity's next screen.
        LogoActivityTest.prefs().edit().putBoolean("privacyAgree", true).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(isOn(activity.autoOpenSwitch));
        assertTrue(isOn(activity.category3Switch));

        activity.autoOpenSwitch.performClick();
        // Clicking category 2 also turns category 3 off, as the assertions below show, so only one
        // category is on at a time.
        activity.category2Switch.performClick();
        assertFalse(isOn(activity.autoOpenSwitch));
        assertTrue(isOn(activity.category2Switch));
        assertFalse(isOn(activity.category3Switch));
        // Back saves the switch state to preferences before finishing, which is why
        // autoOpenFlashlight reads false here.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(LogoActivityTest.prefs().getBoolean("autoOpenFlashlight", true));

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(FlashlightSVActivity.class.getName(),
                shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void panelsCloseBeforeBackLeavesAndRowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.openInfoPanelButton.performClick();
        activity.closeInfoPanelButton.performClick();
        assertEquals(View.GONE, activity.infoPanel.getVisibility());
        activity.openSupportPanelButton.performClick();
        LogoActivityTest.assertPolicyLinkOpens(activity, activity.supportLinkText);
        // This reopens the info panel over the support panel, so back has two panels to close in
        // turn.
        activity.openInfoPanelButton.performClick();

        // The first back closes only the info panel on top and leaves the support panel visible.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.infoPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.supportPanel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.supportPanel.getVisibility());
        // Because both panels had to be closed, the activity has not finished after two backs.
        assertFalse(activity.isFinishing());

        activity.qqButton.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("mqqopensdkapi:"));
        activity.authorButton.performClick();
        assertEquals(AuthorAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AuthorAppActivity author = Robolectric.buildActivity(AuthorAppActivity.class).setup().get();
        author.onBackPressed();
        assertTrue(author.isFinishing());
    }
}
