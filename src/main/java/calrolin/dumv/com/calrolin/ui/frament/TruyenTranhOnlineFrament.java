/*
 * Shows a grid of comic stories from DTAPP's shared story list, with a category bar above it and a
 * top-hot list beside it. If DTAPP already holds stories the grid is filled at once; otherwise
 * LayTruyen loads them, and this fragment, as the layAnhGiaoDien, receives batdau, then ketthuc or
 * loi. Clicking a story stores it in DTAPP and starts LayAllChap; its ketthuc opens
 * AllChapActivity. The field asy tells ketthuc which load just finished, and runAsy blocks grid
 * clicks while a load runs. Category labels filter the grid by matching a "-id-" token inside each
 * story's getTheloai.
 */
package calrolin.dumv.com.calrolin.ui.frament;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.AllChapActivity;
import calrolin.dumv.com.calrolin.ui.adapter.StoryAdapter;
import calrolin.dumv.com.calrolin.ui.adapter.TopHostAdapter;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChap;
import calrolin.dumv.com.calrolin.ui.asyntack.LayTruyen;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;

public class TruyenTranhOnlineFrament extends Fragment implements layAnhGiaoDien {
    private Context context;
    private Typeface SnackerComic;
    private GridView gdvTruyen;
    private ArrayList<TextView> arrtxv;
    private ArrayList<TopHot> arrTopHot;
    private TextView txvLoading;
    private RelativeLayout layloadding;
    private ListView lsvTopHost;
    private LinearLayout layKieuTruyen;
    /**
     * khoitao keeps only top-hot entries whose getKieu equals this value, so changing it after
     * khoitao has no effect on the list shown.
     */
    private int keyTopHost = 2;
    private StoryAdapter storyAdapter;
    private TopHostAdapter hostAdapter;
    private int asy = 1; //1 call Story; 2 call AllChap
    /**
     * Starts at 0 and batdau sets it to 2, so grid clicks while a load runs only show a toast;
     * ketthuc and loi set it to 1.
     */
    private int runAsy = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context comes from DTAPP's shared data, not the hosting activity, and is reused for
        // the font asset, adapters, toasts and the chapter-list intent.
        context = DTAPP.getData().getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frament_truyen_tranh_online, container, false);
        DTAPP.getData().setLayAnhGiaoDien(this);
        // anhXa must run first because setup and setClick use the views it finds, and khoitao must
        // run before setup because setup installs hostAdapter.
        anhXa(v);
        khoitao();
        setup();
        setClick();
        // With stories already cached, ketthuc is called directly with asy = 1 to build the grid
        // and set runAsy to 1; otherwise LayTruyen gets this fragment for its callbacks.
        if (DTAPP.getData().getArrTruyen().size() > 0) {
            asy = 1;
            ketthuc();
        } else {
            asy = 1;
            new LayTruyen(this, context).execute();
        }
        // Runs after the load branch, so its update call replaces the adapter ketthuc set with an
        // unfiltered one built from the current arrTruyen, which is still empty while LayTruyen
        // runs.
        setUpKieuTruyen();
        return v;
    }

    public void anhXa(View v) {
        gdvTruyen = (GridView) v.findViewById(R.id.gdvTruyen);
        txvLoading = (TextView) v.findViewById(R.id.txvLoading);
        layloadding = (RelativeLayout) v.findViewById(R.id.layloadding);
        lsvTopHost = (ListView) v.findViewById(R.id.lsvTopHost);
        layKieuTruyen = (LinearLayout) v.findViewById(R.id.layKieuTruyen);
    }

    public void khoitao() {
        // Loaded from the app's assets folder; only the loading text uses this font.
        SnackerComic = Typeface.createFromAsset(context.getAssets(), "fonts/SnackerComic.ttf");
        arrTopHot = new ArrayList<>();
        for (TopHot top : DTAPP.getData().getArrTopHot()) {
            if (top.getKieu() == keyTopHost) {
                arrTopHot.add(top);
            }
        }
        hostAdapter = new TopHostAdapter(context, 0, arrTopHot);
    }

    private void setup() {
        txvLoading.setTypeface(SnackerComic);
        layloadding.setVisibility(View.GONE);
        lsvTopHost.setAdapter(hostAdapter);
    }

    private void setClick() {
        gdvTruyen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(runAsy != 1){
                    Toast.makeText(context,"Đang tải dữ liệu",Toast.LENGTH_SHORT).show();
                }else {
                    // getItem reads the adapter currently on the grid, so after a category filter
                    // position i indexes the filtered list, not the full one.
                    Truyen tr = storyAdapter.getItem(i);
                    // asy = 2 makes the coming ketthuc open AllChapActivity, and the story is
                    // stored in DTAPP before LayAllChap starts.
                    asy = 2;
                    DTAPP.getData().setTruyen(tr);
                    new LayAllChap(TruyenTranhOnlineFrament.this, tr.getMa(), context).execute();
                }
            }
        });
    }

    //layAnhGiaoDien
    @Override
    public void batdau() {
        layloadding.setVisibility(View.VISIBLE);
        runAsy = 2;
    }

    @Override
    public void ketthuc() {
        // After the story list loads, asy moves from 1 to 2, so each later ketthuc, coming from a
        // chapter load, starts AllChapActivity.
        runAsy = 1;
        layloadding.setVisibility(View.GONE);
        if (asy == 1) {
            asy = 2;
            storyAdapter = new StoryAdapter(context, 0, DTAPP.getData().getArrTruyen());
            gdvTruyen.setAdapter(storyAdapter);
        } else if (asy == 2) {
            Intent intent = new Intent(context, AllChapActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void loi() {
        // Only clears the busy state and re-enables clicks; asy keeps its value, so the next
        // ketthuc still takes the branch set by the last request.
        runAsy = 1;
        layloadding.setVisibility(View.GONE);
        Toast.makeText(context, "Lỗi internet", Toast.LENGTH_SHORT).show();
    }

    public void setUpKieuTruyen() {
        // Builds the filter bar: index 0 of arrtxv is the ALL label and index i (i ≥ 1) is
        // arrKieuTruyen entry i - 1, the mapping update relies on.
        arrtxv = new ArrayList<>();
        RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView tv4 = new TextView(context);
        tv4.setLayoutParams(rl4);
        tv4.setText("ALL");
        tv4.setTextSize(18);
        tv4.setTextColor(Color.WHITE);
        tv4.setBackgroundColor(Color.BLACK);
        tv4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv4.setPadding(10, 5, 10, 0);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView a = (TextView) view;
                String text = a.getText().toString();
                update(text);
            }
        });
        layKieuTruyen.addView(tv4);
        arrtxv.add(tv4);
        for (int i = 0; i < DTAPP.getData().getArrKieuTruyen().size(); i++) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            TextView text = new TextView(context);
            text.setLayoutParams(layoutParams1);
            text.setText(DTAPP.getData().getArrKieuTruyen().get(i).getTen());
            text.setTextSize(10);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.BLACK);
            text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            text.setPadding(10, 0, 10, 0);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView a = (TextView) view;
                    String text = a.getText().toString();
                    update(text);
                }
            });
            layKieuTruyen.addView(text);
            arrtxv.add(text);
        }
        // Sets the initial state: update keeps count at 0, the ALL label, whenever the given name
        // equals no label's text.
        update(arrtxv.get(0).toString());
    }

    public void update(String name) {
        // count ends as the index of the last label whose text equals name, and stays 0 (ALL) with
        // no match; every label is first reset to the unselected style.
        int count = 0;
        for (int i = 0; i < arrtxv.size(); i++) {
            TextView text = arrtxv.get(i);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.BLACK);
            text.setTextSize(10);
            text.setPadding(10, 0, 10, 0);
            if (text.getText().toString().equals(name)) {
                count = i;
            }
        }
        // For label index 3 the category is arrKieuTruyen.get(2); with id 7 a story is kept when
        // getTheloai contains "-7-", as in "-2-7-11-", and the dashes stop 7 from matching 17.
        if (count != 0) {
            ArrayList<Truyen> list = new ArrayList<>();
            for (Truyen a : DTAPP.getData().getArrTruyen()) {
                int d = a.getTheloai().indexOf("-" + DTAPP.getData().getArrKieuTruyen().get(count - 1).getId() + "-");
                if (d >= 0) {
                    list.add(a);
                }
            }
            storyAdapter = new StoryAdapter(context, 0, list);
            gdvTruyen.setAdapter(storyAdapter);
        } else {
            storyAdapter = new StoryAdapter(context, 0, DTAPP.getData().getArrTruyen());
            gdvTruyen.setAdapter(storyAdapter);
        }
        // The chosen label is restyled after the reset loop so its highlight is not overwritten.
        arrtxv.get(count).setTextColor(Color.BLACK);
        arrtxv.get(count).setBackgroundColor(Color.parseColor("#FBED39"));
        arrtxv.get(count).setTextSize(18);
        arrtxv.get(count).setPadding(20, 0, 20, 0);
    }
}
