/*
 * Shows one chapter's page images one at a time from the shared page list in DTAPP.getData(), with
 * a zoom toggle and a page counter, and moves on to the next chapter when the reader pages past
 * the end. setpage is the single place that clamps the page index, updates the counter and loads
 * the image through Glide; the navigation methods only feed it a step. When the next chapter is
 * already among the stored chapters its saved pages are reused at once; otherwise GetChap fetches
 * it and reports back through batdau, ketthuc and loi, and ketthuc then records the chapter in the
 * database and reopens the reader at its first page.
 */
package calrolin.dumv.com.calrolin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.otaliastudios.zoom.ZoomImageView;

import java.util.Iterator;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.sql.DBManager;
import calrolin.dumv.com.calrolin.ui.tool.GetChap;

public class ReadStoryActivity2 extends AppCompatActivity implements layAnhGiaoDien {
	private ZoomImageView imgPageStory;
	private TextView txvNumPageRead, txvChuyenChap;
	/**
	 * Original scale type of the page view, captured in onCreate so the zoom button can restore
	 * it.
	 */
	private ImageView.ScaleType scaleType;
	/**
	 * numPageRead is the zero-based index of the page shown; numRead is the number of page images
	 * in the current chapter.
	 */
	private int numPageRead = 0, numRead;
	private ImageView zoomiin;
	private RelativeLayout layloadChap;
	private LinearLayout layLoad;
	/**
	 * Chapter to open next; setpage sets it only when a later chapter exists in the chapter list,
	 * and taiChapKe and ketthuc read it.
	 */
	private Chap chapTai;
	private DBManager db;
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_story2);
		// Views must be bound before the scale type is read, and setup must set the page count
		// before setpage(0) draws the first page.
		anhXa();
		scaleType = imgPageStory.getScaleType();
		init();
		setup();
		setClick();
		setpage(0);
	}
	/**
	 * True when the system reports any active network at all.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}
	private void anhXa() {
		txvNumPageRead = (TextView) findViewById(R.id.txvNumPageRead);
		txvChuyenChap = (TextView) findViewById(R.id.txvChuyenChap);
		imgPageStory = (ZoomImageView) findViewById(R.id.imgPageStory);
		layloadChap= (RelativeLayout) findViewById(R.id.layloadChap);
		layLoad = (LinearLayout) findViewById(R.id.layLoad);
		zoomiin = (ImageView) findViewById(R.id.zoomiin);
	}
	private void init() {
		db = new DBManager(this);
	}
	private void setup() {
		layloadChap.setVisibility(View.GONE);
		layLoad.setVisibility(View.GONE);
		numRead = DTAPP.getData().getArrChuyen().size();
	}
	private void setClick() {
		zoomiin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap switches to CENTER_INSIDE so the whole page fits and dims the
				// button; the next tap restores the captured scale type.
				if (imgPageStory.getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
					imgPageStory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					zoomiin.setAlpha(0.5f);
				} else {
					imgPageStory.setScaleType(scaleType);
					zoomiin.setAlpha(1f);
				}
			}
		});
	}
	/**
	 * The step is subtracted, so nextpage passes -1 to move forward and unnextpage passes 1 to
	 * move back. Example with numRead 10: a forward step from index 9 gives 10, which is at or
	 * past the end, so the index is held at 9 and, if the current chapter is not the last in the
	 * list, the next-chapter panel is shown instead of a page.
	 */
	private void setpage(int step) {
		numPageRead -= step;
		if (numPageRead <= 0) numPageRead = 0;
		boolean showPage = true;
		// Past the last page: offer the next chapter if there is one. It becomes the current
		// chapter only once it is shown.
		if (numPageRead >= numRead) {
			showPage= false;
			numPageRead = numRead - 1;
			if (DTAPP.getData().getChapindex() < DTAPP.getData().getArrChap().size() - 1) {
				chapTai = DTAPP.getData().getArrChap().get(DTAPP.getData().getChapindex()+1);
			}else{
				// On the last chapter, stay on the final page and redraw it.
				showPage = true;
			}
		}
		if (showPage) {
			// The total shows numRead + 1, or numRead when the current chapter's name equals the
			// last chapter's; with 10 pages, the first page reads "1/11" or "1/10".
			txvNumPageRead.setText(numPageRead + 1 + "/" + (numRead + 1));
			if (DTAPP.getData().getChapOnline().getTen().equals(DTAPP.getData().getArrChap().get(DTAPP.getData().getArrChap().size() -1).getTen())){
				txvNumPageRead.setText(numPageRead + 1 + "/" + (numRead));
			}
			// Skipped for an empty chapter so get is never called on an empty list.
			if (numRead > 0) Glide.with(this).load(DTAPP.getData().getArrChuyen().get(numPageRead)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).into(imgPageStory);
		} else {
			taiChapKe();
		}
	}
	public void nextpage(View view) {
		setpage(-1);
	}
	public void unnextpage(View view) {
		setpage(1);
	}
	public void cheanh(View view) {
		if (numRead == 0) return;
		// Hands the current page's image to EditImageActivity through the shared data.
		DTAPP.getData().setLinhanh(DTAPP.getData().getArrChuyen().get(numPageRead));
		startActivity(new Intent(this, EditImageActivity.class));
	}
	public void taiChapKe() {
		// Showing the panel only arms the click; nothing loads until the reader taps the
		// next-chapter text.
		layloadChap.setVisibility(View.VISIBLE);
		txvChuyenChap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layLoad.setVisibility(View.VISIBLE);
				boolean tai = false;
				// Matches on both code and name; a hit means the chapter's images are already
				// stored and no download is needed.
				for (Chap chap : DTAPP.getData().getArrChapGiuApiNgoai()) {
					if (chap.getMa().equals(chapTai.getMa()) && chap.getTen().equals(chapTai.getTen())) {
						tai = true;
						chapTai = chap;
						break;
					}
				}
				if (!tai) {
					GetChap getChap = new GetChap(chapTai, ReadStoryActivity2.this);
					getChap.execute();
				}else{
					numPageRead = 0;
					// The index simply advances by one, because setpage took chapTai from index +
					// 1.
					DTAPP.getData().setChapindex(DTAPP.getData().getChapindex() + 1);
					DTAPP.getData().setChapOnline(chapTai);
					DTAPP.getData().setArrChuyen(chapTai.getArrAnhoffline());
					layLoad.setVisibility(View.GONE);
					layloadChap.setVisibility(View.GONE);
					layLoad.setVisibility(View.GONE);
					numRead = DTAPP.getData().getArrChuyen().size();
					setpage(0);
				}
			}
		});
	}
	boolean dangtai=true;
	@Override
	public void batdau() {
		dangtai = true;
	}
	@Override
	public void ketthuc() {
		db.open();
		boolean add = true;
		// The fetched pages are read back from the shared page list, so GetChap must have filled
		// it before calling ketthuc.
		chapTai.setArrAnhoffline(DTAPP.getData().getArrChuyen());
		for (Chap chap : DTAPP.getData().getArrChapGiuApiNgoai()) {
			if (chap.getMa().equals(chapTai.getMa()) && chap.getTen().equals(chapTai.getTen())) {
				add = false;
				break;
			}
		}
		// Inserted only when no stored chapter has the same code and name, so a repeated download
		// adds no second row.
		if (add) {
			db.insertPdfTaiOnline(chapTai);
		}
		db.napDuLieuOnline();
		db.close();
		numPageRead = 0;
		// The index is looked up in the chapter list rather than incremented.
		DTAPP.getData().setChapindex(DTAPP.getData().getArrChap().indexOf(chapTai));
		DTAPP.getData().setChapOnline(chapTai);
		DTAPP.getData().setArrChuyen(chapTai.getArrAnhoffline());
		layLoad.setVisibility(View.GONE);
		layloadChap.setVisibility(View.GONE);
		layLoad.setVisibility(View.GONE);
		numRead = DTAPP.getData().getArrChuyen().size();
		setpage(0);
		dangtai=false;
	}
	@Override
	public void loi() {
		// This path only hides the panels; the page index and chapter stay unchanged, so the
		// reader remains on the last page.
		layLoad.setVisibility(View.GONE);
		layloadChap.setVisibility(View.GONE);
		layLoad.setVisibility(View.GONE);
		Toast.makeText(ReadStoryActivity2.this, "Không có kết nối internet", Toast.LENGTH_SHORT).show();
		dangtai = false;
	}
}
