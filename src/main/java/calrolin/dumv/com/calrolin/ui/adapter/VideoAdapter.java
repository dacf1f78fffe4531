/*
 * Shows Video items as rows of the item_pdf layout, with the name in txvpdf and an image that
 * Glide loads into imgpdf. Rows and the overridden getItem both read the private copy arr, so they
 * agree on which Video sits at each position.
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
import calrolin.dumv.com.calrolin.ui.object.Video;

public class VideoAdapter extends ArrayAdapter<Video> {
    private Context ct;
    /**
     * Copy of the constructor's list, read by getView and getItem.
     */
    private ArrayList<Video> arr;
    public VideoAdapter(@NonNull Context context, int resource, @NonNull List<Video> objects) {
        super(context, resource, objects);
        ct=context;
        arr=new ArrayList<>(objects);
    }
    @Nullable
    @Override
    public Video getItem(int position) {
        // Reads the adapter's own copy, the same list getView uses, so the returned Video matches
        // the drawn row.
        return arr.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_pdf,null);
        }
        // With an empty copy the view is returned without new text or image.
        if (arr.size()>0){
            TextView txvTenTruyen=(TextView)convertView.findViewById(R.id.txvpdf);
            ImageView img=(ImageView)convertView.findViewById(R.id.imgpdf);
            // The image is loaded asynchronously into this row's ImageView.
            Glide.with(getContext()).load(arr.get(position).getAnh()).into(img);
            txvTenTruyen.setText(arr.get(position).getTen());

        }
        return convertView;
    }
}
