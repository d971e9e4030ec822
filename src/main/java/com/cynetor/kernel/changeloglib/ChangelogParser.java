/*
 * The constructor fixes the source. A non-null url means the changelog is fetched with
 * App.okHttpClient; otherwise resId is opened as a raw resource. Both paths hand a stream to
 * parse, which walks the pull-parser events once and turns each version tag into a header row and
 * each text tag into a row under the last version seen.
 */
package com.cynetor.kernel.changeloglib;

import android.content.Context;
import android.util.Xml;

import com.cynetor.kernel.application.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a changelog in this form, from a URL or a raw resource:
 * <pre>
 * &lt;changelog&gt;
 *   &lt;changelogversion versionName="r42" changeDate="2016-01-31"&gt;
 *     &lt;changelogtext&gt;One change&lt;/changelogtext&gt;
 *   &lt;/changelogversion&gt;
 * &lt;/changelog&gt;
 * </pre>
 */
public class ChangelogParser {

    private final Context context;
    private final String url;
    private final int resId;

    public ChangelogParser(Context context, String url) {
        this.context = context;
        this.url = url;
        // resId is left at 0 here because readChangeLogFile takes the url branch whenever url is
        // set.
        this.resId = 0;
    }

    public ChangelogParser(Context context, int resId) {
        this.context = context;
        this.url = null;
        this.resId = resId;
    }

    /**
     * Blocks on the network when reading a URL, so it must run off the main thread.
     */
    public ChangeLog readChangeLogFile() throws IOException, XmlPullParserException {
        if (url != null) {
            Request request = new Request.Builder().url(url).build();
            try (Response response = App.okHttpClient.newCall(request).execute()) {
                // A non-2xx status becomes an IOException carrying the code and url, so the caller
                // sees a failure rather than an empty changelog.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // parse runs inside the try block, so the body is read completely before the
                // response is closed.
                return parse(response.body().byteStream());
            }
        }

        try (InputStream in = context.getResources().openRawResource(resId)) {
            return parse(in);
        }
    }

    private ChangeLog parse(InputStream in) throws IOException, XmlPullParserException {
        ChangeLog changeLog = new ChangeLog();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect the encoding from the stream itself.
        parser.setInput(in, null);

        String version = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                if (parser.getName().equals("changelogversion")) {
                    // version persists across loop turns so that later text rows take the last
                    // header's version; a missing attribute yields null.
                    version = parser.getAttributeValue(null, "versionName");
                    String date = parser.getAttributeValue(null, "changeDate");
                    changeLog.addRow(new ChangelogItem(true, version, date, ""));
                } else if (parser.getName().equals("changelogtext") && version != null) {
                    // Text that comes before any version tag is skipped because version is still
                    // null, and nextText reads up to the matching end tag. The sample in the class
                    // comment gives a header row for r42 with its date and empty text, then a row
                    // for r42 with a null date and the text "One change".
                    changeLog.addRow(new ChangelogItem(false, version, null, parser.nextText().trim()));
                }
            }
            // Other tags, such as changelog, produce no rows; the loop stops at END_DOCUMENT.
            event = parser.next();
        }

        return changeLog;
    }
}
