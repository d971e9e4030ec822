/*
 * Reads the package's signing certificates, hashes each with SHA-256 and records the hex digests
 * and whether all of them are expected. The results live in two volatile statics that
 * verifyAppSignature writes and the getters read from any thread.
 */
package com.cynetor.kernel.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cynetor.kernel.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Compares the SHA-256 digests of the package's signing certificates with the expected ones. The
 * owner supplies the expected digests; until then no certificate matches. The outcome is only
 * recorded.
 */
public class SignatureVerifier {

    private static final List<String> EXPECTED_DIGESTS = Collections.emptyList();

    private static volatile Boolean lastMatch;
    private static volatile List<String> lastDigests = Collections.emptyList();

    public static void verifyAppSignature(WeakReference<MainActivity> activityReference) {
        MainActivity activity = activityReference.get();
        // A cleared reference returns early and leaves the results of any earlier check in place.
        if (activity == null) {
            return;
        }

        List<String> digests = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                for (Signature signature : info.signatures) {
                    // digest() resets the MessageDigest after each call, so one instance serves
                    // every certificate.
                    digests.add(toHex(sha256.digest(signature.toByteArray())));
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }

        // A match needs at least one digest and every digest in the expected list; when the
        // package lookup fails the list stays empty and the result is false.
        boolean match = !digests.isEmpty();
        for (String digest : digests) {
            if (!EXPECTED_DIGESTS.contains(digest)) {
                match = false;
            }
        }

        // lastDigests is written before lastMatch, so a thread that sees the new lastMatch and
        // then reads lastDigests gets this check's digests or later ones.
        lastDigests = Collections.unmodifiableList(digests);
        lastMatch = match;
    }

    /**
     * Null until a check has run.
     */
    public static Boolean getLastMatch() {
        return lastMatch;
    }

    /**
     * The digests read in the last check, as upper-case hex.
     */
    public static List<String> getLastDigests() {
        return lastDigests;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02X prints a negative byte as its unsigned value, -1 as FF, so each byte gives
            // exactly two characters and a SHA-256 digest gives 64.
            builder.append(String.format(Locale.US, "%02X", b));
        }
        return builder.toString();
    }
}
