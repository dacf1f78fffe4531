/*
 * Lets the user search stories and videos together and opens the chosen one once its chapter list
 * has loaded. onCreate turns every story and every video in the shared data into a TimKiem row,
 * and each text change narrows the adapter through sortStoryMST. A tap finds the matching item,
 * stores it as the current story or video, and starts LayAllChap or LayAllChapVideo with this
 * activity as the callback. batdau, ketthuc and loi then drive the loading overlay and the runAsy
 * flag, and ketthuc picks the next screen.
 */
package calrolin.dumv.com.calrolin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.adapter.TimKiemAdapter;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChap;
import calrolin.dumv.com.calrolin.ui.asyntack.LayAllChapVideo;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.TimKiem;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.object.Video;

public class TimKiemActivity extends AppCompatActivity implements layAnhGiaoDien {
	TimKiemAdapter adt;
	ArrayList<TimKiem> arr;
	SearchView svTimKiem;
	ListView lsvTimKiem;
	RelativeLayout layloadding;
	/**
	 * runAsy is 1 while a load runs and 0 otherwise; kieu records whether the last tap was a story
	 * (1) or a video (2), because ketthuc receives no item.
	 */
	int runAsy = 0, kieu = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tim_kiem);
		arr = new ArrayList<>();
		for (Truyen truyen : DTAPP.getData().getArrTruyen()) {
			TimKiem timKiem = new TimKiem(truyen.getAnh(), truyen.getTen(), truyen.getMa(), truyen.getMota());
			arr.add(timKiem);
		}
		for (Video video : DTAPP.getData().getArrVideo()) {
			// Video rows get an empty description and kind 2, which the click handler uses to tell
			// them apart from stories.
			TimKiem timKiem = new TimKiem(video.getAnh(), video.getTen(), video.getMa(), "", 2);
			arr.add(timKiem);
		}
		adt = new TimKiemAdapter(this, 0, arr);
		svTimKiem = (SearchView) findViewById(R.id.svTimKiem);
		lsvTimKiem = (ListView) findViewById(R.id.lsvTimKiem);
		layloadding = (RelativeLayout) findViewById(R.id.layloadding);
		layloadding.setVisibility(View.GONE);
		lsvTimKiem.setAdapter(adt);
		lsvTimKiem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap during a load only shows a toast, so no second load starts once batdau has
				// fired.
				if (runAsy != 1) {
					TimKiem tim = adt.getItem(position);
					if (tim.getKieu() == 1) {
						kieu = 1;
						for (Truyen truyen : DTAPP.getData().getArrTruyen()) {
							// Matched by code; if nothing matches, the previously stored story
							// stays current and the load still starts.
							if (truyen.getMa().equals(tim.getMa())) {
								DTAPP.getData().setTruyen(truyen);
								break;
							}
						}
						new LayAllChap(TimKiemActivity.this, tim.getMa(), TimKiemActivity.this).execute();
					} else {
						kieu = 2;
						for (Video video : DTAPP.getData().getArrVideo()) {
							if (video.getMa().equals(tim.getMa())) {
								DTAPP.getData().setVideo(video);
								break;
							}
						}
						new LayAllChapVideo(TimKiemActivity.this, tim.getMa(), TimKiemActivity.this).execute();
					}
				} else {
					Toast.makeText(TimKiemActivity.this, "Đang tải dữ liệu", Toast.LENGTH_SHORT).show();
				}
			}
		});
		svTimKiem.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit handling to the SearchView; filtering already runs
				// on each keystroke.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				if (adt != null) {
					adt.sortStoryMST(newText);
				}
				return false;
			}
		});
	}
	/**
	 * Takes a View, the signature a layout onClick handler needs.
	 */
	public void quayLai(View view) {
		this.onBackPressed();
	}
	
	@Override
	public void batdau() {
		runAsy = 1;
		layloadding.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void ketthuc() {
		runAsy = 0;
		layloadding.setVisibility(View.GONE);
		// Kind 1 opens the chapter list; for videos, the type chooses between two list screens,
		// and any other type opens nothing.
		if (kieu == 1) {
			startActivity(new Intent(this, AllChapActivity.class));
		} else {
			if (DTAPP.getData().getVideo().getLoai() == 1) {
				startActivity(new Intent(this, ListVideoActivity.class));
			} else if (DTAPP.getData().getVideo().getLoai() == 2) {
				startActivity(new Intent(this, ListVideoYoutubeActivity.class));
			}
		}
	}

	@Override
	public void loi() {
		// Clears the flag so the list accepts taps again.
		runAsy = 0;
		layloadding.setVisibility(View.GONE);
		Toast.makeText(TimKiemActivity.this, "Lỗi internet", Toast.LENGTH_SHORT).show();
	}
}
