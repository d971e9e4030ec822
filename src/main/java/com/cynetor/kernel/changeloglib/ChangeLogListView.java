/*
 * ListView that shows a changelog. Construction sets default row and header layouts, lets styled
 * attributes override them and the bundled source resource, and then builds an adapter and starts
 * parsing. The path from App.device replaces url before loading, so whenever that path is non-null
 * the remote file is parsed instead of the raw resource. Parsing runs in a ParseAsyncTask that
 * receives this view, the adapter and the parser, while the adapter is attached at once; without a
 * network connection a remote changelog is not parsed and a toast is shown instead.
 */
package com.cynetor.kernel.changeloglib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class ChangeLogListView extends ListView implements AdapterView.OnItemClickListener {

	/**
	 * Class log tag
	 */
	protected static String logTag = "ChangeLogListView";

	/**
	 * Layout resource id of normal row
	 */
	protected int rowLayoutResId;

	/**
	 * Layout resource id of header row
	 */
	protected int headerLayoutResId;

	/**
	 * Raw resource id of changelog data file (xml)
	 */
	protected int sourceResId;

	/**
	 * Address of the remote changelog data file (xml)
	 */
	protected String url;

	protected ChangelogAdapter adapter;


	public ChangeLogListView(Context context) {

		super(context);

		initView(null, 0);
	}

	public ChangeLogListView(Context context, AttributeSet attrs) {

		super(context, attrs);

		initView(attrs, 0);
	}

	public ChangeLogListView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		initView(attrs, defStyle);
	}

	/**
	 * Initialize ListView
	 * @param attrs attributes
	 * @param defStyle style resource id
	 */
	protected void initView(AttributeSet attrs, int defStyle) {

		// Defaults kept when the styled attributes do not set a value; sourceResId 0 is not a
		// valid resource id.
		rowLayoutResId = R.layout.changelogrow_layout;
		headerLayoutResId = R.layout.changelogrowheader_layout;
		sourceResId = 0;
		url = null;

		// Read attributes
		readAttributes(attrs, defStyle);

		// Load changelog from source
		loadChangelog();

		// Remove divider
		setDividerHeight(0);
	}


	/**
	 * Reads attribute values from current theme
	 * @param attrs attributes
	 * @param defStyle style resource id
	 */
	protected void readAttributes(AttributeSet attrs, int defStyle) {

		// Obtain a typed array of attributes
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ChangeLogListView, defStyle,
				defStyle);

		try {
			// Extract custom attributes into member variables

			// Row layout resource id
			rowLayoutResId = a.getResourceId(0, rowLayoutResId);

			// Header row layout resource id
			headerLayoutResId = a.getResourceId(1, headerLayoutResId);

			// Changelog datasource resource id
			sourceResId = a.getResourceId(2, sourceResId);

			// Always overwrites url, so the value from App.device decides between the remote
			// source and the resource source in loadChangelog.
			url = App.device.getChangelogPath();

		} finally {
			// TypedArray objects are a shared resource and must be recycled.
			a.recycle();
		}
	}

	/**
	 * Loads changelog from the source (xml file)
	 */
	protected void loadChangelog() {

		try {

			// Parse changelog from the remote file or the resource
			ChangelogParser resourceStream = null;
			if (url != null)
				resourceStream = new ChangelogParser(getContext(), url);
			else
				resourceStream = new ChangelogParser(getContext(), sourceResId);

			ChangeLog dbHandler = new ChangeLog();

			if (null != dbHandler) {

				// The adapter is built from the rows of a new ChangeLog and attached even when
				// parsing is skipped; the check below shows the toast only for a remote url
				// without a connection, and otherwise a ParseAsyncTask parses the chosen source.
				adapter = new ChangelogAdapter(getContext(), dbHandler.getRows());

				// Inject row layout
				adapter.setRowLayoutId(rowLayoutResId);

				// Inject header layout
				adapter.setHeaderLayoutId(headerLayoutResId);

				// A remote changelog needs a network connection
				if (url != null && (url == null || !NetworkUtil.isConnected(getContext())))
					Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
				else
					new ParseAsyncTask(this, adapter, resourceStream).execute(new Void[0]);

				// Set adapter to ListView
				setAdapter(adapter);
			}

		} catch (Exception e) {
			Log.e(logTag, getResources().getString(R.string.changelog_internal_error_parsing), e);
		}
	}

	public void setAdapter(ChangelogAdapter adapter) {

		super.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
