/*
 * A dialog with a caller-set title and a text field whose hint is also set by the caller. Sending
 * passes the typed text unchanged to ChonDilog.guiloi and then closes the dialog. Nothing is
 * passed when the field is empty.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.interfaces.ChonDilog;

public class DialogThemTruyen extends Dialog {
    Context ct;
    TextView txvGuiLoi,txvtile;
    EditText edtLoiKhac;
    ChonDilog cc;
    public DialogThemTruyen(@NonNull Context context, ChonDilog cc,String title,String hint) {
        super(context);
        ct = context;
        this.cc = cc;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dilog_tao_ykien);
        txvGuiLoi=(TextView) findViewById(R.id.txvGuiLoi);
        txvtile=(TextView)findViewById(R.id.txvtile);
        edtLoiKhac=(EditText)findViewById(R.id.edtLoiKhac);
        txvtile.setText(title);edtLoiKhac.setHint(hint);
        txvGuiLoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noiDung=edtLoiKhac.getText().toString();
                // Only the length is checked, without trimming, so text made only of spaces is
                // still passed to guiloi. The dialog closes whether or not anything was sent.
                if(noiDung.length()>0)
                    cc.guiloi(noiDung);
                dismiss();
            }
        });
    }
}
