/*
 * Lets the user report problems with a story by choosing error categories and adding optional free
 * text, then hands the combined text to the caller's ChonDilog.guiloi. Two grids share the work.
 * The bottom grid holds the categories still available and the top grid holds those chosen.
 * Tapping an item in either grid moves it into the other list and rebinds both grids. The send
 * button joins the chosen names with the typed text, calls guiloi only when the result is not
 * blank, and always closes the dialog.
 */
package calrolin.dumv.com.calrolin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.adapter.LoaiLoiAdapter;
import calrolin.dumv.com.calrolin.ui.interfaces.ChonDilog;
import calrolin.dumv.com.calrolin.ui.object.LoaiLoi;

public class DialogBaoLoi extends Dialog {
    GridView gdvLoiChon, gdvLoi;
    TextView txvGuiLoi;
    EditText edtLoiKhac;
    Context ct;
    ChonDilog cc;
    ArrayList<LoaiLoi> arrChon, arrloi;
    LoaiLoiAdapter adtChon, adtLoi;

    public DialogBaoLoi(@NonNull Context context, ChonDilog cc) {
        super(context);
        ct = context;
        this.cc = cc;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dilog_bao_loi);
        arrChon=new ArrayList<>();
        // The available list is a new ArrayList copied from the shared category list, so moving
        // items out of it leaves the list in DTAPP unchanged.
        arrloi=new ArrayList<>(DTAPP.getData().getArrLoaiLoi());
        adtChon=new LoaiLoiAdapter(ct,0,arrChon);
        adtLoi=new LoaiLoiAdapter(ct,0,arrloi);
        gdvLoiChon=(GridView)findViewById(R.id.gdvLoiChon);
        gdvLoi=(GridView)findViewById(R.id.gdvLoi);
        txvGuiLoi=(TextView) findViewById(R.id.txvGuiLoi);
        edtLoiKhac=(EditText)findViewById(R.id.edtLoiKhac);
        gdvLoiChon.setAdapter(adtChon);gdvLoi.setAdapter(adtLoi);
        gdvLoiChon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read with get(position) before remove(position), so it reaches the
                // other list before it leaves this one. This handler moves a chosen category back
                // into the available grid.
                arrloi.add(arrChon.get(position));arrChon.remove(position);
                // Both grids get fresh adapters over the same two lists, so each redraws with the
                // moved item in its new place.
                adtChon=new LoaiLoiAdapter(ct,0,arrChon);
                adtLoi=new LoaiLoiAdapter(ct,0,arrloi);
                gdvLoiChon.setAdapter(adtChon);gdvLoi.setAdapter(adtLoi);
            }
        });
        gdvLoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                arrChon.add(arrloi.get(position));arrloi.remove(position);
                adtChon=new LoaiLoiAdapter(ct,0,arrChon);
                adtLoi=new LoaiLoiAdapter(ct,0,arrloi);
                gdvLoiChon.setAdapter(adtChon);gdvLoi.setAdapter(adtLoi);
            }
        });
        txvGuiLoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each part gets a leading space. Chosen "A" and "B" with extra text "x" give " A B
               // x". With nothing chosen and no text the result is " ", which trims to empty, so
               // guiloi is skipped.
               String noiDung="";
                for(LoaiLoi loai:arrChon){
                    noiDung+=" "+loai.getTen();
                }
                noiDung+=" "+edtLoiKhac.getText().toString();
                if(noiDung.trim().length()>0)
                cc.guiloi(noiDung);
                dismiss();

            }
        });
    }
}
