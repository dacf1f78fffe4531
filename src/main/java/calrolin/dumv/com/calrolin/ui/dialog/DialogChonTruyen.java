/*
 * Shows a small menu titled with the given text and two choices, read online or report an error.
 * Each choice calls the matching ChonDilog method, docOnline or baoLoi, and then closes the
 * dialog. The dialog does no work of its own and leaves both actions to the caller's callback.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.interfaces.ChonDilog;

public class DialogChonTruyen extends Dialog {

    private TextView txvTieudes;
    private LinearLayout layDoconline, layBaoloi;
    private ChonDilog c;

    public DialogChonTruyen(@NonNull Context context, String tieude,ChonDilog c) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dilog_chon_truyen);
        this.c=c;
        txvTieudes = (TextView) findViewById(R.id.txvTieudes);
        txvTieudes.setText(tieude);
        layDoconline = (LinearLayout) findViewById(R.id.layDoconline);
        layBaoloi = (LinearLayout) findViewById(R.id.layBaoloi);
        layDoconline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it can open another dialog, such as the
                // error report, while this one closes.
                c.docOnline();dismiss();
            }
        });
        layBaoloi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.baoLoi();dismiss();
            }
        });
    }
}
