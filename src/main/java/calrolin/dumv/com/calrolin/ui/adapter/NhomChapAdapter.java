/*
 * Shows plain strings, one per row of item_nhom_chap, writing each string straight into
 * txvTenNhomChap. A row view is inflated only when no recycled view is passed in.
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

public class NhomChapAdapter extends ArrayAdapter<String> {

    private Context context;
    /**
     * Copy of the constructor's list; getView takes the row text from it by position.
     */
    private ArrayList<String> arr;

    public NhomChapAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        this.context=context;
        arr=new ArrayList<>(objects);
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_nhom_chap,null);
        }
        // With an empty copy the view is returned with its previous text.
        if (arr.size()>0){
            TextView txvTenNhomChap=(TextView)convertView.findViewById(R.id.txvTenNhomChap);
            txvTenNhomChap.setText(arr.get(position));
        }
        return convertView;
    }
}
