/*
 * List adapter for the top-apps screen, binding each AppEntry to a row with icon, label, CPU
 * percentage, memory, network speed and an optional process name. Its items list is replaced by
 * TopAppsUpdater with ProcessSampler's latest results, and each bound row gets an
 * AppDetailsClickListener for its entry.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.color.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class TopAppsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int itemLayoutRes;
	/**
	 * Public so TopAppsUpdater can swap its contents.
	 */
	public List items;
	final Context context;

 	public TopAppsAdapter(Context context, int itemLayoutRes) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList(200);
		this.itemLayoutRes = itemLayoutRes;
		this.context=context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.items.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are rebound in full; the null checks let item layouts omit any of these
		// views.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.itemLayoutRes, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(ResourceIds.topAppIcon);
		TextView nameView = (TextView) convertView.findViewById(ResourceIds.topAppName);
		TextView usageCpuView = (TextView) convertView.findViewById(ResourceIds.topAppUsageCpu);
		TextView usageRamView = (TextView) convertView.findViewById(ResourceIds.topAppUsageRam);
		TextView usageNetView = (TextView) convertView.findViewById(ResourceIds.topAppUsageNet);
		TextView processNameView=(TextView)convertView.findViewById(ResourceIds.topAppProcessName);
		AppEntry entry = (AppEntry) this.items.get(position);
		synchronized (this.items) {
			if (iconView != null) {
				// Icons are loaded by package name (AppEntry.label) and cached on the entry; any
				// exception shows the platform's default app icon, and the lookup is retried on
				// the next bind because icon stays null.
				if (entry.icon != null) {
					iconView.setImageDrawable(entry.icon);
				} else {
					PackageManager pm = this.context.getPackageManager();
					try {
						ApplicationInfo ai = pm.getApplicationInfo(entry.label, 0);
						entry.icon = ai.loadIcon(pm);
						iconView.setImageDrawable(entry.icon);
					} catch (Exception localException1) {
						iconView.setImageResource(android.R.drawable.sym_def_app_icon);
					}
				}
			}
			if (nameView != null) {
				nameView.setText(entry.packageName);
			}
			if (usageCpuView != null) {
				// One decimal, e.g. 12.345 shows as "12.3%".
				usageCpuView.setText(String.format("%.1f%%", new Object[]{Float.valueOf(entry.cpuUsage)}));
			}
			if (usageRamView != null) {
				// userTime holds memory bytes as set by ProcessSampler.
				usageRamView.setText(Formatters.formatBytes(entry.userTime));
			}
			if (usageNetView != null) {
				// systemTime is the traffic in bytes over one sampling interval, turned into a
				// rate with ProcessSampler.refreshIntervalMs.
				usageNetView.setText(Formatters.formatSpeed(entry.systemTime, ProcessSampler.refreshIntervalMs));
			}
			// Only entries with a process name show the view; otherwise it is hidden so a recycled
			// row does not keep an old name.
			if((processNameView!=null) &&(entry.processName!=null)) {
				processNameView.setVisibility(View.VISIBLE);
				System.out.println(entry.processName);
				processNameView.setText(entry.processName);
			}
			else if(processNameView!=null) {
				processNameView.setVisibility(View.GONE);
			}
		}
		convertView.setOnClickListener(new AppDetailsClickListener(this, entry));
		return convertView;
	}
}
