/*
 * Shows TopHot groups, each row of item_top_hot holding a title and up to ten fixed slots of
 * Truyen items. The constructor resolves each group's list of codes into Truyen objects taken from
 * DTAPP's shared story list, so that list must be loaded before the adapter is built. getView
 * first calls set to gather the ten slot views of the row into four parallel lists, then fills or
 * hides each slot by index. Tapping a slot's code view looks the code up again, makes that Truyen
 * the current one in DTAPP, and starts a LayAllChap task for it.
 */
package calrolin.dumv.com.calrolin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChap;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;

public class TopHostAdapter extends ArrayAdapter<TopHot> {
    private Context ct;
    private ArrayList<TopHot> arr;
    /**
     * These four public lists are rebuilt by set on every getView, so after a bind they refer to
     * the views of the last row drawn, not to any particular position.
     */
    public ArrayList<RelativeLayout> arrR;
    public ArrayList<TextView> arrTMa;
    public ArrayList<TextView> arrT;
    public ArrayList<ImageView> arrI;
    public TopHostAdapter(@NonNull Context context, int resource, @NonNull List<TopHot> objects) {
        super(context, resource, objects);
        ct=context;
        arr=new ArrayList<>(objects);
        // Runs once per TopHot and stores the resolved Truyen list on it with setArrTruyen;
        // getView reads only that stored list.
        for (TopHot hot:arr) {
            String ma="";
            ArrayList<Truyen> arrTruyen=new ArrayList<>();
            // For each code in order, the whole shared story list is scanned, so the resolved list
            // follows the order of the group's codes; codes with no matching story add nothing.
            for (String s:hot.getArrma()) {
                for (int i=0;i<DTAPP.getData().getArrTruyen().size();i++) {
                    Truyen truyen=DTAPP.getData().getArrTruyen().get(i);
                    if (s.equals(truyen.getMa())&&ma.indexOf(truyen.getMa())<0){
                        arrTruyen.add(truyen);
                    }
                }
            }
            hot.setArrTruyen(arrTruyen);
        }
    }

