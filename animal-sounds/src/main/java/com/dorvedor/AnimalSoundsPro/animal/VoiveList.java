/*
 * Shows the recordings in the public Documents/recording folder as a list of file names. Tapping a
 * row opens a player screen, and a long press offers to delete the file. onCreate calls
 * setListViewData, which checks storage with getStorageState, reads the folder into files and
 * builds listItems from it with getList before setAdapter binds them. files and listItems must
 * keep the same length and order, because a row position indexes both. getRecordFilePath creates a
 * new empty .amr file in the same folder and returns its path, or an empty string when storage is
 * not mounted or creation fails.
 */
package com.dorvedor.AnimalSoundsPro.animal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lafonapps.common.base.BaseActivity;
import com.dorvedor.AnimalSoundsPro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiveList extends BaseActivity {
	/**
	 * Bound to listItems and set only by setAdapter, so it stays null if storage was not mounted
	 * when the list was built.
	 */
	SimpleAdapter simpleAdapter;
	private ListView listView = null;
	/**
	 * Folder listing taken by setListViewData; index i is the file shown in row i.
	 */
	private File[] files = null;
	// 文件路径
	private String dirPath = "";
	private MediaRecorder mediaRecorder = null;
	// 存储文件名
	List<HashMap<String, Object>> listItems;
	Map<String, Object> map;
	private LinearLayout bannerViewContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voive_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main4_ac);
		setSupportActionBar(toolbar);
		// 隐藏toolbar上原有的“AppName"标题
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		// 初始化
		listView = (ListView) findViewById(R.id.listView);
		// The myTextItem view is shown instead of rows whenever the adapter holds no items, such
		// as when the folder is empty.
		listView.setEmptyView(findViewById(R.id.myTextItem));
		// Placeholder that setListViewData replaces when storage is mounted; otherwise it stays
		// empty.
		listItems = new ArrayList<HashMap<String, Object>>();
		setListViewData();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			                        long id) {
				// 播放录音
				Intent intent = new Intent();
				intent.setClass(VoiveList.this, playTheRecording.class);
				// The row position doubles as the index into files, which holds because getList
				// builds one row per file in the same order.
				intent.putExtra("filePath", files[position].getPath());
				startActivity(intent);

			}

		});

		// 长按删除文件
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
			                               final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						VoiveList.this);
				builder.setMessage(getString(R.string.delete));
				builder.setTitle(getString(R.string.warn));
				builder.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
							                     int which) {
								if (listItems == null || listItems.size() == 0) {
									return;
								}
								// The row is removed first; SimpleAdapter reads this same list, so
								// the change appears after notifyDataSetChanged below.
								Object object = listItems.remove(position);
								if (object != null) {
									System.out.println("success");
									files[position].delete();
									// 保持文件数组与列表项一致
									List<File> remaining = new ArrayList<File>(Arrays.asList(files));
									// files is rebuilt without the deleted entry so later entries
									// shift down just as the rows did: deleting row 2 of 5 leaves
									// 4 files, and the file that was at index 3 is now at index 2,
									// matching its new row.
									remaining.remove(position);
									files = remaining.toArray(new File[0]);
								} else {
									System.out.println("failed");
								}
								// This runs on both branches, so the list view always redraws from
								// listItems.
								simpleAdapter.notifyDataSetChanged();
								Toast.makeText(getBaseContext(), "删除列表项",
										Toast.LENGTH_SHORT).show();

							}

						});
				builder.setNegativeButton(getString(R.string.canal),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
							                     int which) {
							}
						});

				builder.create().show();
				// Returning true consumes the long press, so the item click listener does not also
				// open the player.
				return true;
			}

		});

		ImageView backImg = (ImageView) findViewById(R.id.img_VoiceList_backImg);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentTemp = new Intent();
				getIntent().getStringExtra("dataSend");

				intentTemp.putExtra("backString", "皮肤2");
				// Result code 1 and the backString extra go back to the activity that started this
				// one for a result.
				VoiveList.this.setResult(1, intentTemp);// 设置回传返回码和返回数据，
				finish();
			}
		});

	}

	// 获取录音的文件存储路径
	public String getRecordFilePath() {
		String filePath = "";
		// Without mounted storage the method returns the empty string, and getStorageState has
		// already shown a dialog that closes this screen.
		if (getStorageState()) {
			String sdCardPath = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOCUMENTS)
					.getPath();
			File dirFile = new File(sdCardPath + File.separator + "recording");
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			try {
				// createTempFile makes a new empty file named from the prefix, a generated unique
				// part and .amr, so repeated calls do not reuse an existing name; it throws into
				// the catch if the folder could not be created.
				File soundFile = File.createTempFile("录音->", ".amr", dirFile);
				filePath = soundFile.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return filePath;
	}

	// 封装listview数据
	public void setListViewData() {
		if (getStorageState()) {
			File sdCardFile = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
			dirPath = sdCardFile.getPath() + File.separator + "recording";
			File dirFile = new File(dirPath);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			// listFiles returns null when the path is not a readable directory, and its order is
			// not guaranteed to be sorted; getList turns null into an empty list.
			files = dirFile.listFiles();
			listItems = getList(files);
			// getList never returns null, so this branch always binds the adapter, and an empty
			// folder shows the empty view.
			if (listItems != null) {
				setAdapter(listItems, files);
			}

		}
	}

	// 获取文件列表数据放到链表容器
	public List<HashMap<String, Object>> getList(File[] files) {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				HashMap<String, Object> fileMap = new HashMap<String, Object>();
				// Only the name is stored, under the file_name key that setAdapter maps to the
				// fileName text view; the File objects themselves stay in the files array.
				fileMap.put("file_name", files[i].getName());
				list.add(fileMap);
			}

			return list;
		}
		return list;
	}

	// 设置适配器
	public void setAdapter(List<HashMap<String, Object>> list, File[] files) {
		// Each row inflates file_list and copies its file_name value into the fileName view.
		simpleAdapter = new SimpleAdapter(this, list, R.layout.file_list,
				new String[] { "file_name" }, new int[] { R.id.fileName });
		listView.setAdapter(simpleAdapter);
	}

	// 判断sd卡是否安装
	public boolean getStorageState() {
		boolean state;
		// 判断SD卡是否已安装
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			state = true;
		} else {
			// The dialog does not block, so false is returned at once, and the screen closes only
			// when the user confirms.
			new AlertDialog.Builder(this).setTitle("提示信息").setMessage("未安装SD卡，请检查你的设备")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							VoiveList.this.finish();
						}
					}).show();
			state = false;
		}
		return state;
	}

	@Override
	protected ViewGroup getBannerViewContainer() {
		// The container is looked up on the first call and then cached in the field for later
		// calls.
		if (bannerViewContainer == null) {
			bannerViewContainer = (LinearLayout) findViewById(R.id.ListView_view_container);
		}
		return bannerViewContainer;
	}

}
