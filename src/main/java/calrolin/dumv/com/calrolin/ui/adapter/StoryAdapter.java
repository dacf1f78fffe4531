/*
 * Displays Truyen items as item_pdf rows, each showing a name and an image that Glide loads. It
 * can also reorder them so that items whose names contain a keyword come first. The reordering
 * happens in the private copy arr, and both getView and the overridden getItem read from that
 * copy, so a tapped row and the item returned for it stay in step after sorting.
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
import calrolin.dumv.com.calrolin.ui.object.Truyen;

public class StoryAdapter extends ArrayAdapter<Truyen> {
    private Context ct;
    private ArrayList<Truyen> arr;

    public StoryAdapter(@NonNull Context context, int resource, @NonNull List<Truyen> objects) {
        super(context, resource, objects);
        ct=context;
        arr=new ArrayList<>(objects);
    }
    // moves stories whose name contains the keyword (case-insensitive) to the front
    public void sortStoryMST(String tuKhoa){
        // dem counts matches so far and is the next front slot to fill; each match is swapped into
        // slot dem. Example: names Ab, Cd, ab x with keyword AB: i=0 swaps with itself (dem=1),
        // i=2 swaps with slot 1, giving Ab, ab x, Cd.
        int dem=0;
        String tuKhoaHoa = tuKhoa.toUpperCase();
        for (int i = 0; i <arr.size(); i++) {
            Truyen story=arr.get(i);
            // Both sides are upper-cased so the match ignores case; a null name would throw here.
            String tenHoa = story.getTen().toUpperCase();
            if(tenHoa.indexOf(tuKhoaHoa)>=0){
                arr.set(i,arr.get(dem));
                arr.set(dem,story);
                dem++;
            }
        }
        // Makes the list call getView again so the rows show the new order.
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public Truyen getItem(int position) {
        // Reads the reordered copy, not ArrayAdapter's list, so the item matches what getView drew
        // at this position.
        return arr.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_pdf,null);
        }
        if (arr.size()>0){
            TextView txvTenTruyen=(TextView)convertView.findViewById(R.id.txvpdf);
            ImageView img=(ImageView)convertView.findViewById(R.id.imgpdf);
            // Glide loads the image asynchronously into this row's ImageView.
            Glide.with(getContext()).load(arr.get(position).getAnh()).into(img);
            txvTenTruyen.setText(arr.get(position).getTen());

        }
        return convertView;
    }
}
