/*
 * Shows a content-page fragment registered in ContentPageUtils full screen: onCreate reads PAGE_ID
 * from the intent, looks up the fragment and adds it to the container, finishing at once if none
 * is found. The title bar is sized to 50dp plus the status bar height so it sits under a
 * transparent or translucent status bar. Both the back button and system back remove the registry
 * entry before closing.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class KSContentPageActivity extends FragmentActivity {
    public int pageId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcloud_content_page_activity);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                final View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }

        }
        RelativeLayout titleBar = findViewById(R.id.dcloud_ks_content_title);
        float density = getResources().getDisplayMetrics().density;
        // For density 3.0 and a 72px status bar: 3*50+0.5+72 = 222.5, truncated to 222 px; if the
        // status height lookup fails, -1 is added.
        int titleHeight = (int) (density *50+0.5 + getStatusHeight(this));
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = titleHeight;
        titleBar.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        // -1 is the default when no id was passed; it finds no fragment, so the activity finishes.
        pageId = intent.getIntExtra("PAGE_ID",-1);
        Fragment fragment = ContentPageUtils.getInstance().get(pageId);
        if(fragment != null){
            // commitAllowingStateLoss lets the add go ahead even if the activity's state has
            // already been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.dcloud_content_page_contenter,fragment)
                    .commitAllowingStateLoss();
        }else {
            ContentPageUtils.getInstance().remove(pageId);
            finish();
        }
        findViewById(R.id.dcloud_back_content_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentPageUtils.getInstance().remove(pageId);
                finish();
            }
        });
    }
    public int getStatusHeight(Context context){
        int statusHeight = -1;
        try {
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                //获取status_bar_height资源的ID
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    //根据资源ID获取响应的尺寸值
                    statusHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
            }else {
                // Before Android Q the dimension id is read by reflection from the internal
                // R$dimen class; any exception leaves the result at -1.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusHeight = context.getResources().getDimensionPixelSize(height);
            }
        } catch (Exception e) {}
        return statusHeight;
    }

    @Override
    public void onBackPressed() {
        // Removing the entry here drops the registry's reference to the fragment so the entry does
        // not outlive the page.
        ContentPageUtils.getInstance().remove(pageId);
        super.onBackPressed();
    }
}
