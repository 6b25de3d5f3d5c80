package com.telvidor.tool;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

/**
 * Size, number and keyboard helpers of the newer screens.
 */
public class CommonUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** As dip2px(Context, float), with the system's display density. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A number with one decimal, rounded half up: "1.25" gives "1.3"; other text is returned as is. */
    public static String format1Decimal(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyBoard(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
