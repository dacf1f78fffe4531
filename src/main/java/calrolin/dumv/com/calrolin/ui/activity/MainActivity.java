package calrolin.dumv.com.calrolin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.asyntack.GuiData;
import calrolin.dumv.com.calrolin.ui.asyntack.LayThongTinBanDau;
import calrolin.dumv.com.calrolin.ui.asyntack.LayTruyen;
import calrolin.dumv.com.calrolin.ui.asyntack.LayVideo;
import calrolin.dumv.com.calrolin.ui.dialog.DialogDongGop;
import calrolin.dumv.com.calrolin.ui.dialog.DialogThemTruyen;
import calrolin.dumv.com.calrolin.ui.frament.TrangTruFrament;
import calrolin.dumv.com.calrolin.ui.frament.TruyenTranhOnlineFrament;
import calrolin.dumv.com.calrolin.ui.frament.VideoFrament;
import calrolin.dumv.com.calrolin.ui.interfaces.ChonDilog;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.sevice.ClosingService;
import calrolin.dumv.com.calrolin.ui.sql.DBManager;

/**
 * Launcher: loads the initial info, then the stories, then the videos, then shows the Home, Comics and Videos tabs.
 */
public class MainActivity extends AppCompatActivity implements layAnhGiaoDien, ChonDilog {
	private RelativeLayout layloadding;
	private ViewGroup layTab;
	private Fragment[] arrTab = new Fragment[3];
	/**
	 * false until the initial info has loaded, so ketthuc knows which load just ended.
	 */
	private boolean coThongTin = false;
	/**
	 * false until the stories have loaded; search and the videos tab read the videos from the start.
	 */
	private boolean coTruyen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layloadding = (RelativeLayout) findViewById(R.id.layloadding);
		layTab = (ViewGroup) findViewById(R.id.layTab);
		// The fragments read this context in their onCreate.
		DTAPP.getData().setContext(this);
		DTAPP.getData().getInforUserSAW().readFromFile(this);
		DBManager db = new DBManager(this);
		db.open();
		db.napDuLieuOnline();
		db.close();
		startService(new Intent(this, ClosingService.class));
		new LayThongTinBanDau(this, this).execute();
	}

	public void chonTab(View view) {
		moTab(Integer.parseInt((String) view.getTag()));
	}

	/**
	 * A tab's fragment is made on its first visit and then only hidden and shown, so the fragment
	 * that TopHostAdapter hands its loads to stays attached.
	 */
	private void moTab(int vt) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : arrTab) {
			if (fragment != null) ft.hide(fragment);
		}
		if (arrTab[vt] == null) {
			arrTab[vt] = vt == 0 ? new TrangTruFrament() : vt == 1 ? new TruyenTranhOnlineFrament() : new VideoFrament();
			ft.add(R.id.layNoiDung, arrTab[vt]);
		} else {
			ft.show(arrTab[vt]);
		}
		ft.commit();
		for (int i = 0; i < layTab.getChildCount(); i++) {
			layTab.getChildAt(i).setSelected(i == vt);
		}
	}

	public void timKiem(View view) {
		startActivity(new Intent(this, TimKiemActivity.class));
	}

	public void gopY(View view) {
		new DialogThemTruyen(this, this, "Góp ý", "Nhập ý kiến của bạn").show();
	}

	public void dongGop(View view) {
		new DialogDongGop(this, "", "").show();
	}

	@Override
	public void batdau() {
		layloadding.setVisibility(View.VISIBLE);
	}

	@Override
	public void ketthuc() {
		if (!coThongTin) {
			coThongTin = true;
			// The followed row is of kind 1, the home tab's.
			if (DTAPP.getData().getInforUserSAW().getToptheoDoi() != null) {
				DTAPP.getData().getArrTopHot().add(DTAPP.getData().getInforUserSAW().getToptheoDoi());
			}
			new LayTruyen(this, this).execute();
		} else if (!coTruyen) {
			coTruyen = true;
			new LayVideo(this, this).execute();
		} else {
			// The home tab pads its banner with stories, so it is made only once they are loaded.
			layloadding.setVisibility(View.GONE);
			moTab(0);
		}
	}

	@Override
	public void loi() {
		layloadding.setVisibility(View.GONE);
		Toast.makeText(this, "Lỗi internet", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void guiloi(String tenchap) {
		new GuiData(tenchap, "", "", this).execute();
	}

	@Override
	public void taiTruyen() {
	}

	@Override
	public void theodoitruyen() {
	}

	@Override
	public void docOnline() {
	}

	@Override
	public void xoaOffline() {
	}

	@Override
	public void baoLoi() {
	}
}
