/*
 * Shows a grid of videos from DTAPP's shared list, loading it with LayVideo when empty and filling
 * the grid in ketthuc. A click stores the chosen video in DTAPP and starts LayAllChapVideo; its
 * ketthuc then opens ListVideoActivity or ListVideoYoutubeActivity by the video's getLoai. The
 * field layvideo tells ketthuc which load finished, and runAsy turns clicks into a toast while a
 * load runs.
 */
package calrolin.dumv.com.calrolin.ui.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.ListVideoActivity;
import calrolin.dumv.com.calrolin.ui.activity.ListVideoYoutubeActivity;
import calrolin.dumv.com.calrolin.ui.adapter.VideoAdapter;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChapVideo;
import calrolin.dumv.com.calrolin.ui.asyntack.LayVideo;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.Video;

public class VideoFrament extends Fragment implements layAnhGiaoDien {
    private Context context;
    private GridView gdvTruyen;
    private RelativeLayout layloadding;
    private VideoAdapter videoAdapter;
    /**
     * 0 before any load, 1 for the video-list load, 2 once a video is clicked; ketthuc fills the
     * grid only for 1 and otherwise opens a list activity.
     */
    private int layvideo=0;
    /**
     * Starts at 1, so clicks are accepted before any load; batdau sets 0 and ketthuc or loi set 1
     * again.
     */
    private int runAsy=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = DTAPP.getData().getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frament_video, container, false);
        anhXa(v);
        khoitao();
        setup();
        setClick();
        // With videos cached, ketthuc is called directly to build the grid; otherwise LayVideo
        // gets this fragment for its batdau, ketthuc and loi callbacks.
        if (DTAPP.getData().getArrVideo().size() > 0) {
            layvideo = 1;
            ketthuc();
        } else {
            layvideo = 1;
            new LayVideo(this, context).execute();
        }
        return v;
    }

    public void anhXa(View v) {
        gdvTruyen = (GridView) v.findViewById(R.id.gdvTruyen);
        layloadding = (RelativeLayout) v.findViewById(R.id.layloadding);
    }

    public void khoitao() {
    }

    private void setup() {
        layloadding.setVisibility(View.GONE);
    }

    private void setClick() {

        gdvTruyen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(runAsy==0){
                    // The context from DTAPP may be null, so each use falls back to the fragment's
                    // own getContext().
                    if (context==null) context= getContext();
                    Toast.makeText(context,"Đang tải dữ liệu",Toast.LENGTH_SHORT).show();
                }else {
                    if (context==null) context= getContext();
                    layvideo=2;
                    // The clicked video is stored in DTAPP before LayAllChapVideo starts, and
                    // layvideo = 2 makes the coming ketthuc open a list activity.
                    Video tr = videoAdapter.getItem(i);
                    DTAPP.getData().setVideo(tr);
                    new LayAllChapVideo(VideoFrament.this, tr.getMa(), context).execute();
                }
            }
        });
    }

    //layAnhGiaoDien
    @Override
    public void batdau() {
        runAsy=0;
        layloadding.setVisibility(View.VISIBLE);
    }

    @Override
    public void ketthuc() {
        runAsy=1;
        layloadding.setVisibility(View.GONE);
        if(layvideo==1){
            if (context==null)context=getContext();
            videoAdapter = new VideoAdapter(context, 0, DTAPP.getData().getArrVideo());
            gdvTruyen.setAdapter(videoAdapter);
        }else {
            // The activity is chosen by the stored video's getLoai: 1 opens ListVideoActivity, 2
            // opens ListVideoYoutubeActivity, and any other value starts nothing.
            if(DTAPP.getData().getVideo().getLoai()==1) {
                if (context==null) context= getContext();
                startActivity(new Intent(context, ListVideoActivity.class));
            }else if(DTAPP.getData().getVideo().getLoai()==2) {
                if (context==null) context= getContext();
                startActivity(new Intent(context,ListVideoYoutubeActivity.class));
            }
        }
    }

    @Override
    public void loi() {
        // Clears the busy state so clicks work again; layvideo is left unchanged.
        runAsy=1;
        layloadding.setVisibility(View.GONE);
        if (context==null) context= getContext();
        Toast.makeText(context, "Lỗi internet", Toast.LENGTH_SHORT).show();
    }
}
