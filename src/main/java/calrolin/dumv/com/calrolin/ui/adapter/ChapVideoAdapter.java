/*
 * Shows ChapVideo items as rows of item_video, each row holding only the item's name. A row view
 * is inflated only when the list offers none to recycle; otherwise the recycled view is refilled
 * in place.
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
import calrolin.dumv.com.calrolin.ui.object.ChapVideo;

public class ChapVideoAdapter extends ArrayAdapter<ChapVideo> {

    private Context context;
    /**
     * Copy of the constructor's list, read by position in getView.
     */
    private ArrayList<ChapVideo> arr;

    public ChapVideoAdapter(@NonNull Context context, int resource, @NonNull List<ChapVideo> objects) {
        super(context, resource, objects);
        this.context=context;
        arr=new ArrayList<>(objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_video,null);
        }
        // If the copy is empty the view comes back with the text it already held, from the layout
        // or an earlier bind.
        if (arr.size()>0){
            TextView txvTenChap=(TextView) convertView.findViewById(R.id.txvTenChap);
            txvTenChap.setText(arr.get(position).getTen());
        }
        return convertView;
    }
}
