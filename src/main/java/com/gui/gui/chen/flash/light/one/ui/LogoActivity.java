/*
 * Start-up screen that records the first-launch time and shows a privacy consent panel until
 * consent is stored. Once consent is stored, it forwards straight to a flashlight screen. onCreate
 * hands this activity to each click listener and reads the shared "Flashlight" preferences, which
 * SettingActivity also writes. It also decorates two string resources with spans at fixed
 * character offsets. Back presses close the detail panel first, then the terms panel, and only
 * then reach the inherited handler.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gui.gui.chen.flash.light.one.R;

import app.flashlight.listener.BaseActivity;
import app.flashlight.listener.LogoStartClickListener;
import app.flashlight.listener.LogoFinishClickListener;
import app.flashlight.listener.LogoHideFirstPanelClickListener;
import app.flashlight.listener.LogoHideSecondPanelClickListener;
import app.flashlight.listener.LogoShowFirstPanelSpan;
import app.flashlight.listener.LogoShowSecondPanelSpan;
import app.flashlight.listener.LogoPrivacyPolicySpan;

public class LogoActivity extends BaseActivity {

    public TextView privacyAgreeButton;
    public TextView privacyRefuseButton;
    public TextView closeDetailButton;
    public TextView closeTermsButton;
    public TextView privacyText;
    public TextView supportText;
    public LinearLayout privacyLayout;
    public RelativeLayout detailLayout;
    public RelativeLayout termsLayout;

    @Override
    public void onBackPressed() {
        // Panels close one per press in a fixed order. Only when both are hidden is the press
        // passed to backPressHandler from BaseActivity.
        if (detailLayout.getVisibility() == View.VISIBLE)
            detailLayout.setVisibility(View.GONE);
        else if (termsLayout.getVisibility() == View.VISIBLE)
            termsLayout.setVisibility(View.GONE);
        else
            backPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
        privacyLayout = findViewById(R.id.layout_privacy);
        privacyText = findViewById(R.id.privacy_text);
        privacyAgreeButton = findViewById(R.id.privacy_agree_button);
        privacyRefuseButton = findViewById(R.id.privacy_refuse_button);
        detailLayout = findViewById(R.id.layout_info);
        closeDetailButton = findViewById(R.id.close_info_button);
        termsLayout = findViewById(R.id.layout_support);
        closeTermsButton = findViewById(R.id.close_support_button);
        supportText = findViewById(R.id.support_link_text);
        // Each listener receives this activity instance, and the view fields it holds are all
        // assigned above before any handler is attached.
        privacyAgreeButton.setOnClickListener(new LogoStartClickListener(this));
        privacyRefuseButton.setOnClickListener(new LogoFinishClickListener(this));
        closeDetailButton.setOnClickListener(new LogoHideFirstPanelClickListener(this));
        closeTermsButton.setOnClickListener(new LogoHideSecondPanelClickListener(this));
        String installTimeTag = "installTime";
        // Zero doubles as "never stored": the first launch writes the current time and later
        // launches keep it. commit() writes synchronously before onCreate continues.
        long installTime = getSharedPreferences("Flashlight", MODE_PRIVATE).getLong(installTimeTag, 0);
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            SharedPreferences.Editor installTimeEditor = getSharedPreferences(
                    "Flashlight", MODE_PRIVATE).edit();
            installTimeEditor.putLong(installTimeTag, installTime);
            installTimeEditor.commit();
        }
        // This flag is read once and drives two things: the consent panel's visibility here and
        // the redirect at the end of onCreate.
        boolean agreePrivacy = getSharedPreferences("Flashlight", MODE_PRIVATE).getBoolean("privacyAgree", false);
        if (!agreePrivacy)
            privacyLayout.setVisibility(View.VISIBLE);
        else
            privacyLayout.setVisibility(View.GONE);
        String privacyInfo = getString(2131689590);
        SpannableString privacySpan = new SpannableString(privacyInfo);
        // Offsets are character positions in the string resource, so the text must be at least 51
        // characters long or setSpan throws. Rewording the text means moving these ranges. With
        // EXCLUSIVE_INCLUSIVE, text inserted at a range's end joins the span.
        privacySpan.setSpan(new LogoShowFirstPanelSpan(this), 40, 44, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        privacySpan.setSpan(new LogoShowSecondPanelSpan(this), 47, 51, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Two colour span objects are needed because setting the same span instance again moves
        // it. Reusing firstSpan would leave only 47–51 coloured.
        ForegroundColorSpan firstSpan = new ForegroundColorSpan(getColor(2131099859));
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(getColor(2131099859));
        privacySpan.setSpan(firstSpan, 40, 44, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        privacySpan.setSpan(secondSpan, 47, 51, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes touches in a TextView to clickable spans; without it such
        // spans would be drawn but never tapped.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(privacySpan); // 控制指定范围显示字体颜色
        String privacyInfoDetail = getString(2131689578);
        SpannableString privacyDetailSpan = new SpannableString(privacyInfoDetail);
        // The detail text must reach 1931 characters for this range. SettingActivity marks the
        // same resource over the same range.
        privacyDetailSpan.setSpan(new LogoPrivacyPolicySpan(this), 1903, 1931, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        supportText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyDetailSpan.setSpan(new ForegroundColorSpan(getColor(2131099859)), 1903, 1931, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        supportText.setText(privacyDetailSpan); // 控制指定范围显示字体颜色
        // The stored category chooses the next screen, and finish() keeps Back from returning
        // here. The default 3 opens FlashlightActivity, while 0, 1, 2 or any other value (e.g. 7)
        // opens FlashlightSVActivity. Each case passes the number on as an extra.
        if (agreePrivacy) { // 跳转到对应的应用界面
            int flashlightCategory = getSharedPreferences("Flashlight", MODE_PRIVATE).getInt("flashlightCategory", 3);
            Intent startIntent = new Intent();
            startIntent.putExtra("flashlight_category", flashlightCategory);
            switch (flashlightCategory) {
                case 0: startIntent.setClass(LogoActivity.this, FlashlightSVActivity.class); break;
                case 1: startIntent.setClass(LogoActivity.this, FlashlightSVActivity.class); break;
                case 2: startIntent.setClass(LogoActivity.this, FlashlightSVActivity.class); break;
                case 3: startIntent.setClass(LogoActivity.this, FlashlightActivity.class); break;
                default: startIntent.setClass(LogoActivity.this, FlashlightSVActivity.class); break;
            }
            startActivity(startIntent);
            finish();
        }
    }
}
