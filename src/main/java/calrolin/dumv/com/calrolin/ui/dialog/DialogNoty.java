/*
 * A simple message box without a title bar. It puts the given title and body into two text views,
 * and its OK text closes the dialog. TrangTruFrament uses it to show the app's notice text when
 * the home screen is built.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import calrolin.dumv.com.calrolin.R;

public class DialogNoty extends Dialog {
    TextView txvTieuDe, txvNoiDung, txvOK;
    public DialogNoty(@NonNull Context context, String tieude, String noidung) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dilog_noty);
        txvTieuDe=(TextView)findViewById(R.id.txvTieuDe);
        txvNoiDung=(TextView)findViewById(R.id.txvNoiDung);
        txvOK=(TextView)findViewById(R.id.txvOK);
        txvTieuDe.setText(tieude);txvNoiDung.setText(noidung);
        txvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
