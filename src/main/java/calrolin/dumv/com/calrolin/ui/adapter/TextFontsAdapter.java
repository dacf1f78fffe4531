/*
 * Previews fonts: each string in the list is an asset path, and each row of item_text_fonts shows
 * its text in the typeface loaded from that path. The row's text is not set here, so it comes from
 * the layout.
 */
package calrolin.dumv.com.calrolin.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class TextFontsAdapter extends ArrayAdapter<String> {
    private ArrayList<String> arr;
    private Context ct;
    public TextFontsAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        // Copy of the constructor's list of asset paths, read by position in getView.
        arr=new ArrayList<>(objects);
        ct=context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.item_text_fonts,null);
        }
        if (arr.size()>0){
            TextView txv=(TextView)convertView.findViewById(R.id.txvTextFonts);

            // A new Typeface is built from assets on every bind; the path must name a font file
            // under assets, otherwise createFromAsset throws.
            Typeface typeface= Typeface.createFromAsset(ct.getAssets(),arr.get(position));
            txv.setTypeface(typeface);
        }
        return convertView;
    }
}
