/*
 * Tests the launch screen's consent flow through Robolectric and the "Flashlight" preferences. The
 * first launch stores an install time and shows the privacy panel. Agreeing stores consent and
 * forwards to a flashlight screen picked by the stored flashlightCategory; refusing closes without
 * storing anything, and later launches forward at once. The clickable spans in the privacy text
 * open a detail panel and a terms panel, and the tests check the order in which buttons and back
 * close them. prefs is reused by the flashlight tests.
 */
package com.gui.gui.chen.flash.light.one.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /**
     * The same preferences file the activities read; each Robolectric test starts with it empty.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Flashlight", Context.MODE_PRIVATE);
    }

    /**
     * The clickable spans of a text view, in the order they stand in its text.
     */
    static ClickableSpan[] spans(Spanned text) {
        // The spans are sorted by start offset, so their indexes follow the order of the text.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return spans;
    }

    /**
     * Clicks the link span of a policy text and checks that it opens the URL it stands on.
     */
    static void assertPolicyLinkOpens(android.app.Activity activity, android.widget.TextView policyText) {
        Spanned text = (Spanned) policyText.getText();
        // The first span in the text is taken as the link.
        ClickableSpan link = spans(text)[0];
        link.onClick(policyText);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The intent's URL must equal the text the span covers.
        assertEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(),
                view.getData().toString());
    }

    @Test
    public void agreeStoresConsentAndOpensTheTorchScreenByDefault() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // 0 is only the default read back, so a non-zero value shows that launch stored a time.
        long installTime = prefs().getLong("installTime", 0);
        assertNotEquals(0, installTime);
        assertEquals(View.VISIBLE, activity.privacyLayout.getVisibility());
        // Nothing is started before consent is given.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.privacyAgreeButton.performClick();

        assertTrue(prefs().getBoolean("privacyAgree", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlashlightActivity.class.getName(), started.getComponent().getClassName());
        // With no stored flashlightCategory the intent carries 3; a missing extra would read as 0
        // and fail.
        assertEquals(3, started.getIntExtra("flashlight_category", 0));
        assertTrue(activity.isFinishing());

        // A later launch skips consent, keeps the first install time and forwards at once.
        LogoActivity again = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(View.GONE, again.privacyLayout.getVisibility());
        assertEquals(FlashlightActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The second launch leaves the first install time in place.
        assertEquals(installTime, prefs().getLong("installTime", 0));
    }

    @Test
    public void agreeWithAStoredCategoryOpensTheSvScreen() {
        // Stored before launch; category 1 must lead to FlashlightSVActivity and be passed on in
        // the intent.
        prefs().edit().putInt("flashlightCategory", 1).commit();
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();

        activity.privacyAgreeButton.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlashlightSVActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("flashlight_category", 0));
    }

    @Test
    public void refuseClosesWithoutConsent() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();

        activity.privacyRefuseButton.performClick();

        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("privacyAgree", false));
        // A refusal starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void documentNamesOpenPanelsThatButtonsAndBackClose() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // names[0] opens the detail panel and names[1] the terms panel, following their order in
        // the privacy text.
        ClickableSpan[] names = spans((Spanned) activity.privacyText.getText());

        names[0].onClick(activity.privacyText);
        assertEquals(View.VISIBLE, activity.detailLayout.getVisibility());
        activity.closeDetailButton.performClick();
        assertEquals(View.GONE, activity.detailLayout.getVisibility());
        names[1].onClick(activity.privacyText);
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
        // The terms panel's support text carries a link, checked by assertPolicyLinkOpens.
        assertPolicyLinkOpens(activity, activity.supportText);
        activity.closeTermsButton.performClick();
        assertEquals(View.GONE, activity.termsLayout.getVisibility());

        // Back closes the agreement before the policy, and only then the screen.
        names[0].onClick(activity.privacyText);
        names[1].onClick(activity.privacyText);
        // With both panels open, the first back closes only the detail panel.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.detailLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.termsLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.termsLayout.getVisibility());
        // Closing a panel with back must not finish the activity; only a back with no panel open
        // does.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
