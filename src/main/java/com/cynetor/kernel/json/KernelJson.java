package com.cynetor.kernel.json;

import android.os.Parcel;
import android.os.Parcelable;

import bindings.ViewBindings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import jsonannotations.JsonName;

import jsonexclusion.FieldExcluder;

import jsonmapper.NamingPolicy;
import jsonmapper.NamingStrategy;
import jsonmapper.NumberToNumberPolicy;
import jsonmapper.ObjectToNumberPolicy;
import jsonmapper.OutputStyle;
import jsonmapper.ReflectiveMapper;

import jsonsql.SqlTypes;

public class KernelJson implements Parcelable {

    @JsonName("support")
    private Support support;

    @JsonName("kernel")
    private Kernel kernel;

    private String jsonUrl;

    public KernelJson() {

    }

    private KernelJson(Parcel in) {
        jsonUrl = in.readString();
        kernel = in.readParcelable(Kernel.class.getClassLoader());
        support = in.readParcelable(Support.class.getClassLoader());
    }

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

    @Override
    public String toString() {
        // Builds a mapper with default settings and serializes this object to JSON.
        FieldExcluder excluder = FieldExcluder.DEFAULT;
        HashMap creators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        ObjectToNumberPolicy objectToNumber = ReflectiveMapper.OBJECT_TO_NUMBER;
        NumberToNumberPolicy numberToNumber = ReflectiveMapper.NUMBER_TO_NUMBER;
        ArrayDeque filters = new ArrayDeque<>();
        OutputStyle style = OutputStyle.DEFAULT;
        Objects.requireNonNull(style);
        int size = factories.size();
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        boolean sqlSupported = SqlTypes.SUPPORTED;
        HashMap creatorsCopy = new HashMap<>(creators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        ArrayList filterList = new ArrayList<>(filters);
        NamingStrategy naming = NamingPolicy.IDENTITY;
        return new ReflectiveMapper(excluder, naming, creatorsCopy, style, allFactories, objectToNumber,
                numberToNumber, filterList).serialize(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonUrl);
        dest.writeParcelable(kernel, flags);
        dest.writeParcelable(support, flags);
    }

    public static class Kernel implements Parcelable {

        @JsonName("name")
        String name;

        @JsonName("version")
        String version;

        @JsonName("link")
        String link;

        @JsonName("changelog_url")
        String changelogUrl;

        @JsonName("date")
        String date;

        @JsonName("sha1")
        String sha1;

        public Kernel() {

        }

        public Kernel(Parcel in) {
            name = in.readString();
            version = in.readString();
            link = in.readString();
            changelogUrl = in.readString();
            date = in.readString();
            sha1 = in.readString();
        }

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
            try {
                this.date = new SimpleDateFormat("E, d MMMM yyyy", Locale.getDefault())
                        .format(ViewBindings.parseDate(date, "yyyy-MM-dd"));
            } catch (ParseException e) {
                this.date = date;
            }
        }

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

    public static class Support implements Parcelable {

        @JsonName("link")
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
