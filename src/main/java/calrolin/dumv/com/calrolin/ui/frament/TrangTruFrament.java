/*
 * The home-screen fragment. It shows a notice banner that the user pages through with left and
 * right arrows, and a list of top items filtered by type. When it is built it pads and reorders
 * the shared notice list, binds the filtered top list, and shows the app notice text in a
 * DialogNoty when that text is not empty. Tapping the banner either opens a web link or finds the
 * matching story and starts LayAllChap. The fragment implements layAnhGiaoDien, whose batdau,
 * ketthuc and loi callbacks show and hide the loading overlay and, on success, open
 * AllChapActivity.
 */
package calrolin.dumv.com.calrolin.ui.frament;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.AllChapActivity;
import calrolin.dumv.com.calrolin.ui.adapter.TopHostAdapter;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChap;
import calrolin.dumv.com.calrolin.ui.dialog.DialogNoty;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.ThongBao;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;

public class TrangTruFrament extends Fragment implements layAnhGiaoDien {
    private ImageView imgAnhThong, imgleft, imgright;
    private TextView txvTieuDeThongBao;
    private ArrayList<TopHot> arrTopHot;
    private ListView lsvTopHost;
    private RelativeLayout layloadding;
    private Context context;
    /**
     * keyTopHost selects which TopHot kieu is listed. indexThongBao is the banner position, and
     * setThongBao keeps it inside the list bounds.
     */
    private int keyTopHost=1, indexThongBao = 0;
    private TopHostAdapter hostAdapter;
    private ArrayList<ThongBao> arrThongBao;
    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context comes from the shared DTAPP data, not from the host activity. It is used for
        // adapters, dialogs, toasts and intents.
        context = DTAPP.getData().getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.frament_trang_tru, container, false);
        anhXa(mView);
        // anhXa must run first, because the later steps use its views. khoitao must run before
        // setup, which reads arrThongBao and hostAdapter.
        khoitao();setup();setClick();
        return mView;
    }

    public void anhXa(View view) {
        imgAnhThong = (ImageView) view.findViewById(R.id.imgAnhThong);
        imgleft = (ImageView) view.findViewById(R.id.imgleft);
        imgright = (ImageView) view.findViewById(R.id.imgright);
        txvTieuDeThongBao = (TextView) view.findViewById(R.id.txvTieuDeThongBao);
        lsvTopHost = (ListView) view.findViewById(R.id.lsvTopHost);
        layloadding = (RelativeLayout) view.findViewById(R.id.layloadding);
    }

    public void khoitao() {
        DTAPP.getData().setLayAnhGiaoDien(this);
        arrThongBao = DTAPP.getData().getArrThongBao();
        Random r = new Random();
        // This loop pads the notice list to at least 11 entries with random stories marked type 2,
        // each storing its story code as the link. The same story can be added more than once. The
        // story list must not be empty, because nextInt(0) throws.
        while (arrThongBao.size() < 11) {
            Truyen truyen = DTAPP.getData().getArrTruyen().get(r.nextInt(DTAPP.getData().getArrTruyen().size()));
            ThongBao tb = new ThongBao();
            tb.setLoai(2);
            tb.setTen(truyen.getTen());
            tb.setAnh(truyen.getAnh());
            tb.setLink(truyen.getMa());
            arrThongBao.add(tb);
        }
        // Ten random pair swaps mix the order. When ran1 equals ran2, a swap changes nothing.
        for(int i=0;i<10;i++){
            int ran1=r.nextInt(arrThongBao.size());
            int ran2=r.nextInt(arrThongBao.size());
            ThongBao tamTB=arrThongBao.get(ran1);
            arrThongBao.set(ran1,arrThongBao.get(ran2));
            arrThongBao.set(ran2,tamTB);
        }
        arrTopHot = new ArrayList<>();
        for (TopHot top : DTAPP.getData().getArrTopHot()) {
            if (top.getKieu() == keyTopHost) {
                arrTopHot.add(top);
            }
        }
        hostAdapter = new TopHostAdapter(context,0,arrTopHot);
        if(DTAPP.getData().getThongbao().length()!=0){
            new DialogNoty(context,"Thông báo",DTAPP.getData().getThongbao()).show();
        }
    }

    private void setup() {
        // An offset of 0 shows the entry at the current index without moving the banner.
        setThongBao(0);
        lsvTopHost.setAdapter(hostAdapter);
        layloadding.setVisibility(View.GONE);
    }
    private void setClick(){
        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThongBao(-1);
            }
        });
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThongBao(1);
            }
        });
        imgAnhThong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 notices are opened as URLs in an external viewer. Any other type is
                // treated as a story code and looked up in the story list.
                if(arrThongBao.size()==0)return;
                ThongBao tb=arrThongBao.get(indexThongBao);
                if(tb.getLoai()!=1){
                    String ma=tb.getLink();
                    // This is a linear scan by code. If no story matches, the tap does nothing.
                    for(Truyen truyen:DTAPP.getData().getArrTruyen()){
                        if(truyen.getMa().equals(ma)){
                            // The chosen story is stored in shared data before LayAllChap starts
                            // fetching its chapters.
                            DTAPP.getData().setTruyen(truyen);
                            new LayAllChap(TrangTruFrament.this,ma,context).execute();
                            return;
                        }
                    }
                }else {
                    Uri page = Uri.parse(tb.getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, page);
                    startActivity(intent);

                }
            }
        });
    }
    private void setThongBao(int vt){
        if(arrThongBao.size()==0)return;
        // Moving past either end wraps around. With 11 entries, index 10 plus 1 gives 11, which
        // becomes 0, and index 0 minus 1 gives -1, which becomes 10.
        indexThongBao+=vt;
        if(indexThongBao>=arrThongBao.size())indexThongBao=0;
        if(indexThongBao<0)indexThongBao=arrThongBao.size()-1;
        txvTieuDeThongBao.setText(arrThongBao.get(indexThongBao).getTen());
        Glide.with(DTAPP.getData().getContext()).load(arrThongBao.get(indexThongBao).getAnh()).into(imgAnhThong);
    }

    @Override
    public void batdau() {
        layloadding.setVisibility(View.VISIBLE);

    }

    @Override
    public void ketthuc() {
        // A successful load hides the overlay and opens the chapter list screen.
        layloadding.setVisibility(View.GONE);
        startActivity(new Intent(context,AllChapActivity.class));
    }

    @Override
    public void loi() {
        // A failed load hides the overlay and shows an internet error toast instead of navigating.
        layloadding.setVisibility(View.GONE);
        Toast.makeText(context,"Lỗi internet",Toast.LENGTH_SHORT).show();
    }
}
