/*
 * Shows TimKiem items as item_tiem_kiem rows with a name and a Glide-loaded image. sortStoryMST
 * moves items whose names contain a keyword to the front of the private copy arr, then asks the
 * list to redraw. getView and the overridden getItem both read that copy, so a row and its item
 * stay matched after sorting.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.object.TimKiem;

public class TimKiemAdapter extends ArrayAdapter<TimKiem> {
    private Context context;
    private ArrayList<TimKiem> arr;

    public TimKiemAdapter(@NonNull Context context, int resource, @NonNull List<TimKiem> objects) {
        super(context, resource, objects);
        this.context=context;
        arr=new ArrayList<>(objects);
    }
    // moves results whose name contains the keyword (case-insensitive) to the front
    public void sortStoryMST(String tuKhoa){
        // dem marks the next front slot for a match. Example: names Xa, ya, YB with keyword y: i=1
        // swaps slots 0 and 1 giving ya, Xa, YB (dem=1); i=2 swaps slots 1 and 2 giving ya, YB, Xa
        // (dem=2).
        int dem=0;
        String tuKhoaHoa = tuKhoa.toUpperCase();
        for (int i = 0; i <arr.size(); i++) {
            TimKiem story=arr.get(i);
            // Upper-casing both strings makes the test case-insensitive; a null name would throw.
            String tenHoa = story.getTen().toUpperCase();
            if(tenHoa.indexOf(tuKhoaHoa)>=0){
                arr.set(i,arr.get(dem));
                arr.set(dem,story);
                dem++;
            }
        }
        // Triggers fresh getView calls so the list shows the new order.
        notifyDataSetChanged();
    }
    @Nullable
    @Override
    public TimKiem getItem(int position) {
        // Returns from the reordered copy so it matches the drawn row.
        return arr.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_tiem_kiem,null);
        }

        if (arr.size()>0){
            TextView txvTenTruyen=(TextView)convertView.findViewById(R.id.txvTenTruyen);
            ImageView img=(ImageView)convertView.findViewById(R.id.imgItemTimKiem);
            TimKiem story=arr.get(position);
            txvTenTruyen.setText(story.getTen());
            // The image loads asynchronously into this row's ImageView.
            Glide.with(getContext()).load(story.getAnh()).into(img);

        }
        return convertView;
    }
}
