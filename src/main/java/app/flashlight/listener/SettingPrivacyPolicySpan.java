/*
 * Clickable text span in SettingActivity that opens a fixed privacy-policy web page through an
 * ACTION_VIEW intent, leaving the system to pick the app that shows it.
 */
package app.flashlight.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gui.gui.chen.flash.light.one.ui.SettingActivity;

public class SettingPrivacyPolicySpan extends ClickableSpan {

    private final SettingActivity activity;

    public SettingPrivacyPolicySpan(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://www.umeng.com/policy");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // startActivity throws ActivityNotFoundException when no installed app can view the URI.
        activity.startActivity(intent);
    }
}
