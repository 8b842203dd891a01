/*
 * Shows or hides the picture-code row from the send-SMS reply.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.MobileSendSmsInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class VerificationImageCallback implements ResponseCallback {
    final PhoneAuthFragment fragment;
    final RelativeLayout layout;
    final SimpleDraweeView imageView;

    VerificationImageCallback(PhoneAuthFragment paf, RelativeLayout rl, SimpleDraweeView sdv) {
        fragment = paf;
        layout = rl;
        imageView = sdv;
    }

    @Override
    public void onSuccess(String result) {
        MobileSendSmsInfo info = JsonUtils.fromJson(result, MobileSendSmsInfo.class);
        // A failed operation leaves the row as it was.
        if (info.isOperationResult()) {
            // 操作成功

            if (TextUtils.isEmpty(info.getVerCodeBase64()) || "none".equals(info.getVerCodeBase64())) {
                layout.setVisibility(View.GONE);
            } else {
                // The row is made visible before the bitmap is set. The decoded image is placed
                // straight into the given view.
                layout.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(LogUtils.decodeBase64Image(info.getVerCodeBase64()));
            }
        }
    }

    @Override
    public void onError(String error) {
        // Errors only show a message and do not change the row.
        ToastUtils.showMessage(fragment.getActivity(), error);
    }
}
