/*
 * Binds Chap objects to list rows: each row is inflated from item_chap only when no recycled view
 * is offered, then shows the Chap's name and a status string that DTAPP's shared data computes for
 * that Chap. Rows are filled from a private copy of the list, while the row count comes from the
 * list handed to ArrayAdapter.
 */
package calrolin.dumv.com.calrolin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.object.Chap;

public class ChapAdapter extends ArrayAdapter<Chap> {

    private Context context;
    /**
     * Copy made in the constructor; getView reads each row from this copy by position rather than
     * from the list ArrayAdapter holds.
     */
    private ArrayList<Chap> arr;

    public ChapAdapter(@NonNull Context context, int resource, @NonNull List<Chap> objects) {
        super(context, resource, objects);
        this.context=context;
        arr=new ArrayList<>(objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_chap,null);
        }
        // With an empty copy the view is returned without any text being set.
        if (arr.size()>0){
            TextView txvTenChap=(TextView) convertView.findViewById(R.id.txvTenChap);
            TextView txvTrangThaiChap=(TextView)convertView.findViewById(R.id.txvTrangThaiChap);

            Chap chap=arr.get(position);
            txvTenChap.setText(chap.getTen());
            txvTrangThaiChap.setText(DTAPP.getData().getStatusChap(chap));
        }
        return convertView;
    }
}
