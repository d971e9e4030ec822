/*
 * Shows how space is used inside a chosen folder: a free-space summary, a list of the folder's
 * entries with size and percentage, and a pie chart of the same entries. loadFolder shows a
 * progress bar and starts a StorageScanTask thread, which fills the size fields and entries and
 * then posts StorageScanDoneTask to call refreshView on the UI thread. Tapping a directory row
 * loads it, tapping a file row or the pie chart moves the highlight, and a row's delete icon opens
 * a DeleteClickListener dialog. The root folder comes from preferences and can be changed through
 * FolderPickerDialog.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelin.systemmonitor.FrequenciesPieChart;
import com.welnelin.systemmonitor.ProcessEntry;
import com.welnelin.systemmonitor.format.FileSizeEntry;
import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.res.DrawableRes;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class StorageFragment extends Fragment implements View.OnClickListener, FolderSelectListener {
	/**
	 * Preference key holding the root folder's absolute path.
	 */
	private static final String PREF_DISPLAYED_FOLDER = "ROOT_FOLDER";
	Context context;
	Handler handler;
	/**
	 * Number of folder entries listed, not counting the "../" row; PieModeClickListener cycles the
	 * highlight within it.
	 */
	int entryCount;
	private View.OnClickListener pieClickListener = new PieModeClickListener(this);
	private View rootView;
	/**
	 * Index of the highlighted row and pie slice, compared against each row's view id.
	 */
	int selectedIndex;
	/**
	 * FileSizeEntry list written by StorageScanTask on its thread and read by renderStats.
	 */
	List entries;
	File currentDir;
	private File rootDir;
	private FrequenciesPieChart pieChart;
	private ViewGroup listContainer;
	/**
	 * Free share of the scanned filesystem in percent; set by StorageScanTask together with
	 * freeBytes and totalBytes.
	 */
	float freePercent;
	long freeBytes;
	long totalBytes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		this.context = getActivity();
		this.handler = new Handler();
		this.rootView = inflater.inflate(LayoutRes.storage_stats_layout, container, false);
		this.selectedIndex = 0;
		this.rootDir = new File(PreferenceManager.getDefaultSharedPreferences(this.context)
				.getString(PREF_DISPLAYED_FOLDER, Environment.getExternalStorageDirectory().getAbsolutePath()));
		// A stored root of "/" is replaced by external storage.
		if (this.rootDir.getAbsolutePath().equals("/"))
			this.rootDir = Environment.getExternalStorageDirectory();
		loadFolder(this.rootDir);
		setHasOptionsMenu(true);
		return this.rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuResources.menu_storage, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ResourceIds.menu_storage_folder) {
			FragmentManager fm = getChildFragmentManager();
			FolderPickerDialog folderPickerDialog = new FolderPickerDialog();
			folderPickerDialog.show(fm, "tag");
		} else if (item.getItemId() == ResourceIds.replay) {
			// Refresh rescans the folder now shown.
			loadFolder(this.currentDir);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * currentDir must be set before the thread starts because StorageScanTask reads it; the stats
	 * stay hidden until the scan posts back.
	 */
	final void loadFolder(File target) {
		this.currentDir = target;
		this.rootView.findViewById(ResourceIds.progressBar).setVisibility(View.VISIBLE);
		this.rootView.findViewById(ResourceIds.stats).setVisibility(View.GONE);
		new Thread(new StorageScanTask(this)).start();
	}

	final void refreshView() {
		renderStats(LayoutInflater.from(this.context));
	}

	private void renderStats(LayoutInflater inflater) {
		this.rootView.findViewById(ResourceIds.progressBar).setVisibility(
				View.GONE);
		this.rootView.findViewById(ResourceIds.stats).setVisibility(
				View.VISIBLE);
		TextView freeStorageView = (TextView) this.rootView
				.findViewById(ResourceIds.freeStorage);
		// Free percent with one decimal, then free and total space through Formatters.formatBytes.
		freeStorageView.setText(getString(StringRes.availableRam) + ": "
				+ String.format("%.1f%%", this.freePercent) + " - "
				+ Formatters.formatBytes(this.freeBytes) + "/"
				+ Formatters.formatBytes(this.totalBytes));
		// The list container is looked up by the resource name "cpu0" in the app's package.
		this.listContainer = ((ViewGroup) this.rootView
				.findViewById(getResources().getIdentifier("cpu0", "id",
						this.context.getPackageName())));
		// Rows are rebuilt from scratch on every render.
		this.listContainer.removeAllViews();
		int itemIndex = 0;
		// Below the root a "../" row for the parent folder comes first, with size -1 so no size is
		// shown and id sliceColors.length - 1 to pick its colour.
		if (!this.currentDir.equals(this.rootDir)) {
			FileSizeEntry parentEntry = new FileSizeEntry(
					this.currentDir.getParentFile(), -1L);
			addEntryView(this.listContainer, parentEntry,
					FrequenciesPieChart.sliceColors.length - 1, "../");
		}
		FileSizeEntry entry;
		// The loop's update clause builds each row after the body fetches its entry, giving ids 0,
		// 1, 2 and so on in list order.
		for (Iterator localIterator = this.entries.iterator(); localIterator
				.hasNext(); addEntryView(this.listContainer, entry, itemIndex++,
				entry.file.getName()))
			entry = (FileSizeEntry) localIterator.next();
		// entryCount ends equal to the number of entries, since the parent row does not advance
		// itemIndex.
		this.entryCount = itemIndex;
		this.pieChart = ((FrequenciesPieChart) this.rootView
				.findViewById(ResourceIds.pie));

		// Each pie value reuses ProcessEntry: packageName carries the display name, name the
		// formatted size, cpuUsage the percentage and timestamp the raw size.
		List el = new LinkedList();
		for (Iterator entryIterator = this.entries.iterator(); entryIterator.hasNext();) {
			FileSizeEntry fse = (FileSizeEntry) entryIterator.next();
			ProcessEntry pe = new ProcessEntry();
			pe.packageName = (fse.file.getName() + (fse.file.isDirectory() ? "/" : ""));
			pe.name = Formatters.formatBytes(fse.size);
			pe.cpuUsage = fse.percentage;
			pe.timestamp = fse.size;
			el.add(pe);
		}
		this.pieChart.setValuesWithSelection(el, this.selectedIndex);
		this.pieChart.setClickable(true);
		this.pieChart.setOnClickListener(this.pieClickListener);
	}

	private void addEntryView(ViewGroup listContainer, FileSizeEntry entry,
			int id, String name) {
		LayoutInflater li = LayoutInflater.from(this.context);
		View entryView = li.inflate(LayoutRes.storage_item, null);
		TextView nameView = (TextView) entryView.findViewById(ResourceIds.tvFreq);
		TextView sizeView = (TextView) entryView.findViewById(ResourceIds.tvFreqTime);
		TextView percentageView = (TextView) entryView.findViewById(ResourceIds.tvFreqPercentage);
		ImageView imageView=(ImageView)entryView.findViewById(ResourceIds.delete);
		// The parent row is recognised by its file equalling currentDir's parent, and its delete
		// icon is hidden.
		File parent = this.currentDir.getParentFile();
		if (entry.file.equals(parent)) {
			nameView.setText("../");
			entryView.findViewById(ResourceIds.delete).setVisibility(View.GONE);
		} else {
			nameView.setText(entry.file.getName()
					+ (entry.file.isDirectory() ? "/" : ""));
		}
		// A size of -1 leaves the size and percentage text empty.
		if (entry.size != -1L) {
			sizeView.setText(Formatters.formatBytes(entry.size));
			percentageView.setText(Formatters.formatPercent(entry.percentage));
		}
		int[][] colors = FrequenciesPieChart.sliceColors;
		int textColor;
		// The selected row gets the palette's first colour as background, white text (-1 is opaque
		// white in ARGB) and a discard icon; others use the second colour for text. The index
		// wraps, so with an 8-colour palette id 9 uses colour 1.
		if (id == this.selectedIndex) {
			entryView.setBackgroundColor(colors[(id % colors.length)][0]);
		textColor = -1;
			imageView.setImageResource(DrawableRes.ic_ac_content_discard_holo_dark);
		} else {
			textColor = colors[(id % colors.length)][1];
		}
		nameView.setTextColor(textColor);
		sizeView.setTextColor(textColor);
		percentageView.setTextColor(textColor);
		entryView.setOnClickListener(this);
		// onClick reads the index back from the id and the entry from the tag.
		entryView.setId(id);
		entryView.setTag(entry);
		imageView.setOnClickListener(new DeleteClickListener(this,entry));
		listContainer.addView(entryView);
	}

	@Override
	public void onClick(View view) {
		// Directories, the parent row included, reset the highlight to 0 and load; a file only
		// moves the highlight and re-renders.
		this.selectedIndex = view.getId();
		FileSizeEntry entry = (FileSizeEntry) view.getTag();
		if (entry.file.getName().equals("../")) {
			this.selectedIndex = 0;
			loadFolder(this.currentDir.getParentFile());
		} else if (entry.file.isDirectory()) {
			this.selectedIndex = 0;
			loadFolder(entry.file);
		} else {
			refreshView();
		}
	}

	@Override
	public void onFolderSelected(File target) {
		this.selectedIndex = 0;
		this.rootDir = target;
		// commit writes the new root synchronously before the scan starts.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit()
				.putString(PREF_DISPLAYED_FOLDER, this.rootDir.getAbsolutePath()).commit();
		loadFolder(target);
	}
}
