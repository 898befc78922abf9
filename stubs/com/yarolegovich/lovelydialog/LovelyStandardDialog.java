// Stand-in for the yarolegovich lovely-dialog library, written for this project (the real one is
// not served by any reachable registry). A plain android.app.Dialog whose views are built in code:
// a coloured top band with an icon, a title, a message, and positive/negative buttons stacked
// vertically (VERTICAL) or side by side. Each button runs its listener (if any), then dismisses.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LovelyStandardDialog {

    public enum ButtonLayout {
        HORIZONTAL,
        VERTICAL
    }

    final Context context;
    final ButtonLayout buttonLayout;
    final Dialog dialog;
    Integer topColor;
    Integer positiveButtonColor;
    Integer negativeButtonColor;
    Integer neutralButtonColor;
    int iconRes;
    String title;
    String message;
    String positiveText;
    View.OnClickListener positiveListener;
    String negativeText;
    View.OnClickListener negativeListener;

    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        this.buttonLayout = buttonLayout;
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("deprecation")
    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topColor = context.getResources().getColor(colorRes);
        return this;
    }

    public LovelyStandardDialog setPositiveButtonColor(int color) {
        positiveButtonColor = color;
        return this;
    }

    public LovelyStandardDialog setNegativeButtonColor(int color) {
        negativeButtonColor = color;
        return this;
    }

    /**
     * The colour is stored but never read in this stub, which builds no neutral button, whereas
     * the library's dialog applies it to its neutral button.
     */
    public LovelyStandardDialog setNeutralButtonColor(int color) {
        neutralButtonColor = color;
        return this;
    }

    public LovelyStandardDialog setIcon(int drawableRes) {
        iconRes = drawableRes;
        return this;
    }

    public LovelyStandardDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public LovelyStandardDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public Dialog show() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER);
        top.setPadding(pad, pad, pad, pad);
        if (topColor != null) {
            top.setBackgroundColor(topColor);
        }
        ImageView icon = new ImageView(context);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        top.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(top, matchWrap());

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, matchWrap());

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(messageView, matchWrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(buttonLayout == ButtonLayout.VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
        if (positiveText != null) {
            buttons.addView(button(positiveText, positiveButtonColor, positiveListener));
        }
        if (negativeText != null) {
            buttons.addView(button(negativeText, negativeButtonColor, negativeListener));
        }
        root.addView(buttons, matchWrap());

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    Button button(String text, Integer color, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return button;
    }

    static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
