/*
 * Models a JSON document holding a kernel release entry and a support link. Gson fills it through
 * the SerializedName keys, and toString turns it back into JSON. All three classes are Parcelable.
 * Each writes its fields in a fixed order, and its Parcel constructor must read them back in
 * exactly that order.
 */
package com.cynetor.kernel.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.time.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class KernelJson implements Parcelable {

    @SerializedName("support")
    private Support support;

    @SerializedName("kernel")
    private Kernel kernel;

    /**
     * Has no SerializedName, so Gson maps it by its field name "jsonUrl" in both directions.
     */
    private String jsonUrl;

    public KernelJson() {

    }

    /**
     * Must mirror writeToParcel: jsonUrl, then kernel, then support. Reordering either side shifts
     * every value read afterwards.
     */
    private KernelJson(Parcel in) {
        jsonUrl = in.readString();
        kernel = in.readParcelable(Kernel.class.getClassLoader());
        support = in.readParcelable(Support.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR so that Parcel.readParcelable and Intent extras can
     * rebuild instances.
     */
    public static final Creator<KernelJson> CREATOR = new Creator<KernelJson>() {
        @Override
        public KernelJson createFromParcel(Parcel in) {
            return new KernelJson(in);
        }

        @Override
        public KernelJson[] newArray(int size) {
            return new KernelJson[size];
        }
    };

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public Support getSupport() {
        return support;
    }

    public void setSupport(Support support) {
        this.support = support;
    }

    public Kernel getKernel() {
        return kernel;
    }

    public void setKernel(Kernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new Gson per call leaves out null fields. Nested kernel and support objects appear under
     * their SerializedName keys, and jsonUrl appears under its field name.
     */
    @Override
    public String toString() {
        // Serializes this object to JSON with a mapper of default settings.
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonUrl);
        // writeParcelable records the class name before the fields, and a null kernel or support
        // is written and read back as null.
        dest.writeParcelable(kernel, flags);
        dest.writeParcelable(support, flags);
    }

    /**
     * Gson sets these fields directly by reflection and bypasses setDate, so a date loaded from
     * JSON keeps its raw form until setDate is called.
     */
    public static class Kernel implements Parcelable {

        @SerializedName("name")
        String name;

        @SerializedName("version")
        String version;

        @SerializedName("link")
        String link;

        @SerializedName("changelog_url")
        String changelogUrl;

        @SerializedName("date")
        String date;

        @SerializedName("sha1")
        String sha1;

        public Kernel() {

        }

        /**
         * Reads in the same order writeToParcel writes: name, version, link, changelogUrl, date,
         * sha1.
         */
        public Kernel(Parcel in) {
            name = in.readString();
            version = in.readString();
            link = in.readString();
            changelogUrl = in.readString();
            date = in.readString();
            sha1 = in.readString();
        }

        /**
         * Rebuilds Kernel instances for readParcelable in KernelJson's Parcel constructor.
         */
        public static final Creator<Kernel> CREATOR = new Creator<Kernel>() {
            @Override
            public Kernel createFromParcel(Parcel in) {
                return new Kernel(in);
            }

            @Override
            public Kernel[] newArray(int size) {
                return new Kernel[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getChangelogUrl() {
            return changelogUrl;
        }

        public void setChangelogUrl(String changelogUrl) {
            this.changelogUrl = changelogUrl;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            // Parses the input as year-month-day and reformats it in the device locale as short
            // weekday, day, full month name and year. DateUtils.parseDate is lenient, so an
            // out-of-range month or day rolls over rather than failing.
            try {
                this.date = new SimpleDateFormat("E, d MMMM yyyy", Locale.getDefault())
                        .format(DateUtils.parseDate(date, "yyyy-MM-dd"));
            } catch (ParseException e) {
                // On ParseException the raw string is kept. Because formatted output no longer
                // matches yyyy-MM-dd, passing it to setDate again lands here and leaves it
                // unchanged.
                this.date = date;
            }
        }

        /**
         * Stores the value exactly as given, for callers that must not have it reformatted.
         */
        public void setDateRaw(String date) {
            this.date = date;
        }

        public String getSha1() {
            return sha1;
        }

        public void setSha1(String sha1) {
            this.sha1 = sha1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here defines the Parcel layout read back by Kernel(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(version);
            dest.writeString(link);
            dest.writeString(changelogUrl);
            dest.writeString(date);
            dest.writeString(sha1);
        }
    }

    /**
     * Holds only the support link; its Parcel layout is that single string.
     */
    public static class Support implements Parcelable {

        @SerializedName("link")
        String link;

        public Support() {

        }

        public Support(Parcel in) {
            link = in.readString();
        }

        public static final Creator<Support> CREATOR = new Creator<Support>() {
            @Override
            public Support createFromParcel(Parcel in) {
                return new Support(in);
            }

            @Override
            public Support[] newArray(int size) {
                return new Support[size];
            }
        };

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(link);
        }
    }

}
