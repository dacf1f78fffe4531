/*
 * Lists LoaiLoi items, one row of item_loai_loi per item, showing its name in txvTenLoi. Recycled
 * row views are refilled instead of being inflated again.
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
import calrolin.dumv.com.calrolin.ui.object.LoaiLoi;

public class LoaiLoiAdapter extends ArrayAdapter<LoaiLoi> {

    private Context context;
    /**
     * Copy of the constructor's list that getView reads by position.
     */
    private ArrayList<LoaiLoi> arr;

    public LoaiLoiAdapter(@NonNull Context context, int resource, @NonNull List<LoaiLoi> objects) {
        // The resource argument is not used; ArrayAdapter receives item_loai_loi, the same layout
        // that getView inflates.
        super(context, R.layout.item_loai_loi, objects);
        this.context=context;
        arr=new ArrayList<>(objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_loai_loi,null);
        }
        // An empty copy leaves the row's text as it was.
        if (arr.size()>0){
            TextView txvTenLoi=(TextView)convertView.findViewById(R.id.txvTenLoi);
            txvTenLoi.setText(arr.get(position).getTen());
        }

        return convertView;
    }
}
