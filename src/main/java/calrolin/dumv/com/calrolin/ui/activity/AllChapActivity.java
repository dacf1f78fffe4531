/*
 * Shows the story held in DTAPP with its chapters split into groups of SO_CHAP_NHOM. A tap in the
 * grid calls chonNhom, which copies that slice into arrNhom and a new ChapAdapter. A tapped row
 * records chapChon and opens DialogChonTruyen, which calls back through ChonDilog. docOnline
 * either reuses a stored page list or starts GetChap, whose batdau, ketthuc and loi callbacks show
 * the loading panel, store the story and chapter, and open the reader. chapChon is the state
 * shared by the tap and all of these callbacks, so it must be set before any of them runs.
 */
package calrolin.dumv.com.calrolin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.adapter.ChapAdapter;
import calrolin.dumv.com.calrolin.ui.adapter.NhomChapAdapter;
import calrolin.dumv.com.calrolin.ui.asyntack.GuiData;
import calrolin.dumv.com.calrolin.ui.dialog.DialogBaoLoi;
import calrolin.dumv.com.calrolin.ui.dialog.DialogChonTruyen;
import calrolin.dumv.com.calrolin.ui.interfaces.ChonDilog;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.sql.DBManager;
import calrolin.dumv.com.calrolin.ui.tool.GetChap;

/**
 * The chapters of DTAPP's story, in groups of SO_CHAP_NHOM. A chapter can be read online, which
 * stores it, or reported.
 */
