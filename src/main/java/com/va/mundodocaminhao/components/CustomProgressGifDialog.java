package com.va.mundodocaminhao.components;

import android.app.Dialog;
import android.content.Context;

import com.va.mundodocaminhao.R;

/**
 * The loading dialog that WaitDialog shows: the loading image, with no title or frame.
 */
public class CustomProgressGifDialog extends Dialog {

    public CustomProgressGifDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.loading_gif_dialog);
    }
}
