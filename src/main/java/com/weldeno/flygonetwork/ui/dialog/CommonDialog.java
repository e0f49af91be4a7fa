/*
 * Builds a Dialog in the app's dialog style around a given view, optionally anchored to the bottom
 * with an animation, and sizes its window.
 */
package com.weldeno.flygonetwork.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.weldeno.flygonetwork.R;

public class CommonDialog {
    public static Dialog createDialog(Context context, View view, int width, int height,int GravityBottom) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Any positive GravityBottom anchors the window to the bottom; zero or negative keeps the
        // style's gravity.
        if (GravityBottom>0){
            // 设置window属性
            LayoutParams bottomParams = window.getAttributes();
            bottomParams.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.mystyle); // 添加动画
        }
        // 获取对话框当前的参数值
        LayoutParams p = window.getAttributes();
        p.width = width;
        if (height>0){
            p.height = height;
        }
        window.setAttributes(p);     //设置生效
        return dialog;
    }
}