public class AllChapActivity extends AppCompatActivity implements ChonDilog, layAnhGiaoDien {
	/**
	 * Size of each group; the last group takes the rest, e.g. 120 chapters give "1 - 50", "51 -
	 * 100" and "101 - 120".
	 */
	private static final int SO_CHAP_NHOM = 50;
	private ListView lsvChap;
	private RelativeLayout layloadding;
	private TextView txvLoading;
	private ChapAdapter adtChap;
	/**
	 * The chapters of the group on screen, in row order, so a row's position indexes it directly.
	 */
	private ArrayList<Chap> arrNhom = new ArrayList<>();
	private Truyen truyen;
	/**
	 * The chapter last tapped; docOnline, guiloi, ketthuc and moTrinhDoc all act on it.
	 */
	private Chap chapChon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_chap);
		truyen = DTAPP.getData().getTruyen();
		lsvChap = (ListView) findViewById(R.id.lsvChap);
		layloadding = (RelativeLayout) findViewById(R.id.layloadding);
		txvLoading = (TextView) findViewById(R.id.txvLoading);
		// Hidden until batdau reports that a chapter load has started.
		layloadding.setVisibility(View.GONE);
		((TextView) findViewById(R.id.txvTenTruyen)).setText(truyen.getTen());
		((TextView) findViewById(R.id.txvTheLoai)).setText(truyen.getTheLoaiS());
		((TextView) findViewById(R.id.txvMoTa)).setText(truyen.getMota());
		Glide.with(this).load(truyen.getAnh()).into((ImageView) findViewById(R.id.imgAnhTruyen));

		final ArrayList<Chap> arrChap = DTAPP.getData().getArrChap();
		ArrayList<String> arrTenNhom = new ArrayList<>();
		for (int i = 0; i < arrChap.size(); i += SO_CHAP_NHOM) {
			// Labels are 1-based and the end is capped at the chapter count, so 3 chapters give
			// the single label "1 - 3".
			arrTenNhom.add((i + 1) + " - " + Math.min(i + SO_CHAP_NHOM, arrChap.size()));
		}
		GridView gdvNhomChap = (GridView) findViewById(R.id.gdvNhomChap);
		gdvNhomChap.setAdapter(new NhomChapAdapter(this, 0, arrTenNhom));
		gdvNhomChap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chonNhom(arrChap, position);
			}
		});
		lsvChap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chapChon = arrNhom.get(position);
				new DialogChonTruyen(AllChapActivity.this, chapChon.getTen(), AllChapActivity.this).show();
			}
		});
		// Fills the list at once so adtChap exists before onResume calls notifyDataSetChanged;
		// with no chapters the list is empty.
		chonNhom(arrChap, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the statuses of the chapters stored since the list was made, here or in the reader.
		adtChap.notifyDataSetChanged();
	}

	private void chonNhom(ArrayList<Chap> arrChap, int nhom) {
		// The start is capped at the size, so a group past the end yields an empty list instead of
		// failing; group 2 of 120 chapters gives dau 100 and end min(150, 120) = 120.
		int dau = Math.min(nhom * SO_CHAP_NHOM, arrChap.size());
		// subList is only a view of arrChap, so it is copied into a list of its own.
		arrNhom = new ArrayList<>(arrChap.subList(dau, Math.min(dau + SO_CHAP_NHOM, arrChap.size())));
		adtChap = new ChapAdapter(this, 0, arrNhom);
		lsvChap.setAdapter(adtChap);
	}

	public void theoDoi(View view) {
		theodoitruyen();
	}

	@Override
	public void theodoitruyen() {
		DTAPP.getData().getInforUserSAW().setToptheoDoi(truyen.getMa());
		DTAPP.getData().getInforUserSAW().writeToFile(this);
	}

	/**
	 * A stored copy of the chapter is read with no network; otherwise GetChap scrapes its pages.
	 */
	@Override
	public void docOnline() {
		for (Chap chap : DTAPP.getData().getArrChapGiuApiNgoai()) {
			// A stored chapter counts only if both its code and its name match the tapped one.
			if (chap.getMa().equals(chapChon.getMa()) && chap.getTen().equals(chapChon.getTen())) {
				DTAPP.getData().setArrChuyen(chap.getArrAnhoffline());
				moTrinhDoc();
				return;
			}
		}
		// GetChap reports back through batdau, then ketthuc on success or loi on failure.
		new GetChap(chapChon, this, txvLoading).execute();
	}

	@Override
	public void baoLoi() {
		new DialogBaoLoi(this, this).show();
	}

	@Override
	public void guiloi(String tenchap) {
		// The dialog's text goes first, followed by the chosen chapter's name and the story's
		// code.
		new GuiData(tenchap, chapChon.getTen(), truyen.getMa(), this).execute();
	}

	@Override
	public void taiTruyen() {
	}

	@Override
	public void xoaOffline() {
	}

	private void moTrinhDoc() {
		// The reader's position in the full chapter list, found with indexOf.
		DTAPP.getData().setChapindex(DTAPP.getData().getArrChap().indexOf(chapChon));
		DTAPP.getData().setChapOnline(chapChon);
		startActivity(new Intent(this, ReadStoryActivity2.class));
	}

	@Override
	public void batdau() {
		layloadding.setVisibility(View.VISIBLE);
	}

	/**
	 * Stores the story unless a row with its code is stored, and the scraped chapter unless it is
	 * stored, then opens the reader.
	 */
	@Override
	public void ketthuc() {
		layloadding.setVisibility(View.GONE);
		// Attaches the scraped pages to the chapter so that the stored row carries them.
		chapChon.setArrAnhoffline(DTAPP.getData().getArrChuyen());
		boolean coTruyen = false;
		for (Truyen truyen1 : DTAPP.getData().getArrTruyenGiuApiNgoai()) {
			if (truyen1.getMa().equals(truyen.getMa())) {
				coTruyen = true;
				break;
			}
		}
		DBManager db = new DBManager(this);
		db.open();
		if (!coTruyen) db.insertTruyenOnline(truyen);
		// Only a chapter whose status is still "Chưa tải" is inserted, so reading it again adds no
		// second row.
		if (DTAPP.getData().getStatusChap(chapChon).equals("Chưa tải")) db.insertPdfTaiOnline(chapChon);
		// Reloads the stored data into DTAPP; this is how the next docOnline finds this copy and
		// the row's status changes.
		db.napDuLieuOnline();
		db.close();
		moTrinhDoc();
	}

	@Override
	public void loi() {
		// On failure nothing is stored and the reader is not opened.
		layloadding.setVisibility(View.GONE);
		Toast.makeText(this, "Không có kết nối internet", Toast.LENGTH_SHORT).show();
	}
}
