/*
 * When run, builds and shows a two-button dialog from the title, button texts, action and url that
 * LoginFragment.showConfirmDialog captured. The left button only dismisses. The right button goes
 * to DialogButtonListener, which reads this task's action and url and the fragment's activity, so
 * these fields must stay package-visible.
 */
package com.weltetia.global.bundles.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

class StyleTwoDialogTask implements Runnable {
    final LoginFragment fragment;
    final String title;
    final String leftButtonText;
    final String rightButtonText;
    final String action;
    final String url;

    StyleTwoDialogTask(LoginFragment loginFragment, String title, String leftButtonText, String rightButtonText, String action, String url) {
        this.fragment = loginFragment;
        this.title = title;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.action = action;
        this.url = url;
    }

    @Override
    public void run() {

        // 创建JdDialog对象
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(fragment.activity, this.title, this.leftButtonText, this.rightButtonText);
        // 设置各属性
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightButtonClickListener(new DialogButtonListener(this, dialog));
        // 显示dialog
        dialog.show();
    }
}
