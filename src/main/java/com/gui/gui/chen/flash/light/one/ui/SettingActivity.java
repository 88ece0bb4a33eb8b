/*
 * Settings screen that toggles auto-opening the flashlight and picks one of three flashlight
 * categories. It also opens two text panels, a group-join link and an author page. onCreate reads
 * both settings from the "Flashlight" preferences and mirrors them into switch images. All clicks
 * go through one shared listener that changes only in-memory fields. Those fields are written back
 * in onBackPressed once both panels are closed, and LogoActivity later reads "flashlightCategory"
 * to choose its start screen.
 */
package com.gui.gui.chen.flash.light.one.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gui.gui.chen.flash.light.one.R;

import app.material.AppHelper;
import app.flashlight.listener.BaseActivity;
import app.flashlight.listener.SettingPrivacyPolicySpan;

public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout topBar;
    public TextView titleText;
    public TextView authorButton;
    public TextView qqButton;
    public TextView closeInfoPanelButton;
    public TextView closeSupportPanelButton;
    public TextView openInfoPanelButton;
    public TextView openSupportPanelButton;
    public TextView supportLinkText;
    public RelativeLayout infoPanel;
    public RelativeLayout supportPanel;
    public ImageView autoOpenSwitch;
    public ImageView category1Switch;
    public ImageView category2Switch;
    public ImageView category3Switch;
    /**
     * In-memory copies of the stored settings; clicks change only these until Back saves them.
     */
    public boolean autoOpenFlashlight;
    public int flashlightCategory;

    /**
     * One listener serves all ten bound views and dispatches on view id; an id not listed does
     * nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.open_info_button:
                    infoPanel.setVisibility(View.VISIBLE);
                    break;
                case R.id.open_support_button:
                    supportPanel.setVisibility(View.VISIBLE);
                    break;
                case R.id.close_info_button:
                    infoPanel.setVisibility(View.GONE);
                    break;
                case R.id.close_support_button:
                    supportPanel.setVisibility(View.GONE);
                    break;
                case R.id.auto_open_switch:
                    // Flips the flag and swaps the image. 2131230835 shows the enabled state here
                    // and the selected category below, and 2131230834 shows the other state.
                    autoOpenFlashlight = !autoOpenFlashlight;
                    if (autoOpenFlashlight)
                        autoOpenSwitch.setImageResource(2131230835);
                    else autoOpenSwitch.setImageResource(2131230834);
                    break;
                case R.id.category_1:
                    // The three category images act as a radio group. Each tap sets its number and
                    // redraws all three, so exactly one shows the selected image.
                    flashlightCategory = 1;
                    category1Switch.setImageResource(2131230835);
                    category2Switch.setImageResource(2131230834);
                    category3Switch.setImageResource(2131230834);
                    break;
                case R.id.category_2:
                    flashlightCategory = 2;
                    category1Switch.setImageResource(2131230834);
                    category2Switch.setImageResource(2131230835);
                    category3Switch.setImageResource(2131230834);
                    break;
                case R.id.category_3:
                    flashlightCategory = 3;
                    category1Switch.setImageResource(2131230834);
                    category2Switch.setImageResource(2131230834);
                    category3Switch.setImageResource(2131230835);
                    break;
                case R.id.qq_button:
                    Intent intent = new Intent();
                    // If no installed app handles this custom-scheme URI, startActivity throws.
                    // The empty catch then leaves the tap without effect.
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DexampleGroupKey"));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.author_button:
                    Intent startIntent = new Intent();
                    startIntent.setClass(SettingActivity.this, AuthorAppActivity.class);
                    startActivity(startIntent);
                    overridePendingTransition(2130771982, 2130771981);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes the info panel first, then the support panel, and only after both are hidden
        // saves and leaves.
        if (infoPanel.getVisibility() == View.VISIBLE)
            infoPanel.setVisibility(View.GONE);
        else if (supportPanel.getVisibility() == View.VISIBLE)
            supportPanel.setVisibility(View.GONE);
        else {
            // 进行应用设置操作
            AppHelper.putFlashlightBoolean(SettingActivity.this, "autoOpenFlashlight", autoOpenFlashlight);
            // The auto-open flag goes through AppHelper, and the category through commit(), which
            // writes synchronously before finish(), so LogoActivity's next launch reads the new
            // value.
            SharedPreferences.Editor categoryEditor = getSharedPreferences("Flashlight", MODE_PRIVATE).edit();
            categoryEditor.putInt("flashlightCategory", flashlightCategory);
            categoryEditor.commit();
            finish();
            overridePendingTransition(2130771980, 2130771983);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492897);

        topBar = findViewById(R.id.top_bar);
        titleText = findViewById(R.id.title_view);
        autoOpenSwitch = findViewById(R.id.auto_open_switch);
        category2Switch = findViewById(R.id.category_2);
        category1Switch = findViewById(R.id.category_1);
        category3Switch = findViewById(R.id.category_3);
        openInfoPanelButton = findViewById(R.id.open_info_button);
        openSupportPanelButton = findViewById(R.id.open_support_button);
        qqButton = findViewById(R.id.qq_button);
        authorButton = findViewById(R.id.author_button);
        infoPanel = findViewById(R.id.layout_info);
        closeInfoPanelButton = findViewById(R.id.close_info_button);
        supportPanel = findViewById(R.id.layout_support);
        closeSupportPanelButton = findViewById(R.id.close_support_button);
        supportLinkText = findViewById(R.id.support_link_text);

        autoOpenSwitch.setOnClickListener(clickListener);
        category2Switch.setOnClickListener(clickListener);
        category1Switch.setOnClickListener(clickListener);
        category3Switch.setOnClickListener(clickListener);
        openInfoPanelButton.setOnClickListener(clickListener);
        openSupportPanelButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
        authorButton.setOnClickListener(clickListener);
        closeInfoPanelButton.setOnClickListener(clickListener);
        closeSupportPanelButton.setOnClickListener(clickListener);

        DisplayMetrics windowOutMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(windowOutMetrics);
        // The shorter display side drives the bar. For example, 1080 px gives a 172 px bar (1080 ×
        // 0.16 = 172.8, truncated) and 68 px title text (0.4 × 172 = 68.8). Pixel units keep the
        // text tied to the bar rather than to the user's font scale.
        int length = windowOutMetrics.widthPixels > windowOutMetrics.heightPixels ? windowOutMetrics.heightPixels : windowOutMetrics.widthPixels;
        int barHeight = (int) (length * 0.16f);
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        barParams.height = barHeight;
        int textSize = (int) (0.4f * barHeight);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        autoOpenFlashlight = getSharedPreferences("Flashlight", MODE_PRIVATE).getBoolean("autoOpenFlashlight", true);
        // Default category 3 matches LogoActivity's. A stored value outside 1–3, such as 0,
        // matches no case below, so the category images keep the layout's own.
        flashlightCategory = getSharedPreferences("Flashlight", MODE_PRIVATE).getInt("flashlightCategory", 3);
        if (autoOpenFlashlight)
            autoOpenSwitch.setImageResource(2131230835);
        else autoOpenSwitch.setImageResource(2131230834);
        switch (flashlightCategory) {
            case 1:
                category1Switch.setImageResource(2131230835);
                category2Switch.setImageResource(2131230834);
                category3Switch.setImageResource(2131230834);
                break;
            case 2:
                category1Switch.setImageResource(2131230834);
                category2Switch.setImageResource(2131230835);
                category3Switch.setImageResource(2131230834);
                break;
            case 3:
                category1Switch.setImageResource(2131230834);
                category2Switch.setImageResource(2131230834);
                category3Switch.setImageResource(2131230835);
                break;
        }
        // This uses the same resource and 1903–1931 range as LogoActivity's support text, so the
        // string must reach 1931 characters. The colour span marks the same range as the policy
        // span.
        String supportInfo = getString(2131689578);
        SpannableString privacySpan = new SpannableString(supportInfo);
        privacySpan.setSpan(new SettingPrivacyPolicySpan(this), 1903, 1931, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        supportLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        privacySpan.setSpan(new ForegroundColorSpan(getColor(2131099859)), 1903, 1931, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        supportLinkText.setText(privacySpan); // 控制指定范围显示字体颜色
    }
}
