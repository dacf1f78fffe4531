/*
 * Shows the dilog_dong_gop layout in a dialog without a title bar. The constructor adds no text,
 * views or listeners of its own.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import calrolin.dumv.com.calrolin.R;

public class DialogDongGop extends Dialog {

    public DialogDongGop(@NonNull Context context, String mt, String hd) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dilog_dong_gop);
    }

}
