/*
 * A titled dialog that lists twelve font file paths in a ListView through TextFontsAdapter. It
 * only fills the list. What happens when a font is picked is left to whoever holds the dialog.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ListView;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.adapter.TextFontsAdapter;

public class KieuChuDialog extends Dialog {
    private Context ct;
    /**
     * This field is public, so code holding the dialog can reach the list, for example to attach
     * an item-click listener.
     */
    public ListView lsvKieuChu;
    public KieuChuDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dalog_chon_kieu_chu);ct=context;
        setTitle("Chọn kiểu chữ");
        lsvKieuChu=(ListView)findViewById(R.id.lsvKieuChu);
        ArrayList<String> arrKieu=new ArrayList<>();
        // The paths go to TextFontsAdapter unchanged and in this order, so a list position maps to
        // the path at the same index.
        arrKieu.add("fonts/VTIMESB.TTF");
        arrKieu.add("fonts/VTIMESBI.TTF");
        arrKieu.add("fonts/VTIMESI.TTF");
        arrKieu.add("fonts/VTIMESN.TTF");
        arrKieu.add("fonts/VTOPHAT.TTF");
        arrKieu.add("fonts/as.otf");
        arrKieu.add("fonts/asss.otf");
        arrKieu.add("fonts/arr.ttf");
        arrKieu.add("fonts/pff.otf");
        arrKieu.add("fonts/lss.otf");
        arrKieu.add("fonts/loveyou.otf");
        arrKieu.add("fonts/gtt.ttf");
        TextFontsAdapter adapter=new TextFontsAdapter(ct,0,arrKieu);
        lsvKieuChu.setAdapter(adapter);
    }
}