    @Nullable
    @Override
    public TopHot getItem(int position) {
        return arr.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_top_hot,null);
        }
        if (arr.size()>0){
            TextView txb=(TextView)convertView.findViewById(R.id.txbTenTopHot);
            set(convertView);
            // Ten is the number of slot views that set collects; stories past the tenth are not
            // shown. Example: a group with 3 stories fills slots 0-2 and hides slots 3-9.
            for (int i=0;i<10;i++){
                if (i<arr.get(position).getArrTruyen().size()){
                    Truyen truyen=arr.get(position).getArrTruyen().get(i);
                    // Slots are made visible again explicitly, because a recycled row may have had
                    // this slot hidden by an earlier, shorter group.
                    arrR.get(i).setVisibility(View.VISIBLE);
                    arrT.get(i).setText(truyen.getTen());
                    Glide.with(getContext()).load(truyen.getAnh()).into(arrI.get(i));
                    // The code is written into the view's text so the click handler can read it
                    // back; the handler therefore acts on whatever code this view shows when
                    // tapped, even after the row is recycled.
                    arrTMa.get(i).setText(truyen.getMa());
                    arrTMa.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView txvMa=(TextView) v;
                            String maTruyen=txvMa.getText().toString();
                            // Finds the first story whose code equals the tapped one; the break
                            // stops after that first match, so only one task is started per tap.
                            for (Truyen truyen:DTAPP.getData().getArrTruyen()) {
                                if (truyen.getMa().equals(maTruyen)){
                                    DTAPP.getData().setTruyen(truyen);
                                    // LayAllChap is started with DTAPP's getLayAnhGiaoDien value,
                                    // the tapped code and the adapter's context; the current story
                                    // is set just before it runs.
                                    new LayAllChap(DTAPP.getData().getLayAnhGiaoDien(),maTruyen,ct).execute();
                                    break;
                                }
                            }
                        }
                    });
                }else {
                    // Each slot without a story is hidden, so no stale name or image from a
                    // recycled row stays visible.
                    arrR.get(i).setVisibility(View.GONE);
                }
            }
            txb.setText(arr.get(position).getTen());
        }
        return convertView;
    }
    /**
     * Rebuilds the four slot lists from the given row view. Index i in every list refers to the
     * same slot (laypdf/txvpdf/imgpdf/txvpdfma with suffix i, none for slot 0), and getView relies
     * on that alignment.
     */
    public void set(View convertView){
        arrR=new ArrayList<>();
        arrTMa=new ArrayList<>();
        arrT=new ArrayList<>();
        arrI=new ArrayList<>();
        RelativeLayout laypdf=(RelativeLayout)convertView.findViewById(R.id.laypdf);
        arrR.add(laypdf);
        RelativeLayout laypdf1=(RelativeLayout)convertView.findViewById(R.id.laypdf1);
        arrR.add(laypdf1);
        RelativeLayout laypdf2=(RelativeLayout)convertView.findViewById(R.id.laypdf2);
        arrR.add(laypdf2);
        RelativeLayout laypdf3=(RelativeLayout)convertView.findViewById(R.id.laypdf3);
        arrR.add(laypdf3);
        RelativeLayout laypdf4=(RelativeLayout)convertView.findViewById(R.id.laypdf4);
        arrR.add(laypdf4);
        RelativeLayout laypdf5=(RelativeLayout)convertView.findViewById(R.id.laypdf5);
        arrR.add(laypdf5);
        RelativeLayout laypdf6=(RelativeLayout)convertView.findViewById(R.id.laypdf6);
        arrR.add(laypdf6);
        RelativeLayout laypdf7=(RelativeLayout)convertView.findViewById(R.id.laypdf7);
        arrR.add(laypdf7);
        RelativeLayout laypdf8=(RelativeLayout)convertView.findViewById(R.id.laypdf8);
        arrR.add(laypdf8);
        RelativeLayout laypdf9=(RelativeLayout)convertView.findViewById(R.id.laypdf9);
        arrR.add(laypdf9);

        // Name views, added in the same slot order as the containers above.
        TextView txvpdf=(TextView)convertView.findViewById(R.id.txvpdf);
        arrT.add(txvpdf);
        TextView txvpdf1=(TextView)convertView.findViewById(R.id.txvpdf1);
        arrT.add(txvpdf1);
        TextView txvpdf2=(TextView)convertView.findViewById(R.id.txvpdf2);
        arrT.add(txvpdf2);
        TextView txvpdf3=(TextView)convertView.findViewById(R.id.txvpdf3);
        arrT.add(txvpdf3);
        TextView txvpdf4=(TextView)convertView.findViewById(R.id.txvpdf4);
        arrT.add(txvpdf4);
        TextView txvpdf5=(TextView)convertView.findViewById(R.id.txvpdf5);
        arrT.add(txvpdf5);
        TextView txvpdf6=(TextView)convertView.findViewById(R.id.txvpdf6);
        arrT.add(txvpdf6);
        TextView txvpdf7=(TextView)convertView.findViewById(R.id.txvpdf7);
        arrT.add(txvpdf7);
        TextView txvpdf8=(TextView)convertView.findViewById(R.id.txvpdf8);
        arrT.add(txvpdf8);
        TextView txvpdf9=(TextView)convertView.findViewById(R.id.txvpdf9);
        arrT.add(txvpdf9);

        // Image views in the same slot order, used as Glide targets.
        ImageView imgpdf=(ImageView)convertView.findViewById(R.id.imgpdf);
        arrI.add(imgpdf);
        ImageView imgpdf1=(ImageView)convertView.findViewById(R.id.imgpdf1);
        arrI.add(imgpdf1);
        ImageView imgpdf2=(ImageView)convertView.findViewById(R.id.imgpdf2);
        arrI.add(imgpdf2);
        ImageView imgpdf3=(ImageView)convertView.findViewById(R.id.imgpdf3);
        arrI.add(imgpdf3);
        ImageView imgpdf4=(ImageView)convertView.findViewById(R.id.imgpdf4);
        arrI.add(imgpdf4);
        ImageView imgpdf5=(ImageView)convertView.findViewById(R.id.imgpdf5);
        arrI.add(imgpdf5);
        ImageView imgpdf6=(ImageView)convertView.findViewById(R.id.imgpdf6);
        arrI.add(imgpdf6);
        ImageView imgpdf7=(ImageView)convertView.findViewById(R.id.imgpdf7);
        arrI.add(imgpdf7);
        ImageView imgpdf8=(ImageView)convertView.findViewById(R.id.imgpdf8);
        arrI.add(imgpdf8);
        ImageView imgpdf9=(ImageView)convertView.findViewById(R.id.imgpdf9);
        arrI.add(imgpdf9);

        // Code views in slot order; getView writes each story code into them and attaches the
        // click handler.
        TextView txvpdfma=(TextView)convertView.findViewById(R.id.txvpdfma);
        arrTMa.add(txvpdfma);
        TextView txvpdfma1=(TextView)convertView.findViewById(R.id.txvpdfma1);
        arrTMa.add(txvpdfma1);
        TextView txvpdfma2=(TextView)convertView.findViewById(R.id.txvpdfma2);
        arrTMa.add(txvpdfma2);
        TextView txvpdfma3=(TextView)convertView.findViewById(R.id.txvpdfma3);
        arrTMa.add(txvpdfma3);
        TextView txvpdfma4=(TextView)convertView.findViewById(R.id.txvpdfma4);
        arrTMa.add(txvpdfma4);
        TextView txvpdfma5=(TextView)convertView.findViewById(R.id.txvpdfma5);
        arrTMa.add(txvpdfma5);
        TextView txvpdfma6=(TextView)convertView.findViewById(R.id.txvpdfma6);
        arrTMa.add(txvpdfma6);
        TextView txvpdfma7=(TextView)convertView.findViewById(R.id.txvpdfma7);
        arrTMa.add(txvpdfma7);
        TextView txvpdfma8=(TextView)convertView.findViewById(R.id.txvpdfma8);
        arrTMa.add(txvpdfma8);
        TextView txvpdfma9=(TextView)convertView.findViewById(R.id.txvpdfma9);
        arrTMa.add(txvpdfma9);
    }
}
